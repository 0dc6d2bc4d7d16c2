package norsavia.core;

import com.dorrarex.components.urlchecker.UrlInfo;
import com.dorrarex.components.urlchecker.UrlVerdict;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the native URL checker and its reputation cloud: a URL is dangerous when it holds
 * the bytes of a signature record the engine has loaded; a URL that does not parse is an error.
 */
public final class UrlCloud {
    private UrlCloud() {
    }

    public static UrlInfo check(long handle, String url, int client, int timeoutMillis) throws IOException {
        try {
            if (new URI(url).getHost() == null) {
                throw new IOException("No host in " + url);
            }
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        String threat = UdsEngine.getInstance().threatIn(url.getBytes(StandardCharsets.UTF_8));
        return new UrlInfo(url, threat == null ? UrlVerdict.Good : UrlVerdict.Dangerous, threat);
    }
}
