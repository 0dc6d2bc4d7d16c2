package ru.obretec.mobile.ebs.presentation.bottom_sheet

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obretec.ebs.core.api.registration.model.AuthIdentityProviderModel
import ru.obretec.mobile.ebs.model.entity.main.Description
import ru.obretec.mobile.ebs.model.entity.main.bio_status.BioStatusAttribute
import ru.obretec.mobile.ebs.presentation.base.BaseView

/**
 * The sheet telling the state of one biometry, with a primary button (in a stub, so it can be
 * an identity provider's button) and an optional secondary one.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface BioStatusBottomSheetView : BaseView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun returnResult(requestCode: Int, result: Parcelable?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun closeSheet()

    fun setTitle(@StringRes titleStringRes: Int)

    fun inflateStub(@LayoutRes sectionLayoutRes: Int)

    fun setSecondaryButtonText(@StringRes textRes: Int?)

    fun setPrimaryButtonText(@StringRes textRes: Int)

    fun setStatusIcon(@DrawableRes iconRes: Int?)

    fun setStatusText(text: String?)

    fun setAttributes(attributes: List<BioStatusAttribute>)

    /**
     * The view hands the presenter the feature and origin its arguments carry.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun applyArguments()

    fun showDescription(description: Description?, vararg args: String)

    fun applyIdpButton(params: AuthIdentityProviderModel)

    /**
     * Before new content: nothing of the sheet's own to clear by default.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun resetView() {
    }
}
