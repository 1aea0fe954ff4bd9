/*
 * Carries one card's profile, rating and game statistics as strings, plus a nested PHOENIXLEVEL
 * record.
 */
package com.LorvaBex;

public class Card {
    public String name, sex, rfid, card_number, c_seq, rating,
            promotion_cnt, class_name, charge_type, charge_end_dt,
            class_no, today, today_cnt, max_success_cnt,
            requestfriend_cnt, vsgame_win_cnt, vsgame_loose_cnt, vsgame_win_per,
            image_url, class_image_url, ispaid, isdisplay,
            countup_avg, countup_difference,
            mpr, mpr_difference,
            ppd, ppd_difference, pro, rating_difference,
            msg_status_txt, card_type, vs_level2, rankup_per, rankdown_per,
            card_back_image_url, recruit_yn, blood, placename;
    /**
     * Nested level statistics for this card; null until assigned.
     */
    public PHOENIXLEVEL phoenixlevel;
    public String card_no;
    public String birth;
}
