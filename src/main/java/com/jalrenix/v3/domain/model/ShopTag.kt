/*
 * A search tag whose mutable isClicked flag, false by default, is also part of its equals and
 * hashCode.
 */
package com.jalrenix.v3.domain.model

data class ShopTag(
    val id: String,
    val name: String,
    val imageUrl: String?,
    var isClicked: Boolean = false
)
