/*
 * Maps one life index entry via Gson; value returns the category text under another name.
 */
package com.brabevo.oftheoldalmanac.data.bean.weather

import com.google.gson.annotations.SerializedName

data class LifeIndexResp(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("category")
    val category: String = "",
) {
    val value: String
        get() = category
}
