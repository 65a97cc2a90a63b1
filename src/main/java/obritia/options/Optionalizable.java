/*
 * Declares one accessor through which implementing objects expose their Options instance.
 */
package obritia.options;

public interface Optionalizable {
	public Options getOptions();
}
