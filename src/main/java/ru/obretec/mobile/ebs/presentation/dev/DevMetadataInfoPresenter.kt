/*
 * Loads metadata through IParamsInteractor and sends it to DevMetadataInfoView, or sends an error
 * text on failure. Loading starts only when the screen calls init, not on attach, so each call
 * makes a new request.
 */
package ru.obretec.mobile.ebs.presentation.dev

import io.reactivex.rxkotlin.subscribeBy

import moxy.InjectViewState

import ru.obretec.ebs.common.storage.api.IResourceManager
import ru.obretec.ebs.core.params.api.interactor.IParamsInteractor
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.interactor.dev.IDevInteractor
import ru.obretec.mobile.ebs.presentation.base.BasePresenter

@InjectViewState
class DevMetadataInfoPresenter(
    private val devInteractor: IDevInteractor,
    private val paramsInteractor: IParamsInteractor,
    private val resourceManager: IResourceManager
) : BasePresenter<DevMetadataInfoView>() {

    fun init() {
        paramsInteractor.getMetaData()
            .doOnError {
                // The text is resolved here because this view's showMessage takes a String; the
                // empty onError only consumes the error.
                viewState.showMessage(resourceManager.getString(R.string.dev_error_message))
            }
            .subscribeBy(
                onError = { },
                onSuccess = { metadata ->
                    viewState.showMetadataInfo(metadata)
                }
            )
            .connect()
    }

}
