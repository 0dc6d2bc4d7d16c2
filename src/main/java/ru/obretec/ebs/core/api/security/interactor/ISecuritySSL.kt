/*
 * Supplies the TLS parts an OkHttp client needs: a connection spec, a trust manager and a socket
 * factory.
 */
package ru.obretec.ebs.core.api.security.interactor

import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.ConnectionSpec

interface ISecuritySSL {
    val connectionSpec: ConnectionSpec

    /**
     * Java callers must handle the KeyStoreException and NoSuchAlgorithmException declared on this
     * getter.
     */
    @get:Throws(KeyStoreException::class, NoSuchAlgorithmException::class)
    val trustManager: X509TrustManager

    val socketFactory: SSLSocketFactory
}
