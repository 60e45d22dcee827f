/**
 * Builds packed lobby query strings. Each slot holds one record: index byte, type or compare byte,
 * two-byte length, then value bytes.
 */
public class LobbyQuery
{
	private short[] m_paramType = null;
	private String[] m_sParams = null;
	private int     m_paramCount;  // how many parameters were initialized with parameter types. not necessarily all of them can be used.
	
	/**
	 * paramType lists one integer type per parameter, separated by ':', e.g. "1:5:3" for three
	 * parameters. Too few entries make parseInt throw. A count of zero or less leaves both arrays
	 * null.
	 */
	public LobbyQuery(int initParamCount, String paramType)
	{
		m_paramCount = initParamCount;
		if (m_paramCount>0)
		{
			m_paramType = new short[m_paramCount];
			m_sParams = new String[m_paramCount];
			
			for (int i=0;i<m_paramCount;i++)
			{
				m_paramType[i] = (short)Integer.parseInt(getValue(paramType, i, ':'));
				m_sParams[i] = null;
			}
		}
	}
	
	public void SetParameterValue(int index, String sParameter)
	{
		// An out-of-range index or a null value leaves the slot unchanged.
		if (index>m_paramCount-1 || index<0)
			return;
		
		if (sParameter==null)
			return;
		
		// Length is stored in two bytes, high then low, so it can hold at most 65535. For index 2,
		// type 5 and "abc", the record is 2, 5, 0, 3, 'a', 'b', 'c'.
		byte value[] = sParameter.getBytes();
		int valueLen = value.length;
	    byte record[] = new byte[valueLen+4];    // 4 bytes for: param index (byte), param type (byte), value length (short)
	                                          
	    // we'll write here our temp string.
	    int pos = 0;
	    record[pos++] = (byte)(index&0xFF);
	    record[pos++] = (byte)(m_paramType[index]&0xFF);
	    record[pos++] = (byte)(((valueLen&0xFF00)>>8));
	    record[pos++] = (byte)(valueLen&0xFF);
	    System.arraycopy(value, 0, record, pos, valueLen);
	    
	    m_sParams[index] = new String(record);
	}
	
	/**
	 * Writes the same slot as SetParameterValue, so whichever call comes last wins.
	 */
	public void AddQueryCondition(int index, byte cmpType, String sValue)
	{
		if (index>m_paramCount-1 || index<0)
			return;
		
		// right now we're using null as the condition on an empty condition so there's no problem with repeated ones
		if (sValue==null)
			return;
		
		// The record layout matches SetParameterValue, with the compare type in place of the
		// parameter type.
		byte value[] = sValue.getBytes();
		int valueLen = value.length;
	    byte record[] = new byte[valueLen+4];    // 4 bytes for: param index (byte), compare type (byte), value length (short)
	                                          
	    // we'll write here our temp string.
	    int pos = 0;
	    record[pos++] = (byte)(index&0xFF);
	    record[pos++] = (byte)(cmpType&0xFF);
	    record[pos++] = (byte)(((valueLen&0xFF00)>>8));
	    record[pos++] = (byte)(valueLen&0xFF);
	    System.arraycopy(value, 0, record, pos, valueLen);
	    
	    m_sParams[index] = new String(record);
	}
	
	public String PackParameter()
	{
		// Sums the stored record lengths to size the output.
		int packedLen = 0;
		for (int i=0;i<m_paramCount;i++)
		{
			if (m_sParams[i]!=null)
				packedLen += m_sParams[i].getBytes().length;
		}

		// Returns null when no slot holds any data.
		if (packedLen!=0)
		{
		    byte packed[] = new byte[packedLen+1];  // first byte used to contain the number of parameters.
		                                                              
		    // we'll write here our temp string.
		    int pos = 1, paramCount = m_paramCount;
		    for (int i=0;i<m_paramCount;i++)
		    {
		    	if (m_sParams[i]!=null)
		    	{
		    		byte record[] = m_sParams[i].getBytes();
		    		int qLen = record.length;
		    		if (qLen==0)
		    			paramCount--;	
		    		else
		    		{
			    		System.arraycopy(record, 0, packed, pos, qLen);
			    		pos+= qLen;
		    		}
		    	}
		    	else
		    		paramCount--;
		    }
		    // The count is written into the first byte, so only its low 8 bits survive.
		    packed[0] = (byte)(paramCount&0xFF);
		    return new String(packed);
		}
		else
			return null;
	}

	/**
	 * Returns field number index of source split by separator, e.g. ("1:22:3", 1, ':') gives "22".
	 * Returns null past the last field. The search starts at position 1, so a leading separator
	 * belongs to field 0.
	 */
	private String getValue( String source, int index, char separator)
	{
		String result;
		/* reader variables */
		int start = 0;
		int fieldIndex = index;
		int end = source.indexOf(separator, 1);
		
		while (index > 0)
		{
			if (start == -1)
			{
				result = null;
				return result;
			}
			else
			{
				start = end;
				end = source.indexOf(separator, start + 1);
			}
			index--;
		}
		if (start == -1)
			result = null;
		else
		{
			// The last field runs to the end of the string.
			if (end == -1)
				end = source.length();

			// Skips the separator itself. Field 0 starts at position 0 and has none.
			if (fieldIndex > 0)
			{
				start++;
			}
			
			// Two adjacent separators give an empty string.
			if (start == end)
				result = "";
			else
			{
				
				if(start > end)
				{
					result = null;
				}
				else
				{
					try
					{
						char chars[] = new char[end - start];
						source.getChars(start, end, chars, 0);
						result = new String(chars);
					}
					catch(IndexOutOfBoundsException ioException)
					{
						result = null;
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Codes written as the second record byte by AddQueryCondition.
	 */
	public interface CompareType
	{
		public static final byte CMP_CONTAIN  		= 1;	// value contains right
		public static final byte CMP_EQUAL    		= 2;	// value equals right
		public static final byte CMP_NOT_EQUAL		= 3;	// value not equals right
		public static final byte CMP_LESS_THAN		= 4;	// value less than right
		public static final byte CMP_NO_MORE_THAN	= 5;	// value no more than right
		public static final byte CMP_MORE_THAN		= 6;	// value more than right
		public static final byte CMP_NO_LESS_THAN	= 7;	// value no less than right
	}
}
