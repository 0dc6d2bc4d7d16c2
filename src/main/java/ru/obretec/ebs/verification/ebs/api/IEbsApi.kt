package ru.obretec.ebs.verification.ebs.api

/**
 * The verification server's API; neither the demo nor the none flow calls it.
 */
interface IEbsApi
