/*
 * A stateless singleton RegisterFaceState, matched by identity rather than by any fields.
 */
package com.jalrenix.v3.join.face

object Done : RegisterFaceState()
