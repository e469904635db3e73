/*
 * Fills the shared dialog_list layout with one radio button per DialogBean and checks those whose
 * selectStatus is true. A click passes that button's index to callback and dismisses the dialog.
 * listLayout is the helper that OptionDialog also uses: it sets the layout id and a binder that
 * writes the title and hands the dialog_items container to the row builder.
 */
package com.brabevo.oftheoldalmanac.data.adapter

import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.brabevo.oftheoldalmanac.R
import com.brabevo.oftheoldalmanac.data.bean.DialogBean
import x5.BindingDialog

/** The items, the selected one checked; the picked index goes to callback. */
class ListDialog(
    private val activity: FragmentActivity,
    private val title: String,
    private val items: List<DialogBean>,
    private val callback: (Int) -> Unit,
) : (BindingDialog<ViewDataBinding>) -> Unit {
    override fun invoke(dialog: BindingDialog<ViewDataBinding>) {
        dialog.listLayout(title) { list ->
            items.forEachIndexed { index, item ->
                list.addView(RadioButton(activity).apply {
                    text = item.title
                    // A null selectStatus leaves the button unchecked, the same as false.
                    isChecked = item.selectStatus?.get() == true
                    // The index is reported, not the item; clicking the third row passes 2.
                    setOnClickListener { callback(index); dialog.dismiss() }
                })
            }
        }
    }
}

/** Shows dialog_list with its title; rows fills its list. */
internal fun BindingDialog<ViewDataBinding>.listLayout(title: String, rows: (LinearLayout) -> Unit) {
    layoutId = R.layout.dialog_list
    // rows receives the dialog_items container and adds the views itself.
    binder = { view ->
        view.findViewById<TextView>(R.id.dialog_title).text = title
        rows(view.findViewById(R.id.dialog_items))
    }
}
