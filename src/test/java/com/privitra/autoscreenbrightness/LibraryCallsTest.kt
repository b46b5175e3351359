/*
 * Runs the project's library-style calls under Robolectric, each through the entry point a caller
 * uses: activity-result contracts building intents and parsing results, the CloseGuard wrapper, a
 * socket adapter that builds its delegate on demand, a handler that forwards java.util.logging
 * records to logcat, a view-model factory builder, a parcel round trip of an ad response, a linear
 * value mapper, a time-window calculator and a screen-size setter. Each test builds its own inputs
 * and checks only what the call returns or leaves behind. The time-zone test changes the
 * process-wide default zone and restores it in a finally block.
 */
package com.privitra.autoscreenbrightness

import activity.result.RequestMultiplePermissions
import activity.result.StartActivityForResult
import activity.result.StartIntentSenderForResult
import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.os.Parcel
import android.util.Log
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.brightness.util.AppConstants
import app.brightness.util.TimeWindowUtils
import app.platform.CloseGuard
import app.platform.DelegatingSocketAdapter
import app.platform.LogcatHandler
import app.platform.SocketAdapter
import app.viewmodel.ViewModelFactoryBuilder
import com.common.module.model.AdData
import com.common.module.model.AdDataResponse
import com.common.module.model.ChangeStatus
import com.common.module.utils.CommonUtilsKt
import okhttp3.Protocol
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.util.SimpleTimeZone
import java.util.TimeZone
import java.util.logging.Level
import java.util.logging.LogRecord
import javax.net.ssl.HandshakeCompletedListener
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocket

/** The project's library-style public calls, each through the call a caller makes. */
class LibraryCallsTest : AppTestBase() {
    /**
     * The extra under which the permission contract carries the requested names; createIntent
     * writes it and parseResult reads it back, so both tests below share the key.
     */
    private val permsKey = "androidx.activity.result.contract.extra.PERMISSIONS"

    @Test
    fun contractsCreateTheirIntents() {
        val own = Intent("x")
        // assertSame checks identity: createIntent hands back the caller's own intent rather than
        // a copy, and parseResult keeps the result code it was given.
        assertSame(own, StartActivityForResult().createIntent(app, own))
        assertEquals(Activity.RESULT_CANCELED, StartActivityForResult().parseResult(Activity.RESULT_CANCELED, own).resultCode)
        val pi = PendingIntent.getActivity(app, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
        val request = IntentSenderRequest.Builder(pi).build()
        // The request travels as a parcelable extra inside an intent with a fixed action, so the
        // check compares intent senders rather than the request objects.
        val sender = StartIntentSenderForResult().createIntent(app, request)
        assertEquals("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST", sender.action)
        assertEquals(pi.intentSender, sender.getParcelableExtra<IntentSenderRequest>(
            "androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST")!!.intentSender)
        val perms = RequestMultiplePermissions().createIntent(app, arrayOf(CAMERA))
        assertEquals("androidx.activity.result.contract.action.REQUEST_PERMISSIONS", perms.action)
        assertEquals(listOf(CAMERA), perms.getStringArrayExtra(permsKey)!!.toList())
    }

    @Test
    fun permissionsSynchronousResult() {
        // Only CAMERA and RECORD_AUDIO are granted, so READ_CONTACTS stays denied for the null
        // case below.
        shadowOf(app).grantPermissions(CAMERA, RECORD_AUDIO)
        val contract = RequestMultiplePermissions()
        assertEquals(mapOf(CAMERA to true, RECORD_AUDIO to true),
            contract.getSynchronousResult(app, arrayOf(CAMERA, RECORD_AUDIO))!!.value)
        // One permission not yet held makes getSynchronousResult return null, which means the
        // request has to go through the system dialog.
        assertNull(contract.getSynchronousResult(app, arrayOf(CAMERA, READ_CONTACTS)))
        // An empty request has nothing to ask for, so it answers at once with an empty map rather
        // than null.
        assertEquals(emptyMap<String, Boolean>(), contract.getSynchronousResult(app, arrayOf())!!.value)
    }

    @Test
    fun permissionsParseResult() {
        val contract = RequestMultiplePermissions()
        // Grant results line up with the names by index: 0 is PackageManager.PERMISSION_GRANTED
        // and -1 is PERMISSION_DENIED, giving CAMERA to true and READ_CONTACTS to false.
        val data = Intent().putExtra(permsKey, arrayOf(CAMERA, READ_CONTACTS))
            .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", intArrayOf(0, -1))
        assertEquals(mapOf(CAMERA to true, READ_CONTACTS to false), contract.parseResult(Activity.RESULT_OK, data))
        // A cancelled result, null data, or names without a grant-results array (next line) all
        // parse to an empty map instead of failing.
        assertTrue(contract.parseResult(Activity.RESULT_CANCELED, data).isEmpty())
        assertTrue(contract.parseResult(Activity.RESULT_OK, null).isEmpty())
        assertTrue(contract.parseResult(Activity.RESULT_OK, Intent().putExtra(permsKey, arrayOf(CAMERA))).isEmpty())
    }

    @Test
    fun closeGuardOpensWhereDalvikIsReachableElseNull() {
        // FACTORY.create() binds the guard to the platform class, so open returns a handle and
        // warnIfOpen reports true for it and false for null.
        val guard = CloseGuard.FACTORY.create()
        val opened = guard.open("close")
        assertNotNull(opened) // Robolectric carries dalvik.system.CloseGuard
        assertTrue(guard.warnIfOpen(opened))
        assertFalse(guard.warnIfOpen(null))
        // With null for all three constructor arguments the guard has nothing to call, so open
        // gives null and warnIfOpen of that null is false.
        val unreachable = CloseGuard(null, null, null)
        assertNull(unreachable.open("close"))
        assertFalse(unreachable.warnIfOpen(unreachable.open("close")))
    }

    @Test
    fun delegatingSocketAdapterCreatesOneDelegateOnFirstMatch() {
        // Two distinct sockets; the factory below matches only `matching`, compared by identity.
        val (matching, other) = List(2) { BareSocket() }
        val configured = mutableListOf<SSLSocket>()
        var created = 0
        val delegate = object : SocketAdapter {
            override fun configureTls(s: SSLSocket, host: String?, p: List<Protocol>) { configured += s }
            override fun getSelectedProtocol(s: SSLSocket) = "h2"
            override fun isSupported() = true
            override fun matchesSocket(s: SSLSocket) = true
        }
        val adapter = DelegatingSocketAdapter(object : DelegatingSocketAdapter.SocketAdapterFactory {
            override fun createSocketAdapter(s: SSLSocket): SocketAdapter { created++; return delegate }
            override fun matchesSocket(s: SSLSocket) = s === matching
        })
        // A socket the factory does not match gets null, and no delegate is created.
        assertNull(adapter.getSelectedProtocol(other))
        assertEquals(0, created)
        // The first matching call creates the delegate; the second call reuses it, which the count
        // of 1 at 207 confirms.
        assertEquals("h2", adapter.getSelectedProtocol(matching))
        assertEquals("h2", adapter.getSelectedProtocol(matching))
        // Once created, the delegate serves later calls even for the socket the factory refused:
        // configureTls on `other` reaches it.
        adapter.configureTls(other, null, listOf(Protocol.HTTP_1_1))
        assertEquals(1, created)
        assertEquals(listOf(other), configured)
    }

    @Test
    fun logcatHandlerWritesWithMappedLevel() {
        // The expected mapping from java.util.logging levels to Android log priorities; mapOf
        // keeps insertion order, so the published order matches the logged order.
        val levels = mapOf(Level.SEVERE to Log.ERROR, Level.WARNING to Log.WARN, Level.INFO to Log.INFO, Level.FINE to Log.DEBUG)
        for (level in levels.keys) {
            // The logger name becomes the logcat tag, which is how the records are fetched back at
            // 219.
            LogcatHandler.instance.publish(LogRecord(level, "m-$level").apply { loggerName = "okhttp.Test" })
        }
        // A record with a thrown exception keeps its level and gets the stack trace appended to
        // the message after a newline.
        LogcatHandler.instance.publish(LogRecord(Level.WARNING, "boom").apply {
            loggerName = "okhttp.Test"; thrown = IllegalStateException("cause") })
        val logs = ShadowLog.getLogsForTag("okhttp.Test")
        assertEquals(levels.map { (l, p) -> p to "m-$l" }, logs.take(4).map { it.type to it.msg })
        assertEquals(Log.WARN, logs[4].type)
        assertTrue(logs[4].msg.startsWith("boom\njava.lang.IllegalStateException: cause"))
    }

    class CounterViewModel : ViewModel()
    class OtherViewModel : ViewModel()

    @Test
    fun viewModelFactoryCreatesRegisteredClassOnly() {
        val builder = ViewModelFactoryBuilder()
        /**
         * The initializer added after build() does not reach the factory, so build captures only
         * what was registered so far and the provider refuses OtherViewModel with
         * IllegalArgumentException.
         */
        builder.addInitializer(CounterViewModel::class) { CounterViewModel() }
        val factory = builder.build()
        builder.addInitializer(OtherViewModel::class) { OtherViewModel() }
        val provider = ViewModelProvider(ViewModelStore(), factory)
        assertTrue(provider[CounterViewModel::class.java] is CounterViewModel)
        val refused = runCatching { provider[OtherViewModel::class.java] }.exceptionOrNull()
        assertTrue(refused is IllegalArgumentException)
    }

    @Test
    fun adDataResponseSurvivesParcel() {
        // Every ChangeStatus field gets a distinct value, so a field dropped or swapped in the
        // parcel order shows in the list comparison at 249.
        val status = ChangeStatus().apply {
            description = "d"; buttonText = "b"; playStoreUrl = "p"; appLogo = "l"; isSuspended = true }
        val full = roundTrip(AdDataResponse().apply {
            isError = true; data = arrayListOf(AdData(), AdData()); privacyUrl = "https://x"; changeStatus = status })
        assertTrue(full.isError)
        assertEquals(2, full.data!!.size)
        assertEquals("https://x", full.privacyUrl)
        full.changeStatus!!.run { assertEquals(listOf("d", "b", "p", "l", true), listOf(description, buttonText, playStoreUrl, appLogo, isSuspended)) }
        // privacyUrl is set to null explicitly so the empty case writes and reads back a null
        // string; the other fields come back as false or null.
        val empty = roundTrip(AdDataResponse().apply { privacyUrl = null })
        assertFalse(empty.isError)
        assertNull(empty.data)
        assertNull(empty.privacyUrl)
        assertNull(empty.changeStatus)
    }

    private fun roundTrip(value: AdDataResponse): AdDataResponse {
        val parcel = Parcel.obtain()
        try {
            // writeParcelable records the class name before the fields; setDataPosition(0) rewinds
            // the parcel, without which the read would start past the data.
            parcel.writeParcelable(value, 0)
            parcel.setDataPosition(0)
            // The class loader lets readParcelable find AdDataResponse from the recorded name;
            // recycle in finally returns the parcel even when the read fails.
            return parcel.readParcelable(AdDataResponse::class.java.classLoader)!!
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun mapValueRescalesLinearlyWithoutClamping() {
        // The results follow linear rescaling: 50 of 0..100 into 0..255 is 127.5, and 150 gives
        // 382.5 because nothing clamps. 15 of 10..20 into 100..200 is 150.
        assertEquals(127.5f, AppConstants.mapValue(50f, 0f, 100f, 0f, 255f), 0f)
        assertEquals(382.5f, AppConstants.mapValue(150f, 0f, 100f, 0f, 255f), 0f)
        assertEquals(150f, AppConstants.mapValue(15f, 10f, 20f, 100f, 200f), 0f)
        // A zero-width input range divides by zero: a value at the range gives 0/0, which is NaN,
        // and one past it gives infinity.
        assertTrue(AppConstants.mapValue(5f, 5f, 5f, 0f, 1f).isNaN())
        assertTrue(AppConstants.mapValue(6f, 5f, 5f, 0f, 1f).isInfinite())
    }

    /** Sets the default time zone so that the local clock reads [h]:[m]:[s].[ms] now. */
    private fun localClockAt(h: Int, m: Int, s: Int, ms: Int) {
        // Milliseconds since local midnight, e.g. 07:29:30.000 is (449*60+30)*1000 = 26,970,000;
        // the offset is that minus the current UTC time of day, so UTC plus the offset reads as
        // the target. Its size stays under one day, so it fits an Int.
        val target = ((h * 60 + m) * 60 + s) * 1000L + ms
        TimeZone.setDefault(SimpleTimeZone((target - System.currentTimeMillis() % 86_400_000L).toInt(), "T"))
    }

    @Test
    fun minutesToNextBoundary() {
        val saved = TimeZone.getDefault()
        try {
            localClockAt(7, 29, 30, 0)
            // The result is whole minutes with the fraction dropped: 07:29:30 is 90.5 minutes
            // before 09:00, giving 90; 11:59:30 is 540.5 minutes before 21:00, giving 540. The
            // half-minute and half-second margins leave room for the clock to move on between
            // setting and reading.
            assertEquals(90L, TimeWindowUtils.getMinutesToNextBoundary())
            localClockAt(11, 59, 30, 0)
            assertEquals(540L, TimeWindowUtils.getMinutesToNextBoundary())
            // The second 09:00:00 counts as past 09:00, so the next boundary is 21:00; past 21:00 it
            // is 09:00 tomorrow.
            localClockAt(9, 0, 0, 500)
            // 09:00:00.5 is just under 720 minutes before 21:00, so it reads 719; 21:00:00.5
            // likewise gives 719 to 09:00 the next day.
            assertEquals(719L, TimeWindowUtils.getMinutesToNextBoundary())
            localClockAt(21, 0, 0, 500)
            assertEquals(719L, TimeWindowUtils.getMinutesToNextBoundary())
        } finally {
            TimeZone.setDefault(saved)
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun baseWindowDimensionsTakeScreenPixels() {
        // 360 by 640 dp at xhdpi (two pixels per dp) gives 720 by 1280 pixels, so the stored
        // values are pixels, not dp.
        CommonUtilsKt.setBaseWindowDimensions(app)
        assertEquals(1280, CommonUtilsKt.getSCREEN_HEIGHT())
        assertEquals(720, CommonUtilsKt.getSCREEN_WIDTH())
    }
}

/** A bare unconnected SSLSocket (the JDK's clashes with Robolectric's Conscrypt); the adapter only hands it on. */
private class BareSocket : SSLSocket() {
    /**
     * Every override returns an empty array, a null session or a fixed flag and does no handshake.
     */
    override fun getSupportedCipherSuites() = emptyArray<String>()
    override fun getEnabledCipherSuites() = emptyArray<String>()
    override fun setEnabledCipherSuites(s: Array<String>) {}
    override fun getSupportedProtocols() = emptyArray<String>()
    override fun getEnabledProtocols() = emptyArray<String>()
    override fun setEnabledProtocols(p: Array<String>) {}
    override fun getSession(): SSLSession? = null
    override fun addHandshakeCompletedListener(l: HandshakeCompletedListener) {}
    override fun removeHandshakeCompletedListener(l: HandshakeCompletedListener) {}
    override fun startHandshake() {}
    override fun setUseClientMode(m: Boolean) {}
    override fun getUseClientMode() = true
    override fun setNeedClientAuth(n: Boolean) {}
    override fun getNeedClientAuth() = false
    override fun setWantClientAuth(w: Boolean) {}
    override fun getWantClientAuth() = false
    override fun setEnableSessionCreation(f: Boolean) {}
    override fun getEnableSessionCreation() = true
}
