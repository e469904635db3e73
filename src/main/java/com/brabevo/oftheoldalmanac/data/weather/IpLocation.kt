/*
 * Nests a region type that holds the province and city names for an IP location.
 */
package com.brabevo.oftheoldalmanac.data.weather

class IpLocation {
    data class IpRegion(
        val province: String,
        val city: String,
    )
}
