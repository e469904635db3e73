package com.brabevo.oftheoldalmanac.data.constant

/**
 * 天气常量统一管理
 */
object WeatherConstants {

    /**
     * 天气类别
     */
    enum class WeatherType {
        SUNNY,      // 晴
        CLOUDY,     // 多云
        OVERCAST,   // 阴
        RAINY       // 雨
    }

    /**
     * 昼夜状态
     */
    enum class DayNight {
        DAY,        // 白天
        NIGHT       // 夜晚
    }

    /**
     * 空气质量 6 级分类
     *
     * 等级标签：优、良、轻度污染、中度污染、重度污染、严重污染
     * 每个等级附带对应色值（ARGB格式）
     */
    enum class AirQualityLevel(val label: String, val colorHex: Long) {
        /**
         * Ordered from best to worst, so ordinal 0..5 follows the six labels. Colors are
         * full-alpha ARGB, stored as Long because 0xFF... literals exceed Int.
         */
        EXCELLENT("优", 0xFF4CAF50),         // 绿
        GOOD("良", 0xFFFFEB3B),              // 黄
        LIGHT_POLLUTION("轻度污染", 0xFFFF9800),    // 橙
        MODERATE_POLLUTION("中度污染", 0xFFFF5722), // 深橙
        HEAVY_POLLUTION("重度污染", 0xFFF44336),    // 红
        SEVERE_POLLUTION("严重污染", 0xFF9C27B0)    // 紫
    }
}
