/*
 * Builds a fixed-host page URL from an index and the app's current locale; without an application
 * instance the locale part reads "null".
 */
package com.jalrenix.v3.util

import com.jalrenix.v3.application.ApplicationController

object WebLinkManager {

    fun getBy(index: String): String {
        return "https://www.vendor.example/mobile/indexProcess_global.php?index=$index&locale_code=${getLocale()}"
    }

    private fun getLocale(): String {
        return ApplicationController.instance?.resources?.configuration?.locale.toString()
    }
}
