/*
 * Holds one build environment's endpoints, hosts, CA and CRL folder names, version numbers and
 * mode flags. Subclasses add the environment and service maps.
 */
package ru.obretec.ebs.core.api.dev

abstract class Flavor(
    val infotecsSerialNumber: String,
    val isDebug: Boolean,
    val appPathUrl: String,
    val appApiUrl: String,
    val appApiGostUrl: String,
    val appApiBaseHost: String,
    val appApi2TlsHost: String,
    val appApi2TlsUrl: String,
    val ebsVerificationApiUrl: String,
    private val ebsVerificationApiHost: String,
    val ebsVerificationAccept: String,
    val caName: String,
    val isStrict: Boolean,
    val isTesting: Boolean,
    val isLogging: Boolean,
    val adapterCrlFolderName: String,
    val crlFolderName: String = "ebs",
    val selfRegApiUrl: String,
    val passportReaderUrl: String,
    val majorVersion: Int,
    val minorVersion: Int,
    val patchVersion: Int,
    val registrationApiUrlMpgu: String
) {
    open val isOverridden: Boolean = false
    /**
     * Starts false and is only read through isForced, which subclasses may override.
     */
    private var forced = false
    open val isForced: Boolean
        get() = forced

    abstract val environmentMap: Map<String, String>
    abstract val serviceMap: Map<String, String>

    /**
     * Has six entries and is built on each read; the verification entry is the host, not the URL.
     */
    val allUrls: List<String>
        get() = listOf(
            appApiUrl,
            appApiGostUrl,
            appApi2TlsUrl,
            ebsVerificationApiHost,
            selfRegApiUrl,
            passportReaderUrl
        )

    /**
     * Only accessor for the private verification host.
     */
    fun getEbsVerificationApiHost(): String {
        return ebsVerificationApiHost

    }
}
