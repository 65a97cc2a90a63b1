/*
 * Loads the bundled "lang" localization to check lookups, the exception for an unknown key, and
 * the rejection of an unknown language. It then writes a temporary language folder to check that
 * only .lang files are listed and that %n placeholders are filled.
 */
package obritia.localization;

import obritia.Gui;
import obritia.logs.Logger;
import obritia.logs.LoggerTextual;
import obritia.utils.SwingUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

public class LocalizationTest extends TestCase
{
	public void testLocalization() throws Exception
	{
		Localization l = new Localization("lang");
		assertTrue(l.setCurrentLocalization("English"));
		assertEquals("Verbosity level", l.getLocalized("TXTVERBLVL"));
		try
		{
			l.getLocalized("NONE");
			fail();
		}
		catch (LocalizationException e)
		{
			assertEquals("Can't find localized value for 'NONE'", e.getMessage());
		}
		List<String> m = Gui.record();
		// An unknown language returns false, logs one message, and leaves English active, as the
		// next lookup shows.
		assertFalse(l.setCurrentLocalization("Klingon"));
		assertEquals(1, m.size());
		assertEquals("Clear", l.getLocalized("BTNDBGCLEAR"));
		Logger.setLogger(new LoggerTextual());
		
		File d = Files.createTempDirectory("lang").toFile();
		Files.writeString(new File(d, "Fr.lang").toPath(), "<language><word><name>N</name><value>%1 sur %2</value></word></language>");
		Files.writeString(new File(d, "x.txt").toPath(), "");
		// x.txt is left out, so only files ending in .lang count as languages.
		assertEquals("[Fr.lang]", Arrays.toString(SwingUtils.listLanguages(d.getPath())));
		l = new Localization(d.getPath());
		assertTrue(l.setCurrentLocalization("Fr"));
		// %1 and %2 become "3" and "$7"; the "$" shows that replacement text is inserted
		// literally.
		assertEquals("3 sur $7", SwingUtils.processLocalized(l.getLocalized("N"), new String[] {"3", "$7"}));
		for (File f : d.listFiles())
			f.delete();
		d.delete();
	}
}
