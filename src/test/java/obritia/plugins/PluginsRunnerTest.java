/*
 * Runs three loaded plugins through a PluginsRunner thread that calls their "test" method. One
 * throws and one is disabled, and the listener and status shower record the order of events, which
 * must match exactly.
 */
package obritia.plugins;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

public class PluginsRunnerTest extends TestCase
{
	/**
	 * A plugin whose test method always throws, to check error reporting.
	 */
	public static class Bad extends Plugin
	{
		public String test()
		{
			throw new IllegalStateException("boom");
		}
	}

	public void testRun() throws Exception
	{
		File dir = Files.createTempDirectory("spi").toFile();
		PluginsManager<Plugin> m = new PluginsManager<Plugin>(dir.getPath());
		try
		{
			PluginsManagerTest.spi(dir, "a", "", PluginsManagerTest.TP);
			PluginsManagerTest.spi(dir, "b", "", Bad.class.getName());
			PluginsManagerTest.spi(dir, "c", "", PluginsManagerTest.TP);
			m.loadPlugins();
		}
		finally
		{
			// The folder can go once loading is done, because the plugin objects are already
			// built.
			PluginsManagerTest.delete(dir);
		}
		// The disabled plugin c must not run, and no event names it.
		m.getPluginByName("c").setEnabled(false);
		final List<String> ev = new ArrayList<String>();
		PluginsExecutionListener<Plugin> l = new PluginsExecutionListener<Plugin>() {
			public void tasksStarted() { ev.add("start"); }
			public void pluginDone(PluginsRunner<Plugin> r) { ev.add(r.getPlugin().getInfo().getName() + "=" + r.getResult()); }
			public void tasksEnded() { ev.add("end"); }
		};
		PluginStatusShower s = new PluginStatusShower() {
			public void addPlugin(Plugin p) {}
			public void removePlugin(Plugin p) {}
			public void onStatusUpdate() { ev.add("update"); }
			public void onError(Plugin p, String e) { ev.add(p.getInfo().getName() + ":" + e); }
		};
		List<Plugin> list = Arrays.asList(m.getPluginByName("b"), m.getPluginByName("a"), m.getPluginByName("c"));
		// The runner calls the method named "test" with no arguments on each plugin in list order.
		PluginsRunner<Plugin> r = new PluginsRunner<Plugin>(list, "test", new Object[0], l, s);
		r.start();
		r.join();
		// b's exception first reaches onError with its message, then an update, then pluginDone
		// with a null result; a then finishes with "i"; the list opens with start and closes with
		// end.
		assertEquals(Arrays.asList("start", "b:boom", "update", "b=null", "update", "a=i", "end"), ev);
	}
}
