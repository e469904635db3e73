/*
 * Abstract binding for item_good with one variable, a GoodInfoWrap named view model, kept in a
 * protected field behind an abstract setter.
 */
package com.brabevo.oftheoldalmanac.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.welsalia.common.data.bean.GoodInfoWrap

/** Binding of layout item_good. */
abstract class ItemGoodBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    protected var mViewModel: GoodInfoWrap? = null

    abstract fun setViewModel(ViewModel: GoodInfoWrap?)
}
