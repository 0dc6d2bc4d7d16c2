/*
 * Lets Moxy build and attach the standard start-flow fragment's presenter. Moxy reads the one
 * descriptor from getPresenterFields. Its providePresenter asks the fragment to createPresenter,
 * and its bind stores the created instance back in the fragment's presenter property.
 */
package ru.obretec.mobile.ebs.ui.self_reg.start_flow.standard

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.self_reg.start_flow.standard.SelfRegStandardStartFlowPresenter

/**
 * Moxy binder for the fragment's single presenter field.
 */
class `SelfRegStandardStartFlowFragment$$PresentersBinder` : moxy.PresenterBinder<SelfRegStandardStartFlowFragment>() {
    override fun getPresenterFields(): List<PresenterField<in SelfRegStandardStartFlowFragment>> {
        return ArrayList<PresenterField<in SelfRegStandardStartFlowFragment>>(1).apply {
            add(PresenterBinder())
        }
    }

    /**
     * The "presenter" tag with a null id names the field, and the class states which presenter
     * type it holds.
     */
    inner class PresenterBinder :
        PresenterField<SelfRegStandardStartFlowFragment>("presenter", null, SelfRegStandardStartFlowPresenter::class.java) {

        override fun bind(target: SelfRegStandardStartFlowFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SelfRegStandardStartFlowPresenter
        }

        override fun providePresenter(target: SelfRegStandardStartFlowFragment): MvpPresenter<*> = target.createPresenter()
    }
}
