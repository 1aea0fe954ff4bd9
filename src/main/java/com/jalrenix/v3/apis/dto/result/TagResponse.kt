/*
 * Holds the tag list reply as Gson reads it: a code and a list of TagDto entries.
 */
package com.jalrenix.v3.apis.dto.result

import com.google.gson.annotations.SerializedName
import com.jalrenix.v3.domain.model.ShopTag

/**
 * Response of TagList Transaction
 */
data class TagResponse(
        @SerializedName("code")
        val code: String,
        @SerializedName("shop_tags")
        val tagList: List<TagDto>
)

/**
 * Passes the category id, name and image, in that order.
 */
fun TagDto.toShopTag() = ShopTag(this.shopCategoryId, this.shopCategoryName, this.shopCategoryImage)
