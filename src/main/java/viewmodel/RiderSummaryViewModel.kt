package viewmodel

import android.app.Application
import caregiverinvite.CareGiverInviteViewModel

/** The caregiver flow's closing summary; its lines come from the flow's rider data. */
class RiderSummaryViewModel(application: Application) : CareGiverInviteViewModel(application)
