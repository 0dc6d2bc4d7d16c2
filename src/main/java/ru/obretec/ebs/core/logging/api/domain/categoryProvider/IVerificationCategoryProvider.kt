package ru.obretec.ebs.core.logging.api.domain.categoryProvider

/**
 * Names the metric categories of verification events; the demo flow records none, so no member
 * is asked of it yet.
 */
interface IVerificationCategoryProvider
