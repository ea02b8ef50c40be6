package ed

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The application a view model runs in, for the app-wide calls (analytics, identify) it makes. */
fun AndroidViewModel.hsdApplication(): Application = getApplication()
