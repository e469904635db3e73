/*
 * Maps one hourly forecast entry via Gson and derives from it a display hour, an integer
 * temperature and the weather text.
 */
package com.brabevo.oftheoldalmanac.data.bean.weather

import com.google.gson.annotations.SerializedName

data class HourlyWeatherResp(
    @SerializedName("fxTime")
    val fxTime: String = "",
    @SerializedName("icon")
    val icon: String = "",
    @SerializedName("temp")
    val temp: String = "0",
    @SerializedName("text")
    val text: String = "",
) {
    // Time part of fxTime between 'T' and an optional '+' offset
    val hour: String
        get() {
            val tIndex = fxTime.indexOf('T')
            if (tIndex < 0) return fxTime
            val endIndex = fxTime.indexOf('+', startIndex = tIndex)
            // A '+' found after 'T' ends the hour, so "T13:00+08:00" gives "13:00"; with no '+',
            // the whole remainder after 'T' is kept.
            return if (endIndex > tIndex) {
                fxTime.substring(tIndex + 1, endIndex)
            } else {
                fxTime.substring(tIndex + 1)
            }
        }

    /**
     * An empty or non-numeric temp yields 0.
     */
    val temperature: Int
        get() = temp.toIntOrNull() ?: 0

    val weather: String
        get() = text
}
