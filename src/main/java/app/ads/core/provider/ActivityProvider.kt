package app.ads.core.provider

import android.app.Activity

/** The activity that the ads are loaded with. */
class ActivityProvider(val activity: Activity)
