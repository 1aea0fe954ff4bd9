/*
 * A RegisterFaceState that wraps a Uri; as a plain class, two instances compare by reference.
 */
package com.jalrenix.v3.join.face

import android.net.Uri

class PhotoSelected(val uri: Uri) : RegisterFaceState()
