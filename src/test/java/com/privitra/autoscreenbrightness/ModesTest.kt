/*
 * Robolectric tests for the three timed modes (auto brightness, night and reading): from the main
 * screen and the chooser, through each mode screen, the preferences its Done button writes and the
 * two WorkManager requests it schedules, to the running DimmerService overlay that those requests
 * change. The tests share state through the AppPref singleton, which several of them fill before
 * opening a screen so that the screen reads those values when it is created. The main looper is
 * paused, so the helpers open, click and then idle it before checking results. Work is read and
 * started on a worker thread, and the test polls until each request has finished. The overlay is
 * the last view the window manager received.
 */
package com.privitra.autoscreenbrightness

import android.app.Activity
import androidx.activity.ComponentActivity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerImpl
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import app.brightness.util.ActivityUtils
import app.brightness.util.AppConstants
import com.common.module.storage.AppPref
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.privitra.autoscreenbrightness.activities.AutoBrightnessModeActivity
import com.privitra.autoscreenbrightness.activities.AutoModeActivity
import com.privitra.autoscreenbrightness.activities.MainActivity
import com.privitra.autoscreenbrightness.activities.NightModeActivity
import com.privitra.autoscreenbrightness.activities.ReadingModeActivity
import com.privitra.autoscreenbrightness.services.DimmerService
import com.privitra.autoscreenbrightness.workmanager.AutoBrightnessWorker
import com.shawnlin.numberpicker.NumberPicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration
import java.time.LocalDateTime
import java.util.Calendar
import java.util.concurrent.Executors

/** The timed modes, from the chooser through the mode screens, their work and the running service. */
class ModesTest : AppTestBase() {

    /**
     * A getter, so every use asks for the current singleton rather than keeping one from
     * construction time.
     */
    private val pref get() = AppPref.getInstance()

    /**
     * Runs every task queued on the paused main looper, so work posted by click handlers and
     * lifecycle callbacks has happened before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup() takes the activity through create, start, resume and visible; the idle afterwards
     * drains whatever those steps posted.
     */
    private fun <A : Activity> open(cls: Class<A>): A = Robolectric.buildActivity(cls).setup().get().also { idle() }

    /**
     * The `!!` makes a missing id fail at once with a NullPointerException rather than silently
     * skipping the click.
     */
    private fun Activity.click(id: Int) = findViewById<View>(id)!!.performClick().also { idle() }

    /**
     * Clicks only when the switch is unchecked, so calling it on a switch that is already on does
     * not turn it off again.
     */
    private fun Activity.switchOn() = findViewById<CompoundButton>(R.id.swOnOffFocusedMode)!!.run { if (!isChecked) performClick() }

    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** The running DimmerService, on a device with a light sensor; returns its overlay view. */
    private fun startDimmer(): View {
        // The light sensor has to exist before the service is created, and the sensor test later
        // fetches it with getDefaultSensor(...)!!.
        shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
            .addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT))
        // Start flags 0 and start id 1.
        Robolectric.buildService(DimmerService::class.java).create().startCommand(0, 1)
        idle()
        // The most recently added window view is taken as the overlay.
        return Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE) as WindowManagerImpl).views.last()
    }

    /**
     * Throws ClassCastException if the overlay's background is anything other than a
     * ColorDrawable.
     */
    private fun View.color() = (background as ColorDrawable).color

    /**
     * Writes all four keys of a mode's window with the minutes at 0; for example,
     * window("NIGHT_MODE", 19, 24) stores NIGHT_MODE_START_TIME_HOUR = 19 and
     * NIGHT_MODE_END_TIME_HOUR = 24.
     */
    private fun window(prefix: String, startHour: Int, endHour: Int) {
        pref.setValue("${prefix}_START_TIME_HOUR", startHour)
        pref.setValue("${prefix}_START_TIME_MINUTES", 0)
        pref.setValue("${prefix}_END_TIME_HOUR", endHour)
        pref.setValue("${prefix}_END_TIME_MINUTES", 0)
    }

    /** From an hour ago to two hours on: now stays inside even when the hour turns during the test. */
    private fun windowAroundNow(prefix: String) = Calendar.getInstance().get(Calendar.HOUR_OF_DAY).let {
        // Adding 23 instead of subtracting 1 keeps the result non-negative: at hour 0 the window
        // is 23 to 2, and at hour 22 it is 21 to 0.
        window(prefix, (it + 23) % 24, (it + 2) % 24)
    }

    /** Room and WorkManager's futures answer off the main thread. */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().let {
        // get() blocks the test thread until the block finishes and wraps any failure in an
        // ExecutionException; the finally shuts the executor down even when the block throws.
        try { it.submit(block).get() } finally { it.shutdown() }
    }

    /** The stored requests under the tag, start request first. */
    private fun specs(tag: String): List<WorkSpec> = offMain {
        // The DAO gives the full WorkSpec, which carries the initial delay and input data that
        // WorkInfo does not.
        val dao = WorkManagerImpl.getInstance(app).workDatabase.workSpecDao()
        // The sort key is false for the request whose message equals the start key, and false
        // sorts before true, so destructuring as (start, end) gets the start request first.
        WorkManager.getInstance(app).getWorkInfosByTag(tag).get().map { dao.getWorkSpec(it.id.toString())!! }
            .sortedBy { it.input.getString(AppConstants.getMessageKey()) != AppConstants.getStartWorkKey() }
    }

    /**
     * The delay has passed: starts the request as the system job scheduler does when its job fires (WorkManager
     * reads the delay off the real clock), then waits until it has run and its broadcast is in.
     */
    private fun runWork(spec: WorkSpec) {
        // Starting by id skips the scheduled delay entirely.
        WorkManagerImpl.getInstance(app).startWork(spec.id)
        // getWorkInfoById takes a UUID, while WorkSpec keeps its id as a String.
        val id = java.util.UUID.fromString(spec.id)
        // At most 200 rounds of idle plus a 50 ms sleep, about ten seconds, before the test gives
        // up.
        repeat(200) {
            idle()
            // isFinished is also true for failed or cancelled work, so the callers' preference
            // assertions are what prove the worker succeeded; idling again before returning lets
            // the broadcast's receivers run.
            if (offMain { WorkManager.getInstance(app).getWorkInfoById(id).get().state.isFinished }) return idle()
            Thread.sleep(50)
        }
        throw AssertionError("work ${spec.id} did not run")
    }

    /** Milliseconds from now to the next hour:00 (24 = midnight), worked out apart from the app. */
    private fun delayTo(h: Int): Long {
        val now = LocalDateTime.now()
        // Start of today plus h hours; with h = 24 this is the coming midnight, which is always
        // after now.
        var at = now.toLocalDate().atStartOfDay().plusHours(h.toLong())
        // A time already past moves to tomorrow: at 20:30 with h = 19, the target becomes 19:00
        // tomorrow, 22.5 hours away.
        if (at.isBefore(now)) at = at.plusDays(1)
        return Duration.between(now, at).toMillis()
    }

    @Test
    fun chooserOpensEachModeScreenAndBackReturnsToMain() {
        val main = open(MainActivity::class.java)
        // The click is recorded by the application shadow as a started activity, which is read
        // back on the next line.
        main.binding.autoModeRow.performClick()
        val chooserIntent = shadowOf(app).nextStartedActivity
        assertEquals(AutoModeActivity::class.java.name, chooserIntent.component!!.className)
        // The chooser is built from the intent the click produced, so it receives the same extras.
        val chooser = Robolectric.buildActivity(AutoModeActivity::class.java, chooserIntent).setup().get()
        val rows = mapOf(
            R.id.rlAutoBrightness to AutoBrightnessModeActivity::class.java,
            R.id.rlNightMode to NightModeActivity::class.java,
            R.id.rlReadingMode to ReadingModeActivity::class.java
        )
        for ((row, screen) in rows) {
            chooser.click(row)
            // Each row has to start its screen for a result, and reading
            // nextStartedActivityForResult consumes it, so every pass of the loop sees only its
            // own row's request.
            assertEquals(screen.name, shadowOf(chooser).nextStartedActivityForResult.intent.component!!.className)
        }
        // Back finishes the chooser only; the main screen underneath stays alive.
        chooser.click(R.id.ivBack)
        assertTrue(chooser.isFinishing)
        assertFalse(main.isFinishing)
    }

    @Test
    fun autoBrightnessDoneStoresTimesTurnsOtherModesOffAndSchedulesTwoWorkers() {
        // The other modes are marked active and the index points elsewhere, so the assertions
        // below show that Done overwrites all three.
        pref.setValue("IS_NIGHT_MODE_IS_ACTIVE", true)
        pref.setValue("IS_READING_MODE_IS_ACTIVE", true)
        pref.setValue("CURRENT_SELECTED_AUTO_MODE_INDEX", 2)
        val screen = open(AutoBrightnessModeActivity::class.java)
        // One click turns the switch on, because with nothing stored it starts off.
        screen.click(R.id.swOnOffFocusedMode)
        screen.click(R.id.tvDone)

        assertTrue(pref.getValue("IS_AUTO_BRIGHTNESS_MODE_IS_ACTIVE", false))
        // Nothing was stored, so the screen's defaults, 19:00 to 24:00 (midnight), are.
        assertEquals(listOf(19, 24), listOf(pref.getValue("AUTO_BRIGHTNESS_START_TIME_HOUR", -1), pref.getValue("AUTO_BRIGHTNESS_END_TIME_HOUR", -1)))
        // Index 1 stands for auto brightness, matching the value the sensor test sets.
        assertEquals(1, pref.getValue("CURRENT_SELECTED_AUTO_MODE_INDEX", -1))
        assertFalse(pref.getValue("IS_NIGHT_MODE_IS_ACTIVE", true))
        assertFalse(pref.getValue("IS_READING_MODE_IS_ACTIVE", true))
        assertTrue(screen.isFinishing)
        // Leaving through Done reports that no interstitial was shown on this screen.
        assertFalse(shadowOf(screen).resultIntent.getBooleanExtra("IS_ADD_ALREADY_SHOWN_IN_PREVIOUS_ACTIVITY", true))

        // The size check runs before the destructuring, so a missing request fails with a clear
        // message.
        val (start, end) = specs(AppConstants.getAutoBrightnessWorkManagerTag()).also { assertEquals(2, it.size) }
        for ((spec, h) in listOf(start to 19, end to 24)) {
            assertEquals(AutoBrightnessWorker::class.java.name, spec.workerClassName)
            // Within five seconds, a day apart at most (the clock may pass the hour in between).
            val gap = Math.floorMod(delayTo(h) - spec.initialDelay, 86_400_000L)
            assertTrue(gap < 5000 || gap > 86_400_000L - 5000)
        }
        // The start worker allows sensor-driven brightness and the end worker revokes it.
        runWork(start)
        assertTrue(pref.getValue("CAN_SET_SENSOR_VALUE", false))
        runWork(end)
        assertFalse(pref.getValue("CAN_SET_SENSOR_VALUE", true))
    }

    @Test
    fun autoBrightnessScreenAsksForABannerOnlyWhenItsContentLeavesRoom() {
        fun bannerAsked(): Boolean {
            // Only create() runs here, so the listener is in place before the later lifecycle
            // steps can add a banner.
            val controller = Robolectric.buildActivity(AutoBrightnessModeActivity::class.java).create()
            var asked = false
            controller.get().binding.incAds.adContainer.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                // Once any AdView child has been seen, asked stays true.
                override fun onChildViewAdded(parent: View?, child: View?) { asked = asked || child is AdView }
                override fun onChildViewRemoved(parent: View?, child: View?) {}
            })
            controller.start().postCreate(null).resume().visible()
            idle()
            return asked
        }
        // 470 px: the toolbar and the two cards leave less than 250 px below them.
        assertFalse(bannerAsked())
        // The new qualifiers apply to activities built after this point, so the second call builds
        // a fresh screen on a taller display.
        RuntimeEnvironment.setQualifiers("h900dp")
        assertTrue(bannerAsked())
    }

    @Test
    fun lightSensorSetsOverlayOpacityAndMainSliderWhileAutoBrightnessRuns() {
        // The service is started before any lux reading is sent.
        val overlay = startDimmer()
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        fun lux(value: Float) {
            // Every listener registered with the shadow sensor manager receives one light reading.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_LIGHT)!!).setValues(floatArrayOf(value)).build())
            // Moves the main looper's clock forward one second, so work posted with a delay up to
            // that length runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        // Before the main screen opens, a reading of 0 lux leaves the overlay at 0.3, the same
        // value that returns once auto brightness ends.
        lux(0f)
        assertEquals(0.3f, overlay.alpha, 0.001f)
        // The main screen's auto-mode switch re-applies auto brightness inside its window.
        pref.setValue("CURRENT_SELECTED_AUTO_MODE_INDEX", 1)
        windowAroundNow("AUTO_BRIGHTNESS")
        val main = open(MainActivity::class.java)
        lux(250f)
        // At 250 lux the overlay is at 0.6 and the main slider shows 60, i.e. alpha times 100.
        assertEquals(0.6f, overlay.alpha, 0.001f)
        assertEquals(60, main.binding.opacityInclude.opacitySeekBar.progress)
        lux(0f)
        // A darker reading gives a more opaque overlay: 0 lux leads to 0.8, and the slider shows
        // 80.
        assertEquals(0.8f, overlay.alpha, 0.001f)
        assertEquals(80, main.binding.opacityInclude.opacitySeekBar.progress)
        // Auto brightness has ended: the next reading brings back the main filter's opacity.
        pref.setValue("CAN_SET_SENSOR_VALUE", false)
        lux(250f)
        // With the flag cleared, the reading no longer drives the opacity, and the overlay returns
        // to 0.3.
        assertEquals(0.3f, overlay.alpha, 0.001f)
    }

    @Test
    fun nightModePreviewsThenItsWorkAppliesAndDropsTheNightOverlay() {
        val overlay = startDimmer()
        // Captured before any mode screen changes the overlay, so it can be compared after the
        // preview is dropped.
        val mainColor = overlay.color()
        val candle = ContextCompat.getColor(app, R.color.color_candle_light)
        // The controller is kept so the screen can be paused, stopped and destroyed after Done.
        val controller = Robolectric.buildActivity(NightModeActivity::class.java).setup()
        val screen = controller.get()
        screen.click(R.id.swOnOffFocusedMode)
        // Switching the mode on previews the candle colour at the default 0.3.
        assertEquals(candle to 0.3f, overlay.color() to overlay.alpha)
        // The progress is set from code rather than dragged, and the preview still has to follow
        // it.
        screen.binding.opacityInclude.opacitySeekBar.progress = 60
        idle()
        assertEquals(candle to 0.6f, overlay.color() to overlay.alpha)
        screen.click(R.id.tvDone)
        // Once the screen is destroyed, the overlay falls back to the main filter even though the
        // mode is now stored as active; only the start work brings the mode back.
        controller.pause().stop().destroy()
        idle()
        assertEquals(mainColor to 0.3f, overlay.color() to overlay.alpha)
        // The chosen opacity is stored, and index 2 marks night mode as selected.
        assertEquals(listOf(60, 2), listOf(pref.getValue("NIGHT_MODE_PROGRESS", -1), pref.getValue("CURRENT_SELECTED_AUTO_MODE_INDEX", -1)))
        assertTrue(pref.getValue("IS_NIGHT_MODE_IS_ACTIVE", false))

        val (start, end) = specs(AppConstants.getNightModeWorkManagerTag()).also { assertEquals(2, it.size) }
        runWork(start)
        // The start request brings back the stored night colour and opacity.
        assertEquals(candle to 0.6f, overlay.color() to overlay.alpha)
        runWork(end)
        assertEquals(mainColor to 0.3f, overlay.color() to overlay.alpha)
    }

    @Test
    fun readingModePreviewsTheListedColourThenItsWorkAppliesAndDropsIt() {
        val overlay = startDimmer()
        val mainColor = overlay.color()
        // The fourth entry of the colour list, parsed into the int that the overlay and the
        // preferences use.
        val green = Color.parseColor(AppConstants.getColorOptions()[3])
        val controller = Robolectric.buildActivity(ReadingModeActivity::class.java).setup()
        val screen = controller.get()
        // The extra idle lets the colour list lay out its items; otherwise
        // findViewHolderForAdapterPosition can return null.
        idle()
        screen.click(R.id.swOnOffFocusedMode)
        // With nothing stored, the preview starts white at 0.5.
        assertEquals(Color.WHITE to 0.5f, overlay.color() to overlay.alpha)
        // Clicks the list item at adapter position 3, the colour parsed above.
        screen.binding.colorRecyclerView.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        screen.binding.opacityBinding.opacitySeekBar.progress = 40
        idle()
        assertEquals(green to 0.4f, overlay.color() to overlay.alpha)
        screen.click(R.id.tvDone)
        controller.pause().stop().destroy()
        idle()
        assertEquals(mainColor to 0.3f, overlay.color() to overlay.alpha)
        // The colour is stored as its int value next to the opacity and index 3, which stands for
        // reading mode.
        assertEquals(listOf(green, 40, 3), listOf("READING_MODE_COLOR", "READING_MODE_PROGRESS", "CURRENT_SELECTED_AUTO_MODE_INDEX").map { pref.getValue(it, -1) })

        val (start, end) = specs(AppConstants.getReadingModeWorkManagerTag()).also { assertEquals(2, it.size) }
        runWork(start)
        assertEquals(green to 0.4f, overlay.color() to overlay.alpha)
        runWork(end)
        assertEquals(mainColor to 0.3f, overlay.color() to overlay.alpha)
    }

    @Test
    fun mainAutoModeSwitchReappliesTheSelectedModeAndOffRestoresTheMainFilter() {
        val overlay = startDimmer()
        // Main filter position 1, which the switch-off case expects to show as the moon-light
        // colour at 0.3.
        pref.setValue("MAIN_ACTIVITY_FILTER_SELECTED_POSITION", 1)
        pref.setValue("CURRENT_SELECTED_AUTO_MODE_INDEX", 2)
        pref.setValue("NIGHT_MODE_PROGRESS", 70)
        // A stored progress of 70 should appear as alpha 0.7 while now lies inside the night
        // window.
        windowAroundNow("NIGHT_MODE")
        val main = open(MainActivity::class.java)
        assertEquals(app.getString(R.string.night_mode), main.binding.modeText.text.toString())
        assertTrue(main.binding.modeSwitch.isChecked)
        // Opening the main screen re-applies night mode straight away, without any work running.
        assertEquals(ContextCompat.getColor(app, R.color.color_candle_light) to 0.7f, overlay.color() to overlay.alpha)

        // Turning the switch off clears the selection and the mode's active flag.
        main.binding.modeSwitch.performClick()
        idle()
        // -1 means no mode is selected.
        assertEquals(-1, pref.getValue("CURRENT_SELECTED_AUTO_MODE_INDEX", 0))
        assertFalse(pref.getValue("IS_NIGHT_MODE_IS_ACTIVE", true))
        assertEquals(ContextCompat.getColor(app, R.color.color_moon_light) to 0.3f, overlay.color() to overlay.alpha)
    }

    /** A loaded interstitial, as the ads library would hand one over; counts how often it is shown. */
    private class LoadedAd : InterstitialAd() {
        /**
         * Counts calls to show() instead of displaying anything.
         */
        var shown = 0
        /**
         * Records the call and does nothing else.
         */
        override fun show(activity: Activity) { shown++ }
    }

    /**
     * Writes the static field named interstitialAd on ActivityUtils by reflection; the null
     * receiver works only because the field is static.
     */
    private fun setLoadedAd(ad: InterstitialAd?) =
        ActivityUtils::class.java.getDeclaredField("interstitialAd").apply { isAccessible = true }.set(null, ad)

    /**
     * Builds a fresh ad and installs it at once.
     */
    private fun loadedAd() = LoadedAd().also(::setLoadedAd)

    @Test
    fun leavingAModeScreenWithoutDoneShowsTheInterstitialAndTheChooserShowsNoSecond() {
        val chooser = open(AutoModeActivity::class.java)
        for (row in listOf(R.id.rlAutoBrightness, R.id.rlNightMode, R.id.rlReadingMode)) {
            chooser.click(row)
            val request = shadowOf(chooser).nextStartedActivityForResult.intent
            // A new ad for each screen, so each shown count belongs to that screen alone.
            val ad = loadedAd()
            @Suppress("UNCHECKED_CAST")
            val screen = Robolectric.buildActivity(Class.forName(request.component!!.className) as Class<ComponentActivity>, request).setup().get()
            // Leaving by back instead of Done is what triggers the interstitial.
            screen.onBackPressedDispatcher.onBackPressed()
            assertEquals(1, ad.shown)
            assertTrue(screen.isFinishing)
            val result = shadowOf(screen).resultIntent
            // The result tells the chooser that an ad was already shown.
            assertTrue(result.getBooleanExtra("IS_ADD_ALREADY_SHOWN_IN_PREVIOUS_ACTIVITY", false))
            // Delivering the result back to the chooser is what lets it skip its own interstitial
            // later.
            shadowOf(chooser).receiveResult(request, shadowOf(screen).resultCode, result)
        }
        val ad = loadedAd()
        chooser.click(R.id.ivBack)
        // The chooser has been told an ad was shown, so its back shows none.
        assertEquals(0, ad.shown)
        assertTrue(chooser.isFinishing)
        // Clears the static ad so later tests do not start with one loaded.
        setLoadedAd(null)
    }

    /**
     * Each entry is a mode screen, its preference key prefix and its active-flag key.
     */
    private val screens = listOf<Triple<Class<out Activity>, String, String>>(
        Triple(AutoBrightnessModeActivity::class.java, "AUTO_BRIGHTNESS", "IS_AUTO_BRIGHTNESS_MODE_IS_ACTIVE"),
        Triple(NightModeActivity::class.java, "NIGHT_MODE", "IS_NIGHT_MODE_IS_ACTIVE"),
        Triple(ReadingModeActivity::class.java, "READING_MODE", "IS_READING_MODE_IS_ACTIVE")
    )

    @Test
    fun screensShowAndPickStoredHoursOnTheTwelveHourClock() {
        // Stored start and end hour -> for each: shown text, picker hour and AM/PM, text after the picker's Done;
        // then the hours stored by the screen's Done.
        val cases = mapOf(
            (0 to 12) to "12:00 AM 12 AM 12:00 AM | 12:00 PM 12 PM 12:00 PM | 0 12",
            (19 to 24) to "07:00 PM 7 PM 07:00 PM | 12:00 AM 12 AM 12:00 AM | 19 0"
        )
        // Three screens by two cases gives six runs; the values stored by one run stay in the
        // preferences, and window overwrites the hours for the next.
        for ((cls, prefix, _) in screens) for ((stored, expected) in cases) {
            window(prefix, stored.first, stored.second)
            val screen = open(cls)
            // A Done in an earlier run may have left the switch on already, and a plain click
            // would turn it off.
            screen.switchOn()
            val seen = listOf(R.id.tvSelectStartTimeValue, R.id.tvSelectEndTimeValue).map { id ->
                val shown = screen.text(id)
                screen.click(id)
                // The latest dialog is the time picker this click opened.
                val dialog = ShadowDialog.getLatestDialog()
                val hours = dialog.findViewById<NumberPicker>(R.id.hours_picker)!!.value
                // Picker value 0 means AM; any other value is read as PM.
                val amPm = if (dialog.findViewById<NumberPicker>(R.id.am_pm_picker)!!.value == 0) "AM" else "PM"
                // Closing the picker unchanged should leave the shown text as it was.
                dialog.findViewById<View>(R.id.tvDone)!!.performClick()
                "$shown $hours $amPm ${screen.text(id)}"
            }
            // The screen's Done writes the hours back; the stored 24 comes back as 0, as the
            // second case expects.
            screen.click(R.id.tvDone)
            val saved = "${pref.getValue("${prefix}_START_TIME_HOUR", -1)} ${pref.getValue("${prefix}_END_TIME_HOUR", -1)}"
            // The message names the screen and the stored pair, so a failure shows which of the
            // six runs broke.
            assertEquals(cls.simpleName + " " + stored, expected, (seen + saved).joinToString(" | "))
        }
    }

    @Test
    fun equalStartAndEndTimesAreRejectedAndNothingIsStored() {
        for ((cls, prefix, activeKey) in screens) {
            val screen = open(cls)
            screen.click(R.id.swOnOffFocusedMode)
            // The start defaults to 19:00; the end is picked as 7 PM.
            screen.click(R.id.tvSelectEndTimeValue)
            val dialog = ShadowDialog.getLatestDialog()
            // Hour 7 with the AM/PM picker at 1 (PM) is 19:00, the same as the default start.
            dialog.findViewById<NumberPicker>(R.id.hours_picker)!!.value = 7
            dialog.findViewById<NumberPicker>(R.id.am_pm_picker)!!.value = 1
            dialog.findViewById<View>(R.id.tvDone)!!.performClick()
            screen.click(R.id.tvDone)
            // Done is refused with a toast, and the screen stays open.
            assertEquals(app.getString(R.string.end_time_cannot_be_the_same_as_start_time), ShadowToast.getTextOfLatestToast())
            assertFalse(screen.isFinishing)
            // Checks that the keys exist at all rather than their values: Done wrote neither the
            // active flag nor the end hour.
            assertFalse(pref.sharedPreferences.contains(activeKey) || pref.sharedPreferences.contains("${prefix}_END_TIME_HOUR"))
        }
        for (tag in listOf(AppConstants.getAutoBrightnessWorkManagerTag(), AppConstants.getNightModeWorkManagerTag(), AppConstants.getReadingModeWorkManagerTag())) {
            // Rejected screens schedule no work under any mode's tag.
            assertTrue(specs(tag).isEmpty())
        }
    }
}
