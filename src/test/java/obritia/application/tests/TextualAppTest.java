/*
 * Runs the launcher in text mode with scripted standard input and captured standard output. The
 * checks cover the menu, showing and expanding or contracting the list, a found and a failed
 * search, and rejected menu choices.
 */
package obritia.application.tests;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import junit.framework.TestCase;

public class TextualAppTest extends TestCase
{
	public void testLauncher()
	{
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// One answer per line: menu numbers, the search "item 7", the failed search "foo", the
		// invalid choices "x" and "9", and later choices that include 5, Quit.
		System.setIn(new ByteArrayInputStream("1\n2\n3\n3\n4\nitem 7\n4\nfoo\nx\n9\n1\n5\n1\n".getBytes()));
		// Autoflush sends each println into the buffer as it happens.
		System.setOut(new PrintStream(buf, true));
		try
		{
			TestLauncher.main(new String[] {"-t"});
		}
		finally
		{
			// The real streams are restored even if the launcher throws.
			System.setIn(in);
			System.setOut(out);
		}
		String s = buf.toString();
		assertTrue(s.startsWith("Name - v0.2 (b130)\n1) Show list\n"));
		assertTrue(s.contains("\n15) Item 15\n1) Show list"));
		assertTrue(s.contains("List expanded.\n"));
		assertTrue(s.contains("List contracted.\n"));
		assertTrue(s.contains("\n7) Item 7\n"));
		assertTrue(s.contains("Can't find item: foo\n"));
		assertTrue(s.contains("Invalid menu choice: x\n"));
		assertTrue(s.contains("Invalid menu choice: 9\n"));
		assertTrue(s.contains("14) Item 14\n1) Show list"));
		assertTrue(s.endsWith("5) Quit\n"));
	}
}
