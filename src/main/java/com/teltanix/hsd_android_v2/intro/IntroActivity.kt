/*
 * Wires the entry layout's two buttons, starting both login and sign-up by class name. Only the
 * login is started for a result, and only that result is handled here.
 */
package com.teltanix.hsd_android_v2.intro

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import app.map.startActivityByName
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.entryPoint.SplashActivity
import us.cylevik.common.activity.BaseHsdActivity

/**
 * The logged-out start (LaunchActivity with no stored session, and after signing out): offers
 * logging in and signing up. A successful login goes on to the logged-in start.
 */
class IntroActivity : BaseHsdActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.entry_intro)
        // Login and sign-up are started by class name, so the start screens compile without them.
        ActivityCompat.requireViewById<View>(this, R.id.login_tv).setOnClickListener {
            val login = Intent().setClassName(this, "com.teltanix.hsd_android_v2.login.LoginActivity")
            // The request code lets onActivityResult tell the login's result apart from any other.
            startActivityForResult(login, LOGIN_REQUEST_CODE)
        }
        ActivityCompat.requireViewById<View>(this, R.id.signup_button).setOnClickListener {
            // Sign-up is started without a result, so finishing it does nothing on this screen.
            startActivityByName("com.teltanix.hsd_android_v2.signUp.view.SignUpActivity")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, such as a cancelled login, leaves this screen showing; success opens
        // SplashActivity and finishes this screen, so back does not return here.
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
        }
    }

    companion object {
        private const val LOGIN_REQUEST_CODE = 1
    }
}
