package com.brabevo.oftheoldalmanac.module.test_tab

import com.brabevo.oftheoldalmanac.data.db.entity.CityEntity

/** A city saved for the weather tab: a row of hg_cities. */
typealias WeatherCity = CityEntity
