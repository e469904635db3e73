/*
 * Fills the weather screen's lazy list. Each construction captures every value and callback the
 * rows need. Each invoke then adds six items in a fixed order: list header, city header, hourly
 * trend, hourly rows, 15-day forecast and footer.
 */
package com.brabevo.oftheoldalmanac.module.test_tab.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density

import com.brabevo.oftheoldalmanac.data.bean.weather.CurrentWeatherResp
import com.brabevo.oftheoldalmanac.data.bean.weather.DailyWeatherResp
import com.brabevo.oftheoldalmanac.data.bean.weather.HourlyWeatherResp
import com.brabevo.oftheoldalmanac.data.bean.weather.WeatherIndexResp
import com.brabevo.oftheoldalmanac.module.test_tab.RefreshState
import com.brabevo.oftheoldalmanac.module.test_tab.WeatherCity
import com.welsalia.plugin.utils.ObfuscateHelper

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Implements Function1 over LazyListScope with a declared arity of one. An instance therefore fits
 * where a LazyListScope.() -> Unit content block is expected.
 */
class WeatherLazyListBuilder(
    private val cities: List<WeatherCity>,
    private val currentCityIndex: Int,
    private val dragOffsetDelegate: MutableState<Float>,
    private val density: Density,
    private val onManageCityClick: () -> Unit,
    private val cityName: String,
    private val currentWeather: CurrentWeatherResp,
    private val refreshState: RefreshState,
    private val currentAdCode: String,
    private val locatedAdCode: String,
    private val locatedPoiName: String,
    private val onAddCityClick: () -> Unit,
    private val onListenClick: () -> Unit,
    private val hourlyWeather: List<HourlyWeatherResp>,
    private val onDetailClick: () -> Unit,
    private val weatherIndex: WeatherIndexResp?,
    private val dailyWeather15: List<DailyWeatherResp>
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {
    /**
     * Items are added without keys, so the list tells them apart by position. Inserting or
     * reordering an item changes the identity of every item after it.
     */
    override fun invoke(it: LazyListScope) {
        if (System.nanoTime() == 0L) {
            ObfuscateHelper.junkMethod()
        }
        it.item { WeatherListHeader() }
        it.item {
            // Receives the city list, the selected index, and the shared drag-offset state with
            // density. It also receives refresh, location and ad-code values and the manage, add
            // and listen callbacks, in this exact positional order.
            CityWeatherHeaderItem(
                cities,
                currentCityIndex,
                dragOffsetDelegate,
                density,
                onManageCityClick,
                cityName,
                currentWeather,
                refreshState,
                currentAdCode,
                locatedAdCode,
                locatedPoiName,
                onAddCityClick,
                onListenClick
            )
        }
        it.item {
            // The trend item and the row item below share one hourlyWeather list and one
            // onDetailClick, so a single update refreshes both.
            HourlyTrendItem(hourlyWeather, onDetailClick)
        }
        it.item {
            HourlyWeatherItem(
                hourlyWeather,
                weatherIndex,
                onDetailClick
            )
        }
        it.item {
            DailyWeatherItem(
                dailyWeather15,
                onDetailClick
            )
        }
        if (System.nanoTime() == 0L) {
            ObfuscateHelper.junkMethod()
        }
        // The footer is added last, after the 15-day forecast.
        it.item { WeatherListFooter() }
    }
}
