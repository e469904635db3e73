/*
 * Robolectric tests for the Compose weather list in a bare ComponentActivity. One test checks the
 * texts that the full list shows for a fixed city, hour and day. One sends a horizontal drag
 * across the city header. One feeds 16 hours with rain at different positions to HourlyTrendItem
 * and checks the advice text.
 */
package com.brabevo.oftheoldalmanac

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalDensity
import com.brabevo.oftheoldalmanac.ScreenTexts.composeNodes
import com.brabevo.oftheoldalmanac.ScreenTexts.composeRoot
import com.brabevo.oftheoldalmanac.ScreenTexts.composeTexts
import com.brabevo.oftheoldalmanac.ScreenTexts.idle
import com.brabevo.oftheoldalmanac.ScreenTexts.text
import com.brabevo.oftheoldalmanac.data.bean.weather.CurrentWeatherResp
import com.brabevo.oftheoldalmanac.data.bean.weather.DailyWeatherResp
import com.brabevo.oftheoldalmanac.data.bean.weather.HourlyWeatherResp
import com.brabevo.oftheoldalmanac.module.test_tab.RefreshState
import com.brabevo.oftheoldalmanac.module.test_tab.WeatherCity
import com.brabevo.oftheoldalmanac.module.test_tab.ui.HourlyTrendItem
import com.brabevo.oftheoldalmanac.module.test_tab.ui.WeatherLazyListBuilder
import com.welsalia.plugin.utils.ObfuscateHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class WeatherListTest {
    private val beijing = WeatherCity(id = 1, provinceName = "北京", cityName = "北京", districtName = "东城", adCode = "110101")
    private val guangzhou = WeatherCity(id = 2, provinceName = "广东", cityName = "广州", districtName = "天河", adCode = "440106")
    /**
     * Counts the calls of the manage-city callback across both drags of one test.
     */
    private var manageClicks = 0

    private fun show(content: @Composable () -> Unit): View {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(content = content)
        // Idle runs the first composition and layout before the tree is read.
        idle()
        return activity.window.decorView
    }

    private fun weatherList(cities: List<WeatherCity>) = show {
        // Index 0 makes 北京 current, the current and located adCodes are both 110101, and 东城 is the
        // located POI name.
        val builder = WeatherLazyListBuilder(
            cities, 0, mutableStateOf(0f), LocalDensity.current, { manageClicks++ }, "北京",
            CurrentWeatherResp(temperature = 3, weather = "多云", aqi = 68, aqiLevel = "良"), RefreshState.IDLE,
            "110101", "110101", "东城", {}, {},
            listOf(HourlyWeatherResp(fxTime = "2026-12-16T15:00+08:00", temp = "3", text = "多云")), {}, null,
            listOf(DailyWeatherResp(fxDate = "2026-12-17", tempMax = "5", tempMin = "-6", textDay = "晴", textNight = "阴")),
        )
        // The builder is invoked with the LazyColumn scope and adds the list's items to it.
        LazyColumn { builder.invoke(this) }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun weatherListShowsTheCityHoursAndDays() {
        val texts = composeTexts(weatherList(listOf(beijing)))
        // Each value comes from the inputs above: the POI name, the index over the city count, the
        // current temperature and AQI, the hour of fxTime, and the day's weather and its
        // low-to-high range.
        listOf("北京", "定位：东城", "1/1", "3°", "多云", "空气 68 良", "15:00", "2026-12-17", "晴/阴", "-6° ~ 5°")
            .forEach { assertTrue("$it in $texts", it in texts) }
    }

    @Test
    fun aLongDragOnTheCityHeaderManagesCitiesWhenThereAreTwo() {
        // With two cities the drag calls the manage callback once, and with one city it does not,
        // so the count stays at 1.
        drag(weatherList(listOf(beijing, guangzhou)))
        assertEquals(1, manageClicks)
        drag(weatherList(listOf(beijing)))
        assertEquals(1, manageClicks)
    }

    private fun drag(root: View) {
        val composeView = composeRoot(root)!!.view
        // Aims at the center height of the first node whose text is 北京.
        val header = composeNodes(root).first { text(it) == "北京" }.boundsInRoot
        val y = header.center.y
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, step: Int) {
            // Each step moves 20 px right and 16 ms later, so the drag runs from x 20 to x 220 in
            // 160 ms at the header's height.
            val event = MotionEvent.obtain(start, start + step * 16L, action, 20f + step * 20f, y, 0)
            composeView.dispatchTouchEvent(event)
            event.recycle()
            // Idling after each event lets the gesture's state update before the next event.
            idle()
        }
        send(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..10) send(MotionEvent.ACTION_MOVE, step)
        send(MotionEvent.ACTION_UP, 10)
    }

    @Test
    fun rainAdviceFollowsRainInTheFirstHours() {
        // hours is state, so assigning it recomposes the item shown below.
        var hours by mutableStateOf(emptyList<HourlyWeatherResp>())
        val root = show { LazyColumn { item { HourlyTrendItem(hours) {} } } }
        fun adviceFor(rainAt: Int?): List<String> {
            // 16 hours of "晴", with "小雨" only at index rainAt.
            hours = List(16) { HourlyWeatherResp(text = if (it == rainAt) "小雨" else "晴") }
            idle()
            return composeTexts(root)
        }
        val key = "Key_43be4806"
        // Rain at hour 1, 14 or 15 each expects its own decoded advice text.
        assertTrue(ObfuscateHelper.decode("rfnTuamWUIGMktWGxIPu6dG8zY23hdSOwIzi99uP7oCzgtmh44DB+dK56IyvkNSK1YDq+Q==", key) in adviceFor(1))
        assertTrue(ObfuscateHelper.decode("r97zupCah+qb0LOLr9nju4y4i/6c14y6ruLDtqObh92S3rq8ov7Ru4ith/aS", key) in adviceFor(14))
        assertTrue(ObfuscateHelper.decode("r97zupCahNeV3qy/ov7RsIi/h+qb3IuTrfHHuouwh+KO0aee", key) in adviceFor(15))
    }
}
