package obritia.logs;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

/**
 * In both Swing implementations, critical, error, warning and notice open blocking dialogs, and
 * log writes to the console. debug messages appear only after setDebug(true).
 */
public interface LoggerObj
{
	/**
	 * Critical issue occured, we must exit
	 * @param cri Message to print
	 * @param status Exit status
	 */
	void critical(String cri, int status);
	/**
	 * Display an error instead of critical
	 * @param err Message to print
	 */
	void error(String err);
	/**
	 * Display warning instead of giving a log message
	 * @param warn Message to print
	 */
	void warning(String warn);
	/**
	 * Display debug message, only when debug mode is on
	 * @param dbg The debug message to display
	 */
	default void debug(String dbg)
	{
		if(isDebug())
			log("[Debug] " + dbg);
	}
	/**
	 * Just notify the user about something
	 * @param not Message to print
	 */
	void notice(String not);
	/**
	 * Logs a simple message with a newline symbol
	 * @param text The text message to display
	 */
	void log(String text);
	/**
	 * Logs a simple message, but also sets a flag indicating to display a newline element or not
	 * @param message Message to print
	 * @param nextLine flag to indicate print newline character
	 */
	void log(String message, boolean nextLine);
	/**
	 * Logs something to a file, replacing its contents
	 * @param filename File to save to
	 * @param text The text message to log to file
	 */
	default void logToFile(String filename, String text)
	{
		logToFile(filename, text, false);
	}
	/**
	 * Log something to a file
	 * @param filename File to save to
	 * @param text the text message to log to file
	 * @param append true to append to an existing file, false to replace its contents
	 */
	default void logToFile(String filename, String text, boolean append)
	{
		// A missing file is created. An error is printed, not rethrown, so callers get no signal
		// that the write failed; the debug message follows either way.
		try (BufferedWriter out = new BufferedWriter(new FileWriter(filename, append)))
		{
			out.write(text);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		debug("Logfile saved to: " + filename);
	}

	/**
	 * @return true if object is in debug mode, false else
	 */
	boolean isDebug();

	/**
	 * Set the debug mode
	 * @param debug debug mode to apply
	 */
	void setDebug(boolean debug);

}
