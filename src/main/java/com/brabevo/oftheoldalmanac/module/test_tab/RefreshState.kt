package com.brabevo.oftheoldalmanac.module.test_tab

/** Whether the weather tab is loading its city's weather. */
enum class RefreshState {
    IDLE, REFRESHING,
}
