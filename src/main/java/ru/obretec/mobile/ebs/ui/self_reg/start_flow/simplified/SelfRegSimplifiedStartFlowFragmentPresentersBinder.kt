/*
 * Lets Moxy build and attach the simplified start-flow fragment's presenter. The single descriptor
 * from getPresenterFields defers creation to the fragment's createPresenter in providePresenter.
 * bind then writes the resulting instance into the fragment's presenter property, so the fragment
 * must expose that property as settable.
 */
package ru.obretec.mobile.ebs.ui.self_reg.start_flow.simplified

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.self_reg.start_flow.simplified.SelfRegSimplifiedStartFlowPresenter

/**
 * Moxy binder for the fragment's single presenter field.
 */
class `SelfRegSimplifiedStartFlowFragment$$PresentersBinder` : moxy.PresenterBinder<SelfRegSimplifiedStartFlowFragment>() {
    override fun getPresenterFields(): List<PresenterField<in SelfRegSimplifiedStartFlowFragment>> {
        return ArrayList<PresenterField<in SelfRegSimplifiedStartFlowFragment>>(1).apply {
            add(PresenterBinder())
        }
    }

    inner class PresenterBinder :
        PresenterField<SelfRegSimplifiedStartFlowFragment>("presenter", null, SelfRegSimplifiedStartFlowPresenter::class.java) {

        override fun bind(target: SelfRegSimplifiedStartFlowFragment, presenter: MvpPresenter<*>) {
            // A presenter of any other class fails this cast with ClassCastException.
            target.presenter = presenter as SelfRegSimplifiedStartFlowPresenter
        }

        override fun providePresenter(target: SelfRegSimplifiedStartFlowFragment): MvpPresenter<*> = target.createPresenter()
    }
}
