package com.teltanix.hsd_android_v2

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.api.ApiServer
import stubs.chat.ChatBackend
import stubs.survey.SurveyServer
import us.cylevik.client.util.EnvManager
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * Starts the program as a phone would: the manifest's Application and launcher activity, with the
 * replacement servers running and the app set to its MOCK_FOR_TESTS environment. Prints the screen
 * and saves target/screenshots/launch.png. Surefire's default patterns skip it; run it with
 * `mvn -q test -Dtest=LaunchApp` or through [main].
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @Test
    fun launch() {
        val api = ApiServer().start(8080)
        val chat = ChatBackend().start()
        val survey = SurveyServer().apply { start() }
        try {
            val app = RuntimeEnvironment.getApplication()
            EnvManager.setConfig(EnvManager.EnvConfig.MOCK_FOR_TESTS, app)
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("no launcher activity in the manifest")
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<out Activity>
            var activity: Activity = Robolectric.buildActivity(cls, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // The launcher hands over to the next screen: show the one its onCreate starts (the
            // newest start may be the main screen from Branch's offline error callback).
            generateSequence { shadowOf(app).nextStartedActivity }.lastOrNull()?.let { next ->
                @Suppress("UNCHECKED_CAST")
                val nextCls = Class.forName(next.component!!.className) as Class<out Activity>
                activity = Robolectric.buildActivity(nextCls, next).setup().get()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            }
            println("launched ${cls.name} in ${app.javaClass.name}, showing ${activity.javaClass.name}")
            val root = activity.window.decorView
            dump(root, "")
            val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bmp))
            val out = File("target/screenshots/launch.png").apply { parentFile!!.mkdirs() }
            out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${out.absolutePath}")
        } finally {
            survey.shutdown()
            chat.stop()
            api.shutdown()
        }
    }

    private fun dump(v: View, indent: String) {
        if (v.visibility != View.VISIBLE) return
        val id = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("$indent${v.javaClass.simpleName} $id$text")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$indent  ")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            val result = JUnitCore.runClasses(LaunchApp::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
