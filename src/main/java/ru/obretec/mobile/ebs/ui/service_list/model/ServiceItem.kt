package ru.obretec.mobile.ebs.ui.service_list.model

import ru.obretec.ebs.core.api.registration.entity.BioType

/**
 * A service as the lists show it: its provider, title, picture, the biometry it needs, up to three
 * conditions (title and value), and whether it is a CBS service and the user's favourite.
 */
data class ServiceItem(
    val id: Int,
    val title: String,
    val provider: String,
    val imagePath: String? = null,
    val bioTypes: List<BioType> = emptyList(),
    val buttonText: String? = null,
    val conditions: List<Pair<String, String>> = emptyList(),
    val isCbs: Boolean = false,
    val isFavorite: Boolean = false
)
