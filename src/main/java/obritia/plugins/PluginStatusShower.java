package obritia.plugins;

/**
 * Display target for plugins: tracks shown plugins and receives status changes and error text.
 */
public interface PluginStatusShower {
	/**
	 * Add a plugin to display on GUI.
	 * 
	 * @param plugin Plugin object.
	 */
	public void addPlugin(Plugin plugin);
	
	/**
	 * When a plugin's status is updated, this method is called.
	 */
	public void onStatusUpdate();
	
	/**
	 * When a plugin throws an exception, this method is called to log it in the GUI. 
	 * @param plugin Object of the plugin throwing the exception.
	 * @param error String to display (whether it is plugin's own exception, or the InvocationTargetException thrown).
	 */
	public void onError(Plugin plugin, String error);
	
	/**
	 * Remove a plugin previously added to the object.
	 * 
	 * @param plugin
	 */
	public void removePlugin(Plugin plugin);
}
