/*
 * Tests three key storages under Robolectric: in-memory, SharedPreferences and encrypted
 * SharedPreferences. Two extension helpers write and then read back one value of each type through
 * chained put calls. Further tests check defaults for missing, removed or mistyped values, and
 * check that the encrypted storage keeps no plain text and drops values written with a different
 * key.
 */
package ru.obretec.ebs.common.storage

import javax.crypto.KeyGenerator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.obretec.ebs.common.storage.api.IKeyStorage
import ru.obretec.ebs.common.storage.base.PrefsKeyStorage
import ru.obretec.ebs.common.storage.base.StringInMemoryKeyStorage
import ru.obretec.ebs.security.storage.SecurePrefsKeyStorage

@RunWith(RobolectricTestRunner::class)
// Core-layer test: a plain Application, not the app's.
@Config(application = android.app.Application::class)
class KeyStorageTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A random 256-bit AES key, handed to the secure storage through a lambda.
     */
    private val aesKey = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()

    /**
     * The long is 2^40, which is beyond Int range, so any truncation to Int would show up on
     * read-back.
     */
    private fun IKeyStorage.writeAll() =
        putString("s", "text").putBoolean("b", true).putInt("i", -7).putLong("l", 1L shl 40).apply()

    private fun IKeyStorage.assertReadBack() {
        assertEquals("text", getString("s"))
        assertTrue(getBoolean("b"))
        assertEquals(-7, getInt("i"))
        assertEquals(1L shl 40, getLong("l"))
    }

    @Test
    fun valuesAreSavedAndReadBackInEveryStorage() {
        listOf(
            StringInMemoryKeyStorage(),
            PrefsKeyStorage(app, "plain"),
            SecurePrefsKeyStorage(app, "secure") { aesKey }
        ).forEach { it.writeAll(); it.assertReadBack() }
        // Another instance over the same file sees the values.
        PrefsKeyStorage(app, "plain").assertReadBack()
        SecurePrefsKeyStorage(app, "secure") { aesKey }.assertReadBack()
    }

    @Test
    fun missingRemovedOrMistypedValuesReadAsDefaults() {
        val storage = StringInMemoryKeyStorage()
        // A string that is not a number, and a long that is removed right after being written.
        storage.putString("n", "not a number").putLong("t", 5).apply()
        storage.remove("t").apply()
        assertFalse(storage.contains("t"))
        assertEquals(3L, storage.getLong("t", 3L))
        // A non-numeric string reads as the given default for Int and for Boolean alike.
        assertEquals(9, storage.getInt("n", 9))
        assertTrue(storage.getBoolean("n", true))
        // With no default given, a missing string reads as empty.
        assertEquals("", storage.getString("absent"))
        // Clearing the backing store also empties the storage seen through this wrapper.
        storage.getStorage().clear()
        assertFalse(storage.contains("n"))
    }

    @Test
    fun secureStorageKeepsNoPlainTextAndDropsValuesOfAnotherKey() {
        SecurePrefsKeyStorage(app, "secure2") { aesKey }.putString("pin", "1234").apply()
        // Reads the raw preferences file to check that the stored value does not contain the PIN
        // digits.
        val raw = app.getSharedPreferences("secure2", 0).getString("pin", null)!!
        assertFalse(raw.contains("1234"))
        val otherKey = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
        val other = SecurePrefsKeyStorage(app, "secure2") { otherKey }
        // With a different key the entry still exists, but its value reads as the supplied
        // default.
        assertTrue(other.contains("pin"))
        assertEquals("none", other.getString("pin", "none"))
        // A new in-memory storage starts empty, so separate instances share no data.
        assertNull(StringInMemoryKeyStorage().getStorage().get("pin"))
    }
}
