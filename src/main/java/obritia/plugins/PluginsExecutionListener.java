package obritia.plugins;

/**
 * Per the method docs, tasksStarted comes first, then pluginDone once per finished plugin, then
 * tasksEnded.
 */
public interface PluginsExecutionListener<PluginType extends Plugin> {
	/**
	 * Called when all plugin's tasks start.
	 */
	public void tasksStarted();
	
	/**
	 * Called when a plugin has ended (might have gone wronng or not).
	 * 
	 * @param runner 
	 */
	public void pluginDone(PluginsRunner<PluginType> runner);
	
	/**
	 * Called when all plugin's tasks ended.
	 */
	public void tasksEnded();
}
