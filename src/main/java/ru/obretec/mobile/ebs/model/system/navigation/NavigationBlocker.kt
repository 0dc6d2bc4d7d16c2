package ru.obretec.mobile.ebs.model.system.navigation

/**
 * Set while a disclaimer is shown; a blocking one also refuses new pending or deferred screens.
 */
class NavigationBlocker(val isBlocked: Boolean)
