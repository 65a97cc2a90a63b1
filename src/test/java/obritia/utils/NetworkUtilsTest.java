/*
 * Runs NetworkUtils against a local HttpServer whose paths script redirects, Refresh headers and
 * cookies, and records the headers and body of the last request. user.home points at a temporary
 * folder so persisted cookies go there. setUp and tearDown swap in and restore the home folder and
 * the default CookieHandler for each test.
 */
package obritia.utils;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import junit.framework.TestCase;
import obritia.web.PersistentCookieStore;

import java.io.File;
import java.net.CookieHandler;
import java.net.HttpCookie;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.nio.file.Files;
import java.util.Arrays;

public class NetworkUtilsTest extends TestCase {

	private HttpServer server;
	private String base, home, body;
	private File dir;
	private Headers hdr;

	protected void setUp() throws Exception {
		dir = Files.createTempDirectory("nu").toFile();
		home = System.getProperty("user.home");
		// The cookie store file is written under user.home, so this keeps it in the temporary
		// folder.
		System.setProperty("user.home", dir.getPath());
		// Clearing the default handler stops cookies from one test leaking into the next.
		CookieHandler.setDefault(null);
		// Port 0 lets the system pick a free port; base is built from the port actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		server.createContext("/", x -> {
			String p = x.getRequestURI().getPath();
			hdr = x.getRequestHeaders();
			body = x.getRequestMethod() + new String(x.getRequestBody().readAllBytes());
			int code = 200;
			// /l redirects with an absolute URL, /s with a relative one, /o to itself, and /x to a
			// host that can't resolve.
			String to = p.equals("/l") ? base + "p" : p.equals("/s") ? "p" : p.equals("/o") ? base + "o" : p.equals("/x") ? "http://x.invalid/p" : null;
			if (to != null) {
				x.getResponseHeaders().add("Location", to);
				code = 302;
			}
			if (p.equals("/r"))
				x.getResponseHeaders().add("Refresh", "0; url=" + base + "p");
			if (p.equals("/f"))
				x.getResponseHeaders().add("Refresh", "5");
			if (p.equals("/c"))
				x.getResponseHeaders().add("Set-Cookie", "k=v; Max-Age=999");
			// The body is "a", CRLF, then the path; getWebPage returns it as "a/p", with the line
			// break removed.
			byte[] b = ("a\r\n" + p).getBytes();
			x.sendResponseHeaders(code, b.length);
			x.getResponseBody().write(b);
			x.close();
		});
		server.start();
	}

	protected void tearDown() {
		server.stop(0);
		CookieHandler.setDefault(null);
		System.setProperty("user.home", home);
		for (File f : dir.listFiles())
			f.delete();
		dir.delete();
	}

	public void testGet() {
		assertEquals("a/p", NetworkUtils.getWebPage(base + "p"));
		assertEquals("a/p", NetworkUtils.getWebPage(base + "p", "GET", null, "R", "U"));
		assertEquals("R", hdr.getFirst("Referer"));
		assertEquals("U", hdr.getFirst("User-Agent"));
	}

	public void testPost() {
		assertEquals("a/p", NetworkUtils.getWebPage(base + "p?x=1&y=2", "POST"));
		assertEquals("POSTx=1&y=2", body);
		// POST with no query string gives null instead of a page.
		assertNull(NetworkUtils.getWebPage(base + "p", "POST"));
	}

	public void testRedirects() {
		assertEquals("a/p", NetworkUtils.getWebPage(base + "l"));
		assertEquals("a/p", NetworkUtils.getWebPage(base + "r"));
		assertEquals("a/f", NetworkUtils.getWebPage(base + "f"));
		assertEquals("a/p", NetworkUtils.getWebPage(base + "s"));
		// A redirect back to the same URL ends with an empty string.
		assertEquals("", NetworkUtils.getWebPage(base + "o"));
		// The proxy is the test server itself, so the request for the unresolvable host is
		// answered with the redirect to /p.
		assertEquals("a/p", NetworkUtils.getWebPage(base + "x", "GET", null, null, null, new Proxy(Proxy.Type.HTTP, server.getAddress())));
		// After the POST is redirected, the last request still carried the body x=1.
		assertEquals("a/p", NetworkUtils.getWebPage(base + "l?x=1", "POST"));
		assertEquals("POSTx=1", body);
	}

	public void testDownload() throws Exception {
		String f = new File(dir, "d").getPath();
		Files.writeString(new File(f).toPath(), "longer old content");
		// With a file path given, the page is saved there and the path is returned.
		assertEquals(f, NetworkUtils.getWebPage(base + "p", "GET", f, null, null));
		// The old, longer content is fully replaced, and the saved file keeps the CRLF.
		assertEquals("a\r\n/p", Files.readString(new File(f).toPath()));
	}

	public void testCookies() {
		NetworkUtils.getWebPage(base + "c");
		NetworkUtils.getWebPage(base + "p");
		HttpCookie c = new PersistentCookieStore().getCookies().get(0);
		// The stored cookie gains the request's path and domain.
		assertEquals("k=\"v\";$Path=\"/\";$Domain=\"127.0.0.1\"", c.toString());
		assertTrue(hdr.getFirst("Cookie").endsWith(c.toString()));
		// Max-Age counts down from 999, so a slightly lower value shows it was stored as a
		// lifetime.
		assertTrue(c.getMaxAge() > 990 && c.getMaxAge() <= 999);
	}

	public void testExpiredCookieNotReadBack() throws Exception {
		long now = System.currentTimeMillis();
		// Tab-separated cookie lines in the store file; "old" expired a second ago and "new" lasts
		// another minute.
		Files.write(new File(dir, PersistentCookieStore.FILE_NAME).toPath(), Arrays.asList(
				base + "\t" + (now - 1000) + "\t0\tfalse\tfalse\t127.0.0.1\t/\told\t1",
				base + "\t" + (now + 60000) + "\t0\tfalse\tfalse\t127.0.0.1\t/\tnew\t2"));
		assertEquals("[new=2]", new PersistentCookieStore().getCookies().toString());
	}

	public void testNoServer() {
		server.stop(0);
		// An unreachable server gives an empty string, not an exception.
		assertEquals("", NetworkUtils.getWebPage(base + "p"));
	}

	public void testQueryAndProxy() {
		// Spaces in the path and in the query are encoded as %20.
		assertEquals("http://h/a%20b?x=1%202", NetworkUtils.composeQuery("http://h/a b", "x=1 2"));
		assertEquals("http://h/a", NetworkUtils.composeQuery("http://h/a", ""));
		assertEquals("https://h/a%20b", NetworkUtils.composeQuery("https://h/a b", null));
		// decomposeQuery splits at "?" and gives one element when there is no query.
		assertEquals("[h/a, x=1]", Arrays.toString(NetworkUtils.decomposeQuery("h/a?x=1")));
		assertEquals(1, NetworkUtils.decomposeQuery("h/a").length);
		try {
			NetworkUtils.setSystemProxy("p", "81");
			assertEquals("p:81", NetworkUtils.getSystemProxy());
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
		// With both properties cleared, the host and port both print as null.
		assertEquals("null:null", NetworkUtils.getSystemProxy());
	}
}
