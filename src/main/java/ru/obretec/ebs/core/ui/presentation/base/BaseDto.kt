package ru.obretec.ebs.core.ui.presentation.base

import android.os.Parcelable

/**
 * The data a screen is opened with; subclasses are @Parcelize classes.
 */
abstract class BaseDto : Parcelable
