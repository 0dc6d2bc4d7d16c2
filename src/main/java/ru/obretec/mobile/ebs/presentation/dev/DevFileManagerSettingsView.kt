/*
 * Declares two boolean flags that the presenter pushes to the view.
 */
package ru.obretec.mobile.ebs.presentation.dev

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.obretec.mobile.ebs.presentation.base.BaseView

/**
 * Applies to both methods, so each keeps only its latest value for replay.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface DevFileManagerSettingsView : BaseView {

    fun setSaveFileInExternalStorage(enabled: Boolean)

    fun setIsBioSampleFileCopyingEnabled(enabled: Boolean)
}
