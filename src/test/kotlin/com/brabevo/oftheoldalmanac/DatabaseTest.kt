/*
 * Robolectric tests for the Room schema on a fresh in-memory database. City ordering is checked
 * through the DAO, and the unique keys of the daily weather and almanac tables are checked with
 * raw SQL inserts.
 */
package com.brabevo.oftheoldalmanac

import android.database.sqlite.SQLiteConstraintException
import androidx.room.Room
import com.brabevo.oftheoldalmanac.data.db.AppDatabase
import com.brabevo.oftheoldalmanac.data.db.entity.CityEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    /**
     * Main-thread queries are allowed because these tests run on the main thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = database.close()

    @Test
    fun savedCitiesComeBackInSortOrder() {
        val dao = database.cityDao()
        dao.insert(CityEntity(provinceName = "广东", cityName = "广州", districtName = "天河", adCode = "440106", sortOrder = 2))
        dao.insert(CityEntity(provinceName = "北京", cityName = "北京", districtName = "东城", adCode = "110101", sortOrder = 1, isLocated = true))
        val cities = dao.getAll()
        // Rows are ordered by sortOrder, so 110101 (1) comes before 440106 (2), the reverse of
        // insertion order.
        assertEquals(listOf("110101", "440106"), cities.map { it.adCode })
        assertEquals(true, cities[0].isLocated)
        // Ids follow insertion, so Guangzhou got 1 and Beijing 2, and the result is not in id
        // order.
        assertEquals(listOf(2L, 1L), cities.map { it.id })
    }

    @Test
    fun dailyWeatherKeepsOneRowPerCityAndDate() {
        // Uses raw SQL through the open helper, since the daily weather DAO declares no methods.
        val db = database.openHelper.writableDatabase
        val insert = "INSERT INTO hg_daily_weather (adCode, fxDate, tempMax, tempMin, textDay, textNight, iconDay, iconNight, updated_at) VALUES (?, ?, '', '', '', '', '', '', 0)"
        db.execSQL(insert, arrayOf("110101", "2026-12-16"))
        db.execSQL(insert, arrayOf("110101", "2026-12-17"))
        db.execSQL(insert, arrayOf("440106", "2026-12-16"))
        // Another date or another city is accepted, but the same adCode and date a second time
        // breaks the unique constraint.
        assertThrows(SQLiteConstraintException::class.java) { db.execSQL(insert, arrayOf("110101", "2026-12-16")) }
    }

    @Test
    fun almanacCacheKeepsOneRowPerDate() {
        val db = database.openHelper.writableDatabase
        // Every column gets a value and only the date varies, so the repeated date is what the
        // second insert collides on.
        val insert = "INSERT INTO almanac_cache (date, lunar_date, lunar_year, lunar_month, lunar_day, zodiac, weekday, week_number, yi, ji, chong_sha, wu_xing, zhi_shen, ji_shen, xiong_shen, tai_shen, peng_zu, jian_chu, xing_xiu, ji_xiang, solar_term, is_festival, festival_name, computed_at) VALUES (?, '', '', '', '', '', '', 0, '', '', '', '', '', '', '', '', '', '', '', '', '', 0, '', 0)"
        db.execSQL(insert, arrayOf("2026-12-16"))
        assertThrows(SQLiteConstraintException::class.java) { db.execSQL(insert, arrayOf("2026-12-16")) }
    }
}
