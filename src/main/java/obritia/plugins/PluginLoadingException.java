/*
 * Checked exception for a failed plugin load, naming the file's absolute path and keeping the
 * original failure as its cause.
 */
package obritia.plugins;

import java.io.File;

public class PluginLoadingException extends Exception {
	private static final long serialVersionUID = 2710752053185583800L;

	public PluginLoadingException(File f, Throwable cause) {
		super(String.format("Can't load plugin from file: %s", f.getAbsoluteFile()), cause);
	}
}
