/*
 * Composables for the weather LazyColumn: a title header, an end-of-list footer, and two
 * LazyItemScope items that pass their arguments unchanged to CityWeatherHeaderContent and
 * HourlyTrendContent. The result of each of those two calls is invoked with the current item
 * scope, so the content is built inside the item that the list is composing.
 */
package com.brabevo.oftheoldalmanac.module.test_tab.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brabevo.oftheoldalmanac.data.bean.weather.CurrentWeatherResp
import com.brabevo.oftheoldalmanac.data.bean.weather.HourlyWeatherResp
import com.brabevo.oftheoldalmanac.module.test_tab.RefreshState
import com.brabevo.oftheoldalmanac.module.test_tab.WeatherCity

@Composable
fun WeatherListHeader() {
    BasicText("天气", Modifier.fillMaxWidth().padding(16.dp), style = TextStyle(fontSize = 20.sp))
}

@Composable
fun WeatherListFooter() {
    // Height 48dp with 16dp padding on each side leaves 16dp of height for the text.
    BasicText("— 到底了 —", Modifier.fillMaxWidth().height(48.dp).padding(16.dp))
}

@Composable
fun LazyItemScope.CityWeatherHeaderItem(
    cities: List<WeatherCity>,
    currentCityIndex: Int,
    dragOffset: MutableState<Float>,
    density: Density,
    onManageCityClick: () -> Unit,
    cityName: String,
    currentWeather: CurrentWeatherResp?,
    refreshState: RefreshState,
    currentAdCode: String,
    locatedAdCode: String,
    locatedPoiName: String,
    onAddCityClick: () -> Unit,
    onListenClick: () -> Unit,
) {
    // The arguments go through in the order they are declared, and the result of the call is
    // applied to this item scope.
    CityWeatherHeaderContent(
        cities, currentCityIndex, dragOffset, density, onManageCityClick, cityName, currentWeather,
        refreshState, currentAdCode, locatedAdCode, locatedPoiName, onAddCityClick, onListenClick,
    )(this)
}

@Composable
fun LazyItemScope.HourlyTrendItem(hourlyWeather: List<HourlyWeatherResp>, onDetailClick: () -> Unit) {
    // This uses the same pattern, running the built content with this LazyItemScope as its
    // receiver.
    HourlyTrendContent(hourlyWeather, onDetailClick)(this)
}
