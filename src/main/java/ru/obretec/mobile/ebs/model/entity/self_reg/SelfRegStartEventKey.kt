package ru.obretec.mobile.ebs.model.entity.self_reg

/**
 * Where a self-registration start was asked for, for its metrics. Stands here until core's
 * logging enums carry it; no caller names a value yet.
 */
enum class SelfRegStartEventKey
