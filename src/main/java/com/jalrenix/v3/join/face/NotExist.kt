/*
 * A stateless singleton CheckFaceState, matched by identity in `when` expressions.
 */
package com.jalrenix.v3.join.face

object NotExist : CheckFaceState()
