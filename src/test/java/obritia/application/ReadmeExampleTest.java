/*
 * Checks that the Java snippet in README.md compiles against the project classpath and, when run,
 * shows a grid window and logs "Example started" into a debug frame.
 */
package obritia.application;

import java.awt.Frame;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import junit.framework.TestCase;

public class ReadmeExampleTest extends TestCase
{
	public void testExampleRuns() throws Exception
	{
		String readme = Files.readString(new File("README.md").toPath());
		// Adding 8 skips the opening marker, which is eight characters long; if the marker is
		// missing, indexOf gives -1 and the start becomes 7.
		int start = readme.indexOf("```java\n") + 8;
		File dir = Files.createTempDirectory("example").toFile();
		File src = new File(dir, "Example.java");
		Files.writeString(src.toPath(), readme.substring(start, readme.indexOf("```", start)));
		// The compiler's run method returns 0 only when compilation succeeds.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir.getPath(), "-cp", System.getProperty("java.class.path"), src.getPath()));
		// The test's own loader is the parent, so the compiled Example can resolve the project
		// classes it uses.
		URLClassLoader cl = new URLClassLoader(new URL[] {dir.toURI().toURL()}, getClass().getClassLoader());
		cl.loadClass("Example").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
		boolean shown = false, logged = false;
		// Every open frame is disposed while it is checked, so no windows outlive the test.
		for(Frame f : Frame.getFrames())
		{
			shown |= f instanceof ApplicationWindowGrid && f.isVisible();
			logged |= f instanceof ApplicationDebugFrame && ((ApplicationDebugFrame) f).messages.contains("Example started");
			f.dispose();
		}
		assertTrue(shown && logged);
	}
}
