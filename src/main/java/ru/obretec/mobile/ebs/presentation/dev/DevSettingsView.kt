/*
 * Declares the app-info, logcat-file and activity-result calls of the general settings screen;
 * AddToEndSingleStrategy is the default queueing rule, and the generated state class uses other
 * strategies for some methods.
 */
package ru.obretec.mobile.ebs.presentation.dev

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.obretec.ebs.core.api.app.entity.AppInfo
import ru.obretec.mobile.ebs.presentation.base.BaseDevSimpleFileCreatorView

/**
 * Общий настроечный экран приложения
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface DevSettingsView : BaseDevSimpleFileCreatorView {

    fun showAppInfo(appInfo: AppInfo)

    /** Записать logCat в файл */
    fun writeLogCatToDownloadsFile(fileName: String, content: String)

    /** Установить resultCode = RESULT_OK */
    fun setActivityResultOk()
}
