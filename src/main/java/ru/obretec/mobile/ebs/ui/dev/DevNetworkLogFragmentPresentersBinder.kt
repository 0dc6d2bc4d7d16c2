/*
 * Connects DevNetworkLogFragment to Moxy. It lists the fragment's one presenter field, lets the
 * fragment's providePresenter build that presenter, and writes the result into the field.
 */
package ru.obretec.mobile.ebs.ui.dev

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.dev.DevNetworkLogPresenter

// Binder for DevNetworkLogFragment
class `DevNetworkLogFragment$$PresentersBinder` : moxy.PresenterBinder<DevNetworkLogFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in DevNetworkLogFragment>> {
        return mutableListOf<PresenterField<in DevNetworkLogFragment>>().apply {
            add(PresenterBinder())
        }
    }

    inner class PresenterBinder : PresenterField<DevNetworkLogFragment>(
        "presenter",
        null,
        DevNetworkLogPresenter::class.java
    ) {
        /**
         * The cast holds because the presenter Moxy passes here is the one returned by
         * providePresenter below.
         */
        override fun bind(target: DevNetworkLogFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as DevNetworkLogPresenter
        }

        /**
         * Creation goes through the fragment, so the dependency graph wiring stays in
         * DevNetworkLogFragment.providePresenter.
         */
        override fun providePresenter(delegateTag: DevNetworkLogFragment): MvpPresenter<*> {
            return delegateTag.providePresenter()
        }
    }
}
