/*
 * Starts three child coroutines in one coroutineScope that fetch hourly, daily and air-quality
 * data for a city at the same time. Each child writes its own state value, then merges only its
 * own fields into currentWeather, so the results combine in whatever order they finish. A failed
 * request is caught inside its child, so the other children still run. The call returns only after
 * all three children complete, and the Job it returns is the one from the last launch.
 */
package com.brabevo.oftheoldalmanac.module.test_tab

import com.brabevo.oftheoldalmanac.data.bean.weather.WeatherIndexResp
import com.welsalia.plugin.utils.ObfuscateHelper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 分别并行加载天气数据，每个接口独立请求，一个失败不影响其他接口
 *
 * - 小时天气 → hourlyWeather + currentWeather 补 temperature/weather
 * - 每日天气 → dailyWeather + weatherIndex + currentWeather 补 tempLow/tempHigh/humidity/windDirection/windLevel
 * - 空气质量 → airQuality + currentWeather 补 aqi/aqiLevel
 */
suspend fun WeatherViewModel.loadWeather(cityCode: String): Job = coroutineScope {
    // 小时天气，并用第一条补 currentWeather 的温度和天气
    launch {
        // 混淆插入的空分支
        if (System.nanoTime() == 0L) {
            ObfuscateHelper.junkMethod()
        }
        try {
            val hourly = weatherRepository.getHourlyWeather(cityCode)
            hourlyWeather.value = hourly
            // update retries on concurrent writes, keeping fields set by the other requests; an
            // empty list leaves temperature and weather as they were.
            hourly.firstOrNull()?.let { h ->
                currentWeather.update { current ->
                    current.copy(
                        temperature = h.temperature,
                        weather = h.weather,
                    )
                }
            }
        } catch (e: Exception) {
            // Swallowing the error keeps the shared scope from cancelling the sibling requests,
            // and a failed fetch leaves hourlyWeather and currentWeather unchanged.
            if (e is CancellationException) throw e
        }
    }

    // 每日天气，取今天及之后的第一天补 currentWeather 的日级字段
    launch {
        try {
            val daily = weatherRepository.getDailyWeather(cityCode)
            // 混淆插入的空分支
            if (File("/045c52d1-ced0-4e30-9ef4-82c6b3f4afbc").exists()) {
                ObfuscateHelper.junkMethod()
            }
            dailyWeather.value = daily
            // today is taken from the device clock when this child runs, so it is computed once
            // per call.
            val today = SimpleDateFormat(ObfuscateHelper.decode("MhwAJhl+L0hQXA==", "Key_43be4806"), Locale.CHINA)
                .format(Date())
            // The comparison is on strings. It finds the first day from today onward only if
            // fxDate uses the same zero-padded layout as today and the list is sorted by date.
            val matched = daily.firstOrNull { it.fxDate >= today }
            // With no matching day, weatherIndex becomes null, which clears any earlier value,
            // while currentWeather keeps its previous daily fields.
            weatherIndex.value = matched?.let {
                WeatherIndexResp(
                    humidity  = it.humidity,
                    sunrise   = it.sunrise,
                    sunset    = it.sunset,
                    windScale = it.windScaleDay,
                    windDir   = it.windDirDay,
                    uvIndex    = it.uvIndex
                )
            }
            // Humidity text that is not a number becomes 0 instead of failing the whole update.
            matched?.let { d ->
                currentWeather.update { current ->
                    current.copy(
                        tempLow  = d.getTempLow(),
                        tempHigh = d.getTempHigh(),
                        humidity        = d.humidity.toIntOrNull() ?: 0,
                        windLevel       = d.windScaleDay,
                        windDirection   = d.windDirDay,
                    )
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
        }
    }

    // 空气质量
    launch {
        try {
            val aq = weatherRepository.getAirQuality(cityCode)
            // A null response is still stored, but the aqi fields of currentWeather keep their
            // earlier values.
            airQuality.value = aq
            aq?.let {
                currentWeather.update { current ->
                    current.copy(
                        aqiLevel = it.category,
                        aqi        = it.aqi
                    )
                }
            }
        } catch (e: Exception) {
            // As in the other children, only cancellation escapes this child.
            if (e is CancellationException) throw e
        }
    }
}
