package norsavia.internal;

import com.norsavia.ProxyAuthRequestListener;

/** Hears the device's proxy settings and hands the proxy's credentials on. */
public interface ProxySettingsObserver {
    void cancelCredentialsRequest();

    void setAuthRequestListener(ProxyAuthRequestListener listener);

    void onProxyChanged(String host, int port);

    void setCredentials(String username, String password);
}
