/*
 * Shows a ranking screen with four top tabs, two filter spinners and six collapsible sections,
 * each made of a header and a RecyclerView of RatingItem rows. set_tap, the spinners and the
 * scroll listeners change page, date_type, game_type and offset and then call get_Rating.
 * get_Rating fetches one Rating through ApiManager inside an ATask and merges its six lists into
 * player_ranking_list, then refreshes the adapters, the area names and the user's own rank texts.
 * Sections open and close by rewriting the percent heights and vertical bias of shared
 * ConstraintLayout.LayoutParams objects, and those heights also serve as the open/closed state
 * read by other methods. Index i of every six-slot array belongs to the same section, and init
 * must run before any other method touches a widget.
 */
package com.jalrenix.v3.home.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;
import com.jalrenix.v3.application.ApplicationController;
import com.jalrenix.v3.home.fragment.bean.MyRatingItem;
import com.jalrenix.v3.home.fragment.bean.Rating;
import com.jalrenix.v3.home.fragment.bean.RatingItem;
import com.jalrenix.v3.home.fragment.bean.VersusItem;
import com.jalrenix.v3.setting.fragment.Container_Setting_;
import com.jalrenix.v3.util.net.api.ApiManager;
import com.jalrenix.v3.util.thread.ATask;
import com.jalrenix.v3.util.ui.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every widget reference and all query state in package-private fields; the inflated view is
 * cached, so these references stay valid when onCreateView runs again.
 */
public class Fragment_Ranking extends Fragment {

    /**
     * Both tags are passed to reportFAScreen each time onCreateView runs.
     */
    static final String GA_TAG_PAGE = "TopMenu";

    static final String TAG = "Fragment_Ranking";

    View view;

    //상단 탭
    TextView tv_ranked1;
    Spinner spr_ranking;
    ImageView imv_my;
    ImageView btn_setting;
    TextView tv_local_name_1;
    TextView tv_local_name_2;
    TextView tv_local_name_3;
    TextView tv_local_name_4;
    TextView tv_local_name_5;
    TextView tv_local_name_6;
    ImageView imv_spinner_down;
    /**
     * Its entries come from game_array or award_array depending on the tab, and its position is
     * turned into game_type by the listener set up in init.
     */
    Spinner sp_tab_bar1;

    //데이터
    Rating rating_list;
    /**
     * Zero-based position of spr_ranking, sent to the API as a string.
     */
    int date_type = 0;
    /**
     * Server code for the game filter; 3 matches position 0 of the game list on tab 2, and is kept
     * as it is on tabs 1 and 4.
     */
    int game_type = 3;
    /**
     * Current top tab, 1 to 4, set only by set_tap; it decides how sp_tab_bar1 positions map to
     * game_type.
     */
    int page = 1;
    //================================== main ==================================

    //색상 위젯
    View v_back_color_1;
    View v_back_color_2;
    View v_back_color_3;
    View v_back_color_4;
    View v_back_color_5;


    //서브타이틀
    TextView tv_sub_sub_title;


    /**
     * About one sixth, so six closed headers together fill the whole height with no room left for
     * any list.
     */
    final double ALL_CLOSE_PERSENT_SIZE = 0.166666666666667;
    /**
     * Height fraction each header gets while a section is open; six of them take 0.54 before
     * open_tap hands some back.
     */
    final double OPEN_VIEW_SIZE = 0.09;

    /**
     * The four top tabs; set_tap(index + 1) is bound to each, so slot 0 is tab 1.
     */
    TextView[] tv_sub_title_list = new TextView[4];

    //tap 설정 바
    ConstraintLayout con_tap_bar;
    ConstraintLayout con_main_back;
    ImageView imv_tab_button;

    /**
     * Highlighted backgrounds, indexed like tv_sub_title_list; set_tap picks entry i for tab i +
     * 1.
     */
    final int[] tv_sub_title_on_value = new int[] { R.drawable.rounded_ranking_sub_mebu_btns_1_on, R.drawable.rounded_ranking_sub_mebu_btns_2_on,
            R.drawable.rounded_ranking_sub_mebu_btns_3_on, R.drawable.rounded_ranking_sub_mebu_btns_4_on, };

    /**
     * Plain backgrounds used for every tab that is not the current one.
     */
    final int[] tv_sub_title_off_value = new int[] { R.drawable.rounded_ranking_sub_mebu_btns_1_off, R.drawable.rounded_ranking_sub_mebu_btns_2_off,
            R.drawable.rounded_ranking_sub_mebu_btns_3_off, R.drawable.rounded_ranking_sub_mebu_btns_4_off, };

    ConstraintLayout[] con_r_list = new ConstraintLayout[6];
    /**
     * The header LayoutParams objects themselves, captured in init; close_tap, open_tap and
     * set_versus_view change their fields in place and then request layout.
     */
    ConstraintLayout.LayoutParams[] con_param_list = new ConstraintLayout.LayoutParams[6];

    //서브 컨텐츠
    RecyclerView[] con_sub_view_list = new RecyclerView[6];
    LinearLayoutManager[] con_sub_view_lunear_layout_manager = new LinearLayoutManager[6];
    /**
     * Params of each section's RecyclerView; a percent height of 0 means the section is closed,
     * which the header click, update_imv_icon and onPost all test.
     */
    ConstraintLayout.LayoutParams[] con_sub_param_list = new ConstraintLayout.LayoutParams[6];

    /**
     * Per-section open/closed indicator, set from the height in con_sub_param_list by
     * update_imv_icon.
     */
    ImageView[] imv_is_open_list = new ImageView[6];

    /**
     * One adapter per section, created in init around the matching empty list; onPost hands each
     * its list and the total page count.
     */
    RankingRectclerApdater[] RankingRectclerApdater_list = new RankingRectclerApdater[6];
    List<VersusItem> player_versus_list = new ArrayList<VersusItem>();
    /**
     * Raw array of lists, one per section; init fills every slot with an empty ArrayList, and
     * onPost may swap a slot for the list in the response.
     */
    List<RatingItem>[] player_ranking_list = new List[6];

    /**
     * The user's own rank texts, filled in onPost in the order world, nation, region, place, city,
     * shop.
     */
    TextView[] tv_ra_number_list = new TextView[6];

    /**
     * Fetches one page for the current date_type, page, game_type and offset, and merges it into
     * the six lists. loading is false from the moment the fetch is requested until the end of
     * onPost, and the scroll listener asks for more only while it is true. first_load turns true
     * only after the first result, so spinner selections made during setup do not start a second
     * fetch.
     */
    private void get_Rating() {
        // Cleared before the request so a scroll that reaches the end again while this fetch runs
        // does not start a second one.
        loading = false;
        ATask.executeVoidProgress(getActivity(), getString(R.string.progress_loading), false, new ATask.OnTaskProgress() {
            @Override
            public void onPre() {

            }

            @Override
            public void onBG() {
                // All four query values go out as decimal strings; offset is 0 after clearItems
                // and the item count of the scrolled list when paging.
                rating_list = ApiManager.get_Rating(getActivity(), date_type + "", page + "",  game_type + "", offset + "");
            }

            @Override
            public void onPost() {
                // On a null result nothing is merged or redrawn, but the two flags at the end are
                // still set, so paging can be tried again.
                if(rating_list != null){
                    // Integer.parseInt throws NumberFormatException if page is null or not a plain
                    // integer.
                    int total_page = Integer.parseInt(rating_list.page);
                    // 목록이 비어 있으면 교체하고, 열린 탭이면 뒤에 이어 붙인다
                    if(player_ranking_list[0] == null || player_ranking_list[0].size() == 0){

                        // The slot now refers to the list from the response, which the adapter
                        // receives below through setData.
                        player_ranking_list[0] = rating_list.player_ranking_list_0;
                    }else{
                        // A section whose list already has rows gets the new rows only while it is
                        // open (non-zero height); rows for closed sections are dropped, since they
                        // share the same offset.
                        if (((ConstraintLayout.LayoutParams) con_sub_view_list[0].getLayoutParams()).matchConstraintPercentHeight != 0) {
                            for(RatingItem ratingItem : rating_list.player_ranking_list_0){
                                player_ranking_list[0].add(ratingItem);
                            }
                        }
                    }
                    // Same replace-or-append rule for the second section, and so on down to the
                    // sixth.
                    if(player_ranking_list[1] == null || player_ranking_list[1].size() == 0){

                        player_ranking_list[1] = rating_list.player_ranking_list_1;
                    }else{
                        if (((ConstraintLayout.LayoutParams) con_sub_view_list[1].getLayoutParams()).matchConstraintPercentHeight != 0) {
                            for(RatingItem ratingItem : rating_list.player_ranking_list_1){
                                player_ranking_list[1].add(ratingItem);
                            }
                        }
                    }
                    if(player_ranking_list[2] == null || player_ranking_list[2].size() == 0){

                        player_ranking_list[2] = rating_list.player_ranking_list_2;
                    }else{
                        if (((ConstraintLayout.LayoutParams) con_sub_view_list[2].getLayoutParams()).matchConstraintPercentHeight != 0) {
                            for(RatingItem ratingItem : rating_list.player_ranking_list_2){
                                player_ranking_list[2].add(ratingItem);
                            }
                        }
                    }
                    if(player_ranking_list[3] == null || player_ranking_list[3].size() == 0){

                        player_ranking_list[3] = rating_list.player_ranking_list_3;
                    }else{
                        if (((ConstraintLayout.LayoutParams) con_sub_view_list[3].getLayoutParams()).matchConstraintPercentHeight != 0) {
                            for(RatingItem ratingItem : rating_list.player_ranking_list_3){
                                player_ranking_list[3].add(ratingItem);
                            }
                        }
                    }
                    if(player_ranking_list[4] == null || player_ranking_list[4].size() == 0){

                        player_ranking_list[4] = rating_list.player_ranking_list_4;
                    }else{
                        if (((ConstraintLayout.LayoutParams) con_sub_view_list[4].getLayoutParams()).matchConstraintPercentHeight != 0) {
                            for(RatingItem ratingItem : rating_list.player_ranking_list_4){
                                player_ranking_list[4].add(ratingItem);
                            }
                        }
                    }
                    if(player_ranking_list[5] == null || player_ranking_list[5].size() == 0){

                        player_ranking_list[5] = rating_list.player_ranking_list_5;
                    }else{
                        if (((ConstraintLayout.LayoutParams) con_sub_view_list[5].getLayoutParams()).matchConstraintPercentHeight != 0) {
                            for(RatingItem ratingItem : rating_list.player_ranking_list_5){
                                player_ranking_list[5].add(ratingItem);
                            }
                        }
                    }

                    //---------------------------------RecyclerView List---------------------------------
                    for(int i = 0 ; i < con_sub_view_list.length ; i++){
                        // Every slot is set in init before the first fetch, so this check only
                        // matters if onPost could run before init.
                        if(RankingRectclerApdater_list[i] != null){
                            // Passes the current list for the section, which may be a new object
                            // after a replace, together with the total page count.
                            RankingRectclerApdater_list[i].setData(player_ranking_list[i], total_page);
                            RankingRectclerApdater_list[i].notifyDataSetChanged();
                        }
                    }
                    //---------------------------------RecyclerView List---------------------------------

                    //---------------------------------TextView List---------------------------------
                    if(rating_list.my_rankings != null){
                        // Only the first entry is used; an empty my_rankings list would make
                        // get(0) throw IndexOutOfBoundsException.
                        MyRatingItem myRatingItem = rating_list.my_rankings.get(0);

                        //지역 명
                        if(rating_list.areaname3 != null){
                            // Only names 3 to 6 come from the response; tv_local_name_1 and
                            // tv_local_name_2 keep their layout text.
                            tv_local_name_3.setText(rating_list.areaname3);
                        }
                        if(rating_list.areaname4 != null){
                            tv_local_name_4.setText(rating_list.areaname4);
                        }
                        if(rating_list.areaname5 != null){
                            tv_local_name_5.setText(rating_list.areaname5);
                        }
                        if(rating_list.areaname6 != null){
                            tv_local_name_6.setText(rating_list.areaname6);
                        }

                        if(myRatingItem != null){
                            // Walks the six rank views in order so each index picks one
                            // MyRatingItem field: 0 world, 1 nation, 2 region, 3 place, 4 city, 5
                            // shop.
                            for(int i = 0 ; i < tv_ra_number_list.length ; i++){

                                switch (i){
                                    case 0:
                                        if(myRatingItem.rank_world != null){
                                            tv_ra_number_list[i].setText(myRatingItem.rank_world);
                                        }else {
                                            // Each missing rank shows the same placeholder text,
                                            // so a partial item mixes real ranks and placeholders.
                                            tv_ra_number_list[i].setText("-(0)");
                                        }
                                        break;
                                    case 1:
                                        if(myRatingItem.rank_nation != null){
                                            tv_ra_number_list[i].setText(myRatingItem.rank_nation);
                                        }else {
                                            tv_ra_number_list[i].setText("-(0)");
                                        }
                                        break;
                                    case 2:
                                        if(myRatingItem.rank_region != null){
                                            tv_ra_number_list[i].setText(myRatingItem.rank_region);
                                        }else {
                                            tv_ra_number_list[i].setText("-(0)");
                                        }
                                        break;
                                    case 3:
                                        if(myRatingItem.rank_place != null){
                                            tv_ra_number_list[i].setText(myRatingItem.rank_place);
                                        }else {
                                            tv_ra_number_list[i].setText("-(0)");
                                        }
                                        break;
                                    case 4:
                                        if(myRatingItem.rank_city != null){
                                            tv_ra_number_list[i].setText(myRatingItem.rank_city);
                                        }else {
                                            tv_ra_number_list[i].setText("-(0)");
                                        }
                                        break;
                                    case 5:
                                        if(myRatingItem.rank_shop != null){
                                            tv_ra_number_list[i].setText(myRatingItem.rank_shop);
                                        }else {
                                            tv_ra_number_list[i].setText("-(0)");
                                        }
                                        break;
                                }
                            }
                        }else {
                            // A null first entry gives all six views the placeholder.
                            for(int i = 0 ; i < tv_ra_number_list.length ; i++) {
                                tv_ra_number_list[i].setText("-(0)");
                            }
                        }
                    }

                    //---------------------------------TextView List---------------------------------

                }

                // From here on, spinner selections clear the lists and fetch again.
                first_load = true;
                loading = true;
            }

            @Override
            public void onCancel() {

            }
        });

    }

    /**
     * Starting index for the next page; shared by all six sections, reset to 0 by clearItems and
     * set to the scrolled list's item count before a paging fetch.
     */
    int offset = 0;
    /**
     * True when no fetch is pending; only the scroll listeners read it.
     */
    boolean loading = true;
    /**
     * False until the first response is handled, so selections fired while the spinners are being
     * set up are ignored.
     */
    boolean first_load = false;
    @Override
    public void onResume() {
        super.onResume();
        // imv_my is set only in init, so the check skips the tint if onResume comes before the
        // view was built; otherwise the same dark tint is applied again on every resume.
        if(imv_my != null)
            imv_my.getDrawable().setColorFilter(0xff222222, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Returns the same cached view each time, so widget state, lists and listeners survive the
     * fragment's view being rebuilt.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view == null) {
            // Inflated once with no parent, so init runs only on the first call.
            view = inflater.inflate(R.layout.fragment_ranking, null);

            init();
        }

        ((ApplicationController) getActivity().getApplicationContext()).reportFAScreen(GA_TAG_PAGE, getActivity(), TAG);

        // The screen report above runs on every call, not only the first.
        return view;
    }

    /**
     * Looks up the widgets, wires listeners and adapters, and ends by opening tab 1; the order
     * matters, because set_tap and the first onPost use the arrays, adapters and spinners filled
     * earlier in this method.
     */
    private void init() {
        //============================= 사용위젯 선언 =============================
        tv_ranked1 = view.findViewById(R.id.tv_ranked1);
        v_back_color_1 = view.findViewById(R.id.v_back_color_1);
        v_back_color_2 = view.findViewById(R.id.v_back_color_2);
        v_back_color_3 = view.findViewById(R.id.v_back_color_3);
        v_back_color_4 = view.findViewById(R.id.v_back_color_4);
        v_back_color_5 = view.findViewById(R.id.v_back_color_5);
        tv_sub_sub_title = view.findViewById(R.id.tv_sub_sub_title);

        // Slot order here fixes which MyRatingItem field each view shows in onPost.
        tv_ra_number_list[0] = view.findViewById(R.id.tv_ra_number_1);
        tv_ra_number_list[1] = view.findViewById(R.id.tv_ra_number_2);
        tv_ra_number_list[2] = view.findViewById(R.id.tv_ra_number_3);
        tv_ra_number_list[3] = view.findViewById(R.id.tv_ra_number_4);
        tv_ra_number_list[4] = view.findViewById(R.id.tv_ra_number_5);
        tv_ra_number_list[5] = view.findViewById(R.id.tv_ra_number_6);
        //상단탭
        tv_local_name_1 = view.findViewById(R.id.tv_local_name_1);
        tv_local_name_2 = view.findViewById(R.id.tv_local_name_2);
        tv_local_name_3 = view.findViewById(R.id.tv_local_name_3);
        tv_local_name_4 = view.findViewById(R.id.tv_local_name_4);
        tv_local_name_5 = view.findViewById(R.id.tv_local_name_5);
        tv_local_name_6 = view.findViewById(R.id.tv_local_name_6);
        imv_spinner_down = view.findViewById(R.id.imv_spinner_down);
        sp_tab_bar1 = view.findViewById(R.id.sp_tab_bar1);

        //============================= 사용위젯 선언 =============================

        //============================= 상단바 =============================
        imv_my = (ImageView)view.findViewById(R.id.imv_my);
        // SRC_ATOP tints the drawable's visible pixels with the colour while keeping its
        // transparent areas.
        imv_my.getDrawable().setColorFilter(0xff222222, PorterDuff.Mode.SRC_ATOP);

        imv_my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast throws ClassCastException if the fragment is hosted by any other
                // activity.
                Main_Activity main_activity = (Main_Activity) getActivity();
                main_activity.menuOpen();
            }
        });


        btn_setting = (ImageView)view.findViewById(R.id.btn_setting);
        btn_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // add, not replace, puts the settings container over the whole content area while
                // this fragment stays below; the back stack entry lets Back remove it.
                getFragmentManager().beginTransaction()
                        .add(android.R.id.content, new Container_Setting_(),"setting")
                        .addToBackStack("setting")
                        .commit();
            }
        });


        //============================= 상단바 =============================

        //============================= 랭킹타입 =============================
        spr_ranking = (Spinner)view.findViewById(R.id.spr_ranking);
        // date_type is the position in ranking_array, so the order of that array sets the values
        // sent to the API.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(view.getContext(), R.array.ranking_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spr_ranking.setAdapter(adapter);

        spr_ranking.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView text = (TextView) view;
                if (view != null) {
                    text.setText(spr_ranking.getSelectedItem().toString());
                    // Stored before the first_load check, so a selection made during setup still
                    // affects the first fetch.
                    date_type = position;
                    // Once the first response is in, a new period empties all six lists and
                    // fetches again from offset 0.
                    if(first_load){
                        clearItems();
                        get_Rating();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //============================= 랭킹타입 =============================

        //============================= 게임종류 선택 =============================

        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(view.getContext(), R.array.game_array, android.R.layout.simple_spinner_item);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The game list is installed here and again in set_tap, which swaps it for the award list
        // on tab 3.
        sp_tab_bar1.setAdapter(adapter1);

        sp_tab_bar1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                TextView text = (TextView) view;
                if (text != null) {
                    text.setText(sp_tab_bar1.getSelectedItem().toString());

                    // game_type changes only on pages 2 and 3
                    if(page == 2) {
                        switch (i){
                            case 0:
                                game_type = 3;
                                break;
                            case 1:
                                game_type = 1;
                                break;
                            case 2:
                                game_type = 2;
                                break;
                            case 3:
                                game_type = 4;
                                break;
                            case 4:
                                game_type = 6;
                                break;
                            case 5:
                                game_type = 5;
                                break;
                            case 6:
                                game_type = 33;
                                break;
                            case 7:
                                game_type = 34;
                                break;
                        }
                    }else if(page == 3){
                        switch (i){
                            case 0:
                                game_type = 13;
                                break;
                            case 1:
                                game_type = 12;
                                break;
                            case 2:
                                game_type = 11;
                                break;
                            case 3:
                                game_type = 9;
                                break;
                            case 4:
                                game_type = 10;
                                break;
                            case 5:
                                game_type = 22;
                                break;
                            case 6:
                                game_type = 23;
                                break;
                            case 7:
                                game_type = 24;
                                break;
                            case 8:
                                game_type = 25;
                                break;
                            case 9:
                                game_type = 26;
                                break;
                            case 10:
                                game_type = 27;
                                break;
                        }
                    }

                    // Same rule as the period spinner: after the first load, a new game choice
                    // clears every list and fetches from offset 0.
                    if(first_load){
                        clearItems();
                        get_Rating();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //============================= 게임종류 선택 =============================

        //============================= 서브 타이틀 =============================
        tv_sub_title_list[0] = view.findViewById(R.id.tv_sub_title_1);
        tv_sub_title_list[1] = view.findViewById(R.id.tv_sub_title_2);
        tv_sub_title_list[2] = view.findViewById(R.id.tv_sub_title_3);
        tv_sub_title_list[3] = view.findViewById(R.id.tv_sub_title_4);

        // Headers of the six sections; index i here matches index i in every other six-slot array.
        con_r_list[0] = view.findViewById(R.id.con_r_1);
        con_r_list[1] = view.findViewById(R.id.con_r_2);
        con_r_list[2] = view.findViewById(R.id.con_r_3);
        con_r_list[3] = view.findViewById(R.id.con_r_4);
        con_r_list[4] = view.findViewById(R.id.con_r_5);
        con_r_list[5] = view.findViewById(R.id.con_r_6);

        // These references are kept so later methods can change the same objects in place instead
        // of reading them from the views again.
        con_param_list[0] = (ConstraintLayout.LayoutParams) con_r_list[0].getLayoutParams();
        con_param_list[1] = (ConstraintLayout.LayoutParams) con_r_list[1].getLayoutParams();
        con_param_list[2] = (ConstraintLayout.LayoutParams) con_r_list[2].getLayoutParams();
        con_param_list[3] = (ConstraintLayout.LayoutParams) con_r_list[3].getLayoutParams();
        con_param_list[4] = (ConstraintLayout.LayoutParams) con_r_list[4].getLayoutParams();
        con_param_list[5] = (ConstraintLayout.LayoutParams) con_r_list[5].getLayoutParams();

        con_sub_view_list[0] = view.findViewById(R.id.con_r_sub_1);
        con_sub_view_list[1] = view.findViewById(R.id.con_r_sub_2);
        con_sub_view_list[2] = view.findViewById(R.id.con_r_sub_3);
        con_sub_view_list[3] = view.findViewById(R.id.con_r_sub_4);
        con_sub_view_list[4] = view.findViewById(R.id.con_r_sub_5);
        con_sub_view_list[5] = view.findViewById(R.id.con_r_sub_6);

        con_sub_param_list[0] = (ConstraintLayout.LayoutParams) con_sub_view_list[0].getLayoutParams();
        con_sub_param_list[1] = (ConstraintLayout.LayoutParams) con_sub_view_list[1].getLayoutParams();
        con_sub_param_list[2] = (ConstraintLayout.LayoutParams) con_sub_view_list[2].getLayoutParams();
        con_sub_param_list[3] = (ConstraintLayout.LayoutParams) con_sub_view_list[3].getLayoutParams();
        con_sub_param_list[4] = (ConstraintLayout.LayoutParams) con_sub_view_list[4].getLayoutParams();
        con_sub_param_list[5] = (ConstraintLayout.LayoutParams) con_sub_view_list[5].getLayoutParams();

        imv_is_open_list[0] = view.findViewById(R.id.imv_is_open_1);
        imv_is_open_list[1] = view.findViewById(R.id.imv_is_open_2);
        imv_is_open_list[2] = view.findViewById(R.id.imv_is_open_3);
        imv_is_open_list[3] = view.findViewById(R.id.imv_is_open_4);
        imv_is_open_list[4] = view.findViewById(R.id.imv_is_open_5);
        imv_is_open_list[5] = view.findViewById(R.id.imv_is_open_6);

        //============================= 타이틀탭 / 상세보기 탭 =============================
        imv_tab_button = view.findViewById(R.id.imv_tab_button);
        con_tap_bar = view.findViewById(R.id.con_tap_bar);
        con_main_back = view.findViewById(R.id.con_main_back);

        imv_tab_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_detail();
            }
        });
        //============================= 타이틀탭 / 상세보기 탭 =============================

        //============================= 서브 컨텐츠 =============================

        //title tap click
        for(int i = 0 ; i < con_r_list.length ; i++){
            // Copied into a final local because the anonymous listener captures it; each header's
            // listener then refers to its own section.
            final int index = i;
            con_r_list[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("이거 터치되나");
                    // A closed section (height 0) is opened; any open one, this or another, would
                    // have been closed by open_tap's reset anyway.
                    if(con_sub_param_list[index].matchConstraintPercentHeight == 0){
                        System.out.println("이거 터치되나 true");
                        open_tap(con_sub_param_list[index]);
                        // The last header has its own open and closed backgrounds; opening any
                        // other section restores the closed one.
                        if(index == con_r_list.length - 1)
                            con_r_list[con_r_list.length -1].setBackgroundResource(R.drawable.rounded_ranking_con_root6_open);
                        else
                            con_r_list[con_r_list.length -1].setBackgroundResource(R.drawable.rounded_ranking_con_root6_close);
                    }else{
                        System.out.println("이거 터치되나 false");
                        // Clicking the open section closes all six; only the last header needs its
                        // background changed back here.
                        close_tap();
                        if(index == con_r_list.length - 1)
                            con_r_list[con_r_list.length -1].setBackgroundResource(R.drawable.rounded_ranking_con_root6_close);
                    }

                }
            });
        }

        //recyclerView setting
        for(int i = 0 ; i < con_sub_view_list.length ; i++){
            RecyclerView recyclerView = con_sub_view_list[i];
            // Starts each section with an empty list, so the first onPost takes the replace branch
            // for all six.
            player_ranking_list[i] = new ArrayList<RatingItem>();

            // The adapter gets the initial list; later lists reach it only through setData in
            // onPost.
            RankingRectclerApdater_list[i] = new RankingRectclerApdater(player_ranking_list[i]);
            recyclerView.setAdapter(RankingRectclerApdater_list[i]);

            con_sub_view_lunear_layout_manager[i] = new LinearLayoutManager(view.getContext());
            recyclerView.setLayoutManager(con_sub_view_lunear_layout_manager[i]);
        }

        //sub title click
        for(int i = 0 ; i < tv_sub_title_list.length ; i++){
            final int index = i;
            tv_sub_title_list[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Top tabs are 1-based: the first view opens tab 1.
                    set_tap(index + 1);
                }
            });
        }

        // Opens tab 1, which starts the first fetch; scroll listeners are added after this, so
        // they are not in place yet during that call.
        set_tap(1);

        for(int i = 0 ; i < con_sub_view_list.length ; i++){
            final int index = i;
            con_sub_view_list[i].addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Sections are only resized, never hidden, so this is true for closed sections
                    // too unless the visibility is changed elsewhere.
                    if (con_sub_view_list[index].getVisibility() == View.VISIBLE) {
                        // Only downward scrolls page.
                        if (dy > 0){
                            //현재 화면에 보이는 첫번째아이템의 position값을 반환한다.
                            int visibleItemCount = con_sub_view_lunear_layout_manager[index].getChildCount();
                            int totalItemCount = con_sub_view_lunear_layout_manager[index].getItemCount();
                            int pastVisiblesItems = con_sub_view_lunear_layout_manager[index].findFirstVisibleItemPosition();

                            if (loading)  {
                                // Fires when the last row is on screen: e.g. 8 rows shown from row
                                // 12 of 20 gives 20 >= 20.
                                if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                    // The next page starts after the rows this section already
                                    // holds, e.g. 20 rows give offset 20.
                                    offset = RankingRectclerApdater_list[index].getItemCount();
                                    System.out.println("offset = " + offset);

                                    // The fetch returns all six lists; onPost appends only to open
                                    // sections, which is the scrolled one since a closed list has
                                    // no height to scroll.
                                    get_Rating();
                                }
                            }
                        }
                    }
                }
            });
        }

        //============================= 서브 컨텐츠 =============================


    }

    /**
     * Resets paging and empties every section so the next onPost replaces each list instead of
     * appending.
     */
    private void clearItems(){
        offset = 0;
        // Clears the lists in place, keeping the same objects in player_ranking_list.
        for(List<RatingItem> ratingItem : player_ranking_list){
            if(ratingItem != null)
                ratingItem.clear();
        }
    }

    /**
     * Toggles the extra tab bar and moves the main area: 0 dp top margin while the bar shows, 14
     * dp while it is gone.
     */
    public void click_detail(){

        if(con_tap_bar.getVisibility() != View.VISIBLE){
            con_tap_bar.setVisibility(View.VISIBLE);
            ((ConstraintLayout.LayoutParams) con_main_back.getLayoutParams()).topMargin = (int)UIUtil.convertDPtoPX(view.getContext() ,0);
        }else {
            con_tap_bar.setVisibility(View.GONE);
            ((ConstraintLayout.LayoutParams) con_main_back.getLayoutParams()).topMargin = (int)UIUtil.convertDPtoPX(view.getContext() ,14);
        }
    }

    /**
     * Switches to top tab 1 to 4: sets the title and filter widgets for that tab, resets the
     * lists, fetches, closes all sections and highlights the chosen tab; other positions only
     * store page and do the shared steps.
     */
    private void set_tap(int position){
        page = position;
        switch (position){
            case 1:
                imv_spinner_down.setVisibility(View.VISIBLE);
                spr_ranking.setVisibility(View.VISIBLE);
                // Title is a fixed prefix plus a localized suffix; tabs 2, 3 and 4 use the same
                // pattern with their own prefix.
                String text = "RATING "+ getString(R.string.rs82);
                tv_local_name_1.setVisibility(View.VISIBLE);
                ((ConstraintLayout.LayoutParams) con_main_back.getLayoutParams()).topMargin = (int)UIUtil.convertDPtoPX(view.getContext() ,14);
                // Tabs 1 and 4 hide the detail button and the bar it toggles, so click_detail
                // cannot be reached from them.
                imv_tab_button.setVisibility(View.INVISIBLE);
                tv_sub_sub_title.setText(text);
                con_tap_bar.setVisibility(View.GONE);
                tv_ra_number_list[0].setVisibility(View.VISIBLE);
                tv_ranked1.setVisibility(View.VISIBLE);
                break;
            case 2:
                imv_spinner_down.setVisibility(View.VISIBLE);
                spr_ranking.setVisibility(View.VISIBLE);
                text = "GAME "+ getString(R.string.rs82);
                tv_local_name_1.setVisibility(View.VISIBLE);
                ((ConstraintLayout.LayoutParams) con_main_back.getLayoutParams()).topMargin = (int)UIUtil.convertDPtoPX(view.getContext() ,14);
                imv_tab_button.setVisibility(View.VISIBLE);
                tv_sub_sub_title.setText(text);
                tv_ra_number_list[0].setVisibility(View.VISIBLE);
                tv_ranked1.setVisibility(View.VISIBLE);

                // Resets the filter to the code for position 0 of the game list, the same value
                // the spinner listener gives for that position on this tab.
                game_type = 3;

                ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(view.getContext(), R.array.game_array, android.R.layout.simple_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // A new adapter is set on each visit so the spinner shows the game list again
                // after tab 3 showed awards.
                sp_tab_bar1.setAdapter(adapter);

                break;

            case 3:
                imv_spinner_down.setVisibility(View.VISIBLE);
                spr_ranking.setVisibility(View.VISIBLE);
                text = "AWARD "+ getString(R.string.rs82);
                tv_local_name_1.setVisibility(View.VISIBLE);
                ((ConstraintLayout.LayoutParams) con_main_back.getLayoutParams()).topMargin = (int)UIUtil.convertDPtoPX(view.getContext() ,14);
                imv_tab_button.setVisibility(View.VISIBLE);
                tv_sub_sub_title.setText(text);
                tv_ra_number_list[0].setVisibility(View.VISIBLE);
                tv_ranked1.setVisibility(View.VISIBLE);

                // Code for position 0 of the award list, matching the listener's first case for
                // tab 3.
                game_type = 13;

                ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(view.getContext(), R.array.award_array, android.R.layout.simple_spinner_item);
                adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_tab_bar1.setAdapter(adapter2);

                break;

            case 4:
                imv_spinner_down.setVisibility(View.VISIBLE);
                spr_ranking.setVisibility(View.VISIBLE);
                text = "GOLD "+ getString(R.string.rs82);
                tv_local_name_1.setVisibility(View.VISIBLE);
                ((ConstraintLayout.LayoutParams) con_main_back.getLayoutParams()).topMargin = (int)UIUtil.convertDPtoPX(view.getContext() ,14);
                imv_tab_button.setVisibility(View.INVISIBLE);
                tv_sub_sub_title.setText(text);
                con_tap_bar.setVisibility(View.GONE);
                tv_ra_number_list[0].setVisibility(View.VISIBLE);
                tv_ranked1.setVisibility(View.VISIBLE);
                break;
        }

        // Emptying the lists first makes onPost replace all six, whether or not a section is open
        // when the result arrives.
        clearItems();

        // Uses page and the game_type set just above; tabs 1 and 4 keep the last game_type.
        get_Rating();

        // Every tab change starts with all sections closed at equal height.
        close_tap();
        // Set after close_tap so the first list keeps this light grey background on every tab.
        con_sub_view_list[0].setBackgroundColor(0xfff5f5f5);

        // Only the tab matching position gets the highlighted background and white text; the other
        // three get the plain ones.
        for (int i = 0 ; i < tv_sub_title_list.length ; i++){
            TextView textView = tv_sub_title_list[i];
            if(i + 1 == position){
                textView.setBackgroundResource(tv_sub_title_on_value[i]);
                textView.setTextColor(Color.WHITE);
            }else {
                textView.setBackgroundResource(tv_sub_title_off_value[i]);
                textView.setTextColor(0xff222222);
            }
        }
    }

    /**
     * Restores the resting layout: default colour bands, six headers of equal height, every list
     * at zero height, then icons to match.
     */
    private void close_tap(){

        v_back_color_1.setBackgroundColor(0xfffff9fa);
        v_back_color_2.setBackgroundColor(0xffffabac);
        v_back_color_3.setBackgroundColor(0xfff4a68e);
        v_back_color_4.setBackgroundColor(0xfff4c3b0);
        v_back_color_5.setBackgroundColor(0xfff4d8bb);

        for (ConstraintLayout.LayoutParams layoutParams : con_param_list ) {
            // Six headers at about 0.1667 each sum to 1.0, leaving the lists no space.
            layoutParams.matchConstraintPercentHeight = (float) ALL_CLOSE_PERSENT_SIZE;
            layoutParams.verticalBias = 0;
        }

        for(ConstraintLayout.LayoutParams layoutParams : con_sub_param_list){
            // Zero height is what the header click and update_imv_icon read as closed.
            layoutParams.matchConstraintPercentHeight = 0;
        }

        for (ConstraintLayout constraintLayout : con_r_list) {
            // The params were changed in place, so each view must request layout for the new sizes
            // to apply.
            constraintLayout.requestLayout();
        }

        for (RecyclerView recyclerView : con_sub_view_list) {
            recyclerView.requestLayout();
        }

        // Runs last so each icon reflects the heights set above.
        update_imv_icon();
    }

    /**
     * Lays out a single-list view: only the first header is shown at 0.09 and the first list gets
     * the rest, 1 - 0.09 = 0.91.
     */
    private void set_versus_view(){
        float v = 0;
        for (int i = 0 ; i < con_param_list.length ; i++){
            ConstraintLayout.LayoutParams layoutParams = con_param_list[i];
            if(i != 0){
                layoutParams.matchConstraintPercentHeight = 0;
                layoutParams.verticalBias = 0f;
                v += 0;
            }else{
                // v ends as 0.09 because the five other headers add 0.
                layoutParams.matchConstraintPercentHeight = (float) OPEN_VIEW_SIZE;
                layoutParams.verticalBias = 0f;
                v += OPEN_VIEW_SIZE;
            }
        }

        for(ConstraintLayout.LayoutParams layoutParams : con_sub_param_list){
            layoutParams.matchConstraintPercentHeight = 0;
        }

        // Icons are reset here and then set again by update_imv_icon below, which marks the first
        // section open.
        for (ImageView imageView : imv_is_open_list) {
            imageView.setImageResource(R.drawable.ico_spread);
        }

        // Sized after the loop zeroed all lists, so only the first ends up with height.
        con_sub_param_list[0].matchConstraintPercentHeight = (float) (1 - v);

        for (ConstraintLayout constraintLayout : con_r_list) {
            constraintLayout.requestLayout();
        }

        for (RecyclerView ver : con_sub_view_list) {
            ver.requestLayout();
        }

        v_back_color_1.setBackgroundColor(0xfffff9fa);
        v_back_color_2.setBackgroundColor(0xffffabac);
        v_back_color_3.setBackgroundColor(0xfff4a68e);
        v_back_color_4.setBackgroundColor(0xfff4c3b0);
        v_back_color_5.setBackgroundColor(0xfff4d8bb);

        // The defaults are set first so the other bands are restored, then the first band is
        // overwritten with light grey.
        v_back_color_1.setBackgroundColor(0xfff5f5f5);

        update_imv_icon();
        // The first list's background is replaced with a drawable here, after its earlier colour.
        con_sub_view_list[0].setBackgroundResource(R.drawable.rounded_ranking_vesus_r);
    }

    /**
     * Opens the section whose list uses the given params: headers shrink to 0.09 each, most are
     * pushed down by bias, and the chosen list takes what is left.
     */
    private void open_tap(ConstraintLayout.LayoutParams layoutParams){
        float v = 0;
        for (ConstraintLayout.LayoutParams con_param : con_param_list ){
            con_param.matchConstraintPercentHeight = (float) OPEN_VIEW_SIZE;
            con_param.verticalBias = 0;
            // After this loop v is 6 × 0.09 = 0.54.
            v += OPEN_VIEW_SIZE;
        }

        for(ConstraintLayout.LayoutParams con_sub_param : con_sub_param_list){
            con_sub_param.matchConstraintPercentHeight = 0;
        }

        for (ImageView imageView : imv_is_open_list) {
            imageView.setImageResource(R.drawable.ico_spread);
        }


        for(int i = 0 ; i < con_param_list.length ; i++){

            ConstraintLayout.LayoutParams con_param = con_param_list[i];
            if(i != 0){
                // Every header from the second on, except the one right after the opened list, is
                // biased to 0.5 and returns half its height; opening the third list gives v = 0.54
                // - 4 × 0.045 = 0.36, and opening the sixth gives 0.54 - 5 × 0.045 = 0.315.
                if(con_sub_param_list[i - 1] != layoutParams) {
                    con_param.verticalBias = (float) 0.5;
                    v -= OPEN_VIEW_SIZE / 2;
                }
            }
        }

        // The opened list gets 1 - v, e.g. 0.64 for the third and 0.685 for the sixth, all other
        // lists staying at 0.
        layoutParams.matchConstraintPercentHeight = 1 - v;

        for (ConstraintLayout constraintLayout : con_r_list) {
            constraintLayout.requestLayout();
        }

        for (RecyclerView recyclerView : con_sub_view_list) {
            recyclerView.requestLayout();
        }

        v_back_color_1.setBackgroundColor(0xfffff9fa);
        v_back_color_2.setBackgroundColor(0xffffabac);
        v_back_color_3.setBackgroundColor(0xfff4a68e);
        v_back_color_4.setBackgroundColor(0xfff4c3b0);
        v_back_color_5.setBackgroundColor(0xfff4d8bb);

        // Matching by reference finds the opened index; there are only five colour bands, so
        // opening the sixth section leaves all bands at their defaults.
        for(int i = 0 ; i < con_sub_param_list.length ; i++){
            if(con_sub_param_list[i] == layoutParams){
                switch (i){
                    case 0:
                        v_back_color_1.setBackgroundColor(0xfff5f5f5);
                        break;
                    case 1:
                        v_back_color_2.setBackgroundColor(0xfff5f5f5);
                        break;
                    case 2:
                        v_back_color_3.setBackgroundColor(0xfff5f5f5);
                        break;
                    case 3:
                        v_back_color_4.setBackgroundColor(0xfff5f5f5);
                        break;
                    case 4:
                        v_back_color_5.setBackgroundColor(0xfff5f5f5);
                        break;
                }
            }
        }

        update_imv_icon();
    }

    /**
     * Sets each section's icon from its list height alone, so it stays correct whichever method
     * last changed the heights.
     */
    private void update_imv_icon(){
        for(int i = 0; i < con_sub_param_list.length ; i++){
           ConstraintLayout.LayoutParams layoutParams = con_sub_param_list[i];
           if(layoutParams.matchConstraintPercentHeight == 0){
               imv_is_open_list[i].setImageResource(R.drawable.ico_spread);
           }else {
               imv_is_open_list[i].setImageResource(R.drawable.ico_spread_o);
           }
        }
    }
}
