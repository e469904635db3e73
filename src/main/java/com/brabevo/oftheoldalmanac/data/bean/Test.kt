/*
 * Parcelable holder for one nullable text string, null by default.
 */
package com.brabevo.oftheoldalmanac.data.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Test(
    var text: String? = null
) : Parcelable
