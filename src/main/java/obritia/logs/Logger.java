package obritia.logs;

/**
 * Static logging front: every call is handed on to the current {@link LoggerObj}.
 * A {@link LoggerTextual} serves until {@link #setLogger(LoggerObj)} is called.
 */
public class Logger
{
	/**
	 * The logger receiving the messages
	 */
	private static LoggerObj logger = new LoggerTextual();
	
	/**
	 * Verbose level, from 0 (Lowest) to 4 (Highest)
	 */
	private static int verboseLevel = 0;
	
	public static void setLogger(LoggerObj l)
	{
		logger = l;
	}
	
	public static void setVerboseLevel(int level)
	{
		verboseLevel = level;
	}
	
	public static int getVerboseLevel()
	{
		return verboseLevel;
	}
	
	public static void debug(String dbg)
	{
		logger.debug(dbg);
	}
	
	/**
	 * Hands the message on only when level is at most the verbose level.
	 * @param dbg The debug message
	 * @param level Level of the message, from 0 (Lowest) to 4 (Highest)
	 */
	public static void debug(String dbg, int level)
	{
		if(level <= verboseLevel)
			logger.debug(dbg);
	}
	
	public static void log(String text)
	{
		logger.log(text);
	}
	
	public static void warning(String warn)
	{
		logger.warning(warn);
	}
	
	public static void error(String err)
	{
		logger.error(err);
	}
	
	public static void logToFile(String filename, String text)
	{
		logger.logToFile(filename, text);
	}
	
	public static void logToFile(String filename, String text, boolean append)
	{
		logger.logToFile(filename, text, append);
	}
}
