/*
 * Backs a list of play records, showing each record's number, date and score in one row and
 * colouring the row by its mark. The owner supplies data through setList or appends it through
 * setAdd, and both request a redraw. getView then reads the shared list by position and reuses row
 * views through the holder stored in each view's tag. Until setList is called the list is null and
 * the adapter reports zero rows.
 */
package com.jalrenix.v3.home.fragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrenix.v3.R;
import com.jalrenix.v3.home.fragment.Activity_Home_PlayData_Chart;
import com.jalrenix.v3.home.fragment.bean.PlayData;

import java.util.List;

public class Activity_Home_PlayData_Chart_Adapter extends BaseAdapter {
	static final String TAG = "Activity_Home_PlayData_Chart_Adapter";
	Context mContext;
	List<PlayData> list;
	public Activity_Home_PlayData_Chart_Adapter(Context context){
		mContext = context;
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
			convertView = inflater.inflate(R.layout.activity_home_playdata_chart_item, parent, false);
			mHolder.txt_no = (TextView) convertView.findViewById(R.id.txt_no);
			mHolder.txt_date = (TextView) convertView.findViewById(R.id.txt_date);
			mHolder.txt_mark = (TextView) convertView.findViewById(R.id.txt_mark);
			mHolder.txt_score = (TextView) convertView.findViewById(R.id.txt_score);
			convertView.setTag(mHolder);
		}else{
			mHolder = (holder) convertView.getTag();
		}
		// Rows are recycled, so every branch below sets the mark text and both colours. The else
		// branch resets them to black so that a row that showed a top or low record does not keep
		// its red or blue.
		mHolder.txt_no.setText(list.get(position).no);
		mHolder.txt_date.setText(list.get(position).date);
		mHolder.txt_score.setText(list.get(position).score);

		if(list.get(position).mark == Activity_Home_PlayData_Chart.MARK_TOP){
			Log.i("CHART", "position=" + position);
			mHolder.txt_mark.setText(mContext.getString(R.string.home_chart_data_top));
			mHolder.txt_mark.setTextColor(mContext.getResources().getColor(R.color.home_playdata_chart_red));
			mHolder.txt_score.setTextColor(mContext.getResources().getColor(R.color.home_playdata_chart_red));
		}
		else if(list.get(position).mark == Activity_Home_PlayData_Chart.MARK_LOW){
			mHolder.txt_mark.setText(mContext.getString(R.string.home_chart_data_low));
			mHolder.txt_mark.setTextColor(mContext.getResources().getColor(R.color.home_playdata_chart_blue));
			mHolder.txt_score.setTextColor(mContext.getResources().getColor(R.color.home_playdata_chart_blue));
		}
		else{
			mHolder.txt_mark.setText("");
			mHolder.txt_mark.setTextColor(Color.BLACK);
			mHolder.txt_score.setTextColor(Color.BLACK);
		}
		return convertView;
	}

	public void setList(List<PlayData> list) {
		this.list = list;
		notifyDataSetChanged();
	}
	
	/**
	 * Appends in place to the list last passed to setList, so the caller's list object changes
	 * too. If setList was never called, the new items are not stored, though a redraw is still
	 * requested.
	 */
	public void setAdd(List<PlayData> list){
		if(this.list!=null){
			for(int i=0; i < list.size(); i++){
				this.list.add(list.get(i));
			}
		}
		notifyDataSetChanged();
	}
	public class holder{
		TextView txt_no;
		TextView txt_date;
		TextView txt_score;
		TextView txt_mark;
	}
}
