/*
 * Tells Moxy how to create and assign the single presenter of DevActivity. The field is named
 * "presenter" and has no tag, and its instance comes from DevActivity.createPresenter.
 */
package ru.obretec.mobile.ebs.ui.dev

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.dev.DevPresenter

/** PresentersBinder для DevActivity.
 */
class `DevActivity$$PresentersBinder` : moxy.PresenterBinder<DevActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in DevActivity>> {
        return ArrayList<PresenterField<in DevActivity>>(1).apply {
            add(PresenterBinder())
        }
    }

    inner class PresenterBinder : PresenterField<DevActivity>(
        "presenter",
        null,
        DevPresenter::class.java
    ) {

        override fun bind(target: DevActivity, presenter: MvpPresenter<*>?) {
            // The cast throws if a presenter of another type is handed over.
            target.presenter = presenter as DevPresenter
        }

        override fun providePresenter(target: DevActivity) = target.createPresenter()
    }
}
