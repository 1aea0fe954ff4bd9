// Stand-in for the receiver of Firebase's Kotlin extensions (com.google.firebase.ktx.Firebase of
// firebase-common-ktx, not on the class path here); Firebase.analytics hangs off it.
package com.google.firebase.ktx

object Firebase
