package com.dalnolin.fitkit.datastore

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// a plain Application: App reads the store at start-up, before a test could leave old preferences to migrate
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DataStoreUtilsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun savesAndReadsBackEachTypeUnderItsOwnKeyType() {
        val values = listOf(5, 6L, 1.5f, 2.25, true, "text")
        values.forEachIndexed { i, value -> DataStoreUtils.saveValue(context, "key$i", value) }
        values.forEachIndexed { i, value -> assertEquals(value, DataStoreUtils.readValue(context, "key$i", value)) }
        assertEquals("none", DataStoreUtils.readValue(context, "missing", "none"))
    }

    @Test
    fun migratesTheOldConfigPreferences() {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
            .putBoolean("is_first", false).putInt("day_target_num", 300).commit()
        assertEquals(false, DataStoreUtils.readValue<Boolean>(context, "is_first", true))
        assertEquals(300, DataStoreUtils.readValue<Int>(context, "day_target_num", 0))
        assertEquals(0, context.getSharedPreferences("config", Context.MODE_PRIVATE).all.size)
    }

    @Test(expected = IllegalArgumentException::class)
    fun refusesAnUnsupportedType() {
        DataStoreUtils.saveValue(context, "list", listOf(1))
    }
}
