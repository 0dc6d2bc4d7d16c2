package ru.obretec.mobile.ebs.ext

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

/**
 * The parcelable under key if it is of the class asked; the typed getter where the system has it.
 */
fun <T : Parcelable> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, clazz)
    } else {
        @Suppress("DEPRECATION")
        getParcelable<Parcelable>(key)?.let { clazz.cast(it) }
    }
