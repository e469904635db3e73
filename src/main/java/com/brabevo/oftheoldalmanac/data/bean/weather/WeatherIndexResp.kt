package com.brabevo.oftheoldalmanac.data.bean.weather

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to an empty string, so an absent value reads as empty, never null.
 */
data class WeatherIndexResp(
    @c_2("cloud")
    val cloud: String = "",
    @c_2("humidity")
    val humidity: String = "",
    @c_2("sunrise")
    val sunrise: String = "",
    @c_2("sunset")
    val sunset: String = "",
    @c_2("uvIndex")
    val uvIndex: String = "",
    @c_2("windDir")
    val windDir: String = "",
    @c_2("windScale")
    val windScale: String = "",
    @c_2("category")
    val category: String = "",
)
