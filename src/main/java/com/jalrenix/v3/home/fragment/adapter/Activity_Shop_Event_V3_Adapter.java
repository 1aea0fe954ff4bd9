/*
 * Feeds shop events into rows that show a banner image, an event-type icon, a title, a date
 * period, an award, a shop name and a distance. The constructor builds a pool of banner drawable
 * ids by name through reflection. setList replaces the events and reshuffles that pool, and
 * getView picks each row's banner by its position modulo the pool size. Rows reuse their views
 * through the holder kept in the view tag.
 */
package com.jalrenix.v3.home.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrenix.v3.R;
import com.jalrenix.v3.home.fragment.bean.ShopEvent;
import com.jalrenix.v3.util.ui.StringUtil;
import com.jalrenix.v3.util.ui.UIUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Activity_Shop_Event_V3_Adapter extends BaseAdapter{
	static final String TAG = "Activity_Shop_Event_V3_Adapter";
	Context mContext;
	List<ShopEvent> list = new ArrayList<ShopEvent>();
	List<Integer> listBanner = new ArrayList<Integer>();
	public Activity_Shop_Event_V3_Adapter(Context context){
		mContext = context;
		// Builds the names se_list_banner01 through se_list_banner16. If any name is missing from
		// R.drawable, getId throws and construction fails.
		for(int i=0; i<16; i++){
			int	imgId = getId(String.format("se_list_banner%02d", i+1), R.drawable.class);
			listBanner.add(imgId);
		}
	}
	// Looks up a resource id by field name via reflection
	public static int getId(String resourceName, Class<?> c) {
		try {
			Field idField = c.getDeclaredField(resourceName);
			// For the static fields of R.drawable, the object argument to getInt is ignored. Any
			// lookup or access failure is wrapped in an unchecked exception that names the
			// resource and the class.
			return idField.getInt(idField);
		} catch (Exception e) {
			throw new RuntimeException("No resource ID found for: " + resourceName + " / " + c, e);
		}
	}
	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public ShopEvent getItem(int position) {
		return list.get(position);
	}

	public void setList(List<ShopEvent> list){
		this.list = list;
		notifyDataSetChanged();
		// Each setList call reorders the banner pool, so a position may show a different banner
		// after the data is replaced. setAdd leaves the order as it is.
		Collections.shuffle(listBanner);
	}
	
	public void setAdd(List<ShopEvent> list){
		if(this.list!=null){
			for(int i=0; i < list.size(); i++){
				this.list.add(list.get(i));
			}
		}
		notifyDataSetChanged();
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder mHolder;
		if(convertView == null){
			mHolder = new holder();
			LayoutInflater inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(R.layout.activity_shop_event_v3_listitem, parent, false);
			mHolder.img_shop_event = (ImageView) convertView.findViewById(R.id.img_shop_event);
			mHolder.img_event_type = (ImageView) convertView.findViewById(R.id.img_event_type);
			mHolder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
			mHolder.txt_info_period = (TextView) convertView.findViewById(R.id.txt_info_period);
			mHolder.txt_info_award = (TextView) convertView.findViewById(R.id.txt_info_award);
			mHolder.txt_info_position = (TextView) convertView.findViewById(R.id.txt_info_shop_name);
			mHolder.txt_info_distance = (TextView) convertView.findViewById(R.id.txt_info_distance);
			convertView.setTag(mHolder);
		}else{
			mHolder = (holder) convertView.getTag();
		}
		ShopEvent mShopEvent = list.get(position);
		// With 16 banners, position 17 takes pool index 1, so banners repeat every 16 rows.
		mHolder.img_shop_event.setImageResource(listBanner.get(position % listBanner.size()));
		// event_type must not be null here, because switching on a null String throws. Any value
		// other than E or T clears the icon so that a recycled row does not keep an old one.
		switch(mShopEvent.event_type){
			case "E":
				mHolder.img_event_type.setImageResource(R.drawable.se_list_event);
				break;
			case "T":
				mHolder.img_event_type.setImageResource(R.drawable.se_list_tournament);
				break;
			default:
				mHolder.img_event_type.setImageDrawable(null);
				break;
		}
		mHolder.txt_title.setText(mShopEvent.event_title);
		
		String period = mShopEvent.start_date;
		// With no end date the period is the start date alone; with start A and end B the text is
		// A~B.
		if(mShopEvent.end_date!=null && mShopEvent.end_date.length()>0){
			period = period + "~" + mShopEvent.end_date;
		}
		mHolder.txt_info_period.setText(period);
		mHolder.txt_info_award.setText(mShopEvent.event_awarding);
		if(mShopEvent.event_awarding!=null && mShopEvent.event_awarding.length()>0){
			mHolder.txt_info_award.setVisibility(View.VISIBLE);
		}else{
			mHolder.txt_info_award.setVisibility(View.INVISIBLE);
		}
		
		mHolder.txt_info_position.setText(mShopEvent.shop_name);
		String distanceString =
				mShopEvent.distance
				+ " "
				+ parent.getContext().getString(R.string.distance_tail);
		// The range runs from character 0 to the distance length, so it covers only the distance
		// value and leaves out the space and the suffix. distance must be non-null here, since
		// length() is called on it.
		mHolder.txt_info_distance.setText(StringUtil.setTextSizeRange(distanceString, 0, mShopEvent.distance.length(), UIUtil.DpToPixel(parent.getContext(), 19.0F)));
		return convertView;
	}

	public class holder{
		ImageView img_shop_event;
		ImageView img_event_type;
		TextView txt_title;
		TextView txt_info_period;
		TextView txt_info_award;
		TextView txt_info_position;
		TextView txt_info_distance;
	}

}
