/*
 * Supplies an expandable list with shop groups (name and player count) and, under each group,
 * child rows taken from a parallel list of lists, where child list i belongs to group i. Callers
 * can replace or insert into the two lists, and each mutator asks the list to redraw. Group rows
 * reuse a view holder through the view tag. Child rows are inflated on every call, with the layout
 * chosen by s_seq and is_more. For player rows, the friend icon depends on whether the player's
 * c_seq matches one of Main_Activity.items.
 */
package com.jalrenix.v3.playnavi.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;
import com.jalrenix.v3.playnavi.bean.PlayNaviItemChild;
import com.jalrenix.v3.playnavi.bean.PlayNaviItemGroup;
import com.jalrenix.v3.util.media.UniversalImageLoader;
import com.jalrenix.v3.util.net.api.bean.UserInfo;
import com.jalrenix.v3.util.ui.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class Fragment_PlayNavi_Shop_Adapter extends BaseExpandableListAdapter {
    final static String TAG = "Fragment_PlayNavi_Shop_Adapter";
    /**
     * Index i here must line up with index i of mChildList, because getChildrenCount, getChild and
     * getChildView index mChildList by group position.
     */
    public  List<PlayNaviItemGroup> mGroupList = new ArrayList<>();
    public List<List<PlayNaviItemChild>> mChildList = new ArrayList<>();

    //holder
    public class GroupViewHolder {
        TextView tv_shop_name;
        TextView tv_number_view;
    }

    //holder
    public class ChildViewHolder{
        TextView txt_shop_name;

        TextView txt_player_name;
        TextView txt_ago;
        TextView txt_status;
        TextView txt_more_player;
        ImageView img_friend;

        ImageView img_profile;
    }

    /**
     * Set only by the four-argument constructor; the one-argument constructor leaves it null, and
     * getChildView passes it to UserInfo.getCSeq.
     */
    Activity                mActivity;
    Context                 mContext;


    /**
     * Keeps the caller's list objects by reference, so changes the caller makes to them show after
     * the next notifyDataSetChanged.
     */
    public Fragment_PlayNavi_Shop_Adapter(Activity activity, Context context, List<PlayNaviItemGroup> itemList, List<List<PlayNaviItemChild>> childList){
        mActivity = activity;
        mContext = context;
        mGroupList = itemList;
        mChildList = childList;
    }

    /**
     * Leaves both lists as the empty ArrayLists from their initializers; data must arrive through
     * the set and add methods before any row can be built.
     */
    public Fragment_PlayNavi_Shop_Adapter(Context context){
        mContext = context;
    }


    /**
     * index must be from 0 to the current size, or List.add throws IndexOutOfBoundsException.
     * Inserting a group without a child list at the same index shifts every later group onto the
     * wrong children.
     */
    public void addGroupItem(int index, final PlayNaviItemGroup item){
        mGroupList.add(index, item);
        notifyDataSetChanged();
    }

    /**
     * A null list is allowed here: getGroupCount then reports zero groups.
     */
    public void setGroupList(final List<PlayNaviItemGroup> item){
        mGroupList = item;
        notifyDataSetChanged();
    }

    public void addChildList(int index, final List<PlayNaviItemChild> item){
        mChildList.add(index, item);
        notifyDataSetChanged();
    }

    public void setChildList(final List<List<PlayNaviItemChild>> item){
        mChildList = item;
        notifyDataSetChanged();
    }


    @Override
    public int getGroupCount() {
        return  mGroupList == null ? 0 :  mGroupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Yields 0 for a null or empty entry and the size otherwise. For example, an entry of
        // three children gives 3 and an empty entry gives 0. mChildList must hold an entry for
        // each group position, or get throws.
        return (mChildList.get(groupPosition) != null && mChildList.get(groupPosition).size() > 0) ?
                (mChildList.get(groupPosition) == null ? 0 : mChildList.get(groupPosition).size()) : 0;
    }

    @Override
    public PlayNaviItemGroup getGroup(int groupPosition) {
        return  mGroupList.get(groupPosition);
    }

    @Override
    public PlayNaviItemChild getChild(int groupPosition, int childPosition) {
        return mChildList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions; hasStableIds returns false, so the list does not rely on them
        // surviving data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        PlayNaviItemGroup groupItem = mGroupList.get(groupPosition);

        Fragment_PlayNavi_Shop_Adapter.GroupViewHolder holder;

        // The first use inflates the row and stores the holder in its tag, and recycled rows get
        // their text views back from the tag without findViewById.
        if(convertView == null) {
            holder = new Fragment_PlayNavi_Shop_Adapter.GroupViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.playnavi_list_category, parent, false);
            holder.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
            holder.tv_number_view = (TextView) convertView.findViewById(R.id.tv_number_view);
            convertView.setTag(holder);
        }else
        {
            holder = (Fragment_PlayNavi_Shop_Adapter.GroupViewHolder)convertView.getTag();
        }

        // String concatenation turns a null shop_name into the text "null" and the int count into
        // digits, so a player_cnt of 12 shows "12".
        holder.tv_shop_name.setText("" + groupItem.shop_name);
        holder.tv_number_view.setText(""+groupItem.player_cnt);

        if(isExpanded){
            ContextCompat.getDrawable(mContext, R.drawable.playnavi_category_arrow_up);
        }else{
            ContextCompat.getDrawable(mContext, R.drawable.playnavi_category_arrow_down);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {


        Fragment_PlayNavi_Shop_Adapter.ChildViewHolder childViewHolder = new Fragment_PlayNavi_Shop_Adapter.ChildViewHolder();

        PlayNaviItemChild childItem = mChildList.get(groupPosition).get(childPosition);
        // Three layouts: s_seq above 0 gives a shop row; otherwise is_more gives the "more" row,
        // which binds no data; otherwise a full player row is built.
        if(childItem.s_seq > 0) {
            convertView       = LayoutInflater.from(mContext).inflate(R.layout.playnavi_list_item, parent, false);
            childViewHolder.txt_shop_name = (TextView) convertView.findViewById(R.id.txt_shop_name);
            childViewHolder.txt_shop_name.setText(childItem.name);

            convertView = new View(mContext);
        } else {

            if(childItem.is_more){
                convertView       = LayoutInflater.from(mContext).inflate(R.layout.playnavi_list_player_more_item, parent, false);
            }else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.playnavi_list_player_shop_item, parent, false);

                childViewHolder.img_profile = (ImageView) convertView.findViewById(R.id.user_profile);
                childViewHolder.img_friend = (ImageView) convertView.findViewById(R.id.imv_add_friend);
                childViewHolder.txt_player_name = (TextView) convertView.findViewById(R.id.txt_player_name);
                childViewHolder.txt_ago = (TextView) convertView.findViewById(R.id.txt_ago);

                UniversalImageLoader.getInstance(mContext);
                // Shows ic_profile_no_image as the placeholder for the profile image loaded from
                // image_url.
                UniversalImageLoader.displayImage(childItem.image_url, childViewHolder.img_profile, R.drawable.ic_profile_no_image, 1);
                childViewHolder.txt_player_name.setText(childItem.name);
                // The icon starts hidden and becomes visible only in the two branches below; a
                // player who is neither a buddy nor recruiting keeps it hidden.
                childViewHolder.img_friend.setVisibility(View.GONE);

                UserInfo.getCSeq(mActivity);
                String cSeq = Integer.toString(childItem.c_seq);
                // true when the player is not one of the user's own cards
                boolean isOtherPlayer = true;

                // Compares as text against the c_seq of every entry in Main_Activity.items; the
                // loop does not stop early, and any match clears the flag.
                for (int i = 0; i < Main_Activity.items.size(); i++) {
                    if (cSeq.equals(Main_Activity.items.get(i).c_seq)) {
                        isOtherPlayer = false;
                    }
                }

                if (isOtherPlayer) {
                    // Buddy status wins over recruiting. A recruiting player with nationcode "JP"
                    // keeps the icon hidden, and a recruiting player with any other code gets the
                    // add-friend icon.
                    if (childItem.isbuddy > 0) {
                        childViewHolder.img_friend.setImageResource(R.drawable.wur_friend);
                        childViewHolder.img_friend.setVisibility(View.VISIBLE);
                    } else if (childItem.recruit_yn != null && "Y".equals(childItem.recruit_yn)) {
                        if ("JP".equals(childItem.nationcode)) {
                            childViewHolder.img_friend.setVisibility(View.GONE);
                        }else {
                            childViewHolder.img_friend.setImageResource(R.drawable.wur_friend_add);
                            childViewHolder.img_friend.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // The elapsed value ago is formatted into display text by UIUtil.getDayHourMinute.
                childViewHolder.txt_ago.setText(UIUtil.getDayHourMinute(mContext, childItem.ago));
            }
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child, including the "more" row, is selectable, so clicks on any child reach the
        // list's click listener.
        return true;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    @Override
    public int getGroupType(int groupPosition) {
        return super.getGroupType(groupPosition);
    }

    @Override
    public int getGroupTypeCount() {
        // The base default of one group type means recycled group views are all assumed to use the
        // category layout.
        return super.getGroupTypeCount();
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return super.getChildType(groupPosition, childPosition);
    }

    @Override
    public int getChildTypeCount() {
        return super.getChildTypeCount();
    }

}
