/*
 * Measures display width by counting 1 for each ASCII char and 2 for every other char.
 */
package app.util

/**
 * 字符串显示所占用的宽度（在等宽中英字符一样）ascii =1 ,其他 = 2
 */
val String.displayWidth: Int
    get() {
        if (this.isEmpty()) return 0
        var length = 0
        this.forEach { c ->
            length += if (c.code in 0..127) 1 else 2
        }
        return length
    }
