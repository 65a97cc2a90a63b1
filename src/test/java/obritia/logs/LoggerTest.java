/*
 * Checks debug filtering by verbosity level and the debug switch, and checks overwrite versus
 * append in logToFile.
 */
package obritia.logs;

import java.io.File;
import java.nio.file.Files;

import junit.framework.TestCase;

public class LoggerTest extends TestCase
{
	public void testDebugLevels()
	{
		RecordingLogger l = RecordingLogger.install();
		Logger.setVerboseLevel(2);
		l.setDebug(true);
		// At verbose level 2, a level-2 debug line passes and a level-3 one is dropped; with debug
		// off, even level 0 is dropped.
		Logger.debug("two", 2);
		Logger.debug("three", 3);
		l.setDebug(false);
		Logger.debug("off", 0);
		Logger.setVerboseLevel(0);
		assertEquals("[[Debug] two]", l.lines.toString());
	}

	public void testLogToFile() throws Exception
	{
		File f = File.createTempFile("log", ".txt");
		f.deleteOnExit();
		// Each plain call replaces the file, so "b" overwrites "a", and the call with true then
		// appends "c", giving "bc".
		Logger.logToFile(f.getPath(), "a");
		Logger.logToFile(f.getPath(), "b");
		Logger.logToFile(f.getPath(), "c", true);
		assertEquals("bc", new String(Files.readAllBytes(f.toPath())));
	}
}
