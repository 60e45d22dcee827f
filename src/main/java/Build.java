// Build options.
interface Build
{
	/**
	 * Interface fields are implicitly static final constants, so the compiler can drop code that
	 * tests a false flag.
	 */
	boolean debug			= false;

	/**
	 * Of these API flags, only 135, 184 and 234 are enabled.
	 */
	boolean jsr075 	= false;
	boolean jsr082 	= false;
	boolean jsr135	= true;
	boolean jsr184	= true;
	boolean jsr234	= true;
	int     midp    = 20;
	int     cldc	= 11;

	boolean nokiaUI			= false;
	boolean useIGP			= false;
	boolean useXplayer 		= true;
	boolean useCGMRC 		= false;
	
	String encoding = "UTF-8";
}
