package androidx.compose.animation

import java.io.File

/** The app's obfuscation helper: whether a file exists at path (used as a junk condition). */
object b {
    fun b(path: String): Boolean = File(path).exists()
}
