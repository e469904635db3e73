/*
 * Renders the 15-day forecast section as a full-width column on the section background. It opens
 * with a 10 dp strip in a different shade, then hands the daily list and detail callback unchanged
 * to Daily15WeatherRow.
 */
package com.brabevo.oftheoldalmanac.module.test_tab.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.brabevo.oftheoldalmanac.data.bean.weather.DailyWeatherResp

@Composable
fun DailyWeatherItem(
    dailyWeather15: List<DailyWeatherResp>,
    onDetailClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF5F5F5)),
        verticalArrangement = Arrangement.Top
    ) {
        // 15天预报
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(10.dp)
            .background(Color(0xFFFAFAFA)))
        // The list is passed through as given. How many days show, and what happens when the list
        // is empty, is left to Daily15WeatherRow.
        Daily15WeatherRow(dailyWeather15, onDetailClick)
    }
}
