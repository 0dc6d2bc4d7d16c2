package ru.obretec.mobile.ebs.ui.base

import android.app.Activity
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import ru.obretec.ebs.core.api.dev.Flavor
import ru.obretec.ebs.core.ui.base.BaseActivity
import ru.obretec.ebs.core.ui.base.IBaseApp
import ru.obretec.ebs.core.ui.base.IVolumeDownPressedListener
import ru.obretec.mobile.ebs.model.system.navigation.AppRouter
import ru.obretec.mobile.ebs.ui.dev.DevActivity

class VolumeDownPressedListener(
    private val appRouter: AppRouter,
    private val flavor: Flavor
) : IVolumeDownPressedListener {

    /**
     * On a debug flavor volume-down opens the dev menu; its RESULT_OK means settings changed, and
     * the app starts again with them. Other flavors leave the key to the system.
     */
    override fun interceptVolumeDown(activity: BaseActivity): Boolean {
        if (!flavor.isDebug) return false
        activity.activityResultRegistry.register(DEV_MENU_KEY, ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) appRouter.reopenApp()
        }.launch(Intent(activity, DevActivity::class.java))
        return true
    }

    override fun onVolumeDownPressed(id: Int, baseApp: IBaseApp) {
    }

    private companion object {
        const val DEV_MENU_KEY = "dev_menu"
    }
}
