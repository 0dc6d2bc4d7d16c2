/*
 * Collects the developer-menu navigation targets as Cicerone screens, each of which builds its
 * fragment on demand so a router can open it. Most entries are singleton objects whose getFragment
 * calls the fragment's own factory, so every navigation to them yields a new fragment instance.
 * DevNetworkLogDetailsScreen differs: it is a class that takes a DevNetworkLogDetailsDto, hands it
 * to FragmentScreen and builds its fragment once, when the screen object is constructed.
 */
package ru.obretec.mobile.ebs

import ru.obretec.ebs.core.ui.presentation.base.FragmentScreen
import ru.obretec.mobile.ebs.model.dto.DevNetworkLogDetailsDto
import ru.obretec.mobile.ebs.ui.dev.DevAntivirusSettingsFragment
import ru.obretec.mobile.ebs.ui.dev.DevAppFilesSettingsFragment
import ru.obretec.mobile.ebs.ui.dev.DevAuthSettingsFragment
import ru.obretec.mobile.ebs.ui.dev.DevConsentFragment
import ru.obretec.mobile.ebs.ui.dev.DevErrorFragment
import ru.obretec.mobile.ebs.ui.dev.DevFileManagerSettings
import ru.obretec.mobile.ebs.ui.dev.DevLifetimeFragment
import ru.obretec.mobile.ebs.ui.dev.DevMetadataInfoFragment
import ru.obretec.mobile.ebs.ui.dev.DevMpSettingsFragment
import ru.obretec.mobile.ebs.ui.dev.DevNetworkLogDetailsFragment
import ru.obretec.mobile.ebs.ui.dev.DevNetworkLogFragment
import ru.obretec.mobile.ebs.ui.dev.DevScanPassportSettingsFragment
import ru.obretec.mobile.ebs.ui.dev.DevSelfRegFragment
import ru.obretec.mobile.ebs.ui.dev.DevSettingsFragment
import ru.obretec.mobile.ebs.ui.dev.DevSkziSettingsFragment
import ru.obretec.mobile.ebs.ui.dev.DevUserInfoSettingsFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

@Suppress("unused")
object DevScreens {

    /**
     * Singleton screen: Cicerone calls getFragment each time it navigates here, and create()
     * builds a fresh DevSelfRegFragment on every call.
     */
    object DevSelfRegInfoScreen : SupportAppScreen() {
        override fun getFragment(): DevSelfRegFragment {
            return DevSelfRegFragment.create()
        }
    }

    object DevAuthSettingsScreen : SupportAppScreen() {
        override fun getFragment(): DevAuthSettingsFragment {
            return DevAuthSettingsFragment.newInstance()
        }
    }

    object DevLifetimeScreen : SupportAppScreen() {
        override fun getFragment(): DevLifetimeFragment {
            return DevLifetimeFragment.newInstance()
        }
    }

    object DevErrorScreen : SupportAppScreen() {
        override fun getFragment(): DevErrorFragment {
            return DevErrorFragment.newInstance()
        }
    }

    object DevConsentScreen : SupportAppScreen() {
        override fun getFragment(): DevConsentFragment {
            return DevConsentFragment.newInstance()
        }
    }

    /**
     * Like DevSelfRegInfoScreen, this goes through the fragment's create() factory rather than
     * newInstance(), still returning a new fragment per call.
     */
    object DevSettingsScreen : SupportAppScreen() {
        override fun getFragment(): DevSettingsFragment {
            return DevSettingsFragment.create()
        }
    }

    object DevMpSettingsScreen : SupportAppScreen() {
        override fun getFragment(): DevMpSettingsFragment {
            return DevMpSettingsFragment.newInstance()
        }
    }

    object DevSkziSettingsScreen : SupportAppScreen() {
        override fun getFragment(): DevSkziSettingsFragment {
            return DevSkziSettingsFragment.newInstance()
        }
    }

    /**
     * Calls the fragment's no-argument constructor directly instead of a companion factory; each
     * navigation still gets a new instance.
     */
    object AppFilesSettingsScreen : SupportAppScreen() {
        override fun getFragment(): DevAppFilesSettingsFragment {
            return DevAppFilesSettingsFragment()
        }
    }

    object DevFileManagerSettingsScreen : SupportAppScreen() {
        override fun getFragment(): DevFileManagerSettings {
            return DevFileManagerSettings.newInstance()
        }
    }

    object DevNetworkLogScreen : SupportAppScreen() {
        override fun getFragment(): DevNetworkLogFragment {
            return DevNetworkLogFragment.newInstance()
        }
    }

    /**
     * A new screen object is built for each dto, which goes only to the FragmentScreen
     * constructor; the fragment created here is not given the dto.
     */
    class DevNetworkLogDetailsScreen(dto: DevNetworkLogDetailsDto) : FragmentScreen(dto) {
        /**
         * Created eagerly when the screen is constructed, not when createFragment runs, so
         * repeated createFragment calls on the same screen return this one fragment instance.
         */
        private val fragment = DevNetworkLogDetailsFragment.newInstance()
        override fun createFragment(): DevNetworkLogDetailsFragment {
            return fragment
        }
    }

    object DevMetadataInfoScreen : SupportAppScreen() {
        override fun getFragment(): DevMetadataInfoFragment {
            return DevMetadataInfoFragment.newInstance()
        }
    }

    object DevUserInfoSettingsScreen : SupportAppScreen() {
        override fun getFragment(): DevUserInfoSettingsFragment {
            return DevUserInfoSettingsFragment.newInstance()
        }
    }

    object DevScanPassportSettingsScreen : SupportAppScreen() {
        override fun getFragment(): DevScanPassportSettingsFragment {
            return DevScanPassportSettingsFragment.newInstance()
        }
    }

    object DevAntivirusSettingsScreen : SupportAppScreen() {
        override fun getFragment(): DevAntivirusSettingsFragment {
            return DevAntivirusSettingsFragment.newInstance()
        }
    }
}
