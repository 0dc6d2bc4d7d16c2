/*
 * Groups debug switches and an instance id, all required, with no defaults.
 */
package ru.obretec.mobile.ebs.model.entity.dev

data class SkziState(
    val rngThrowCheckException: Boolean,
    val crlThrowLoadException: Boolean,
    val crlIsCheckExpired: Boolean,
    val isCheckEsiaAuthUrlEnabled: Boolean,
    val instanceId: String,
    val skziIntegrityErrorOnInit: Boolean,
)
