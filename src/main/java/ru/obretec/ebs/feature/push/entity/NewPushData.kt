/*
 * Pairs a program id with a push hash; both fields are mutable.
 */
package ru.obretec.ebs.feature.push.entity

data class NewPushData(
    var programId: String,
    var pushHash: PushHash
)
