/*
 * A stateless singleton RegisterFaceState; `when` branches match it without reading any payload.
 */
package com.jalrenix.v3.join.face

object NeedAgreeToPrivate : RegisterFaceState()
