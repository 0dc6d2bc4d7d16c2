/*
 * Base class for service detail screens. It shows a service's items in a RecyclerView and passes
 * taps on them to a presenter that each subclass supplies. The presenter drives the screen through
 * showProgress, showServices, showContent and hideProgress, which switch between the progress bar,
 * the list and the error view. The adapter and margin decorator are built once per fragment,
 * attached in onViewCreated and detached in onDestroyView, so the same instances serve each
 * recreated view. Subclasses set serviceId, which map button taps pass on.
 */
package ru.obretec.mobile.ebs.ui.service

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.obretec.ebs.core.ui.base.BaseCoreFragment
import ru.obretec.ebs.core.ui.ext.hide
import ru.obretec.ebs.core.ui.ext.show
import ru.obretec.mobile.ebs.databinding.FragmentServiceDetailBinding
import ru.obretec.mobile.ebs.ext.getParcelableCompat
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.default_service.ButtonMarketServiceItem
import ru.obretec.mobile.ebs.model.entity.default_service.RequiredBiometricsStatus
import ru.obretec.mobile.ebs.model.entity.default_service.ServiceFullInfo
import ru.obretec.mobile.ebs.model.entity.main.bio_status.bottom_sheet.extensions.setBioStatusResultListener
import ru.obretec.mobile.ebs.presentation.service.BaseServiceDetailView
import ru.obretec.mobile.ebs.presentation.service.BaseServicePresenter
import ru.obretec.mobile.ebs.ui.base.BaseFragment
import ru.obretec.mobile.ebs.ui.base.FragmentFeature
import ru.obretec.mobile.ebs.ui.service.adapter.ServiceDetailAdapter
import ru.obretec.mobile.ebs.ui.widget.ItemMarginDecorator

abstract class BaseServiceFragment : BaseFragment(), BaseServiceDetailView {

    abstract val presenter: BaseServicePresenter

    override val layoutId = R.layout.fragment_service_detail
    override val feature = FragmentFeature.SERVICES
    protected val viewBinding: FragmentServiceDetailBinding by viewBinding()

    /**
     * Stays -1 until a subclass sets it. A map tap before that passes -1 to the presenter.
     */
    protected var serviceId: Int = -1

    /**
     * Both are created lazily on first use and then kept for the fragment's lifetime, not the
     * view's.
     */
    private val itemDecorator by lazy(::createItemDecorator)
    protected val adapter by lazy(::createAdapter)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This reads presenter, so a subclass must assign its presenter before calling
        // super.onCreate.
        presenter.setFeature(feature)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment's adapter and decorator outlive this view, so they are unhooked from the
        // old RecyclerView here and added to the new one in setupRecycler.
        clearRecycler()
    }

    override fun onStart() {
        super.onStart()
        // Reapplies whatever toolbar toolbarType holds, if any, on every start, including a return
        // to this screen.
        toolbarType?.let(::setToolbar)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        // The title starts empty.
        setToolbar(
            BaseCoreFragment.ToolbarType.ToolbarWithNavigationIconAndTitle(
                viewBinding.appBar.toolbarContainer.toolbar,
                ""
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        // Bio status bottom sheet results reach the presenter through onBioStatusResult.
        setBioStatusResultListener { result, bundle ->
            onBioStatusResult(result, bundle)
        }
    }

    override fun showContent() {
        viewBinding.errorView.hide()
        viewBinding.recycler.show()
    }

    /**
     * The decorator gets the item count before the adapter gets the list, so both hold the same
     * size; for example, three items give setItemCount(3) and then setItems with those three.
     */
    override fun showServices(item: ServiceFullInfo) {
        viewBinding.recycler.show()
        itemDecorator.setItemCount(item.items.size)
        adapter.setItems(item.items)
    }

    /**
     * Only the progress bar is hidden here; the list comes back through showContent or
     * showServices.
     */
    override fun hideProgress() {
        viewBinding.progressBar.hide()
    }

    override fun showProgress() {
        viewBinding.progressBar.show()
        viewBinding.recycler.hide()
        viewBinding.errorView.hide()
    }

    private fun onBioStatusResult(result: Int, bundle: Bundle) {
        presenter.onBioStatusResult(
            result = result,
            item = bundle.getParcelableCompat("bio_status_bottom_sheet_data_key", Parcelable::class.java)
        )
    }

    private fun setupRecycler() {
        viewBinding.recycler.apply {
            addItemDecoration(itemDecorator)
            adapter = this@BaseServiceFragment.adapter
        }
    }

    private fun clearRecycler() {
        viewBinding.recycler.apply {
            adapter = null
            removeItemDecoration(itemDecorator)
        }
    }

    private fun createItemDecorator(): ItemMarginDecorator {
        val top = resources.getDimensionPixelOffset(R.dimen.space_8_kit)
        val decoration = resources.getDimensionPixelOffset(R.dimen.space_8_kit)
        val first = resources.getDimensionPixelOffset(R.dimen.space_32_kit)
        val last = resources.getDimensionPixelOffset(R.dimen.space_20_kit)

        return ItemMarginDecorator(topMargin = decoration, firstMargin = first, lastMargin = last)
    }

    private fun createAdapter() = ServiceDetailAdapter(
        ::onButtonClicked,
        ::onLinkClicked,
        ::onBioStatusClicked
    )

    private fun onButtonClicked(item: ButtonMarketServiceItem) {
        when (item.type) {
            // Map buttons send serviceId along with the button name, link buttons send only their
            // link, and other button types do nothing.
            ButtonMarketServiceItem.TypeButton.Map -> presenter.onMapButtonClicked(serviceId, item.name)
            ButtonMarketServiceItem.TypeButton.Link -> presenter.onLinkButtonClicked(url = item.link)
            else -> {}
        }
    }

    private fun onLinkClicked(link: String, btnName: String) {
        // The button name is logged before the link is opened.
        presenter.logButtonClick("", btnName)
        presenter.openLink(link)
    }

    private fun onBioStatusClicked(biometricsStatus: RequiredBiometricsStatus) {
        presenter.onBiometricsStatusClicked(biometricsStatus)
    }
}
