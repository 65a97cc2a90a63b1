package obritia.plugins;

import obritia.localization.Localizable;
import obritia.localization.Localization;

import java.io.File;

import javax.swing.JFrame;

/**
 * Base class of all plugins. PluginsManager instantiates a subclass through its no-argument
 * constructor, then sets its info and file and calls load().
 */
public abstract class Plugin implements PluginsInterface, Localizable {
	private PluginInfo info;
	private boolean enabled = true;
	private File file;
	private Localization localization;
	
	/**
	 * Initialize the plugin, once its file is set: its localization reads language files from the
	 * directory of its descriptor.
	 */
	public void load() {
		localization = new Localization(getFile().getParent());
	}
	
	@Override
	public PluginInfo getInfo() {
		return info;
	}
	
	/**
	 * Change plugin informations.
	 * 
	 * @param info
	 */
	public void setInfo(PluginInfo info) {
		this.info = info;
	}
	
	@Override
	public boolean isEnabled() {
		return enabled;
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	/**
	 * No configuration frame unless a plugin overrides this method.
	 */
	@Override
	public boolean hasConfiguration() {
		return false;
	}
	
	@Override
	public void configure(JFrame parent) {
	}
	
	/**
	 * Get the plugin's configuration file (.spi).
	 * 
	 * @return
	 */
	public File getFile() {
		return file;
	}
	
	/**
	 * Change the plugin's configuration file (.spi).
	 * 
	 * @param file
	 */
	public void setFile(File file) {
		this.file = file;
	}
	
	/**
	 * Null until load() is called.
	 */
	@Override
	public Localization getLocalization() {
		return localization;
	}
}
