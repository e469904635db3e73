/*
 * Holds one day's forecast as strings and turns them into numbers or display text. Temperatures
 * and precipitation parse with a zero fallback. Wind accessors prefer the daytime fields and fall
 * back to the general ones when those are empty. getWeek parses fxDate with a decoded pattern and
 * maps it to a Chinese weekday label.
 */
package com.brabevo.oftheoldalmanac.data.bean.weather

import com.welsalia.plugin.utils.ObfuscateHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * @说明: 每日天气预报
 */
data class DailyWeatherResp(
    val fxDate: String = "", //预报日期
    val iconDay: String = "", //白天天气状况图标代码
    val iconNight: String = "", //夜晚天气状况图标代码
    val precip: String = "0", //降水量
    val tempMax: String = "0", //预报当天最高温度
    val tempMin: String = "0", //预报当天最低温度
    val textDay: String = "", //白天天气状况文字描述，包括阴晴雨雪等天气状态的描述
    val textNight: String = "", //夜晚天气状况文字描述，包括阴晴雨雪等天气状态的描述
    val windDir: String = "", //风向
    val windScale: String = "", //风力等级
    val category: String = "",
    val sunrise: String = "",
    val sunset: String = "",
    val moonrise: String = "",
    val moonset: String = "",
    val moonPhase: String = "",
    val moonPhaseIcon: String = "",
    val wind360Day: String = "",
    val windDirDay: String = "",
    val windScaleDay: String = "",
    val windSpeedDay: String = "",
    val wind360Night: String = "",
    val windDirNight: String = "",
    val windScaleNight: String = "",
    val windSpeedNight: String = "",
    val humidity: String = "",
    val pressure: String = "",
    val vis: String = "",
    val cloud: String = "",
    val uvIndex: String = ""
) {
    //获取最高温度
    fun getTempHigh() = tempMax.toIntOrNull() ?: 0

    //获取最低温度
    fun getTempLow() = tempMin.toIntOrNull() ?: 0

    //获取日期
    fun getDate() = fxDate

    //获取风向
    fun getWindDirection() = windDirDay.ifEmpty { windDir }

    //获取风力等级
    fun getWindLevel() = windScaleDay.ifEmpty { windScale }

    //获取白天天气
    fun getWeatherDay() = textDay

    //获取晚上天气
    fun getWeatherNight() = textNight

    /**
     * Returns category unchanged under another name.
     */
    val aqiLevel: String
        get() = category

    //获取星期
    fun getWeek(): String {
        // Stays empty if parsing returns null or throws.
        var week = ""
        try {
            // The pattern is decoded again on every call.
            val sdf = SimpleDateFormat(ObfuscateHelper.decode("MhwAJhl+L0hQXA==", "Key_43be4806"), Locale.CHINA)
            val date = sdf.parse(fxDate) ?: return week
            val calendar = Calendar.getInstance()
            calendar.time = date
            // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so index 0 is Sunday; a Wednesday
            // gives 4, index 3, "三", so the result is "周三".
            val weekArr = arrayOf("日", "一", "二", "三", "四", "五", "六")
            week = "周" + weekArr[calendar.get(Calendar.DAY_OF_WEEK) - 1]
        } catch (e: Exception) {
        }
        // Any exception above is swallowed, leaving an empty string.
        return week
    }

    /**
     * "1.2" gives 1.2f; an empty or non-numeric value gives 0f.
     */
    fun getPrecipitation() = precip.toFloatOrNull() ?: 0f

}
