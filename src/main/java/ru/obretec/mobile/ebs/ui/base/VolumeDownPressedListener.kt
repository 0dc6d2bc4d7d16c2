package ru.obretec.mobile.ebs.ui.base

import ru.obretec.ebs.core.api.dev.Flavor
import ru.obretec.ebs.core.ui.base.BaseActivity
import ru.obretec.ebs.core.ui.base.IBaseApp
import ru.obretec.ebs.core.ui.base.IVolumeDownPressedListener
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter

class VolumeDownPressedListener(
    private val appRouter: AppRouter,
    private val flavor: Flavor
) : IVolumeDownPressedListener {

    /**
     * Always false, so this listener never intercepts volume-down presses; onVolumeDownPressed
     * does nothing for any id.
     */
    override fun interceptVolumeDown(activity: BaseActivity): Boolean {
        return false
    }

    override fun onVolumeDownPressed(id: Int, baseApp: IBaseApp) {
    }
}
