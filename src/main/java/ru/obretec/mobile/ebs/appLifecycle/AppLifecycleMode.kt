/*
 * Two states the app can be in: in the foreground or in the background.
 */
package ru.obretec.mobile.ebs.appLifecycle

enum class AppLifecycleMode{
  FOREGROUND,
  BACKGROUND
}
