package com.brabevo.oftheoldalmanac.data.bean.weather

import com.google.gson.annotations.SerializedName as c_2

data class LifeIndexResp(
    @c_2("name")
    val name: String = "",
    @c_2("category")
    val category: String = "",
) {
    /**
     * Always returns category, so value and category never differ.
     */
    val value: String
        get() = category
}
