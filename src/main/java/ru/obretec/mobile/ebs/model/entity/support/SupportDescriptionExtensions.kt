/*
 * Converts a support description into email data, always with an empty CC address.
 */
@file:JvmName("SupportDescriptionKt")

package ru.obretec.mobile.ebs.model.entity.support

fun SupportDescription.toEmailData() = EmailData(mailTo, "", subject, body, filepath)
