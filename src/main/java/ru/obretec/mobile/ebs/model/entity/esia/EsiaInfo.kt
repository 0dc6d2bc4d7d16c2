/*
 * Declares an empty singleton object with no members or state.
 */
package ru.obretec.mobile.ebs.model.entity.esia

object EsiaInfo
