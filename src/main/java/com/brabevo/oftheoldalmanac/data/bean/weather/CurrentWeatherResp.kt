package com.brabevo.oftheoldalmanac.data.bean.weather

/**
 * 当前天气数据类
 */
data class CurrentWeatherResp(
    val temperature: Int = 0,
    val weather: String = "",
    val tempLow: Int = 0,
    val tempHigh: Int = 0,
    val humidity: Int = 0,
    val windDirection: String = "",
    val windLevel: String = "",
    val feelsLike: Int = 0,
    val aqi: Int = 0,
    val aqiLevel: String = "",
    val updateTime: String = "",
    val cityName: String = "",
    val adCode: String = ""
)
