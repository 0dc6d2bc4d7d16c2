/*
 * Stores string values in a private SharedPreferences file, each value encrypted with AES-GCM
 * under a key from the Android keystore or from the given supplier. SecurePrefsKeyStorage only
 * wires a CryptStringStorage into StringKeyStorage. CryptStringStorage encrypts on set and
 * decrypts on get around the plain prefs storage. Each stored value is the Base64 of the cipher's
 * IV followed by the ciphertext and its tag, so decrypt can split it without other state.
 */
package ru.obretec.ebs.security.storage

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import ru.obretec.ebs.common.storage.base.PrefsStringStorage
import ru.obretec.ebs.common.storage.base.StringKeyStorage

/**
 * Prefs key storage whose values are AES-GCM encrypted. The key stays in the Android keystore
 * unless one is given; it is fetched on first use only.
 */
class SecurePrefsKeyStorage(
    context: Context,
    storageName: String,
    secretKey: () -> SecretKey = { keystoreKey("$storageName.key") }
) : StringKeyStorage(
    CryptStringStorage(context.getSharedPreferences(storageName, Context.MODE_PRIVATE), secretKey)
)

private class CryptStringStorage(
    prefs: android.content.SharedPreferences,
    secretKey: () -> SecretKey
) : PrefsStringStorage(prefs) {

    // The supplier runs at the first get or set, not when the storage is built, so the keystore is
    // not touched until a value is used.
    private val key by lazy(secretKey)

    /**
     * A value that no longer decrypts (key lost or data altered) reads as missing.
     */
    override fun get(key: String): String? =
        super.get(key)?.let { runCatching { decrypt(it) }.getOrNull() }

    override fun set(key: String, value: String?) = super.set(key, value?.let(::encrypt))

    private fun encrypt(value: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key)
        // The IV the cipher chose is stored in front of the ciphertext. For example, a 5-byte
        // value gives 12 IV bytes, 5 ciphertext bytes and 16 tag bytes, 33 bytes in all, stored as
        // 44 Base64 characters.
        return Base64.encodeToString(cipher.iv + cipher.doFinal(value.toByteArray()), Base64.NO_WRAP)
    }

    private fun decrypt(value: String): String {
        val bytes = Base64.decode(value, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // The first IV_SIZE bytes are the IV that encrypt wrote. A wrong key or altered bytes make
        // doFinal throw, which get turns into a missing value.
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(TAG_BITS, bytes, 0, IV_SIZE))
        return String(cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE))
    }
}

private const val TRANSFORMATION = "AES/GCM/NoPadding"
/**
 * Length in bytes of the IV that encrypt prepends and decrypt splits off.
 */
private const val IV_SIZE = 12
private const val TAG_BITS = 128
private const val KEYSTORE = "AndroidKeyStore"

/**
 * Returns the key already stored under alias, or else creates one limited to AES-GCM without
 * padding, so later starts read the same key and stored values stay readable.
 */
private fun keystoreKey(alias: String): SecretKey {
    // AndroidKeyStore has to be loaded before it can be queried; it takes no stream.
    val keyStore = KeyStore.getInstance(KEYSTORE).apply { load(null) }
    (keyStore.getKey(alias, null) as? SecretKey)?.let { return it }
    val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE)
    generator.init(
        KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .build()
    )
    return generator.generateKey()
}
