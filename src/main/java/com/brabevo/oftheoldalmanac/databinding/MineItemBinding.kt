/*
 * Abstract binding for mine_item with two nullable variables, an image resource id and a title,
 * kept in protected fields behind abstract setters.
 */
package com.brabevo.oftheoldalmanac.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/** Binding of layout mine_item. */
abstract class MineItemBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    protected var mImgRs: Int? = null
    protected var mTitle: String? = null

    abstract fun setImgRs(ImgRs: Int?)

    abstract fun setTitle(Title: String?)
}
