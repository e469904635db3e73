/*
 * Holds a district's code and display name, plus a separate adCode string.
 */
package com.brabevo.oftheoldalmanac.data.bean.city

data class DistrictResp(
    val code: String,
    val name: String,
    val adCode: String
)
