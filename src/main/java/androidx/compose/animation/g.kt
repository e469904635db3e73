package androidx.compose.animation

/** The app's obfuscation helper: the two strings joined. */
object g {
    fun c(first: String, second: String): String = first + second
}
