package x5

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * The app's dialog: shows layoutId, handed to binder once inflated, in a window set up from the
 * fields below when it starts.
 */
class c_2<VB : ViewDataBinding> : DialogFragment() {
    /** Fragment tag. */
    var e: String? = null
    /** Cancelable by back. */
    var f = true
    /** Cancelable by a touch outside. */
    var g = true
    /** Width as a share of the screen's. */
    var h = 0.8f
    /** Dim behind the window. */
    var i = 0.5f
    /** Window alpha. */
    var j = 1.0f
    /** Corner radius, dp. */
    var k = 10.0f
    /** Window gravity. */
    var l = Gravity.CENTER
    var layoutId = 0
    var binder: ((View) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false).also { binder?.invoke(it) }

    override fun onStart() {
        super.onStart()
        isCancelable = f
        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(g)
        val window = dialog.window ?: return
        val metrics = resources.displayMetrics
        window.setBackgroundDrawable(GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = k * metrics.density
        })
        window.setLayout((metrics.widthPixels * h).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(l)
        window.setDimAmount(i)
        window.attributes = window.attributes.apply { alpha = j }
    }

    /** Shows the dialog in the activity under tag e. */
    fun t(activity: FragmentActivity) {
        show(activity.supportFragmentManager, e)
    }
}
