/*
 * Drives the general developer settings screen: most methods push a fixed screen onto AppRouter,
 * while the rest use the view state to show app info or file-creation messages, dump logcat, or
 * set an activity result. saveLogCat reads logcat through the runtime-command interactor, builds a
 * timestamped file name when the text arrives, and asks the view to write it. checkSettingsChanged
 * reads the logging flag to decide the screen's result.
 */
package ru.obretec.mobile.ebs.presentation.dev

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import moxy.InjectViewState

import ru.obretec.ebs.core.api.app.interactor.IAppInteractor
import ru.obretec.mobile.ebs.DevScreens
import ru.obretec.mobile.ebs.model.interactor.dev.IDevInteractor
import ru.obretec.mobile.ebs.model.interactor.dev.IDevRuntimeCommandInteractor
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.base.BasePresenter

import timber.log.Timber

/**
 * Перечень настроечных экранов приложения
 */
@InjectViewState
class DevSettingsPresenter(
    private val router: AppRouter,
    private val devInteractor: IDevInteractor,
    private val appInteractor: IAppInteractor,
    private val devRuntimeCommandInteractor: IDevRuntimeCommandInteractor
) : BasePresenter<DevSettingsView>() {

    /**
     * Открыть экран [DevScreens.DevAuthSettingsScreen]
     */
    fun openAuthSettings() {
        // Each open method only forwards to the router; the screen object passed decides what is
        // opened.
        router.navigateTo(DevScreens.DevAuthSettingsScreen)
    }

    /**
     * Открыть экран [DevScreens.DevConsentScreen]
     */
    fun openConsentSettings() {
        router.navigateTo(DevScreens.DevConsentScreen)
    }

    /**
     * Открыть экран [DevScreens.DevMetadataInfoScreen]
     */
    fun openMetadataInfo() {
        router.navigateTo(DevScreens.DevMetadataInfoScreen)
    }

    /**
     * Открыть настройки моментальной регистрации
     */
    fun openSelfRegInfo() {
        router.navigateTo(DevScreens.DevSelfRegInfoScreen)
    }

    /**
     * Открыть экран [DevScreens.DevLifetimeScreen]
     */
    fun openLifetimeScreen() {
        router.navigateTo(DevScreens.DevLifetimeScreen)
    }

    /**
     * Открыть экран [DevScreens.DevErrorScreen]
     */
    fun openErrorScreen() {
        router.navigateTo(DevScreens.DevErrorScreen)
    }

    /**
     * Открыть экран [DevScreens.DevScanPassportSettingsScreen]
     */
    fun openScanPassportSettings() {
        router.navigateTo(DevScreens.DevScanPassportSettingsScreen)
    }

    /**
     * Открыть экран [DevScreens.DevFileManagerSettingsScreen]
     */
    fun openFileManagerSettings() {
        router.navigateTo(DevScreens.DevFileManagerSettingsScreen)
    }

    /**
     * Открыть экран [DevScreens.DevMpSettingsScreen]
     */
    fun openMpSettings() {
        router.navigateTo(DevScreens.DevMpSettingsScreen)
    }

    /**
     * Открыть настройки по СКЗИ
     */
    fun openSkziSettings() {
        router.navigateTo(DevScreens.DevSkziSettingsScreen)
    }

    /**
     * Открыть настройки информации о пользователе
     */
    fun openUserInfoSettings() {
        router.navigateTo(DevScreens.DevUserInfoSettingsScreen)
    }

    /**
     * Открыть экран [DevScreens.DevAntivirusSettingsScreen]
     */
    fun openAntivirusSettings() {
        router.navigateTo(DevScreens.DevAntivirusSettingsScreen)
    }

    /**
     * Показать информацию о приложении
     */
    fun showAppInfo() {
        // App info is fetched synchronously on each call and passed to the view; its
        // AddToEndSingle command keeps it for a re-attached view.
        viewState.showAppInfo(appInteractor.getAppInfo())
    }

    /**
     * Открыть экран [DevScreens.DevNetworkLogScreen]
     */
    fun openNetworkLog() {
        router.navigateTo(DevScreens.DevNetworkLogScreen)
    }

    /**
     * Сохранить logCat
     */
    fun saveLogCat() {
        // The subscription is registered through addDisposable; the emitted string becomes the
        // file content, and the file name is built when the text arrives, not when saveLogCat is
        // called.
        addDisposable(devRuntimeCommandInteractor.readLogCat()
            .subscribe {
                viewState.writeLogCatToDownloadsFile(getLogCatFileName(), it)
            }
        )
    }

    /**
     * Сформировать название файла с логами
     */
    private fun getLogCatFileName(): String {
        // The pattern gives day.month.year_hour.minute.second on a 24-hour clock, so names look
        // like log_cat_dd.MM.yyyy_HH.mm.ss.txt; two saves within the same second get the same
        // name.
        val sdf = SimpleDateFormat("dd.MM.yyyy_HH.mm.ss", Locale.getDefault())
        return "log_cat_${sdf.format(Date())}.txt"
    }

    /**
     * Отобразить сообщение о начале создания файла
     */
    fun showFileCreationStarted() {
        // These three methods only relay to one-execution commands, so each message shows once and
        // is not replayed after the view re-attaches.
        viewState.showCreatingFileStartedMessage()
    }

    /**
     * Отобразить сообщение об окончании создания файла
     */
    fun showFileCreationFinished() {
        viewState.showCreatingFileFinishedMessage()
    }

    /**
     * Отобразить сообщение об ошибке создания файла
     */
    fun showFileCreationError() {
        viewState.showCreatingFileErrorMessage()
    }

    /**
     * Проверка изменения настроек
     */
    fun checkSettingsChanged() {
        // isLoggingEnabled is read twice, once for the log line and once for the check.
        Timber.d(">>> isChangedSettings[${devInteractor.isLoggingEnabled()}]")
        // Only the enabled case sets RESULT_OK; when logging is off nothing is set, leaving
        // whatever result the activity already had.
        if (devInteractor.isLoggingEnabled()) {
            viewState.setActivityResultOk()
        }
    }

    /**
     * Открыть экран [DevScreens.AppFilesSettingsScreen]
     */
    fun openAppFilesSettings() = router.navigateTo(DevScreens.AppFilesSettingsScreen)
}
