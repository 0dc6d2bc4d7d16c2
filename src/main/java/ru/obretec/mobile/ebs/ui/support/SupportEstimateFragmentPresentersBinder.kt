/*
 * Lets Moxy attach a presenter to SupportEstimateFragment. It declares one PresenterField for the
 * fragment's presenter property. Moxy uses that field to get the instance from the fragment's
 * providePresenter and then writes it into the lateinit presenter property.
 */
package ru.obretec.mobile.ebs.ui.support

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.support.SupportEstimatePresenter

@Suppress("unused")
class `SupportEstimateFragment$$PresentersBinder` :
    moxy.PresenterBinder<SupportEstimateFragment>() {

    override fun getPresenterFields(): List<PresenterField<in SupportEstimateFragment>> {
        // The capacity is 1 because the fragment has a single injected presenter.
        val result = ArrayList<PresenterField<in SupportEstimateFragment>>(1)
        result.add(PresenterBinder())
        return result
    }

    /**
     * Takes the property name as its tag, null as the second argument, and the presenter class.
     */
    inner class PresenterBinder : PresenterField<SupportEstimateFragment>(
        "presenter", null, SupportEstimatePresenter::class.java) {
        override fun bind(target: SupportEstimateFragment, presenter: MvpPresenter<*>) {
            // The cast is needed because Moxy passes the instance as MvpPresenter<*>.
            target.presenter = presenter as SupportEstimatePresenter
        }

        override fun providePresenter(target: SupportEstimateFragment): MvpPresenter<*> {
            return target.providePresenter()
        }

    }
}
