/*
 * Holds a province, city and county picker entity; each is nullable and null by default, so any
 * level can be left unset.
 */
package com.brabevo.oftheoldalmanac.data.bean

import com.github.gzuliyujiang.wheelpicker.entity.CityEntity
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity

data class CityBean(

    var province: ProvinceEntity? = null,

    var city: CityEntity? = null,

    var county: CountyEntity? = null
)
