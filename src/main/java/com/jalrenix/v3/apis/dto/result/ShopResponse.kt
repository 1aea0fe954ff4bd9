/*
 * Holds the shop list reply as Gson reads it from JSON and maps it to domain models; toShop passes
 * every field except code, and toEventShop passes only the event list and filter button.
 */
package com.jalrenix.v3.apis.dto.result

import com.google.gson.annotations.SerializedName
import com.jalrenix.v3.domain.model.EventShop
import com.jalrenix.v3.domain.model.Shop
import com.jalrenix.v3.shop.map.LastShopLocation

/**
 * Response of Shop List Transaction
 */
data class ShopResponse(
        @SerializedName("code")
        val code: String,
        @SerializedName("shop_list")
        val list: ArrayList<Map<String, Any>>,
        @SerializedName("event_shop_list")
        val eventList: ArrayList<Map<String, Any>>,
        @SerializedName("event_section_header_title")
        val eventSectionHeaderTitle: String,
        @SerializedName("event_filter_button")
        val eventFilterButton: Map<String, String>,
        @SerializedName("last_shop_location")
        val lastShopLocation: LastShopLocation?
)

fun ShopResponse.toShop() =
        Shop(this.list, this.eventList, this.eventSectionHeaderTitle, this.eventFilterButton, this.lastShopLocation)

/**
 * Drops the shop list, header title and last shop location, keeping only the event data.
 */
fun ShopResponse.toEventShop() =
        EventShop(this.eventList, this.eventFilterButton)
