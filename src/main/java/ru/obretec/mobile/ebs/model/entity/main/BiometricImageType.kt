/*
 * Lists two biometric image kinds, STANDARD and CONFIRMED, with no data.
 */
package ru.obretec.mobile.ebs.model.entity.main

enum class BiometricImageType { STANDARD, CONFIRMED }
