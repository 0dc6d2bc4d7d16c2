package ru.obretec.ebs.core.ui.presentation.base

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * The same key as ActivityScreen's intent extra, so a screen reads its data one way.
 */
const val EXTRA_SCREEN_DATA = "EXTRA_SCREEN_DATA"

/**
 * Null data leaves the arguments as they are.
 */
fun <T : Fragment> T.withScreenData(screenData: BaseDto?): T = apply {
    if (screenData != null) {
        arguments = (arguments ?: Bundle()).apply { putParcelable(EXTRA_SCREEN_DATA, screenData) }
    }
}

@Suppress("DEPRECATION")
fun Bundle?.screenData(): BaseDto? = this?.getParcelable(EXTRA_SCREEN_DATA)

fun getScreenData(arguments: Bundle?): BaseDto? = arguments.screenData()

/**
 * Null when the screen got no data or data of another type. The names below are the same
 * reader under the names screens call it by.
 */
inline fun <reified T : BaseDto> Bundle?.getScreenDto(): T? = screenData() as? T

inline fun <reified T : BaseDto> Bundle?.getDto(): T? = getScreenDto()

inline fun <reified T : BaseDto> Bundle?.getScreenArgs(): T? = getScreenDto()

inline fun <reified T : BaseDto> Bundle?.getScreenArgument(): T? = getScreenDto()

inline fun <reified T : BaseDto> Bundle?.parseScreenArguments(): T? = getScreenDto()
