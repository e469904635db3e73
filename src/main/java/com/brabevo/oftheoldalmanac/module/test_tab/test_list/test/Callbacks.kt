package com.brabevo.oftheoldalmanac.module.test_tab.test_list.test

import com.brabevo.oftheoldalmanac.R

/** The info dialog's confirm, shown on the page. */
class ConfirmCallback(private val page: TestFragment) : () -> Unit {
    override fun invoke() = page.toast(page.getString(R.string.dialog_confirmed))
}

/** The info dialog's cancel, shown on the page. */
class CancelCallback(private val page: TestFragment) : () -> Unit {
    override fun invoke() = page.toast(page.getString(R.string.dialog_cancelled))
}

/** The picked option, shown on the page. */
class OptionCallback(private val page: TestFragment) : (Int) -> Unit {
    override fun invoke(index: Int) = page.toast(page.getString(R.string.option_chosen, index + 1))
}

/** Makes the picked item the selected one of the page's dialog items. */
class ItemCallback(private val page: TestFragment) : (Int) -> Unit {
    override fun invoke(index: Int) {
        page.viewModel().dialogs.forEachIndexed { i, item -> item.selectStatus?.set(i == index) }
    }
}

/** Keeps the picked time in the page's timeLiveData. */
class TimeCallback(private val page: TestFragment) : (String) -> Unit {
    override fun invoke(time: String) {
        page.viewModel().timeLiveData.value = time
    }
}
