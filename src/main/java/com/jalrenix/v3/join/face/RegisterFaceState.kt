/*
 * Sealed base for the object and Uri-carrying states, keeping their `when` checks exhaustive.
 */
package com.jalrenix.v3.join.face

sealed class RegisterFaceState
