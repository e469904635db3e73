package w5

import androidx.databinding.ViewDataBinding
import x5.BindingDialog

/** A dialog set up by config. */
fun buildDialog(config: (BindingDialog<ViewDataBinding>) -> Unit): BindingDialog<ViewDataBinding> =
    BindingDialog<ViewDataBinding>().also(config)
