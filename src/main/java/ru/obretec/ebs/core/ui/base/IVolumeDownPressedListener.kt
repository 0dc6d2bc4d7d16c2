package ru.obretec.ebs.core.ui.base

/**
 * Hook for the volume-down key in BaseActivity.
 */
interface IVolumeDownPressedListener {
    /**
     * True consumes the key press; false lets the activity handle it as usual.
     */
    fun interceptVolumeDown(activity: BaseActivity): Boolean

    fun onVolumeDownPressed(id: Int, baseApp: IBaseApp)
}
