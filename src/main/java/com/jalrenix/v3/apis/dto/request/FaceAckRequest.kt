/*
 * Pairs two string values, m_seq and c_seq, for an acknowledgement request body.
 */
package com.jalrenix.v3.apis.dto.request

data class FaceAckRequest(
    val m_seq: String,
    val c_seq: String
)
