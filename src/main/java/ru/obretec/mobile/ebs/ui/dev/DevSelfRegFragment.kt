/*
 * Screen that edits self-registration settings and hands them to DevSelfRegPresenter: the BKK
 * photo and audio codes, the self-registration code and its API URL, plus switches for NFC and
 * passport mocks, a BKK session error and copying photos to shared storage. User actions go one
 * way, from click and toggle listeners to presenter setters. The presenter sends state back
 * through the DevSelfRegView methods initCode, initBkkSessionError and
 * initCopyPhotoToSharedStorage. Those methods write into the same switches the listeners watch, so
 * each one keeps its own programmatic changes from going back to the presenter, either with the
 * suppressListeners flag or by detaching the listener.
 */
package ru.obretec.mobile.ebs.ui.dev

import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import okhttp3.internal.toLongOrDefault
import ru.obretec.ebs.core.ui.base.BaseCoreFragment
import ru.obretec.mobile.ebs.ext.hideKeyboard
import ru.obretec.mobile.ebs.databinding.FragmentDevSelfRegBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.ext.showMessageDialog
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.dev.CodeState
import ru.obretec.mobile.ebs.presentation.dev.DevSelfRegPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevSelfRegView
import ru.obretec.mobile.ebs.ui.base.BaseFragment

class DevSelfRegFragment : BaseFragment(), DevSelfRegView {

    companion object {
        /**
         * Takes no arguments or bundle; the values shown come only from the presenter, through the
         * DevSelfRegView methods.
         */
        fun create() = DevSelfRegFragment()
    }

    @InjectPresenter
    lateinit var presenter: DevSelfRegPresenter

    private val viewBinding: FragmentDevSelfRegBinding by viewBinding(FragmentDevSelfRegBinding::bind)

    // Set while the fields are filled from a code state, so the switch listeners don't fire
    private var suppressListeners = false

    /**
     * Moxy calls this to build the presenter from the dev DI component instead of constructing it
     * itself.
     */
    @ProvidePresenter
    fun createPresenter(): DevSelfRegPresenter =
        appComponent().componentManager().devComponent().devSelfRegPresenter()

    override val layoutId = R.layout.fragment_dev_self_reg

    override fun onInitView(savedInstanceState: Bundle?) {
        with(viewBinding) {
            setToolbar(BaseCoreFragment.ToolbarType.ToolbarWithNavigationIconAndTitle(appbar.widgetAppbarV2, getString(R.string.dev_self_reg_screen)))

            bkkPhotoCodeSaveButton.setOnClickListener {
                // A non-numeric or empty entry, such as "12a" or "", is saved as 0, because
                // toLongOrDefault falls back to 0L instead of throwing.
                presenter.saveBkkPhotoCode(bkkPhotoCodeInput.text.toString().toLongOrDefault(0L))
                hideKeyboard()
            }
            bkkPhotoCodeResetButton.setOnClickListener {
                // Reset does not clear the input here; this fragment rewrites the fields only in
                // initCode.
                presenter.resetBkkPhotoCode()
            }

            bkkAudioCodeSaveButton.setOnClickListener {
                presenter.saveBkkAudioCode(bkkAudioCodeInput.text.toString().toLongOrDefault(0L))
                hideKeyboard()
            }
            bkkAudioCodeResetButton.setOnClickListener {
                presenter.resetBkkAudioCode()
            }

            nfcMockSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (!suppressListeners) {
                    presenter.setIsUseNfcMockForSelfReg(isChecked)
                }
            }
            passportMockSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (!suppressListeners) {
                    presenter.setIsUsePassportMockForSelfReg(isChecked)
                }
            }

            bkkPhotoCodeZeroButton.setOnClickListener {
                // This only fills the field; the 0 is not saved until the save button is pressed.
                bkkPhotoCodeInput.setText("0")
            }
            bkkAudioCodeZeroButton.setOnClickListener {
                bkkAudioCodeInput.setText("0")
            }

            selfRegCodeMregButton.setOnClickListener {
                // Preset values are likewise only written into the input until
                // selfRegCodeSaveButton is pressed.
                selfRegCodeInput.setText("MREG-0001")
            }
            selfRegCodeMrecButton.setOnClickListener {
                selfRegCodeInput.setText("MREC-0001")
            }
            selfRegCodeSaveButton.setOnClickListener {
                // The text is passed as typed, with no trimming or check here, so an empty field
                // sends an empty string.
                presenter.saveSelfRegCode(selfRegCodeInput.text.toString())
                hideKeyboard()
            }
            selfRegCodeResetButton.setOnClickListener {
                presenter.resetSelfRegCode()
            }
            selfRegApiUrlSaveButton.setOnClickListener {
                // The URL is also passed unchecked, exactly as typed.
                presenter.setSelfRegApiUrl(selfRegApiUrlInput.text.toString())
                hideKeyboard()
            }
            selfRegApiUrlResetButton.setOnClickListener {
                presenter.resetSelfRegApiUrl()
            }
        }
    }

    override fun showMessage(textRes: Int) {
        showMessageDialog(textRes)
    }

    override fun initBkkSessionError(isException: Boolean) = with(viewBinding) {
        // The listener is removed before isChecked is set so this programmatic change does not
        // call setBkkPhotoException, then it is attached again.
        bkkSessionErrorSwitch.setOnCheckedChangeListener(null)
        bkkSessionErrorSwitch.isChecked = isException
        bkkSessionErrorSwitch.setOnCheckedChangeListener { _, isChecked -> presenter.setBkkPhotoException(isChecked) }
    }

    /**
     * Same detach, set, reattach order as initBkkSessionError, so only a user toggle calls
     * setCopyPhotoToSharedStorage.
     */
    override fun initCopyPhotoToSharedStorage(shouldCopy: Boolean) = with(viewBinding) {
        copyPhotoToSharedStorageSwitch.setOnCheckedChangeListener(null)
        copyPhotoToSharedStorageSwitch.isChecked = shouldCopy
        copyPhotoToSharedStorageSwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter.setCopyPhotoToSharedStorage(isChecked)
        }
    }

    override fun initCode(code: CodeState) = with(viewBinding) {
        // Unlike the two switches above, these listeners stay attached, so this flag is what keeps
        // the isChecked writes below from calling the presenter setters; the inputs have no
        // listeners, so setText needs no guard.
        suppressListeners = true
        bkkPhotoCodeInput.setText(code.bkkPhotoCode)
        bkkAudioCodeInput.setText(code.bkkAudioCode)
        selfRegCodeInput.setText(code.selfRegCode)
        selfRegApiUrlInput.setText(code.selfRegApiUrl)
        passportMockSwitch.isChecked = code.isUsePassportMock
        nfcMockSwitch.isChecked = code.isUseNfcMock
        // The flag must be cleared again, or later user toggles of both mock switches would be
        // ignored.
        suppressListeners = false
    }
}
