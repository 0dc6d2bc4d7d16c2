package ru.obretec.mobile.ebs.ui.bio_status

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import javax.inject.Inject
import moxy.MvpDelegate
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.ui.databinding.BaseBioStatusWitgetLayoutBinding
import ru.obretec.mobile.ebs.di.component.user.UserPresentComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.main.bio_status.BioStatus
import ru.obretec.mobile.ebs.presentation.bio_status.MainBioStatusPresenter
import ru.obretec.mobile.ebs.presentation.bio_status.MainBioStatusView

/**
 * Виджет биометрического статуса на main экране
 * К тексту статуса может добавляться заголовок "Биометрия"
 */

/**
 * @param context - [Context]
 * @param attributeSet - [AttributeSet]
 * @param defStyleAttr - [Int]
 */
class MainBioStatusWidget @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseBioStatusWidget<MainBioStatusView>(context, attributeSet, defStyleAttr), MainBioStatusView {

    /**
     * Filled by presentComponent.inject in initialize; providePresenter hands this same instance
     * to Moxy, so injection has to happen before the presenter is requested.
     */
    @InjectPresenter
    @Inject
    lateinit var presenter: MainBioStatusPresenter<MainBioStatusView>

    /**
     * Inflating with this as the parent attaches the layout directly to the widget.
     */
    override val binding: BaseBioStatusWitgetLayoutBinding =
        BaseBioStatusWitgetLayoutBinding.inflate(LayoutInflater.from(context), this)

    @ProvidePresenter
    fun providePresenter(): MainBioStatusPresenter<MainBioStatusView> = presenter

    /**
     * A null titleRes clears the text. With showBiometryTitle set, the biometry title is added
     * after a single space.
     */
    override fun setStatusText(titleRes: Int?, showBiometryTitle: Boolean) {
        binding.titleText.text = titleRes?.let {
            context.getString(it) + if (showBiometryTitle) " ${context.getString(R.string.bio_status_widget_biometry_title)}" else ""
        }
    }

    /**
     * Иницилизация виджета
     *
     * @param presentComponent - [UserPresentComponent]
     * @param parentDelegate - [MvpDelegate] родительского компонента, обычно экрана.
     * @param onClickItemAction - действие по нажатию
     * @param onContentAction - действие контента, передаётся в базовый виджет
     */
    fun initialize(
        presentComponent: UserPresentComponent,
        parentDelegate: MvpDelegate<*>,
        onClickItemAction: ((BioStatus) -> Unit)? = null,
        onContentAction: ((String?) -> Unit)? = null
    ) {
        // Must run first: presenter::onClick reads the lateinit presenter when the reference is
        // created, so it throws if injection has not happened yet.
        presentComponent.inject(this)
        bind(parentDelegate, null, null, presenter::onClick)
        presenter.setOnClickItemAction(onClickItemAction)
    }
}
