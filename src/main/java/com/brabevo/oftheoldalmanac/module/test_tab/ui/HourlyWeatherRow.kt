/*
 * Shows hourly entries side by side in a horizontally scrolling row, each with hour, weather and
 * temperature. The sunset time goes below when one is given. A click anywhere on the column calls
 * onDetailClick.
 */
package com.brabevo.oftheoldalmanac.module.test_tab.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevo.oftheoldalmanac.data.bean.weather.HourlyWeatherResp

/** One cell an hour (hour, weather, temperature), then the sunset time when known. */
@Composable
fun HourlyWeatherRow(hourlyWeather: List<HourlyWeatherResp>, sunset: String, onDetailClick: () -> Unit) {
    Column(Modifier.clickable(onClick = onDetailClick).padding(horizontal = 16.dp)) {
        // rememberScrollState keeps the scroll position across recompositions.
        Row(Modifier.horizontalScroll(rememberScrollState())) {
            hourlyWeather.forEach { hour ->
                Column(Modifier.padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    BasicText(hour.hour)
                    BasicText(hour.weather)
                    BasicText("${hour.temperature}°")
                }
            }
        }
        // An empty sunset string hides this line.
        if (sunset.isNotEmpty()) BasicText("日落 $sunset")
    }
}
