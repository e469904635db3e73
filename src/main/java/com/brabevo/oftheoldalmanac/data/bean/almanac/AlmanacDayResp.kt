/*
 * Holds one day's almanac data as an immutable value: text fields, a week number, and lists of
 * AlmanacItem and AlmanacTimeSlot entries.
 */
package com.brabevo.oftheoldalmanac.data.bean.almanac

/**
 * No parameter is nullable or defaulted, so every value must be supplied; equality compares all
 * fields.
 */
data class AlmanacDayResp(
    val date: String,
    val lunarDate: String,
    val lunarYear: String,
    val lunarMonth: String,
    val lunarDay: String,
    val zodiac: String,
    val weekday: String,
    val weekNumber: Int,
    val yi: List<AlmanacItem>,
    val ji: List<AlmanacItem>,
    val chongSha: String,
    val wuXing: String,
    val zhiShen: String,
    val jiShen: String,
    val xiongShen: String,
    val jiShi: List<AlmanacTimeSlot>,
    val taiShen: String,
    val pengZu: String,
    val jianChu: String,
    val xingXiu: String,
    val jiXiang: String
)
