/*
 * Lists the calls a presenter can make on the antivirus view. The type-level
 * AddToEndSingleStrategy keeps only the latest call of each kind and replays it to a reattached
 * view.
 */
package ru.obretec.mobile.ebs.presentation.antivirus

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.obretec.mobile.ebs.presentation.base.BaseView

@StateStrategyType(AddToEndSingleStrategy::class)
interface AntivirusView: BaseView {

    fun changeProgressIndicatorHint(progressHint: Int)

    fun openAppAllFilesAccessSettings()

    fun openPermissionPhoneStateDeniedScreen()

    fun openNextScreen()

    fun startLoading()

    fun stopLoading()

    /**
     * The list goes to the view as given.
     */
    fun requestPermissions(permissions: List<String>)

}
