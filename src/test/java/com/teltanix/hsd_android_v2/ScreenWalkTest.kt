/*
 * Walks the app by dispatched touches on a fixed phone size and audits every control on each
 * screen it reaches. Frames are advanced 16 ms at a time and the shown window is drawn into a
 * Picture each frame, so animations such as the drawer slide progress as they would on a device.
 * look gathers the shown clickable controls that are not on a hidden pager page or behind a closed
 * drawer, brings each into view, and checks it has a size, fits inside the window and is hit by a
 * touch at its centre. Problems are collected rather than failing at once, and are all reported
 * together at the end of the walk.
 */
package com.teltanix.hsd_android_v2

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.resources.ResourceIds
import com.google.android.material.tabs.TabLayout
import com.teltanix.hsd_android_v2.addEditRider.newFlow.EditRiderActivity
import com.teltanix.hsd_android_v2.entryPoint.SplashActivity
import com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity
import com.teltanix.hsd_android_v2.intro.IntroActivity
import com.teltanix.hsd_android_v2.login.LoginActivity
import com.teltanix.hsd_android_v2.scheduleFlow.main.view.ScheduleFlowActivity
import com.teltanix.hsd_android_v2.signUp.view.SignUpActivity
import io.refiner.ui.RefinerSurveyActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import us.cylevik.common.view.FormBoxEditTextView
import java.time.Duration

/**
 * From LaunchApp's start on a phone of 360 by 740 dp, a parent goes in by touch: intro, sign-up, login, the main
 * screen's rides tabs, the schedule flow, the drawer and each screen it opens, the riders list and the rider editor,
 * the sign-out dialog. On each screen every control that is shown
 * has a size, lies on the screen (or in a list or page that scrolls to it) and is the view a touch at its centre reaches.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class ScreenWalkTest {
    /**
     * Buffer of started intents drained from Robolectric but not yet opened, used by startOf.
     */
    private val started = mutableListOf<Intent>()
    /**
     * Each entry is one control problem; the list is asserted empty only after the whole walk.
     */
    private val faults = mutableListOf<String>()
    /**
     * The window root drawn on each frame; set by look and tap to the screen being worked on.
     */
    private var shown: View? = null

    /** Lets [ms] pass frame by frame, drawing the shown window as a phone does (a drawer's slide moves as it is drawn). */
    private fun idle(ms: Long = 100) = repeat((ms / 16).toInt().coerceAtLeast(1)) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        // Recording into a Picture runs the full draw pass without needing a bitmap; a root of
        // width 0 has not been laid out and is skipped.
        shown?.takeIf { it.width > 0 }?.let { v -> android.graphics.Picture().run { v.draw(beginRecording(v.width, v.height)); endRecording() } }
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        var n = 0
        while (!done() && n++ < 600) { idle(50); Thread.sleep(10) }
        assertTrue(what, done())
    }

    /**
     * Same buffered lookup as in the other walk tests: started intents are moved into the buffer
     * and the match is removed once taken.
     */
    private fun startOf(app: android.app.Application, cls: Class<out Activity>): Intent {
        val match = { started.firstOrNull { it.component?.className == cls.name } }
        waitFor("${cls.simpleName} started") { generateSequence { shadowOf(app).nextStartedActivity }.forEach { started.add(it) }; match() != null }
        return match()!!.also { started.remove(it) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get().also { idle(500) }

    /**
     * Uses the resource entry name as "#name" when the id resolves, otherwise the view's class
     * name.
     */
    private fun name(v: View) = (if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null)
        ?.let { "#$it" } ?: v.javaClass.simpleName

    /** The view that a touch at (x, y) of the window reaches: the deepest one that takes it, as ViewGroup dispatches. */
    private fun hit(v: View, x: Int, y: Int): View? {
        // A view that is not shown, has no visible area, or does not contain the point cannot take
        // the touch.
        val r = Rect(); if (!v.isShown || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) return null
        // Children are tried from highest z down, and reversing keeps later children first among
        // equal z, which is the order ViewGroup offers touches; the first child that takes it
        // wins.
        if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) }.sortedBy { it.z }.asReversed()
            .forEach { c -> hit(c, x, y)?.let { return it } }
        // A view with no child taking the touch takes it itself only when clickable,
        // long-clickable or an EditText.
        return v.takeIf { it.isClickable || it.isLongClickable || it is EditText }
    }

    /** Off the current page of a pager or in a closed drawer: not on the screen now, and not meant to be. */
    private fun putAway(v: View): Boolean = generateSequence(v) { it.parent as? View }.any { a ->
        when (val p = a.parent) {
            is ViewPager -> a.left - p.scrollX != 0
            is DrawerLayout -> if ((a.layoutParams as DrawerLayout.LayoutParams).gravity != 0) !p.isDrawerOpen(a) else p.isDrawerOpen(GravityCompat.START)
            else -> false
        }
    }

    /**
     * A hidden view yields nothing, and its children are not visited; otherwise the view is listed
     * if it is clickable and is text, has a click listener or is a checkable button.
     */
    private fun controls(v: View): List<View> = if (!v.isShown) emptyList() else
        (if (v.isClickable && (v is TextView || v.hasOnClickListeners() || v is CompoundButton)) listOf(v) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { controls(g.getChildAt(it)) } } ?: emptyList())

    /** Looks at one screen (a window's root) as a user would, and records each control on it that can't be used. */
    private fun look(root: View, screen: String) {
        shown = root
        // The frames before the check let layout and any entrance animation settle.
        idle(300)
        val screenRect = Rect(0, 0, root.width, root.height)
        for (c in controls(root).filterNot { putAway(it) }) {
            val what = "$screen: ${c.javaClass.simpleName} ${name(c)}${(c as? TextView)?.text?.let { " \"$it\"" } ?: ""}"
            if (c.width == 0 || c.height == 0) { faults += "$what is 0 px (${c.width}x${c.height})"; continue }
            // The immediate flag asks scrolling parents to jump to the control at once, so the
            // check below does not measure it mid-scroll.
            c.requestRectangleOnScreen(Rect(0, 0, c.width, c.height), true) // a scrolling parent brings it in, as a swipe would
            val r = Rect()
            // The control's whole visible rectangle must lie within the window; a partly clipped
            // control is reported as off the screen.
            if (!c.getGlobalVisibleRect(r) || !screenRect.contains(r)) { faults += "$what is off the screen ($r)"; continue }
            val reached = hit(root, r.centerX(), r.centerY())
            // The hit view must be the control itself or a view inside it; a touch landing on a
            // sibling or overlay is reported.
            if (generateSequence(reached) { it.parent as? View }.none { it === c }) faults += "$what is not reached by a touch (${reached?.let { name(it) }})"
        }
    }

    /** A tap at the view's centre, as a finger gives it. */
    private fun tap(root: View, v: View) {
        shown = root
        // The tap fails at once, rather than being recorded, because the walk cannot go on without
        // it.
        val r = Rect(); assertTrue("${name(v)} can't be tapped: 0 px or off the screen", v.getGlobalVisibleRect(r) && !r.isEmpty)
        val t = SystemClock.uptimeMillis()
        // Down and up go to the same centre point 50 ms apart, which the view treats as a click
        // rather than a long press.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0))
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0))
        idle(300)
    }

    @Test fun walkInByTouch(): Unit = ProgramStart().use { start ->
        val app = start.app
        start.launcher()
        val intro = open(startOf(app, IntroActivity::class.java))
        look(intro.window.decorView, "intro")
        tap(intro.window.decorView, intro.findViewById(R.id.signup_button))
        val signUp = open(startOf(app, SignUpActivity::class.java))
        look(signUp.window.decorView, "sign-up")
        signUp.finish()
        tap(intro.window.decorView, intro.findViewById(R.id.login_tv))
        val loginIntent = startOf(app, LoginActivity::class.java)
        val login = open(loginIntent)
        val loginRoot = login.window.decorView
        // The dev-local option is tapped before the credentials are set.
        tap(loginRoot, login.findViewById<RadioButton>(ResourceIds.DevLocalRadioButton))
        login.findViewById<FormBoxEditTextView>(R.id.loginEmailEditTextView).text = "parent@example.com"
        login.findViewById<FormBoxEditTextView>(R.id.loginPasswordEditTextView).text = "ride-safe-2026"
        look(loginRoot, "login")
        // Depth-first search for the first Button, because loginSignInButton is a container
        // holding the real button.
        fun button(v: View): Button? = v as? Button ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { button(g.getChildAt(it)) } }
        tap(loginRoot, button(login.findViewById(R.id.loginSignInButton))!!)
        waitFor("login closes") { login.isFinishing }
        val survey = open(startOf(app, RefinerSurveyActivity::class.java))
        look(survey.window.decorView, "survey")
        shadowOf(intro).receiveResult(loginIntent, Activity.RESULT_OK, null)
        val splash = open(startOf(app, SplashActivity::class.java))
        look(splash.window.decorView, "splash")
        waitFor("splash hands over") { splash.isFinishing }
        val main = open(startOf(app, MainActivity::class.java)) as FragmentActivity
        val root = main.window.decorView
        idle(1000)
        val tabs = main.findViewById<TabLayout>(R.id.myRidesTabLayout)
        // Tabs are visited from last to first, so the walk ends on tab 0.
        for (i in tabs.tabCount - 1 downTo 0) { tap(root, tabs.getTabAt(i)!!.view); look(root, "main-tab$i") }
        tap(root, main.findViewById(R.id.myRidesScheduleButton))
        val schedule = open(startOf(app, ScheduleFlowActivity::class.java))
        look(schedule.window.decorView, "schedule")
        schedule.finish()
        val drawerIds = listOf(R.id.DrawerOptionMyRides, R.id.DrawerOptionProfile, R.id.DrawerOptionInviteFriends, R.id.DrawerOptionCallSupport, R.id.DrawerOptionSignOut)
        val toolbar = main.findViewById<androidx.appcompat.widget.Toolbar>(R.id.mainToolbar)
        // The toolbar's navigation icon is its first ImageButton child; tapping it opens the
        // drawer.
        val nav = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }
        for (id in drawerIds) {
            // The drawer closes when an option is chosen, so it is reopened for each option.
            tap(root, nav)
            idle(500)
            look(root, "drawer")
            tap(root, main.findViewById(id))
            idle(1000)
            // Executing pending transactions makes a dialog shown by the option visible in the
            // fragment list.
            main.supportFragmentManager.executePendingTransactions()
            val dialog = main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()
            // When a dialog is open its window is audited; otherwise the main window is.
            val screen = dialog?.requireDialog()?.window?.decorView ?: root
            look(screen, dialog?.javaClass?.simpleName ?: main.resources.getResourceEntryName(id))
            if (dialog != null) tap(screen, screen.findViewById(R.id.cancelButton)) // the sign-out dialog: stay signed in
            if (id == R.id.DrawerOptionProfile) {
                tap(root, main.findViewById<TabLayout>(R.id.profileTabLayout).getTabAt(1)!!.view)
                look(root, "riders")
                lateinit var riders: RecyclerView
                waitFor("the riders listed") { main.findViewById<RecyclerView>(R.id.ridersRv)?.also { riders = it }?.adapter?.itemCount?.let { it > 1 } == true }
                // The last bound row of the riders list is tapped, which must start the rider
                // editor.
                tap(root, riders.getChildAt(riders.childCount - 1))
                val editor = open(startOf(app, EditRiderActivity::class.java))
                look(editor.window.decorView, "rider editor")
                editor.finish()
            }
        }
        // Every recorded fault is joined into the failure message, so one run shows all unusable
        // controls.
        assertTrue(faults.joinToString("\n"), faults.isEmpty())
        // The sign-out dialog was cancelled, so the main screen must still be running at the end.
        assertTrue("signed in still", !main.isFinishing)
    }
}
