/*
 * What getTwoFactorRedirect answers with: a single url.
 */
package ru.obretec.ebs.verification.ebs.api.entity

data class EbsTwoFactorRedirect(val url: String)
