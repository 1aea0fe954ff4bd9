package com.jalrenix.v3.shop.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrenix.v3.R;
import com.jalrenix.v3.util.dao.MachineItem;
import com.jalrenix.v3.util.media.UniversalImageLoader;

import java.util.List;

/**
 * Feeds the machine rows to the ListView from the list reference given to setList. Each row shows
 * the machine's icon through UniversalImageLoader, its display name, an optional summary and a
 * checkbox drawn from its selected value. Rows are recycled through a view holder kept in the
 * row's tag. The mutator methods change selected on those same items and then call
 * notifyDataSetChanged.
 */
public class Activity_Shop_Machine_Conditions_Adapter extends BaseAdapter {

    static final String TAG = "Activity_Shop_Machine_Conditions_Adapter";
    List<MachineItem> list;

    @Override
    public int getCount() {
        // Before setList is called the count is 0, so the ListView shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MachineItem machine = list.get(position);
        holder viewHolder;

        if (convertView == null) {
            viewHolder = new holder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_shop_machine_conditions_item, null);
            viewHolder.img_item = (ImageView) convertView.findViewById(R.id.img_item);
            viewHolder.txt_item = (TextView) convertView.findViewById(R.id.txt_item);
            viewHolder.txt_item_summary = (TextView) convertView.findViewById(R.id.txt_item_summary);
            viewHolder.chk_item = (CheckBox) convertView.findViewById(R.id.chk_item);

            // The holder is stored in the tag so recycled rows can skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (holder) convertView.getTag();
        }
        UniversalImageLoader.getInstance(parent.getContext());
        UniversalImageLoader.displayImage(machine.icon, viewHolder.img_item, -1, 0, 0);
        viewHolder.txt_item.setText(machine.display_name);
        // A null or empty description hides the summary with GONE, so a recycled row never shows
        // the previous machine's text.
        if (machine.display_desc != null && machine.display_desc.length() > 0) {
            viewHolder.txt_item_summary.setVisibility(View.VISIBLE);
            viewHolder.txt_item_summary.setText(machine.display_desc);
        } else {
            viewHolder.txt_item_summary.setVisibility(View.GONE);
        }
        viewHolder.chk_item.setChecked(machine.selected > 0);
        // The checkbox is not clickable, so taps go to the ListView's item click listener instead.
        viewHolder.chk_item.setClickable(false);
        viewHolder.chk_item.setFocusable(false);
        return convertView;
    }

    public class holder {
        ImageView img_item;
        TextView txt_item;
        TextView txt_item_summary;
        CheckBox chk_item;
    }

    public void setList(List<MachineItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setAdd(List<MachineItem> list) {
        // With no list set, the new items are dropped, but a redraw is still requested.
        if (this.list != null) {
            for (int i = 0; i < list.size(); i++) {
                this.list.add(list.get(i));
            }
        }
        notifyDataSetChanged();
    }

    public void setChecked(int index, int value) {
        // The index is a ListView position and is used without a bounds check.
        list.get(index).selected = value;
        notifyDataSetChanged();
    }

    public void setAllCheck(int value) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).selected = value;
        }
        notifyDataSetChanged();
    }
}
