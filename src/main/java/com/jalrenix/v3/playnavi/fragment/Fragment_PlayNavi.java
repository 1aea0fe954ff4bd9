/*
 * Shows the current user's header, with profile image, name and an on/off display status, followed
 * by home shops and visited shops, each with its players listed underneath. Every reload goes
 * through init_list, which fetches from ApiManager on a background task and stores the response in
 * the shared field data; onPost then redraws the header and rebuilds both containers with
 * set_shop_info. Reloads are started by the first onCreateView, each onResume, pull-to-refresh,
 * four broadcast actions, and a successful status toggle through init_notification. Tapping a
 * player opens showMiniProfile, and a CHANGE_FRIENDSHOP result flows back through onActivityResult
 * into updatePlayerStatus, which edits the cached data in place.
 */
package com.jalrenix.v3.playnavi.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.LorvaBex.Card;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;
import com.jalrenix.v3.application.ApplicationController;
import com.jalrenix.v3.playnavi.adapter.Fragment_PlayNavi_Shop_Adapter;
import com.jalrenix.v3.playnavi.bean.PlayNaviItemChild;
import com.jalrenix.v3.playnavi.bean.PlayNaviItemGroup;
import com.jalrenix.v3.playnavi.bean.PlayNaviShopData;
import com.jalrenix.v3.ui.mini_Profile_Activity;
import com.jalrenix.v3.util.Logg;
import com.jalrenix.v3.util.media.UniversalImageLoader;
import com.jalrenix.v3.util.net.api.ApiManager;
import com.jalrenix.v3.util.net.api.bean.UserInfo;
import com.jalrenix.v3.util.thread.ATask;
import com.jalrenix.v3.util.ui.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class Fragment_PlayNavi extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Screen name passed to reportFAScreen on every onCreateView call, not only the first.
     */
    static final String GA_TAG_PAGE = "Where_are_you";
    static final String TAG = "Fragment_PlayNavi";
    /**
     * Cached root view, so inflation, view binding, the first load and receiver registration
     * happen only on the first onCreateView.
     */
    View view;
    RelativeLayout layout_title;
    TextView txt_title, txt_user_status;
    ImageView btn_left, btn_right;
    ImageView img_profile, img_set_status;
    PullToRefreshExpandableListView listView1;
    PullToRefreshExpandableListView listView2;

    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Both lists are replaced with new empty lists on every full reload; setGroupList,
     * setChildList, getShopSequence and setPlayerList fill or read them.
     */
    List<PlayNaviItemGroup> mGroupList;
    List<List<PlayNaviItemChild>> mChildList;

    /* 내 session 정보 */
    TextView txt_notice_status;
    ImageView imv_my;
    TextView user_my_id;
    TextView tv_number_view, tv_shop_name;
    ImageView imv_my_profile;

    LinearLayout lin_home_shop_player_parent_view, li_play_shop_container;
    ConstraintLayout home_shop_root1, con_view_adress, con_view_adress2, play_shop_root2;

    TextView txt_name;

    TextView tv_where_are_you_on_off;
    TextView tv_where_are_you_on_off_click_help;
    ImageView btn_setting;

    /**
     * Modes for showMiniProfile; TYPE_HOME is also the parentSeq default in the one-argument
     * init_list.
     */
    public static final int TYPE_HOME = 0;
    public static final int TYPE_OTHER = 1;

    Fragment_PlayNavi_Shop_Adapter adapter;

    /**
     * TYPE_CHILD_PLAYER is the mode passed when a player row is tapped.
     */
    public static final int TYPE_CHILD_SHOP = 0;
    public static final int TYPE_CHILD_PLAYER = 1;

    /**
     * These indices select the request string from REQUEST_TYPE, so the array order must match
     * them; for example, REQUEST_TYPE_STATUS (1) sends "status".
     */
    private static final int REQUEST_TYPE_ALL = 0;
    private static final int REQUEST_TYPE_STATUS = 1;
    private static final int REQUEST_TYPE_PLAYER = 2;
    private static final String[] REQUEST_TYPE = {"all", "status", "player"};

    /**
     * Shared between getShopSequence, which counts the rows it walks past, and setPlayerList,
     * which removes that many rows and then resets it to 0.
     */
    private int remove_player_count = 0;

    /**
     * Latest server response, replaced by each init_list background step; the header, the status
     * toggle and updatePlayerStatus all read it.
     */
    PlayNaviShopData data;

    /**
     * Written by the background step of init_notification and read in its onPost.
     */
    boolean successed = false;

    /**
     * Static, so setResumePosition works without an instance; the value is shared by every
     * instance of this fragment.
     */
    private static int mResumePosition = 0;
    public static final int RESUME_POSITION_DEFAULT = 0;
    public static final int RESUME_POSITION_SET_STATUS = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs only on the first call; later calls return the same cached view.
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_playnavi, container, false);
            setLayout(view);
            init_list(REQUEST_TYPE_ALL);
            registerReceiver();
        }

        ApplicationController app = (ApplicationController) getActivity().getApplicationContext();
        app.reportFAScreen(Fragment_PlayNavi.GA_TAG_PAGE, getActivity(), TAG);
        return view;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView, so the receiver lives as long as the
        // fragment rather than its view.
        unregisterReceiver();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // imv_my is null until setLayout runs; this reapplies the same dark tint that setLayout
        // sets.
        if (null != imv_my) {
            imv_my.getDrawable().setColorFilter(0xFF222222, PorterDuff.Mode.SRC_ATOP);
        }

        try {
            // Guards against reloading before the layout is bound; any exception from starting the
            // load is only printed, so resume continues.
            if (view != null) {
                init_list(REQUEST_TYPE_ALL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logg.d(TAG + " :: onResume() :: mResumePosition = " + mResumePosition);

        // After a SET_STATUS request, a second full reload starts, and the flag is reset so it
        // affects only this one resume.
        if (mResumePosition == Fragment_PlayNavi.RESUME_POSITION_SET_STATUS) {
            init_list(REQUEST_TYPE_ALL);
            mResumePosition = Fragment_PlayNavi.RESUME_POSITION_DEFAULT;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK (-1) is ignored.
        if (RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            // Only friend-request results, launched by showMiniProfile, are handled; the player is
            // marked in cached data without a reload.
            case CHANGE_FRIENDSHOP: {
                updatePlayerStatus(data);
            }
            break;
        }
    }

    /**
     * Sets what the next onResume does; only RESUME_POSITION_SET_STATUS triggers extra work there.
     */
    public static void setResumePosition(int position) {
        Logg.d(TAG + " :: setResumePosition() :: position = " + position);
        Logg.d(TAG + " :: setResumePosition() :: mResumePosition = " + mResumePosition);

        mResumePosition = position;

        Logg.d(TAG + " :: setResumePosition() :: mResumePosition = " + mResumePosition);

    }

    /**
     * Binds the header and both shop containers and wires click handlers; this must run before any
     * init_list onPost, which writes into these views.
     */
    private void setLayout(View v) {
        tv_where_are_you_on_off = v.findViewById(R.id.tv_where_are_you_on_off);
        tv_where_are_you_on_off_click_help = v.findViewById(R.id.tv_where_are_you_on_off_click_help);
        tv_where_are_you_on_off_click_help.setOnClickListener(this);
        tv_where_are_you_on_off.setOnClickListener(this);
        user_my_id = v.findViewById(R.id.user_my_id);
        imv_my = v.findViewById(R.id.imv_my);
        imv_my.getDrawable().setColorFilter(0xFF222222, PorterDuff.Mode.SRC_ATOP);
        imv_my.setOnClickListener(this);
        btn_setting = v.findViewById(R.id.btn_setting);
        btn_setting.setOnClickListener(this);
        tv_number_view = v.findViewById(R.id.tv_number_view);
        tv_shop_name = v.findViewById(R.id.tv_shop_name);

        imv_my_profile = v.findViewById(R.id.imv_my_profile);

        mSwipeRefreshLayout = v.findViewById(R.id.swipe_layout);
        // A pull gesture starts a full reload; init_list's onPost always clears the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                init_list(REQUEST_TYPE_ALL);
            }
        });

        lin_home_shop_player_parent_view = v.findViewById(R.id.lin_home_shop_player_parent_view); // playnavi_list_category
        li_play_shop_container = v.findViewById(R.id.li_play_shop_container);

        home_shop_root1 = v.findViewById(R.id.home_shop_root1);

        con_view_adress = v.findViewById(R.id.con_view_adress);

    }

    /**
     * Sends the new display value to the server in the background. Only on success is
     * data.isdisplay set to match (any value other than "1" is stored as "0"), and a
     * REQUEST_TYPE_STATUS reload then redraws just the header. On failure nothing changes.
     */
    private void init_notification(final String isdisplay) {
        ATask.executeVoid(new ATask.OnTask() {
            @Override
            public void onBG() {
                successed = ApiManager.setNotificationPlayNavi(getActivity(), isdisplay);
            }

            @Override
            public void onPost() {
                System.out.println("successed : " + successed);
                if (successed) {
                    if ("1".equals(isdisplay)) {
                        System.out.println("응답1 -> 바꾸기전 : " + data.isdisplay);
                        data.isdisplay = "1";
                        System.out.println("응답1 -> 바꾸기: " + data.isdisplay);
                    } else {
                        System.out.println("응답2 -> 바꾸기전 : " + data.isdisplay);
                        data.isdisplay = "0";
                        System.out.println("응답2 -> 바꾸기: " + data.isdisplay);
                    }
                    // The status reload still replaces data with a fresh response, but it redraws
                    // only the header.
                    init_list(REQUEST_TYPE_STATUS);
                }

            }

            @Override
            public void onPre() {
            }
        });
    }

    /**
     * Full-screen loads use defaults: resume position default, home parent and select sequence 0.
     */
    private void init_list(final int type) {
        init_list(type, RESUME_POSITION_DEFAULT, TYPE_HOME, 0);
    }

    private void init_list(final int type, final int preStatus, final int parentSeq, final int selectSeq) {

        // Shows a loading progress while onBG fetches; onPost then redraws according to type.
        ATask.executeVoidProgress(getActivity(), getString(R.string.progress_loading), false, new ATask.OnTaskProgress() {

            @Override
            public void onPre() {

            }

            @Override
            public void onPost() {
                // A null response leaves the existing views as they are, but the spinner below is
                // still stopped.
                if (null != data) {
                    switch (type) {
                        case REQUEST_TYPE_ALL:
                            // Fresh lists on each full reload, so old groups and children are not
                            // carried over.
                            mGroupList = new ArrayList<PlayNaviItemGroup>();
                            mChildList = new ArrayList<List<PlayNaviItemChild>>();

                            setStatusHeader(type);
                            // Home shops and visited shops each fill their own container, which
                            // set_shop_info clears first.
                            set_shop_info(lin_home_shop_player_parent_view, data.home_list);
                            set_shop_info(li_play_shop_container, data.visited_list);

                            //notice
                            Main_Activity mAct = (Main_Activity) getActivity();
                            mAct.init_notice(5);
                            break;
                        case REQUEST_TYPE_STATUS:
                            setStatusHeader(type);
                            break;
                        case REQUEST_TYPE_PLAYER:

                            break;
                    }

                }

                // Runs for every type, even with null data, so a swipe refresh always ends.
                mSwipeRefreshLayout.setRefreshing(false);


            }

            @Override
            public void onBG() {
                // type indexes REQUEST_TYPE, so it must be 0 to 2.
                data = ApiManager.getShopListByType(getActivity(), REQUEST_TYPE[type], selectSeq);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Each shop becomes one category row, followed directly by its player rows, all as siblings in
     * the same container. For example, shop A with two players and shop B with none gives children
     * A, a1, a2, B; A's row tag is 2, so tapping A toggles children 1 and 2.
     */
    private void set_shop_info(LinearLayout view, final List<PlayNaviItemChild> playNaviItemChilds) {
        // Clearing first keeps reloads from appending duplicates; a null list leaves the container
        // empty.
        view.removeAllViews();
        if (null == playNaviItemChilds) {
            return;
        }
        for (int i = 0; i < playNaviItemChilds.size(); i++) {
            final int index = i;
            View inflate = View.inflate(view.getContext(), R.layout.playnavi_list_category, null);
            final PlayNaviItemChild group = playNaviItemChilds.get(i);
            // Total shop count, used with index to detect the last shop row, whose background
            // carries the container's rounded bottom.
            final int shop_cnt = playNaviItemChilds.size();
            // player_list must be non-null for every shop.
            int player_cnt = group.player_list.size();
            TextView tv_shop_name = inflate.findViewById(R.id.tv_shop_name);
            TextView tv_shop_cnt = inflate.findViewById(R.id.tv_number_view);
            tv_shop_name.setText(group.name);
            tv_shop_cnt.setText("" + player_cnt);


            final ImageView imv_close_open = (ImageView) inflate.findViewById(R.id.imv_close_open);
            final ConstraintLayout con_player_parent = (ConstraintLayout) inflate.findViewById(R.id.con_player_parent);
            // Shops with players start expanded with the open icon; for empty shops the player
            // area is made INVISIBLE, which keeps its space.
            if (player_cnt != 0) {
                imv_close_open.setImageResource(R.drawable.ico_spread_o);
                con_player_parent.setVisibility(View.VISIBLE);
            } else {
                imv_close_open.setImageResource(R.drawable.ico_spread);
                con_player_parent.setVisibility(View.INVISIBLE);
            }
            final TextView tv_group_where_are_you_address = inflate.findViewById(R.id.tv_group_where_are_you_address);
            tv_group_where_are_you_address.setText(group.address);

            // Tapping the name or address opens the shop page in a web view; taps elsewhere on the
            // row reach the toggle listener below.
            View.OnClickListener click_move_shop = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = ApiManager.getMoveToURI(getActivity(), "showshop", Integer.toString(group.s_seq));
                    UIUtil.startActivityForWebView(getActivity(), url, null);
                }
            };
            tv_shop_name.setOnClickListener(click_move_shop);
            tv_group_where_are_you_address.setOnClickListener(click_move_shop);


            view.addView(inflate);

            // the tag holds how many player rows follow this shop row
            inflate.setTag(player_cnt);
            // Finds its own position in the parent at click time, then flips each following player
            // row one by one. On the last shop row, the background switches between the
            // rounded-bottom shape when collapsed and white when expanded, so the rounding stays
            // on whichever row is visible last.
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int child_index = ((ViewGroup) view.getParent()).indexOfChild(view);
                    int player_cnts = (int) view.getTag();
                    for (int h = 0; h < player_cnts; h++) {
                        // Relies on player rows being added right after their shop row and in
                        // order, as the loop below does.
                        View viewss = (View) ((ViewGroup) view.getParent()).getChildAt(child_index + 1 + h);
                        if (viewss.getVisibility() == View.VISIBLE) {
                            viewss.setVisibility(View.GONE);
                            imv_close_open.setImageResource(R.drawable.ico_spread);
                            if (shop_cnt - 1 == index) {
                                view.setBackgroundResource(R.drawable.rounded_where_are_you_bottomround_close);
                            }
                        } else {
                            viewss.setVisibility(View.VISIBLE);
                            imv_close_open.setImageResource(R.drawable.ico_spread_o);
                            if (shop_cnt - 1 == index) {
                                view.setBackgroundColor(Color.WHITE);
                            }
                        }
                    }
                    System.out.println("몇번째 뷰인지 : " + child_index);
                    System.out.println("몇번째 뷰인지 플레이어 숫자 : " + player_cnts);
                }
            });
            // A last shop with no players has no player rows below it, so the shop row itself gets
            // the rounded bottom.
            if (player_cnt == 0) {
                if (i == playNaviItemChilds.size() - 1) {
                    inflate.setBackgroundResource(R.drawable.rounded_where_are_you_bottomround_close);
                }
            }


            for (int j = 0; j < player_cnt; j++) {
                final PlayNaviItemChild player = group.player_list.get(j);
                View player_view = View.inflate(view.getContext(), R.layout.playnavi_list_player_shop_item, null);
                final ImageView imv_profile = player_view.findViewById(R.id.user_profile);
                UniversalImageLoader.getInstance(getContext());
                UniversalImageLoader.displayImage(player.image_url, imv_profile, R.drawable.ic_profile_no_image, 3);
                TextView txt_player_name = player_view.findViewById(R.id.txt_player_name);
                txt_player_name.setText(player.name);

                TextView txt_playing_time = player_view.findViewById(R.id.txt_ago);
                String timeSet = UIUtil.getDayHourMinute(getContext(), player.ago);
                txt_playing_time.setText(timeSet);

                ImageView imv_add_friend = player_view.findViewById(R.id.imv_add_friend);

                TextView tv_rank_mini_view = player_view.findViewById(R.id.tv_rank_mini_view);

                tv_rank_mini_view.setText(player.class_name);

                // A player whose c_seq matches one of the host's own cards is treated as the user,
                // so no friend icon is shown.
                String select_cseq = Integer.toString(player.c_seq);
                boolean ischeckbuddy = true;

                for (int k = 0; k < ((Main_Activity) getContext()).my_card_list.size(); k++) {
                    if (select_cseq.equals(((Main_Activity) getContext()).my_card_list.get(k).c_seq)) {
                        ischeckbuddy = false;
                    }
                }

                // Hidden by default. Buddies (isbuddy > 0) get the friend icon first; otherwise
                // recruiting players get the add-friend icon, unless nationcode is "JP".
                imv_add_friend.setVisibility(View.GONE);

                if (ischeckbuddy) {
                    if (player.isbuddy > 0) {
                        imv_add_friend.setImageResource(R.drawable.wur_friend);
                        imv_add_friend.setVisibility(View.VISIBLE);
                    } else if (player.recruit_yn != null && "Y".equals(player.recruit_yn)) {
                        if ("JP".equals(player.nationcode)) {
                            imv_add_friend.setVisibility(View.GONE);
                        } else {
                            imv_add_friend.setImageResource(R.drawable.add_friend);
                            imv_add_friend.setVisibility(View.VISIBLE);
                        }
                    }
                }


                // Only players with a positive c_seq open a mini profile; the shop name is passed
                // so updatePlayerStatus can match the result.
                player_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (player.c_seq > 0) {
                            System.out.println("여기오는건가 2");
                            showMiniProfile(TYPE_CHILD_PLAYER, player, group.name);
                        }

                    }
                });

                // The last player gets the rounded bottom; a shop with a single player gets both
                // this and the first-row padding.
                if (j == player_cnt - 1) {
                    player_view.setBackgroundResource(R.drawable.rounded_where_are_you_bottomround);
                }

                // Converts dp to px with rounding; at density 1.5, 20dp gives 30px and 15dp gives
                // 22.5 + 0.5, which becomes 23px.
                if (j == 0) {
                    DisplayMetrics metrics = getResources().getDisplayMetrics();
                    float px20 = 20 * (metrics.density);
                    float px15 = 15 * (metrics.density);
                    player_view.setPadding((int) (px20 + 0.5f), (int) (px20 + 0.5f), (int) (px20 + 0.5f), (int) (px15 + 0.5f));
                }

                view.addView(player_view);

            }

        }
    }

    /**
     * For players in the shop whose name matches the "shopname" extra, those with the returned
     * cseq are marked as having a pending friend request. A missing extra or a non-numeric cseq
     * throws here, and the exception is swallowed, leaving the lists unchanged.
     */
    private void updatePlayerStatus(Intent data) {
        try {
            String shop_name = data.getStringExtra("shopname");
            int cseq = Integer.parseInt(data.getStringExtra("cseq"));
            List<List<PlayNaviItemChild>> shopLists = new ArrayList<List<PlayNaviItemChild>>();
            // Edits only cached objects, which are the same instances held by the player-row
            // listeners, so a later tap passes isreqfriend 1 until the next reload replaces data.
            shopLists.add(this.data.home_list);
            shopLists.add(this.data.visited_list);
            for (List<PlayNaviItemChild> shops : shopLists) {
                if (null == shops) {
                    continue;
                }
                for (PlayNaviItemChild shop : shops) {
                    // Matching is by shop name, so a shop present in both lists with that name is
                    // updated in both.
                    if (shop_name.equals(shop.name) && null != shop.player_list) {
                        for (PlayNaviItemChild player : shop.player_list) {
                            if (player.c_seq == cseq) {
                                player.isreqfriend = 1;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fills the header from data; any exception, including a null data, is caught and leaves the
     * header unchanged. An isdisplay of "1" (case-insensitive) sets both labels to the on text;
     * anything else, including null, sets the off text.
     */
    private void setStatusHeader(int req) {
        Logg.d(TAG + " :: setStatusHeader() :: isdisplay = " + data.isdisplay);
        System.out.println(" :: setStatusHeader() :: isdisplay = " + data.isdisplay);
        try {
            UniversalImageLoader.getInstance(getContext());
            UniversalImageLoader.displayImage(data.image_url, imv_my_profile, R.drawable.ic_profile_no_image, 3);
            user_my_id.setText(data.name);

            if ("1".equalsIgnoreCase(data.isdisplay)) {
                tv_where_are_you_on_off.setText(R.string.status_on);
                tv_where_are_you_on_off_click_help.setText(R.string.status_on);
            } else {
                tv_where_are_you_on_off.setText(R.string.status_off);
                tv_where_are_you_on_off_click_help.setText(R.string.status_off);
            }
        } catch (Exception e) {
            System.out.println("setStatusHeader -> 이거 에러야");
        }
    }

    /**
     * Adds one group per visited shop, with type 1 and the "other" category label; mGroupList must
     * already exist and every player_list must be non-null.
     */
    private void setGroupList() {
        for (int i = 0; i < data.visited_list.size(); i++) {
            PlayNaviItemChild shop = data.visited_list.get(i);
            PlayNaviItemGroup group = new PlayNaviItemGroup();
            group.shop_name = shop.name;
            group.player_cnt = shop.player_list.size();
            group.type = 1;
            group.name = getString(R.string.playnavi_shop_category_other);
            mGroupList.add(group);
        }
    }

    /**
     * Expands groups that have children and collapses empty ones; adapter and listView2 must be
     * set first.
     */
    private void openGroupAll() {
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (adapter.getChildrenCount(i) > 0) {
                listView2.getRefreshableView().expandGroup(i);
            } else {
                listView2.getRefreshableView().collapseGroup(i);
            }
        }
    }

    /**
     * Each shop becomes a child list with the shop item first, then its players, appending after
     * the size keeps order. If player_list holds ten players and player_cnt is 25, the list is the
     * shop, ten players, then a "more" item.
     */
    private void setChildList(List<PlayNaviItemChild> shopList) {
        for (PlayNaviItemChild shop : shopList) {
            List<PlayNaviItemChild> childItems = new ArrayList<PlayNaviItemChild>();
            childItems.add(childItems.size(), shop);
            if (shop.player_list != null && shop.player_list.size() > 0) {
                for (int i = 0; i < shop.player_list.size(); i++) {
                    childItems.add(childItems.size(), shop.player_list.get(i));
                    // after the tenth player, append a "more" item when the shop has more players
                    if (i == 9 && shop.player_cnt > 10) {
                        PlayNaviItemChild moreItem = new PlayNaviItemChild();
                        moreItem.is_more = true;
                        childItems.add(childItems.size(), moreItem);
                    }
                }
            }
            mChildList.add(childItems);
        }
    }

    /**
     * Returning false leaves expand and collapse on group click to ExpandableListView's default
     * handling.
     */
    ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

            return false;
        }
    };

    ExpandableListView.OnGroupCollapseListener groupCollapseListener = new ExpandableListView.OnGroupCollapseListener() {
        @Override
        public void onGroupCollapse(int groupPosition) {

        }
    };

    ExpandableListView.OnGroupExpandListener onGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {
        @Override
        public void onGroupExpand(int groupPosition) {

        }
    };

    /**
     * Keeps register and unregister from running twice, and keeps the receiver from being
     * unregistered when it was never registered.
     */
    private boolean mReceiverRegistered = false;

    /**
     * Card select, playnavi request and profile refresh each start a full reload; an MP status
     * change updates only the status text, and only when that view is bound. A null status clears
     * the text.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logg.d(TAG + " :: onReceive() action = " + action);
            if (null == action) {
                return;
            }

            if (action.equals("broadcast_card_select_key") || action.equals("broadcast_playnavi_request_key")) {
                init_list(REQUEST_TYPE_ALL);


            } else if (action.equals("broadcast_profile_refresh_key")) {
                init_list(REQUEST_TYPE_ALL);

            } else if (action.equals("broadcast_change_mp_status_key") && txt_user_status != null) {
                String statusMsg = UserInfo.getMPStatus(getActivity());
                if (null == statusMsg) {
                    txt_user_status.setText("");
                } else {
                    txt_user_status.setText(statusMsg);
                }
            }
        }
    };


    /**
     * Walks back from child_position to the nearest item with a positive s_seq, counting each row
     * passed in remove_player_count. For example, if items 3, 2 and 1 have s_seq 0 and item 0 has
     * 7, it returns 7 with a count of 3; if none is found, it returns 0 and resets the count.
     */
    private int getShopSequence(int group_position, int child_position) {
        Logg.d(TAG + " :: getShopSequence() :: groupPosition = " + group_position + ", childPosition = " + child_position);
        for (int i = child_position; i >= 0; i--) {
            int shop_seq = mChildList.get(group_position).get(i).s_seq;
            if (shop_seq > 0) {
                return shop_seq;
            }
            remove_player_count++;
        }
        remove_player_count = 0;
        return 0;
    }

    /**
     * Must follow getShopSequence with the same positions. With a count of 3 at child_position 3,
     * it removes indices 3, 2 and 1, inserts result at index 1 right after the shop, pushes the
     * list to the adapter and resets the count.
     */
    private void setPlayerList(int group_position, int child_position, List<PlayNaviItemChild> result) {
        Logg.d(TAG + " :: setPlayerList() :: groupPosition = " + group_position + ", childPosition = " + child_position);
        for (int i = 0; i < remove_player_count; i++) {
            mChildList.get(group_position).remove(child_position - i);
        }
        Logg.d(TAG + " :: setPlayerList() :: list.size() = " + result.size());
        mChildList.get(group_position).addAll((child_position - remove_player_count) + 1, result);
        adapter.setChildList(mChildList);
        remove_player_count = 0;
    }

    /**
     * Creates the fragment with no arguments; all state comes from later loads.
     */
    public static Fragment newInstance() {
        Fragment_PlayNavi f = new Fragment_PlayNavi();
        return f;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
    }


    /**
     * Dispatches by view id; cases that set url open it in a web view after the switch, and any
     * exception is only printed.
     */
    @Override
    public void onClick(View v) {

        try {
            String url = null;
            switch (v.getId()) {
                case R.id.img_profile:
                    showMiniProfile(Fragment_PlayNavi.TYPE_HOME, null, null);
                    break;

                case R.id.txt_user_status:
                case R.id.img_set_status: {
                    url = ApiManager.getMoveToURI(getActivity(), "set_miniprofile_status", null);
                }
                break;

                case R.id.imv_my: {
                    Main_Activity mAct = (Main_Activity) getActivity();
                    mAct.menuOpen();
                }
                break;

                // Both status labels toggle the same way: a current "1" sends "0", anything else
                // sends "1". A null data throws here and is caught below.
                case R.id.tv_where_are_you_on_off: {
                    if ("1".equalsIgnoreCase(data.isdisplay)) {
                        init_notification("0");
                    } else {
                        init_notification("1");
                    }
                }
                break;
                case R.id.tv_where_are_you_on_off_click_help: {
                    if ("1".equalsIgnoreCase(data.isdisplay)) {
                        init_notification("0");
                    } else {
                        init_notification("1");
                    }

                }
                break;

                case R.id.btn_setting: {
                    url = ApiManager.getMoveToURI(getActivity(), "setshop", null);
                }
                break;
            }

            if (null != url) {
                UIUtil.startActivityForWebView(getActivity(), url, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A tapped player whose c_seq matches one of the host's cards is shown as the user's own
     * profile (TYPE_HOME). In that mode the extras come from the matching card, using UserInfo's
     * cseq when no player was tapped; if nothing matches, only "mode" is sent. Recruiting players
     * with neither a buddy link nor a pending request are launched for a CHANGE_FRIENDSHOP result;
     * all others start normally. Exceptions are swallowed.
     */
    private void showMiniProfile(int mode, PlayNaviItemChild itemChild, String shopName) {

        try {
            Intent intent = new Intent(getActivity(), mini_Profile_Activity.class);
            String cseq = UserInfo.getCSeq(getActivity());
            List<Card> mCardList = ((Main_Activity) getActivity()).items;

            if (TYPE_CHILD_PLAYER == mode) {
                cseq = Integer.toString(itemChild.c_seq);
                int size = mCardList != null ? mCardList.size() : 0;
                for (int i = 0; i < size; i++) {
                    if (cseq.equals(mCardList.get(i).c_seq)) {
                        mode = TYPE_HOME;
                    }
                }
            }

            if (TYPE_HOME == mode) {
                intent.putExtra("mode", mode);
                int size = mCardList != null ? mCardList.size() : 0;
                for (int i = 0; i < size; i++) {
                    if (cseq.equals(mCardList.get(i).c_seq)) {
                        intent.putExtra("name", mCardList.get(i).name);
                        intent.putExtra("cseq", mCardList.get(i).c_seq);
                        intent.putExtra("rating", mCardList.get(i).rating);
                        intent.putExtra("msg_status_txt", UserInfo.getMPStatus(getActivity()));
                        intent.putExtra("imageurl", mCardList.get(i).image_url);
                    }
                }
                System.out.println("여기1 ");
                UIUtil.startActivity(getActivity(), intent);

            } else {
                intent.putExtra("mode", mode);
                intent.putExtra("name", itemChild.name);
                intent.putExtra("shopname", shopName);
                intent.putExtra("cseq", String.valueOf(itemChild.c_seq));
                intent.putExtra("rating", UIUtil.getScoreFomat(itemChild.rating));
                intent.putExtra("imageurl", itemChild.image_url);
                intent.putExtra("isbuddy", itemChild.isbuddy);
                intent.putExtra("isreqfriend", itemChild.isreqfriend);
                intent.putExtra("recruit_yn", itemChild.recruit_yn);
                intent.putExtra("msg_status_txt", itemChild.msg_status_txt);
                intent.putExtra("nationcd", itemChild.nationcode);
                System.out.println("전송 mode : " + mode);
                System.out.println("전송 itemChild.name : " + itemChild.name);
                System.out.println("전송 shopname : " + shopName);
                System.out.println("전송 itemChild.c_seq : " + String.valueOf(itemChild.c_seq));
                System.out.println("전송 itemChild.rating : " + UIUtil.getScoreFomat(itemChild.rating));
                System.out.println("전송 temChild.image_url : " + itemChild.image_url);
                System.out.println("전송 itemChild.isbuddy : " + itemChild.isbuddy);
                System.out.println("전송 itemChild.isreqfriend : " + itemChild.isreqfriend);
                System.out.println("전송 itemChild.recruit_yn : " + itemChild.recruit_yn);
                System.out.println("전송 itemChild.msg_status_txt: " + itemChild.msg_status_txt);
                System.out.println("전송 itemChild.nationcode : " + itemChild.nationcode);
                System.out.println("여기2 ");

                if (!(itemChild.recruit_yn != null && "Y".equals(itemChild.recruit_yn))) {
                    UIUtil.startActivity(getActivity(), intent);

                } else {
                    if (itemChild.isbuddy == 0 && itemChild.isreqfriend == 0) {
                        UIUtil.startActivityForResult(getActivity(), intent, CHANGE_FRIENDSHOP);
                    } else {
                        UIUtil.startActivity(getActivity(), intent);
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Same value as Activity.RESULT_OK.
     */
    public static final int RESULT_OK = -1;

    /**
     * Request code shared by startActivityForResult in showMiniProfile and the switch in
     * onActivityResult.
     */
    public static final int CHANGE_FRIENDSHOP = 1000;


    /**
     * Registers on the host activity for the four actions handled by receiver; the flag is set
     * only if registration succeeds.
     */
    private void registerReceiver() {
        if (true == mReceiverRegistered) {
            return;
        }
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("broadcast_card_select_key");
            intentFilter.addAction("broadcast_playnavi_request_key");
            intentFilter.addAction("broadcast_profile_refresh_key");
            intentFilter.addAction("broadcast_change_mp_status_key");
            this.getActivity().registerReceiver(receiver, intentFilter);
            Logg.d(TAG + " :: registReceiver() :: Regist Success");
            mReceiverRegistered = true;

        } catch (Exception e) {
            Logg.d(TAG + " :: registReceiver() :: Register Fail : Exception = " + e);
            mReceiverRegistered = false;
        }
    }

    /**
     * If unregistering throws, the flag stays true so a later call can try again.
     */
    private void unregisterReceiver() {
        if (null == receiver) {
            return;
        }
        if (false == mReceiverRegistered) {
            return;
        }
        try {
            this.getActivity().unregisterReceiver(receiver);
            mReceiverRegistered = false;
        } catch (Exception e) {
            Logg.d(TAG + " :: unregisterReceiver() :: Unregister Fail : Exception = " + e);
            mReceiverRegistered = true;
        }
    }

}
