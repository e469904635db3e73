/*
 * Unit tests for the bean and entity conversions. Each test builds a bean from raw strings and
 * checks the derived values, mostly their fallbacks on empty or malformed input. A Parcel round
 * trip is also checked for two Parcelable beans.
 */
package com.brabevo.oftheoldalmanac

import android.os.Parcel
import android.os.Parcelable
import com.brabevo.oftheoldalmanac.data.bean.DialogBean
import com.brabevo.oftheoldalmanac.data.bean.PcaCode
import com.brabevo.oftheoldalmanac.data.bean.Test as TestBean
import com.brabevo.oftheoldalmanac.data.bean.weather.AirQualityResp
import com.brabevo.oftheoldalmanac.data.bean.weather.DailyWeatherResp
import com.brabevo.oftheoldalmanac.data.bean.weather.HourlyWeatherResp
import com.brabevo.oftheoldalmanac.data.db.entity.AlmanacCacheEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BeansTest {
    @Test
    fun pcaCodeJoinsNameAndSuffix() {
        assertEquals("FooBar", PcaCode(name = "Foo", suffix = "Bar").getNameEx())
        // A missing name is joined in as the text "null".
        assertEquals("nullBar", PcaCode(suffix = "Bar").getNameEx())
    }

    @Test
    fun airQualityFallsBackOnBadValues() {
        // A non-numeric AQI string reads as 0.
        assertEquals(0, AirQualityResp(aqiStr = "x").aqi)
        assertEquals(68, AirQualityResp(aqiStr = "68", category = "良").aqi)
        // level comes out as the category even when levelStr is set.
        assertEquals("良", AirQualityResp(category = "良", levelStr = "2").level)
        // "NA" and blank primaries both read as "无".
        assertEquals("无", AirQualityResp(_primary = "NA").primary)
        assertEquals("无", AirQualityResp(_primary = " ").primary)
        assertEquals("PM2.5", AirQualityResp(_primary = "PM2.5").primary)
    }

    @Test
    fun dailyWeatherReadsTemperaturesWindAndPrecipitation() {
        val day = DailyWeatherResp(tempMax = "5", tempMin = "-6", windDir = "北风", windScale = "2", precip = "1.5")
        assertEquals(5, day.getTempHigh())
        assertEquals(-6, day.getTempLow())
        assertEquals("北风", day.getWindDirection())
        assertEquals("2", day.getWindLevel())
        assertEquals(1.5f, day.getPrecipitation())
        // When the day-specific wind fields are set, they take precedence over windDir and
        // windScale.
        val dayFields = day.copy(windDirDay = "东风", windScaleDay = "3-4")
        assertEquals("东风", dayFields.getWindDirection())
        assertEquals("3-4", dayFields.getWindLevel())
        // Empty or non-numeric strings read as 0 for the temperatures and for precipitation.
        val bad = DailyWeatherResp(tempMax = "", tempMin = "x", precip = "")
        assertEquals(0, bad.getTempHigh())
        assertEquals(0, bad.getTempLow())
        assertEquals(0f, bad.getPrecipitation())
    }

    @Test
    fun hourlyWeatherHourIsTheTimeAfterT() {
        // hour is the HH:mm after "T" with any zone offset dropped, and a bare "15:00" stays
        // "15:00".
        assertEquals("15:00", HourlyWeatherResp(fxTime = "2026-12-16T15:00+08:00").hour)
        assertEquals("15:00", HourlyWeatherResp(fxTime = "2026-12-16T15:00").hour)
        assertEquals("15:00", HourlyWeatherResp(fxTime = "15:00").hour)
        assertEquals(0, HourlyWeatherResp(temp = "").temperature)
    }

    @Test
    fun almanacCacheSplitsYiAndJi() {
        // yi "a,,b" gives ["a", "b"], so empty pieces are dropped, and an empty ji gives an empty
        // list.
        val entity = AlmanacCacheEntity(
            date = "2026-12-16", lunarDate = "冬月初八", lunarYear = "丙午", lunarMonth = "冬月", lunarDay = "初八",
            zodiac = "马", yi = "a,,b", ji = "", chongSha = "", wuXing = "", zhiShen = "", jiShen = "",
            xiongShen = "", taiShen = "", pengZu = "", jianChu = "", xingXiu = "", jiXiang = "吉",
        )
        val day = entity.toAlmanacDayResp()
        assertEquals(listOf("a", "b"), day.yi.map { it.name })
        assertTrue(day.ji.isEmpty())
        assertTrue(day.jiShi.isEmpty())
        assertEquals("吉", day.jiXiang)
    }

    @Test
    fun parcelablesRoundTrip() {
        assertEquals("text", roundTrip(TestBean("text")).text)
        // selectStatus is set before writing, so the copy read back shows that the flag survives
        // the parcel.
        val bean = roundTrip(DialogBean("宜").apply { selectStatus!!.set(true) })
        assertEquals("宜", bean.title)
        assertTrue(bean.selectStatus!!.get())
    }

    /**
     * Writes with writeParcelable, which records the class, then rewinds to position 0 so the read
     * starts at the beginning. It reads back with T's class loader and class, and recycles the
     * Parcel in finally even if reading throws.
     */
    private inline fun <reified T : Parcelable> roundTrip(value: T): T {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(value, 0)
            parcel.setDataPosition(0)
            return parcel.readParcelable(T::class.java.classLoader, T::class.java)!!
        } finally {
            parcel.recycle()
        }
    }
}
