/*
 * A singleton CheckFaceState holding no data, so `is` and `==` checks behave alike.
 */
package com.jalrenix.v3.join.face

object Loading : CheckFaceState()
