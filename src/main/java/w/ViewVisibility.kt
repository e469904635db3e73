/*
 * Binding helper where false sets GONE, so the view also leaves layout.
 */
package w

import android.view.View

object ViewVisibility {
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
