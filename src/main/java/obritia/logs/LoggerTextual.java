/*
 * Writes log messages to standard output, prefixing errors, warnings, notices and critical
 * messages with a bracketed tag; every message ends up in log(message, nextLine).
 */
package obritia.logs;

/**
 * Display logs on the console
 *
 */
public class LoggerTextual implements LoggerObj
{
	/**
	 * False until setDebug(true), so debug() stays silent by default.
	 */
	private boolean debug;

	@Override
	public void critical(final String cri, final int status)
	{
		log("[Critical] " + cri);
		// Ends the whole JVM with the given status after printing.
		System.exit(status);
	}

	@Override
	public void error(final String err)
	{
		log("[Error] " + err);
	}

	@Override
	public void warning(final String warn)
	{
		log("[Warning] " + warn);
	}

	@Override
	public void notice(final String not)
	{
		log("[Notice] " + not);
	}

	@Override
	public void log(final String text)
	{
		log(text, true);
	}

	@Override
	public void log(final String message, boolean nextLine)
	{
		if(nextLine)
			System.out.println(message);
		else
		{
			// Flushing makes text without a line end, such as a prompt, appear at once.
			System.out.print(message);
			System.out.flush();
		}
	}

	@Override
	public boolean isDebug()
	{
		return debug;
	}

	@Override
	public void setDebug(boolean debug)
	{
		this.debug = debug;
	}
}
