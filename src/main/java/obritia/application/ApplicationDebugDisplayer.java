/*
 * Receives debug message strings; each implementation decides how to show them.
 */
package obritia.application;

public interface ApplicationDebugDisplayer
{
	public void addMessage(String msg);
}
