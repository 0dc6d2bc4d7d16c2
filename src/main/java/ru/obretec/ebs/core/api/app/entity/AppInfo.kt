package ru.obretec.ebs.core.api.app.entity

import ru.obretec.ebs.core.api.dev.FlavorType

/**
 * Build facts shown on the dev screen and sent with verification requests.
 */
data class AppInfo(
    val fullVersionName: String,
    val flavor: FlavorType,
    val isDebug: Boolean,
    val isDev: Boolean
)
