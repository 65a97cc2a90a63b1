package obritia.web;

import obritia.logs.Logger;

import java.io.File;
import java.io.IOException;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * Cookie store keeping its cookies in memory and in a file of the user's home folder, so that
 * they outlive a restart of the program.
 * The file holds one line per cookie, with tab separated fields:
 * URI, expiry (milliseconds since the epoch, -1 for none), version, secure, httpOnly, domain,
 * path, name, value.
 *
 */
public class PersistentCookieStore implements CookieStore {
	/**
	 * Name of the cookies file in the user's home folder.
	 */
	public static final String FILE_NAME = ".obritia_cookies";
	/**
	 * In-memory store of the JDK, doing the matching and the expiring.
	 */
	private CookieStore store;
	/**
	 * File line of each cookie, made when it was added, so that its expiry stays fixed.
	 */
	private HashMap<HttpCookie, String> lines;
	/**
	 * File the cookies are written to.
	 */
	private File file;
	
	/**
	 * Class default constructor. Reads back the cookies of the file that have not expired.
	 */
	public PersistentCookieStore() {
		this.store = new CookieManager().getCookieStore();
		this.lines = new HashMap<HttpCookie, String>();
		this.file = new File(System.getProperty("user.home"), FILE_NAME);
		
		if (!file.exists())
			return;
		
		try {
			for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
				// The value is the last field, so it may hold tabs.
				String[] f = line.split("\t", 9);
				long expiry = Long.parseLong(f[1]);
				long maxAge = -1;
				
				if (expiry != -1) {
					maxAge = (expiry - System.currentTimeMillis()) / 1000;
					if (maxAge <= 0)
						continue;
				}
				
				HttpCookie cookie = new HttpCookie(f[7], f[8]);
				cookie.setMaxAge(maxAge);
				cookie.setVersion(Integer.parseInt(f[2]));
				cookie.setSecure(Boolean.parseBoolean(f[3]));
				cookie.setHttpOnly(Boolean.parseBoolean(f[4]));
				cookie.setDomain(f[5].isEmpty() ? null : f[5]);
				cookie.setPath(f[6].isEmpty() ? null : f[6]);
				
				store.add(new URI(f[0]), cookie);
				lines.put(cookie, line);
			}
		} catch (Exception e) {
			Logger.error("Can't read cookies from " + file + ": " + e.getMessage());
		}
	}
	
	/**
	 * Adds the cookie and writes the file.
	 */
	public synchronized void add(URI uri, HttpCookie cookie) {
		store.add(uri, cookie);
		
		long expiry = cookie.getMaxAge() == -1 ? -1 : System.currentTimeMillis() + cookie.getMaxAge() * 1000;
		
		// A cookie equal to a stored one (same name, domain and path) replaces its line.
		lines.put(cookie, uri + "\t" + expiry + "\t" + cookie.getVersion() + "\t" + cookie.getSecure()
				+ "\t" + cookie.isHttpOnly() + "\t" + (cookie.getDomain() == null ? "" : cookie.getDomain())
				+ "\t" + (cookie.getPath() == null ? "" : cookie.getPath()) + "\t" + cookie.getName()
				+ "\t" + cookie.getValue());
		save();
	}
	
	/**
	 * Answered by the in-memory store.
	 */
	public List<HttpCookie> get(URI uri) {
		return store.get(uri);
	}
	
	/**
	 * Answered by the in-memory store.
	 */
	public List<HttpCookie> getCookies() {
		return store.getCookies();
	}
	
	/**
	 * Answered by the in-memory store.
	 */
	public List<URI> getURIs() {
		return store.getURIs();
	}
	
	/**
	 * Removes the cookie and writes the file.
	 */
	public synchronized boolean remove(URI uri, HttpCookie cookie) {
		boolean removed = store.remove(uri, cookie);
		save();
		return removed;
	}
	
	/**
	 * Removes all cookies and writes the file.
	 */
	public synchronized boolean removeAll() {
		boolean removed = store.removeAll();
		lines.clear();
		save();
		return removed;
	}
	
	/**
	 * Writes the line of each cookie still in the store: removed and expired ones are left out.
	 */
	private void save() {
		ArrayList<String> out = new ArrayList<String>();
		
		for (HttpCookie cookie : store.getCookies())
			out.add(lines.get(cookie));
		
		try {
			Files.write(file.toPath(), out, StandardCharsets.UTF_8);
		} catch (IOException e) {
			Logger.error("Can't write cookies to " + file + ": " + e.getMessage());
		}
	}
}
