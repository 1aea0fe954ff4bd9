/*
 * Supplies the menu drawer's list rows, one per Card. setList swaps in a new list and refreshes;
 * getView inflates a row or reuses a recycled one through its ViewHolder tag. It highlights the
 * card whose c_seq matches the stored user's, loads the profile image and fills in the name and
 * class text. When the host is Main_Activity, the row at its mActivePosition is handed to its
 * mMenuDrawer as the active view, so those two fields must be ready before rows are drawn.
 */
package com.jalrenix.v3.activity.menudrawer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.LorvaBex.Card;
import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;
import com.jalrenix.v3.util.media.UniversalImageLoader;
import com.jalrenix.v3.util.net.api.bean.UserInfo;

import java.util.List;

public class MenuAdapter extends BaseAdapter
{
	/*******************************************************************************
	 * APP Variables
	 ******************************************************************************/
	final static String TAG = "MenuAdapter";

	/*******************************************************************************
	 * APP Variables
	 ******************************************************************************/
	Activity					mActivity;
	/**
	 * Assigned by reference in setList and null until then; getCount reports zero rows while it is
	 * null.
	 */
	private List<Card>		mItems;
	
	/*******************************************************************************
	 * APP View Variables
	 ******************************************************************************/
	
	public class ViewHolder
	{
		/**
		 * Child views looked up once per inflated row and then reused on recycled rows, so binding
		 * skips findViewById.
		 */
		RelativeLayout			layout_menudrawer;
		TextView				txt_name;
		ImageView				img_profile;
		TextView				tv_ranking_class;
	}

	//================================================================================
	//
	//                                public 함수
	//
	//================================================================================
	public MenuAdapter(Activity activity)
	{
		mActivity = activity;
	}
	
	//--------------------------------------------------------------------------------
	// Adapter Override Functions
	//--------------------------------------------------------------------------------
	// 전체 Item 개수
	@Override
	public int getCount()
	{
		return mItems == null ? 0 : mItems.size();
	}

	// 선택한 Item 
	@Override
	public Card getItem(int position)
	{
		// There is no null or range check; this relies on ListView asking only for positions below
		// getCount.
		return mItems.get(position);
	}

	// 선택한 Item ID
	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id, so ids change whenever setList reorders or replaces the
		// list.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	// 화면에 Row가 보여질 부분
	@Override
	public View getView(int position, View rowView, ViewGroup parent)
	{
		ViewHolder viewHolder = null;
		// A null rowView means ListView has no row to recycle, so one is inflated and its holder
		// is stored as the tag that the else branch reads back.
		if (rowView == null)
		{
			// Get new view & add controls for later use.
			viewHolder = new ViewHolder();
			
			LayoutInflater inflater = LayoutInflater.from(mActivity);
			rowView = inflater.inflate(R.layout.menu_drawer_row_item, null);
			viewHolder.layout_menudrawer = (RelativeLayout)rowView.findViewById( R.id.layout_menudrawer );
			viewHolder.txt_name = (TextView) rowView.findViewById(R.id.txt_name);
			viewHolder.img_profile = (ImageView) rowView.findViewById(R.id.img_profile);
			viewHolder.tv_ranking_class = (TextView) rowView.findViewById(R.id.tv_ranking_class);
			
			rowView.setTag(viewHolder);
		} else {
			// Reuse viewHolder object that stored earlier
			viewHolder = (ViewHolder) rowView.getTag();
		}
		Card item = getItem(position);

		// Each bind sets one of the two backgrounds, so a recycled row never keeps an earlier
		// row's highlight. Only the card whose c_seq equals the stored user c_seq gets the
		// selected colour.
		if(item.c_seq.equals(UserInfo.getCSeq(mActivity)))
		{
			viewHolder.layout_menudrawer.setBackgroundResource(R.color.main_card_menu_item_selected_bg);
		}
		else
		{
			viewHolder.layout_menudrawer.setBackgroundResource(R.color.main_card_menu_bg);
		}

		// The returned instance is discarded; the call is made before the static displayImage,
		// with the default profile icon as fallback.
		UniversalImageLoader.getInstance(mActivity);
		UniversalImageLoader.displayImage(item.image_url, viewHolder.img_profile, R.drawable.icon_profile_default, 3);

		viewHolder.tv_ranking_class.setText(item.class_name);
		viewHolder.txt_name.setText(item.name);
		
		// Save item position in the "mdActiveViewPosition" property of the view.
		rowView.setTag(R.id.mdActiveViewPosition, position);
		
		// getLocalClassName returns the class name relative to the app package, so this matches
		// only Main_Activity; the casts below depend on this check.
		if (mActivity.getLocalClassName().equalsIgnoreCase( "activity.Main_Activity") )
		{
			// Handle active view
			if (position == ((Main_Activity) mActivity).mActivePosition)
			{
				((Main_Activity) mActivity).mMenuDrawer.setActiveView(rowView, position);
			}
		}

		return rowView;
	}
	
	/**
	 * The list is not copied, so later changes to it show only after notifyDataSetChanged is
	 * called again.
	 */
	public void setList(List<Card> items) {
		mItems = items;
		this.notifyDataSetChanged();
	}
	
	//--------------------------------------------------------------------------------
	// Adapter Override Functions
	//--------------------------------------------------------------------------------
	@Override
	public boolean areAllItemsEnabled()
	{
		// Returning false makes ListView ask isEnabled for each position instead of treating every
		// row as enabled.
		return false;
	}
}
