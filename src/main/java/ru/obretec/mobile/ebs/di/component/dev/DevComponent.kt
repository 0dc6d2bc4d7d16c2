/*
 * Declares what the dev menu can get from its graph: a presenter getter for each dev screen and an
 * injector for DevActivity. AppComponent is listed as a dependency rather than a parent. So only
 * what AppComponent exposes through its getters can be used, together with DevModule's bindings.
 * The @DevScope annotation lets scoped bindings be held once per built component.
 */
package ru.obretec.mobile.ebs.di.component.dev

import dagger.Component
import ru.obretec.mobile.ebs.di.component.app.AppComponent
import ru.obretec.mobile.ebs.di.module.dev.DevModule
import ru.obretec.mobile.ebs.presentation.dev.DevAntivirusSettingsPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevAppFilesSettingsPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevAuthSettingsPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevConsentPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevErrorPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevFileManagerSettingsPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevLifetimePresenter
import ru.obretec.mobile.ebs.presentation.dev.DevMetadataInfoPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevMpSettingsPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevNetworkLogDetailsPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevNetworkLogPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevScanPassportSettingsPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevSelfRegPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevSettingsPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevSkziSettingsPresenter
import ru.obretec.mobile.ebs.presentation.dev.DevUserInfoSettingsPresenter
import ru.obretec.mobile.ebs.ui.dev.DevActivity

/**
 * The dev menu's graph over AppComponent, alive while DevActivity is open.
 */
@DevScope
@Component(dependencies = [AppComponent::class], modules = [DevModule::class])
interface DevComponent {
    /**
     * The implementation builds a presenter anew on each getter call; a screen that needs one
     * presenter throughout must keep the instance itself.
     */
    fun devPresenter(): DevPresenter
    fun devSettingsPresenter(): DevSettingsPresenter
    fun devAntivirusSettingsPresenter(): DevAntivirusSettingsPresenter
    fun devAppFilesSettingsPresenter(): DevAppFilesSettingsPresenter
    fun devAuthSettingsPresenter(): DevAuthSettingsPresenter
    /**
     * Unlike most getters here, this presenter is fed by a consent repository rather than by the
     * dev interactor.
     */
    fun devConsentPresenter(): DevConsentPresenter
    fun devErrorPresenter(): DevErrorPresenter
    fun devFileManagerSettingsPresenter(): DevFileManagerSettingsPresenter
    fun devLifetimePresenter(): DevLifetimePresenter
    fun devMetadataInfoPresenter(): DevMetadataInfoPresenter
    fun devNetworkLogPresenter(): DevNetworkLogPresenter
    fun devNetworkLogDetailsPresenter(): DevNetworkLogDetailsPresenter
    fun devScanPassportSettingsPresenter(): DevScanPassportSettingsPresenter
    fun devSelfRegPresenter(): DevSelfRegPresenter
    fun devSkziSettingsPresenter(): DevSkziSettingsPresenter
    fun devUserInfoSettingsPresenter(): DevUserInfoSettingsPresenter
    // Background work and the dev menu: the MP settings screen.
    fun devMpSettingsPresenter(): DevMpSettingsPresenter

    /**
     * Fills only the members DevActivity inherits from BaseActivity, all taken from AppComponent.
     */
    fun inject(activity: DevActivity)
}
