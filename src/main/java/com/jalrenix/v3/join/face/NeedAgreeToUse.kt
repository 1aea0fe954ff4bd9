/*
 * A singleton RegisterFaceState carrying no fields, with one shared instance.
 */
package com.jalrenix.v3.join.face

object NeedAgreeToUse : RegisterFaceState()
