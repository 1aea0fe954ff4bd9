package com.jalrenix.v3.apis.dto.result

import com.google.gson.annotations.SerializedName

/**
 * shop_category response object
 */
data class TagDto(
        @SerializedName("shop_category_id")
        val shopCategoryId: String,
        @SerializedName("shop_category_nm")
        val shopCategoryName: String,
        @SerializedName("shop_category_img")
        val shopCategoryImage: String
)
