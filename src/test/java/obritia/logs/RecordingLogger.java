package obritia.logs;

import java.util.ArrayList;

/**
 * Console logger that also keeps each line, for tests.
 */
public class RecordingLogger extends LoggerTextual
{
	public ArrayList<String> lines = new ArrayList<String>();

	@Override
	public void log(String message, boolean nextLine)
	{
		lines.add(message);
		super.log(message, nextLine);
	}

	public static RecordingLogger install()
	{
		RecordingLogger l = new RecordingLogger();
		Logger.setLogger(l);
		return l;
	}
}
