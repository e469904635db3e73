/*
 * Test helpers that idle the Robolectric main looper and collect what a window shows, walking the
 * View tree and the Compose semantics tree depth first.
 */
package com.brabevo.oftheoldalmanac

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Reading what a screen shows: the view tree's texts and the Compose semantics tree's texts. */
object ScreenTexts {
    /**
     * Advances the paused main looper by 100 ms, running the tasks and frames due in that time.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    fun composeRoot(view: View): ViewRootForTest? {
        // Returns the first Compose root found depth first, or null when the tree has none.
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) composeRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    fun composeNodes(root: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out += node
            node.children.forEach(::walk)
        }
        // The unmerged tree keeps each text node separate instead of folding it into its parent.
        composeRoot(root)?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    /**
     * Text in several parts is joined with no separator, and a node with no text gives null.
     */
    fun text(node: SemanticsNode): String? =
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }

    fun composeTexts(root: View): List<String> = composeNodes(root).mapNotNull(::text)

    fun <T : View> views(view: View, type: Class<T>): List<T> {
        val out = mutableListOf<T>()
        // The start view counts too and comes before its children, so callers can index views in
        // tree order.
        if (type.isInstance(view)) out += type.cast(view)!!
        if (view is ViewGroup) for (i in 0 until view.childCount) out += views(view.getChildAt(i), type)
        return out
    }

    fun viewTexts(root: View): List<String> = views(root, TextView::class.java).map { it.text.toString() }
}
