/*
 * Starts a loopback HTTP server that echoes the Host header it receives, then sends a GET through
 * the secure client. Three things are checked: the Host header still names localhost, the client's
 * host map links the loopback address back to that name, and a null request is refused.
 */
package com.norsavia.secureconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.norsavia.SdkStart;
import com.norsavia.antivirus.impl.AvObjectScanner;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The secure client reaches a host at an address the DNS check trusts, and remembers its name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SecureHttpClientTest {
    @Test
    public void requestGoesToATrustedAddressOfTheHost() throws Exception {
        // Runs before the client is created and its result is discarded, so only its side effect
        // matters here.
        SdkStart.scanner(AvObjectScanner.ScannerType.OnDemand);
        // Port 0 lets the system pick a free port, which is read back later through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/hello", exchange -> {
            // The reply body echoes the Host header, so the assert can tell whether the request
            // carried the host name or a bare address.
            byte[] body = ("host " + exchange.getRequestHeaders().getFirst("Host")).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            SecureHttpClient client = new SecureHttpClient();
            String url = "http://localhost:" + server.getAddress().getPort() + "/hello";

            String body = EntityUtils.toString(client.execute(new HttpGet(url)).getEntity());

            assertEquals("host localhost:" + server.getAddress().getPort(), body);
            String address = InetAddress.getLoopbackAddress().getHostAddress();
            // The map is keyed by numeric address and valued by host name, so the loopback address
            // must map back to localhost.
            assertEquals("localhost", SecureHttpClient.getHostMap(client).get(address));
            // A null request is expected to fail with IllegalStateException, not with a
            // NullPointerException.
            assertThrows(IllegalStateException.class, () -> client.execute((HttpGet) null));
        } finally {
            server.stop(0);
        }
    }
}
