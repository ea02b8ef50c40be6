/*
 * Drives the sign-in screen. It reads the email and password from the bound views and passes them
 * to LoginViewModel. It then reacts to the view model's loading and loggedIn LiveData by locking
 * the fields, showing progress and, on success, finishing with RESULT_OK. A local broadcast
 * receiver, registered in onCreate and removed in onDestroy, lets sync events ask the view model
 * to refresh the session or check for a stored login. Radio buttons in the developer options
 * container choose the backend environment through EnvironmentProvider, which is reset to
 * production on every creation.
 */
package com.teltanix.hsd_android_v2.login

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.InputType
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton

import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.binding.LoginBinding

import com.teltanix.hsd_android_v2.HSDParentApplication

import dagger.hilt.android.AndroidEntryPoint

import us.cylevik.client.util.EnvDefaults
import us.cylevik.client.util.EnvironmentProvider
import us.cylevik.client.util.EnvironmentProvider.Environment
import us.cylevik.common.activity.ForgotPasswordActivity
import us.cylevik.common.view.ButtonWithProgressView

import ride.analytics.RideAnalytics

import app.location2.Fonts
import app.location2.ViewUtils

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity<LoginViewModel>(),
    ButtonWithProgressView.ButtonClickListener,
    CompoundButton.OnCheckedChangeListener {

    /**
     * NONE skips locking, so this must only be read from one thread; every use in this class comes
     * from lifecycle or view callbacks on the main thread.
     */
    private val binding: LoginBinding by lazy(LazyThreadSafetyMode.NONE) {
        LoginBinding.inflate(layoutInflater)
    }

    override fun createViewModel() = ViewModelProvider(this).get(LoginViewModel::class.java)

    private val syncBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onSyncBroadcast(intent)
        }
    }

    /**
     * availabilityStatusSynced and userSynced lead to refreshSession. Any other action, which with
     * the filter in registerSyncReceiver means only accountSynced, leads to checkStoredLogin.
     */
    private fun onSyncBroadcast(intent: Intent) {
        when (intent.action) {
            "com.teltanix.hsd_android_v2.utility.DataSyncManager.intent.availabilityStatusSynced",
            "com.teltanix.hsd_android_v2.utility.DataSyncManager.intent.userSynced" -> viewModel.refreshSession()
            else -> viewModel.checkStoredLogin()
        }
    }

    private fun hideKeyboard() {
        ViewUtils.hideKeyboard(binding.emailEditText)
    }

    private fun openForgotPassword() {
        val intent = Intent(this, ForgotPasswordActivity::class.java)
        startActivityForResult(intent, FORGOT_PASSWORD_REQUEST_CODE)
    }

    /**
     * The keyboard is hidden before the view model call; validation and the loading state are left
     * to LoginViewModel.login.
     */
    private fun attemptLogin() = with(binding) {
        hideKeyboard()
        val email = emailText
        val password = passwordText
        viewModel.login(email, password)
    }

    private fun initEnvironment() = with(binding.devOptionsContainer) {
        // Default to production
        EnvironmentProvider.setEnvironment(applicationContext, Environment.PROD)
        // Listeners are attached after the reset, so PROD holds until a radio button changes. The
        // reset runs on every onCreate, including recreation.
        listOf(devLocalRadioButton, devStagingRadioButton, devQaRadioButton, devProductionRadioButton).forEach { it.setOnCheckedChangeListener(this@LoginActivity) }
    }

    private fun setFieldsEnabled(enabled: Boolean) = with(binding) {
        emailEditText.editText?.isEnabled = enabled
        passwordEditText.editText?.isEnabled = enabled
    }

    /**
     * Up navigation is hidden while loading, so the toolbar home action handled in
     * onOptionsItemSelected is not offered during a request.
     */
    private fun updateLoadingUi(loading: Boolean) = with(binding) {
        supportActionBar?.setDisplayHomeAsUpEnabled(!loading)
        signInButton.setProgressVisible(loading)
    }

    private fun registerSyncReceiver() {
        val filter = IntentFilter().apply {
            addAction("com.teltanix.hsd_android_v2.utility.DataSyncManager.intent.accountSynced")
            addAction("com.teltanix.hsd_android_v2.utility.DataSyncManager.intent.availabilityStatusSynced")
            addAction("com.teltanix.hsd_android_v2.utility.DataSyncManager.intent.userSynced")
        }

        // Paired with the unregister call in onDestroy; onCreate calls this once per instance.
        LocalBroadcastManager.getInstance(this).registerReceiver(syncBroadcastReceiver, filter)
    }

    /**
     * Runs the login first, then clears focus from both inputs.
     */
    override fun onProgressButtonClick(view: ButtonWithProgressView): Unit = with(binding) {
        attemptLogin()
        emailEditText.editText?.clearFocus()
        passwordEditText.editText?.clearFocus()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // One loading value drives both the progress UI and the inputs. True shows progress, hides
        // Up and disables the fields; false reverses all three.
        viewModel.loading.observe(this) { loading ->
            updateLoadingUi(loading)
            setFieldsEnabled(!loading)
        }
        viewModel.loggedIn.observe(this) { loggedIn ->
            if (loggedIn) binding.signInButton.showSuccess {
                HSDParentApplication.identifyRefinerUser(applicationContext)
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the forgot-password request with RESULT_OK is tracked; other results pass straight
        // to super.
        if (requestCode == FORGOT_PASSWORD_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            RideAnalytics.trackPasswordRecovered(this)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        with(binding.devOptionsContainer) {
            // The first checked button wins, in the order local, staging, QA, production. If none
            // is checked, the entry whose config equals EnvDefaults.DEFAULT_CONFIG is used, and
            // first throws NoSuchElementException if no entry matches. A switch between buttons
            // fires this for both the unchecked and the checked button, so setEnvironment can run
            // twice with the same result.
            val env = when {
                devLocalRadioButton.isChecked -> Environment.LOCAL
                devStagingRadioButton.isChecked -> Environment.STAGE
                devQaRadioButton.isChecked -> Environment.QA
                devProductionRadioButton.isChecked -> Environment.PROD
                else -> Environment.entries.first { it.config == EnvDefaults.DEFAULT_CONFIG }
            }
            EnvironmentProvider.setEnvironment(applicationContext, env)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) = with(binding) {
        super.onCreate(savedInstanceState)
        setContentView(root)
        toolbar.title = ""
        setSupportActionBar(toolbar)

        emailEditText.editText?.contentDescription = "Enter Email"
        emailEditText.editText?.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or
                InputType.TYPE_CLASS_TEXT
        // The email is prefilled only when the caller supplied EXTRA_EMAIL.
        if(intent.hasExtra(EXTRA_EMAIL)) {
            emailEditText.text = intent.getStringExtra(EXTRA_EMAIL)
        }

        passwordEditText.editText?.contentDescription = "Enter Password"
        // TYPE_CLASS_TEXT is combined with the variation flag here, as on the email field.
        passwordEditText.editText?.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or
                InputType.TYPE_CLASS_TEXT
        // IME_ACTION_NEXT from the password keyboard starts the login and consumes the event. Any
        // other action returns false, so default handling proceeds.
        passwordEditText.editText?.setOnEditorActionListener { _, id, _ ->
            when(id) {
                EditorInfo.IME_ACTION_NEXT -> {
                    attemptLogin()
                    true
                }
                else -> false
            }
        }

        forgotPasswordText.typeface = Fonts.getProximaSemibold(this@LoginActivity)
        signInButton.setListener(this@LoginActivity)

        // The environment reset and receiver registration run after the views are wired, once per
        // creation.
        initEnvironment()
        registerSyncReceiver()
        forgotPasswordText.setOnClickListener { openForgotPassword() }
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(syncBroadcastReceiver)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Tracked on every onStart, so returning from the background or from ForgotPasswordActivity
     * counts again.
     */
    override fun onStart() {
        super.onStart()
        RideAnalytics.trackLogIn(this)
    }

    private inline val emailText get() = binding.emailEditText.text

    private inline val passwordText get() = binding.passwordEditText.text

    companion object {

        /**
         * Matched in onActivityResult to recognise the ForgotPasswordActivity result.
         */
        private const val FORGOT_PASSWORD_REQUEST_CODE = 1

        /**
         * Intent extra key read in onCreate to prefill the email field.
         */
        const val EXTRA_EMAIL = "LoginActivity.extras.email"

    }
}
