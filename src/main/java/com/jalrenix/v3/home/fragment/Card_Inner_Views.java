/*
 * Holds the views of one card_item and the data bound to it: the front and back layouts, rating
 * texts, progress bars and images. It also carries the card, its back image URL and bitmap, and
 * the two level-to-drawable tables. All fields are public and are filled and read from outside.
 */
package com.jalrenix.v3.home.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.LorvaBex.Card;
import com.jalrenix.v3.R;
import com.jalrenix.v3.util.view.RatingProgressBar;

/**
 * Card_Swiper_View 의 카드 한 장 (card_item) 의 뷰와 상태
 */
public class Card_Inner_Views {
    /**
     * The inflated card_item root from which the other views are found.
     */
    public View card;

    public ConstraintLayout con_no_card_view, con_main_card_view;
    public ImageView imv_no_card, imv_card_back, imv_card_profile, imv_rank_img;
    public TextView tv_rank_guide, tv_card_name, tv_main_class_view, tv_main_rating_1, tv_01GAME_point_1,
            tv_CRICKET_point_1, tv_win_lose_point_1, tv_COUNT_UP_point_1, tv_percent_win_point_1,
            tv_bestest_win_UP_point_1, tv_class_level, tv_main_percent, tv_rank_up_guide, tv_rank_up_guide2;
    public View btn_no_card, con_itemshop_visit_parent, imv_turn_card, main_card_bottom, card_loss_view1;
    public RatingProgressBar ratingProgressBar;
    public ProgressBar ps_yellow, ps_red;

    /** 앞/뒷면 상태 (Card_Swiper_View 가 정함) */
    public int stat;
    /**
     * The Card shown on this item; its fields feed the rating texts.
     */
    public Card card_info;
    public String card_back_image_url;
    /**
     * Decoded card image kept with the item, next to card_back_image_url.
     */
    public Bitmap bitmap_card_image;

    /** 등급 (vs_level2 0~15) 이미지 */
    public int[] rank_img_list = {
            R.drawable.widget_rating_0, R.drawable.widget_rating_1, R.drawable.widget_rating_2, R.drawable.widget_rating_3,
            R.drawable.widget_rating_4, R.drawable.widget_rating_5, R.drawable.widget_rating_6, R.drawable.widget_rating_7,
            R.drawable.widget_rating_8, R.drawable.widget_rating_9, R.drawable.widget_rating_10, R.drawable.widget_rating_11,
            R.drawable.widget_rating_12, R.drawable.widget_rating_13, R.drawable.widget_rating_14, R.drawable.widget_rating_15};
    /** 피닉스 레벨 (0~15) 이미지, Glide 로 표시 */
    public int[] phoenix_level_img_list = rank_img_list;
}
