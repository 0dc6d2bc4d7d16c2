package ru.obretec.ebs.core.logging.api.domain.categoryProvider

import ru.obretec.ebs.core.logging.api.models.EventCategory
import ru.obretec.ebs.core.logging.api.models.EventSubcategory

interface IInitializationCategoryProvider {

    /**
     * The layer the app's current state gives.
     */
    fun getSubcategory(): EventSubcategory

    fun createCategory(subcategory: EventSubcategory, layer: EventSubcategory): EventCategory

    /**
     * The category of a start stage in the app's current state.
     */
    fun getCategory(subcategory: EventSubcategory): EventCategory =
        createCategory(subcategory = subcategory, layer = getSubcategory())
}
