package obritia.plugins;

import obritia.logs.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Thread calling one public method, with the same arguments, on each enabled plugin of a list in
 * turn. Its listener hears tasksStarted, then pluginDone after each plugin, then tasksEnded.
 */
public class PluginsRunner<PluginType extends Plugin> extends Thread {
	private List<PluginType> plugins;
	private String methodName;
	private Object[] args;
	private PluginsExecutionListener<PluginType> listener;
	private PluginStatusShower statusShower;
	
	private PluginType plugin;
	private Object result;
	
	/**
	 * Instantiate a new runner; start() runs the tasks.
	 * 
	 * @param plugins Plugins to run.
	 * @param methodName Name of the public method to call on each plugin.
	 * @param args Arguments of the call.
	 * @param listener Listener told about the run's progress.
	 * @param statusShower Receives status updates and the plugins' errors.
	 */
	public PluginsRunner(List<PluginType> plugins, String methodName, Object[] args,
			PluginsExecutionListener<PluginType> listener, PluginStatusShower statusShower) {
		this.plugins = plugins;
		this.methodName = methodName;
		this.args = args;
		this.listener = listener;
		this.statusShower = statusShower;
	}
	
	@Override
	public void run() {
		listener.tasksStarted();
		
		for(PluginType cur : plugins) {
			if(!cur.isEnabled())
				continue;
			
			plugin = cur;
			result = null;
			
			try {
				result = findMethod(cur).invoke(cur, args);
			} catch (InvocationTargetException e) {
				// The plugin's method threw: show its own exception and go on with the next plugin.
				statusShower.onError(cur, e.getCause().getMessage());
			} catch (NoSuchMethodException e) {
				Logger.error(e.getMessage());
			} catch (IllegalAccessException e) {
				Logger.error(e.getMessage());
			}
			
			statusShower.onStatusUpdate();
			listener.pluginDone(this);
		}
		
		listener.tasksEnded();
	}
	
	/**
	 * Find the plugin's public method with the runner's method name and number of arguments.
	 * 
	 * @param p Plugin.
	 * @return
	 * @throws NoSuchMethodException
	 */
	private Method findMethod(PluginType p) throws NoSuchMethodException {
		int count = args == null ? 0 : args.length;
		
		for(Method m : p.getClass().getMethods())
			if(m.getName().equals(methodName) && m.getParameterTypes().length == count)
				return m;
		
		throw new NoSuchMethodException("No method "+methodName+" with "+count+" arguments in "+p.getClass().getName());
	}
	
	/**
	 * Get the plugin that has just been run.
	 * 
	 * @return
	 */
	public PluginType getPlugin() {
		return plugin;
	}
	
	/**
	 * Get what the plugin that has just been run returned (null if it threw).
	 * 
	 * @return
	 */
	public Object getResult() {
		return result;
	}
}
