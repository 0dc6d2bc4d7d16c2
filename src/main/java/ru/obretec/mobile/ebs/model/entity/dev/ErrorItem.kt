/*
 * Every field has a default, so ErrorItem() has resTitle 0, no throwable and type ERROR_ITEM.
 */
package ru.obretec.mobile.ebs.model.entity.dev

import androidx.annotation.StringRes
import ru.obretec.mobile.ebs.model.entity.dev.ErrorItemType.ERROR_ITEM

data class ErrorItem(
    @StringRes val resTitle: Int = 0,
    val throwable: Throwable? = null,
    val itemType: ErrorItemType = ERROR_ITEM
)
