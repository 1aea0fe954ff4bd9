/*
 * Shows a searchable, category-filtered list of shops near a position, sorted by distance and
 * fetched 30 at a time as the user scrolls down. The position comes from one of three places: live
 * location fixes once permission is granted, coordinates in the fragment arguments that are under
 * 30 seconds old, or a server default location the user accepts in a dialog. Each of these sets
 * nPosition, and searchShopList needs it before it asks ShopListViewModel for shops. ViewModel
 * events fill the tag strip and the shop adapter, and reset the `loading` flag that gates paging.
 * A 6-second timeout on the GPS loading dialog falls back to the default-location dialog, and
 * every fix is also written into the arguments of the parent Container_Shop_'s shop1 and shop2
 * fragments.
 */
package com.jalrenix.v3.shop.list;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;
import com.jalrenix.v3.application.ApplicationController;
import com.jalrenix.v3.domain.model.Shop;
import com.jalrenix.v3.domain.model.ShopTag;
import com.jalrenix.v3.shop.Container_Shop_;
import com.jalrenix.v3.shop.map.LastShopLocation;
import com.jalrenix.v3.util.Logg;
import com.jalrenix.v3.util.dao.DBHelper;
import com.jalrenix.v3.util.dao.MachineInfo;
import com.jalrenix.v3.util.dao.MachineItem;
import com.jalrenix.v3.util.locale.LocationUtil;
import com.jalrenix.v3.util.net.api.ApiManager;
import com.jalrenix.v3.util.net.api.bean.UserInfo;
import com.jalrenix.v3.util.thread.ATask;
import com.jalrenix.v3.util.ui.DialogUtil;
import com.jalrenix.v3.util.ui.UIUtil;
import com.jalrenix.v3.util.view.LoadingProgressDialog;
import com.jalrenix.v3.util.view.TyperTextView;

import java.util.ArrayList;
import java.util.List;

public class ShopListFragment extends Fragment {
    static final String TAG = "Fragment_Shop_Search_";
    static final String GA_TAG_PAGE = "Shop_Search_ShopName";

    private static final String SORT_BY_DISTANCE = "distance";
    /**
     * Page size sent with every search; a scroll fetch asks for the next page from the adapter's
     * current offset.
     */
    private static final int SHOP_LIST_FETCH_LIMIT = 30;
    /**
     * What value of the GPS timeout message; dissmiss_gps_loading_dialog removes every pending
     * message with this id.
     */
    private static final int CHECK_HANDLER_MSG_ID = 1;

    // Main UI
    LinearLayout layout_no_search;
    TextView txt_no_list_summary;
    /**
     * Search origin; while it is null after all fallbacks, searchShopList returns without sending
     * a request.
     */
    LatLng nPosition;
    RecyclerView rv_shop_list;
    LinearLayoutManager rv_shop_list_linearLayoutManager;
    ImageView img_no_search_subway;
    EditText et_search_shop;
    RecyclerView rv_tag;
    TabpAdapter tabpAdapter;

    // State
    boolean is_first_run = true;
    LoadingProgressDialog progressDialog = null;
    ShopListAdapter shopListAdapter;
    /**
     * When true, the next location fix runs the initial search and closes the loading dialog;
     * while false, fixes only refresh nPosition and the shared arguments.
     */
    boolean is_first_onLocationChanged = true;
    Fragment fragment1;
    Fragment fragment2;
    /**
     * Holds the latest fix and is lazily created once; searchShopList also reads it as the last
     * fallback for the position.
     */
    Bundle bundle;
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * True while a next-page fetch may start; the scroll listener clears it and the search events
     * set it back.
     */
    boolean loading = true;
    LastShopLocation defaultLocation;
    ShopListViewModel viewModel;
    //---------------------

    public ShopListFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requests only the permissions still missing, under request code 8888, which
        // onRequestPermissionsResult matches.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //권한요청이 안되있을시 권한설정 & 위치정보 동의 요구

            ArrayList<String> arrayPermission = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                arrayPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                arrayPermission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            if (arrayPermission.size() > 0) {
                requestPermissions(arrayPermission.toArray(new String[arrayPermission.size()]), 8888);
            }

        }

        Logg.d(TAG + " :: onCreateView() :: ");
        View v = inflater.inflate(R.layout.fragment_shop_search_, container, false);

        /**
         * 키보드 숨김
         */
        try {
            ((Main_Activity) getActivity()).hideKeyboard();
        } catch (Exception e) {
            Logg.d(TAG + " :: onCreateView() :: Exception : " + e);
        }

        //layout 셋팅
        setLayout(v);
        // Must run after setLayout, because the observers write into tabpAdapter and
        // shopListAdapter, which setLayout creates.
        setViewModel();
        //item gap 조절
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        float density = outMetrics.density;
        ShopTagMargine decoration = new ShopTagMargine(density);
        rv_tag.addItemDecoration(decoration);

        // GA
        ((ApplicationController) getActivity().getApplicationContext()).reportFAScreen(GA_TAG_PAGE, getActivity(), TAG);

        //키패드 이벤트 설정
        et_search_shop.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's done action starts a fresh search at offset 0 with no category;
                // searchShopList reads the typed text itself from et_search_shop.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // try-with-resources closes the DBHelper; an IllegalArgumentException is only
                    // logged and no search is sent.
                    try (DBHelper dbHelper = new DBHelper(getContext())) {
                        String machine_filter = dbHelper.getMachineFilter();
                        searchShopList("", machine_filter, 0);
                    } catch (IllegalArgumentException e) {
                        Log.w(TAG, "searchShopList exception: " + e.toString());
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        return v;
    }

    private void setViewModel(){
        // Scoped to the activity, so every fragment that asks the same activity gets this
        // instance, and it outlives this fragment's view.
        viewModel = new ViewModelProvider(requireActivity()).get(ShopListViewModel.class);
        viewModel.getTagList(UserInfo.getSessionKey(getContext()));
        // Observing with the view lifecycle owner stops delivery once the view is destroyed.
        viewModel.getShopTagState().observe(getViewLifecycleOwner(), event -> {
            if(event instanceof ShopListViewModel.Event.SetList){
                List list = (List) ((ShopListViewModel.Event.SetList) event).getData();
                // The "All" tag is inserted at index 0 into the delivered list itself, and the
                // error branch builds a list holding only that tag, so the strip starts with "All"
                // in both cases.
                list.add(0, new ShopTag("", "All", "", true));
                tabpAdapter.setList(list);
            }else if(event instanceof ShopListViewModel.Event.ShowError){
                List<ShopTag> list = new ArrayList<>();
                // shopCategory
                list.add(0, new ShopTag("", "All", "", true));
                tabpAdapter.setList(list);
            }
        });
        viewModel.getShopSearchState().observe(getViewLifecycleOwner(), event -> {
            if(event instanceof ShopListViewModel.Event.SetList){
                // SetList replaces the adapter contents and shows the empty-result layout when the
                // shop list has no entries; AddList below appends a page instead.
                Shop shop = (Shop) ((ShopListViewModel.Event.SetList) event).getData();
                loading = true;
                shopListAdapter.setListByShop(shop, getString(R.string.shop_header_all_shop));
                if (shop.getList().size() > 0) {
                    layout_no_search.setVisibility(View.GONE);
                } else {
                    layout_no_search.setVisibility(View.VISIBLE);
                }
            }else if(event instanceof ShopListViewModel.Event.AddList){
                // Closes the loading dialog that the scroll listener opened for this page.
                dissmiss_gps_loading_dialog();
                Shop shop = (Shop) ((ShopListViewModel.Event.AddList) event).getData();
                shopListAdapter.addList(shop.getList());
                loading = true;
            }else if(event instanceof ShopListViewModel.Event.ShowRetryDialog){
                // The failed category is kept so that OK can repeat the same search from offset 0
                // after reloading the tags; Cancel leaves the screen through a back press.
                String shopCategory = ((ShopListViewModel.Event.ShowRetryDialog) event).getShopCategory();
                dissmiss_gps_loading_dialog();
                loading = true;
                layout_no_search.setVisibility(View.GONE);
                DialogUtil.show2Btn(requireActivity(), getString(R.string.dialog_network_connect_fail_title), getString(R.string.dialog_network_connect_fail_msg), null, getString(R.string.dialog_network_connect_fail_btn), getString(R.string.dialog_cancel_btn), "N", new DialogUtil.OnOkCancel() {
                    @Override
                    public void cancel() {
                        requireActivity().onBackPressed();
                    }

                    @Override
                    public void ok() {
                        //네트워크 에러시 필터 초기화
                        viewModel.getTagList(UserInfo.getSessionKey(getContext()));
                        try (DBHelper dbHelper = new DBHelper(getContext())) {
                            String machine_filter = dbHelper.getMachineFilter();
                            searchShopList(shopCategory, machine_filter, 0);
                        } catch (IllegalArgumentException e) {
                            Log.w(TAG, "searchShopList exception: " + e.toString());
                        }

                    }
                });
            }
        });
    }

    /**
     * Cancel keeps waiting for a fix by showing the loading dialog again with a fresh 6-second
     * timeout; OK marks the parent as using the default location and fetches it. If the dialog
     * cannot be shown, the default flag is still set so the next starting() skips reuse.
     */
    private void showDefaultLocationDialog() {

        try {
            DialogUtil.show2Btn(getActivity(), getString(R.string.dialog_gps_connect_fail_title), getString(R.string.dialog_gps_connect_fail_default_msg), getString(R.string.dialog_ok_btn), getString(R.string.dialog_cancel_btn), new DialogUtil.OnOkCancel() {
                @Override
                public void cancel() {
                    is_first_run = true;
                    show_gps_loading_dialog();
                }

                @Override
                public void ok() {
                    is_first_run = true;
                    Container_Shop_ container_shop = (Container_Shop_) getParentFragment();
                    container_shop.is_defalut = true;
                    setDefaultPosition();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

            dissmiss_gps_loading_dialog();

            Container_Shop_ container_shop = (Container_Shop_) getParentFragment();
            container_shop.is_defalut = true;
        }


    }

    /**
     * Reads the coordinates a previous fix stored in the arguments and drops them once they are
     * older than 30 seconds.
     */
    private void getBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            Double sLat = bundle.getDouble("shop_station_latitude");
            Double sLng = bundle.getDouble("shop_station_longitude");
            nPosition = new LatLng(sLat, sLng);

            // 받아온 상태의 lat, lng 데이터가 30초 이전이면 null 처리
            long sUpTime = bundle.getLong("update_gps_time", 0L);
            // Remaining freshness in ms: stored time + 30000 - now. A fix stored at 1,000,000 and
            // read at 1,031,000 gives -1,000, so the position is discarded; a missing time
            // defaults to 0 and is always stale.
            long calUpTime = sUpTime - System.currentTimeMillis() + 30000;

            if (calUpTime < 0L) nPosition = null;

        }
    }

    /**
     * Clears the tag selection on every resume, then either handles missing permission through
     * is_first_run or starts locating.
     */
    @Override
    public void onResume() {
        super.onResume();


        if(tabpAdapter != null) {
            tabpAdapter.itemClickReset();
        }

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            if (is_first_run) {
                is_first_run = false;
            } else {
                showDefaultLocationDialog();
            }

        } else {
            starting();

        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        System.out.println("권한  1 " + requestCode);
        // Only the 8888 request is handled; if either permission is still denied, the default
        // dialog is shown, and is_first_run is set so the resume that follows the permission
        // prompt does not show it a second time.
        if (requestCode == 8888 && grantResults.length > 0) {
            if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                is_first_run = true;
                showDefaultLocationDialog();

                return;
            }
        }

    }

    /**
     * Fresh argument coordinates, while no default location is in use, are reused: the listener is
     * registered only to keep the position current and the search runs at once. Otherwise it waits
     * for a fix behind the loading dialog and lets the first fix start the search.
     */
    public void starting() {
        getBundleData();
        // 위치가 이전에 받아왔다면 30초 안에서는 재사용함.
        if (nPosition != null) {
            Container_Shop_ container_shop = (Container_Shop_) getParentFragment();

            // 기본위치를 사용 중이 아닐 때만 재사용
            if (!container_shop.is_defalut) {
                //기본위치시엔 onLocationChanged 호출필요 없음
                is_first_onLocationChanged = false;
                // Registered even when reusing, so later fixes still refresh nPosition and the
                // shared arguments.
                LocationUtil.setLocationListner(getActivity(), locationListener, true);

                try (DBHelper dbHelper = new DBHelper(getContext())) {
                    String machine_filter = dbHelper.getMachineFilter();
                    searchShopList("", machine_filter, 0);
                    return;
                } catch (IllegalArgumentException e) {
                    Log.w(TAG, "searchShopList exception: " + e.toString());
                    return;
                }
            }
        }


        //여기로 넘어 온다는 것은
        //1. 이전에 기본위치서비스를 받기위해 기본위치 창을 띄운를 띄우면 다시 한번더 위치정보를 받기위함.
        //2, 이전에 실시간 위치를 받았다가 30초이상 경과되서 업데이트 해 주어야함.

        is_first_onLocationChanged = true;
        show_gps_loading_dialog();
        LocationUtil.setLocationListner(getActivity(), locationListener, true);

        //기본위치 사용 플래그 해제
        Container_Shop_ container_shop = (Container_Shop_) getParentFragment();
        // Cleared here so that a later starting() may again reuse fresh argument coordinates.
        container_shop.is_defalut = false;

    }

    /**
     * 위치 변경 리스너
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Called when a new location is found.
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            double altitude = location.getAltitude();
            float accuracy = location.getAccuracy();
            String provider = location.getProvider();

            long now_time = System.currentTimeMillis();
            //현재 위치값을 프레그먼트로 보내준다
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putDouble("shop_station_latitude", latitude);
            bundle.putDouble("shop_station_longitude", longitude);
            bundle.putLong("update_gps_time", now_time);

            // Looked up from the parent only once and cached for later fixes.
            if (fragment1 == null)
                fragment1 = ((Container_Shop_) getParentFragment()).shop1;
            fragment1.setArguments(bundle);

            if (fragment2 == null)
                fragment2 = ((Container_Shop_) getParentFragment()).shop2;
            fragment2.setArguments(bundle);


            // Updated on every fix, so later page fetches search from the newest position.
            nPosition = new LatLng(latitude, longitude);
            if (is_first_onLocationChanged) {
                is_first_onLocationChanged = false;
                // initialize
                try (DBHelper dbHelper = new DBHelper(getContext())) {
                    String machine_filter = dbHelper.getMachineFilter();
                    searchShopList("", machine_filter, 0);
                } catch (IllegalArgumentException e) {
                    Log.w(TAG, "searchShopList exception: " + e.toString());
                }
                dissmiss_gps_loading_dialog();

            }

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * 위치 수신 타임아웃 처리 핸들러
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CHECK_HANDLER_MSG_ID:
                    dissmiss_gps_loading_dialog();

                    // 위치 수신 실패 시 기본위치 선택 팝업 호출
                    showDefaultLocationDialog();
                    break;
                default:
                    break;
            }
        }
    };
    ////////////////////////////////////////////////////////////////////////////////////
    /// 7. GPS 로딩화면
    ////////////////////////////////////////////////////////////////////////////////////

    private void show_gps_loading_dialog() {
        try {
            // 6초후 위치서비스 받기 실패시 팝업 호출
            mHandler.sendMessageDelayed(mHandler.obtainMessage(CHECK_HANDLER_MSG_ID), 6000);
            progressDialog = new LoadingProgressDialog(getActivity());
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The content view is set after show(), and textView1 is looked up in that layout.
            progressDialog.setContentView(R.layout.dialog_loading_progress);
            progressDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_transparent));

            TyperTextView progressBarMsg = (TyperTextView) progressDialog.findViewById(R.id.textView1);
            // textview animation
            progressBarMsg.setCharacterDelay(70);
            progressBarMsg.animateText(getString(R.string.progress_loading));

        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GPS GET 완료 후 대기화면 삭제
     */
    private void dissmiss_gps_loading_dialog() {

        // The timeout is removed first, so a fix or a page that arrives in time is not followed by
        // the default-location dialog.
        mHandler.removeMessages(CHECK_HANDLER_MSG_ID);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void onPause() {
        super.onPause();

        // Stops the timeout and location updates while paused; onResume registers the listener
        // again through starting().
        dissmiss_gps_loading_dialog();
        LocationUtil.setLocationListner(getActivity(), locationListener, false);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        try {
            UIUtil.hideKeyboard(getActivity(), et_search_shop);
        } catch (Exception e) {
            Logg.d(TAG + " :: onDestroyView() :: Exception : " + e);
        }

    }

    private void setLayout(View layout) {
        ((Container_Shop_) getParentFragment()).setTitleBar(false, getString(R.string.shop_title));

        et_search_shop = (EditText) layout.findViewById(R.id.et_search_shop);
        rv_shop_list = (RecyclerView) layout.findViewById(R.id.rv_shop_list);
        ArrayList<MachineItem> list = MachineInfo.getMachineList(getContext());
        if(list == null){
            list = new ArrayList<>();
        }
        // A click builds the shop URL from its id in the background step and opens it in a web
        // view; onPre and onPost do nothing.
        shopListAdapter = new ShopListAdapter(list, shopId -> {
            ATask.executeVoid(new ATask.OnTask() {
                @Override
                public void onPre() {
                }
                @Override
                public void onBG() {
                    String url = ApiManager.getMoveToURI(getActivity(), "showshop", shopId);
                    UIUtil.startActivityForWebView(getActivity(), url, null);
                }
                @Override
                public void onPost() {
                }
            });
        });
        rv_shop_list.setAdapter(shopListAdapter);
        rv_shop_list_linearLayoutManager = new LinearLayoutManager(getContext());
        rv_shop_list_linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_shop_list.setLayoutManager(rv_shop_list_linearLayoutManager);


        //매장카테고리
        rv_tag = (RecyclerView) layout.findViewById(R.id.rv_tag);
        tabpAdapter = new TabpAdapter(this);
        rv_tag.setAdapter(tabpAdapter);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(layout.getContext(), RecyclerView.HORIZONTAL, false);
        rv_tag.setLayoutManager(layoutManager);
        tabpAdapter.notifyDataSetChanged();

        //item gap 조절
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        float density = outMetrics.density;
        ShopListMargine decoration = new ShopListMargine(density);
        rv_shop_list.addItemDecoration(decoration);


        rv_shop_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger paging. With 30 items, the first visible at
                // position 24 and 6 visible, 24 + 6 >= 30, so the next page is requested.
                if (dy > 0) {  //check for scroll down
                    visibleItemCount = rv_shop_list_linearLayoutManager.getChildCount();
                    totalItemCount = rv_shop_list_linearLayoutManager.getItemCount();
                    pastVisiblesItems = rv_shop_list_linearLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Cleared before the request so further scroll events cannot start a
                            // second fetch. An AddList, SetList or retry event sets it back to true.
                            loading = false;
                            // The loading dialog serves as a progress indicator here, and its GPS
                            // timeout is removed at once so a slow page does not open the
                            // default-location dialog.
                            show_gps_loading_dialog();
                            mHandler.removeMessages(CHECK_HANDLER_MSG_ID);
                            try (DBHelper dbHelper = new DBHelper(getContext())) {
                                String machine_filter = dbHelper.getMachineFilter();
                                // The page keeps the currently selected category, and the offset
                                // comes from the rows already in the adapter.
                                searchShopList(tabpAdapter.getSelectedCategoryId(), machine_filter, shopListAdapter.getOffset());
                            } catch (IllegalArgumentException e) {
                                Log.w(TAG, "searchShopList exception: " + e.toString());
                            }
                        }
                    }
                }
            }
        });
        layout_no_search = (LinearLayout) layout.findViewById(R.id.layout_no_search);
        txt_no_list_summary = (TextView) layout.findViewById(R.id.txt_no_list_summary);
        img_no_search_subway = (ImageView) layout.findViewById(R.id.img_no_search_subway);

        if ("Y".equalsIgnoreCase(UserInfo.getSubwayInfo(getContext()))) {
            txt_no_list_summary.setText(getText(R.string.shop_search_no_list_summary_1) + "\n" + getText(R.string.shop_search_no_list_summary_2_no_subway));
        } else {
            txt_no_list_summary.setText(getText(R.string.shop_search_no_list_summary_1) + "\n" + getText(R.string.shop_search_no_list_summary_2_no_subway));
        }

        // The list's bottom padding is set to the bottom navigation's height so the last rows can
        // scroll clear of it; if that view is absent, 50dp is used.
        View bottomNav = requireActivity().findViewById(R.id.bottom_navigation);
        int basePaddingPx = UIUtil.convertDPtoPX(getContext(), 50);
        int bottomInset = bottomNav != null ? bottomNav.getHeight() : basePaddingPx;

        rv_shop_list.setPadding(
                rv_shop_list.getPaddingLeft(),
                rv_shop_list.getPaddingTop(),
                rv_shop_list.getPaddingRight(),
                bottomInset
        );
    }

    /**
     * 기본위치셋팅
     */
    private void setDefaultPosition() {
        // Fetches the server default location in the background; when it is non-null, onPost makes
        // it the search origin and searches from offset 0, and when it is null nothing follows.
        ATask.executeVoid(new ATask.OnTask() {
            @Override
            public void onPre() {
            }

            @Override
            public void onBG() {
                defaultLocation = ApiManager.getShopDefaultLocation(getActivity());
            }

            @Override
            public void onPost() {
                if (defaultLocation != null) {
                    nPosition = new LatLng(defaultLocation.latitude, defaultLocation.longitude);
                    // Cleared so that a later location fix does not replace this search with
                    // another initial search.
                    is_first_onLocationChanged = false;
                    try (DBHelper dbHelper = new DBHelper(getContext())) {
                        String machine_filter = dbHelper.getMachineFilter();
                        searchShopList("", machine_filter, 0);
                    } catch (IllegalArgumentException e) {
                        Log.w(TAG, "searchShopList exception: " + e.toString());
                    }
                }
            }
        });
    }

    /**
     * Fills a null nPosition from the default location first, then from the last fix bundle; with
     * neither, no request is sent. Each request asks for 30 shops sorted by distance, filtered by
     * the typed text, category and machine filter.
     */
    public void searchShopList(String shopCategory, String machine_filter, int offset) {

        if (nPosition == null) {

            if (defaultLocation != null) {
                nPosition = new LatLng(defaultLocation.latitude, defaultLocation.longitude);
            } else {
                if (bundle != null) {
                    nPosition = new LatLng(bundle.getDouble("shop_station_latitude"), bundle.getDouble("shop_station_longitude"));
                }
            }
        }


        if (nPosition == null) {
            return;
        }

        viewModel.searchShopList(UserInfo.getSessionKey(getContext()), SHOP_LIST_FETCH_LIMIT, offset, machine_filter, SORT_BY_DISTANCE,
                et_search_shop.getText().toString(), nPosition.latitude, nPosition.longitude, shopCategory);
    }


    /**
     * The arguments hold only ID, so until a fix writes coordinates, getBundleData reads them as
     * 0.0 with update time 0, finds them stale and sets nPosition to null.
     */
    public static Fragment newInstance(int id) {

        ShopListFragment f = new ShopListFragment();//현재 fragment생성
        // Supply index input as an argument.
        Bundle args = new Bundle();
        args.putInt("ID", id); //고유번호 생성후 put extra
        f.setArguments(args);
        return f;
    }


}
