/*
 * Lists daily forecasts, one row per entry given. Each row shows the week, date, day and night
 * weather, temperature range, wind and air quality.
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
import androidx.compose.ui.unit.dp
import com.brabevo.oftheoldalmanac.data.bean.weather.DailyWeatherResp

/** One row a day of the 15-day forecast. */
@Composable
fun Daily15WeatherRow(dailyWeather15: List<DailyWeatherResp>, onDetailClick: () -> Unit) {
    // clickable comes before padding, so the padded area also opens the details.
    Column(Modifier.fillMaxWidth().clickable(onClick = onDetailClick).padding(horizontal = 16.dp)) {
        // The rows are not lazy; every entry is composed at once.
        dailyWeather15.forEach { day ->
            Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                BasicText(day.getWeek())
                BasicText(day.getDate())
                BasicText("${day.getWeatherDay()}/${day.getWeatherNight()}")
                // The low temperature comes first, as in the header.
                BasicText("${day.getTempLow()}° ~ ${day.getTempHigh()}°")
                BasicText("${day.getWindDirection()} ${day.getWindLevel()}级")
                BasicText(day.aqiLevel)
            }
        }
    }
}
