package com.privitra.autoscreenbrightness

import android.app.Application
import org.robolectric.RuntimeEnvironment
import androidx.work.impl.WorkManagerImpl
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment

/**
 * The device every test runs on: external storage (AppConstants' static initializer reads
 * getExternalMediaDirs()[0]) and a fresh WorkManager (its statics outlive a test in the sandbox).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    protected val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUpDevice() {
        ShadowEnvironment.addExternalDir("sdcard")
        for (name in arrayOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }
}
