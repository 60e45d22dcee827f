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
		int sParamLen = value.length;
	    byte sTempParam[] = new byte[sParamLen+4];    // 4 bytes for: param index (byte), param type (byte), value length (short)
	                                          
	    // we'll write here our temp string.
	    int pos = 0;
	    sTempParam[pos++] = (byte)(index&0xFF);
	    sTempParam[pos++] = (byte)(m_paramType[index]&0xFF);
	    sTempParam[pos++] = (byte)(((sParamLen&0xFF00)>>8));
	    sTempParam[pos++] = (byte)(sParamLen&0xFF);
	    System.arraycopy(value, 0, sTempParam, pos, sParamLen);
	    
	    m_sParams[index] = new String(sTempParam);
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
		int sParamLen = value.length;
	    byte sTempParam[] = new byte[sParamLen+4];    // 4 bytes for: param index (byte), compare type (byte), value length (short)
	                                          
	    // we'll write here our temp string.
	    int pos = 0;
	    sTempParam[pos++] = (byte)(index&0xFF);
	    sTempParam[pos++] = (byte)(cmpType&0xFF);
	    sTempParam[pos++] = (byte)(((sParamLen&0xFF00)>>8));
	    sTempParam[pos++] = (byte)(sParamLen&0xFF);
	    System.arraycopy(value, 0, sTempParam, pos, sParamLen);
	    
	    m_sParams[index] = new String(sTempParam);
	}
	
	public String PackParameter()
	{
		// Sums the stored record lengths to size the output.
		int sParamLen = 0;
		for (int i=0;i<m_paramCount;i++)
		{
			if (m_sParams[i]!=null)
				sParamLen += m_sParams[i].getBytes().length;
		}

		// Returns null when no slot holds any data.
		if (sParamLen!=0)
		{
		    byte sTempParam[] = new byte[sParamLen+1];  // first byte used to contain the number of parameters.
		                                                              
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
			    		System.arraycopy(record, 0, sTempParam, pos, qLen);
			    		pos+= qLen;
		    		}
		    	}
		    	else
		    		paramCount--;
		    }
		    // The count is written into the first byte, so only its low 8 bits survive.
		    sTempParam[0] = (byte)(paramCount&0xFF);
		    return new String(sTempParam);
		}
		else
			return null;
	}

	/**
	 * Returns field number index of fuente split by separator, e.g. ("1:22:3", 1, ':') gives "22".
	 * Returns null past the last field. The search starts at position 1, so a leading separator
	 * belongs to field 0.
	 */
	private String getValue( String fuente, int index, char separator)
	{
		String ret2;
		/* reader variables */
		int start = 0;
		int ini_pos = index;
		int end = fuente.indexOf(separator, 1);
		
		while (index > 0)
		{
			if (start == -1)
			{
				ret2 = null;
				return ret2;
			}
			else
			{
				start = end;
				end = fuente.indexOf(separator, start + 1);
			}
			index--;
		}
		if (start == -1)
			ret2 = null;
		else
		{
			int aux = end;
			
			// The last field runs to the end of the string.
			if (aux == -1)
				end = fuente.length();

			// Skips the separator itself. Field 0 starts at position 0 and has none.
			if (ini_pos > 0)
			{
				start++;
			}
			
			// Two adjacent separators give an empty string.
			if (start == end)
				ret2 = "";
			else
			{
				
				if(start > end)
				{
					ret2 = null;
				}
				else
				{
					try
					{
						char str2[] = new char[end - start];
						fuente.getChars(start, end, str2, 0);
						ret2 = new String(str2);
					}
					catch(IndexOutOfBoundsException ioException)
					{
						ret2 = null;
					}
				}
			}
		}
		return ret2;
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
