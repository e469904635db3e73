package com.brabevo.oftheoldalmanac.data.adapter

import android.animation.ValueAnimator
import android.view.View

/** Scales the view by the animator's current value. */
class PulseUpdateListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        view.scaleX = scale
        view.scaleY = scale
    }
}
