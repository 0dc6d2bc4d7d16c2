/*
 * Binds DevAppFilesSettingsFragment's presenter for Moxy. Its single PresenterField names the
 * field "presenter", uses no tag and the DevAppFilesSettingsPresenter class, and gets its instance
 * from the fragment's createPresenter.
 */
package ru.obretec.mobile.ebs.ui.dev

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.dev.DevAppFilesSettingsPresenter

/** PresentersBinder для DevAppFilesSettingsFragment.
 */
class `DevAppFilesSettingsFragment$$PresentersBinder` :
    moxy.PresenterBinder<DevAppFilesSettingsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in DevAppFilesSettingsFragment>> {
        return ArrayList<PresenterField<in DevAppFilesSettingsFragment>>(1).apply {
            add(PresenterBinder())
        }
    }

    inner class PresenterBinder : PresenterField<DevAppFilesSettingsFragment>(
        "presenter",
        null,
        DevAppFilesSettingsPresenter::class.java
    ) {

        override fun bind(target: DevAppFilesSettingsFragment, presenter: MvpPresenter<*>?) {
            // Receives the instance made by providePresenter; the cast fails if another type
            // arrives.
            target.presenter = presenter as DevAppFilesSettingsPresenter
        }

        override fun providePresenter(target: DevAppFilesSettingsFragment) = target.createPresenter()
    }
}
