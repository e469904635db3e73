package com.welsalia.common.data.bean

/** A goods offer as the goods item shows it. */
data class GoodInfo(
    var name: String? = null,
    var price: String? = null,
    var originalPrice: String? = null,
    var angleCopy: String? = null,
    var bottomCopy: String? = null,
)
