package obritia.configuration;

/**
 * Interface that allow retrieving configuration
 * from an object
 * 
 */
public interface Configurable
{
	/**
	 * Get configuration
	 * @return configuration
	 */
	Configuration getConfiguration();
}
