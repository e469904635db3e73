/*
 * Sets up a BindingDialog to show dialog_info. The binder writes the title and message, and wires
 * the confirm and cancel buttons. Each button runs its callback and then dismisses the dialog. The
 * class itself is a function applied to the dialog, and it only sets the layout id and the binder.
 */
package com.brabevo.oftheoldalmanac.data.adapter

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.brabevo.oftheoldalmanac.R
import x5.BindingDialog

/** A message with confirm and cancel. */
class InfoDialog(
    private val title: String,
    private val message: String,
    private val confirm: () -> Unit,
    private val cancel: () -> Unit,
) : (BindingDialog<ViewDataBinding>) -> Unit {
    override fun invoke(dialog: BindingDialog<ViewDataBinding>) {
        dialog.layoutId = R.layout.dialog_info
        // The binder gets the dialog's view and looks up each part by id; the callback always runs
        // before dismiss.
        dialog.binder = { view ->
            view.findViewById<TextView>(R.id.dialog_title).text = title
            view.findViewById<TextView>(R.id.dialog_message).text = message
            view.findViewById<View>(R.id.dialog_confirm).setOnClickListener { confirm(); dialog.dismiss() }
            view.findViewById<View>(R.id.dialog_cancel).setOnClickListener { cancel(); dialog.dismiss() }
        }
    }
}
