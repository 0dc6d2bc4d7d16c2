/*
 * Answers IParamsCollector from Android's Build fields, system settings, resources and package
 * manager. collectMetaData takes one snapshot and reuses getOsVersion and getDeviceId for two of
 * its fields. Each call reads the system again, so the date and screen size are current at call
 * time. Blank or missing values become "unknown" in the metadata and device getters, but an empty
 * string in the version getters.
 */
package ru.obretec.ebs.core.params.base.system

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import ru.obretec.ebs.core.params.api.entity.MetaData
import ru.obretec.ebs.core.params.api.system.IParamsCollector
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Reads the device and app facts from Android. What needs a permission or the network (IMEI,
 * addresses, provider, SIM, advertising id, geolocation) is left at MetaData's "unknown".
 */
class ParamsCollector(private val context: Context) : IParamsCollector {

    override fun collectMetaData(): MetaData {
        // Pixels in the current orientation, so one phone can give 1080x2340 in portrait and
        // 2340x1080 turned.
        val metrics = context.resources.displayMetrics
        // Locale.US keeps the date's digits ASCII whatever the device locale; Z writes the zone
        // offset with no colon, e.g. +0300.
        return MetaData(
            timezone = TimeZone.getDefault().id,
            operatingSystem = "Android ${getOsVersion()}",
            screen = "${metrics.widthPixels}x${metrics.heightPixels}",
            dpi = metrics.densityDpi.toString(),
            locale = Locale.getDefault().toString(),
            deviceManufacturer = Build.MANUFACTURER.orEmpty().ifBlank { "unknown" },
            deviceModel = Build.MODEL.orEmpty().ifBlank { "unknown" },
            date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(Date()),
            deviceCPU = Build.SUPPORTED_ABIS.firstOrNull() ?: "unknown",
            deviceId = getDeviceId()
        )
    }

    override fun getOsVersion(): String = Build.VERSION.RELEASE.orEmpty()

    /**
     * Only the language, e.g. ru where collectMetaData's locale field reports ru_RU.
     */
    override fun getAppLang(): String = Locale.getDefault().language

    /** The id Android gives this app on this device. */
    override fun getDeviceId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty().ifBlank { "unknown" }

    override fun getDeviceName(): String =
        "${Build.MANUFACTURER.orEmpty()} ${Build.MODEL.orEmpty()}".trim().ifBlank { "unknown" }

    override fun getAppVersion(): String = packageInfo()?.versionName.orEmpty()

    @Suppress("DEPRECATION")
    override fun getAppBuild(): String = packageInfo()?.versionCode?.toString().orEmpty()

    /**
     * Null makes getAppVersion and getAppBuild return empty strings.
     */
    private fun packageInfo() = try {
        context.packageManager.getPackageInfo(context.packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
