/*
 * A stateless singleton CheckFaceState; all references share one instance with no data.
 */
package com.jalrenix.v3.join.face

object Exist : CheckFaceState()
