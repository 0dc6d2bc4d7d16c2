/*
 * Lets Moxy give the DevFileManagerSettings screen its presenter: Moxy reads the field list, gets
 * a presenter through the field when it holds none for it, and passes it to bind.
 */
package ru.obretec.mobile.ebs.ui.dev

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.dev.DevFileManagerSettingsPresenter

/**
 * Gives Moxy the single presenter field: providePresenter builds it through providePresenter, and
 * bind stores it in the lateinit field.
 */
class `DevFileManagerSettings$$PresentersBinder` : PresenterBinder<DevFileManagerSettings>() {

    inner class PresenterBinder : PresenterField<DevFileManagerSettings>("presenter", null, DevFileManagerSettingsPresenter::class.java) {
        override fun bind(target: DevFileManagerSettings, presenter: MvpPresenter<*>?) {
            // The cast needs providePresenter to return a DevFileManagerSettingsPresenter, the
            // class passed to the field's constructor above.
            target.presenter = presenter as DevFileManagerSettingsPresenter
        }

        override fun providePresenter(target: DevFileManagerSettings): MvpPresenter<*> {
            return target.providePresenter()
        }
    }

    /**
     * This binder offers exactly one field.
     */
    override fun getPresenterFields(): List<PresenterField<in DevFileManagerSettings>> {
        return arrayListOf<PresenterField<in DevFileManagerSettings>>(PresenterBinder())
    }

}
