package obritia.configuration;

/**
 * Interface marking class instances retrieving a configuration
 * 
 */
public interface ConfigurationReady
{
	/**
	 * Set configuration
	 * @param configuration The configuration
	 */
	void addConfiguration(Configuration configuration);
}
