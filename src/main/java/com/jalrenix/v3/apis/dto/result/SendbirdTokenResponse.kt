/*
 * Holds a returned token and its type, using the property names as keys.
 */
package com.jalrenix.v3.apis.dto.result

data class SendbirdTokenResponse(
        val token: String,
        val type: String
)
