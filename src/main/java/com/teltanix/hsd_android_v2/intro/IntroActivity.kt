package com.teltanix.hsd_android_v2.intro

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.entryPoint.SplashActivity
import com.teltanix.hsd_android_v2.login.LoginActivity
import com.teltanix.hsd_android_v2.signUp.view.SignUpActivity
import us.cylevik.common.activity.BaseHsdActivity

/**
 * The logged-out start (LaunchActivity with no stored session, and after signing out): offers
 * logging in and signing up. A successful login goes on to the logged-in start.
 */
class IntroActivity : BaseHsdActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.entry_intro)
        findViewById<View>(R.id.login_tv).setOnClickListener {
            startActivityForResult(Intent(this, LoginActivity::class.java), LOGIN_REQUEST_CODE)
        }
        findViewById<View>(R.id.signup_button).setOnClickListener {
            startActivity(Intent(this, SignUpActivity::class.java))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
        }
    }

    companion object {
        private const val LOGIN_REQUEST_CODE = 1
    }
}
