/*
 * Starts the third-party antivirus engine once per AntivirusSDK object and hands it to the
 * wrappers. getAntivirus returns the cached engine or runs initializeAntivirus. That sets up the
 * SDK with a private bases directory, activates the license when needed, then initializes the
 * engine with private scan and monitor temp directories. Failures are logged and rethrown as app
 * exceptions. The cache stays empty after a failure, so the next call starts again from the
 * beginning.
 */
package ru.obretec.mobile.ebs.domain.kaspersky

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.norsavia.NorsaVia
import com.norsavia.antivirus.Antivirus
import com.norsavia.antivirus.AntivirusInstance
import com.norsavia.discovery.DiscoveryService
import com.norsavia.license.SdkLicenseNetworkException
import com.norsavia.license.SdkLicenseViolationException
import ru.obretec.ebs.common.network.InternetConnectionException
import ru.obretec.mobile.ebs.domain.kaspersky.exception.AntivirusSDKException
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

open class AntivirusSDK(
    private val context: Context
) {
    /**
     * Volatile so that the unsynchronized read in getAntivirus sees an engine published by another
     * thread. The synchronized initializer checks it again before doing any work.
     */
    @Volatile
    private var antivirus: Antivirus? = null
    /**
     * Set to true only after a full, successful start, and never reset here.
     */
    val initialized = AtomicBoolean()

    open fun getAntivirus(): Antivirus = antivirus ?: initializeAntivirus()

    @Synchronized
    private fun initializeAntivirus(): Antivirus {
        antivirus?.let { return it }
        Timber.d("SDK initialization started")
        val bases = context.getDir("bases", Context.MODE_PRIVATE)
        val newAntivirus: Antivirus?
        try {
            NorsaVia.initSdk(context, bases, getNativeLibraryDir(this))
            val license = NorsaVia.getLicense()
            // Activate the license unless it is valid or needs a client user id
            if (!license.isValid && !license.isClientUserIDRequired) {
                license.activate(null)
            }
        } catch (e: Exception) {
            Timber.e(e)
            // A license network failure becomes InternetConnectionException, so callers can treat
            // it as a connectivity problem. Any other failure here becomes InitException.
            throw if (e is SdkLicenseNetworkException) {
                InternetConnectionException()
            } else {
                AntivirusSDKException.InitException
            }
        }
        DiscoveryService.getDiscovery().setListener {
            logSegmentChanged(it)
        }
        newAntivirus = AntivirusInstance.getInstance()
        val scanTmpDir = context.getDir("scan_tmp", Context.MODE_PRIVATE)
        val monitorTmpDir = context.getDir("monitor_tmp", Context.MODE_PRIVATE)
        // IOException maps to its own app exception. License violations and every other exception
        // map to InitException.
        try {
            newAntivirus.initAntivirus(context, scanTmpDir.absolutePath, monitorTmpDir.absolutePath)
        } catch (e: IOException) {
            Timber.e(e)
            throw AntivirusSDKException.IOException
        } catch (e: SdkLicenseViolationException) {
            Timber.e(e)
            throw AntivirusSDKException.InitException
        } catch (e: Exception) {
            Timber.e(e)
            throw AntivirusSDKException.InitException
        }
        Timber.d("SDK initialized")
        antivirus = newAntivirus
        initialized.set(true)
        return newAntivirus
    }

    companion object {
        /**
         * Throws RuntimeException if the app's own package is not found. Returns null when no
         * ApplicationInfo comes back, and that null is passed to initSdk as it is.
         */
        private fun getNativeLibraryDir(sdk: AntivirusSDK): String? {
            val packageName = sdk.context.packageName
            val packageManager = sdk.context.packageManager
            var applicationInfo: ApplicationInfo? = null
            try {
                val info = packageManager.getPackageInfo(packageName, 0)
                applicationInfo = info.applicationInfo
            } catch (e: PackageManager.NameNotFoundException) {
                throw RuntimeException(e)
            }
            return applicationInfo?.nativeLibraryDir
        }

        private fun logSegmentChanged(s: String?) {
            Timber.d("onSegmentChanged: $s")
        }
    }
}
