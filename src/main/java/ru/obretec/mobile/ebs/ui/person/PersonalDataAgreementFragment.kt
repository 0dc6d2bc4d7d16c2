/*
 * Shows a personal-data agreement as HTML in a WebView, with the agreement type carried through
 * fragment arguments. newInstance stores the type's string under ARG_TYPE, and createPresenter
 * reads it back through agreementTypeOf. createPresenter then configures the injected presenter
 * with the parent router and that type. The presenter drives the screen through showLoading,
 * showAgreement and showContent.
 */
package ru.obretec.mobile.ebs.ui.person

import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.api.person.entity.AgreementType
import ru.obretec.ebs.core.api.person.entity.agreementTypeOf
import ru.obretec.ebs.core.ui.base.BaseCoreFragment
import ru.obretec.ebs.core.ui.ext.gone
import ru.obretec.ebs.core.ui.ext.parentRouter
import ru.obretec.ebs.core.ui.ext.visible
import ru.obretec.mobile.ebs.databinding.FragmentPersonalDataAgreementBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.presentation.person.PersonalDataAgreementPresenter
import ru.obretec.mobile.ebs.presentation.person.PersonalDataAgreementView
import ru.obretec.mobile.ebs.ui.verification.VerificationFragment

class PersonalDataAgreementFragment : VerificationFragment(), PersonalDataAgreementView {

    companion object {
        fun newInstance(
            agreement: AgreementType
        ): PersonalDataAgreementFragment {
            return PersonalDataAgreementFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TYPE, agreement.type)
                }
            }
        }

        private const val ARG_TYPE = "type"
    }

    /**
     * createPresenter reads this field, so the field must already be injected when Moxy asks for
     * the presenter. onCreate injects before super.onCreate for that reason.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: PersonalDataAgreementPresenter

    override val layoutId = R.layout.fragment_personal_data_agreement

    private val viewBinding by viewBinding(FragmentPersonalDataAgreementBinding::bind)

    @ProvidePresenter
    fun createPresenter(): PersonalDataAgreementPresenter {
        presenter.setRouter(parentRouter(this))

        // Whatever withAgreementType returns is the presenter Moxy keeps. Without arguments,
        // agreementTypeOf receives null.
        return presenter.withAgreementType(
            agreementTypeOf(
                arguments?.getString(ARG_TYPE)
            )
        )
    }

    override fun onInitView(bundle: Bundle?) {
        with(viewBinding.appBar) {
            setToolbar(BaseCoreFragment.ToolbarType.ToolbarWithNavigationIconAndTitle(widgetAppbarV2, ""))
        }
    }

    override fun showAgreement(title: String, agreement: String) {
        with(viewBinding.appBar.toolbarContainer) {
            toolbarTitle.text = title
        }
        viewBinding.webview.loadDataWithBaseURL(
            "file:///android_res/", agreement, "text/html", "charset=utf-8", null
        )
    }

    override fun showContent() {
        with(viewBinding) {
            appBar.toolbarContainer.toolbar.visible()
            webview.visible()
            progress.gone()
        }
    }

    /**
     * While loading, the toolbar is hidden along with the web view, and showContent brings both
     * back.
     */
    override fun showLoading() {
        with(viewBinding) {
            appBar.toolbarContainer.toolbar.gone()
            webview.gone()
            progress.visible()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        appComponent().componentManager().userPresentComponent().inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()

        // Window settings are applied again on every start.
        applyWindowSettings()
    }

}
