/*
 * Splits text on spaces and turns each digit token 0–9 into its Russian number word; other tokens
 * pass through unchanged.
 */
package ru.obretec.ebs.verification.ebs.api.ext

public fun String.spellOutDigits(): String {
    // Empty tokens from repeated spaces are dropped, so "1  2" gives "один два".
    val words = this.split(' ').filter { it.isNotEmpty() }
    val result = buildString {
        for (word in words) {
            when (word) {
                "четыре", "4" -> append("четыре ")
                "два", "2" -> append("два ")
                "три", "3" -> append("три ")
                "ноль", "0" -> append("ноль ")
                "один", "1" -> append("один ")
                "пять", "5" -> append("пять ")
                "семь", "7" -> append("семь ")
                "шесть", "6" -> append("шесть ")
                "восемь", "8" -> append("восемь ")
                "девять", "9" -> append("девять ")
                else -> append("$word ")
            }
        }
    }
    // Strips the trailing space and any commas at either end; commas inside the text stay.
    return result.trim(',', ' ')
}
