/*
 * Provides the shared start-up for whole-program tests and a runnable entry that shows the first
 * screen. ProgramStart starts the API, chat and survey stubs as it is constructed, then configures
 * the app's environment, chat SDK, feature flag and survey SDK; close shuts the servers down.
 * LaunchApp uses it to open the manifest's launcher, follow the launcher's hand-off to the last
 * activity it started, print the visible view tree and save a PNG of the window. Its main runs
 * that test through JUnitCore outside a build tool and exits with its result.
 */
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
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import com.dranebex.ui.ChatUi
import com.launchdarkly.sdk.android.LDClient
import io.refiner.AndroidLibraryInfo
import io.refiner.shared.api.Environment
import stubs.api.ApiServer
import stubs.chat.ChatBackend
import stubs.survey.SurveyServer
import us.cylevik.client.util.EnvManager
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The start's set-up: the replacement servers running, and what a configured build and its services
 * give the app: its MOCK_FOR_TESTS environment, the chat SDK started with the chat backend's key and
 * host (the app's own key is a placeholder the SDK refuses), the chat flag on in the flag store, and
 * the survey SDK in its TEST environment (the survey backend). [close] stops the servers.
 */
class ProgramStart : AutoCloseable {
    /**
     * Property initialisers run in declaration order, so every server is already running when the
     * init block configures the app.
     */
    val app = RuntimeEnvironment.getApplication()
    /**
     * The API stub always binds port 8080, so two ProgramStart instances cannot be open at the
     * same time.
     */
    val api = ApiServer().start(8080)
    val chat = ChatBackend().start()
    val survey = SurveyServer().apply { start() }

    init {
        EnvManager.setConfig(EnvManager.EnvConfig.MOCK_FOR_TESTS, app)
        ChatUi.init(chat)
        // commit writes synchronously, so the flag is already stored before any activity reads it.
        app.getSharedPreferences(LDClient.FLAGS_FILE, 0).edit().putBoolean("mobile.dranebex_chat_enabled", true).commit()
        AndroidLibraryInfo.environment = Environment.TEST
    }

    /** Opens the manifest's launcher activity. */
    fun launcher(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no launcher activity in the manifest")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Each server is shut down in turn; with use, this runs even when a test fails.
     */
    override fun close() {
        survey.shutdown()
        chat.stop()
        api.shutdown()
    }
}

/**
 * Starts the program as a phone would: the manifest's Application and launcher activity, after
 * [ProgramStart]'s set-up. Prints the screen and saves target/screenshots/launch.png. Surefire's
 * default patterns skip it; run it with `mvn -q test -Dtest=LaunchApp` or through [main].
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @Test
    fun launch() {
        ProgramStart().use { start ->
            val app = start.app
            var activity: Activity = start.launcher()
            val cls = activity.javaClass
            // Half a second of looper time lets the launcher's onCreate work and delayed posts run
            // before the started activities are read.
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
            // The bitmap matches the decor view's laid-out size, and with native graphics mode
            // drawing the view into it produces real pixels.
            val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bmp))
            // The parent directory is created on demand; compress at quality 100 writes the PNG.
            val out = File("target/screenshots/launch.png").apply { parentFile!!.mkdirs() }
            out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${out.absolutePath}")
        }
    }

    /**
     * Prints one line per visible view, indented two spaces per level; an invisible or gone view
     * hides its whole subtree. A line looks like "    Button login_tv "Log in"".
     */
    private fun dump(v: View, indent: String) {
        if (v.visibility != View.VISIBLE) return
        // Only positive ids are looked up, and runCatching gives an empty name for ids that have
        // no resource entry.
        val id = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("$indent${v.javaClass.simpleName} $id$text")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$indent  ")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // Turning off pre-instrumented jars lets Robolectric run from a plain JVM launch; the
            // process exit code is 0 on success and 1 otherwise, after each failure's stack trace
            // is printed.
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            val result = JUnitCore.runClasses(LaunchApp::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
