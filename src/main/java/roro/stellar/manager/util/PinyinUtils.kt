/*
 * Matches a search query against text in two ways: as a case-insensitive substring, or against an
 * initials string in which each character in the U+4E00–U+9FFF block is replaced by the letter
 * from getInitial. getInitial finds that letter from the character's two-byte GB2312 encoding.
 */
package roro.stellar.manager.util

import java.nio.charset.Charset

object PinyinUtils {
    fun matches(text: String, query: String): Boolean {
        if (query.isEmpty()) return true
        val lowerQuery = query.lowercase(java.util.Locale.ROOT)
        val lowerText = text.lowercase(java.util.Locale.ROOT)
        
        if (lowerText.contains(lowerQuery)) return true
        
        // 搜索文本的首字母缩写
        val initials = text.map {
            if (it in '\u4E00'..'\u9FFF') {
                getInitial(it)
            } else {
                it.lowercaseChar()
            }
        }.joinToString("")
        
        // Other characters stay in place, so a query can mix kept letters and initials, e.g. "X"
        // followed by a character mapped to 'b' gives "xb".
        return initials.contains(lowerQuery)
    }

    fun getInitial(c: Char): Char {
        return try {
            val bytes = c.toString().toByteArray(Charset.forName("GB2312"))
            // With fewer than two bytes there is no two-byte code to look up, so the character is
            // returned as is.
            if (bytes.size < 2) return c
            // Masking with 0xff undoes the sign of each Byte; e.g. bytes 0xB0 and 0xA1 give
            // 0xB0*256+0xA1 = 0xB0A1, which falls in the first range and yields 'a'.
            val code = (bytes[0].toInt() and 0xff) * 256 + (bytes[1].toInt() and 0xff)
            when (code) {
                in 0xB0A1..0xB0C4 -> 'a'
                in 0xB0C5..0xB2C0 -> 'b'
                in 0xB2C1..0xB4ED -> 'c'
                in 0xB4EE..0xB6E9 -> 'd'
                in 0xB6EA..0xB7A1 -> 'e'
                in 0xB7A2..0xB8C0 -> 'f'
                in 0xB8C1..0xB9FD -> 'g'
                in 0xB9FE..0xBBF6 -> 'h'
                in 0xBBF7..0xBFA5 -> 'j'
                in 0xBFA6..0xC0AB -> 'k'
                in 0xC0AC..0xC2E7 -> 'l'
                in 0xC2E8..0xC4C2 -> 'm'
                in 0xC4C3..0xC5B5 -> 'n'
                in 0xC5B6..0xC5BD -> 'o'
                in 0xC5BE..0xC6D9 -> 'p'
                in 0xC6DA..0xC8BA -> 'q'
                in 0xC8BB..0xC8F5 -> 'r'
                in 0xC8F6..0xCBF9 -> 's'
                in 0xCBFA..0xCDD9 -> 't'
                in 0xCDDA..0xCEF3 -> 'w'
                in 0xCEF4..0xD1B8 -> 'x'
                in 0xD1B9..0xD4D0 -> 'y'
                in 0xD4D1..0xD7F9 -> 'z'
                else -> c
            }
        } catch (e: Exception) {
            // If the charset is unavailable or encoding throws, the character comes back unchanged
            // and matching carries on.
            c
        }
    }
}
