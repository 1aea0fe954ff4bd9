/*
 * Event entries as untyped maps, plus a string map for the event filter button.
 */
package com.jalrenix.v3.domain.model

import com.jalrenix.v3.shop.map.LastShopLocation

/**
 * Holds one shop query result: shop and event entries as untyped maps that readers must cast, an
 * event section title, and a last shop location that may be null.
 */
data class Shop(
    val list: ArrayList<Map<String, Any>>,
    val eventList: ArrayList<Map<String, Any>>,
    val eventSectionHeaderTitle: String,
    val eventFilterButton: Map<String, String>,
    val lastShopLocation: LastShopLocation?
)
