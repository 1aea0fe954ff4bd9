/*
 * Sealed base, so subclasses stay in this package and module and `when` checks can be exhaustive.
 */
package com.jalrenix.v3.join.face

sealed class CheckFaceState
