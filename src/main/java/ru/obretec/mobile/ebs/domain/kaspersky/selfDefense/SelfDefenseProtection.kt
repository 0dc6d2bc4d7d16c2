package ru.obretec.mobile.ebs.domain.kaspersky.selfDefense

import android.content.Context

import ru.obretec.mobile.ebs.domain.kaspersky.AntivirusSDK

internal class SelfDefenseProtection (
    private val context: Context,
    private val antivirusSDK: AntivirusSDK,
) {

}
