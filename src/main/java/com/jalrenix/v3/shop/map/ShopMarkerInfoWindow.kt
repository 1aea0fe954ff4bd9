/*
 * Supplies the custom window shown for a Google Map marker. Each request inflates a fresh layout
 * and fills it from the map entry registered for that marker: name, address, shop image and one
 * icon per machine flagged for the shop. Images arrive through Glide asynchronously, and every
 * load is given a MarkerCallback for the same marker.
 */
package com.jalrenix.v3.shop.map

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.jalrenix.v3.R
import com.jalrenix.v3.databinding.CustomMarkBinding
import com.jalrenix.v3.util.dao.DBHelper
import com.jalrenix.v3.util.ui.UIUtil

class ShopMarkerInfoWindow(private val activity: Activity, private val markerInfoMap : HashMap<Marker, Map<String, Any>>) :
    GoogleMap.InfoWindowAdapter {


    private fun bind(marker: Marker): View {
        val binding = CustomMarkBinding.inflate(activity.layoutInflater)
        // A marker with no entry yields an empty map, so the window still opens with blank text
        // and the fallback image.
        val info = markerInfoMap.getOrElse(marker) { hashMapOf<String, Any>() }

        // 가게 이름
        binding.txtTitle.text = info["name"]?.toString() ?: ""
        // 가게 주소
        binding.txtAddress.text = info["address"]?.toString() ?: ""
        // 가게 이미지
        Glide.with(activity)
            .asBitmap()
            .load(info["image_url"]?.toString() ?: "")
            .placeholder(R.drawable.shop_no_image)
            .error(R.drawable.shop_no_image)
            .listener(MarkerCallback(marker))
            .into(binding.imgShop)


        setMachineIcons(binding, info, marker)


        return binding.root
    }

    private fun setMachineIcons(binding: CustomMarkBinding, info: Map<String, Any>, marker: Marker) {
        // The machine list is read from DBHelper on every window request, and icons are added in
        // that list's order.
        val machineList = DBHelper(activity).machineList
        for ( mInfo in machineList) {
            // Only a Boolean true matches, so a missing key or the string "true" adds no icon.
            if(info[mInfo.code+"_ind"] == true) {
                val imageView = ImageView(activity)
                imageView.scaleType = ImageView.ScaleType.FIT_START
                val width = UIUtil.DpToPixel(activity, 30.0f)
                val height = UIUtil.DpToPixel(activity, 30.0f)

                // Each icon is a 30 dp square with a 3 dp gap on its right, converted to pixels
                // for the current display.
                val params = LinearLayout.LayoutParams(width,height)
                // 마진 설정
                params.setMargins(0, 0, UIUtil.DpToPixel(activity,3f), 0)
                binding.layoutMachine.addView(imageView, params)
                Glide.with(activity)
                    .asBitmap()
                    .load(mInfo.icon)
                    .placeholder(R.drawable.ic_no_image)
                    .listener(MarkerCallback(marker))
                    .into(imageView)
            }

        }
    }

    /**
     * Google Maps uses this view as the whole window, frame included. It calls getInfoContents
     * only when this method returns null, and here it never does.
     */
    override fun getInfoWindow(marker: Marker): View {
        // InfoWindow 자체를 대체하는 경우

        return bind(marker)

    }

    override fun getInfoContents(marker: Marker): View {
        return bind(marker)

    }
}
