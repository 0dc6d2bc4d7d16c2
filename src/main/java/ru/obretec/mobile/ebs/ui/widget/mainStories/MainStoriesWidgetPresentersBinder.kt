/*
 * Tells Moxy that MainStoriesWidget has one presenter field named presenter. Moxy gets the
 * instance from the widget's providePresenter and writes the presenter it keeps back into that
 * field through bind.
 */
package ru.obretec.mobile.ebs.ui.widget.mainStories

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.mainStories.MainStoriesPresenter

class `MainStoriesWidget$$PresentersBinder` : moxy.PresenterBinder<MainStoriesWidget>() {

    override fun getPresenterFields(): MutableList<PresenterField<in MainStoriesWidget>> {
        return arrayListOf<PresenterField<in MainStoriesWidget>>(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<MainStoriesWidget>(
        "presenter", null, MainStoriesPresenter::class.java
    ) {
        override fun bind(delegated: MainStoriesWidget?, presenter: MvpPresenter<*>?) {
            // A null widget, or a presenter of another type, throws here.
            delegated!!.presenter = presenter as MainStoriesPresenter
        }

        override fun providePresenter(delegated: MainStoriesWidget?): MvpPresenter<*>? {
            return delegated!!.providePresenter()
        }
    }
}
