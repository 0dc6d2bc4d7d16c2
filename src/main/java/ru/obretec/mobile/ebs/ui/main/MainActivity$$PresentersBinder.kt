/*
 * Lets Moxy fill MainActivity's presenter: providePresenter returns the instance already injected
 * into the activity, and bind assigns it to that same property.
 */
package ru.obretec.mobile.ebs.ui.main

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.main.MainActivityPresenter

/** PresentersBinder для MainActivity.
 */
class `MainActivity$$PresentersBinder` : moxy.PresenterBinder<MainActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in MainActivity>> {
        // Sized for the one field it holds.
        return ArrayList<PresenterField<in MainActivity>>(1).apply {
            add(PresenterBinder())
        }
    }

    /**
     * The tag "presenter" matches the field name in MainActivity.
     */
    inner class PresenterBinder : PresenterField<MainActivity>(
        "presenter",
        null,
        MainActivityPresenter::class.java
    ) {

        override fun bind(target: MainActivity, presenter: MvpPresenter<*>?) {
            // A null presenter, or one of another type, fails this cast.
            target.presenter = presenter as MainActivityPresenter
        }

        override fun providePresenter(target: MainActivity) = target.providePresenter()
    }
}
