/*
 * Runs refresh for a city and turns any failure other than cancellation into an error message.
 */
package com.brabevo.oftheoldalmanac.module.test_tab

import com.welsalia.plugin.utils.ObfuscateHelper
import java.util.concurrent.CancellationException

suspend fun WeatherViewModel.loadAll(cityCode: String) {
    try {
        refresh(cityCode)
    } catch (e: Exception) {
        // Rethrowing lets coroutine cancellation propagate instead of being shown as an error.
        if (e is CancellationException) throw e
        errorMessage.value = ObfuscateHelper.decode("rf7NuaKDh8GF0IST", "Key_43be4806")
    }
}
