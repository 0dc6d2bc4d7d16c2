/*
 * Builds every flavor's server endpoints from one base URL. The abstract class derives each API
 * path and host from that URL, and the four concrete flavors differ only in their debug, testing
 * and logging switches.
 */
package ru.obretec.mobile.ebs.model.entity.app.flavor

import java.net.URI
import ru.obretec.ebs.core.api.dev.Flavor

/**
 * Every server URL of a flavor comes from one setting, the system property [SERVER_URL_PROPERTY],
 * which defaults to this machine's loopback; no address is written per flavor.
 */
abstract class ServerFlavor(
    server: String = serverUrl(),
    isDebug: Boolean,
    isTesting: Boolean,
    isLogging: Boolean
) : Flavor(
    infotecsSerialNumber = "",
    isDebug = isDebug,
    appPathUrl = server,
    appApiUrl = "${server}api/",
    appApiGostUrl = "${server}api/",
    appApiBaseHost = URI(server).host,
    appApi2TlsHost = URI(server).host,
    appApi2TlsUrl = "${server}api/",
    ebsVerificationApiUrl = "${server}ebs/",
    ebsVerificationApiHost = server,
    ebsVerificationAccept = "application/json",
    caName = "",
    isStrict = !isTesting,
    isTesting = isTesting,
    isLogging = isLogging,
    adapterCrlFolderName = "adapter",
    selfRegApiUrl = "${server}selfreg/",
    passportReaderUrl = "${server}passport/",
    majorVersion = 0,
    minorVersion = 0,
    patchVersion = 0,
    registrationApiUrlMpgu = "${server}mpgu/"
) {
    /**
     * Both maps are empty for every flavor shown.
     */
    override val environmentMap: Map<String, String> = emptyMap()
    override val serviceMap: Map<String, String> = emptyMap()

    companion object {
        const val SERVER_URL_PROPERTY = "ebs.server.url"

        fun serverUrl(): String =
            System.getProperty(SERVER_URL_PROPERTY, "http://127.0.0.1:8080/").let { if (it.endsWith("/")) it else "$it/" }
    }
}

class ProdFlavor : ServerFlavor(isDebug = false, isTesting = false, isLogging = false)

class ProdLogFlavor : ServerFlavor(isDebug = false, isTesting = false, isLogging = true)

/**
 * isStrict is set to !isTesting, so the two test flavors run non-strict while both prod flavors
 * run strict.
 */
class TcodGostEnvFlavor : ServerFlavor(isDebug = true, isTesting = true, isLogging = true)

class IntGostEnvFlavor : ServerFlavor(isDebug = true, isTesting = true, isLogging = true)
