/*
 * Renders the rows of a shop list in a RecyclerView. Header rows show a title, and shop rows show
 * fields read from a loosely typed map. Each bind first checks that the item is the matching
 * ShopListItem subtype and otherwise leaves the row untouched. A shop holder builds its machine
 * icon views once, when it is constructed, and every later bind only toggles their visibility, so
 * the holder can be recycled across shops.
 */
package com.jalrenix.v3.shop.list

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.jalrenix.v3.R
import com.jalrenix.v3.databinding.ShopListHeaderItemBinding
import com.jalrenix.v3.databinding.ShopSearchItemNewBinding
import com.jalrenix.v3.util.dao.MachineItem
import com.jalrenix.v3.util.ui.UIUtil
import com.jalrenix.v3.util.view.InfoWindowMachineListView

sealed class ViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(item: ShopListItem)

    // --- 헤더 ---
    class HeaderViewHolder(
        private val binding: ShopListHeaderItemBinding
    ) : ViewHolder(binding) {
        // Any item other than EventHeader is ignored, so a recycled header keeps its previous
        // title.
        override fun bind(item: ShopListItem) {
            if (item is ShopListItem.EventHeader) {
                binding.txtHeaderTitle.text = item.title
            }
        }
    }

    // --- 가게 항목 ---
    class ShopItemViewHolder(
        private val binding: ShopSearchItemNewBinding,
        private val machineList: List<MachineItem>,
        private val listener: ShopListAdapter.ShopListItemClickListener
    ) : ViewHolder(binding) {

        // (1) machineIconList 정의
        private val machineIconList: List<ImageView> =
            InfoWindowMachineListView.createMachineListView(
                binding.root.context,
                machineList,
                binding.layoutMachine,                  // LinearLayout
                binding.layoutMachine.layoutParams.height
            )

        override fun bind(item: ShopListItem) {
            // (2) ShopInfo 타입 확인
            if (item !is ShopListItem.ShopInfo) return
            val shopItem = item.data
            // 필요한 필드만 꺼내 쓴다.
            val shopName = shopItem["name"]?.toString() ?: ""
            val imageUrl = shopItem["image_url"]?.toString() ?: ""
            val address = shopItem["address"]?.toString() ?: ""
            val distance = shopItem["distance"]?.toString() ?: ""
            // shop_id is read only when it is a Double: 123.0 becomes 123 and then "123". Any
            // other type or a missing key gives an empty id, which is still passed to the click
            // listener.
            val shopId = (shopItem["shop_id"] as? Double)?.toInt()?.toString() ?: ""
            val badge = shopItem["badge_info"] as? Map<String, Any> ?: emptyMap()

            binding.tvShopName.text = shopName
            binding.tvShopAdress.text = address
            binding.tvDistansce.text = distance

            // An empty or missing badge map hides the badge. Otherwise its colors are stored
            // without a leading '#', which is added before parsing, so "FF0000" becomes "#FF0000".
            if (badge.isNotEmpty()) {
                binding.tvBadge.visibility = View.VISIBLE
                binding.tvBadge.text = badge["text"]?.toString() ?: ""
                binding.tvBadge.setTextColor(Color.parseColor("#" + (badge["text_color"]?.toString() ?: "")))
                binding.tvBadge.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#" + (badge["background_color"]?.toString() ?: "")))
            } else {
                binding.tvBadge.visibility = View.GONE
            }

            // 이미지 로드
            val radius = UIUtil.DpToPixel(binding.root.context, 4f)
            // Glide loads the image asynchronously and shows the fallback drawable if the load
            // fails; the bitmap is cropped to fill the view and given corners of 4 dp in pixels.
            Glide.with(binding.root)
                .asBitmap()
                .load(imageUrl)
                .error(R.drawable.basic_shop_no_image)
                .transform(CenterCrop(), RoundedCorners(radius))
                .into(binding.imvShopImage)

            // 기계 목록 표시
            machineList.forEachIndexed { index, machineItem ->
                if (machineIconList[index] != null) {
                    // A machine's icon is shown only when the shop map holds Boolean true under
                    // "<code>_ind". A missing key or any other value hides it, so icons from an
                    // earlier bind don't linger.
                    val isVisible = shopItem["${machineItem.code}_ind"] as? Boolean ?: false
                    machineIconList[index].visibility = if (isVisible) View.VISIBLE else View.GONE
                }
            }

            // 클릭 리스너
            binding.root.setOnClickListener {
                // The listener is replaced on every bind, so a recycled row reports the id of the
                // shop it currently shows.
                listener.onClick(shopId)
            }
        }
    }
}
