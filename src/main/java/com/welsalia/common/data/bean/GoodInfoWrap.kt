package com.welsalia.common.data.bean

import androidx.databinding.ObservableBoolean

/** A goods offer with whether it is the selected one. */
data class GoodInfoWrap(
    var goodInfo: GoodInfo? = null,
    val select: ObservableBoolean = ObservableBoolean(false),
)
