/*
 * Shows a bio-status bottom sheet whose main button section is inflated from a view stub into a
 * layout chosen by the presenter. onViewCreated registers the inflate listener first and then
 * passes the parsed state and extra to presenter.initialize. Once the stub inflates, the listener
 * stores the view in inflatedView and calls presenter.onInflated, so later setPrimaryButtonText
 * and applyIdpButton calls reach that view. Results go out through sendResult and are cleared in
 * onDestroy, and the sheet dismisses itself on pause.
 */
package ru.obretec.mobile.ebs.ui.bottom_sheet

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.material.button.MaterialButton
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.exception.ExceptionLog
import ru.obretec.ebs.core.logging.api.domain.recorder.ILoggedBottomSheetScreen
import ru.obretec.ebs.core.logging.api.domain.recorder.IScreenRecorder
import ru.obretec.ebs.core.api.registration.model.AuthIdentityProviderModel
import ru.obretec.ebs.core.ui.databinding.FragmentBaseBottomSheetBinding
import ru.obretec.ebs.core.ui.ext.buttonTarget
import ru.obretec.ebs.core.ui.ext.hideView
import ru.obretec.ebs.core.ui.ext.showView
import ru.obretec.ebs.core.ui.presentation.base.parseScreenArguments
import ru.obretec.ebs.core.ui.presentation.base.withScreenData
import ru.obretec.ebs.core.ui.view.BioStatusAttributeWidget
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.ext.bindIdp
import ru.obretec.mobile.ebs.ext.bindText
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo
import ru.obretec.mobile.ebs.model.entity.main.Description
import ru.obretec.mobile.ebs.model.entity.main.bio_status.BioStatusAttribute
import ru.obretec.mobile.ebs.model.entity.main.bio_status.bottom_sheet.extensions.clearResult
import ru.obretec.mobile.ebs.model.entity.main.bio_status.bottom_sheet.extensions.sendResult
import ru.obretec.mobile.ebs.presentation.bottom_sheet.BioStatusBottomSheetPresenter
import ru.obretec.mobile.ebs.presentation.bottom_sheet.BioStatusBottomSheetView
import ru.obretec.mobile.ebs.ui.base.BaseBottomSheetFragment

class BioStatusBottomSheetFragment :
    BaseBottomSheetFragment(),
    BioStatusBottomSheetView,
    ILoggedBottomSheetScreen {

    @Inject
    @InjectPresenter
    lateinit var presenter: BioStatusBottomSheetPresenter

    /**
     * The presenter also acts as the screen recorder for ILoggedBottomSheetScreen.
     */
    override fun getScreenRecorder(): IScreenRecorder =
        presenter

    @ProvidePresenter
    fun getBottomSheetPresenter(): BioStatusBottomSheetPresenter =
        presenter

    private val binding by viewBinding(FragmentBaseBottomSheetBinding::bind)

    /**
     * Stays null until the stub inflates and is the guard that keeps inflateStub from inflating
     * twice; onDestroy sets it back to null.
     */
    private var inflatedView: View? = null

    /**
     * The arguments are parsed again on every read, so each use in applyArguments does its own
     * parse.
     */
    private val argumentsDto get() = arguments.parseScreenArguments<BioStatusBottomSheetDto>()

    override fun onCreate(savedInstanceState: Bundle?) {
        appComponent().componentManager().userPresentComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_base_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.sectionStub.apply {
            // The listener must be set before initialize, because the presenter can trigger
            // inflation from it, and inflatedView must be set before onInflated so the follow-up
            // calls find the view.
            setOnInflateListener { _, inflated ->
                inflated.setOnClickListener(::onPrimaryButtonClick)
                inflatedView = inflated
                presenter.onInflated()
            }
        }

        requireArguments().parseScreenArguments<BioStatusBottomSheetDto>()?.let {
            presenter.initialize(it.state, it.extra)
        }
    }

    override fun onPause() {
        super.onPause()
        dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the pending result when the fragment is destroyed.
        clearResult()
        inflatedView = null
    }

    override fun returnResult(requestCode: Int, result: Parcelable?) =
        sendResult(requestCode, result)

    override fun closeSheet() {
        dismiss()
    }

    override fun setTitle(@StringRes titleStringRes: Int) {
        binding.titleText.setText(titleStringRes)
    }

    /**
     * Only the first call inflates; later calls with another layout are ignored, since
     * inflatedView is already set.
     */
    override fun inflateStub(sectionLayoutRes: Int) {
        binding.sectionStub.apply {
            if (inflatedView == null) {
                layoutResource = sectionLayoutRes
                inflate()
            }
        }
    }

    /**
     * A null resource hides the secondary button; otherwise the click passes the resolved button
     * text to the presenter.
     */
    override fun setSecondaryButtonText(@StringRes textRes: Int?) {
        textRes?.let {
            binding.secondaryButton.apply {
                setText(textRes)
                setOnClickListener {
                    presenter.onSecondaryButtonClicked(requireContext().getString(textRes))
                }
                showView()
            }
        } ?: binding.secondaryButton.hideView()

    }

    /**
     * Does nothing before the section is inflated or when the inflated root is not a Button.
     */
    override fun setPrimaryButtonText(@StringRes textRes: Int) {
        inflatedView?.let { view ->
            (view as? Button)?.setText(textRes)
        }
    }

    /**
     * A null icon hides statusIcon instead of leaving the previous image.
     */
    override fun setStatusIcon(@DrawableRes iconRes: Int?) {
        iconRes?.let {
            binding.statusIcon.apply {
                setImageResource(it)
                showView()
            }
        } ?: binding.statusIcon.hideView()
    }

    override fun setStatusText(text: String?) {
        text?.let {
            binding.statusText.apply {
                setText(it)
                showView()
            }
        } ?: binding.statusText.hideView()
    }

    /**
     * Rebuilds the list from scratch: three attributes give three widgets in a row, each with a
     * space_4_kit end margin, and an empty list leaves the container GONE.
     */
    override fun setAttributes(attributes: List<BioStatusAttribute>) {
        binding.attributesContainer.apply {
            // removeAllViewsInLayout skips the layout request, and the addView calls that follow
            // request one anyway.
            removeAllViewsInLayout()
            attributes.forEach { attribute ->
                addView(
                    BioStatusAttributeWidget(context).apply {
                        layoutParams =
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            ).also {
                                it.marginEnd = resources.getDimensionPixelOffset(R.dimen.space_4_kit)
                            }
                        text = context.getText(attribute.textRes)
                        succeeded = attribute.succeeded
                    }
                )
            }
            visibility = if (attributes.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun applyArguments() {
        // The feature is passed even when it is null, while applyOrigin is called only when the
        // DTO parses.
        presenter.applyFeature(argumentsDto?.feature)
        argumentsDto?.let {
            presenter.applyOrigin(it.origin)
        }
    }

    // The target is taken from the inflated section view, not from the clicked view
    private fun onPrimaryButtonClick(v: View) {
        presenter.onPrimaryButtonClicked(targetId = (inflatedView as? Button).buttonTarget)
    }

    override fun showErrorInfo(
        info: ErrorInfo,
        exceptionLog: ExceptionLog?,
        retry: (() -> Unit)?,
        clear: (() -> Unit)?,
        action: (() -> Unit)?,
        close: (() -> Unit)?,
        open: Boolean,
        view: Int,
        dissmiss: (() -> Unit)?

    ) {
        super.showErrorInfo(info, exceptionLog, retry, clear, action, close, open, view, dissmiss)
    }

    override fun showDescription(description: Description?, vararg args: String) {
        binding.description.bindText(description, *args)
    }

    override fun applyIdpButton(params: AuthIdentityProviderModel) {
        // Binds the provider only when the inflated section is a MaterialButton; before inflation
        // the call does nothing.
        inflatedView?.let { idpWidget ->
            (idpWidget as? MaterialButton)?.bindIdp(params)
        }
    }

    override fun resetView() {
        super.resetView()
    }

    companion object {
        // The whole DTO goes under the screen-data key the sheet reads its arguments from.
        fun newInstance(dto: BioStatusBottomSheetDto) = BioStatusBottomSheetFragment()
            .withScreenData(dto)
    }
}
