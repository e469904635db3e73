package com.brabevo.oftheoldalmanac.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 城市表 hg_cities（含定位城市）
 */
@Entity(tableName = "hg_cities")
data class CityEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val provinceName: String,
    val cityName: String,
    val districtName: String,
    val adCode: String,
    val sortOrder: Int = 0,
    val isLocated: Boolean = false
)
