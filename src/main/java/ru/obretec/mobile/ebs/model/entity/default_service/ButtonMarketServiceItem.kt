package ru.obretec.mobile.ebs.model.entity.default_service

/**
 * A service page's button block: the button's name and kind, the page it opens (Link) and the
 * text shown above it.
 */
data class ButtonMarketServiceItem(
    val name: String,
    val type: TypeButton,
    val link: String? = null,
    val description: String? = null
) : ServiceDetailItem() {

    enum class TypeButton { Map, Link }
}
