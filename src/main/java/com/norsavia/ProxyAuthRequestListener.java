package com.norsavia;

/** Asked for proxy credentials when a proxy requires them. */
public interface ProxyAuthRequestListener {
    void onAuthRequested();
}
