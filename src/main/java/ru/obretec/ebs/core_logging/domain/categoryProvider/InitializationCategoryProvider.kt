/*
 * Supplies logging categories for initialization events. The subcategory comes from the current
 * app state, and a category is built by pairing a subcategory with a layer.
 */
package ru.obretec.ebs.core_logging.domain.categoryProvider

import ru.obretec.ebs.core.api.app.IAppStateRepository
import ru.obretec.ebs.core.logging.api.domain.categoryProvider.IInitializationCategoryProvider
import ru.obretec.ebs.core.logging.api.models.EventCategory
import ru.obretec.ebs.core.logging.api.models.EventSubcategory
import ru.obretec.ebs.core.logging.api.models.InitializationEventCategory
import ru.obretec.ebs.core.logging.api.models.InitializationEventSubcategory

class InitializationCategoryProvider(
    private val appStateRepository: IAppStateRepository
) : IInitializationCategoryProvider {
    /**
     * Reads the app state again on each call, so the result follows any state change between
     * calls.
     */
    override fun getSubcategory() = InitializationEventSubcategory.fromAppState(appStateRepository.getAppState())
    
    override fun createCategory(
        subcategory: EventSubcategory,
        layer: EventSubcategory
    ): EventCategory = InitializationEventCategory(subcategory = subcategory, layer = layer)
}
