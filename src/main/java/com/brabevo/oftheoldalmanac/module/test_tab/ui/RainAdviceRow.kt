/*
 * Compose row for the rain advice: the message takes the width left over and a fixed details label
 * sits at the right end, while a tap anywhere on the row calls onDetailClick.
 */
package com.brabevo.oftheoldalmanac.module.test_tab.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The rain advice line with its way to the details. */
@Composable
fun RainAdviceRow(message: String, onDetailClick: () -> Unit) {
    // clickable comes before padding, so the padded edges also take taps.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onDetailClick).padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        BasicText(message, Modifier.weight(1f))
        BasicText("详情 >")
    }
}
