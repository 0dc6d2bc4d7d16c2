/*
 * Holds the fields of an email to compose; every field defaults to an empty string.
 */
package ru.obretec.mobile.ebs.model.entity.support

data class EmailData(
    val mailTo: String = "",
    val mailCC: String = "",
    val subject: String = "",
    val body: String = "",
    val filepath: String = ""
)
