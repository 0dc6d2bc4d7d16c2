package ru.obretec.mobile.ebs.model.repository.partners

import io.reactivex.Completable
import ru.obretec.ebs.common.storage.api.IKeyStorage

/**
 * Keeps the partners' map data in the app's key storage under one key.
 */
class PartnersRepository(private val keyStorage: IKeyStorage) : IPartnersRepository {

    override fun clear(): Completable = Completable.fromAction { keyStorage.remove(KEY_PARTNERS).apply() }

    companion object {
        const val KEY_PARTNERS = "partners_cache"
    }
}
