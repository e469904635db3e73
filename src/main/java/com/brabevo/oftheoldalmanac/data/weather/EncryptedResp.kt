/*
 * Holds an encrypted payload string and its initialization vector, read from JSON by Gson.
 */
package com.brabevo.oftheoldalmanac.data.weather

import com.google.gson.annotations.SerializedName

data class EncryptedResp(
    @SerializedName("content") val content: String = "",
    @SerializedName("iv") val iv: String = "",
)
