package ru.obretec.ebs.core.logging.api.domain.recorder

/**
 * Records security findings (root, threats); the launcher holds it but records nothing yet.
 */
interface ISecurityEventRecorder
