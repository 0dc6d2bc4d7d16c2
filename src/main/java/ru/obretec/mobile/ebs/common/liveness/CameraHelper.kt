/*
 * Declares an empty singleton object with no members or behavior.
 */
package ru.obretec.mobile.ebs.common.liveness

object CameraHelper
