/*
 * Drives the self-registration photo requirements screen. It offers a fixed list of four
 * requirement cards built from string and drawable resources, tracks whether the step may be
 * skipped, and closes the screen through the router. Error handling, termination and ringing are
 * passed to SelfRegBasePresenter together with the same router.
 */
package ru.obretec.mobile.ebs.presentation.self_reg.photo_requirements

import ru.obretec.mobile.ebs.domain.self_reg.terminate.IRingingInteractor
import ru.obretec.mobile.ebs.domain.self_reg.terminate.ITerminateSelfRegInteractor
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.entity.default_service.photo_requirements.PhotoRequirement
import ru.obretec.mobile.ebs.model.entity.error.ErrorScreenButtonAction
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.error.IErrorHandlerV2
import ru.obretec.mobile.ebs.presentation.self_reg.base.SelfRegBasePresenter

/**
 * The router is both kept as a private field and handed to the base presenter, so closeScreen
 * navigates through the same instance the base receives.
 */
class SelfRegPhotoRequirementsPresenter(
	private val router: AppRouter,
	errorHandler: IErrorHandlerV2,
	terminateSelfRegInteractor: ITerminateSelfRegInteractor,
	ringingInteractor: IRingingInteractor
) : SelfRegBasePresenter<SelfRegPhotoRequirementsView>(
	router,
	errorHandler,
	terminateSelfRegInteractor,
	ringingInteractor
) {

	/**
	 * Кнопка, будет отображена на экране ошибки
	 */
	override val errorButtonAction: ErrorScreenButtonAction = ErrorScreenButtonAction.OPEN_MAIN_SCREEN

	/**
	 * Список требований к фото, создаётся при первом обращении
	 */
	val photoRequirements: List<PhotoRequirement> by lazy {
		// Each card takes its arguments in this order: title, description, the right and wrong
		// example drawables, and then their two captions. Swapping any two of them would pair an
		// image or caption with the wrong text. List order follows the one to four resource names.
		listOf(
			PhotoRequirement(
				R.string.fragment_self_reg_photo_requirements_one_title,
				R.string.fragment_self_reg_photo_requirements_one_description,
				R.drawable.ic_self_reg_photo_requirement_one_right,
				R.drawable.ic_self_reg_photo_requirement_one_wrong,
				R.string.fragment_self_reg_photo_requirements_one_right_text,
				R.string.fragment_self_reg_photo_requirements_one_wrong_text
			),
			PhotoRequirement(
				R.string.fragment_self_reg_photo_requirements_two_title,
				R.string.fragment_self_reg_photo_requirements_two_description,
				R.drawable.ic_self_reg_photo_requirement_two_right,
				R.drawable.ic_self_reg_photo_requirement_two_wrong,
				R.string.fragment_self_reg_photo_requirements_two_right_text,
				R.string.fragment_self_reg_photo_requirements_two_wrong_text
			),
			PhotoRequirement(
				R.string.fragment_self_reg_photo_requirements_three_title,
				R.string.fragment_self_reg_photo_requirements_three_description,
				R.drawable.ic_self_reg_photo_requirement_three_right,
				R.drawable.ic_self_reg_photo_requirement_three_wrong,
				R.string.fragment_self_reg_photo_requirements_three_right_text,
				R.string.fragment_self_reg_photo_requirements_three_wrong_text
			),
			PhotoRequirement(
				R.string.fragment_self_reg_photo_requirements_four_title,
				R.string.fragment_self_reg_photo_requirements_four_description,
				R.drawable.ic_self_reg_photo_requirement_four_right,
				R.drawable.ic_self_reg_photo_requirement_four_wrong,
				R.string.fragment_self_reg_photo_requirements_four_right_text,
				R.string.fragment_self_reg_photo_requirements_four_wrong_text
			)
		)
	}

	/**
	 * Starts as true, so the step counts as skippable until setSkippable(false) is called. The
	 * value lives only in this presenter instance.
	 */
	private var skippable: Boolean = true

	/**
	 * Закрыть экран
	 */
	fun closeScreen() {
		// The base hook runs before navigation, so it acts while this screen is still the current
		// one.
		beforeCloseScreen()
		router.showGoBack()
	}

	override fun isSkippable(): Boolean = skippable

	override fun setSkippable(skippable: Boolean) {
		this.skippable = skippable
	}
}
