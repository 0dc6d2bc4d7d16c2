package ru.obretec.mobile.ebs.ui.service_list.model

import ru.obretec.mobile.ebs.model.entity.error.ErrorInfo

/**
 * A row of the services list as the chips filter it: a service, or the error the load ended with.
 */
sealed class ServiceListItem {
    data class Success(val item: ServiceItem) : ServiceListItem()
    data class Error(val errorInfo: ErrorInfo) : ServiceListItem()
}
