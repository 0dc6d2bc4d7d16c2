package ru.obretec.ebs.common.ext.base

import java.time.format.DateTimeFormatter

object DateTimeExtension {
    /**
     * Safe in file names: no slashes or colons.
     */
    val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy_HH.mm.ss")
}
