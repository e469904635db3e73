/*
 * Caches one day's almanac data in Room under its date string and rebuilds the response object
 * from a cached row. The yi and ji lists are stored as comma-joined text and split back into items
 * when read. The time-slot list is not stored, so rebuilt responses carry an empty one. solarTerm,
 * isFestival, festivalName and computedAt are kept in the row but not passed to the response;
 * computedAt defaults to the row's creation time in milliseconds.
 */
package com.brabevo.oftheoldalmanac.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.brabevo.oftheoldalmanac.data.bean.almanac.AlmanacDayResp
import com.brabevo.oftheoldalmanac.data.bean.almanac.AlmanacItem
import com.brabevo.oftheoldalmanac.data.bean.almanac.AlmanacTimeSlot

/**
 * 当日黄历数据缓存
 *
 * 按日期主键。
 */
@Entity(tableName = "almanac_cache")
data class AlmanacCacheEntity(
    @PrimaryKey val date: String,
    @ColumnInfo(name = "lunar_date") val lunarDate: String,
    @ColumnInfo(name = "lunar_year") val lunarYear: String,
    @ColumnInfo(name = "lunar_month") val lunarMonth: String,
    @ColumnInfo(name = "lunar_day") val lunarDay: String,
    val zodiac: String,
    val weekday: String = "",
    @ColumnInfo(name = "week_number") val weekNumber: Int = 0,
    val yi: String,            // 逗号分隔的文本列表
    val ji: String,            // 逗号分隔
    @ColumnInfo(name = "chong_sha") val chongSha: String,
    @ColumnInfo(name = "wu_xing") val wuXing: String,
    @ColumnInfo(name = "zhi_shen") val zhiShen: String,
    @ColumnInfo(name = "ji_shen") val jiShen: String,
    @ColumnInfo(name = "xiong_shen") val xiongShen: String,
    @ColumnInfo(name = "tai_shen") val taiShen: String,
    @ColumnInfo(name = "peng_zu") val pengZu: String,
    @ColumnInfo(name = "jian_chu") val jianChu: String,
    @ColumnInfo(name = "xing_xiu") val xingXiu: String,
    @ColumnInfo(name = "ji_xiang") val jiXiang: String = "",
    @ColumnInfo(name = "solar_term") val solarTerm: String = "",
    @ColumnInfo(name = "is_festival") val isFestival: Boolean = false,
    @ColumnInfo(name = "festival_name") val festivalName: String = "",
    @ColumnInfo(name = "computed_at") val computedAt: Long = System.currentTimeMillis()
) {
    /**
     * Splitting drops empty pieces, so "" gives an empty list and "A,,B" gives two items, each
     * with only its name set; a name containing a comma comes back as two items. The unnamed empty
     * slot list must stay right after xiongShen, because Kotlin accepts a positional argument
     * among named ones only in its own position.
     */
    fun toAlmanacDayResp(): AlmanacDayResp = AlmanacDayResp(
        date = date,
        lunarDate = lunarDate,
        lunarYear = lunarYear,
        lunarMonth = lunarMonth,
        lunarDay = lunarDay,
        zodiac = zodiac,
        weekday = weekday,
        weekNumber = weekNumber,
        yi = yi.split(",").filter { it.isNotEmpty() }.map { AlmanacItem(name = it) },
        ji = ji.split(",").filter { it.isNotEmpty() }.map { AlmanacItem(name = it) },
        chongSha = chongSha,
        wuXing = wuXing,
        zhiShen = zhiShen,
        jiShen = jiShen,
        xiongShen = xiongShen,
        // 缓存中不保存时段列表，置空
        emptyList<AlmanacTimeSlot>(),
        taiShen = taiShen,
        pengZu = pengZu,
        jianChu = jianChu,
        xingXiu = xingXiu,
        jiXiang = jiXiang
    )
}
