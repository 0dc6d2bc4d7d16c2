/*
 * Declares a partners error handler that adds no behaviour of its own and relies on
 * BaseErrorHandlerV2, passing it the router.
 */
package ru.obretec.mobile.ebs.presentation.partners

import ru.obretec.ebs.common.storage.api.IResourceManager
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.presentation.error.BaseErrorHandlerV2

class PartnersErrorHandler(
        resourceManager: IResourceManager,
        router: AppRouter
) : BaseErrorHandlerV2(router)
