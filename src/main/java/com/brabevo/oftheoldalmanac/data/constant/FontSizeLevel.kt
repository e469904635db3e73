package com.brabevo.oftheoldalmanac.data.constant

/**
 * 字体大小选项
 * offset：字号偏移量
 *
 * SMALL  = -4
 * MEDIUM = -2
 * LARGE  = 0
 */
enum class FontSizeLevel(val key: String, val offset: Int) {
    /**
     * LARGE is the zero baseline; SMALL and MEDIUM only shrink from it.
     */
    SMALL("small", -4),
    MEDIUM("medium", -2),
    LARGE("large", 0)
}
