package obritia.plugins;

import javax.swing.JFrame;

/**
 * Contract for a plugin's metadata, enabled state, and optional configuration dialog opened under
 * a parent frame.
 */
public interface PluginsInterface {
	/**
	 * Get informations about plugin.
	 * 
	 * @return
	 */
	public PluginInfo getInfo();
	
	/**
	 * Return a boolean whether the addon is enabled or not.
	 * 
	 * @return
	 */
	public boolean isEnabled();
	
	/**
	 * Change plugin addon status.
	 * 
	 * @param enabled
	 */
	public void setEnabled(boolean enabled);
	
	/**
	 * Return if plugin have a configuration frame.
	 * 
	 * @return
	 */
	public boolean hasConfiguration();
	
	/**
	 * Called to configure the plugin.
	 * 
	 * @param parent Parent frame.
	 */
	public void configure(JFrame parent);
}
