/*
 * Connects OmniChatFragment's presenter field to Moxy. getPresenterFields returns a one-element
 * list holding PresenterBinder. Its providePresenter asks the fragment's createPresenter for a new
 * instance, and its bind stores the presenter Moxy hands back in the fragment's presenter
 * property.
 */
package ru.obretec.mobile.ebs.ui.omni_chat

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.omni_chat.OmniChatPresenter
import java.util.ArrayList

/**
 * Helper for presenter's binding.
 */
class `OmniChatFragment$$PresentersBinder` : moxy.PresenterBinder<OmniChatFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in OmniChatFragment>> {
        val presenters = ArrayList<PresenterField<in OmniChatFragment>>(1)

        presenters.add(PresenterBinder())

        return presenters
    }

    inner class PresenterBinder : PresenterField<OmniChatFragment>(
        "presenter",
        null,
        OmniChatPresenter::class.java
    ) {
        override fun bind(target: OmniChatFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter only ever supplies an OmniChatPresenter.
            target.presenter = presenter as OmniChatPresenter
        }

        override fun providePresenter(delegateTarget: OmniChatFragment): MvpPresenter<*> {
            return delegateTarget.createPresenter()
        }
    }
}
