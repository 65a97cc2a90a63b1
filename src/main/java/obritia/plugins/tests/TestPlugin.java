/*
 * Plugin implementing Testable whose test() always returns the INTERNAL constant.
 */
package obritia.plugins.tests;

import obritia.plugins.Plugin;

public class TestPlugin extends Plugin implements Testable {
	public final static String INTERNAL = "i";
	public final static String EXTERNAL = "e";

	public String test() {
		return INTERNAL;
	}
}
