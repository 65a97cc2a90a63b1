package obritia.plugins;

import obritia.logs.Logger;
import obritia.utils.FileUtils;
import obritia.utils.JarClassLoader;
import obritia.utils.OSSpecific;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Loads plugins from descriptor files with the configured extension in one directory. The list
 * keeps load order and allows duplicates.
 */
public class PluginsManager<PluginType extends Plugin> {
	public static final String DEF_PLUGINS_EXTENSION = ".spi";
	public static final String DEF_LANGUAGE = "English";
	
	private String pluginsExtension = DEF_PLUGINS_EXTENSION;
	private String pluginsDirectory;
	private ArrayList<PluginType> pluginsList;
	private String pluginsLanguage = DEF_LANGUAGE;

	/**
	 * Instantiate a new PluginManager object with no directory set.
	 */
	public PluginsManager() {
		pluginsList = new ArrayList<PluginType>();
	}
	
	/**
	 * Instantiate a new PluginManager with a set directory.
	 * 
	 * @param pluginsDirectory
	 * @see Plugin
	 */
	public PluginsManager(String pluginsDirectory) {
		this();
		// Only this constructor formats the path; setPluginsDirectory stores it as given.
		setPluginsDirectory(OSSpecific.formatDirectory(pluginsDirectory));
	}
	
	/**
	 * (Re)load plugins files contained in plugins directory.
	 * 
	 * @see Plugin Plugin (class)
	 */
	public void loadPlugins() throws IllegalArgumentException {
		// The list is not cleared first, so a second call adds each plugin again.
		String[] pluginsFiles = scanDirectory(getPluginsDirectory());
		
		// File.list returns null when the path is not a readable directory.
		if(pluginsFiles == null)
			throw new IllegalArgumentException("Listing for directory "+getPluginsDirectory()+" was null, probably wrong path.");
		
		for(String file:pluginsFiles) {
			try {
				// A checked failure is logged and the next file is still tried. Unchecked
				// exceptions, such as a class that is not a Plugin, stop the loop.
				addPlugin(new File(getPluginsDirectory()+File.separator+file));
			} catch (PluginLoadingException e) {
				// The cause is set here, because addPlugin(File) only throws this exception
				// wrapping a caught one.
				Logger.warning(e.getMessage()+"\n\tCause: ("+e.getCause().getClass().getCanonicalName()+") "+e.getCause().getMessage());
			}
		}
	}
	
	/**
	 * Get the number of loaded plugins.
	 * 
	 * @return
	 */
	public int getPluginsCount() {
		return pluginsList.size();
	}
	
	/**
	 * Return a string listing containing all the files names with pluginsExtension extension.
	 * If non plugin is found, a zero-size list is returned.
	 * 
	 * @param directory String containing path to directory to scan.
	 * @return Array containing filenames in the selected directory.
	 * @see FilenameFilter FilenameFilter
	 */
	private String[] scanDirectory(String directory) {
		// Get selected directory.
		File dir = new File(directory);
		
		// Create our anonymous filename filter.
		FilenameFilter pluginsFilter = new FilenameFilter() {					
					@Override
					public boolean accept(File dir, String name) {
						// The extension is read on every scan and matched case-sensitively, so
						// setPluginsExtension applies to the next load.
						return name.endsWith(getPluginsExtension());
					}
				};
		// Fill the array with all filenames.
		return dir.list(pluginsFilter);
	}
	
	/**
	 * Get the <i>number</i>'th plugin.
	 * 
	 * @param number
	 * @return The plugin.
	 * @throws IndexOutOfBoundsException if the number is out of bounds.
	 */
	public PluginType getPlugin(int number) {
		return pluginsList.get(number);
	}
	
	/**
	 * Get complete plugins' list.
	 * 
	 * @return Complete plugins' list.
	 */
	public ArrayList<PluginType> getPluginsList() {
		// This is the live list, so changes to it change the manager.
		return pluginsList;
	}
	
	/**
	 * Get plugin from its name.
	 * 
	 * @param name Name of the plugin
	 * @return Instance of the plugin, or null if not found.
	 */
	public PluginType getPluginByName(String name) {
		// Names are compared exactly and the first match wins. Every plugin must have non-null
		// info.
		for(PluginType cur : pluginsList)
			if(cur.getInfo().getName().equals(name))
				return cur;
		return null;
	}

	/**
	 * Add a new plugin, from its configuration file. Plugin file will first be load, and added if no issue was
	 * encontered. The plugin's load() method will be called after instantiation. 
	 * <p>
	 * In case the load() method goes wrong, an exception is raised and the plugin is not added to the list. 
	 * 
	 * @param file File object of configuration file (.spi).
	 * @throws PluginLoadingException 
	 */
	public void addPlugin(File file) throws PluginLoadingException {
		if(file == null)
			throw new NullPointerException("Null plugin configuration file");
		
		try {
			// Read plugin's metadata
			PluginInfo pluginInfo = PluginInfo.loadFromFile(file);
			
			// Load the declared plugin.
			PluginType plugin = loadPlugin(pluginInfo, file);
			// The file is set before load(), so load() can use it.
			plugin.setFile(file);
			
			// Initialize the plugin.
			plugin.load();
			
			// Change localization to current level
			plugin.getLocalization().setCurrentLocalization(getPluginsLanguage());
			
			// Add the plugin to the list.
			addPlugin(plugin);
		}  catch (FileNotFoundException e) {
    		// A failure at any step leaves the plugin out of the list. Each checked exception is
    		// wrapped with the file.
    		throw new PluginLoadingException(file, e);
    	} catch (ParserConfigurationException e) {
    		throw new PluginLoadingException(file, e);
    	} catch (SAXException e) {
    		throw new PluginLoadingException(file, e);
    	} catch (IOException e) {
    		throw new PluginLoadingException(file, e);
    	} catch (ClassNotFoundException e) {
    		throw new PluginLoadingException(file, e);
    	} catch (InstantiationException e) {
    		throw new PluginLoadingException(file, e);
    	} catch (IllegalAccessException e) {
    		throw new PluginLoadingException(file, e);
    	}
	}
	
	/**
	 * Add a new plugin.
	 * 
	 * @param plugin Object of the plugin.
	 */
	public void addPlugin(PluginType plugin) {
		// No duplicate check and no language is applied here, unlike addPlugin(File).
		pluginsList.add(plugin);
	}
	
	/**
	 * Load a plugin class and instantiate an object of it.
	 * 
	 * @param pluginInfo Plugin description stored in the plugin's file.
	 * @param pluginFile The .SPI file representing plugin's entry in directory.
	 * @return
	 * @throws ClassNotFoundException
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @throws IOException 
	 * @see Plugin Plugin
	 */
	public PluginType loadPlugin(PluginInfo pluginInfo, File pluginFile)
			throws ClassNotFoundException, InstantiationException,
			IllegalAccessException, IOException {
		if(pluginInfo == null)
			throw new IllegalArgumentException("Null plugin info");
		
		// Load plugin's class.
		Class<?> pluginClass = loadPluginClass(pluginInfo, pluginFile);
		
		// Load the plugin from its class.
		PluginType plugin = loadPlugin(pluginClass);
		// Info is set after construction, so the plugin's constructor cannot see it.
		plugin.setInfo(pluginInfo);
		
		return plugin;
	}

	/**
	 * Load plugin class from a plugin's configuration file.
	 * @param infos Infos stored in plugin's configuration file.
	 * @param f File of the plugin's configuration file.
	 * @return
	 * @throws FileNotFoundException 
	 * @throws IOException 
	 * @throws ClassNotFoundException 
	 * @see PluginInfo PluginInfo
	 */
	public Class<?> loadPluginClass(PluginInfo infos, File f) throws FileNotFoundException, IOException, ClassNotFoundException {
		Class<?> pluginClass;
	
		// With no jar name, the class must be on the manager's own class path.
		if(infos.getJarName() == null || infos.getJarName().isEmpty())
			// Get the current class's loader and load the java class
			pluginClass = this.getClass().getClassLoader().loadClass(infos.getJarClass());
		else {
			// Create the plugin's JAR absolute name and get a reference to it.
			String jarPath = FileUtils.getJarPath(f.getParentFile().getName()+File.separator+infos.getJarName(), this.getClass());
			// The jar is looked up from the descriptor's parent directory name, not its full path.
			// For example, /opt/app/plugins/a.spi with jar a.jar passes "plugins" + separator +
			// "a.jar" to getJarPath.
			File jarFile = new File(jarPath);
			if(!jarFile.exists())
				throw new FileNotFoundException("Can't find jar file for plugin: "	+ jarFile.getAbsolutePath());
			
			// Instantiate a new class loader for the JAR and load the declared plugin class.
			JarClassLoader loader = new JarClassLoader(jarFile.getAbsolutePath());
			// A new JarClassLoader is created for every plugin load.
			pluginClass = loader.loadClass(infos.getJarClass());
		}
		
		return pluginClass;
	}
	
	/**
	 * Load plugin from plugin class name.
	 * 
	 * @param pluginClass Plugin's class.
	 * @return An instance of Plugin, or one of its subclasses.
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @see Plugin Plugin
	 */
	public PluginType loadPlugin(Class<?> pluginClass)
			throws InstantiationException, IllegalAccessException {
		// Instantiate a new object of the declared class. The cast is checked only against Plugin.
		// The class also needs an accessible no-argument constructor for newInstance.
		return (PluginType) pluginClass.newInstance();
	}
	
	/**
	 * Get the plugins extension.
	 * @return
	 */
	public String getPluginsExtension() {
		return pluginsExtension;
	}

	/**
	 * Change plugins extension.
	 * 
	 * @param pluginsExtension
	 */
	public void setPluginsExtension(String pluginsExtension) {
		this.pluginsExtension = pluginsExtension;
	}

	/**
	 * Get the absolute path of the plugin directory.
	 * @return
	 */
	public String getPluginsDirectory() {
		return pluginsDirectory;
	}

	/**
	 * Change plugins directory. Whenever wanted, a call to loadPlugins() methods is to be done. 
	 * 
	 * @param pluginsDirectory
	 * @see PluginsManager.loadPlugins()
	 */
	public void setPluginsDirectory(String pluginsDirectory) {
		this.pluginsDirectory = pluginsDirectory;
		Logger.debug("Plugins directory: "+this.pluginsDirectory, 2);
	}
	
	public String getPluginsLanguage() {
		return pluginsLanguage;
	}

	public void setPluginsLanguage(String pluginsLanguage) {
		this.pluginsLanguage = pluginsLanguage;
		// Plugins already loaded switch language now; plugins loaded later through addPlugin(File)
		// get it during loading.
		for(PluginType p : pluginsList)
			p.getLocalization().setCurrentLocalization(pluginsLanguage);
	}
}
