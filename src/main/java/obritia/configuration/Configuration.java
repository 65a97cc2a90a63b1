package obritia.configuration;

/**
 * The application's configuration: implemented by {@link obritia.options.Options}.
 */
public interface Configuration
{
}
