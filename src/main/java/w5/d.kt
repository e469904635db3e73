package w5

import androidx.databinding.ViewDataBinding
import x5.c_2

object d {
    /** A dialog set up by config. */
    fun a(config: (c_2<ViewDataBinding>) -> Unit): c_2<ViewDataBinding> = c_2<ViewDataBinding>().also(config)
}
