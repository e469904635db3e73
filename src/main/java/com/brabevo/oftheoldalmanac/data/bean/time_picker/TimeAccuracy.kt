package com.brabevo.oftheoldalmanac.data.bean.time_picker

enum class TimeAccuracy {
    /**
     * Ordered coarsest to finest granularity.
     */
    YEAR, MONTH, DAY, HOUR, MIN, SEC,
}
