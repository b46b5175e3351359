package com.privitra.autoscreenbrightness

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.privitra.autoscreenbrightness.activities.SplashActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): launches SplashActivity as the launcher does, follows the app to the
 * screen it reaches, prints the activity chain and writes target/screenshot.png of that screen.
 * Not a test: surefire runs it only when named with -Dtest=LaunchApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp : AppTestBase() {

    @Test
    fun launch() {
        val chain = mutableListOf<Activity>()
        var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, SplashActivity::class.java)
        while (intent != null && chain.size < 5) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            chain += Robolectric.buildActivity(type, intent).setup().get()
            intent = followNextStart()
        }
        println("Activity chain: " + chain.joinToString(" -> ") { it.javaClass.simpleName })
        val view = chain.last().window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/screenshot.png")
    }

    /**
     * Waits up to ten seconds (the start-up call may answer on another thread) for the next screen of
     * this app; system screens such as the permission request leave the app where it is.
     */
    private fun followNextStart(): Intent? {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            while (true) {
                val next = shadowOf(app).nextStartedActivity ?: break
                if (next.component?.packageName == app.packageName) return next
            }
            Thread.sleep(100)
        }
        return null
    }
}
