/*
 * Binds service menu entries to rows, each showing an image loaded by path, a name and an optional
 * flag image. The owner passes entries through setList. getView reads them by position, reuses row
 * views through the holder in the view tag, and uses UniversalImageLoader for both images. Entries
 * marked for animation blink their image. The flag comes from a label image path or, if there is
 * none, from the new, hot and event markers.
 */
package com.jalrenix.v3.home.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalrenix.v3.R;
import com.jalrenix.v3.home.fragment.bean.MyServiceList;
import com.jalrenix.v3.util.media.UniversalImageLoader;

import java.util.List;

public class MyServiceAdapter extends BaseAdapter {
	static final String TAG = "MyServiceAdapter";
	Context mContext;
	List<MyServiceList> list = null;
	
	public MyServiceAdapter(Context context){
		mContext = context;
	}

	public void setList(List<MyServiceList> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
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
			convertView = inflater.inflate(R.layout.home_my_service_item, parent, false);
			mHolder.img_item = (ImageView) convertView.findViewById(R.id.img_item);
			mHolder.img_flag = (ImageView) convertView.findViewById(R.id.img_flag);
			mHolder.txt_item = (TextView) convertView.findViewById(R.id.txt_item);

			convertView.setTag(mHolder);
		}else{
			mHolder = (holder) convertView.getTag();
		}
		UniversalImageLoader.getInstance(mContext);
		UniversalImageLoader.displayImage(list.get(position).filepath, mHolder.img_item, R.drawable.ic_no_image, 0, -1);
		// When is_animation is Y in any case, the image fades from transparent to opaque over 500
		// ms and then back, repeating without end. Other rows clear the animation so that a
		// recycled view stops blinking.
		if("Y".equalsIgnoreCase(list.get(position).is_animation)){
			AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
			alphaAnimation.setDuration(500);
			alphaAnimation.setRepeatMode(Animation.REVERSE);
			alphaAnimation.setRepeatCount(Animation.INFINITE);
			mHolder.img_item.startAnimation(alphaAnimation);
		}else{
			mHolder.img_item.clearAnimation();
		}
		mHolder.txt_item.setText(list.get(position).contents_name);
		// A label image path takes precedence when it is non-empty and is not the text nodata in
		// any case. Otherwise the first of is_new, is_hot and is_event set to Y picks the built-in
		// label, so an entry with both is_new and is_hot shows only the new label.
		if(list.get(position).lbfilepath!=null && list.get(position).lbfilepath.length()>0 && !"nodata".equalsIgnoreCase(list.get(position).lbfilepath)){
			mHolder.img_flag.setVisibility(View.VISIBLE);
			UniversalImageLoader.displayImage(list.get(position).lbfilepath, mHolder.img_flag, -1, 0, -1);
		}else{
			if ("Y".equalsIgnoreCase(list.get(position).is_new)) {
				mHolder.img_flag.setVisibility(View.VISIBLE);
				mHolder.img_flag.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.myservice_menu_label_new));
			}else if ("Y".equalsIgnoreCase(list.get(position).is_hot)) {
				mHolder.img_flag.setVisibility(View.VISIBLE);
				mHolder.img_flag.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.myservice_menu_label_hot));
			}else if ("Y".equalsIgnoreCase(list.get(position).is_event)) {
				mHolder.img_flag.setVisibility(View.VISIBLE);
				mHolder.img_flag.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.myservice_menu_label_event));
			}else{
				// GONE removes the flag from the layout when no label applies, and it also hides a
				// flag left over from a recycled row.
				mHolder.img_flag.setVisibility(View.GONE);
			}
		}
		
		return convertView;
	}
	
	public class holder{
		ImageView img_item;
		ImageView img_flag;
		TextView txt_item;
	}
}
