package ru.obretec.mobile.ebs.ui.bio_status

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import moxy.MvpDelegate
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.obretec.ebs.core.api.registration.entity.IdpType
import ru.obretec.ebs.core.ui.databinding.BaseBioStatusWitgetLayoutBinding
import ru.obretec.mobile.ebs.di.component.user.UserPresentComponent
import ru.obretec.mobile.ebs.model.entity.main.bio_status.BioStatus
import ru.obretec.mobile.ebs.model.entity.main.bio_status.factory.BioStatusWidgetContentFactory
import ru.obretec.mobile.ebs.presentation.bio_status.ProfileBioStatusPresenter
import ru.obretec.mobile.ebs.presentation.bio_status.ProfileBioStatusView

/**
 * Виджет с биометрией в каждой системе на личном кабинете
 *
 * @param context - [Context]
 * @param attributeSet - [AttributeSet]
 * @param defStyleAttr - [Int]
 */
@SuppressLint("CustomViewStyleable")
class ProfileBioStatusWidget @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseBioStatusWidget<ProfileBioStatusView>(context, attributeSet, defStyleAttr), ProfileBioStatusView {

    /**
     * Not injected by field; Moxy gets it from providePresenter, which reads presentComponent.
     */
    @InjectPresenter
    lateinit var presenter: ProfileBioStatusPresenter

    /**
     * Компонент, с помощью которого необходимо получить presenter для биометрического состояния.
     */
    private lateinit var presentComponent: UserPresentComponent

    override val binding: BaseBioStatusWitgetLayoutBinding =
        BaseBioStatusWitgetLayoutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * presentComponent is lateinit, so this throws unless initialize has already set it.
     */
    @ProvidePresenter
    fun providePresenter(): ProfileBioStatusPresenter = presentComponent.providePresenter()


    /**
     * Property initializers and init blocks run in declaration order, so binding is already
     * inflated here.
     */
    init {
        readTitleAttribute()
    }

    /**
     * Иницилизация виджета
     *
     * @param presentComponent - [UserPresentComponent]
     * @param parentDelegate - [MvpDelegate] родительского компонента, обычно экрана.
     * @param bioStatusWidgetContentFactory - [BioStatusWidgetContentFactory], используется для инициализации контента
     * @param type - [IdpType]
     * @param title - [String]
     * @param onContentAction - [(String?, String?) -> Unit]
     * @param contentAction - действие контента, передаётся в базовый виджет
     * @param onClickItemAction - [(BioStatus) -> Unit]
     */
    fun initialize(
        presentComponent: UserPresentComponent,
        parentDelegate: MvpDelegate<*>,
        bioStatusWidgetContentFactory: BioStatusWidgetContentFactory,
        type: IdpType? = null,
        title: String? = null,
        onContentAction: ((String?, String?) -> Unit)? = null,
        contentAction: ((String?) -> Unit)? = null,
        onClickItemAction: (BioStatus) -> Unit
    ) {
        // Set before bind, since providePresenter needs presentComponent as soon as Moxy
        // requests the presenter.
        this.presentComponent = presentComponent
        title?.let { bioTitle = it }
        // A click goes to the presenter, which hands the item action the widget's status.
        bind(parentDelegate, null, null) { presenter.onClick() }
        // presenter is lateinit, so these calls have to stay after bind.
        presenter.setOnClickItemAction(onClickItemAction)
        presenter.initContent(bioStatusWidgetContentFactory, type, onContentAction)
    }

    /**
     * A title from bioTitle takes priority. A null titleRes leaves the current text unchanged.
     */
    override fun setTitleTextRes(titleRes: Int?) {
        if (bioTitle == null && titleRes != null) {
            binding.titleText.text = context.getString(titleRes)
        }
    }
}
