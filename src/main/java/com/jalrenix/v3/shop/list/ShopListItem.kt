/*
 * Row kinds for the shop list: raw shop data or a section title.
 */
package com.jalrenix.v3.shop.list

sealed class ShopListItem {
    data class ShopInfo(val data: Map<String, Any>) : ShopListItem()
    data class EventHeader(val title: String) : ShopListItem()
}
