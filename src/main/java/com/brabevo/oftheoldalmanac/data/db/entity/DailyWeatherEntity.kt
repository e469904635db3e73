/*
 * Holds one day's weather for a region as a Room row in hg_daily_weather. The main fields default
 * to empty strings, the extra details default to null, and updated_at is set to the time the
 * object is created.
 */
package com.brabevo.oftheoldalmanac.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key (adCode, fxDate) allows only one row per region per date, so a second forecast
 * for the same day collides with the first.
 */
@Entity(tableName = "hg_daily_weather", primaryKeys = ["adCode", "fxDate"])
data class DailyWeatherEntity(
    val adCode: String,
    val fxDate: String,
    val tempMax: String = "",
    val tempMin: String = "",
    val textDay: String = "",
    val textNight: String = "",
    val iconDay: String = "",
    val iconNight: String = "",

    val windDirDay: String? = null,
    val windScaleDay: String? = null,
    val windDirNight: String? = null,
    val windScaleNight: String? = null,
    val humidity: String? = null,
    val precip: String? = null,
    val uvIndex: String? = null,
    val sunrise: String? = null,
    val sunset: String? = null,

    @ColumnInfo(name = "updated_at") val updatedAt: Long = System.currentTimeMillis()
)
