/*
 * Pairs an optional name with an optional callback that takes any value.
 */
package com.brabevo.oftheoldalmanac.data.bean

data class DemoBean(
    var DemoName: String? = null,
    var DemoAction: ((Any) -> Unit)? = null
)
