/*
 * Tree node with an id, a code, a name and child nodes; it is Java-serializable, and Moshi skips
 * mPcaCode when reading or writing JSON.
 */
package com.brabevo.oftheoldalmanac.data.bean

import com.squareup.moshi.Json
import java.io.Serializable

data class PcaCode(

    var id: String? = null,

    var code: String? = null,

    var name: String? = null,

    /**
     * 子Item
     */
    var children: List<PcaCode>? = null,

    /**
     * 追加字符串
     */
    var suffix: String = "",

    var isLocal: Boolean = false,

    @Json(ignore = true)
    var mPcaCode: PcaCode? = null

) : Serializable {

    /**
     * Appends suffix to name with no separator; for example, name "X" with suffix "Y" gives "XY",
     * and a null name renders as the text "null".
     */
    fun getNameEx(): String {
        return "$name$suffix"
    }
}
