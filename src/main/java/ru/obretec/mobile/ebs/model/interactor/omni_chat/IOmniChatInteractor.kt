/*
 * Chat contract: opening completes asynchronously as a Completable, while closing is a plain call.
 */
package ru.obretec.mobile.ebs.model.interactor.omni_chat

import io.reactivex.Completable

interface IOmniChatInteractor {

    fun openChat(): Completable
    fun closeChat()
}
