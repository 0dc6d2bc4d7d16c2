/*
 * Implements HttpClient on top of a DefaultHttpClient, and sends each request to a host that
 * HostResolver picks in place of the request's own host. Each execute overload rejects null
 * arguments, maps its target through mapRequest or mapHost, and passes the mapped HttpHost with
 * the untouched request to the wrapped client. Each mapping records the resolved host against the
 * original host name in a shared concurrent map, which getHostMap exposes. Resolution also takes
 * the client's default proxy parameter into account, and throws IOException when no host is
 * selected.
 */
package com.norsavia.secureconnection;

import com.dorrarex.components.utils.annotations.PublicAPI;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.util.List;
import java.util.Map;

import norsavia.internal.HostResolver;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

/**
 * HTTP client that resolves the target host of each request before passing the request to the
 * wrapped {@link DefaultHttpClient}.
 */
@Deprecated
@PublicAPI
public final class SecureHttpClient implements HttpClient {

	/**
	 * The wrapped client performs every request. getConnectionManager and getParams return its own
	 * objects, so settings changed through them apply to all later requests.
	 */
	private DefaultHttpClient httpClient;

	private HostResolver proxyResolver;

	/**
	 * Set true by the constructor and passed to HostResolver.resolve on every lookup.
	 */
	private boolean useSecureRoute;

	/**
	 * Maps each resolved host to the original host name of the request.
	 */
	private Map hostMap;

	/**
	 * Set to Direct by the constructor and passed to selectHost on every lookup.
	 */
	private ConnectionMode connectionMode;

	/** A client on the secure route: only hosts whose DNS answers the check trusts are reached. */
	public SecureHttpClient() {
		this.httpClient = new DefaultHttpClient();
		this.proxyResolver = new HostResolver();
		this.useSecureRoute = true;
		// A concurrent map, so requests running on different threads can write entries at the same
		// time without corrupting it.
		this.hostMap = new java.util.concurrent.ConcurrentHashMap();
		this.connectionMode = ConnectionMode.Direct;
	}

	@Override
	public HttpResponse execute(HttpUriRequest request) throws IOException {

		checkNotNull(request, "HttpUriRequest");
		// The wrapped client gets the resolved host as its target and the original request
		// unchanged, so only the connection endpoint differs.
		return this.httpClient.execute(this.mapRequest(request), request);
	}

	@Override
	public HttpResponse execute(HttpHost target, HttpRequest request) throws IOException {

		checkNotNull(target, "HttpHost");
		checkNotNull(request, "HttpRequest");
		// For an explicit target, the port and scheme are kept and only the host name is swapped
		// for the resolved one.
		return this.httpClient.execute(this.mapHost(target), request);
	}

	@Override
	public HttpResponse execute(HttpUriRequest request, HttpContext context) throws IOException {

		checkNotNull(request, "HttpUriRequest");
		checkNotNull(context, "HttpContext");
		return this.httpClient.execute(this.mapRequest(request), request, context);
	}

	@Override
	public HttpResponse execute(HttpHost target, HttpRequest request, HttpContext context) throws IOException {

		checkNotNull(target, "HttpHost");
		checkNotNull(request, "HttpRequest");
		checkNotNull(context, "HttpContext");
		return this.httpClient.execute(this.mapHost(target), request, context);
	}

	@Override
	public <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> responseHandler) throws IOException {

		checkNotNull(request, "HttpUriRequest");
		checkNotNull(responseHandler, "ResponseHandler");
		return this.httpClient.execute(this.mapRequest(request), request, responseHandler);
	}

	@Override
	public <T> T execute(HttpHost target, HttpRequest request, ResponseHandler<? extends T> responseHandler) throws IOException {

		checkNotNull(target, "HttpHost");
		checkNotNull(request, "HttpRequest");
		checkNotNull(responseHandler, "ResponseHandler");
		return this.httpClient.execute(this.mapHost(target), request, responseHandler);
	}

	@Override
	public <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> responseHandler, HttpContext context) throws IOException {

		checkNotNull(request, "HttpUriRequest");
		checkNotNull(responseHandler, "ResponseHandler");
		checkNotNull(context, "HttpContext");
		return this.httpClient.execute(this.mapRequest(request), request, responseHandler, context);
	}

	@Override
	public <T> T execute(HttpHost target, HttpRequest request, ResponseHandler<? extends T> responseHandler, HttpContext context) throws IOException {

		checkNotNull(target, "HttpHost");
		checkNotNull(request, "HttpRequest");
		checkNotNull(responseHandler, "ResponseHandler");
		checkNotNull(context, "HttpContext");
		return this.httpClient.execute(this.mapHost(target), request, responseHandler, context);
	}

	@Override
	public ClientConnectionManager getConnectionManager() {

		return httpClient.getConnectionManager();
	}

	@Override
	public HttpParams getParams() {

		return httpClient.getParams();
	}

	private HttpHost mapRequest(HttpUriRequest request) throws IOException {

		URI uri = request.getURI();
		String resolvedHost = resolveUri(uri);
		String host = uri.getHost();
		// Entries are keyed by the resolved host, so two original hosts resolving to the same host
		// leave only the later name.
		hostMap.put(resolvedHost, host);
		// uri.getPort() is -1 when the URI has no port, which HttpHost treats as the scheme's
		// default port.
		return new HttpHost(resolvedHost, uri.getPort(), uri.getScheme());
	}

	private HttpHost mapHost(HttpHost host) throws IOException {

		URI uri = URI.create(host.toURI());
		String resolvedHost = resolveUri(uri);
		hostMap.put(resolvedHost, host.getHostName());
		return new HttpHost(resolvedHost, host.getPort(), host.getSchemeName());
	}

	private static void checkNotNull(Object reference, String name) {

		if (reference == null) {
			// A null argument raises IllegalStateException naming its type, for example "HttpHost
			// can't be null".
			throw new IllegalStateException(name + " can't be null");
		}
	}

	private String resolveUri(URI uri) throws IOException {

		String url = uri.toString();

		List<String> ipList = null;
		String resolvedHost = null;

		// checkState runs before the lookup and again before returning. If it throws, the caller
		// never reaches its hostMap write.
		HostResolver.checkState();

		// The resolver receives the scheme, the full URI text and useSecureRoute, and returns the
		// candidate list that selectHost chooses from.
		ipList = proxyResolver.resolve(uri.getScheme(), uri.toString(), useSecureRoute);

		Object proxyObj = this.httpClient.getParams().getParameter(ConnRoutePNames.DEFAULT_PROXY);
		Proxy proxy = null;

		// Only an HttpHost proxy parameter is used; any other value, or none, leaves proxy null.
		if (proxyObj instanceof HttpHost) {

			HttpHost proxyHost = (HttpHost) proxyObj;
			// The port goes through the scheme registry, so a proxy given without a port (-1) gets
			// its scheme's default port; an unregistered proxy scheme makes getScheme throw.
			int proxyPort = this.httpClient.getConnectionManager().getSchemeRegistry().getScheme(proxyHost).resolvePort(proxyHost.getPort());
			proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost.getHostName(), proxyPort));
		}

		// The raw URI port is passed on, so it is -1 when the URI names no port.
		int port = uri.getPort();

		resolvedHost = HostResolver.selectHost(ipList, port, connectionMode, proxy);

		// When no candidate can be selected, the whole execute fails with an IOException that
		// carries the full URI.
		if (resolvedHost == null) {
			throw new IOException("Failed to connect to URI: " + uri.toString());
		}

		HostResolver.checkState();
		return resolvedHost;
	}

	public static Map getHostMap(SecureHttpClient client) {

	    // Returns the live map rather than a copy, so the caller also sees entries added later by
	    // any request.
	    return client.hostMap;
	}
}
