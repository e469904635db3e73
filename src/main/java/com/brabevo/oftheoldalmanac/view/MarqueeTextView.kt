/*
 * TextView subclass that sets itself up in init for an endless single-line marquee.
 */
package com.brabevo.oftheoldalmanac.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView

/** A one-line TextView that keeps scrolling its text. */
class MarqueeTextView(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    init {
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
        // TextView runs a marquee only while it is selected or focused, and a limit of -1 repeats
        // it forever.
        isSelected = true
    }
}
