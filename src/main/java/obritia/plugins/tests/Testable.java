/*
 * Contract for objects exposing a single test() method that returns a string.
 */
package obritia.plugins.tests;

public interface Testable {
	public String test();
}
