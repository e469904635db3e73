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
class BindingDialog<VB : ViewDataBinding> : DialogFragment() {
    /** Fragment tag. */
    var fragmentTag: String? = null
    /** Cancelable by back. */
    var cancelOnBack = true
    /** Cancelable by a touch outside. */
    var cancelOnTouchOutside = true
    /** Width as a share of the screen's. */
    var widthRatio = 0.8f
    /** Dim behind the window. */
    var dimAmount = 0.5f
    /** Window alpha. */
    var windowAlpha = 1.0f
    /** Corner radius, dp. */
    var cornerRadiusDp = 10.0f
    /** Window gravity. */
    var windowGravity = Gravity.CENTER
    var layoutId = 0
    var binder: ((View) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false).also { binder?.invoke(it) }

    override fun onStart() {
        super.onStart()
        isCancelable = cancelOnBack
        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside)
        val window = dialog.window ?: return
        val metrics = resources.displayMetrics
        window.setBackgroundDrawable(GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = cornerRadiusDp * metrics.density
        })
        window.setLayout((metrics.widthPixels * widthRatio).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(windowGravity)
        window.setDimAmount(dimAmount)
        window.attributes = window.attributes.apply { alpha = windowAlpha }
    }

    /** Shows the dialog in the activity under fragmentTag. */
    fun show(activity: FragmentActivity) {
        show(activity.supportFragmentManager, fragmentTag)
    }
}
