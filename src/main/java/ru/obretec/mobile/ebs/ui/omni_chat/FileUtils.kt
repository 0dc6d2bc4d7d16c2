/*
 * Declares an empty FileUtils singleton object with no members.
 */
package ru.obretec.mobile.ebs.ui.omni_chat

object FileUtils
