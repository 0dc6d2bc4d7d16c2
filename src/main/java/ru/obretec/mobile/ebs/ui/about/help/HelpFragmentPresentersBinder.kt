/*
 * Tells Moxy how to supply and inject HelpFragment's presenter. getPresenterFields returns a
 * single PresenterField with tag "presenter" and a null id. Its providePresenter calls the
 * fragment's @ProvidePresenter method, and bind casts the result and stores it in the lateinit
 * field.
 */
package ru.obretec.mobile.ebs.ui.about.help

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.about.help.HelpPresenter

class `HelpFragment$$PresentersBinder` : moxy.PresenterBinder<HelpFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in HelpFragment>> {
        val presenterFields: MutableList<PresenterField<in HelpFragment>> = ArrayList(1)
        presenterFields.add(PresenterBinder())

        return presenterFields
    }

    inner class PresenterBinder : PresenterField<HelpFragment>(
        "presenter",  // TAG
        null,  // presenter id
        HelpPresenter::class.java // Presenter class to provide
    ) {
        override fun bind(
            target: HelpFragment,
            presenter: MvpPresenter<*>
        ) {
            // An instance of any other presenter type would fail here with a ClassCastException.
            target.presenter = presenter as HelpPresenter
        }

        override fun providePresenter(
            delegated: HelpFragment,
        ): MvpPresenter<*> = delegated.providePresenter()
    }
}
