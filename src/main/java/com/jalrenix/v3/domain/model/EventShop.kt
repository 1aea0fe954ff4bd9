package com.jalrenix.v3.domain.model

/**
 * Holds the same event fields as Shop, without its main list, header title or last location.
 */
data class EventShop(
    val eventList: ArrayList<Map<String, Any>>,
    val eventFilterButton : Map<String, String>,

    )
