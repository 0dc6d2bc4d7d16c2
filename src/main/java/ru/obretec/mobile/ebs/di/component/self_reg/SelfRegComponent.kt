/*
 * Exposes three self-registration presenters through getters and injects the take-photo fragment,
 * whose presenter is set into it rather than returned. The nested Builder takes no arguments,
 * since DaggerSelfRegComponent supplies the app graph when the builder is made. build() then
 * creates the component from that graph.
 */
package ru.obretec.mobile.ebs.di.component.self_reg

import dagger.Subcomponent
import ru.obretec.mobile.ebs.di.module.self_reg.SelfRegPresentModule
import ru.obretec.mobile.ebs.presentation.self_reg.photo_requirements.SelfRegPhotoRequirementsPresenter
import ru.obretec.mobile.ebs.presentation.self_reg.start_flow.simplified.SelfRegSimplifiedStartFlowPresenter
import ru.obretec.mobile.ebs.presentation.self_reg.start_flow.standard.SelfRegStandardStartFlowPresenter
import ru.obretec.mobile.ebs.ui.self_reg.SelfRegBioTakePhotoFragment

/**
 * The self-registration screens' presenters, one graph per screen over the app's.
 */
@Subcomponent(modules = [SelfRegPresentModule::class])
interface SelfRegComponent {
    fun photoRequirementsPresenter(): SelfRegPhotoRequirementsPresenter
    fun standardStartFlowPresenter(): SelfRegStandardStartFlowPresenter
    fun simplifiedStartFlowPresenter(): SelfRegSimplifiedStartFlowPresenter
    fun inject(fragment: SelfRegBioTakePhotoFragment)

    @Subcomponent.Builder
    interface Builder {
        fun build(): SelfRegComponent
    }
}
