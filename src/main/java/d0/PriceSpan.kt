/*
 * Binding helper that shows a goods price with a currency sign in front of it.
 */
package d0

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.widget.TextView
import com.welsalia.common.data.bean.GoodInfo

object PriceSpan {
    /** Shows the goods price after the currency sign, the sign smaller; struck through when asked. */
    @JvmStatic
    fun setPrice(view: TextView, goodInfo: GoodInfo?, sign: String, strikeThrough: Boolean) {
        val price = goodInfo?.price
        // A missing goodInfo or a missing price clears the view instead of leaving the sign on its
        // own.
        if (price == null) {
            view.text = ""
            return
        }
        val text = SpannableString(sign + price)
        // Example: sign "¥" and price "99" give "¥99", with only the "¥" at 70% size.
        text.setSpan(RelativeSizeSpan(0.7f), 0, sign.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The strike covers the whole text, including the sign.
        if (strikeThrough) text.setSpan(StrikethroughSpan(), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = text
    }
}
