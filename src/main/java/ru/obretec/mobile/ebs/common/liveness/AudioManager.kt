/*
 * Declares an internal class with no members, parameters or behavior.
 */
package ru.obretec.mobile.ebs.common.liveness

internal class AudioManager
