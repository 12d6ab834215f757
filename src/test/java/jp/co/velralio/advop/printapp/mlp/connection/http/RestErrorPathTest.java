/*
 * Runs a local HTTP server that answers every request with 404 and a JSON error body, then calls
 * ServletConnectionUtils.getResponesForSmartDoc against it and checks the exception's status, its
 * error map and the URI the server received.
 */
package jp.co.velralio.advop.printapp.mlp.connection.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import jp.co.velralio.advop.printapp.mlp.connection.ConnectionBean;
import jp.co.velralio.advop.printapp.mlp.connection.ServerInfo;
import jp.co.velralio.advop.smartprtstoredjob.CHDHManager;
import jp.co.velralio.advop.smartprtstoredjob.servlet.ServletConnectionUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * A non-200 REST answer reaches the caller as PrintResponseException with the HTTP status and the
 * error keys the UI switches on.
 */
@RunWith(RobolectricTestRunner.class)
public class RestErrorPathTest {
	private HttpServer server;
	private String requestUri;

	@Before
	public void setUp() throws IOException {
		// Port 0 lets the system pick a free port; the test reads it back from getAddress() when
		// building the ServerInfo.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				// Recorded so the test can check how the query parameter was joined to the URL.
				requestUri = exchange.getRequestURI().toString();
				byte[] body = "{\"errors\":[{\"message_id\":\"error.path_no_exist\",\"message\":\"no file\"}]}"
						.getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type", "application/json");
				exchange.sendResponseHeaders(404, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	@Test
	public void errorBodyBecomesPrintResponseException() throws Exception {
		assertTrue(CHDHManager.initialize(RuntimeEnvironment.getApplication().getAssets()));
		ServerInfo serverInfo = new ServerInfo(0, "127.0.0.1",
				String.valueOf(server.getAddress().getPort()), "", "", false);
		ConnectionBean bean = new ConnectionBean(
				serverInfo.getURL() + "/rws/service/printer/storage/files?operationType=files", 3000, 0, 3000);
		try {
			ServletConnectionUtils.getResponesForSmartDoc(bean, "userIdNumber=1", "pwd");
			fail("no exception");
		} catch (PrintResponseException e) {
			// "userIdNumber=1" is joined to the existing query with "&", giving
			// operationType=files&userIdNumber=1.
			assertEquals("/rws/service/printer/storage/files?operationType=files&userIdNumber=1", requestUri);
			assertEquals(404, e.getStatusCode());
			assertTrue(e.hasErrors());
			// The body's message_id is the map key and its message the value.
			assertEquals("no file", e.getErrors().get("error.path_no_exist"));
		}
	}
}
