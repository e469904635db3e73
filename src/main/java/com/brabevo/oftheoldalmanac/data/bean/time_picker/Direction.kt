package com.brabevo.oftheoldalmanac.data.bean.time_picker

/**
 * Which side of now a picked time may lie on: any time, up to now, or from now on.
 */
enum class Direction {
    ALL, PAST, FUTURE,
}
