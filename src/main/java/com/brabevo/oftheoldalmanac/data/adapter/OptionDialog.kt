/*
 * Fills dialog_list through listLayout with count buttons. Each click passes the zero-based index
 * to callback and dismisses the dialog.
 */
package com.brabevo.oftheoldalmanac.data.adapter

import android.widget.Button
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.brabevo.oftheoldalmanac.R
import x5.BindingDialog

/** count options, one a button; the picked index goes to callback. */
class OptionDialog(
    private val activity: FragmentActivity,
    private val count: Int,
    private val title: String,
    private val callback: (Int) -> Unit,
) : (BindingDialog<ViewDataBinding>) -> Unit {
    override fun invoke(dialog: BindingDialog<ViewDataBinding>) {
        dialog.listLayout(title) { list ->
            for (index in 0 until count) {
                list.addView(Button(activity).apply {
                    // The label uses index + 1, so with count 3 the buttons are numbered 1, 2 and
                    // 3 while callback receives 0, 1 and 2; a count of 0 or less adds no buttons.
                    text = activity.getString(R.string.option_label, index + 1)
                    setOnClickListener { callback(index); dialog.dismiss() }
                })
            }
        }
    }
}
