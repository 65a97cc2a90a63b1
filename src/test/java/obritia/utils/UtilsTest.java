/*
 * Checks GenericUtils date difference text and char-array slicing, and the ReflectionUtils
 * constructor lookup.
 */
package obritia.utils;

import obritia.logs.RecordingLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import junit.framework.TestCase;

public class UtilsTest extends TestCase
{
	public void testDateDifference()
	{
		// 26 hours between the dates gives "1 days 2 hours", with the later date passed first.
		assertEquals("1 days 2 hours", GenericUtils.getDateDifference(new Date(26 * 3600000L), new Date(0)));
	}

	public void testConcatCharArrays()
	{
		RecordingLogger l = RecordingLogger.install();
		ArrayList<char[]> parts = new ArrayList<char[]>(Arrays.asList("abc".toCharArray(), "de".toCharArray()));
		// Takes 2 chars from "abc" and 1 from "de", giving "abd".
		assertEquals("abd", new String(GenericUtils.concatCharArrays(parts, new ArrayList<Integer>(Arrays.asList(2, 1)))));
		// Fewer lengths than arrays gives null and logs one line.
		assertNull(GenericUtils.concatCharArrays(parts, new ArrayList<Integer>(Arrays.asList(2))));
		assertEquals(1, l.lines.size());
	}

	public void testConstructorFor() throws Exception
	{
		assertEquals(new File("x"), ReflectionUtils.getConstructorFor(File.class, String.class).newInstance("x"));
		try
		{
			// Object has no String constructor, so the lookup throws ClassNotFoundException.
			ReflectionUtils.getConstructorFor(Object.class, String.class);
			fail();
		}
		catch (ClassNotFoundException e)
		{
		}
	}
}
