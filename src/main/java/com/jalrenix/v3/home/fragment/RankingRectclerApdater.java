/*
 * Turns a list of ranking records into RecyclerView rows in one of two modes chosen by a page
 * number: versus records or rating records. The caller passes the data and the mode through
 * setData, which also records whether the list is empty. getItemCount and onBindViewHolder both
 * read that flag, so an empty or null list yields a single row that shows only the no-result text,
 * stretched to fill the list. Otherwise each row, inflated from one shared layout, gets a medal
 * image for ranks 1 to 3 or the rank text, the name, shop, score and class texts, and a flag
 * picked from the nation code.
 */
package com.jalrenix.v3.home.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrenix.v3.R;
import com.jalrenix.v3.home.fragment.bean.RatingItem;
import com.jalrenix.v3.home.fragment.bean.VersusItem;
import com.jalrenix.v3.util.net.api.bean.UserInfo;

import java.util.List;

/**
 * Holders are recycled across both modes and across the empty and filled states, so each bind sets
 * every visibility, layout param and image it relies on rather than trusting what the holder
 * showed before.
 */
public class RankingRectclerApdater extends RecyclerView.Adapter<RankingRectclerApdater.ViewHolder> {

    /**
     * Raw list holding either VersusItem or RatingItem objects. The type must match page, because
     * onBindViewHolder casts each element by that value alone and a mismatch throws
     * ClassCastException.
     */
    private List mData = null;
    /**
     * Starts at 1, so until setData is called, rows bind as RatingItem.
     */
    private  int page =1;
    /**
     * Set only by setData. While true, getItemCount reports one row and every bind draws the
     * placeholder instead of reading mData.
     */
    boolean is_null_data =false;

    /**
     * The constructor leaves is_null_data false, so the list given here must not be null, since
     * getItemCount calls size() on it. An empty list given here yields zero rows rather than the
     * placeholder row.
     */
    RankingRectclerApdater(List<RatingItem> list) {
        mData = list;
    }

    //目前頁面狀態，99999為對戰紀錄(VersusItem)，其餘為評分紀錄(RatingItem)
    public void setData(List list,int page){
        // Null and empty are treated alike: both switch to the single placeholder row, which also
        // keeps getItemCount from calling size() on a null list.
        if(list == null||list.size()==0){
            is_null_data =true;
        }
        else{
            is_null_data =false;
        }

        // The list is stored as given, so later changes the caller makes to it show up in the
        // count and in the next bind. Nothing here touches views; rows reflect the new list only
        // when RecyclerView binds them again.
        mData = list;
        // Stored even for an empty list, where binding ignores it.
        this.page = page;
    }
    /**
     * One layout serves both record kinds and the placeholder, so viewType is not consulted.
     */
    @Override
    public RankingRectclerApdater.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing parent with attachToRoot false gives the root layout params from the
        // RecyclerView while leaving the attaching to RecyclerView itself.
        View view = inflater.inflate(R.layout.ranking_recycler_item, parent, false);
        RankingRectclerApdater.ViewHolder viewHolder = new RankingRectclerApdater.ViewHolder(view);

        return viewHolder;
    }

    /**
     * Fills one row: the placeholder when is_null_data is set, otherwise the record at position in
     * mData, read as a VersusItem or a RatingItem depending on page.
     */
    @Override
    public void onBindViewHolder(RankingRectclerApdater.ViewHolder holder, int position) {
        if(!is_null_data){
            // Filled rows wrap their content. The placeholder branch sets MATCH_PARENT, so a
            // holder reused from that branch needs these params back or it would stay full height.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.con_r_item_root.setLayoutParams(layoutParams);
            holder.tv_no_result.setVisibility(View.INVISIBLE);
            holder.con_yes_result.setVisibility(View.VISIBLE);

            // Only the exact value 99999 picks the versus branch; any other page, 1 included,
            // reads RatingItem fields.
            if(page == 99999){
                VersusItem item = (VersusItem)mData.get(position);
                //Ranking
                switch (Integer.parseInt(item.ranking)){
                    // Ranks 1 to 3 show a medal and hide the number. Each case sets both
                    // visibilities, so a holder last used for rank 7 loses its text. The rank
                    // string must parse as an int: "02" becomes 2 and gets the second medal, while
                    // text such as "N/A" or " 2" makes parseInt throw NumberFormatException.
                    case 1:
                        holder.imv_ranking_medal.setVisibility(View.VISIBLE);
                        holder.tv_ranking_point.setVisibility(View.INVISIBLE);
                        holder.imv_ranking_medal.setImageResource(R.drawable.img_medal_1_1_x);
                        break;
                    case 2:
                        holder.imv_ranking_medal.setVisibility(View.VISIBLE);
                        holder.tv_ranking_point.setVisibility(View.INVISIBLE);
                        holder.imv_ranking_medal.setImageResource(R.drawable.img_medal_2_1_x);
                        break;
                    case 3:
                        holder.imv_ranking_medal.setVisibility(View.VISIBLE);
                        holder.tv_ranking_point.setVisibility(View.INVISIBLE);
                        holder.imv_ranking_medal.setImageResource(R.drawable.img_medal_3_1_x);
                        break;
                    // Any other rank, such as 7 or 0, shows the original string, not the parsed
                    // number, so "07" is displayed as 07.
                    default:
                        holder.imv_ranking_medal.setVisibility(View.INVISIBLE);
                        holder.tv_ranking_point.setVisibility(View.VISIBLE);
                        holder.tv_ranking_point.setText(item.ranking);
                        break;
                }

                // These four texts are set on every bind, so no value from a recycled row
                // survives.
                holder.tv_ranking_user_name.setText(item.name);
                holder.tv_shop_name.setText(item.shopname);
                holder.tv_ranking_score.setText(item.score);
                holder.tv_ranking_class.setText(item.class_name);

                // Codes are compared in lower case, so "JP" and "jp" pick the same flag. A code
                // not in this chain clears the flag, so nothing from the holder's last bind
                // remains.
                String mCountryName = item.nationcode.toLowerCase();
                // nationcode must not be null, since toLowerCase is called on it directly.
                if (mCountryName.equals("at"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_at);
                else if (mCountryName.equals("au"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_au);
                else if (mCountryName.equals("be"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_be);
                else if (mCountryName.equals("bn"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_bn);
                else if (mCountryName.equals("ca"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_ca);
                else if (mCountryName.equals("ch"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_ch);
                else if (mCountryName.equals("cn"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_cn);
                else if (mCountryName.equals("de"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_de);
                else if (mCountryName.equals("es"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_es);
                else if (mCountryName.equals("fr"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_fr);
                else if (mCountryName.equals("hk"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_hk);
                else if (mCountryName.equals("id"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_id);
                else if (mCountryName.equals("in"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_in);
                else if (mCountryName.equals("jp"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_jp);
                else if (mCountryName.equals("kh"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_kh);
                else if (mCountryName.equals("kr"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_kr);
                else if (mCountryName.equals("lu"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_lu);
                else if (mCountryName.equals("ma"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_ma);
                else if (mCountryName.equals("my"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_my);
                else if (mCountryName.equals("nc"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_nc);
                else if (mCountryName.equals("nz"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_nz);
                else if (mCountryName.equals("pt"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_pt);
                else if (mCountryName.equals("sg"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_sg);
                else if (mCountryName.equals("th"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_th);
                else if (mCountryName.equals("tw")) {
                    // Only "tw" consults a second code, the one UserInfo.getNationCode returns for
                    // the row's context. That code is compared as is, without lower-casing, so
                    // "tw" picks flag_m_tw while "TW" or any other value picks flag_m_tw2.
                    String national_code = UserInfo.getNationCode(holder.itemView.getContext());
                    if(national_code.equals("tw"))
                        holder.imv_country.setImageResource(R.drawable.flag_m_tw);
                    else
                        holder.imv_country.setImageResource(R.drawable.flag_m_tw2);
                }else if (mCountryName.equals("uk"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_uk);
                else if (mCountryName.equals("us"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_us);
                else if (mCountryName.equals("vn"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_vn);
                else
                    holder.imv_country.setImageDrawable(null);
            }
            else{
                // Same layout and rules as the versus branch, but the fields come from RatingItem,
                // whose rank is held in rank rather than ranking.
                RatingItem item = (RatingItem)mData.get(position);
                //Ranking
                switch (Integer.parseInt(item.rank)){
                    case 1:
                        holder.imv_ranking_medal.setVisibility(View.VISIBLE);
                        holder.tv_ranking_point.setVisibility(View.INVISIBLE);
                        holder.imv_ranking_medal.setImageResource(R.drawable.img_medal_1_1_x);
                        break;
                    case 2:
                        holder.imv_ranking_medal.setVisibility(View.VISIBLE);
                        holder.tv_ranking_point.setVisibility(View.INVISIBLE);
                        holder.imv_ranking_medal.setImageResource(R.drawable.img_medal_2_1_x);
                        break;
                    case 3:
                        holder.imv_ranking_medal.setVisibility(View.VISIBLE);
                        holder.tv_ranking_point.setVisibility(View.INVISIBLE);
                        holder.imv_ranking_medal.setImageResource(R.drawable.img_medal_3_1_x);
                        break;
                    default:
                        holder.imv_ranking_medal.setVisibility(View.INVISIBLE);
                        holder.tv_ranking_point.setVisibility(View.VISIBLE);
                        // As in the versus branch, the raw string is shown, so "12" appears as 12.
                        holder.tv_ranking_point.setText(item.rank);
                        break;
                }

                holder.tv_ranking_user_name.setText(item.name);
                holder.tv_shop_name.setText(item.shopname);
                holder.tv_ranking_score.setText(item.score);
                holder.tv_ranking_class.setText(item.class_name);

                // Codes not listed clear the flag, as in the versus branch.
                String mCountryName = item.nationcode.toLowerCase();
                // The codes and flags below match the versus branch entry for entry, and
                // nationcode must likewise be non-null.
                if (mCountryName.equals("at"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_at);
                else if (mCountryName.equals("au"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_au);
                else if (mCountryName.equals("be"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_be);
                else if (mCountryName.equals("bn"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_bn);
                else if (mCountryName.equals("ca"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_ca);
                else if (mCountryName.equals("ch"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_ch);
                else if (mCountryName.equals("cn"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_cn);
                else if (mCountryName.equals("de"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_de);
                else if (mCountryName.equals("es"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_es);
                else if (mCountryName.equals("fr"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_fr);
                else if (mCountryName.equals("hk"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_hk);
                else if (mCountryName.equals("id"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_id);
                else if (mCountryName.equals("in"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_in);
                else if (mCountryName.equals("jp"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_jp);
                else if (mCountryName.equals("kh"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_kh);
                else if (mCountryName.equals("kr"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_kr);
                else if (mCountryName.equals("lu"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_lu);
                else if (mCountryName.equals("ma"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_ma);
                else if (mCountryName.equals("my"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_my);
                else if (mCountryName.equals("nc"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_nc);
                else if (mCountryName.equals("nz"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_nz);
                else if (mCountryName.equals("pt"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_pt);
                else if (mCountryName.equals("sg"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_sg);
                else if (mCountryName.equals("th"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_th);
                else if (mCountryName.equals("tw")) {
                    // Same check as in the versus branch: flag_m_tw only when the code from
                    // UserInfo is exactly "tw".
                    String national_code = UserInfo.getNationCode(holder.itemView.getContext());
                    if(national_code.equals("tw"))
                        holder.imv_country.setImageResource(R.drawable.flag_m_tw);
                    else
                        holder.imv_country.setImageResource(R.drawable.flag_m_tw2);
                }else if (mCountryName.equals("uk"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_uk);
                else if (mCountryName.equals("us"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_us);
                else if (mCountryName.equals("vn"))
                    holder.imv_country.setImageResource(R.drawable.flag_m_vn);
                else
                    holder.imv_country.setImageDrawable(null);
            }
        }else{
            // The placeholder row takes the list's full height so the no-result text has the whole
            // area. Only one such row exists because getItemCount returns 1.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            holder.con_r_item_root.setLayoutParams(layoutParams);
            // Hiding con_yes_result hides every record view at once, so none of the per-field
            // views need resetting here.
            holder.tv_no_result.setVisibility(View.VISIBLE);
            holder.con_yes_result.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Returning 1 for an empty list gives onBindViewHolder a position 0 to draw the
        // placeholder into. mData is not read then, so a null list is handled.
        if(is_null_data)
            return 1;
        else
            return this.mData.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binds, which run far more often than
     * creation, skip findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imv_ranking_medal;
        TextView tv_shop_name,tv_ranking_score,tv_ranking_class;
        TextView tv_no_result;
        TextView tv_ranking_point,tv_ranking_user_name;
        /**
         * Row root whose layout params each bind replaces, switching between wrap-content and full
         * height.
         */
        ConstraintLayout con_r_item_root;
        ImageView imv_country;
        /**
         * Group holding the record views, shown or hidden as one against tv_no_result.
         */
        ConstraintLayout con_yes_result;
        ViewHolder(View v) {
            super(v);
            imv_ranking_medal = (ImageView)v.findViewById(R.id.imv_ranking_medal);
            tv_ranking_point = (TextView)v.findViewById(R.id.tv_ranking_point);

            tv_ranking_user_name = (TextView)v.findViewById(R.id.tv_ranking_user_name);
            tv_shop_name = (TextView)v.findViewById(R.id.tv_shop_name);
            tv_ranking_score = (TextView)v.findViewById(R.id.tv_ranking_score);
            tv_ranking_class = (TextView)v.findViewById(R.id.tv_ranking_class);
            tv_no_result = (TextView)v.findViewById(R.id.tv_no_result);
            con_r_item_root = (ConstraintLayout) v.findViewById(R.id.con_r_item_root);
            imv_country = (ImageView) v.findViewById(R.id.imv_country);
            con_yes_result = (ConstraintLayout) v.findViewById(R.id.con_yes_result);
        }
    }
}
