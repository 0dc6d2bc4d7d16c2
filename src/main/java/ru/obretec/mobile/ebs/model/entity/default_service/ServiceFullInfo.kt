package ru.obretec.mobile.ebs.model.entity.default_service

/**
 * A service page: its content blocks in the order shown.
 */
data class ServiceFullInfo(val items: List<ServiceDetailItem>)

/**
 * One block of a service page.
 */
sealed class ServiceDetailItem {

    /** The service's name and who provides it. */
    data class Header(val title: String, val provider: String) : ServiceDetailItem()

    /** A titled text; the text may hold HTML with links. */
    data class Description(val title: String?, val text: String) : ServiceDetailItem()

    /** The service's conditions: name and value of each. */
    data class Benefits(val benefits: List<Pair<String, String>>) : ServiceDetailItem()

    /** A titled list of steps or points. */
    data class Steps(val title: String?, val steps: List<String>) : ServiceDetailItem()
}
