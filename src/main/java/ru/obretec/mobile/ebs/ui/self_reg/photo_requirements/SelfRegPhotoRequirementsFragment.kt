/*
 * Shows the photo requirements for simplified self-registration as a list in a RecyclerView. Moxy
 * gets the presenter from createPresenter, and the presenter supplies the requirement items.
 * onInitView sets up the toolbar and fills the adapter from the presenter's list. Back presses go
 * to the presenter rather than to the default fragment handling.
 */
package ru.obretec.mobile.ebs.ui.self_reg.photo_requirements

import android.os.Bundle
import androidx.annotation.LayoutRes
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.ui.base.BaseCoreFragment
import ru.obretec.mobile.ebs.databinding.FragmentPhotoRequirementsBinding
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.presentation.self_reg.photo_requirements.SelfRegPhotoRequirementsPresenter
import ru.obretec.mobile.ebs.presentation.self_reg.photo_requirements.SelfRegPhotoRequirementsView
import ru.obretec.mobile.ebs.ui.base.FragmentFeature
import ru.obretec.mobile.ebs.ui.self_reg.appbar.AppbarSelfRegWidget
import ru.obretec.mobile.ebs.ui.self_reg.base.SelfRegFragment
import ru.obretec.mobile.ebs.ui.service.adapter.photo_requirements.PhotoRequirementsAdapter

/**
 * Фрагменит с требованиями к фотографии в ЕБС
 */
class SelfRegPhotoRequirementsFragment : SelfRegFragment<SelfRegPhotoRequirementsView>(),
    SelfRegPhotoRequirementsView {

    /**
     * Marks this screen as part of the simplified self-registration feature.
     */
    override val feature: FragmentFeature
        get() = FragmentFeature.PROFILE_SELF_REGISTRATION_SIMPLIFIED

    @InjectPresenter
    override lateinit var presenter: SelfRegPhotoRequirementsPresenter

    /**
     * Moxy calls this to obtain the presenter, and each call builds a fresh self-registration
     * component before asking it for one.
     */
    @ProvidePresenter
    fun createPresenter(): SelfRegPhotoRequirementsPresenter =
        appComponent().selfRegComponentBuilder().build().photoRequirementsPresenter()

    /**
     * No self-registration app bar widget is used, because the toolbar is configured in onInitView
     * instead.
     */
    override val appbarWidget: AppbarSelfRegWidget? = null

    @LayoutRes
    override val layoutId: Int = R.layout.fragment_photo_requirements

    private val viewBinding by viewBinding(FragmentPhotoRequirementsBinding::bind)

    /**
     * The adapter lives as long as the fragment, so a recreated view reattaches the same adapter
     * instance.
     */
    private val adapter by lazy { createAdapter() }

    private fun createAdapter() : PhotoRequirementsAdapter {
        return PhotoRequirementsAdapter()
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        // Binds a toolbar with a navigation icon and title to the app bar inside this layout.
        toolbarType =
            BaseCoreFragment.ToolbarType.ToolbarWithNavigationIconAndTitle(
                viewBinding.appbar.widgetAppbarV2,
                getString(R.string.fragment_self_reg_photo_requirements_toolbar_title)
            )
        // Items are copied from the presenter every time the view is initialised, and they are set
        // before the adapter is attached.
        viewBinding.recyclerView.adapter = adapter.apply {
            items = presenter.photoRequirements
        }
    }

    /**
     * Leaves back navigation to the presenter.
     */
    override fun onBackPressed() {
        presenter.closeScreen()
    }

    companion object {
        fun create() = SelfRegPhotoRequirementsFragment()
    }
}
