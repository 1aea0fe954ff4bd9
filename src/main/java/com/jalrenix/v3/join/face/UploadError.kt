/*
 * Singleton RegisterFaceState case with no data of its own.
 */
package com.jalrenix.v3.join.face

object UploadError : RegisterFaceState()
