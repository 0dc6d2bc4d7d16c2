/*
 * Wires key storages, caches and response cachers. IManagerStorage yields three key storages:
 * secure prefs, in-memory and plain prefs. Two cache storages both sit on the secure key storage
 * and differ in their qualifier and in the Gson they use. Each of these feeds its own
 * IUserResponseCacher. The unqualified cacher uses the CacheStorageWithOwnerQualifier storage,
 * while UserSensitiveCache uses the SecureKeyStorage storage.
 */
package ru.obretec.mobile.ebs.di.module.app

import android.content.Context
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.obretec.ebs.common.network.cache.ICacheStorageWithOwner
import ru.obretec.ebs.common.storage.api.ICache
import ru.obretec.ebs.common.storage.api.ICacheStrategy
import ru.obretec.ebs.common.storage.api.IKeyStorage
import ru.obretec.ebs.common.storage.base.CacheParam
import ru.obretec.ebs.common.storage.base.CacheStrategy
import ru.obretec.ebs.common.storage.base.InfinityCacheStrategy
import ru.obretec.ebs.common.storage.base.SimpleCache
import ru.obretec.ebs.core.api.data.cache.IUserResponseCacher
import ru.obretec.ebs.core.base.data.cache.ResponseCacheStorage
import ru.obretec.ebs.core.base.data.cache.UserResponseCacher
import ru.obretec.mobile.ebs.di.component.app.CacheStorageWithOwnerQualifier
import ru.obretec.mobile.ebs.di.component.app.CoreGsonQualifier
import ru.obretec.mobile.ebs.di.component.app.SecureKeyStorage
import ru.obretec.mobile.ebs.di.qualifier.AppInMemoryStorageQualifier
import ru.obretec.mobile.ebs.di.qualifier.AppStorageQualifier
import ru.obretec.mobile.ebs.di.qualifier.InfinityCache
import ru.obretec.mobile.ebs.di.qualifier.UserSensitiveCache
import ru.obretec.mobile.ebs.di.scope.core.CoreScope
import ru.obretec.mobile.ebs.domain.storage.IManagerStorage
import ru.obretec.mobile.ebs.domain.storage.ManagerStorage
import ru.obretec.mobile.ebs.domain.storage.StorageType

@Module
class StorageModule {

    @Singleton
    @Provides
    @SecureKeyStorage
    fun provideSecureKeyStorage(context: Context, managerStorage: IManagerStorage): IKeyStorage =
        managerStorage.getKeyStorage(StorageType.SECURE_PREFS, "obretec_ebs_acsn", context)

    @Singleton
    @Provides
    @AppInMemoryStorageQualifier
    fun provideMemoryKeyStorage(managerStorage: IManagerStorage): IKeyStorage =
        managerStorage.getKeyStorage(StorageType.IN_MEMORY)

    @Singleton
    @Provides
    @AppStorageQualifier
    fun providePrefsKeyStorage(context: Context, managerStorage: IManagerStorage): IKeyStorage =
        managerStorage.getKeyStorage(StorageType.PREFS, "obretec_ebs_asn", context)

    @Provides
    @CoreScope
    fun provideCache(): ICache = SimpleCache(
        CacheParam(durationByDefaultMillis = 7200000,maxSizeStorage = 64)
    )

    @Provides
    @CoreScope
    @CacheStorageWithOwnerQualifier
    fun provideCacheStorage(
        @SecureKeyStorage keyStorage: IKeyStorage,
        gson: Gson
    ): ICacheStorageWithOwner = ResponseCacheStorage(keyStorage, gson)

    @Provides
    @CoreScope
    fun provideCacheStrategy(): ICacheStrategy = CacheStrategy(cashingTime = 7200000L)

    @Provides
    @CoreScope
    @InfinityCache
    fun provideInfinityCacheStrategy(): ICacheStrategy = InfinityCacheStrategy()

    @Provides
    @CoreScope
    fun provideManagerStorage(): IManagerStorage = ManagerStorage()

    @Provides
    @CoreScope
    @SecureKeyStorage
    fun provideResponseCacheStorage(
        @SecureKeyStorage keyStorage: IKeyStorage,
        @CoreGsonQualifier gson: Gson,
    ): ICacheStorageWithOwner = ResponseCacheStorage(keyStorage, gson)

    @Provides
    @CoreScope
    fun provideUserResponseCacher(
        @CacheStorageWithOwnerQualifier keyStorage: ICacheStorageWithOwner
    ): IUserResponseCacher = UserResponseCacher(keyStorage)

    @Provides
    @CoreScope
    @UserSensitiveCache
    fun provideUserResponseCacherFromStorage(
        @SecureKeyStorage keyStorage: ICacheStorageWithOwner
    ): IUserResponseCacher = UserResponseCacher(keyStorage)

}
