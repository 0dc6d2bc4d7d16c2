package ru.obretec.mobile.ebs.ui.dev

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.dev.DevLifetimePresenter

/**
 * Gives Moxy the single presenter field: providePresenter builds it through providePresenter, and
 * bind stores it in the lateinit field.
 */
class `DevLifetimeFragment$$PresentersBinder` : PresenterBinder<DevLifetimeFragment>() {

    inner class PresenterBinder : PresenterField<DevLifetimeFragment>("presenter", null, DevLifetimePresenter::class.java) {
        override fun bind(target: DevLifetimeFragment, presenter: MvpPresenter<*>?) {
            // This cast throws if Moxy passes null or a presenter of another type.
            target.presenter = presenter as DevLifetimePresenter
        }

        override fun providePresenter(target: DevLifetimeFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in DevLifetimeFragment>> {
        return arrayListOf<PresenterField<in DevLifetimeFragment>>(PresenterBinder())
    }

}
