/*
 * Loads plugins from temporary .spi descriptor folders: from the classpath, from a jar compiled at
 * test time, and from faulty descriptors that must be skipped. It also shows .lang files in the
 * same folder supplying each plugin's localization and switching language for all of them at once.
 * setUp and tearDown give each test a fresh folder.
 */
package obritia.plugins;

import obritia.logs.Logger;
import obritia.logs.LoggerTextual;
import obritia.plugins.tests.TestPlugin;
import obritia.plugins.tests.Testable;
import obritia.utils.JarClassLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import junit.framework.TestCase;

public class PluginsManagerTest extends TestCase
{
	File dir;

	protected void setUp() throws Exception
	{
		dir = Files.createTempDirectory("spi").toFile();
	}

	protected void tearDown()
	{
		delete(dir);
	}

	/**
	 * Deletes depth first, because a directory must be empty before File.delete can remove it.
	 */
	static void delete(File f)
	{
		File[] l = f.listFiles();
		if(l != null)
			for(File c : l)
				delete(c);
		f.delete();
	}

	static void write(File f, String s) throws Exception
	{
		Files.writeString(f.toPath(), s);
	}

	/**
	 * Writes the XML descriptor that names the plugin, its jar (empty for a class already on the
	 * classpath) and its class.
	 */
	static void spi(File dir, String name, String jar, String cls) throws Exception
	{
		write(new File(dir, name + ".spi"), "<plugin><name>" + name + "</name><jarName>" + jar + "</jarName><jarClass>" + cls + "</jarClass></plugin>");
	}

	static final String TP = TestPlugin.class.getName();

	public void testClassPathPlugin() throws Exception
	{
		// An empty jar name makes the manager load TestPlugin from the classpath.
		spi(dir, "a", "", TP);
		PluginsManager<Plugin> m = new PluginsManager<Plugin>(dir.getPath());
		m.loadPlugins();
		Plugin p = m.getPluginByName("a");
		assertEquals(TestPlugin.INTERNAL, ((Testable) p).test());
		assertEquals(new File(dir, "a.spi"), p.getFile());
		assertEquals(TP, p.getInfo().getJarClass());
	}

	public void testJarPlugin() throws Exception
	{
		// The folder that holds the compiled project classes serves as the compile classpath and
		// as the place where the jar folder goes.
		File cls = new File(Plugin.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		// The jar goes in a folder beside the class output that has the same name as the plugin
		// folder, which is where this test expects the manager to look for x.jar.
		File jarDir = new File(cls.getParentFile(), dir.getName());
		try
		{
			File src = new File(dir, "P.java");
			write(src, "package ext; public class P extends obritia.plugins.Plugin implements obritia.plugins.tests.Testable { public String test() { return obritia.plugins.tests.TestPlugin.EXTERNAL; } }");
			// The plugin source is compiled against the project classes so that it can extend
			// Plugin and implement Testable.
			assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir.getPath(), "-cp", cls.getPath(), src.getPath()));
			jarDir.mkdir();
			JarOutputStream out = new JarOutputStream(new FileOutputStream(new File(jarDir, "x.jar")));
			out.putNextEntry(new JarEntry("ext/P.class"));
			out.write(Files.readAllBytes(new File(dir, "ext/P.class").toPath()));
			out.close();
			spi(dir, "j", "x.jar", "ext.P");
			PluginsManager<Plugin> m = new PluginsManager<Plugin>(dir.getPath());
			m.loadPlugins();
			Plugin p = m.getPluginByName("j");
			assertEquals(TestPlugin.EXTERNAL, ((Testable) p).test());
			// A jar plugin's class is loaded through JarClassLoader, not the test's class loader.
			assertTrue(p.getClass().getClassLoader() instanceof JarClassLoader);
		}
		finally
		{
			delete(jarDir);
		}
	}

	public void testFaultsSkipped() throws Exception
	{
		// One valid descriptor plus three faulty ones: cut-off XML, a jar that doesn't exist, and
		// an unknown class.
		spi(dir, "good", "", TP);
		write(new File(dir, "broken.spi"), "<plugin><name>");
		spi(dir, "nojar", "missing.jar", "ext.P");
		spi(dir, "nocls", "", "no.Such");
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf));
		PluginsManager<Plugin> m = new PluginsManager<Plugin>(dir.getPath());
		try
		{
			// Logging goes to the console so the redirected output captures the warnings.
			Logger.setLogger(new LoggerTextual());
			m.loadPlugins();
		}
		finally
		{
			System.setOut(old);
		}
		assertEquals(1, m.getPluginsCount());
		// Splitting on the warning text gives one more piece than there are warnings, so 4 pieces
		// mean 3 skipped plugins.
		assertEquals(3, buf.toString().split("\\[Warning\\] Can't load plugin").length - 1);
		try
		{
			// A plugin folder that doesn't exist throws IllegalArgumentException.
			new PluginsManager<Plugin>(new File(dir, "none").getPath()).loadPlugins();
			fail();
		}
		catch(IllegalArgumentException e)
		{
		}
	}

	public void testLanguage() throws Exception
	{
		spi(dir, "a", "", TP);
		spi(dir, "b", "", TP);
		// Language files beside the descriptors give every plugin the same words, with English in
		// use after loading.
		write(new File(dir, "English.lang"), "<language><word><name>hi</name><value>Hello</value></word></language>");
		write(new File(dir, "French.lang"), "<language><word><name>hi</name><value>Bonjour</value></word></language>");
		PluginsManager<Plugin> m = new PluginsManager<Plugin>(dir.getPath());
		m.loadPlugins();
		assertEquals("Hello", m.getPlugin(0).getLocalization().getLocalized("hi"));
		m.setPluginsLanguage("French");
		for(Plugin p : m.getPluginsList())
			assertEquals("Bonjour", p.getLocalization().getLocalized("hi"));
	}
}
