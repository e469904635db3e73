/*
 * Abstract binding for fragment_test with two variables, the page fragment and its view model.
 * Both are held in protected fields behind abstract setters that a subclass implements.
 */
package com.brabevo.oftheoldalmanac.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.brabevo.oftheoldalmanac.module.test_tab.test_list.test.TestFragment
import com.brabevo.oftheoldalmanac.module.test_tab.test_list.test.TestViewModel

/** Binding of layout fragment_test. */
abstract class FragmentTestBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    protected var mPage: TestFragment? = null
    protected var mViewModel: TestViewModel? = null

    abstract fun setPage(Page: TestFragment?)

    abstract fun setViewModel(ViewModel: TestViewModel?)
}
