// Stand-in for Firebase Analytics' Kotlin extensions (com.google.firebase:firebase-analytics-ktx, which no
// registry here serves): Firebase.analytics and ParametersBuilder, over the FirebaseAnalytics stand-in.
package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance()

class ParametersBuilder {
    private val bundle = Bundle()

    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }

    fun getBundle(): Bundle = bundle
}
