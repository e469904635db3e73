/*
 * Stand-in for the obfuscation plugin's runtime helper (com.welsalia.plugin), which is not published.
 * By the project owner's rule it decodes nothing: decode hands back the text it was given, unchanged,
 * so every hidden string stays in its hidden form. junkMethod is the target of the inserted junk
 * branches and does nothing.
 */
package com.welsalia.plugin.utils;

public final class ObfuscateHelper {
    private ObfuscateHelper() {
    }

    public static String decode(String text, String key) {
        return text;
    }

    public static void junkMethod() {
    }
}
