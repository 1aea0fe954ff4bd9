/*
 * Lays out groups of services as a grid inside a ListView, packing each group's services four to a
 * row and optionally putting a header row before each group. getCount converts every group's
 * service count into a row count and caches it in sectionRowsCount. The position helpers
 * (isSectionHeader, whichSection, positionInSection, isEvenSection) then walk the groups in list
 * order against that cache. getView uses them to turn a flat list position into a group and a row,
 * and binds up to four service cells. Cell clicks are sent to OnGridItemClickListener with the
 * group name and the service's index within that group.
 */
package com.jalrenix.v3.home.fragment.adapter;

import android.content.Context;
import android.os.Build;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalrenix.v3.R;
import com.jalrenix.v3.home.fragment.bean.MyServiceGroup;
import com.jalrenix.v3.util.media.UniversalImageLoader;

import java.util.LinkedHashMap;
import java.util.List;

public class MyServiceGroupAdapter extends BaseAdapter implements OnClickListener {
	static final String TAG = "MyServiceAdapter";
	public static final int VIEW_TYPE_HEADER = 0;
	public static final int VIEW_TYPE_ROW = 1;
	
	public static final int MIN_SPACING = 10;
	
	private SparseBooleanArray idAnimations = new SparseBooleanArray();
	
	private int listItemRowWidth = -1;
	private int gridItemSize = -1;
	private int gridItemHeight = -1;
	private int listViewHeight = -1;
	private int iconSize = -1;
	private int dp10 = -1, dp7 = -1, dp6 = -1, dp1 = -1;
	
	/**
	 * Cells per row. Every row count, cell loop and service index in this class is derived from
	 * it.
	 */
	private int numberOfChildrenInRow = 4;	
	private int[] childrenSpacing = null;
	private int childSpacing = -1;
	
	private List<MyServiceGroup> list = null;
	/**
	 * Rows per group, keyed by group name and rebuilt by every getCount call. The position helpers
	 * read it, so they are only valid after getCount has run on the current list.
	 */
	private LinkedHashMap<String, Integer> sectionRowsCount = new LinkedHashMap<String, Integer>(); 
	
	private Context mContext = null;
	
	/**
	 * When true, each group gets a header row in front of its rows. getCount adds one position per
	 * group, and the helpers count one extra row per group.
	 */
	public boolean isHiddenHeader = false;
	
	private OnGridItemClickListener listener = null;
	
	
	public interface OnGridItemClickListener {
		public void onGridItemClicked(String sectionName, int positionInSection, View parentView);
	}
	
	public MyServiceGroupAdapter(Context c) {
		this.mContext = c;
	}
	
	/**
	 * Sizes for cells, icons and rows are worked out here. The one-argument constructor leaves
	 * them all at -1.
	 */
	public MyServiceGroupAdapter(Context c, int listItemRowWidth, int listViewHeight, int childSpacing) {
		this.mContext = c;
		this.listItemRowWidth = listItemRowWidth;
		this.childSpacing = childSpacing;
		this.listViewHeight = listViewHeight;
		
		// Width split evenly across the four cells. For example, a 1080 px row gives 270 px cells.
		this.gridItemSize = listItemRowWidth / numberOfChildrenInRow;

		dp10 = c.getResources().getDimensionPixelSize(R.dimen.space_10dp);		
		// dp7 is read from the space_8dp resource, not a 7dp one.
		dp7  = mContext.getResources().getDimensionPixelSize(R.dimen.space_8dp);
		dp1 = mContext.getResources().getDimensionPixelSize(R.dimen.space_1dp);
		
		// Square icon inset by dp7 on both sides. With 270 px cells and dp7 = 24, the icon is 222
		// px.
		iconSize = gridItemSize - (dp7 * 2);
		gridItemHeight = iconSize + dp10 + c.getResources().getDimensionPixelSize(R.dimen.space_25dp);
		// The listViewHeight argument is replaced here. Row height becomes cell height plus a 13dp
		// margin.
		this.listViewHeight =gridItemHeight + c.getResources().getDimensionPixelSize(R.dimen.space_13dp);			
	}
	
	/**
	 * Updates current list with new items
	 */
	public void setList(List<MyServiceGroup> list) {
		// Counts are not recomputed here. ListView calls getCount after notifyDataSetChanged,
		// which rebuilds sectionRowsCount.
		this.list = list;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null list gives zero rows, and no helper is reached.
		if (list == null) return 0;
		
		int itemCount = 0,
			sectionItemCount = 0;
		
		sectionRowsCount.clear();
		
		int listSize = list.size();
		// With headers on, start with one position per group.
		itemCount = (isHiddenHeader)? listSize : 0;
		for(MyServiceGroup sg : list) {
			sectionItemCount = sg.listService.size();
			// Rows are rounded up. For example, 9 services gives 9 / 4 = 2 with remainder 1, so 3
			// rows. An empty group gives 0 rows.
			sectionItemCount = sectionItemCount / numberOfChildrenInRow;
			
			if ((sg.listService.size() % numberOfChildrenInRow) != 0) {
				sectionItemCount = sectionItemCount + 1; 
			}
			
			// Groups that share a name share one entry, and the later group's count replaces the
			// earlier one.
			sectionRowsCount.put(sg.g_name, sectionItemCount);
			itemCount += sectionItemCount;
		}		
		
		return itemCount;
	}
	
	/**
	 * Forces the icon container to a square of iconSize, changing its existing layout params in
	 * place.
	 */
	private void changeLayout(holder holder) {
		holder.layout_item.getLayoutParams().width = iconSize;
		holder.layout_item.getLayoutParams().height = iconSize;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int customViewType = -1;
		
		boolean isSectionHeaderPosition = false;
		
		// Headers can only exist when the flag is on. Otherwise every position is a grid row.
		isSectionHeaderPosition = (isHiddenHeader) ? isSectionHeader(position) : false;
		
		customViewType = (isSectionHeaderPosition)? VIEW_TYPE_HEADER : VIEW_TYPE_ROW;
		
		/* =====================인플레이션 추가하는 영역 */
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			switch (customViewType) {
				case VIEW_TYPE_ROW :
					LinearLayout list_item_row = (LinearLayout) inflater.inflate(R.layout.service_list_row, null);
					
					// On API 21 and above the row gets a fixed listViewHeight. Below that, the
					// inflated layout's own sizing applies.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, listViewHeight);
						list_item_row.setLayoutParams(lp);
					}					
					
					LinearLayout row_item = (LinearLayout) list_item_row.findViewById(R.id.row_item);
					LinearLayout.LayoutParams lparam = null;	
					// Four cells are added only when a row is first inflated. Later binds reuse
					// the same children by index.
					for(int i=0; i < numberOfChildrenInRow; i++) {		
						View layout = inflater.inflate(R.layout.home_my_service_item, null);
						lparam = new LinearLayout.LayoutParams(gridItemSize, gridItemHeight);
						row_item.addView(layout, lparam);						
					}
					
					convertView = list_item_row;
					
					break;
				case VIEW_TYPE_HEADER :
					convertView = inflater.inflate(R.layout.service_section_header, null);
					break;
			}
		}	
		
		// Example with headers on and groups A (3 rows) and B (2 rows): position 0 is A's header,
		// 1–3 are A's rows, 4 is B's header, and 5–6 are B's rows.
		String sectionName = whichSection(position);
		
		switch (customViewType) {
		case VIEW_TYPE_ROW :
			LinearLayout list_item_row = (LinearLayout) convertView;
			LinearLayout row_item = (LinearLayout) list_item_row.findViewById(R.id.row_item);
			 
			isLastRowInSection(position);
			int positionInSection = positionInSection(position);
			
			// The divider shows on the first row of each group except the very top position. This
			// separates consecutive groups.
			list_item_row.findViewById(R.id.row_item_divider).setVisibility(
					(positionInSection == 0 && position != 0)? View.VISIBLE : View.INVISIBLE);
					
			if (isEvenSection(position)) {
				convertView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
			} else {
				convertView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
			} 
			
			// The group is found from the name object whichSection returned. That object is the
			// same g_name string held by a group in the list.
			MyServiceGroup section = getServiceGroup(sectionName);
			int section_listSize = section.listService.size();
			// Index of the first service in this row. For example, row 2 of a group starts at
			// service 8.
			int startPosition = numberOfChildrenInRow * positionInSection; 
			
			View v = null;
			
			// startPosition is incremented for every cell, so cell i shows service startPosition +
			// i.
			for(int i=0; i < numberOfChildrenInRow; i++) {
				
				v = row_item.getChildAt(i);
				if( v != null ) {
					v.setVisibility(View.VISIBLE);
				}
				// Cells past the end of the group's services are hidden below. For example, 9
				// services leave cells 1–3 of row 3 empty.
				if (section_listSize > startPosition) {
					// A fresh holder is tagged on each bind. onClick therefore reads the group and
					// service index from the most recent bind.
					holder holder = new holder();
					holder.img_item = (ImageView) v.findViewById(R.id.img_item);
					holder.img_flag = (ImageView) v.findViewById(R.id.img_flag);
					holder.img_bl_flag = (ImageView) v.findViewById(R.id.img_bl_flag);
					holder.txt_item = (TextView) v.findViewById(R.id.txt_item);
					holder.layout_item = (RelativeLayout) v.findViewById(R.id.layout_item);
					
					holder.sectionName = sectionName;
					// Holds the service index within the group, not the row index, because
					// startPosition has already been advanced per cell.
					holder.positionInSection = startPosition;
					holder.parent = v;
					
					v.setOnClickListener(this);
					v.setTag(holder);
					
					// Any exception from the image loader is caught, so the label and badges are
					// still bound.
					try {
						UniversalImageLoader.getInstance(mContext);
						UniversalImageLoader.displayImage(section.listService.get(startPosition).filepath, holder.img_item, R.drawable.ic_no_image, 0, -1);
					}catch(Exception e) {
						System.out.println("메인에서 팅길떄가있어 임시로 try 문에 넣어줌");					
					}
					
					/* Setting Animated Opactity */
					if ("Y".equalsIgnoreCase(section.listService.get(startPosition).is_animation)) {
						// Pulses alpha from 0.1 to 1.0 over 1000 ms, reversing with no end. The
						// else branch clears it so a reused cell does not keep pulsing.
						Animation anim = new AlphaAnimation(0.1f, 1.0f);  
						anim.setDuration(1000);
						anim.setRepeatMode(Animation.REVERSE);
						anim.setRepeatCount(Animation.INFINITE);
				        holder.img_item.startAnimation(anim);
				    } else {
				        holder.img_item.clearAnimation();
				    }					
					
					holder.txt_item.setText(section.listService.get(startPosition).contents_name);
					
					// Badge priority: a non-empty lbfilepath other than "nodata" shows a remote
					// image, then "new", "hot" and "event" labels in that order. Only one badge is
					// visible.
					if (section.listService.get(startPosition).lbfilepath != null && 
							section.listService.get(startPosition).lbfilepath.length() > 0 && 
							"nodata".equalsIgnoreCase(section.listService.get(startPosition).lbfilepath) == false  ) {
						holder.img_bl_flag.setVisibility(View.VISIBLE);
						holder.img_flag.setVisibility(View.GONE);
						UniversalImageLoader.displayImage(section.listService.get(startPosition).lbfilepath, holder.img_bl_flag, -1, 0, -1);
					} else if ("Y".equalsIgnoreCase(section.listService.get(startPosition).is_new)) {
			        	holder.img_bl_flag.setVisibility(View.GONE);
						holder.img_flag.setVisibility(View.VISIBLE);
						holder.img_flag.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.myservice_menu_label_new));
			        } else if ("Y".equalsIgnoreCase(section.listService.get(startPosition).is_hot)) {
			        	holder.img_bl_flag.setVisibility(View.GONE);
			        	holder.img_flag.setVisibility(View.VISIBLE);
			        	holder.img_flag.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.myservice_menu_label_hot));
			        } else if ("Y".equalsIgnoreCase(section.listService.get(startPosition).is_event)) {
			        	holder.img_bl_flag.setVisibility(View.GONE);
						holder.img_flag.setVisibility(View.VISIBLE);
						holder.img_flag.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.myservice_menu_label_event));
			        }  else {
						holder.img_flag.setVisibility(View.GONE);
						holder.img_bl_flag.setVisibility(View.GONE);
					}
					
					changeLayout(holder);
				} else {
					// INVISIBLE keeps the empty cell's width, so filled cells stay in their
					// columns.
					v.setVisibility(View.INVISIBLE);
				}	
				startPosition++;
				
			}
			break;
			
		// Header views are bound only with the group name.
		case VIEW_TYPE_HEADER :
			((TextView) convertView).setText(sectionName);
			break;
		}
		
		return convertView;
	}

	/**
	 * Returns null when no group's name is the same object.
	 */
	private MyServiceGroup getServiceGroup(String groupName) {
		MyServiceGroup result = null;
		for (MyServiceGroup msg : list) {
			if (msg.g_name == groupName) {
				result = msg;
				break;
			}
		}
		return result;
	}
	
	private boolean isLastRowInSection(int position) {
		boolean isLast = false;

		int pos = position;
		
		for(MyServiceGroup sg : list) {
			int headerCount = (isHiddenHeader)? 1 : 0;
			int sectionRowsSize = sectionRowsCount.get(sg.g_name) + headerCount; 
			if (pos == sectionRowsSize-1) {
				isLast = true;
				break;
			}
			
			pos -= sectionRowsSize;
		}
		
		return isLast;
	}
	
	/**
	 * Subtracts each group's rows plus its header. The position is a header only when the
	 * remainder hits exactly 0 at the start of a group. For example, in the A/B case, 4 − 4 = 0
	 * marks B's header.
	 */
	private boolean isSectionHeader(int position) {
		boolean isSectionHeader = false;
		if (!isHiddenHeader)
			return false;
		
		int pos = position;
		for(MyServiceGroup sg : list) {
			int sectionRowsSize = sectionRowsCount.get(sg.g_name) + 1;
			if (pos == 0) {
				isSectionHeader = true;
				break;
			}
			
			pos -= sectionRowsSize;
		}
		return isSectionHeader;
	}
	
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * get [section] by which [position] of this list view is in
	 */
	private String whichSection(int position) {
		String sectionName = null;
		
		int pos = position;
		// Returns null when the position is past every group.
		for(MyServiceGroup sg : list) {
			int headerCount = (isHiddenHeader)? 1 : 0;
			int sectionRowsSize = sectionRowsCount.get(sg.g_name) + headerCount; 
			
			if (pos < sectionRowsSize) {
				sectionName = sg.g_name;
				break;
			}
			
			pos -= sectionRowsSize;
		}
		
		return sectionName;
	}
	
	/**
	 * get [position in section] by which [position] of this list view is in
	 */
	private int positionInSection(int position) {
		int returnPosition = -1;
		
		int pos = position;
		
		for (MyServiceGroup sg : list) {
			int midResult = 0;
			int headerCount = (isHiddenHeader)? 1 : 0;
			int sectionRowsSize = sectionRowsCount.get(sg.g_name) + headerCount; 
			
			if (pos < sectionRowsSize) {
				// With headers, the header takes the group's first position, so rows are shifted
				// down by one. In the A/B case, position 5 leaves 1 after A's 4 positions, giving
				// row 0 of B. Returns -1 if the position is past the end.
				midResult = (isHiddenHeader)? (pos - 1) : pos;
				returnPosition = midResult;
				break;
			}
			
			pos -= sectionRowsSize;
		}
		
		return returnPosition;
	}
	
	/**
	 * Flips once for each whole group skipped, so the first group counts as even and the groups
	 * alternate after it.
	 */
	private boolean isEvenSection(int position) {
		boolean isEven = true;
		
		int pos = position;
		for(MyServiceGroup sg : list) {
			int headerCount = (isHiddenHeader)? 1 : 0;
			int sectionRowsSize = sectionRowsCount.get(sg.g_name) + headerCount; 
			if (pos < sectionRowsSize) {
				break;
			}
			pos -= sectionRowsSize;
			isEven = !isEven;
		}
		
		return isEven;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public int getItemViewType(int position) {
		// This lets ListView hand getView only recycled views of the matching type, which matters
		// for the casts there.
		return (isSectionHeader(position))? VIEW_TYPE_HEADER : VIEW_TYPE_ROW; 
	}
	
	@Override
	public boolean isEnabled(int position) {
		// No list row is selectable as a whole. Clicks come only through each cell's own listener.
		return false;
	}
	
	/**
	 * -1 when the one-argument constructor was used.
	 */
	public int gapBetweenChildrenInRow() {
		return this.childSpacing;
	}
	
	public void setListener(OnGridItemClickListener i) {
		this.listener = i;
	}

	/**
	 * The tag is the holder set during the most recent bind of this cell.
	 */
	@Override
	public void onClick(View v) {
		holder holder = (holder) v.getTag();
		
		if (listener != null)
			listener.onGridItemClicked(holder.sectionName, holder.positionInSection, holder.parent);
	}

	/**
	 * Per-cell view references, plus the group name and service index reported on click.
	 */
	public class holder {
		ImageView img_item;
		ImageView img_flag;
		ImageView img_bl_flag;
		TextView txt_item;
		RelativeLayout layout_item;
		
		String sectionName;
		int positionInSection;
		View parent;
	}
}
