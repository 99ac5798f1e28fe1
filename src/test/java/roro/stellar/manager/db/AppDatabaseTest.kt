/*
 * Stores values through AppDatabase's two DAOs on Robolectric's application and reads them back.
 * Command records go in as a list, come back equal, and are then deleted; config entries behave as
 * one value per key.
 */
package roro.stellar.manager.db

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import roro.stellar.CommandRecord

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val db = AppDatabase.get(RuntimeEnvironment.getApplication())

    @Test
    fun commandsStoredAndReadBack() = runBlocking {
        val dao = db.commandDao()
        val records = listOf(
            CommandRecord("a", "列表", "ls /", "CLICK_EXECUTE", true, 0, 0, 0, 0),
            CommandRecord("b", "时间", "date", "CLICK_EXECUTE", false, 3, 2, 1, 1)
        )
        dao.insertAll(records)
        // The list compares element by element, so this holds only if getAll returns the rows in
        // the order they were inserted.
        assertEquals(records, dao.getAll())
        dao.deleteAll()
        assertEquals(emptyList<Any>(), dao.getAll())
    }

    @Test
    fun configValueByKey() {
        val dao = db.configDao()
        dao.set(ConfigEntity("daemonEnabled", "true"))
        dao.set(ConfigEntity("shizukuCompat", "false"))
        // Setting a key that already exists replaces its value. Three calls to set therefore leave
        // two rows, and daemonEnabled holds "false".
        dao.set(ConfigEntity("daemonEnabled", "false"))
        assertEquals("false", dao.get("daemonEnabled"))
        assertEquals("false", dao.get("shizukuCompat"))
        // A key that was never set reads as null.
        assertNull(dao.get("accessibilityAutoStart"))
        assertEquals(2, dao.all.size)
    }
}
