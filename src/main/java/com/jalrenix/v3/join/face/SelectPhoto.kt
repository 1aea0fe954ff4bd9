/*
 * State that onClickBtnStartRegFace emits once agreeAll is true.
 */
package com.jalrenix.v3.join.face

object SelectPhoto : RegisterFaceState()
