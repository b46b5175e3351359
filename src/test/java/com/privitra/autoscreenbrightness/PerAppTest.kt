/*
 * Robolectric tests for per-app filters, each stored as a TblSelectedApp row in Room. They cover
 * the app list, which loads launcher apps, searches them and flips each row's switch; the per-app
 * setting screen, which saves opacity and colour and asks before throwing changes away; the
 * DimmerService, which follows the foreground app through usage events; and the DAO on its own.
 * Database calls run on a worker thread through db, and since the screens load and save off the
 * main thread, waitUntil polls while idling the main looper. Before every test the database
 * singleton is cleared, so inserted row ids start at 1.
 */
package com.privitra.autoscreenbrightness

import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerImpl
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.brightness.util.AppConstants
import app.databinding.AllInstalledAppsItemBinding
import com.common.module.storage.AppPref
import com.privitra.autoscreenbrightness.activities.AppListActivity
import com.privitra.autoscreenbrightness.activities.AutoBrightnessModeActivity
import com.privitra.autoscreenbrightness.activities.NightModeActivity
import com.privitra.autoscreenbrightness.activities.ReadingModeActivity
import com.privitra.autoscreenbrightness.activities.SpecificAppSettingActivity
import com.privitra.autoscreenbrightness.datalayers.roomdatabase.AppDatabase
import com.privitra.autoscreenbrightness.datalayers.roomdatabase.daos.AppDatabaseDao
import com.privitra.autoscreenbrightness.datalayers.roomdatabase.tables.TblSelectedApp
import com.privitra.autoscreenbrightness.services.DimmerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

class PerAppTest : AppTestBase() {

    /**
     * Runs before every test and nulls the static field named instance by reflection.
     */
    @Before
    fun freshDatabase() {
        // The Room singleton outlives a test in the sandbox; each test gets its own database file.
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** Room refuses the main (test) thread, so DAO calls run on a worker. */
    private fun <T> db(block: AppDatabaseDao.() -> T): T {
        // A Result captures the block's outcome, so an exception on the worker thread is rethrown
        // on the test thread by getOrThrow.
        var result: Result<T>? = null
        // join() waits for the worker, so result is always set when the next line reads it.
        Thread { result = runCatching { AppDatabase.getInstance(app).appDatabaseDao().block() } }.apply { start(); join() }
        return result!!.getOrThrow()
    }

    private fun waitUntil(check: () -> Boolean) {
        // Up to 100 rounds of about 50 ms each; the main looper is idled every round so callbacks
        // posted from background work can land.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(50)
        }
        // One last check after the loop, so a condition that becomes true at the very end still
        // passes.
        assertTrue("timed out", check())
    }

    private fun installApp(pkg: String, label: String, vararg filters: IntentFilter) {
        val pm = shadowOf(app.packageManager)
        // The label is set as a non-localized label, so it is the name the list shows.
        val ai = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = ai })
        val comp = ComponentName(pkg, "$pkg.Main")
        pm.addActivityIfNotPresent(comp)
        // Every installed app gets a launcher activity named after its package; extra filters,
        // such as the settings action, are added on top.
        pm.addIntentFilterForActivity(comp, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        filters.forEach { pm.addIntentFilterForActivity(comp, it) }
    }

    private fun row(a: AppListActivity, name: String): AllInstalledAppsItemBinding {
        val rv = a.binding.rvAppList
        // Only rows that are attached as children are searched, and first() throws if no row
        // carries that name.
        return (0 until rv.childCount).map { AllInstalledAppsItemBinding.bind(rv.getChildAt(it)) }
            .first { it.appName.text.toString() == name }
    }

    private fun names(a: AppListActivity): List<String> {
        // Waits until every adapter item has a view, so the list read below is complete.
        waitUntil { a.binding.rvAppList.adapter!!.itemCount == a.binding.rvAppList.childCount }
        val rv = a.binding.rvAppList
        return (0 until rv.childCount).map { AllInstalledAppsItemBinding.bind(rv.getChildAt(it)).appName.text.toString() }
    }

    @Test
    fun appListListsSearchesAndStoresTheSwitch() {
        // Installed out of order, so the expected list shows that the app sorts by name.
        installApp("com.b.zeta", "Zeta")
        installApp("com.a.alpha", "Alpha")
        installApp("com.c.mid", "Middle")
        installApp("com.android.settings", "Settings",
            IntentFilter(Settings.ACTION_SETTINGS).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        // An existing disabled row for Middle: opacity 70, red.
        db { insertTblSelectedApp(TblSelectedApp(null, 70, Color.RED, "com.c.mid", false)) }

        val a = Robolectric.buildActivity(AppListActivity::class.java).setup().get()
        // The search icon appearing is taken as the sign that loading has finished.
        waitUntil { a.binding.ivSearch.visibility == View.VISIBLE }
        // Launcher apps sorted by name, without this app and the settings app; the stored row's colour shows.
        assertEquals(listOf("Alpha", "Middle", "Zeta"), names(a))
        val mid = row(a, "Middle")
        assertEquals(View.VISIBLE, mid.selectedColorIcon.visibility)
        assertEquals(Color.RED, mid.selectedColorIcon.backgroundTintList!!.defaultColor)
        // Alpha has no stored row, so it shows the no-colour icon.
        assertEquals(View.VISIBLE, row(a, "Alpha").noColorSelectedIcon.visibility)

        a.binding.ivSearch.performClick()
        // "zET" matches Zeta, so the search ignores case.
        a.binding.edtSearch.setText("zET")
        assertEquals(listOf("Zeta"), names(a))
        // The field runs from the back arrow to the clear icon at the end.
        with(a.binding) { assertTrue(edtSearch.width > 0 && edtSearch.left >= ivBack.right && ivClear.left >= edtSearch.right) }
        a.binding.edtSearch.setText("nothing")
        assertEquals(View.VISIBLE, a.binding.incEmptyView.root.visibility)
        assertEquals(a.getString(R.string.no_any_app_found), a.binding.incEmptyView.tvNoResultFoundDescription.text.toString())
        // With the search open, back closes the search and restores the full list instead of
        // finishing.
        a.onBackPressedDispatcher.onBackPressed()
        assertFalse(a.isFinishing)
        assertEquals(View.GONE, a.binding.edtSearch.visibility)
        assertEquals(listOf("Alpha", "Middle", "Zeta"), names(a))

        // New row: opacity 40, black; existing row: only the flag changes.
        row(a, "Alpha").onOffSwitch.performClick()
        row(a, "Middle").onOffSwitch.performClick()
        // Lets work posted with a delay of up to 250 ms run before the database is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        waitUntil { db { getEnabledPackageNames() }.size == 2 }
        // Middle's row already holds id 1 in the fresh database, so the new row for Alpha gets id
        // 2.
        assertEquals(TblSelectedApp(2, 40, Color.BLACK, "com.a.alpha", true), db { getAppByPackageName("com.a.alpha") })
        assertEquals(TblSelectedApp(1, 70, Color.RED, "com.c.mid", true), db { getAppByPackageName("com.c.mid") })
        // The list refreshes after the save, and Alpha's row then shows its new colour icon.
        waitUntil { row(a, "Alpha").selectedColorIcon.visibility == View.VISIBLE }
        assertEquals(Color.BLACK, row(a, "Alpha").selectedColorIcon.backgroundTintList!!.defaultColor)

        // With the search closed, back finishes the list.
        a.onBackPressedDispatcher.onBackPressed()
        assertTrue(a.isFinishing)
    }

    /**
     * The setting screen receives the package and the display name "Game" as extras.
     */
    private fun openSetting(pkg: String) = Robolectric.buildActivity(SpecificAppSettingActivity::class.java,
        Intent(app, SpecificAppSettingActivity::class.java)
            .putExtra(AppConstants.getIntentPassPackageName(), pkg).putExtra(AppConstants.getIntentPassAppName(), "Game")
    ).setup().get()

    @Test
    fun doneSitsBelowTheContentWithOrWithoutABanner() {
        val screens = listOf(AutoBrightnessModeActivity::class.java, NightModeActivity::class.java, ReadingModeActivity::class.java)
            .map { Robolectric.buildActivity(it).setup().get() } + openSetting("com.game")
        for (a in screens) {
            shadowOf(Looper.getMainLooper()).idle()
            val content = a.findViewById<View>(R.id.svMain)!!
            val done = a.findViewById<View>(R.id.tvDone)!!
            // Done must have a non-empty content view above it.
            assertTrue(content.height > 0 && done.top >= content.bottom)
            // A banner that loads: Done moves above it.
            val ads = a.findViewById<ViewGroup>(R.id.incAds)!!
            // A 100 px child in a visible container stands for a banner that has loaded.
            ads.addView(View(a), ViewGroup.LayoutParams.MATCH_PARENT, 100)
            ads.visibility = View.VISIBLE
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(ads.height == 100 && done.bottom <= ads.top && content.bottom <= done.top)
        }
    }

    @Test
    fun appSettingDoneStoresAndBackAsksAboutUnsavedChanges() {
        // An existing disabled row: opacity 60, red.
        db { insertTblSelectedApp(TblSelectedApp(null, 60, Color.RED, "com.game", false)) }
        val a = openSetting("com.game")
        assertEquals("Game", a.binding.appNameView.text.toString())
        val seek = a.binding.opacityBinding.opacitySeekBar
        // The stored opacity reaches the slider asynchronously.
        waitUntil { seek.progress == 60 }

        seek.progress = 75
        a.onBackPressedDispatcher.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(a.getString(R.string.discard_changes_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The negative button keeps the user on the screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(a.isFinishing)

        // Done saves, finishes and returns the package in the result intent.
        a.binding.doneButton.performClick()
        assertTrue(a.isFinishing)
        assertEquals("com.game", shadowOf(a).resultIntent.getStringExtra(AppConstants.getIntentPassPackageName()))
        waitUntil { db { getAppByPackageName("com.game") }!!.opacity == 75 }
        // The save keeps the id and colour, writes the new opacity and turns the flag on.
        assertEquals(TblSelectedApp(1, 75, Color.RED, "com.game", true), db { getAppByPackageName("com.game") })

        // No row yet: Done inserts one.
        val b = openSetting("com.new")
        // With no stored row, the slider starts at 50.
        waitUntil { b.binding.opacityBinding.opacitySeekBar.progress == 50 }
        b.binding.doneButton.performClick()
        waitUntil { db { getAppByPackageName("com.new") } != null }
        // The inserted row gets opacity 50, black and the flag on, with id 2 after the row for
        // com.game.
        assertEquals(TblSelectedApp(2, 50, Color.BLACK, "com.new", true), db { getAppByPackageName("com.new") })
    }

    @Test
    fun appSettingBackLeavesWithoutSaving() {
        db { insertTblSelectedApp(TblSelectedApp(null, 60, Color.RED, "com.game", false)) }
        // Unchanged: back leaves at once.
        val a = openSetting("com.game")
        waitUntil { a.binding.opacityBinding.opacitySeekBar.progress == 60 }
        a.onBackPressedDispatcher.onBackPressed()
        assertTrue(a.isFinishing)
        // No changes means no discard prompt.
        assertNull(ShadowDialog.getLatestDialog())
        // Changed, then discarded: leaves and the row stays as it was.
        val b = openSetting("com.game")
        waitUntil { b.binding.opacityBinding.opacitySeekBar.progress == 60 }
        b.binding.opacityBinding.opacitySeekBar.progress = 10
        b.onBackPressedDispatcher.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(b.isFinishing)
        // The stored row is untouched, and its flag is still off.
        assertEquals(TblSelectedApp(1, 60, Color.RED, "com.game", false), db { getAppByPackageName("com.game") })
    }

    /** Usage access granted; the main screen's colour green at opacity 25. */
    private fun grantUsageAccess() {
        // Allows the usage-stats app op for this app's uid and package.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        // Opacity 25 should appear as overlay alpha 0.25.
        AppPref.getInstance().setValue("SELECTED_DEFAULT_COLOR_FOR_DIMMER_SERVICE", Color.GREEN)
        AppPref.getInstance().setValue("SELECTED_DEFAULT_OPACITY_FOR_DIMMER_SERVICE", 25)
    }

    @Test
    fun overlayFollowsTheForegroundApp() {
        grantUsageAccess()
        // An enabled row: blue at opacity 60, shown as alpha 0.6.
        db { insertTblSelectedApp(TblSelectedApp(null, 60, Color.BLUE, "com.game", true)) }
        // A disabled row is not applied.
        db { insertTblSelectedApp(TblSelectedApp(null, 60, Color.RED, "com.other", false)) }
        val usage = shadowOf(app.getSystemService(Context.USAGE_STATS_SERVICE) as android.app.usage.UsageStatsManager)
        val now = System.currentTimeMillis()
        // The user opened another app, then the game: the game is in front ("android" is skipped).
        usage.addEvent("com.other", now - 20_000, UsageEvents.Event.ACTIVITY_RESUMED)
        usage.addEvent("com.game", now - 10_000, UsageEvents.Event.ACTIVITY_RESUMED)
        usage.addEvent("android", now - 5_000, UsageEvents.Event.ACTIVITY_RESUMED)

        // Only create() runs; the test expects the service to place its overlay without a start
        // command.
        Robolectric.buildService(DimmerService::class.java).create()
        val wm = app.getSystemService(Context.WINDOW_SERVICE) as WindowManagerImpl
        // single() fails unless exactly one view was added.
        val overlay = Shadow.extract<ShadowWindowManagerImpl>(wm).views.single()
        fun shown() = (overlay.background as ColorDrawable).color to overlay.alpha
        // The game's row is applied: blue at 0.6.
        waitUntil { shown() == Color.BLUE to 0.6f }

        // A little in the past: the query's end time is exclusive, and the poll may run in the same millisecond.
        usage.addEvent("com.other", System.currentTimeMillis() - 100, UsageEvents.Event.ACTIVITY_RESUMED)
        // Moves the clock forward 1.1 seconds, so work posted with a delay up to that length runs
        // and sees the new event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        // The row for com.other is disabled, so the main colour and opacity return.
        waitUntil { shown() == Color.GREEN to 0.25f }
    }

    @Test
    fun daoInsertsUpdatesAndListsEnabledPackages() {
        db {
            // Ids are left null, so the database assigns them.
            insertTblSelectedApp(TblSelectedApp(null, 40, Color.BLACK, "com.a", true))
            insertTblSelectedApp(TblSelectedApp(null, 50, Color.RED, "com.b", false))
            assertNull(getAppByPackageName("com.none"))
            assertEquals(listOf("com.a"), getEnabledPackageNames())
            val b = getAppByPackageName("com.b")!!
            // copy keeps the id, so this updates the existing row rather than adding one.
            updateTblSelectedApp(b.copy(opacity = 80, color = Color.BLUE))
            updateCheckedFlagById(b.id!!, true)
            // Turning com.a off and com.b on swaps which package the enabled list returns.
            updateCheckedFlagById(getAppByPackageName("com.a")!!.id!!, false)
            assertEquals(TblSelectedApp(b.id, 80, Color.BLUE, "com.b", true), getAppByPackageName("com.b"))
            assertEquals(listOf("com.b"), getEnabledPackageNames())
        }
    }
}
