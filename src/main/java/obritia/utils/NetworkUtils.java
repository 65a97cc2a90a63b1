package obritia.utils;

import obritia.logs.Logger;
import obritia.web.PersistentCookieStore;

import java.io.BufferedReader;
import java.io.DataOutputStream;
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

	public static String composeQuery(final String url, final String query) {
		URI new_url = null;
		try {
			
			new_url = new URI("http", "", "/" + url.replaceFirst("http://", ""), query, null);
		}

		catch (Exception e) { e.printStackTrace(); }
		
		String composedUrl = new_url.toString().replace("http:///", "http://");
		
		// An empty query still yields a trailing "?", which is trimmed.
		if (query != null && query.isEmpty() && composedUrl != null && composedUrl.endsWith("?"))
			composedUrl = composedUrl.substring(0, composedUrl.length() - 1);
		
		return composedUrl;
		
	}
	
	/**
	 * With no "?" the array holds only the whole URL.
	 */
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
	 * Unset properties concatenate as "null", giving "null:null".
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

	/**
	 * Returns the page text with CR and LF removed. In file mode it returns fileName instead.
	 * Returns null for a POST URL without a query or for a non-HTTP URL, and "" on any exception.
	 */
	public static String getWebPage(String url, String method, String fileName, String ref, String ua, Proxy proxy) {

		String source = new String();

		// Installed once for the whole JVM and only if no handler exists, so cookies carry across
		// calls and redirects.
		if (CookieHandler.getDefault() == null) {
			CookieManager cm = new CookieManager(new PersistentCookieStore(), CookiePolicy.ACCEPT_ALL);
			CookieHandler.setDefault(cm);
		}

		InputStream raw = null;

		try {
			
			String params = null;
			String[] parts = null;
					
			// For POST the part after "?" (or an encoded "%3F") becomes the request body and is
			// removed from the URL.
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

			if (urlConnection instanceof HttpURLConnection) {
				connection = (HttpURLConnection) urlConnection;
				// Redirects are followed by hand below, with the same method and headers.
				connection.setInstanceFollowRedirects(false);
				
				if (ref != null) {
					Logger.debug("Referer set to: " + ref, 4);
					urlConnection.setRequestProperty("Referer", ref);
				}

				if (method.equals("POST")) {
					
					connection.setRequestMethod(method);
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					connection.setRequestProperty("Content-Length", Integer.toString(params.getBytes().length) + "");
					connection.setRequestProperty("Content-Language", "en-US");  
					connection.setUseCaches(false);
					connection.setDoInput(true);
					connection.setDoOutput(true);
				
					// The body must be written before any header is read, because reading headers
					// sends the request.
					DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
					wr.writeBytes(params);
					wr.flush();
					wr.close();
					
				}
			} else
				return null;

			// Refresh is checked before Location. Its value looks like "0; url=...", and the part
			// after ";" is taken.
			String newUrl = urlConnection.getHeaderField("Refresh");

			if (newUrl != null && ! newUrl.isEmpty()) {
				
				String newAddress = composeQuery(newUrl.split(";")[1].trim().replaceAll("(?i)url=", ""), null);
				
				Logger.debug("Redirected to (Refresh): " + newAddress, 2);
				return getWebPage(newAddress, method, fileName, ref, ua);
			}

			newUrl = urlConnection.getHeaderField("Location");

			if (newUrl != null && ! newUrl.isEmpty()) {
				
				newUrl = composeQuery(newUrl, null);
				
				Logger.debug("Redirected to (Location): " + newUrl, 2);
				return getWebPage(newUrl, method, fileName, ref, ua);
				
			}

			if (fileName != null  && ! fileName.isEmpty()) {

				// "rw" does not truncate, so writing starts at offset 0 over any existing content.
				RandomAccessFile file = new RandomAccessFile(fileName, "rw");
				file.seek(0);

				raw = urlConnection.getInputStream();

				byte bytes[] = new byte[CHUNK_SIZE];
				int amountRead;
				while ((amountRead = raw.read(bytes)) != -1) {
					file.write(bytes, 0, amountRead);
				}

				file.close();

			} else {

				// Decoded with the platform default charset.
				BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

				char[] buffer;

				int total =0;
				ArrayList<char[]> buffers = new ArrayList<char[]>();
				ArrayList<Integer> buffersDim = new ArrayList<Integer>();
				
				// read may return fewer than CHUNK_SIZE chars, so each buffer is kept with its own
				// count.
				while (true) {
					
					buffer = new char[CHUNK_SIZE];
					
					int count = in.read(buffer, 0, CHUNK_SIZE);
					if (count < 0)
						break;
					
					buffers.add(buffer);
					buffersDim.add(count);
					
					total += count;
					
				}

				in.close();
				
				source = new String(GenericUtils.concatCharArrays(buffers, buffersDim));
				Logger.debug("Total: " + source.length() + " bytes", 4);

			}
			
		} catch (Exception e) {
			Logger.debug("Can't connect to site '" + url + "': " + e.getMessage(), 1);
			return "";
		}

		if (source != null  && source.isEmpty() && (fileName == null || fileName.isEmpty()))
			Logger.warning("Source for page " + url + " was empty");

		source = source.replace("\n", "");
		source = source.replace("\r", "");

		return (fileName == null || fileName.isEmpty()) ? source : fileName;
	}
}
