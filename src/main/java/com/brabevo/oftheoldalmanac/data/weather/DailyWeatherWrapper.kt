/*
 * Holds a parsed daily weather response: an update time, a link and a list of per-day forecast
 * entries.
 */
package com.brabevo.oftheoldalmanac.data.weather

import com.brabevo.oftheoldalmanac.data.bean.weather.DailyWeatherResp
import com.google.gson.annotations.SerializedName

/**
 * Defaults keep each field non-null when its JSON key is absent.
 */
data class DailyWeatherWrapper(
    @SerializedName("updateTime") val updateTime: String = "",
    @SerializedName("fxLink") val fxLink: String = "",
    @SerializedName("daily") val daily: List<DailyWeatherResp> = listOf(),
)
