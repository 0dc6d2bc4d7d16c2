/*
 * Lazily creates one EasyScanner from the antivirus SDK and gives that same instance to every
 * later caller. getScanner reads the volatile field without locking and calls the synchronized
 * createScanner only while the field is still null. The initialized flag turns true only after
 * creation succeeds.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.easyScanner

import com.norsavia.antivirus.easyscanner.EasyScanner

import java.util.concurrent.atomic.AtomicBoolean

import ru.obretec.mobile.ebs.domain.kaspersky.AntivirusSDK
import ru.obretec.mobile.ebs.domain.kaspersky.exception.AntivirusSDKException
import ru.obretec.mobile.ebs.domain.kaspersky.exception.EasyScannerException

class EasyScannerAntivirus(private val antivirusSDK: AntivirusSDK) {
    @Volatile
    private var scanner: EasyScanner? = null
    private val initialized = AtomicBoolean()

    @Synchronized
    private fun createScanner(): EasyScanner {
        // Rechecks under the lock, so threads racing on the first call reuse the scanner the
        // winning thread built.
        this.scanner?.let { return it }
        try {
            val scanner = antivirusSDK.getAntivirus().createEasyScanner()
            this.scanner = scanner
            initialized.set(true)
            return scanner
        } catch (e: Exception) {
            // SDK I/O failures are rethrown as that same exception object, and every other failure
            // becomes InitException. The field stays null, so the next getScanner call retries
            // creation.
            if (e is AntivirusSDKException.IOException) {
                throw AntivirusSDKException.IOException
            } else {
                throw EasyScannerException.InitException
            }
        }
    }

    fun getScanner() = scanner ?: createScanner()

    fun getInitialized() = initialized
}
