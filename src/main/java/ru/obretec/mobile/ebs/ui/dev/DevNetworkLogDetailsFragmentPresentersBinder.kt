/*
 * Lets Moxy fill the presenter of DevNetworkLogDetailsFragment: the only field in
 * getPresenterFields gets its presenter from the fragment's createPresenter, and bind writes it to
 * the fragment's presenter property.
 */
package ru.obretec.mobile.ebs.ui.dev

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.dev.DevNetworkLogDetailsPresenter

class `DevNetworkLogDetailsFragment$$PresentersBinder` : PresenterBinder<DevNetworkLogDetailsFragment>() {

    inner class PresenterBinder : PresenterField<DevNetworkLogDetailsFragment>("presenter", null, DevNetworkLogDetailsPresenter::class.java) {
        override fun bind(target: DevNetworkLogDetailsFragment, presenter: MvpPresenter<*>?) {
            // A presenter of any class other than DevNetworkLogDetailsPresenter makes this cast
            // throw.
            target.presenter = presenter as DevNetworkLogDetailsPresenter
        }

        override fun providePresenter(target: DevNetworkLogDetailsFragment): MvpPresenter<*> {
            return target.createPresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in DevNetworkLogDetailsFragment>> {
        return arrayListOf<PresenterField<in DevNetworkLogDetailsFragment>>(PresenterBinder())
    }

}
