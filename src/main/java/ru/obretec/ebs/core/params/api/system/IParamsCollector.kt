package ru.obretec.ebs.core.params.api.system

import ru.obretec.ebs.core.params.api.entity.MetaData

/**
 * Reads device and app facts from the system.
 */
interface IParamsCollector {
    fun collectMetaData(): MetaData
    fun getOsVersion(): String
    fun getAppLang(): String
    fun getAppVersion(): String
    fun getAppBuild(): String
    fun getDeviceId(): String = "unknown"
    fun getDeviceName(): String = "unknown"
}
