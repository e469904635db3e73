package com.brabevo.oftheoldalmanac.data.bean.time_picker

enum class TimeAccuracy {
    /**
     * Ordered coarsest to finest granularity; there is no separate hour level.
     */
    YEAR, MONTH, DAY, MIN, SEC,
}
