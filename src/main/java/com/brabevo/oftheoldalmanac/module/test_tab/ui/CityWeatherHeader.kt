/*
 * Draws a city's header as a column of three parts. The first is a row with the city name, a
 * location label, the page position and a refreshing marker. Next comes the current weather, shown
 * only when it is not null. Last are three clickable text actions. The header only displays what
 * it is given; CityWeatherHeaderContent computes isLocated and totalPages.
 */
package com.brabevo.oftheoldalmanac.module.test_tab.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brabevo.oftheoldalmanac.data.bean.weather.CurrentWeatherResp
import com.brabevo.oftheoldalmanac.module.test_tab.RefreshState

/** The city header: city, page position, the current weather and the city actions. */
@Composable
fun CityWeatherHeader(
    cityName: String,
    currentWeather: CurrentWeatherResp?,
    refreshState: RefreshState,
    isLocated: Boolean,
    locatedPoiName: String,
    totalPages: Int,
    currentCityIndex: Int,
    onAddCityClick: () -> Unit,
    onManageCityClick: () -> Unit,
    onListenClick: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            BasicText(cityName, style = TextStyle(fontSize = 22.sp))
            // The location label appears only for the located city.
            if (isLocated) BasicText("定位：$locatedPoiName")
            // The index is zero-based but shown one-based, so index 0 of 3 cities reads 1/3.
            BasicText("${currentCityIndex + 1}/$totalPages")
            if (refreshState == RefreshState.REFRESHING) BasicText("刷新中…")
        }
        // With null weather, only the name row and the actions show.
        if (currentWeather != null) {
            BasicText("${currentWeather.temperature}°", style = TextStyle(fontSize = 48.sp))
            BasicText(currentWeather.weather)
            BasicText("${currentWeather.tempLow}° ~ ${currentWeather.tempHigh}°  湿度 ${currentWeather.humidity}%")
            BasicText("${currentWeather.windDirection} ${currentWeather.windLevel}级")
            BasicText("空气 ${currentWeather.aqi} ${currentWeather.aqiLevel}")
        }
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // Each text is clickable on its own, so each action gets its own callback.
            BasicText("添加城市", Modifier.clickable(onClick = onAddCityClick))
            BasicText("管理城市", Modifier.clickable(onClick = onManageCityClick))
            BasicText("播报", Modifier.clickable(onClick = onListenClick))
        }
    }
}
