/*
 * Holds one build environment's fixed connection settings: API and verification URLs and hosts, CA
 * and CRL folder names, timeouts and mode flags. All of them are taken through the constructor and
 * exposed through read-only getters. Subclasses must supply the query parameters and headers and
 * may override isEnabled and isLocal. crlFolderName defaults to "ebs" when a subclass does not
 * pass it.
 */
package ru.obretec.ebs.core.oldcore.api.dev

abstract class Flavor(
    private val infotecsSerialNumber: String,
    private val debug: Boolean,
    private val appPathUrl: String,
    private val appApiUrl: String,
    private val appApiGostUrl: String,
    private val appApiBaseHost: String,
    private val appApi2TlsHost: String,
    private val appApi2TlsUrl: String,
    private val ebsVerificationApiUrl: String,
    private val ebsVerificationApiHost: String,
    private val ebsVerificationAccept: String,
    private val caName: String,
    private val strict: Boolean,
    private val verbose: Boolean,
    private val trusted: Boolean,
    private val adapterCrlFolderName: String,
    private val crlFolderName: String = "ebs",
    private val selfRegApiUrl: String,
    private val passportReaderUrl: String,
    private val connectTimeout: Int,
    private val readTimeout: Int,
    private val writeTimeout: Int,
    private val registrationApiUrlMpgu: String
) {
    fun isVerbose(): Boolean = verbose
    fun isTrusted(): Boolean = trusted
    fun getAdapterCrlFolderName(): String = adapterCrlFolderName
    fun getAppApi2TlsHost(): String = appApi2TlsHost
    fun getAppApi2TlsUrl(): String = appApi2TlsUrl
    fun getAppApiBaseHost(): String = appApiBaseHost
    fun getAppApiGostUrl(): String = appApiGostUrl
    fun getAppApiUrl(): String = appApiUrl
    fun isDebug(): Boolean = debug
    fun getAppPathUrl(): String = appPathUrl
    /**
     * Never reassigned here, so isEnabled returns false unless a subclass overrides it.
     */
    private var enabled = false
    open fun isEnabled(): Boolean = enabled
    fun getCaName(): String = caName
    fun getCrlFolderName(): String = crlFolderName
    /**
     * Returns six entries in a fixed order and mixes full URLs with ebsVerificationApiHost. It
     * leaves out appPathUrl, ebsVerificationApiUrl, appApi2TlsHost, appApiBaseHost and
     * registrationApiUrlMpgu, so code that iterates this list does not see those values.
     */
    fun getUrls(): List<String> {
        return listOf(
            appApiUrl, appApiGostUrl, appApi2TlsUrl, ebsVerificationApiHost,
            selfRegApiUrl, passportReaderUrl
        )
    }

    fun getEbsVerificationAccept(): String = ebsVerificationAccept
    fun getEbsVerificationApiHost(): String = ebsVerificationApiHost
    fun getEbsVerificationApiUrl(): String = ebsVerificationApiUrl
    fun getWriteTimeout(): Int = writeTimeout
    fun getConnectTimeout(): Int = connectTimeout
    fun getReadTimeout(): Int = readTimeout
    fun getInfotecsSerialNumber(): String = infotecsSerialNumber
    fun getPassportReaderUrl(): String = passportReaderUrl
    fun getRegistrationApiUrlMpgu(): String = registrationApiUrlMpgu
    fun getSelfRegApiUrl(): String = selfRegApiUrl
    /**
     * Both maps are per-environment, and the base class does not read either of them itself.
     */
    abstract fun getQueryParams(): Map<String, String>
    abstract fun getHeaders(): Map<String, String>
    /**
     * Like enabled, this is fixed at false, so only an override of isLocal can report true.
     */
    private var local = false
    open fun isLocal(): Boolean = local
    /**
     * Признак строгого режима подключения.
     *
     * @return *true* если строгий режим.
     */
    fun isStrict(): Boolean = strict
}
