/*
 * Shows a shop list in a RecyclerView as one flat list of header rows and shop rows. setListByShop
 * rebuilds the whole list, optionally with an event section at the top, and addList appends more
 * shop rows after it. Both keep the rows in the adapter's own mutable list, hand it to ListAdapter
 * and then force a full redraw. getOffset reports how many regular shop rows are currently shown.
 */
package com.jalrenix.v3.shop.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.jalrenix.v3.databinding.ShopListHeaderItemBinding
import com.jalrenix.v3.databinding.ShopSearchItemNewBinding
import com.jalrenix.v3.domain.model.Shop
import com.jalrenix.v3.util.dao.MachineItem

class ShopListAdapter(
    private val machineList: List<MachineItem>,
    private val listener: ShopListItemClickListener
) : ListAdapter<ShopListItem, ViewHolder>(diffUtil) {
    companion object {

        private const val TYPE_SHOP_INFO = 1

        private const val TYPE_EVENT_HEADER = 2

        val diffUtil = object : DiffUtil.ItemCallback<ShopListItem>() {

            override fun areItemsTheSame(oldItem: ShopListItem, newItem: ShopListItem): Boolean {
                // Compares by reference, so rows freshly mapped from the same data never count as
                // the same item.
                return oldItem === newItem
            }

            override fun areContentsTheSame(oldItem: ShopListItem, newItem: ShopListItem): Boolean {
                return oldItem == newItem
            }
        }
    }


    // 리스트 객체
    private val items = mutableListOf<ShopListItem>()
    /**
     * Number of event shop rows in the list; 0 means no event section and no headers were added.
     */
    private var eventShopCount: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            TYPE_EVENT_HEADER -> {
                val itemViewBinding =
                    ShopListHeaderItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                ViewHolder.HeaderViewHolder(itemViewBinding)
            }
            else -> {
                val itemViewBinding =
                    ShopSearchItemNewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                ViewHolder.ShopItemViewHolder(itemViewBinding, machineList, listener)
            }
        }
    }


    /**
     * The type check and the row come from the same position, so each holder receives the item
     * kind its viewType was chosen for.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is ViewHolder.HeaderViewHolder) {
            holder.bind(currentList[position])
        } else if (holder is ViewHolder.ShopItemViewHolder) {
            holder.bind(currentList[position])
        }
    }


    /**
     * Any non-ShopInfo row, which is only EventHeader, maps to the header type that
     * onCreateViewHolder inflates.
     */
    override fun getItemViewType(position: Int): Int {
        return when (currentList[position]) {
            is ShopListItem.ShopInfo -> TYPE_SHOP_INFO
            else -> TYPE_EVENT_HEADER
        }
    }

    /**
     * Counts regular shop rows: with 3 event shops and 10 regular shops, items holds 1+3+1+10=15,
     * and 15-2-3 gives 10.
     */
    fun getOffset(): Int {
        return when (eventShopCount) {
            0 -> items.size
            else -> items.size - NUMBER_OF_EVENT_HEADER - eventShopCount
        }
    }

    fun setListByShop(shop: Shop, headerText: String) {
        items.clear()
        eventShopCount = 0
        if (shop.eventList.isEmpty()) {
            items.addAll(shop.list.map { ShopListItem.ShopInfo(it) })
        } else {
            // 이벤트 헤더
            eventShopCount = shop.eventList.size
            items.add(ShopListItem.EventHeader(shop.eventSectionHeaderTitle))
            items.addAll(shop.eventList.map { ShopListItem.ShopInfo(it) })

            // 일반 헤더
            items.add(ShopListItem.EventHeader(headerText))
            items.addAll(shop.list.map { ShopListItem.ShopInfo(it) })
        }

        val updateList = mutableListOf<ShopListItem.ShopInfo>()
        shop.list.forEach {
            updateList.add(ShopListItem.ShopInfo(it))
        }

        submitList()
    }

    /**
     * Rows are appended without headers, so they extend the regular section and raise getOffset.
     */
    fun addList(list: List<Map<String, Any>>) {
        items.addAll(list.map { ShopListItem.ShopInfo(it) })
        submitList()
    }

    private fun submitList() {
        // The same mutable list instance is passed on every call, so ListAdapter's diff sees no
        // new list and notifyDataSetChanged is what rebinds the rows.
        submitList(items)
        notifyDataSetChanged()
    }


    interface ShopListItemClickListener {
        fun onClick(shopId: String)
    }
}

/**
 * The event title header plus the regular section header.
 */
private const val NUMBER_OF_EVENT_HEADER = 2
