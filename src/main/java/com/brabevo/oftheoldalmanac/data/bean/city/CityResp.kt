/*
 * Holds a city's code and display name as a plain value object.
 */
package com.brabevo.oftheoldalmanac.data.bean.city

data class CityResp(
    val code: String,
    val name: String,
)
