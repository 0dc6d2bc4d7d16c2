/*
 * First screen of the developer menu: most buttons ask DevSettingsPresenter to open further
 * settings screens, a text panel shows the app's version, flavor and debug flags, and two buttons
 * start a logcat save. The logcat file is written through createFile from
 * BaseDevSimpleFileCreatorFragment. Its start, success and failure callbacks go to the presenter,
 * which decides which toast the showCreating…Message methods show. Leaving goes through
 * finishInternal, which lets the presenter check for changed settings before the activity
 * finishes. setActivityResultOk marks the activity's result as OK.
 */
package ru.obretec.mobile.ebs.ui.dev

import android.app.Activity
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.api.app.entity.AppInfo
import ru.obretec.ebs.core.ui.base.BaseCoreFragment
import ru.obretec.mobile.ebs.databinding.FragmentDevSettingsBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.presentation.dev.DevSettingsPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevSettingsView
import ru.obretec.mobile.ebs.ui.base.BaseDevSimpleFileCreatorFragment

class DevSettingsFragment : BaseDevSimpleFileCreatorFragment(), DevSettingsView {

    companion object {
        fun create(): DevSettingsFragment = DevSettingsFragment()
    }

    @InjectPresenter
    lateinit var presenter: DevSettingsPresenter

    private val viewBinding: FragmentDevSettingsBinding by viewBinding(FragmentDevSettingsBinding::bind)

    /**
     * Moxy builds the presenter through the dev DI component.
     */
    @ProvidePresenter
    fun createPresenter(): DevSettingsPresenter =
        appComponent().componentManager().devComponent().devSettingsPresenter()

    /**
     * Closes the menu from its first screen (DevActivity's back).
     */
    fun finishInternal() {
        // This runs before finish so the presenter can react, for example through
        // setActivityResultOk, while the activity is still open; a result set after finish() would
        // not reach the caller.
        presenter.checkSettingsChanged()
        // activity is null once the fragment is detached, and then nothing is finished.
        activity?.finish()
    }

    override fun setActivityResultOk() {
        // This only sets the result; finishing is left to finishInternal or to the activity.
        activity?.setResult(Activity.RESULT_OK)
    }

    override fun showCreatingFileStartedMessage() {
        showToast(R.string.dev_logcat_creating_log_file_start_message)
    }

    override fun showCreatingFileFinishedMessage() {
        showToast(R.string.dev_logcat_creating_log_file_finished_message)
    }

    override fun showCreatingFileErrorMessage() {
        showToast(R.string.dev_logcat_creating_log_file_error_message)
    }

    override val layoutId = R.layout.fragment_dev_settings

    override fun onInitView(savedInstanceState: Bundle?) {
        setupListeners()
        setupToolbar()
        // This is called after the listeners and the toolbar are set up; the presenter answers
        // through showAppInfo, which needs the binding to exist.
        presenter.showAppInfo()
    }

    private fun setupToolbar(): Unit = with(viewBinding) {
        setToolbar(BaseCoreFragment.ToolbarType.ToolbarWithNavigationIconAndTitle(appbar.widgetAppbarV2, getString(R.string.dev_settings_toolbar_title)))
    }

    private fun setupListeners(): Unit = with(viewBinding) {
        mpSettingsButton.setOnClickListener {
            presenter.openMpSettings()
        }
        skziSettingsButton.setOnClickListener {
            presenter.openSkziSettings()
        }
        metadataInfoButton.setOnClickListener {
            presenter.openMetadataInfo()
        }
        errorScreenButton.setOnClickListener {
            presenter.openErrorScreen()
        }
        lifetimeScreenButton.setOnClickListener {
            presenter.openLifetimeScreen()
        }
        consentSettingsButton.setOnClickListener {
            presenter.openConsentSettings()
        }
        fileManagerSettingsButton.setOnClickListener {
            presenter.openFileManagerSettings()
        }
        selfRegInfoButton.setOnClickListener {
            presenter.openSelfRegInfo()
        }
        // The runtime commands the menu has are the logcat read.
        runtimeCommandsButton.setOnClickListener {
            presenter.saveLogCat()
        }
        authSettingsButton.setOnClickListener {
            presenter.openAuthSettings()
        }
        scanPassportSettingsButton.setOnClickListener {
            presenter.openScanPassportSettings()
        }
        networkLogButton.setOnClickListener {
            presenter.openNetworkLog()
        }
        appFilesSettingsButton.setOnClickListener {
            presenter.openAppFilesSettings()
        }
        saveLogCatButton.setOnClickListener {
            presenter.saveLogCat()
        }
        antivirusSettingsButton.setOnClickListener {
            presenter.openAntivirusSettings()
        }
        userInfoSettingsButton.setOnClickListener {
            presenter.openUserInfoSettings()
        }
    }

    override fun showAppInfo(appInfo: AppInfo) = with(viewBinding) {
        appInfoText.text = SpannableStringBuilder()
            .apply {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold span from spreading to the text appended
                // right after it, so only the label is bold.
                append(getString(R.string.dev_app_info_full_version_name), StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Each entry is a label, "\r", the value, then "\n"; the last entry, isDev, has no
                // trailing newline.
                append("\r").append(appInfo.fullVersionName).append("\n")
                append(getString(R.string.dev_app_info_flavor), StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // flavor and the two flags are shown through toString, so isDebug appears as true
                // or false.
                append("\r").append(appInfo.flavor.toString()).append("\n")
                append(getString(R.string.dev_app_info_is_debug), StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                append("\r").append(appInfo.isDebug.toString()).append("\n")
                append(getString(R.string.dev_app_info_is_dev), StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                append("\r").append(appInfo.isDev.toString())
            }
    }

    /**
     * Callbacks from the file-creating base class are routed to the presenter instead of going
     * straight to the toast methods above.
     */
    override fun onWriteStarted() {
        presenter.showFileCreationStarted()
    }

    override fun onWriteSucceeded() {
        presenter.showFileCreationFinished()
    }

    override fun onWriteFailed() {
        presenter.showFileCreationError()
    }

    override fun writeLogCatToDownloadsFile(fileName: String, fileText: String) {
        // toByteArray encodes the logcat text as UTF-8, and createFile from the base class writes
        // those bytes under fileName.
        createFile(fileName, fileText.toByteArray())
    }
}
