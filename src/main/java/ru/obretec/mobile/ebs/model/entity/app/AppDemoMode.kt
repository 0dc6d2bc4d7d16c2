package ru.obretec.mobile.ebs.model.entity.app

/**
 * Current app is in demo mode
 */
object AppDemoMode {
}
