/*
 * Sets each tab's text to the entry at its position in Constants.TAB_TITLES; a position past the
 * end throws.
 */
package app.photo.ui

import app.config.Constants
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

object TabConfigurator : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(Constants.TAB_TITLES[position])
    }

}
