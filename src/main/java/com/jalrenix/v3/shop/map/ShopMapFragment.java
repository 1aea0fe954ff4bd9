/*
 * Shows nearby shops as markers on a Google map inside a parent Container_Shop_ fragment, and
 * keeps the container's two sibling fragments supplied with the latest location fix. Location
 * fixes arrive through a LocationListener. Each fix is written into one shared Bundle that becomes
 * the arguments of both siblings, and the first fix centers the camera. If no fix arrives within
 * six seconds, a dialog offers a default location loaded from the server. Whenever the camera
 * settles, except for the settle that follows a marker tap, the half-size of the visible region
 * and the machine filter stored in DBHelper drive a view-model request for up to 50 shops. The
 * observed result is redrawn as markers. Broadcasts registered in onCreate can trigger a recenter,
 * a new query, a GPS status check or the default-location dialog.
 */
package com.jalrenix.v3.shop.map;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;
import com.jalrenix.v3.application.ApplicationController;
import com.jalrenix.v3.domain.model.Shop;
import com.jalrenix.v3.shop.Container_Shop_;
import com.jalrenix.v3.util.Logg;
import com.jalrenix.v3.util.dao.DBHelper;
import com.jalrenix.v3.util.dao.MachineInfo;
import com.jalrenix.v3.util.dao.MachineItem;
import com.jalrenix.v3.util.locale.GpsUtil;
import com.jalrenix.v3.util.locale.LocationUtil;
import com.jalrenix.v3.util.net.api.ApiManager;
import com.jalrenix.v3.util.net.api.bean.UserInfo;
import com.jalrenix.v3.util.thread.ATask;
import com.jalrenix.v3.util.ui.DialogUtil;
import com.jalrenix.v3.util.ui.UIUtil;
import com.jalrenix.v3.util.view.LoadingProgressDialog;
import com.jalrenix.v3.util.view.TouchableWrapper;
import com.jalrenix.v3.util.view.TyperTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own listener for the position button and for every map callback; the map
 * callbacks are attached only once onMapReady has stored the map.
 */
public class ShopMapFragment extends Fragment implements View.OnClickListener, GoogleMap.OnMarkerClickListener, OnMapReadyCallback, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraIdleListener {
    final static String TAG = ShopMapFragment.class.getSimpleName();
    /**
     * Screen names passed to reportFAScreen: the page name when the view is created, the button
     * name when the position button is tapped.
     */
    static final String GA_TAG_PAGE    = "Shop_Search_Position";
    static final String GA_TAG_BTN_GPS = "Shop_Search_btn_gps";

    MapView mapView;
    List<MachineItem> machine_list;

    GoogleMap map;
    /**
     * Holds only the most recently added marker, because each add overwrites it.
     */
    Marker markers;
    TextView btn_position;

    View view;
    /**
     * The point the camera centers on. It is set from location fixes, from fresh arguments or from
     * the default location; while it is null, smooth_move_map does nothing.
     */
    LatLng mPosition = null;
    boolean isNewInfoWindow = true;
    /**
     * Links each drawn marker to the shop record it came from. ShopMarkerInfoWindow reads it, and
     * so does the info-window click handler, which takes shop_id from it.
     */
    private HashMap<Marker, Map<String, Object>> markerInfoMap = new HashMap<>();
    /**
     * One instance is handed to both sibling fragments as their arguments, and each fix overwrites
     * its three keys in place.
     */
    Bundle bundle;
    LoadingProgressDialog progressDialog = null;
    boolean isCurrent = false;
    static boolean is_set_map;
    Fragment fragment1;
    Fragment fragment2;
    FrameLayout mTouchView;
    LastShopLocation defaultLocation;

    /**
     * Half the visible latitude and longitude span in degrees, filled by getMapDelta and sent with
     * each shop query as the search extent.
     */
    double latitude_delta = 0.0;
    double longitude_delta = 0.0;
    /**
     * Maximum number of shops asked for in one query.
     */
    private static final int LIST_LIMIT = 50;
    float mZoom = 14.0f;

    /**
     * Set by a marker tap so that the camera idle caused by the map centering on that marker skips
     * a new query. That idle clears it, and so does a tap on the map.
     */
    private boolean markstate = false;
    /**
     * Raised by one on each setMarkerMap call. Icon callbacks compare it with the value captured
     * when they were started and do nothing if a newer redraw has begun.
     */
    private int markerLoadGeneration = 0;

    /**
     * Message id for the six-second GPS timeout posted by show_gps_loading_dialog.
     */
    private static final int CHECK_HANDLER_MSG_ID = 1;
    /**
     * Lets the first onResume without permission pass silently, because onCreateView has just
     * asked for permission. Later resumes without permission show the default-location dialog. A
     * denied request sets it back to true so the resume after the dialog does not show the dialog
     * a second time.
     */
    boolean is_first_run = true;
    /**
     * While true, the next fix closes the loading dialog and centers the camera once. After that,
     * fixes only update the position and the shared arguments.
     */
    boolean is_first_onLocationChanged = true;
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) { }

        @Override
        public void onProviderEnabled(String provider) { }

        @Override
        public void onProviderDisabled(String provider) { }

        @Override
        public void onLocationChanged(Location location) {
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            double altitude = location.getAltitude();
            float accuracy = location.getAccuracy();
            String provider = location.getProvider();

            long update_gps_time = System.currentTimeMillis();
            // The shared Bundle is created lazily on the first fix.
            if (bundle == null) { bundle = new Bundle(); }

            bundle.putDouble("shop_station_latitude", latitude);
            bundle.putDouble("shop_station_longitude", longitude);
            bundle.putLong("update_gps_time", update_gps_time);

            // The sibling fragments are looked up on the parent once and then cached; the cast
            // requires that the parent fragment is a Container_Shop_.
            if (fragment1 == null) {
                Container_Shop_ container_shop_ = (Container_Shop_) getParentFragment();
                fragment1 = container_shop_.shop1;
            }
            fragment1.setArguments(bundle);
            if (fragment2 == null)  {
                Container_Shop_ container_shop_ = (Container_Shop_)getParentFragment();
                fragment2 = container_shop_.shop2;
            }
            fragment2.setArguments(bundle);
            mPosition = new LatLng(latitude, longitude);
            // The deltas need the map's projection, so they are refreshed only after onMapReady
            // has stored the map.
            if (map != null) { getMapDelta(); }

            // Only the first fix after starting() waits for GPS stops the timeout, closes the
            // loading dialog and moves the camera; later fixes leave the camera where the user put
            // it.
            if (is_first_onLocationChanged) {
                dissmiss_gps_loading_dialog();
                smooth_move_map();
                is_first_onLocationChanged = false;
            }
        }
    };
    /**
     * Handles the GPS timeout. Six seconds after show_gps_loading_dialog posts the message, the
     * loading dialog is closed and the default-location offer is shown, unless a fix or onPause
     * has removed the message first.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CHECK_HANDLER_MSG_ID:
                    dissmiss_gps_loading_dialog();
                    showDefaultLocationDialog();
                    break;
            }
        }
    };

    private boolean mReceiverRegistered = false;
    /**
     * Routes four broadcast actions: refresh recenters on the last fix, condition change
     * re-queries shops, a GPS provider change rechecks GPS status, and the default-location action
     * shows the dialog.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals("broadcast_shop_refresh_key")) {    //새로고침
                    setMove();
                } else if (action.equals("broadcast_shop_refresh_condition_key")) {   //검색 조건 및 지도 이동시
                    // This query centers on the last fix, while onCameraIdle centers on the camera
                    // target.
                    getMapDelta();
                    if (mPosition != null) {
                        // The machine filter stored in DBHelper limits which shops are requested.
                        DBHelper dbHelper = new DBHelper(getContext());
                        String selectField = dbHelper.getMachineFilter();
                        viewModel.getNearShopList(UserInfo.getSessionKey(getContext()), selectField, LIST_LIMIT, mPosition.latitude, mPosition.longitude, latitude_delta, longitude_delta);
                    }
                } else if (action.equals("broadcast_gps_provider_disable_key")) {  //gps 프로바이더 설정 변경시
                    GpsUtil.checkGpsStatus(getContext());
                } else if (action.equals("broadcast_default_location_key")) {   //기본 위치로 변경시
                    showDefaultLocationDialog();
                }
            }
        }
    };

    private ShopMapViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A permission request is made only when the fine or the coarse location permission is
        // missing; the request lists just the ones not yet granted.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            List<String> permissionList = new ArrayList<>();

            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            // Request code 9999 is the one onRequestPermissionsResult checks.
            if (permissionList.size() > 0)
                requestPermissions(permissionList.toArray(new String[permissionList.size()]), 9999);
        }
        // The inflated view is kept across onCreateView calls, so setLayout and setData run only
        // the first time and later calls return the same mTouchView.
        if (view == null) {
            try {
                view = inflater.inflate(R.layout.fragment_shop_, container, false);
                // The TouchableWrapper becomes the root view, and onCameraMove reads its static
                // touch and position flags.
                mTouchView = new TouchableWrapper(getActivity());
                mTouchView.addView(view);
            } catch (InflateException e) {
                Logg.d(TAG + " :: InflateException :: " + e);
            }
            if (view != null) {
                setLayout(view, savedInstanceState);
                setData();
            }
        }

        // Runs on every onCreateView because the observer is bound to the view lifecycle and is
        // dropped with the view.
        setViewModel();

        // G A
        ((ApplicationController)getActivity().getApplicationContext()).reportFAScreen(GA_TAG_PAGE, getActivity(), TAG);

        return mTouchView;
    }

    @Override
    public void onDestroyView() {
        // The cast to Main_Activity and the keyboard call are wrapped so that a different or
        // missing activity does not break teardown.
        try { ((Main_Activity) getActivity()).hideKeyboard(); }
        catch (Exception e) { Logg.d(TAG + " :: onDestroyView() :: Exception : " + e); }
        super.onDestroyView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver lives from onCreate to onDestroy, so broadcasts are also handled while the
        // fragment has no view.
        registerReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // MapView needs its lifecycle calls forwarded. This and the onResume and onPause calls
        // mirror the fragment's own lifecycle.
        if (mapView != null) { mapView.onDestroy(); }
        unregisterReceiver();
    }
        @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) { mapView.onResume(); }

        // Location work starts only when both permissions are granted; otherwise the
        // default-location dialog may be offered instead.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            starting();
        } else {
            if (is_first_run) {
                is_first_run = false;
            } else {
                showDefaultLocationDialog();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reacts only when a permission is still missing after the request. A full grant is picked
        // up by the onResume that follows the permission dialog, which calls starting().
        if (requestCode == 9999) {
            if (grantResults.length > 0) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Because of this reset, the onResume right after the dialog skips its own
                    // dialog and only this one is shown.
                    is_first_run = true;
                    showDefaultLocationDialog();
                }
            }
        }
    }

    /**
     * Centers on fresh arguments when that is possible and otherwise shows the loading dialog and
     * waits for the first fix. Both paths turn location updates on.
     */
    public void starting() {
        getBundleData();
        if (mPosition != null) {
            Container_Shop_ container_shop_ = (Container_Shop_)getParentFragment();
            // When the parent is flagged as using the default location, the position in the
            // arguments is ignored and a new GPS fix is awaited instead.
            if (!container_shop_.is_defalut) {
                // The camera is already centered here, so the first fix must not move it again.
                is_first_onLocationChanged = false;
                smooth_move_map();
                LocationUtil.setLocationListner(getActivity(), locationListener, true);
                return;
            }
        }
        show_gps_loading_dialog();
        is_first_onLocationChanged = true;
        LocationUtil.setLocationListner(getActivity(), locationListener, true);
        Container_Shop_ container_shop_ = (Container_Shop_) getParentFragment();
        // The default flag is cleared once a GPS wait has begun.
        container_shop_.is_defalut = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Location updates and the timeout stop while paused, and the wrapper's position flag is
        // reset so camera moves during resume do not change the button.
        TouchableWrapper.setPositionReceivedStatus(false);
        dissmiss_gps_loading_dialog();
        LocationUtil.setLocationListner(getActivity(), locationListener, false);
        if (mapView != null) { mapView.onPause(); }
    }

    /**
     * Arguments are trusted for 30 seconds. For example, with update_gps_time 1000 and now 40000,
     * 1000 - 40000 + 30000 = -9000, which is below 0, so mPosition is cleared. A missing time key
     * reads as 0, and such a position expires for any current clock value above 30000 ms.
     */
    private void getBundleData() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            mPosition = new LatLng(bundle.getDouble("shop_station_latitude"), bundle.getDouble("shop_station_longitude"));
            long update_gps_time = bundle.getLong("update_gps_time", 0);
            long current_gps_time = System.currentTimeMillis();
            if (update_gps_time - current_gps_time + 30000 < 0) { mPosition = null; }
        }
    }

    /**
     * mapView.onCreate must run before getMapAsync; the map arrives later in onMapReady.
     */
    private void setLayout(View v, Bundle savedInstanceState){
        btn_position = (TextView) v.findViewById(R.id.btn_position);
        btn_position.setOnClickListener(this);
        btn_position.setActivated(false);

        mapView = (MapView) v.findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
    }

    private void setViewModel() {
        // The ViewModel is scoped to the activity, so the same instance survives view recreation,
        // while the observer follows the view lifecycle.
        viewModel = new ViewModelProvider(requireActivity()).get(ShopMapViewModel.class);
        viewModel.getGetNearShopListState().observe(getViewLifecycleOwner(),event -> {
            // Only DrawMarkers events redraw; their payload is a Shop whose list holds one field
            // map per shop.
            if(event instanceof ShopMapViewModel.Event.DrawMarkers) {
                ShopMapViewModel.Event.DrawMarkers data = (ShopMapViewModel.Event.DrawMarkers)event;
                setMarkerMap(((Shop) data.getData()).getList());
            }
        });
    }

    private void setData() {
        // The order of this list decides which machine's pin icon a shop gets, because
        // setMarkerMap takes the first machine the shop sells.
        machine_list = MachineInfo.getMachineList(getContext());
    }

    /**
     * Needs both a position and a map. It is called from onMapReady and from location code, so
     * whichever of the two arrives second does the move.
     */
    public void smooth_move_map() {
        if (mPosition != null) {
            if (map != null) {
                final CameraUpdate update = CameraUpdateFactory.newLatLngZoom(mPosition, 14);
                map.animateCamera(update, 200, null);
            }
        }
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        // Skips setup if the fragment is already detached when the map arrives.
        if(getContext() == null) return;
        map = googleMap;
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The blue my-location dot is shown only with permission. The built-in button is
            // turned off below because btn_position does the recentering.
            googleMap.setMyLocationEnabled(true);
        }

        smooth_move_map();
        googleMap.setOnCameraMoveListener(this);
        googleMap.setOnCameraIdleListener(this);
        googleMap.setOnMarkerClickListener(this);
        googleMap.getUiSettings().setRotateGesturesEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(false);

        // A tap on the empty map clears a leftover marker-tap flag so the next idle queries again.
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                markstate = false;
            }
        });
        googleMap.setOnInfoWindowCloseListener(new GoogleMap.OnInfoWindowCloseListener() {
            @Override
            public void onInfoWindowClose(@NonNull Marker marker) {
                isNewInfoWindow = true;
            }
        });
        googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(@NonNull Marker marker) {
                try {
                    // A shop_id stored as Double 123.0 gives the text 123.0, which is parsed and
                    // cut to 123, so storeId is "123". Any other type leaves storeId empty. Any
                    // exception here is swallowed.
                    Map<String, Object> store = markerInfoMap.get(marker);
                    String storeId = "";
                    Object idObj = store.get("shop_id");
                    if (idObj instanceof Double) {
                        int intId = (int) Double.parseDouble(idObj.toString());
                        storeId = String.valueOf(intId);
                    } else if (idObj instanceof Integer) {
                        storeId = String.valueOf(idObj);
                    }
                    final String showshop = ApiManager.getMoveToURI(getActivity(), "showshop", storeId);

                    // Opens the shop page built by ApiManager in a web view.
                    UIUtil.startActivityForWebView(getActivity(), showshop, null);
                } catch (Exception e) {}
            }
        });

        // The adapter reads the same markerInfoMap that setMarkerMap fills, so info windows show
        // the record attached to each marker.
        googleMap.setInfoWindowAdapter(new ShopMarkerInfoWindow(requireActivity(), markerInfoMap));
    }

    /**
     * With both permissions granted, turns the location dot on and animates to the last fix at
     * zoom 14. Without them, it asks for the missing permissions with the same request code 9999.
     */
    private void setMove() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if(map != null) {
                map.setMyLocationEnabled(true);
            }
            if (mPosition != null && map != null) {
                final CameraUpdate update = CameraUpdateFactory.newLatLngZoom(mPosition, 14);
                map.animateCamera(update, 200, null);
            }
        } else {
            List<String> permissionList = new ArrayList<>();

            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            if (permissionList.size() > 0)
                requestPermissions(permissionList.toArray(new String[permissionList.size()]), 9999);
        }
    }

    private void show_gps_loading_dialog() {
        try {
            // The timeout is posted before the dialog is built, so it still fires if building the
            // dialog throws.
            mHandler.sendMessageDelayed(mHandler.obtainMessage(CHECK_HANDLER_MSG_ID), 6000);
            progressDialog = new LoadingProgressDialog(getActivity());
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.setContentView(R.layout.dialog_loading_progress);
            // The loading dialog's window is given a transparent background so only the animated
            // text shows.
            progressDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getContext(),R.drawable.bg_transparent));

            TyperTextView loading_text = (TyperTextView) progressDialog.findViewById(R.id.textView1);
            loading_text.setCharacterDelay(70);
            loading_text.animateText(getString(R.string.progress_loading));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dissmiss_gps_loading_dialog() {
        // Removing the pending timeout stops it from offering the default location after a fix has
        // already arrived.
        mHandler.removeMessages(CHECK_HANDLER_MSG_ID);
        if (progressDialog != null && progressDialog.isShowing()) { progressDialog.dismiss(); }
    }

    /**
     * Loads the server's default shop location on a background task and, if it arrives, centers
     * the camera on it in onPost.
     */
    private void setDefaultPosition() {
        ATask.executeVoid(new ATask.OnTask() {
            @Override
            public void onBG() {
                defaultLocation = ApiManager.getShopDefaultLocation(getActivity());
            }

            @Override
            public void onPre() {

            }

            @Override
            public void onPost() {
                if (defaultLocation != null) {
                    LatLng latLng = new LatLng(defaultLocation.latitude, defaultLocation.longitude);
                    mZoom = 14.0f;
                    // Marks a position as received so the next camera move updates the button
                    // state in onCameraMove.
                    TouchableWrapper.setPositionReceivedStatus(true);
                    // Stops a later GPS fix from treating itself as the first fix and pulling the
                    // camera away from the default location.
                    is_first_onLocationChanged = false;
                    mPosition = latLng;
                    smooth_move_map();
                }
            }
        });
    }

    private void setMarkerMap(ArrayList<Map<String, Object>> list) {
        // map.clear() removes every marker already on the map. Icon loads from earlier calls that
        // are still pending are skipped through the generation check.
        final int generation = ++markerLoadGeneration;
        map.clear();
        if (markers != null) {
            markers.remove();
        }

        // A shop with no matching machine or an empty icon URL gets the waypoint pin at once.
        // Other shops get their pin only when the icon load ends, so markers can appear out of
        // list order.
        for (final Map<String, Object> shop_item : list) {
            // 머신 목록을 순회하면서, 이 매장이 취급하는 첫번째 머신 찾기
            String pinIconUrl = null;
            Map<String, Integer> pinIconSize = null;
            for (MachineItem machineItem : machine_list != null ? machine_list : new ArrayList<MachineItem>()) {
                // A shop sells a machine when its record holds Boolean true under the machine code
                // plus "_ind"; for a code "ab" the key is "ab_ind". A missing key moves on to the
                // next machine.
                Object isSell = shop_item.get(machineItem.getCode() + "_ind");
                if (isSell != null && (boolean) isSell) {
                    pinIconUrl = machineItem.getPin_icon();
                    pinIconSize = machineItem.getPinIconSize();
                    break;
                }
            }

            // 찾은 머신의 아이콘 표시
            if (pinIconUrl != null && pinIconUrl.length() > 0) {
                // Default pin size in dp, used when the machine gives no width and height;
                // DpToPixel turns both into pixels for the Glide override.
                int width = 30, height = 37;
                try {
                    if (pinIconSize != null) {
                        if (pinIconSize.get("width") != null && pinIconSize.get("height") != null) {
                            width = pinIconSize.get("width");
                            height = pinIconSize.get("height");
                        }
                    }

                    // Glide.with(this) ties the load to this fragment's lifecycle and caches the
                    // icon on disk for later redraws.
                    Glide.with(this).asBitmap().load(pinIconUrl).override(UIUtil.DpToPixel(requireContext(), width), UIUtil.DpToPixel(requireContext(), height))
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // A newer setMarkerMap call has already cleared the map, so this
                            // outdated icon is dropped.
                            if (generation != markerLoadGeneration) { return; }
                            markers = setMarker(shop_item, BitmapDescriptorFactory.fromBitmap(resource));
                            markerInfoMap.put(markers, shop_item);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            if (generation != markerLoadGeneration) { return; }
                            // When the icon cannot be loaded, the shop falls back to the waypoint
                            // pin.
                            markers = setMarker(shop_item, BitmapDescriptorFactory.fromResource(R.drawable.map_waypoint));
                            markerInfoMap.put(markers, shop_item);
                        }

                        @Override
                        public void onLoadCleared(@androidx.annotation.Nullable Drawable placeholder) {

                        }
                    });
                } catch(Exception e) {
                    // If building the request throws, the URL is printed and this shop gets no
                    // marker.
                    System.out.println("에러가 생긴 url : " + pinIconUrl);
                }
            } else {
                markers = setMarker(shop_item, BitmapDescriptorFactory.fromResource(R.drawable.map_waypoint));
                markerInfoMap.put(markers, shop_item);
            }

        }
    }

    /**
     * Requires a non-null map. For example, nearLeft latitude 37.50 and farRight latitude 37.56
     * give a latitude delta of |37.50 - 37.56| / 2 = 0.03.
     */
    private void getMapDelta() {
        VisibleRegion vRegion = map.getProjection().getVisibleRegion();
        latitude_delta = Math.abs(vRegion.nearLeft.latitude - vRegion.farRight.latitude) / 2;
        longitude_delta = Math.abs(vRegion.nearLeft.longitude - vRegion.farRight.longitude) / 2;
    }

    //현재 위치로 이동
    public void move_map_to_my_loaction() {
        ApplicationController global = (ApplicationController)getActivity().getApplicationContext();
        // Resets the zoom value to 14 before recentering, matching the zoom level setMove animates
        // to.
        mZoom = 14.0f;
        setMove();
        global.reportFAScreen(GA_TAG_BTN_GPS, getActivity(), TAG);
    }

    //Onclick listner
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.btn_position:
                    move_map_to_my_loaction();
                    break;
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        markstate = true;
        return false;
    }

    /**
     * The record must hold Double latitude and longitude and String or null name and address; any
     * other type makes the cast throw.
     */
    public Marker setMarker(Map<String, Object> inputList, BitmapDescriptor bitmapDescriptor) {
        return map.addMarker(new MarkerOptions()
                .position(new LatLng((double)inputList.get("latitude"), (double)inputList.get("longitude")))
                .icon(bitmapDescriptor)
                .title((String) inputList.get("name"))
                .snippet((String) inputList.get("address"))
        );
    }

    /**
     * OK flags the parent as using the default location and loads it; cancel does nothing. If the
     * dialog cannot be shown, the loading dialog is closed and the parent is flagged anyway.
     */
    private void showDefaultLocationDialog() {
        try {
            DialogUtil.show2Btn(getActivity(), getString(R.string.dialog_gps_connect_fail_title), getString(R.string.dialog_gps_connect_fail_default_msg), getString(R.string.dialog_ok_btn), getString(R.string.dialog_cancel_btn), new DialogUtil.OnOkCancel() {
                @Override
                public void ok() {
                    Container_Shop_ container_shop_ = (Container_Shop_) getParentFragment();
                    container_shop_.is_defalut = true;
                    setDefaultPosition();
                }

                @Override
                public void cancel() { }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dissmiss_gps_loading_dialog();
            Container_Shop_ container_shop_ = (Container_Shop_) getParentFragment();
            container_shop_.is_defalut = true;
        }
    }

    private void registerReceiver() {
        // Guards against registering twice; the flag is true only after a registration that did
        // not throw.
        if (mReceiverRegistered) { return; }
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("broadcast_shop_refresh_key");
            intentFilter.addAction("broadcast_shop_refresh_condition_key");
            intentFilter.addAction("broadcast_default_location_key");
            intentFilter.addAction("broadcast_gps_provider_disable_key");
            getActivity().registerReceiver(receiver, intentFilter);
            mReceiverRegistered = true;
        } catch (Exception e) { mReceiverRegistered = false; }
    }

    private void unregisterReceiver() {
        if (receiver == null) { return; }
        // Unregistering a receiver that was never registered would throw, so the flag is checked
        // first.
        if (!mReceiverRegistered) { return; }
        try {
            getActivity().unregisterReceiver(receiver);
            mReceiverRegistered = false;
        } catch (Exception e) { mReceiverRegistered = true; }
    }

    @Override
    public void onCameraMove() {
        // Reacts only after a position has been received and clears that flag, so at most one move
        // per received position reaches the button logic.
        if (!TouchableWrapper.getPositionReceivedStatus()) { return; }
        TouchableWrapper.setPositionReceivedStatus(false);
        // Moves that happen while the user is touching the map leave the button state as it is.
        if (TouchableWrapper.getTouchStatus()) { return; }
        if (isCurrent) {
            btn_position.setActivated(true);
            isCurrent = false;
        } else {
            btn_position.setActivated(false);
        }
    }

    @Override
    public void onCameraIdle() {

        if (map == null) {
            return;
        }
        CameraPosition cameraPosition = map.getCameraPosition();

        // A camera idle that follows a marker tap only clears the flag and does not query again.
        if(!markstate) {
            is_set_map = true;

            getMapDelta();
            mZoom = 14.0f;

            DBHelper dbHelper = new DBHelper(getContext());
            String selectField = dbHelper.getMachineFilter();
            // Queries around the camera target with half the visible span, so the search area
            // follows wherever the user panned.
            viewModel.getNearShopList(UserInfo.getSessionKey(getContext()), selectField, LIST_LIMIT, cameraPosition.target.latitude, cameraPosition.target.longitude, latitude_delta, longitude_delta);
        } else {
            markstate = false;
        }
    }
}
