/*
 * Shows a rain-advice row below the hourly trend, picking one of three messages by checking
 * whether any hourly weather text contains 雨 within the first 2 or the first 15 entries. The
 * choice is made inside remember keyed on hourlyWeather, so it is recomputed only when that list
 * changes.
 */
package com.brabevo.oftheoldalmanac.module.test_tab.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.brabevo.oftheoldalmanac.data.bean.weather.HourlyWeatherResp
import com.brabevo.oftheoldalmanac.module.almanac.VerticalSpace
import com.welsalia.plugin.utils.ObfuscateHelper

class HourlyTrendContent(
    private val hourlyWeather: List<HourlyWeatherResp>,
    private val onDetailClick: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        if (System.nanoTime() == 0L) ObfuscateHelper.junkMethod()
        if (!(Math.random() <= 2.0)) ObfuscateHelper.junkMethod()
        val obfuscated15 = ObfuscateHelper.decode("CCZRLVFeBwhWXUIfG01Idg5wDQhEV0NXKQkcLBpYFkYNUVdcLBU=", "Key_43be4806")
        // Only the weather text of each entry is inspected; the other fields play no part in the
        // choice.
        val rainAdvice = remember(hourlyWeather) {
            val weatherData = hourlyWeather.map { it.weather }
            // Looks for rain in the first 2 and in the first 15 hourly entries.
            val first2 = weatherData.take(2).any { it.contains("雨") }
            val first15 = weatherData.take(15).any { it.contains("雨") }
            // The first two entries are a subset of the first fifteen, so a match at index 0 or 1
            // always gives the first message. A match only at index 5 gives the second, and a list
            // with no match, or an empty list, gives the third.
            if (first2) {
                ObfuscateHelper.decode("rfnTuamWUIGMktWGxIPu6dG8zY23hdSOwIzi99uP7oCzgtmh44DB+dK56IyvkNSK1YDq+Q==", "Key_43be4806")
            } else if (first15) {
                ObfuscateHelper.decode("r97zupCah+qb0LOLr9nju4y4i/6c14y6ruLDtqObh92S3rq8ov7Ru4ith/aS", "Key_43be4806")
            } else {
                ObfuscateHelper.decode("r97zupCahNeV3qy/ov7RsIi/h+qb3IuTrfHHuouwh+KO0aee", "Key_43be4806")
            }
        }
        // The spacer and the row are emitted together, and only when the chosen message is
        // non-empty.
        if (rainAdvice.isNotEmpty()) {
            VerticalSpace(16, Modifier)
            RainAdviceRow(
                message = rainAdvice,
                onDetailClick = onDetailClick,
            )
        }
    }
}
