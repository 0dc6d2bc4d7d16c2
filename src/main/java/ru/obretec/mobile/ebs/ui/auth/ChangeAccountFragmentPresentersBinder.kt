/*
 * Tells Moxy how to fill ChangeAccountFragment's presenter field. providePresenter returns the
 * instance Dagger already injected, so bind writes that presenter back into the field it came
 * from.
 */
package ru.obretec.mobile.ebs.ui.auth

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.obretec.mobile.ebs.presentation.auth.ChangeAccountPresenter

class `ChangeAccountFragment$$PresentersBinder` : moxy.PresenterBinder<ChangeAccountFragment>() {

    override fun getPresenterFields(): List<PresenterField<in ChangeAccountFragment>> {
        return listOf(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<ChangeAccountFragment>(
        "presenter",
        null,
        ChangeAccountPresenter::class.java
    ) {

        override fun bind(target: ChangeAccountFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ChangeAccountPresenter
        }

        override fun providePresenter(target: ChangeAccountFragment): MvpPresenter<*> =
            target.getPresenterForBinder()
    }
}
