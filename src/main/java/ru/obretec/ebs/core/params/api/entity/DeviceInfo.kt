package ru.obretec.ebs.core.params.api.entity

data class DeviceInfo(
    val osVersion: String,
    val appLang: String
)
