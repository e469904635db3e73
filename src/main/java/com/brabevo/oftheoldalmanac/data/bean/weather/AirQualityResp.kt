package com.brabevo.oftheoldalmanac.data.bean.weather

import com.google.gson.annotations.SerializedName

/**
 * 空气质量数据类
 */
data class AirQualityResp(
    @SerializedName("aqi") val aqiStr: String = "0",
    @SerializedName("category") val category: String = "",
    @SerializedName("level") val levelStr: String = "0",
    @SerializedName("primary") private val _primary: String = ""
) {
    // 对外提供安全的aqi值，如果解析失败则默认为 0
    val aqi: Int
        get() = aqiStr.toIntOrNull() ?: 0

    // 对外提供的 level，取自 category
    val level: String
        get() = category

    // 对外提供相对更友好的 primary，"NA" 或空白时返回 "无"
    val primary: String
        get() = if (_primary == "NA" || _primary.isBlank()) "无" else _primary
}
