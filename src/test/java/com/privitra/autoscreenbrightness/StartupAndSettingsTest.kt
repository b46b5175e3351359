package com.privitra.autoscreenbrightness

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import app.brightness.util.AppConstants
import app.brightness.util.FileUtilsKt
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.StandInBilling
import com.common.module.activity.PrivacyPolicyActivity
import com.common.module.storage.AppPref
import com.google.firebase.messaging.RemoteMessage
import com.module.activities.ExitActivity
import com.privitra.autoscreenbrightness.activities.DemoActivity
import com.privitra.autoscreenbrightness.activities.LicenseDetailActivity
import com.privitra.autoscreenbrightness.activities.MainActivity
import com.privitra.autoscreenbrightness.activities.SettingActivity
import com.privitra.autoscreenbrightness.activities.SplashActivity
import com.privitra.autoscreenbrightness.notification.push.service.FCMIntentService
import com.privitra.autoscreenbrightness.notification.workmanager.NotificationWorkManager
import com.privitra.autoscreenbrightness.notification.workmanager.NotificationWorkStart
import com.privitra.autoscreenbrightness.services.DimmerService
import com.privitra.autoscreenbrightness.workmanager.MyWorker
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.InetAddress
import java.net.URI
import java.time.Duration
import java.util.SimpleTimeZone
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

class StartupAndSettingsTest : AppTestBase() {
    /**
     * Getters rather than stored values, so each access looks up AppPref and the
     * NotificationManager shadow afresh for the application of the running test.
     */
    private val prefs get() = AppPref.getInstance()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * StandInBilling holds its answer in shared state, so it is cleared after every test;
     * otherwise the PENDING answer set in the purchase test would carry into later tests.
     */
    @After
    fun resetBilling() = StandInBilling.reset()

    /**
     * Runs every task queued on the main looper, which is where the billing stub, dialogs and
     * other posted UI work deliver their results.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Drains the looper after the click so handlers that post work have finished before the next
     * assertion.
     */
    private fun View.tap() { performClick(); idle() }

    private fun Dialog.tap(id: Int) = findViewById<View>(id)!!.tap()

    /** The next screen started, past the system's permission prompts. */
    private fun nextStarted(): Intent? = generateSequence { shadowOf(app).nextStartedActivity }
        .firstOrNull { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }

    /**
     * Throws a NullPointerException when nothing was started. nextStarted pops intents from the
     * shadow's queue, so each call consumes what it returns, plus any permission requests queued
     * before it.
     */
    private fun next(): Intent = nextStarted()!!

    /**
     * Runs the WorkSpec query on a pool thread and blocks for the answer, keeping the database off
     * the main-looper thread the test runs on; initialDelay and intervalDuration are in
     * milliseconds.
     */
    private fun spec(id: UUID) = CompletableFuture.supplyAsync {
        WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(id.toString())
    }.get()

    /**
     * Builds whichever activity class the intent names, passing the intent so its extras reach
     * onCreate; the cast is unchecked, so a wrong T fails only where the caller assigns the
     * result.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    /**
     * Reaches SettingActivity as a user does, through MainActivity's settings icon, so the intent
     * under test is the one MainActivity builds.
     */
    private fun settings(): SettingActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.settingsIcon.tap()
        return open(next())
    }

    /**
     * With no active network info the device reads as offline for the rest of the test.
     */
    private fun goOffline() = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    /** The screen the app opens next, waiting for the start-up call that answers on another thread. */
    private fun awaitNextScreen(): Intent {
        // Up to 100 rounds of 100 ms, about ten seconds, draining the main looper each round
        // because the start-up response is handed back to it.
        repeat(100) {
            idle()
            nextStarted()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("no screen opened")
    }

    private fun awaitWork(id: UUID) {
        // isFinished is true for SUCCEEDED, FAILED and CANCELLED alike, so a failed worker also
        // ends the wait; callers check the effects themselves.
        repeat(100) {
            idle()
            if (WorkManager.getInstance(app).getWorkInfoById(id).get().state.isFinished) return
            Thread.sleep(50)
        }
        fail("work did not finish")
    }

    @Test
    fun settings_backUpdateLicenceRateAndShare() {
        val s = settings()
        s.binding.checkUpdateView.tap()
        val update = ShadowDialog.getLatestDialog()
        assertEquals(s.getString(R.string.app_name), update.findViewById<android.widget.TextView>(R.id.tvAppName)!!.text)
        update.tap(R.id.tvUpdateNow)
        // The update dialog and, below, the rate dialog both send to the same Play Store market
        // URI for this package.
        assertEquals("market://details?id=" + app.packageName, next().dataString)

        s.binding.licenseCreditView.tap()
        val licence: LicenseDetailActivity = open(next())
        val page = shadowOf(licence.findViewById<WebView>(R.id.wvAll)).lastLoadedUrl
        assertEquals("file:///android_asset/license/licenses.html", page)
        // The shadow WebView only records the URL, so the asset is read directly to prove the
        // licence page is packaged with real content.
        assertTrue(app.assets.open("license/licenses.html").reader().readText().contains("Retrofit"))

        s.binding.rateAppView.tap()
        ShadowDialog.getLatestDialog().tap(R.id.tvRateNow)
        assertEquals("market://details?id=" + app.packageName, next().dataString)

        s.binding.shareAppView.tap()
        val chooser = next()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Sharing goes through a chooser, so the actual share intent is the chooser's
        // EXTRA_INTENT.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(s.getString(R.string.share_app_message)))

        s.binding.toolbarBinding.backIcon.tap()
        assertTrue(s.isFinishing)
    }

    @Test
    fun settings_privacyPolicyOnlyOnline() {
        val s = settings()
        s.binding.privacyPolicyView.tap()
        val policy = next()
        // The URL travels as an intent extra, and the opened screen must load exactly that URL.
        val url = policy.getStringExtra("url")!!
        val activity: PrivacyPolicyActivity = open(policy)
        assertEquals(url, shadowOf(activity.findViewById<WebView>(R.id.wvAll)).lastLoadedUrl)

        // Offline, the same tap starts no screen and shows a dialog instead, recognised here only
        // by its tvSecondaryText view.
        goOffline()
        s.binding.privacyPolicyView.tap()
        assertNull(nextStarted())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvSecondaryText))
    }

    @Test
    fun settings_notificationSwitchRebuildsServiceNotification() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // DimmerService is created first so its ongoing notification already exists under the
        // custom id before the switch is touched.
        Robolectric.buildService(DimmerService::class.java).create()
        val s = settings()
        val switch = s.binding.notificationControlBinding.notificationSwitch
        assertTrue(switch.isChecked)
        val id = AppConstants.getCustomNotificationId()

        // Turning off stores false and reposts the same notification id without a custom content
        // view; turning on again stores true and restores one.
        switch.tap()
        assertFalse(prefs.getValue("NOTIFICATION_CONTROL", true))
        assertNull(notifications.getNotification(id).contentView)

        switch.tap()
        assertTrue(prefs.getValue("NOTIFICATION_CONTROL", false))
        assertNotNull(notifications.getNotification(id).contentView)
    }

    @Test
    fun settings_notificationSwitchWithoutPermission_asksThenSendsToAppSettings() {
        val s = settings()
        val switch = s.binding.notificationControlBinding.notificationSwitch
        // Without POST_NOTIFICATIONS the tap only requests it, leaving both the switch and the
        // stored preference off.
        switch.tap()
        assertFalse(switch.isChecked)
        assertFalse(prefs.getValue("NOTIFICATION_CONTROL", true))
        val request = shadowOf(s).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())

        // Denied for good (no rationale): the permission dialog leads to the app's system settings.
        (s as Activity).onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        // tvAllow on the follow-up dialog opens this package's system app-details screen, started
        // for a result.
        ShadowDialog.getLatestDialog().tap(R.id.tvAllow)
        val appSettings = shadowOf(s).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appSettings.action)
        assertEquals("package:" + app.packageName, appSettings.dataString)
    }

    @Test
    fun settings_buyAdFree_staysUnpaid_pendingShowsPendingDialog() {
        // The Play Store is recorded as installer before the screen opens; with it the test
        // expects the buy row visible.
        @Suppress("DEPRECATION") app.packageManager.setInstallerPackageName(app.packageName, "com.android.vending")
        val s = settings()
        assertEquals(View.VISIBLE, s.binding.buyAdsFreeLayout.visibility)

        s.binding.buyAdsFreeLayout.tap()
        // With no answer set, the stub billing reports USER_CANCELED, so neither purchase flag
        // changes.
        ShadowDialog.getLatestDialog().tap(R.id.tvBuy)
        assertFalse(prefs.getValue("REMOVE_ADS_KEY", false))
        assertFalse(prefs.getValue("IS_PURCHASE_PENDING", false))

        // A PENDING purchase sets IS_PURCHASE_PENDING but not REMOVE_ADS_KEY, and shows a dialog
        // containing llapp.
        StandInBilling.answerWith(Purchase.PurchaseState.PENDING)
        s.binding.buyAdsFreeLayout.tap()
        ShadowDialog.getLatestDialog().tap(R.id.tvBuy)
        assertFalse(prefs.getValue("REMOVE_ADS_KEY", false))
        assertTrue(prefs.getValue("IS_PURCHASE_PENDING", false))
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.llapp))
    }

    /** Local time of day set through the default time zone, which Calendar reads. */
    private fun <T> atLocalTime(hour: Int, minute: Int, block: () -> T): T {
        val saved = TimeZone.getDefault()
        // Minutes past midnight UTC right now, 0 to 1439; seconds are dropped, which is why
        // callers allow a minute of tolerance.
        val utcMinutes = (System.currentTimeMillis() / 60000 % 1440).toInt()
        // Offset that makes local time equal hour:minute. The double modulo keeps it in 0..1439
        // because Kotlin's % keeps the dividend's sign; hour 12 at 22:00 UTC gives (720 - 1320) %
        // 1440 = -600, then +1440 = 840.
        var offset = ((hour * 60 + minute - utcMinutes) % 1440 + 1440) % 1440
        // Folded into -720..720 so the zone is a plausible one: 840 becomes -600, UTC-10, under
        // which 22:00 UTC reads 12:00.
        if (offset > 720) offset -= 1440
        // SimpleTimeZone takes its raw offset in milliseconds.
        TimeZone.setDefault(SimpleTimeZone(offset * 60000, "test"))
        try {
            return block()
        } finally {
            // Restored in finally so a failing block cannot leave the shifted zone for later
            // tests.
            TimeZone.setDefault(saved)
        }
    }

    @Test
    fun reminder_scheduledAtNextNineOrTwentyOne_postsTwelveHourly_unlessAdFree() {
        // Online as a device is: the reminder's network constraint asks for a validated network.
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        val wm = WorkManager.getInstance(app)
        val tag = NotificationWorkStart::class.java.name
        // Running MainActivity through destroy enqueues one new request tagged with
        // NotificationWorkStart; ids present before are excluded so single finds exactly that one.
        fun scheduleAt(hour: Int): Pair<UUID, Long> = atLocalTime(hour, 0) {
            val before = wm.getWorkInfosByTag(tag).get().map { it.id }
            Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().destroy()
            val id = wm.getWorkInfosByTag(tag).get().map { it.id }.single { it !in before }
            id to TimeUnit.MILLISECONDS.toMinutes(spec(id).initialDelay)
        }
        // From 12:00 the next reminder is 21:00, 540 minutes away.
        assertEquals(540.0, scheduleAt(12).second.toDouble(), 1.0)
        // From 22:00 the next reminder is 09:00, 660 minutes away.
        val (startId, delay) = scheduleAt(22)
        assertEquals(660.0, delay.toDouble(), 1.0)

        // The boundary arrives: the request's delay is moved into the past and WorkManager
        // reschedules as it does after a clock change.
        CompletableFuture.runAsync {
            // Setting the period start back by the whole initial delay makes the request due now,
            // and rescheduleEligibleWork hands it to the scheduler again; the DAO call keeps this
            // off the main thread.
            val impl = WorkManagerImpl.getInstance(app)
            impl.workDatabase.workSpecDao().setPeriodStartTime(startId.toString(), System.currentTimeMillis() - spec(startId).initialDelay)
            impl.rescheduleEligibleWork()
        }.get()
        awaitWork(startId)
        // When the start work finishes, one unique periodic NotificationWorkManager job must
        // exist, repeating every 12 hours.
        val periodic = wm.getWorkInfosForUniqueWork(NotificationWorkManager::class.java.name).get().single()
        assertEquals(TimeUnit.HOURS.toMillis(12), spec(periodic.id).intervalDuration)
        // The worker posts on WorkManager's executor, so this waits up to about five seconds for
        // the notification to appear.
        repeat(100) { if (notifications.allNotifications.isEmpty()) { idle(); Thread.sleep(50) } }
        val posted = notifications.allNotifications.single()
        assertEquals(app.packageName + "ANDROID", posted.channelId)
        assertEquals(MainActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)

        app.getSystemService(NotificationManager::class.java)!!.cancelAll()
        prefs.setValue("REMOVE_ADS_KEY", true)
        // A direct run of the periodic worker with REMOVE_ADS_KEY set must post nothing.
        val again = OneTimeWorkRequest.Builder(NotificationWorkManager::class.java).build()
        wm.enqueue(again)
        awaitWork(again.id)
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun push_postsOnPushChannelOpeningSplash_noneWithoutPayloadOrAdFree() {
        val service = Robolectric.buildService(FCMIntentService::class.java).create().get()
        // gcm.n.e set to "1" marks the bundle as a notification message, so
        // RemoteMessage.getNotification yields the title and body; the empty bundle has none and
        // nothing is posted.
        val payload = Bundle().apply {
            putString("gcm.n.e", "1"); putString("gcm.n.title", "Title"); putString("gcm.n.body", "Body")
        }
        service.onMessageReceived(RemoteMessage(Bundle()))
        assertTrue(notifications.allNotifications.isEmpty())

        service.onMessageReceived(RemoteMessage(payload))
        val posted = notifications.allNotifications.single()
        assertEquals(app.packageName + "PUSH", posted.channelId)
        assertEquals(SplashActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)

        app.getSystemService(NotificationManager::class.java)!!.cancelAll()
        prefs.setValue("REMOVE_ADS_KEY", true)
        service.onMessageReceived(RemoteMessage(payload))
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun timeBasedWorker_startsAndStopsServiceOnlyWhileEnabled() {
        // Enqueues MyWorker with the given message and waits until it has finished.
        fun run(message: String) {
            val request = OneTimeWorkRequest.Builder(MyWorker::class.java)
                .setInputData(Data.Builder().putString("message", message).build()).build()
            WorkManager.getInstance(app).enqueue(request)
            awaitWork(request.id)
        }
        run("Work Start")
        // With the time-based key unset, "Work Start" starts no service.
        assertNull(shadowOf(app).nextStartedService)

        prefs.setValue(AppConstants.getTimeBaseEnabledKey(), true)
        run("Work Start")
        assertEquals(DimmerService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        run("Work End")
        assertEquals(DimmerService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)

        // In the background Android 8 and later refuse startService, as this context does.
        var started: Intent? = null
        val background = object : ContextWrapper(app) {
            override fun startService(service: Intent?): ComponentName = throw IllegalStateException("app is in background")
            override fun startForegroundService(service: Intent?): ComponentName? = service!!.component.also { started = service }
        }
        // The worker is constructed directly on the wrapping context, so the first declared
        // WorkerParameters constructor is called reflectively; the ten arguments must match that
        // constructor's parameter list in order and count.
        val params = WorkerParameters::class.java.constructors[0].newInstance(UUID.randomUUID(),
            Data.Builder().putString("message", "Work Start").build(), emptyList<String>(), WorkerParameters.RuntimeExtras(), 0, null, null, null, null, null)
        // With startService throwing, the worker is still expected to succeed and reach
        // DimmerService through startForegroundService.
        assertEquals(ListenableWorker.Result.success(), MyWorker(background, params as WorkerParameters).doWork())
        assertEquals(DimmerService::class.java.name, started!!.component!!.className)
    }

    private fun withAdServer(block: (MockWebServer) -> Unit) {
        // Binds to the host and port parsed from ad_server_base_url, so the app's own start-up
        // request reaches this server unchanged.
        val base = URI(app.getString(R.string.ad_server_base_url))
        val server = MockWebServer()
        server.start(InetAddress.getByName(base.host), base.port)
        try {
            block(server)
        } finally {
            // Shut down in finally so the port is free for the next test even when an assertion
            // fails.
            server.shutdown()
        }
    }

    /**
     * Launched with the launcher intent, as from the home screen.
     */
    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()

    @Test
    fun startup_fetchesAdData_keepsIt_opensMain() = withAdServer { server ->
        server.enqueue(MockResponse().setBody("""{"isError":false,"data":[],"privacyUrl":"p"}"""))
        val splash = launch().get()
        assertEquals(splash.getString(R.string.app_name), splash.binding.splashNameText.text.toString())
        // The version text is app_version formatted with "1.0".
        assertEquals(splash.getString(R.string.app_version, "1.0"), splash.binding.appVersionText.text.toString())
        val next = awaitNextScreen()
        // The package name is sent as appKey on the ad request.
        assertEquals("/app/getAds?appKey=" + app.packageName, server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        // The response body is saved to the data file, and with no changeStatus isStatusChanged
        // stays false.
        assertTrue(FileUtilsKt.readDataFile(app).contains("\"privacyUrl\":\"p\""))
        assertFalse(prefs.getValue("isStatusChanged", true))
        val main: MainActivity = open(next)
        assertFalse(main.isFinishing)
        // Opening MainActivity in this case starts no further screen.
        assertNull(nextStarted())
    }

    @Test
    fun startup_changedStatus_handsOverToDemo_navigateAndSkip() = withAdServer { server ->
        server.enqueue(MockResponse().setBody("""{"isError":false,"changeStatus":{"description":"Moved",
            "buttonText":"Get it","playStoreUrl":"https://store.example/new","appLogo":""}}"""))
        launch()
        // With changeStatus in the response, isStatusChanged is stored true, and MainActivity
        // finishes itself and starts DemoActivity.
        val main: MainActivity = open(awaitNextScreen())
        assertTrue(prefs.getValue("isStatusChanged", false))
        assertTrue(main.isFinishing)
        val demo: DemoActivity = open(next())
        assertEquals("Moved", demo.binding.tvDescription.text.toString())
        assertEquals("Get it", demo.binding.tvNavigate.text.toString())
        assertEquals(demo.getString(R.string.app_name), demo.binding.tvName.text.toString())

        demo.binding.tvNavigate.tap()
        // Navigate opens the playStoreUrl from the response.
        assertEquals("https://store.example/new", next().dataString)
        demo.binding.tvSkip.tap()
        // Skip returns to MainActivity with a comeFromDemo extra, and that instance stays open.
        val back = next()
        assertTrue(back.hasExtra("comeFromDemo"))
        val again: MainActivity = open(back)
        assertFalse(again.isFinishing)
    }

    @Test
    fun startup_offlineOrFailedCall_opensMainAllTheSame() = withAdServer { server ->
        server.enqueue(MockResponse().setResponseCode(500))
        // One server error and one dropped connection, taken in order by the two launches below.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        repeat(2) {
            launch()
            assertEquals(MainActivity::class.java.name, awaitNextScreen().component!!.className)
        }
        // Both launches reached the server, yet neither saved anything, so the data file reads
        // empty.
        assertEquals(2, server.requestCount)
        assertEquals("", FileUtilsKt.readDataFile(app))

        // Offline, start-up sends no request, as the unchanged count shows, and still opens
        // MainActivity.
        goOffline()
        launch()
        assertEquals(MainActivity::class.java.name, awaitNextScreen().component!!.className)
        assertEquals(2, server.requestCount)
    }

    @Test
    fun ads_neverFill_containersStayHidden() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A second of main-looper time lets any ad load attempt settle before the containers are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, main.binding.adsInclude.adContainer.visibility)
        val s = settings()
        idle()
        assertEquals(View.GONE, s.binding.adsBinding.adContainer.visibility)
        assertEquals(0, s.binding.adsBinding.adContainer.childCount)
    }

    @Test
    fun exit_noAndBackReturn123_yesClosesTask() {
        val no = Robolectric.buildActivity(ExitActivity::class.java).setup().get()
        no.findViewById<View>(R.id.btnNo)!!.tap()
        // No finishes the screen with result code 123.
        assertEquals(123, shadowOf(no).resultCode)
        assertTrue(no.isFinishing)

        val yes = Robolectric.buildActivity(ExitActivity::class.java).setup().get()
        yes.findViewById<View>(R.id.btnYes)!!.tap()
        assertTrue(yes.isFinishing)
    }
}
