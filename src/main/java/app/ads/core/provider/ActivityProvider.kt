/*
 * Wraps one Activity so AdManager can read it when it loads ads.
 */
package app.ads.core.provider

import android.app.Activity

class ActivityProvider(val activity: Activity)
