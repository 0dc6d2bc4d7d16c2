package ru.obretec.mobile.ebs.ui.self_reg

/**
 * The lens the photo step uses.
 */
enum class CameraType {
    FRONT,
    BACK;

    fun switch(): CameraType = if (this == FRONT) BACK else FRONT
}
