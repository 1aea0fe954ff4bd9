/*
 * Lists three request kinds: capture, capture permissions and picker.
 */
package com.jalrenix.v3.join.face

enum class RequestCode {
    Capture, CapturePermissions, Picker,
}
