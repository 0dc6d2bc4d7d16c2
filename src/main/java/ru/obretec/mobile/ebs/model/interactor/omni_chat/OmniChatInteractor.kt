package ru.obretec.mobile.ebs.model.interactor.omni_chat

import android.content.Context
import io.reactivex.Completable
import java.util.UUID
import ru.obretec.ebs.common.ext.rx.ISchedulersProvider
import ru.obretec.ebs.common.storage.api.IKeyStorage
import ru.obretec.ebs.core.api.app.interactor.IAppInteractor
import ru.obretec.mobile.ebs.model.interactor.about.IAboutInteractor
import ru.rt.omni_ui.core.OmniChat

/**
 * Opens the chat SDK on the chat server the support service names. The chat knows this
 * installation by a client id kept in the app's storage, so its history outlives a session.
 */
class OmniChatInteractor(
    private val context: Context,
    private val aboutInteractor: IAboutInteractor,
    private val keyStorage: IKeyStorage,
    private val appInteractor: IAppInteractor,
    private val schedulersProvider: ISchedulersProvider,
) : IOmniChatInteractor {

    override fun openChat(): Completable =
        aboutInteractor.getChatSettings()
            .observeOn(schedulersProvider.ui())
            .flatMapCompletable { settings ->
                Completable.fromAction {
                    OmniChat.initInstance(context, settings.url, clientId(), appInteractor.getDeviceId())
                }
            }

    override fun closeChat() {
        OmniChat.releaseInstance()
    }

    private fun clientId(): String {
        val saved = keyStorage.getString(CLIENT_ID_KEY)
        if (saved.isNotEmpty()) return saved
        val created = UUID.randomUUID().toString()
        keyStorage.putString(CLIENT_ID_KEY, created).apply()
        return created
    }

    private companion object {
        const val CLIENT_ID_KEY = "omni_chat.client_id"
    }
}
