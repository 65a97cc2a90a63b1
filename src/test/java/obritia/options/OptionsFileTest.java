/*
 * Saves options to a temporary XML file, reloads them into a new instance, and checks the values,
 * the typed lookup failure and the printout. It also checks that truncated XML and a missing file
 * make loading fail with a logged warning.
 */
package obritia.options;

import obritia.configuration.Configuration;
import obritia.logs.RecordingLogger;

import java.io.File;
import java.nio.file.Files;

import junit.framework.TestCase;

public class OptionsFileTest extends TestCase
{
	public void testSaveAndLoad() throws Exception
	{
		RecordingLogger l = RecordingLogger.install();
		File f = File.createTempFile("options", ".xml");
		f.deleteOnExit();
		Configuration c = new Options(f.getPath());
		Options o = (Options) c;
		// Markup characters, quotes, a non-ASCII letter and CRLF must all survive the round trip
		// unchanged.
		o.setOption("text", "a <b> & \"c\" é\r\n");
		o.setOption("n", 2.5);
		// Setting an existing name replaces its value, so only 3.5 is saved.
		o.setOption("n", 3.5);
		o.saveOptions();
		assertTrue(new String(Files.readAllBytes(f.toPath())).startsWith("<?xml"));

		Options loaded = new Options(f.getPath());
		assertTrue(loaded.loadOptions());
		assertEquals("a <b> & \"c\" é\r\n", loaded.getOptionValue("text", String.class));
		assertEquals(3.5, loaded.getOptionValue("n", Double.class));
		loaded.printOptions();
		// Two options print as two log lines, one for each.
		assertEquals(2, l.lines.size());
		try
		{
			// Asking for a stored Double as a String throws, and the message names both the option
			// and the requested type.
			loaded.getOptionValue("n", String.class);
			fail();
		}
		catch (OptionNotFoundException e)
		{
			assertTrue(e.getMessage().contains("n") && e.getMessage().contains("String"));
		}
	}

	public void testLoadFailures() throws Exception
	{
		RecordingLogger l = RecordingLogger.install();
		File f = File.createTempFile("options", ".xml");
		f.deleteOnExit();
		// Unclosed XML makes the parse fail.
		Files.write(f.toPath(), "<options><option>".getBytes());
		assertFalse(new Options(f.getPath()).loadOptions());
		// The parse warning is the second-to-last logged line, so one more line follows it.
		assertTrue(l.lines.get(l.lines.size() - 2).startsWith("[Warning] - Line: 1"));
		f.delete();
		assertFalse(new Options(f.getPath()).loadOptions());
		assertTrue(l.lines.get(l.lines.size() - 1).contains("can't be found"));
	}
}
