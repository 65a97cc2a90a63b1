package obritia.logs;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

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
	public void debug(final String dbg)
	{
		if(!debug)
			return;

		log("[Debug] " + dbg);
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
			System.out.print(message);
			System.out.flush();
		}
	}

	@Override
	public void logToFile(final String filename, final String text)
	{
		logToFile(filename, text, false);
	}

	@Override
	public void logToFile(final String filename, final String text, boolean append)
	{
		// A missing file is created. append false overwrites what was there.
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
