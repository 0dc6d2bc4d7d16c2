/*
 * Robolectric tests of the developer menu. Each test builds MainActivity against its own
 * StubServer. openMenu gives MainActivity a VolumeDownPressedListener with a debug flavor, presses
 * volume down, and builds DevActivity from the intent MainActivity started, with MainActivity
 * paused meanwhile. The tests click through DevActivity's screens, then check what each save
 * changed in the component's dev processors, key storage, network log and build-config provider.
 * Saves, dumps and loads finish off the main thread. awaitStarted, awaitMessage and awaitUntil
 * therefore poll the main looper in 50 ms steps, up to 400 times, before failing.
 */
package ru.obretec.mobile.ebs.ui.dev

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.ToggleButton
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import android.content.ClipboardManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import android.widget.RadioButton
import android.widget.RadioGroup
import ru.obretec.mobile.ebs.model.api.IRegistrationApi
import ru.obretec.mobile.ebs.setOnline
import ru.obretec.stub.keystore.AndroidKeyStoreStandIn
import ru.obretec.stub.server.StubServer
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import ru.obretec.mobile.ebs.ext.appComponent
import ru.obretec.mobile.ebs.gosuslugi.android.R
import ru.obretec.ebs.core.api.dev.FlavorType
import ru.obretec.ebs.core.api.person.entity.Profile
import ru.obretec.mobile.ebs.model.entity.app.flavor.ServerFlavor
import ru.obretec.mobile.ebs.model.entity.app.flavor.TcodGostEnvFlavor
import ru.obretec.mobile.ebs.model.repository.partners.PartnersRepository
import ru.obretec.mobile.ebs.model.repository.stories.StoriesRepository
import ru.obretec.mobile.ebs.ui.base.VolumeDownPressedListener
import ru.obretec.mobile.ebs.ui.main.MainActivity

/**
 * The dev menu as the app opens it: volume-down in MainActivity on a debug flavor.
 */
@RunWith(RobolectricTestRunner::class)
class DevMenuTest {

    // Started before the app's graph reads the server's address.
    private val server = StubServer.start(0).also { System.setProperty(ServerFlavor.SERVER_URL_PROPERTY, it.url()) }

    /**
     * Runs after the server initializer above and before the activity is built below, because
     * initializers run in declaration order.
     */
    init {
        // The app's secure storage keeps its key in the Android keystore.
        AndroidKeyStoreStandIn.install()
        setOnline()
    }
    /**
     * setup() takes MainActivity through its start-up lifecycle, which also starts its first
     * screen.
     */
    private val mainController = Robolectric.buildActivity(MainActivity::class.java).setup()
    // The first screen, the antivirus check, asks for the phone-state permission: set it aside.
    private val main = mainController.get().also { shadowOf(it).nextStartedActivityForResult }
    private val component = appComponent(main)

    @After
    fun stopServer() = server.close()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Presses volume-down in MainActivity with a debug flavor's listener and starts what it asked
     * for.
     */
    private fun openMenu(): ActivityController<DevActivity> {
        // Replaces the activity's listener with one on TcodGostEnvFlavor. The production test
        // below keeps the activity's own listener.
        main.onVolumeDownPressedListener = VolumeDownPressedListener(component.getAppRouter(), TcodGostEnvFlavor())
        // onKeyDown returns true only when the press was handled, here by opening the menu.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)))
        // Exactly one recorded start must target DevActivity; its intent starts the menu.
        val intent = startedBy(main).single { it.intent.component?.className == DevActivity::class.java.name }.intent
        // Paused as if the menu covered it; the settings-changed test resumes it later.
        mainController.pause()
        return Robolectric.buildActivity(DevActivity::class.java, intent).setup().also { idle() }
    }

    /**
     * What the activity started for a result, leaving out the permission requests of its start.
     */
    private fun startedBy(activity: Activity) =
        generateSequence { shadowOf(activity).nextStartedActivityForResult }
            .filter { it.intent.action != "android.content.pm.action.REQUEST_PERMISSIONS" }.toList()

    /**
     * The dump is read on the IO scheduler, so its picker comes a moment later (longer on a busy
     * machine).
     */
    private fun awaitStarted(activity: Activity): org.robolectric.shadows.ShadowActivity.IntentForResult {
        // 400 rounds of 50 ms allow about 20 seconds. The first start found is returned; any
        // others drained in the same round are discarded.
        repeat(400) {
            idle()
            startedBy(activity).firstOrNull()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("nothing started")
    }

    /**
     * The screens report a save once its write is done, in a dialog.
     */
    private fun awaitMessage(): String {
        repeat(400) {
            idle()
            // takeIf skips a latest dialog that is already dismissed. Dismissing the dialog after
            // reading it makes the next call wait for a new one.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
                val text = it.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
                it.dismiss()
                return text
            }
            Thread.sleep(50)
        }
        throw AssertionError("no message")
    }

    private fun DevActivity.top(): Fragment = supportFragmentManager.findFragmentById(R.id.container_layout)!!

    /**
     * Clicks a view on the current screen and idles, so the resulting navigation or save has
     * started.
     */
    private fun DevActivity.click(id: Int) {
        top().requireView().findViewById<android.view.View>(id)!!.performClick()
        idle()
    }

    @Test
    fun volumeDownOpensTheMenuOnItsSettingsScreenWithAppInfo() {
        val dev = openMenu().get()
        val settings = dev.top() as DevSettingsFragment
        val info = settings.requireView().findViewById<android.widget.TextView>(R.id.app_info_text)!!.text.toString()
        // The default flavor is PROD, as the flavor spinner test also shows.
        assertTrue(info, info.contains("PROD"))
    }

    @Test
    fun aProductionFlavorLeavesVolumeDownToTheSystem() {
        // With the activity's own listener, volume down is not handled, and nothing starts
        // DevActivity.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)))
        assertTrue(startedBy(main).none { it.intent.component?.className == DevActivity::class.java.name })
    }

    @Test
    fun eachButtonOpensItsScreen() {
        val dev = openMenu().get()
        listOf(
            R.id.skzi_settings_button to DevSkziSettingsFragment::class.java,
            R.id.error_screen_button to DevErrorFragment::class.java,
            R.id.lifetime_screen_button to DevLifetimeFragment::class.java,
            R.id.consent_settings_button to DevConsentFragment::class.java,
            R.id.file_manager_settings_button to DevFileManagerSettings::class.java,
            R.id.self_reg_info_button to DevSelfRegFragment::class.java,
            R.id.auth_settings_button to DevAuthSettingsFragment::class.java,
            R.id.scan_passport_settings_button to DevScanPassportSettingsFragment::class.java,
            R.id.network_log_button to DevNetworkLogFragment::class.java,
            R.id.app_files_settings_button to DevAppFilesSettingsFragment::class.java,
            R.id.antivirus_settings_button to DevAntivirusSettingsFragment::class.java,
            R.id.user_info_settings_button to DevUserInfoSettingsFragment::class.java,
        ).forEach { (button, screen) ->
            dev.click(button)
            // Each button must open its own screen; back must then return to the settings list
            // before the next button is tried.
            assertEquals(screen, dev.top().javaClass)
            dev.onBackPressedDispatcher.onBackPressed()
            idle()
            assertEquals(DevSettingsFragment::class.java, dev.top().javaClass)
        }
    }

    @Test
    fun saveLogcatWritesTheDumpToThePickedDocument() {
        val dev = openMenu().get()
        // The dump is written only after the user picks a document, so the picker request comes
        // first.
        dev.click(R.id.save_log_cat_button)
        val request = awaitStarted(dev)
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
        val file = File.createTempFile("logcat", ".txt")
        // Answers the picker with a temp file's URI, as if the user had chosen it.
        shadowOf(dev).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
        assertTrue(file.readText().isNotEmpty())
    }

    @Test
    fun aChangedSettingClosesTheMenuWithOkAndTheAppReopens() {
        val controller = openMenu()
        val dev = controller.get()
        dev.click(R.id.lifetime_screen_button)
        // The input is in minutes: 5 minutes × 60 000 ms gives the 300 000 ms asserted below.
        dev.top().requireView().findViewById<EditText>(R.id.pin_code_lifetime_input)!!.setText("5")
        dev.click(R.id.pin_code_lifetime_save_button)
        assertEquals(dev.getString(R.string.dev_success_message), awaitMessage())
        // The first back leaves the lifetime screen. The second finishes the menu with RESULT_OK,
        // since a setting changed.
        dev.onBackPressedDispatcher.onBackPressed()
        idle()
        dev.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(dev.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(dev).resultCode)
        assertEquals(300_000L, component.getDevProcessor().getPinLifeTimeMillis())

        // The caller takes RESULT_OK as "settings changed" and starts the app again.
        shadowOf(main).receiveResult(controller.intent, Activity.RESULT_OK, null)
        mainController.resume()
        idle()
        assertTrue(main.isFinishing)
        // MainActivity finishes and starts a new MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun aSampleErrorTappedIsShown() {
        val dev = openMenu().get()
        dev.click(R.id.error_screen_button)
        val root = dev.top().requireView()
        // Taps the sample at adapter position 1, the second item of the list.
        root.findViewById<RecyclerView>(R.id.v_error_recyclerview)!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        assertEquals(android.view.View.VISIBLE, root.findViewById<android.view.View>(R.id.error_view)!!.visibility)
    }

    private fun DevActivity.switch(id: Int): SwitchCompat = top().requireView().findViewById(id)!!

    private fun DevActivity.back() {
        onBackPressedDispatcher.onBackPressed()
        idle()
    }

    @Test
    fun switchScreensSaveWhatTheNextVisitAndTheAppRead() {
        val dev = openMenu().get()
        val processor = component.getDevProcessor()
        dev.click(R.id.file_manager_settings_button)
        // The file-manager switches save when toggled; the idle lets them start.
        dev.switch(R.id.save_file_in_external_storage_switch).isChecked = true
        dev.switch(R.id.bio_sample_file_copying_switch).isChecked = true
        idle()
        dev.back()
        dev.click(R.id.scan_passport_settings_button)
        dev.switch(R.id.show_debug_info_switch).isChecked = true
        // This switch reports its save in a dialog, which is awaited and dismissed.
        awaitMessage()
        dev.back()
        dev.click(R.id.auth_settings_button)
        // Waits for the auth switch to load its saved value, checked by default, before turning it
        // off.
        awaitUntil { dev.switch(R.id.v_switch).isChecked }
        dev.switch(R.id.v_switch).isChecked = false
        idle()
        dev.back()
        val antivirus = component.getAntivirusDevProcessor()
        // Reads the current value first, so the test can flip it whatever it starts as.
        val simWatch = antivirus.isUseSimWatch()
        dev.click(R.id.antivirus_settings_button)
        dev.top().requireView().findViewById<ToggleButton>(R.id.is_use_sim_watch)!!.isChecked = !simWatch
        // The modes as EasyScannerInteractor runs them: 4 is Full.
        val modes = dev.top().requireView().findViewById<RadioGroup>(R.id.scanner_mode_container)!!
        assertEquals("Full", (modes.getChildAt(4) as RadioButton).text)
        // RadioGroup.check takes a view id, so this selects the button whose id is 4; the mode is
        // read back below as 4.
        modes.check(4)
        idle()
        dev.back()
        // The saves land asynchronously, so each processor value is polled rather than read once.
        awaitUntil { antivirus.isUseSimWatch() != simWatch && antivirus.getEasyScannerMode() == 4 }
        awaitUntil { processor.isUseExternalStorage() }
        awaitUntil { processor.isBioSampleFileCopyingEnabled() }
        awaitUntil { !processor.isAuthDelegateEnabled() }
        assertTrue(processor.isShowPassportScanDebugInfo())

        // Revisiting each screen must show the values just saved.
        dev.click(R.id.file_manager_settings_button)
        awaitUntil { dev.switch(R.id.save_file_in_external_storage_switch).isChecked && dev.switch(R.id.bio_sample_file_copying_switch).isChecked }
        dev.back()
        dev.click(R.id.scan_passport_settings_button)
        awaitUntil { dev.switch(R.id.show_debug_info_switch).isChecked }
        dev.back()
        dev.click(R.id.antivirus_settings_button)
        awaitUntil { dev.top().requireView().findViewById<ToggleButton>(R.id.is_use_sim_watch)!!.isChecked != simWatch }
    }

    @Test
    fun selfRegistrationCodesAndSwitchesAreSavedAndReset() {
        val dev = openMenu().get()
        dev.click(R.id.self_reg_info_button)
        val view = dev.top().requireView()
        // The code typed as "503" is read back below as the number 503.
        view.findViewById<EditText>(R.id.bkk_photo_code_input)!!.setText("503")
        dev.click(R.id.bkk_photo_code_save_button)
        awaitMessage()
        view.findViewById<EditText>(R.id.self_reg_code_input)!!.setText("MREG-0001")
        dev.click(R.id.self_reg_code_save_button)
        awaitMessage()
        // The passport mock switch is what getSmsCode reports as true below.
        dev.switch(R.id.passport_mock_switch).isChecked = true
        awaitMessage()
        val processor = component.getDevProcessor()
        assertEquals(503L, processor.getBkkPhotoCode())
        assertEquals("MREG-0001", processor.getSelfRegCode())
        assertTrue(processor.getSmsCode())

        dev.back()
        dev.click(R.id.self_reg_info_button)
        awaitUntil { dev.top().requireView().findViewById<EditText>(R.id.bkk_photo_code_input)!!.text.toString() == "503" }
        dev.click(R.id.bkk_photo_code_reset_button)
        // Reset brings the photo code back to 999 but leaves the mock switch on.
        awaitUntil { dev.top().requireView().findViewById<EditText>(R.id.bkk_photo_code_input)!!.text.toString() == "999" }
        assertTrue(dev.switch(R.id.passport_mock_switch).isChecked)
    }

    @Test
    fun skziSwitchesAndActionsReachTheCryptoSettings() {
        val dev = openMenu().get()
        dev.click(R.id.skzi_settings_button)
        // The screen is loaded once it shows the app's instance id.
        awaitUntil { dev.top().requireView().findViewById<android.widget.TextView>(R.id.instance_id_text)!!.text.toString() == component.getAppStateRepository().getInstanceId() }
        dev.switch(R.id.crl_load_error_switch).isChecked = true
        dev.switch(R.id.rng_exception_switch).isChecked = true
        dev.click(R.id.integrity_error_on_init_switch)
        val processor = component.getDevProcessor()
        // With the RNG exception on, filterRngCheck(true) returns false.
        awaitUntil { processor.isCrlThrowLoadException() && !processor.filterRngCheck(true) && processor.isSkziIntegrityErrorOnInit() }
    }

    @Test
    fun networkLogListsTheRecordedCallsShowsOneAndClears() {
        val requests = component.getNetworkRequests()
        // Cleared first, so only calls made in this test are counted.
        requests.clear()
        // A call through the app's own Retrofit: recorded by the app's client on a debug flavor only.
        val api = component.getRetrofit().create(IRegistrationApi::class.java)
        api.getIdps().blockingGet()
        // On the default PROD flavor the call is not recorded. After switching to TCODGOSTENV the
        // second call is recorded, so the list ends with one item.
        assertTrue(requests.requests.isEmpty())
        component.getBuildConfigProvider().setFlavor(FlavorType.TCODGOSTENV).blockingAwait()
        api.getIdps().blockingGet()
        val dev = openMenu().get()
        dev.click(R.id.network_log_button)
        val list = dev.top().requireView().findViewById<RecyclerView>(R.id.log_recycler_view)!!
        // An explicit measure and layout make the RecyclerView create view holders to click.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        assertEquals(1, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertEquals(DevNetworkLogDetailsFragment::class.java, dev.top().javaClass)
        dev.click(R.id.action_button)
        val clip = dev.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        // The copied details hold the request line with the server's URL, the idps path and the
        // esia icon path.
        assertTrue(clip, clip.contains("GET ${server.url()}") && clip.contains("registration/idps") && clip.contains("icons/esia.png"))
        dev.back()
        // The right button clears the log, both in the component and on the screen.
        dev.top().requireView().findViewById<android.view.View>(R.id.right_button)!!.performClick()
        idle()
        assertTrue(requests.requests.isEmpty())
        assertEquals(0, dev.top().requireView().findViewById<RecyclerView>(R.id.log_recycler_view)!!.adapter!!.itemCount)
    }

    @Test
    fun appFilesAreZippedIntoThePickedDocument() {
        // A marker file in the app's files directory must end up in the archive.
        File(RuntimeEnvironment.getApplication().filesDir, "marker.txt").writeText("kept")
        val dev = openMenu().get()
        dev.click(R.id.app_files_settings_button)
        dev.click(R.id.btn_app_files_settings_archive)
        val request = awaitStarted(dev)
        val file = File.createTempFile("files", ".zip")
        shadowOf(dev).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The zip is written off the main thread after the pick, so the test waits for it to have
        // content.
        awaitUntil { file.length() > 0 }
        val names = java.util.zip.ZipFile(file).use { zip -> zip.entries().toList().map { it.name } }
        assertTrue(names.toString(), names.any { it.endsWith("marker.txt") })
    }

    @Test
    fun mpSettingsSwitchTheFlavorAndTheMpAndClearTheCaches() {
        val storage = component.getAppKeyStorage()
        // Cached partners and stories exist before the menu opens, so clearing them can be
        // observed.
        storage.putString(PartnersRepository.KEY_PARTNERS, "map").putString(StoriesRepository.KEY_STORIES, "stories").apply()
        val dev = openMenu().get()
        dev.click(R.id.mp_settings_button)
        val spinner = dev.top().requireView().findViewById<Spinner>(R.id.flavor_spinner)!!
        awaitUntil { spinner.adapter != null }
        assertEquals(FlavorType.PROD, spinner.selectedItem)
        val tcod = FlavorType.all.indexOf(FlavorType.TCODGOSTENV)
        // Calls the listener directly, as a user's selection would, with the index of TCODGOSTENV
        // in FlavorType.all.
        spinner.onItemSelectedListener!!.onItemSelected(spinner, null, tcod, tcod.toLong())
        awaitUntil { component.getBuildConfigProvider().flavorType == FlavorType.TCODGOSTENV }
        assertTrue(component.getBuildConfigProvider().flavor is TcodGostEnvFlavor)

        dev.switch(R.id.mp_switch).isChecked = true
        // Turning the switch on makes the dev processor report the root check as disabled.
        awaitUntil { component.getDevProcessor().isRootCheckDisabled() }
        // The second and third actions clear the partners and stories caches.
        dev.click(R.id.second_action_button)
        dev.click(R.id.third_action_button)
        awaitUntil { !storage.contains(PartnersRepository.KEY_PARTNERS) && !storage.contains(StoriesRepository.KEY_STORIES) }

        // The next visit shows what was saved.
        dev.back()
        dev.click(R.id.mp_settings_button)
        awaitUntil { dev.switch(R.id.mp_switch).isChecked }
        assertEquals(tcod, dev.top().requireView().findViewById<Spinner>(R.id.flavor_spinner)!!.selectedItemPosition)
    }

    @Test
    fun userInfoOverridesWinOverTheServersOnTheNextVisit() {
        // A signed-in user: the server answers by login.
        component.getAppRepository().setLogin("user-1")
        // The server answers the profile for this login with the name set here.
        server.registrations.setEsiaName("user-1", "Boris", "Serov")
        val dev = openMenu().get()
        dev.click(R.id.user_info_settings_button)
        assertEquals(DevUserInfoSettingsFragment::class.java, dev.top().javaClass)
        // With the default switch on, the screen shows the server's status.
        awaitUntil { dev.switch(R.id.reg_status_default_switch).isChecked }
        // The server's status: code not confirmed.
        val codeValid = { dev.top().requireView().findViewById<CheckBox>(R.id.reg_status_code_valid_checkbox)!! }
        val firstName = { dev.top().requireView().findViewById<EditText>(R.id.person_first_name)!!.text.toString() }
        assertFalse(codeValid().isChecked)

        // Turning default off lets the checkbox override the server's status; the save confirms in
        // a dialog.
        dev.switch(R.id.reg_status_default_switch).isChecked = false
        codeValid().isChecked = true
        dev.click(R.id.save_reg_status_button)
        assertEquals(dev.getString(R.string.dev_success_message), awaitMessage())
        dev.switch(R.id.person_default_switch).isChecked = false
        dev.top().requireView().findViewById<EditText>(R.id.person_first_name)!!.setText("Ivan")
        dev.click(R.id.save_person_button)
        assertEquals(dev.getString(R.string.dev_success_message), awaitMessage())
        // The profile the app's user info gets in place of the server's, and the screen shows it.
        assertEquals("Ivan", component.getDevProcessor().updatePersonProfiles(listOf(Profile())).single().firstName)
        assertEquals("Ivan", firstName())

        dev.back()
        (dev.top() as DevSettingsFragment).presenter.openUserInfoSettings()
        awaitUntil { codeValid().isChecked && !dev.switch(R.id.reg_status_default_switch).isChecked }
        assertFalse(dev.switch(R.id.person_default_switch).isChecked)
        // The app reads the status as overridden too.
        assertTrue(component.getRegistrationInteractor().getStatus().codeIsValid)

        // Back to the default: the server's profile applies again.
        dev.switch(R.id.person_default_switch).isChecked = true
        dev.click(R.id.save_person_button)
        awaitMessage()
        val fromServer = Profile(userId = "user-1", firstName = "Petr")
        assertEquals(listOf(fromServer), component.getDevProcessor().updatePersonProfiles(listOf(fromServer)))
        assertEquals("Boris", firstName())
    }

    /**
     * Polls up to 400 times with a 50 ms sleep, about 20 seconds, and fails with "condition not
     * met".
     */
    private fun awaitUntil(condition: () -> Boolean) {
        repeat(400) {
            idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("condition not met")
    }
}
