/*
 * Checks the app's Room database through its metrics DAO under Robolectric, with every call run on
 * a separate single-thread executor. One test inserts, queries and deletes rows. The other plants
 * a version-1 file at ebs.db, the file this test expects create to open, with an extra title
 * column. It then checks that opening the database migrates the table without losing rows or
 * resetting the id counter.
 */
package ru.obretec.mobile.ebs.data.database

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.obretec.ebs.core.logging.api.database.entity.MetricsEntity

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    // Room refuses the main thread, as the app's repository does its work elsewhere.
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun storesAndDeletesMetrics() = offMain {
        val dao = AppDatabase.create(context).getMetricsDao()
        // The first row's id is kept so that this row can be deleted later.
        val id = dao.insert(MetricsEntity("{}", force = true, timestamp = 100))
        dao.insert(MetricsEntity("{}", force = false, timestamp = 200))

        assertEquals(2, dao.getCount())
        assertTrue(dao.hasForced())
        // Only the row at 100 lies below 150; the row at 200 does not.
        assertEquals(listOf(100L), dao.getOlderThan(150).map { it.timestamp })
        dao.deleteByIds(listOf(id))
        assertEquals(listOf(200L), dao.getFrom(0).map { it.timestamp })
    }

    @Test
    fun migratesVersionOneKeepingRows() = offMain {
        // Version 1 had one more column, which the auto-migration drops.
        val file = context.getDatabasePath("ebs.db").apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE MetricsTable (logRecord TEXT NOT NULL, force INTEGER NOT NULL, timestamp INTEGER NOT NULL, id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, title TEXT)")
            db.execSQL("INSERT INTO MetricsTable (logRecord, force, timestamp, title) VALUES ('{\"a\":1}', 0, 5, 't')")
            // Setting user_version to 1 makes Room treat the file as a version-1 database and
            // migrate it on open.
            db.version = 1
        }

        val dao = AppDatabase.create(context).getMetricsDao()

        assertEquals(listOf("{\"a\":1}"), dao.getFrom(0).map { it.logRecord })
        // The new row gets id 2 because the migrated row kept id 1 and the autoincrement sequence
        // carried on from it.
        assertEquals(2L, dao.insert(MetricsEntity("{}", force = false, timestamp = 6)))
    }
}
