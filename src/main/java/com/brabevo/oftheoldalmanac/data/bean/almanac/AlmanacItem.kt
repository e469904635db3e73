/*
 * Pairs a name with a description that defaults to empty.
 */
package com.brabevo.oftheoldalmanac.data.bean.almanac

data class AlmanacItem(
    val name: String,
    val description: String = ""
)
