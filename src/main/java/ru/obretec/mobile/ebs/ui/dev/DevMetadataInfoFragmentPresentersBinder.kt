/*
 * Supplies Moxy with the one presenter field of DevMetadataInfoFragment, so the fragment gets a
 * DevMetadataInfoPresenter built by its own providePresenter method and stored by bind.
 */
package ru.obretec.mobile.ebs.ui.dev

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.dev.DevMetadataInfoPresenter

/**
 * Gives Moxy the single presenter field: providePresenter builds it through providePresenter, and
 * bind stores it in the lateinit field.
 */
class `DevMetadataInfoFragment$$PresentersBinder` : PresenterBinder<DevMetadataInfoFragment>() {

    inner class PresenterBinder : PresenterField<DevMetadataInfoFragment>("presenter", null, DevMetadataInfoPresenter::class.java) {
        override fun bind(target: DevMetadataInfoFragment, presenter: MvpPresenter<*>?) {
            // The cast holds only while the fragment's providePresenter returns a
            // DevMetadataInfoPresenter.
            target.presenter = presenter as DevMetadataInfoPresenter
        }

        override fun providePresenter(target: DevMetadataInfoFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }

    /**
     * Inside this class PresenterBinder is the inner field, so this list holds one instance of it.
     */
    override fun getPresenterFields(): List<PresenterField<in DevMetadataInfoFragment>> {
        return arrayListOf<PresenterField<in DevMetadataInfoFragment>>(PresenterBinder())
    }

}
