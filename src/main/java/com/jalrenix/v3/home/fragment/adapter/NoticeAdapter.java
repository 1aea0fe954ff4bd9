/*
 * Shows a list of home-screen notices, each as a single TextView with an icon and an arrow.
 * setList swaps the backing list and refreshes the view. getView picks the icon and message for
 * gift and friend notices. setNoticeText fills the count into the message and enlarges and colours
 * just the count digits.
 */
package com.jalrenix.v3.home.fragment.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalrenix.v3.R;
import com.jalrenix.v3.home.fragment.Fragment_Home;
import com.jalrenix.v3.home.fragment.bean.NoticeItem;
import com.jalrenix.v3.util.ui.UIUtil;

import java.util.List;

public class NoticeAdapter extends BaseAdapter  {
	static final String TAG = "NoticeAdapter";
	
	Activity mActivity;
	List<NoticeItem> list = null;
	
	public NoticeAdapter(Activity context ) {
		this.mActivity = context;
	}
	
	public void setList(List<NoticeItem> list) {
		this.list = list;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null list shows nothing.
		return (list == null)? 0 : list.size();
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
		View v = null;
		holder holder;
		// A new view is inflated only when none is recycled. The holder on its tag saves a
		// findViewById on reuse.
		if (convertView == null) {
			holder = new holder();
			
        	LayoutInflater inflater = LayoutInflater.from(mActivity);
	        v = inflater.inflate(R.layout.home_notice_item, parent,false);
	        holder.txt_notice = (TextView)v.findViewById(R.id.txt_notice);
	        v.setTag(holder);
		}else {
			v = convertView;
            holder = (holder) v.getTag();
		}
		
		NoticeItem notice = (NoticeItem)list.get(position);
				
		// Only gift and friend notice types set the icons and text here.
		if (notice.type == Fragment_Home.NOTICE_TYPE_GIFT) {
			Drawable gift = ContextCompat.getDrawable(mActivity, R.drawable.home_notice_gift_icon);
			Drawable arrow = ContextCompat.getDrawable(mActivity, R.drawable.home_notice_arrow);
			holder.txt_notice.setCompoundDrawablesWithIntrinsicBounds(gift, null, arrow, null);
			setNoticeText(holder.txt_notice, Integer.toString(notice.count), mActivity.getResources().getString(R.string.home_notice_item_gift));
		}
		
		if (notice.type == Fragment_Home.NOTICE_TYPE_FRIEND) {
			Drawable friend = ContextCompat.getDrawable(mActivity, R.drawable.home_notice_friend_icon);
			Drawable arrow = ContextCompat.getDrawable(mActivity, R.drawable.home_notice_arrow);
			holder.txt_notice.setCompoundDrawablesWithIntrinsicBounds(friend, null, arrow, null);
			setNoticeText(holder.txt_notice, Integer.toString(notice.count), mActivity.getResources().getString(R.string.maintop_request_friend));
		}
        
        return v;
    }
	
	/**
	 * Formats the message with the count and styles only the inserted count. For example, if the
	 * message is "%s new gifts" and the count is "12", the text is "12 new gifts", start = 0 and
	 * tlen = 2, so characters 0–2 become 20dp and the highlight colour.
	 */
	private void setNoticeText(TextView tv, String countStr, String str) {
		SpannableString ss = null;
		AbsoluteSizeSpan tss = null;
		// The first '%' marks where String.format inserts the count. This holds only when the
		// count placeholder is the first '%' in the resource string.
		int start = str.indexOf("%");
		int tlen = countStr.length();
		String text = String.format(str, countStr);
		 
		// The text is set only when the count string is non-empty.
		if (tlen > 0) {
			ss = new SpannableString(text);
			tss = new AbsoluteSizeSpan(UIUtil.DpToPixel(mActivity, 20.0f));
			
			ss.setSpan(tss, start, start+tlen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			ForegroundColorSpan foregroundColor = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.home_notice_highlight_text));
			ss.setSpan(foregroundColor, start, start+tlen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv.setText(ss);
			
		} 
	}
	
	public class holder {
		TextView txt_notice;
	}
	
}
