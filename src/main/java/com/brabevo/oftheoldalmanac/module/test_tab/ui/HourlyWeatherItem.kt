/*
 * Renders the hourly forecast section. An outer column first draws a 20 dp vertical gradient that
 * starts transparent and ends in the section color. An inner column in that same color then holds
 * HourlyWeatherRow and a 20 dp bottom gap. The sunset time comes from the optional index data.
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.brabevo.oftheoldalmanac.data.bean.weather.HourlyWeatherResp
import com.brabevo.oftheoldalmanac.data.bean.weather.WeatherIndexResp

@Composable
fun HourlyWeatherItem(
    hourlyWeather: List<HourlyWeatherResp>,
    weatherIndex: WeatherIndexResp?,
    onDetailClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // Fades from transparent into the section background
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp)
                .background(Brush.verticalGradient(listOf(Color.Transparent, Color(0xFFF5F5F5))))
        )
        // The inner column repeats the gradient's end color, so the strip runs into the section
        // without a visible edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFF5F5F5))
        ) {
            // When weatherIndex is null, or its sunset is null, an empty string is passed, so
            // HourlyWeatherRow must accept a blank sunset.
            HourlyWeatherRow(
                hourlyWeather = hourlyWeather,
                sunset = weatherIndex?.sunset ?: "",
                onDetailClick = onDetailClick
            )
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
