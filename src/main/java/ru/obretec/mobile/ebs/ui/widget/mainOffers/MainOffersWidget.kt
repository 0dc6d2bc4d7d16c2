/*
 * Hosts a grid of offer items driven by a Moxy presenter. The presenter pushes items and filters
 * through the view methods, the offersList chips filter them, and the listener set up in init puts
 * the result into the recycler adapter. Presenter state lives in a child MvpDelegate keyed by this
 * view's id under a parent delegate, so initialize must run before the widget is used. Detaching
 * from the window saves that state and detaches the delegate. Showing and hiding loading is handed
 * to callbacks supplied by the host.
 */
package ru.obretec.mobile.ebs.ui.widget.mainOffers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import javax.inject.Inject
import moxy.MvpDelegate
import moxy.presenter.InjectPresenter
import ru.obretec.ebs.core.ui.ext.setGone
import ru.obretec.mobile.ebs.databinding.WidgetMainOffersBinding
import ru.obretec.mobile.ebs.di.component.user.UserPresentComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.presentation.base.BaseView
import ru.obretec.mobile.ebs.presentation.filters.Filter
import ru.obretec.mobile.ebs.presentation.mainOffers.MainOffersPresenter
import ru.obretec.mobile.ebs.presentation.mainOffers.MainOffersView
import ru.obretec.mobile.ebs.ui.service_list.adapter.ServiceListAdapter
import ru.obretec.mobile.ebs.ui.service_list.model.ServiceItem
import ru.obretec.mobile.ebs.ui.widget.ItemMarginDecorator

class MainOffersWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), MainOffersView, BaseView {

    private val binding: WidgetMainOffersBinding =
        WidgetMainOffersBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Two-column vertical grid spacing where only the bottom margin is set; the dimension is read
     * from resources on first use.
     */
    private val itemMarginDecorator: ItemMarginDecorator by lazy {
        ItemMarginDecorator(
            startMargin = 0,
            topMargin = 0,
            endMargin = 0,
            bottomMargin = resources.getDimensionPixelOffset(R.dimen.space_8_kit),
            spanCount = 2,
            orientation = GridLayoutManager.VERTICAL,
        )
    }

    /**
     * The click and favorite lambdas read the lateinit presenter only when they fire, so the
     * adapter can be built in init before initialize injects it.
     */
    private val offersAdapter: ServiceListAdapter by lazy {
        ServiceListAdapter(
            onFavoriteStateChanged = { item, state ->
                presenter.onFavoriteStateChanged(false, item, state)
            },
            onItemClicked = { item, sourceView ->
                presenter.onItemClicked(item, sourceView)
            },
        )
    }

    private var parentDelegate: MvpDelegate<*>? = null

    private var mvpDelegate: MvpDelegate<MainOffersWidget>? = null

    /**
     * The delegate is created on the first call and cached, and parentDelegate and the id are read
     * only then, so parentDelegate must be assigned before the first call.
     */
    private fun getMvpDelegate(): MvpDelegate<MainOffersWidget> = mvpDelegate
        ?: MvpDelegate<MainOffersWidget>(this).also {
            mvpDelegate = it
            it.setParentDelegate(parentDelegate, id.toString())
        }

    private var onShowLoading: (() -> Unit)? = null
    private var onHideLoading: (() -> Unit)? = null

    @InjectPresenter
    @Inject
    lateinit var presenter: MainOffersPresenter

    // Set up on construction, so a widget made in code gets its list as one inflated from XML.
    init {
        with(binding) {
            recycler.apply {
                adapter = offersAdapter
                addItemDecoration(itemMarginDecorator)
            }
            // The chips hand on the offers they keep; the list shows them in place of a placeholder.
            offersList.setOnFilteredListener { data, _ ->
                recycler.visibility = View.VISIBLE
                emptyServicesPlaceholder.visibility = View.GONE
                errorPlaceholder.visibility = View.GONE
                // Items that are not ServiceItem are dropped before they reach the adapter.
                offersAdapter.updateItems(data.filterIsInstance<ServiceItem>())
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.recycler.adapter = null
        // Presenter state is saved before the delegate detaches the view from the presenter.
        getMvpDelegate().onSaveInstanceState()
        getMvpDelegate().onDetach()
    }

    fun providePresenter(): MainOffersPresenter = presenter

    @JvmOverloads
    fun initialize(
        presentComponent: UserPresentComponent,
        parentDelegate: MvpDelegate<*>,
        onShowLoading: () -> Unit,
        onHideLoading: () -> Unit,
    ) {
        with(presentComponent) {
            // Injection comes first because onCreate below gets the presenter through
            // providePresenter, which reads the lateinit field and would throw if it were still
            // unset.
            inject(this@MainOffersWidget)
        }

        // Stored before the first getMvpDelegate call so the new delegate is nested under this
        // parent.
        this.parentDelegate = parentDelegate
        getMvpDelegate().onCreate()
        getMvpDelegate().onAttach()
        this.onShowLoading = onShowLoading
        this.onHideLoading = onHideLoading
    }

    override fun setFilters(vararg filters: Filter<ServiceItem>) {
        binding.offersList.setFilters(*filters)
    }

    override fun setItems(items: List<ServiceItem>) {
        binding.offersList.setItems(items)
    }

    override fun setOpenAllOffersVisible(visible: Boolean) {
        binding.openAllOffers.setGone(!visible)
    }

    override fun showLoading() {
        // The safe calls make loading commands do nothing until initialize stores the callbacks.
        onShowLoading?.invoke()
    }

    override fun hideLoading() {
        onHideLoading?.invoke()
    }

    override fun showEmptyServices() {
        // The recycler and the two placeholders are shown one at a time: this method and
        // showErrorPlaceholder hide the list, and the filtered listener in init shows it again.
        binding.recycler.visibility = View.GONE
        binding.emptyServicesPlaceholder.visibility = View.VISIBLE
        binding.errorPlaceholder.visibility = View.GONE
    }

    override fun showErrorPlaceholder() {
        binding.recycler.visibility = View.GONE
        binding.emptyServicesPlaceholder.visibility = View.GONE
        binding.errorPlaceholder.visibility = View.VISIBLE
    }

    override fun clearMessages() = super.clearMessages()
}
