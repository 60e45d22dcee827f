interface IScripting
{
	/* DATA */
	static final int k_scripting_transtable_Objs = 0;
	/**
	 * Indices into the translation tables; k_scripting_transTable_Len must stay one past the last
	 * index.
	 */
	static final int k_scripting_transtable_Triggers = 1;
	static final int k_scripting_transtable_Events = 2;
	static final int k_scripting_transtable_Schools = 3;
	static final int k_scripting_transtable_Fishs = 4;
	static final int k_scripting_transTable_Len = 5;
	static final int k_scripting_actionsStackLen = 10;

	/* TRIGGER ACTIONS */
	// cannot be in [0,99]

	static final int k_scripting_firstAction = 110;

	/**
	 * Dialog height in pixels.
	 */
	static final int k_scripting_textDialog_height = 100; 	//height of dialog size.
	/* OTHER CONSTANTS */
	static final int k_scripting_tempTrigger_TextPosY = 50;

	// scripting debug flag
	static final boolean k_scripting_debug = true;
	
}
