/*
 * Sets a view's click listener through a static method that Java code can call.
 */
package com.brabevo.oftheoldalmanac.data.adapter

import android.view.View

object ClickBindings {
    @JvmStatic
    fun bind(view: View, listener: View.OnClickListener) {
        view.setOnClickListener(listener)
    }
}
