/*
 * Builds one app installation monitor per instance on first use and calls getAntivirus before the
 * monitor is constructed. The volatile field lets later reads skip the lock, and the synchronized
 * create checks the field again so that concurrent first callers share one monitor.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.selfDefense

import android.content.Context

import com.norsavia.antivirus.appmonitor.AppInstallationMonitor

import ru.obretec.mobile.ebs.domain.kaspersky.AntivirusSDK

class SelfDefenseAppInstallationMonitor(
    private val context: Context,
    private val antivirusSDK: AntivirusSDK,
) {
    @Volatile
    private var appInstallationMonitor: AppInstallationMonitor? = null

    @Synchronized
    private fun createMonitor(): AppInstallationMonitor {
        appInstallationMonitor?.let { return it }
        antivirusSDK.getAntivirus()
        return AppInstallationMonitor(context).also { appInstallationMonitor = it }
    }

    fun getAppInstallationMonitor(): AppInstallationMonitor {
        return appInstallationMonitor ?: createMonitor()
    }
}
