package com.brabevo.oftheoldalmanac.data.bean.almanac

/**
 * 老黄历宜忌时辰数据（每个地支时辰对应的宜忌信息）
 */
data class AlmanacTimeSlot(
    /** 时辰地支/小时，如"卯时"、"辰时"、"子时"等 */
    val time: String,
    /** 是否宜忌 */
    val isJi: Boolean,
    /** 宜的事项，概括描述 */
    val yi: String,
    /** 忌的事项，概括描述 */
    val ji: String,
    /** 时间范围描述，如"05:00-06:59" */
    val timeRange: String = "",
    /** 冲煞属相（如"日冲狗煞南"） */
    val chong: String = "",
    /** 沙煞属相（如"岁沙南"） */
    val sha: String = "",
    /** 时辰座位描述：喜神 */
    val positionXi: String = "",
    /** 时辰座位描述：财神 */
    val positionCai: String = "",
    /** 时辰座位描述：福神 */
    val positionFu: String = "",
)
