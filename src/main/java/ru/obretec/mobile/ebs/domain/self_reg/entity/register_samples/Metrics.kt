package ru.obretec.mobile.ebs.domain.self_reg.entity.register_samples

/**
 * Quality metrics sent with self-registration samples; this slice sets none of them.
 */
class Metrics
