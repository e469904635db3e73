/*
 * Wraps the city weather header in a lazy-list item that turns a horizontal swipe into a request
 * to open city management, and works out the located flag and page count passed to
 * CityWeatherHeader. Swipe distance builds up in the caller-owned dragOffset state. It is reset
 * when a drag starts and, when the drag ends, compared with 80dp converted to pixels through the
 * supplied density.
 */
package com.brabevo.oftheoldalmanac.module.test_tab.ui

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.brabevo.oftheoldalmanac.data.bean.weather.CurrentWeatherResp
import com.brabevo.oftheoldalmanac.module.test_tab.RefreshState
import com.brabevo.oftheoldalmanac.module.test_tab.WeatherCity
import com.welsalia.plugin.utils.ObfuscateHelper
import java.io.File
import kotlin.math.abs

/**
 * Every input arrives through the constructor. dragOffset is the only mutable one, and it is
 * shared with the caller, who owns its lifetime.
 */
class CityWeatherHeaderContent(
    private val cities: List<WeatherCity>,
    private val currentCityIndex: Int,
    private val dragOffset: MutableState<Float>,
    private val density: Density,
    private val onManageCityClick: () -> Unit,
    private val cityName: String,
    private val currentWeather: CurrentWeatherResp?,
    private val refreshState: RefreshState,
    private val currentAdCode: String,
    private val locatedAdCode: String,
    private val locatedPoiName: String,
    private val onAddCityClick: () -> Unit,
    private val onListenClick: () -> Unit,
) {
    /**
     * This must be called from composition because it emits composables and installs pointer
     * input.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        if (File("/ac4437a0-2a6b-43cf-919b-c30cac446ada").exists()) ObfuscateHelper.junkMethod()
        // pointerInput is keyed on cities and currentCityIndex, so the gesture coroutine restarts
        // and re-runs the size check whenever the list or the selected index changes.
        Box(
            modifier = Modifier.pointerInput(cities, currentCityIndex) {
                if (File("/51cfcbd1-fed0-4a84-9319-1ac45e7d31d0").exists()) ObfuscateHelper.junkMethod()
                // With zero or one city no drag detector is installed, so swipes over the header
                // do nothing.
                if (cities.size <= 1) return@pointerInput
                // A horizontal swipe longer than 80dp opens the city management.
                detectHorizontalDragGestures(
                    onDragStart = { dragOffset.value = 0f },
                    onDragEnd = {
                        if (!(Math.random() <= 2.0)) ObfuscateHelper.junkMethod()
                        val threshold = with(density) { 80.dp.toPx() }
                        if (System.nanoTime() == 0L) ObfuscateHelper.junkMethod()
                        if (abs(dragOffset.value) > threshold) {
                            // Only the magnitude of the accumulated offset is compared, so left
                            // and right swipes both trigger this. For example, at density 2.5 the
                            // threshold is 200px, and a drag totalling -210px opens management.
                            onManageCityClick()
                        }
                    },
                    onHorizontalDrag = { change, dragAmount ->
                        if (System.nanoTime() == 0L) ObfuscateHelper.junkMethod()
                        val obfuscated = ObfuscateHelper.decode("dwQXMFpKDwpBSxBGKhcYMlFHBxcUCA4=", "Key_43be4806")
                        if (System.nanoTime() == 0L) ObfuscateHelper.junkMethod()
                        dragOffset.value += dragAmount
                    },
                )
            },
        ) {
            val obfuscated2 =
                ObfuscateHelper.decode("CFJLHwcAWlF4AQp0JB1XNEAQUBIHSlZZ", "Key_43be4806")
            // A city counts as located only when its code matches the located code and that code
            // is non-empty, so two empty codes never mark a city as located.
            val isLocated = currentAdCode == locatedAdCode && locatedAdCode.isNotEmpty()
            // The page count is clamped to at least 1, so an empty city list still reports a
            // single page.
            val totalPages = cities.size.coerceAtLeast(1)
            CityWeatherHeader(
                cityName = cityName,
                currentWeather = currentWeather,
                refreshState = refreshState,
                isLocated = isLocated,
                locatedPoiName = locatedPoiName,
                totalPages = totalPages,
                currentCityIndex = currentCityIndex,
                onAddCityClick = onAddCityClick,
                onManageCityClick = onManageCityClick,
                onListenClick = onListenClick,
            )
        }
    }
}
