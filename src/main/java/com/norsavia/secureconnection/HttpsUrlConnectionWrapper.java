/*
 * Wraps an HttpsURLConnection and forwards its calls to it, while presenting one host name in
 * place of another. getURL, toString, and the "location" and "content-location" header values have
 * each occurrence of originalHost replaced by replacementHost. Those header values are rewritten
 * whether read by name, by position or through getHeaderFields. Requests, body streams,
 * certificates and all other headers pass through unchanged. The superclass is built from the
 * delegate's URL only to satisfy its constructor; the overridden methods read from the delegate
 * instead.
 */
package com.norsavia.secureconnection;

import android.annotation.SuppressLint;

import com.dorrarex.components.utils.annotations.NotObfuscated;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.security.Permission;
import java.security.Principal;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

@NotObfuscated
final class HttpsUrlConnectionWrapper extends HttpsURLConnection {

	/**
	 * Lower-case names only, matched with equals and so case-sensitive: a lookup by "Location" or
	 * a map key "Location" is not rewritten.
	 */
	private static final List<String> rewrittenHeaderNames = Arrays.asList("location", "content-location");

	private final HttpsURLConnection delegate;
	/**
	 * Replacement is plain text substitution, not limited to the host part. For example, with
	 * originalHost "h1" and replacementHost "h2", the path "/h1x" also becomes "/h2x".
	 */
	private final String replacementHost;
	private final String originalHost;

	public HttpsUrlConnectionWrapper(HttpsURLConnection delegate, final String replacementHost, final String originalHost) {
		// The superclass receives the delegate's unrewritten URL, while the overridden getURL
		// rebuilds its answer from the delegate on every call.
		super(delegate.getURL());
		this.delegate = delegate;
		this.replacementHost = replacementHost;
		this.originalHost = originalHost;
	}

	@Override
	public void addRequestProperty(String field, String newValue) {

		delegate.addRequestProperty(field, newValue);
	}

	@Override
	public void connect() throws IOException {

		// Connecting goes through the delegate, so the network endpoint is the delegate's own URL;
		// the rewrite affects only what this wrapper reports.
		delegate.connect();
	}

	@Override
	public void disconnect() {

		delegate.disconnect();
	}

	@Override
	public boolean getAllowUserInteraction() {

		return delegate.getAllowUserInteraction();
	}

	@Override
	public String getCipherSuite() {

		return delegate.getCipherSuite();
	}

	@Override
	public int getConnectTimeout() {

		return delegate.getConnectTimeout();
	}

	@Override
	public Object getContent() throws IOException {

		return delegate.getContent();
	}

	@Override
	public String getContentEncoding() {

		return delegate.getContentEncoding();
	}

	@Override
	public int getContentLength() {

		return delegate.getContentLength();
	}

	@Override
	public String getContentType() {

		return delegate.getContentType();
	}

	@Override
    public boolean getDefaultUseCaches() {

		return delegate.getDefaultUseCaches();
	}

	@Override
	public boolean getDoInput() {

		return delegate.getDoInput();
	}

	@Override
	public boolean getDoOutput() {

		return delegate.getDoOutput();
	}

	@Override
	public InputStream getErrorStream() {

		return delegate.getErrorStream();
	}

	@Override
	public long getHeaderFieldDate(String field, long defaultValue) {

		return delegate.getHeaderFieldDate(field, defaultValue);
	}

	@Override
	public int getHeaderFieldInt(String field, int defaultValue) {

		return delegate.getHeaderFieldInt(field, defaultValue);
	}

	@Override
	public String getHeaderField(int pos) {

		// The value at pos itself (a repeated header has several), rewritten as reads by name are.
		String headerValue = delegate.getHeaderField(pos);
		// A null key, or a null value, is returned as the delegate gave it; contains(null) is
		// false, so a null key never triggers a rewrite.
		if (headerValue != null && rewrittenHeaderNames.contains(delegate.getHeaderFieldKey(pos))) {
			return headerValue.replace(originalHost, replacementHost);
		}
		return headerValue;
	}

	@Override
	public String getHeaderFieldKey(int posn) {

		return delegate.getHeaderFieldKey(posn);
	}

	@Override
	public Map<String, List<String>> getHeaderFields() {

		// Each matching header gets a new list with every value rewritten. For example, with
		// originalHost "h1" and replacementHost "h2", the value "h1/path" becomes "h2/path".
		// A copy: the connection's own map can't be changed.
		Map<String, List<String>> headers = new java.util.HashMap<>(delegate.getHeaderFields());
		for (String headerName : rewrittenHeaderNames) {
			// Keys are matched exactly; a header stored under another case keeps its original
			// values in the returned map.
			if (headers.containsKey(headerName)) {
				List<String> headerValues = headers.get(headerName);
				List<String> replacementHeaderValues = new ArrayList<String>();
				for (String headerValue : headerValues) {
					String replacementValue = headerValue.replace(originalHost, replacementHost);
					replacementHeaderValues.add(replacementValue);
				}
				headers.put(headerName, replacementHeaderValues);
			}
		}
		// The returned HashMap can be changed without touching the delegate's map, but headers
		// that were not rewritten still share the delegate's value lists.
		return headers;
	}

	@Override
	public String getHeaderField(String name) {

		String headerValue = delegate.getHeaderField(name);
		// The name the caller passes is compared exactly, so only "location" or "content-location"
		// spelled this way is rewritten; a missing header returns null.
		if (headerValue != null && rewrittenHeaderNames.contains(name)) {
			return headerValue.replace(originalHost, replacementHost);
		} else {
			return headerValue;
		}
	}

	@Override
	public HostnameVerifier getHostnameVerifier() {

		return delegate.getHostnameVerifier();
	}

	@Override
	public long getIfModifiedSince() {

		return delegate.getIfModifiedSince();
	}

	@Override
	public InputStream getInputStream() throws IOException {

		// Body bytes come straight from the delegate; host names inside the body are not
		// rewritten.
		return delegate.getInputStream();
	}

	@Override
	public boolean getInstanceFollowRedirects() {

		return delegate.getInstanceFollowRedirects();
	}

	@Override
	public long getLastModified() {

		return delegate.getLastModified();
	}

	@Override
	public Certificate[] getLocalCertificates() {

		return delegate.getLocalCertificates();
	}

	@Override
	public Principal getLocalPrincipal() {

		return delegate.getLocalPrincipal();
	}

	@Override
	public OutputStream getOutputStream() throws IOException {

		return delegate.getOutputStream();
	}

	@Override
	public Principal getPeerPrincipal() throws SSLPeerUnverifiedException {

		// The peer principal and the certificates below are the delegate's, unaffected by the host
		// rewrite.
		return delegate.getPeerPrincipal();
	}

	@Override
	public Permission getPermission() throws IOException {

		return delegate.getPermission();
	}

	@Override
	public int getReadTimeout() {

		return delegate.getReadTimeout();
	}

	@Override
	public String getRequestMethod() {

		return delegate.getRequestMethod();
	}

	@Override
	public Map<String, List<String>> getRequestProperties() {

		return delegate.getRequestProperties();
	}

	@Override
	public String getRequestProperty(String field) {

		return delegate.getRequestProperty(field);
	}

	@Override
	public int getResponseCode() throws IOException {

		return delegate.getResponseCode();
	}

	@Override
	public String getResponseMessage() throws IOException {

		return delegate.getResponseMessage();
	}

	@Override
	public SSLSocketFactory getSSLSocketFactory() {

		return delegate.getSSLSocketFactory();
	}

	@Override
	public Certificate[] getServerCertificates() throws SSLPeerUnverifiedException {

		return delegate.getServerCertificates();
	}

	@Override
    public URL getURL() {

		final String originalUrl = delegate.getURL().toString();
		final String modifiedUrl = originalUrl.replace(originalHost, replacementHost);

		try {

			return new URL(modifiedUrl);

		} catch (MalformedURLException e) {

			return delegate.getURL();
		}
	}

	@Override
	public boolean getUseCaches() {

		return delegate.getUseCaches();
	}

	@Override
	public void setAllowUserInteraction(boolean newValue) {

		delegate.setAllowUserInteraction(newValue);
	}

	@Override
	public void setChunkedStreamingMode(int chunkLength) {

		delegate.setChunkedStreamingMode(chunkLength);
	}

	@Override
	public void setConnectTimeout(int timeoutMillis) {

		delegate.setConnectTimeout(timeoutMillis);
	}

	@Override
    public void setDefaultUseCaches(boolean newValue) {

		delegate.setDefaultUseCaches(newValue);
	}

	@Override
	public void setDoInput(boolean newValue) {

		delegate.setDoInput(newValue);
	}

	@Override
	public void setDoOutput(boolean newValue) {

		delegate.setDoOutput(newValue);
	}

	@Override
	public void setFixedLengthStreamingMode(int contentLength) {

		// The int length is widened and passed to the long overload, so both overloads end at the
		// delegate's long method.
		setFixedLengthStreamingMode((long) contentLength);
	}

	@Override
	@SuppressLint("NewApi")
	public void setFixedLengthStreamingMode(long contentLength) {

		delegate.setFixedLengthStreamingMode(contentLength);
	}

	@Override
	public void setHostnameVerifier(HostnameVerifier v) {

		delegate.setHostnameVerifier(v);
	}

	@Override
	public void setIfModifiedSince(long newValue) {

		delegate.setIfModifiedSince(newValue);
	}

	@Override
	public void setInstanceFollowRedirects(boolean followRedirects) {

		delegate.setInstanceFollowRedirects(followRedirects);
	}

	@Override
	public void setReadTimeout(int timeoutMillis) {

		delegate.setReadTimeout(timeoutMillis);
	}

	@Override
	public void setRequestMethod(String method) throws ProtocolException {

		delegate.setRequestMethod(method);
	}

	@Override
	public void setRequestProperty(String field, String newValue) {

		// Request headers are set on the delegate as given; no host rewrite is applied in the
		// outgoing direction.
		delegate.setRequestProperty(field, newValue);
	}

	@Override
	public void setSSLSocketFactory(SSLSocketFactory sf) {

		delegate.setSSLSocketFactory(sf);
	}

	@Override
	public void setUseCaches(boolean newValue) {

		delegate.setUseCaches(newValue);
	}

	@Override
	public String toString() {

		// Uses getURL, so the result shows the replacement host, prefixed by the delegate's class
		// name and a colon.
		return delegate.getClass().getName() + ":" + getURL().toString();
	}

	@Override
	public boolean usingProxy() {

		return delegate.usingProxy();
	}

	@Override
	public Object getContent(Class[] classes) throws IOException {

		// The class array is forwarded unchanged, and the delegate decides which content type to
		// return.
		return delegate.getContent(classes);
	}
}
