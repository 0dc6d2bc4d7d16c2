package ru.obretec.mobile.ebs.model.entity.service_list

import ru.obretec.ebs.core.api.registration.entity.BioType

/**
 * A service of the services list: its category (also its id), the biometry it works with, its
 * provider and title, and the content blocks its page shows.
 */
data class Service(
    val categoryId: Int,
    val onOffBioTypes: List<BioType>,
    val providerTitle: String,
    val serviceTitle: String,
    val serviceDescriptionShort: String,
    val shareImagePath: String,
    val blocks: List<BlockEntity>,
    val buttonStatus: MainButtonEntity? = null
) {
    enum class BlockType { DESCRIPTION, BENEFIT, BUTTON_BLOCK }

    enum class ButtonType { MAP, LINK }

    /**
     * The biometry the page's main button asks for.
     */
    enum class MainButtonType { STANDARD, CONFIRMED }

    data class MainButtonEntity(val type: MainButtonType)

    data class BlockEntity(
        val type: BlockType,
        val title: String? = null,
        val description: String? = null,
        val buttonEntity: ButtonEntity? = null,
        val benefits: List<Benefit> = emptyList()
    ) {
        data class ButtonEntity(
            val type: ButtonType,
            val text: String,
            val url: String? = null
        )

        /**
         * One condition of the service: its name (text) and value (included).
         */
        data class Benefit(
            val type: Int,
            val text: String,
            val included: String
        )
    }
}
