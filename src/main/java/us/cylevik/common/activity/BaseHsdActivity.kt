/*
 * Gives subclasses Up-as-Back handling: selecting the home item runs onBackPressed and consumes
 * the event, while other items go to the normal handling.
 */
package us.cylevik.common.activity

import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's plain (non view-model) screens: the action bar's Up button behaves like Back.
 */
abstract class BaseHsdActivity : AppCompatActivity() {

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
