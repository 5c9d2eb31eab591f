package app.photo.ui

import app.config.Constants
import com.google.android.material.tabs.TabLayout

object TabConfigurator : a.g.b.d.k0.c.b {

    /**
     * The position must be within Constants.TAB_TITLES, or the lookup throws.
     */
    override fun a(tab: TabLayout.g_2, position: Int) {
        tab.a(Constants.TAB_TITLES[position])
    }

}
