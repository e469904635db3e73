/*
 * Holds a province's code and display name as a plain value object.
 */
package com.brabevo.oftheoldalmanac.data.bean.city

data class ProvinceResp(val code: String,val name: String)
