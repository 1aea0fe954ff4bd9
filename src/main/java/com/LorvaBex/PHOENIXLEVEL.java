/*
 * Holds global win, loss, draw and rank-change statistics as strings.
 */
package com.LorvaBex;

public class PHOENIXLEVEL {
    public String global_draw_cnt, global_loose_cnt,
            global_max_success_cnt,
            global_rankdown_per, global_rankup_per, global_success_win_cnt, global_win_cnt, global_win_per,
            vs_level2;
}
