package ru.obretec.mobile.ebs.model.entity.service_list

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A bank's biometric service (CBS): the bank, what the service gives and how to connect it.
 */
@Parcelize
data class CbsServiceModel(
    val id: Int,
    val title: String,
    val bankProviderBik: String,
    val symbolCode: String,
    val titleService: String,
    val descriptionService: String,
    val descriptionHowToSub: String,
    val howToListRu: List<String>,
    val howToListEn: List<String>,
    val moreInfo: String,
    val url: String,
    val urlStores: String
) : Parcelable
