package ru.obretec.mobile.ebs.model.entity.service

/**
 * A partner bank's service as the bank services list shows it: its id, name and icon address.
 */
data class BankService(
    val id: String,
    val name: String,
    val icon: String? = null
)
