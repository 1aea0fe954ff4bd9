/*
 * Shows the shop category tags as a single-choice row. setList swaps in the backing list, and each
 * bound row shows a name, a selected state and an optional icon. A tap marks only that tag as
 * clicked, redraws every row and asks the owning ShopListFragment to search again with the tag's
 * id, the machine filter from DBHelper and offset 0. The clicked flag lives on the ShopTag objects
 * themselves, so getSelectedCategoryId and itemClickReset read and write the same state the rows
 * draw from.
 */
package com.jalrenix.v3.shop.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalrenix.v3.databinding.ShopSearchTagItemBinding;
import com.jalrenix.v3.domain.model.ShopTag;
import com.jalrenix.v3.util.dao.DBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 매장 카테고리 태그 목록: 하나만 선택되고, 누르면 그 카테고리로 매장을 다시 검색한다.
 */
public class TabpAdapter extends RecyclerView.Adapter<TabpAdapter.Holder> {

    private final ShopListFragment fragment;
    /**
     * Starts empty so getItemCount answers 0 before setList runs; setList keeps the caller's list
     * object itself, so it and this adapter share the same tags.
     */
    private List<ShopTag> list = new ArrayList<>();

    public TabpAdapter(ShopListFragment fragment) {
        this.fragment = fragment;
    }

    public void setList(List<ShopTag> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /** 첫 태그 ("All") 선택으로 되돌림 */
    public void itemClickReset() {
        // Marks index 0 and clears every other tag; on an empty list nothing ends up selected and
        // getSelectedCategoryId then answers "".
        for (int i = 0; i < list.size(); i++) list.get(i).setClicked(i == 0);
        notifyDataSetChanged();
    }

    /** 선택된 태그의 id, 없으면 "" */
    public String getSelectedCategoryId() {
        for (ShopTag tag : list) {
            if (tag.isClicked()) return tag.getId();
        }
        return "";
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ShopSearchTagItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final ShopTag tag = list.get(position);
        holder.binding.tvTagTitle.setText(tag.getName());
        holder.binding.getRoot().setSelected(tag.isClicked());
        if (tag.getImageUrl() == null || tag.getImageUrl().length() == 0) {
            holder.binding.imvIcon.setVisibility(View.GONE);
        } else {
            holder.binding.imvIcon.setVisibility(View.VISIBLE);
            Glide.with(holder.binding.imvIcon).load(tag.getImageUrl()).into(holder.binding.imvIcon);
        }
        holder.binding.getRoot().setOnClickListener(v -> {
            // Compares by reference, so only this exact object stays selected even if another tag
            // carries an equal id.
            for (ShopTag t : list) t.setClicked(t == tag);
            notifyDataSetChanged();
            // try-with-resources closes the helper as soon as the filter has been read and the
            // search has been started.
            try (DBHelper dbHelper = new DBHelper(v.getContext())) {
                fragment.searchShopList(tag.getId(), dbHelper.getMachineFilter(), 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ShopSearchTagItemBinding binding;

        Holder(ShopSearchTagItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
