/*
 * Holds weather detail fields parsed by Gson, all kept as raw strings with no conversion; each
 * defaults to empty, so a key absent from the JSON leaves an empty value.
 */
package com.brabevo.oftheoldalmanac.data.bean.weather

import com.google.gson.annotations.SerializedName

data class WeatherIndexResp(
    @SerializedName("cloud")
    val cloud: String = "",
    @SerializedName("humidity")
    val humidity: String = "",
    @SerializedName("sunrise")
    val sunrise: String = "",
    @SerializedName("sunset")
    val sunset: String = "",
    @SerializedName("uvIndex")
    val uvIndex: String = "",
    @SerializedName("windDir")
    val windDir: String = "",
    @SerializedName("windScale")
    val windScale: String = "",
    @SerializedName("category")
    val category: String = "",
)
