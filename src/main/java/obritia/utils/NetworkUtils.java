/*
 * Builds and splits query URLs, reads and sets the JVM-wide HTTP proxy properties, and fetches
 * pages. Every public getWebPage overload fills in defaults and reaches the private worker. The
 * worker installs a shared cookie manager, moves POST data from the URL into the request body and
 * follows redirects by calling itself. It then either saves the body to a file or returns it as
 * text.
 */
package obritia.utils;

import obritia.logs.Logger;
import obritia.web.PersistentCookieStore;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Properties;

public class NetworkUtils {

	final private static int CHUNK_SIZE = 1024; // bytes
	/**
	 * Checked at the start of each worker call, so the fetch after the 21st redirect throws
	 * instead and gives an empty result.
	 */
	final private static int MAX_REDIRECTS = 20;

	public static String composeQuery(final String url, final String query) {
		URI new_url = null;
		String scheme = url.startsWith("https://") ? "https" : "http";
		try {
			
			new_url = new URI(scheme, "", "/" + url.replaceFirst(scheme + "://", ""), query, null);
		}

		catch (Exception e) { e.printStackTrace(); }
		
		String composedUrl = new_url.toString().replace(scheme + ":///", scheme + "://");
		
		// An empty query still leaves a trailing '?', stripped here.
		if (query != null && query.isEmpty() && composedUrl != null && composedUrl.endsWith("?"))
			composedUrl = composedUrl.substring(0, composedUrl.length() - 1);
		
		return composedUrl;
		
	}
	
	public static String[] decomposeQuery(String url) {
		
		String[] urlInfo = url.split("\\?");
		
		if (urlInfo.length < 2)
			Logger.warning("Warning no query to decompose in decomposeQuery");
		
		return urlInfo;
		
	}
	
	public static void setSystemProxy(String address, String port) {
		Properties systemProperties = System.getProperties();
		systemProperties.setProperty("http.proxyHost", address);
		systemProperties.setProperty("http.proxyPort", port);
	}
	
	/**
	 * Unset properties appear as text, giving 'null:null' when neither is set.
	 */
	public static String getSystemProxy() {
		Properties systemProperties = System.getProperties();
		String proxy = systemProperties.getProperty("http.proxyHost");
		proxy += ":" + systemProperties.getProperty("http.proxyPort");
		return proxy;
	}
	
	public static String getWebPage(String url) {
		return getWebPage(url, "GET");
	}

	public static String getWebPage(String url, String method) {
		return getWebPage(url, method, null, null, null);
	}
	
	public static String getWebPage(String url, String method, String fileName, String ref, String ua) {
		
		return getWebPage(url, method, fileName, ref, ua, null);
		
	}

	public static String getWebPage(String url, String method, String fileName, String ref, String ua, Proxy proxy) {
		return getWebPage(url, method, fileName, ref, ua, proxy, 0);
	}

	private static String getWebPage(String url, String method, String fileName, String ref, String ua, Proxy proxy, int redirects) {

		String source = new String();

		// Installed only when no default handler exists; being process-wide, it carries cookies
		// from one request, including redirect hops, to later ones.
		if (CookieHandler.getDefault() == null) {
			CookieManager cm = new CookieManager(new PersistentCookieStore(), CookiePolicy.ACCEPT_ALL);
			CookieHandler.setDefault(cm);
		}

		InputStream raw = null;

		try {
			
			if (redirects > MAX_REDIRECTS)
				throw new IOException("Too many redirects");
			
			String params = null;
			String[] parts = null;
					
			if (method.equals("POST")) {
								
				if (url.split("\\?").length > 1)
					parts = url.split("\\?");
				
				else if (url.split("\\%3F").length > 1)
					parts = url.split("\\%3F");
				
				else {
					Logger.error("Malformed URL, can't retrive POST data: " + url);
					return null;
				}
				
				
				
				if (parts != null && parts.length > 1) {
					
					url = parts[0];
					params = parts[1];
				
				}
			}
			
			HttpURLConnection connection = null;
			URL usite = new URL(url);

			URLConnection urlConnection = null;
			
			if (proxy != null)
				urlConnection = usite.openConnection(proxy);
			else
				urlConnection = usite.openConnection();
			
			urlConnection.setRequestProperty("User-agent", ua);

			// Non-HTTP connections, such as file: URLs, return null without reading anything.
			if (urlConnection instanceof HttpURLConnection) {
				connection = (HttpURLConnection) urlConnection;
				// Automatic following is off so 3xx responses expose Location to the manual
				// handling below, which counts hops and re-sends POST data.
				connection.setInstanceFollowRedirects(false);
				
				if (ref != null) {
					Logger.debug("Referer set to: " + ref, 4);
					urlConnection.setRequestProperty("Referer", ref);
				}

				if (method.equals("POST")) {
					
					connection.setRequestMethod(method);
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					// Both the length and the body use getBytes() in the default charset, so the
					// two agree.
					connection.setRequestProperty("Content-Length", Integer.toString(params.getBytes().length));
					connection.setRequestProperty("Content-Language", "en-US");  
					connection.setUseCaches(false);
					connection.setDoInput(true);
					connection.setDoOutput(true);
				
					DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
					wr.write(params.getBytes());
					wr.flush();
					wr.close();
					
				}
			} else
				return null;

			// Refresh is checked before Location. Its value looks like "0; url=...", and the part
			// after ";" is taken; a Refresh with no url is not followed. Targets are resolved against
			// this page's URL, and a POST body goes along.
			String newUrl = urlConnection.getHeaderField("Refresh");

			if (newUrl != null && newUrl.contains(";")) {
				
				String newAddress = new URL(usite, newUrl.split(";")[1].trim().replaceAll("(?i)url=", "")).toString();
				
				Logger.debug("Redirected to (Refresh): " + newAddress, 2);
				// Re-appending params after '?' lets the recursive call split them off again as
				// the body; for GET, params is null.
				return getWebPage(params == null ? newAddress : newAddress + "?" + params, method, fileName, ref, ua, proxy, redirects + 1);
			}

			newUrl = urlConnection.getHeaderField("Location");

			if (newUrl != null && ! newUrl.isEmpty()) {
				
				newUrl = new URL(usite, newUrl).toString();
				
				Logger.debug("Redirected to (Location): " + newUrl, 2);
				return getWebPage(params == null ? newUrl : newUrl + "?" + params, method, fileName, ref, ua, proxy, redirects + 1);
				
			}

			if (fileName != null  && ! fileName.isEmpty()) {

				// "rw" does not truncate, so writing starts at offset 0 over any existing content,
				// and the file is then cut to the downloaded length.
				RandomAccessFile file = new RandomAccessFile(fileName, "rw");
				try {
					file.seek(0);

					raw = urlConnection.getInputStream();

					byte bytes[] = new byte[CHUNK_SIZE];
					int amountRead;
					while ((amountRead = raw.read(bytes)) != -1) {
						file.write(bytes, 0, amountRead);
					}

					file.setLength(file.getFilePointer());
				} finally {
					file.close();
					if (raw != null)
						raw.close();
				}

			} else {

				BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

				char[] buffer;

				ArrayList<char[]> buffers = new ArrayList<char[]>();
				ArrayList<Integer> buffersDim = new ArrayList<Integer>();
				
				try {
					while (true) {
						
						// Each chunk needs its own array because it stays in the list; count marks
						// how much of it is filled.
						buffer = new char[CHUNK_SIZE];
						
						int count = in.read(buffer, 0, CHUNK_SIZE);
						if (count < 0)
							break;
						
						buffers.add(buffer);
						buffersDim.add(count);
						
					}
				} finally {
					in.close();
				}
				
				source = new String(GenericUtils.concatCharArrays(buffers, buffersDim));
				Logger.debug("Total: " + source.length() + " bytes", 4);

			}
			
		} catch (Exception e) {
			// Any exception, such as too many redirects, a bad URL or an HTTP error status from
			// getInputStream, is logged and yields an empty string.
			Logger.debug("Can't connect to site '" + url + "': " + e.getMessage(), 1);
			return "";
		}

		if (source != null  && source.isEmpty() && (fileName == null || fileName.isEmpty()))
			Logger.warning("Source for page " + url + " was empty");

		// Line breaks are dropped, not turned into spaces, so 'a\nb' becomes 'ab'.
		source = source.replace("\n", "");
		source = source.replace("\r", "");

		// With a file name, the caller gets that name instead of content.
		return (fileName == null || fileName.isEmpty()) ? source : fileName;
	}
}
