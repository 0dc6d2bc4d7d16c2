package ru.obretec.mobile.ebs.ui.profile

import android.os.Looper
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obretec.ebs.core.ui.presentation.base.screenData
import ru.obretec.mobile.ebs.Screens
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.mobile.ebs.model.dto.NextSetupSkziScreen
import ru.obretec.mobile.ebs.model.dto.SetupSkziDto
import ru.obretec.mobile.ebs.ui.main.MainActivity
import ru.obretec.mobile.ebs.ui.registration_by_phone.RegistrationDto
import ru.obretec.stub.keystore.AndroidKeyStoreProvider

/**
 * The profile area's screens, opened from the start through the app's router.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {

    init {
        AndroidKeyStoreProvider.install()
    }

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val component = appComponent(activity)
    private val router = component.getAppRouter()

    private fun shown(): Fragment {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.container_layout)!!
    }

    @Test
    fun vipnetRegistrationGetsAnIdFinishesAndOpensTheSkziSetup() {
        router.navigateTo(Screens.VipnetRegistration(RegistrationDto(NextSetupSkziScreen.MainFlowScreens)))
        assertEquals(SetupSkziDto(NextSetupSkziScreen.MainFlowScreens), shown().arguments.screenData())
        assertTrue(component.getAppInteractor().getAppToken().isNotEmpty())
    }
}
