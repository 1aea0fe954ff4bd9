/*
 * Shows shops around a map position for a user without a session. onCreate starts pin icon
 * downloads, sets up the title bar and MapView, and registers a broadcast receiver; every onResume
 * asks for the map again, and onMapReady resets the view state, installs the map listeners and
 * calls setMove. setMove either moves the camera to a fixed position or checks location permission
 * and GPS and starts getPosition, whose first location update moves the camera. onCameraMove is
 * gated by the static flag in TouchableWrapper: it records the centre, zoom and visible span and
 * calls init_shop_list. That fetches shops in the background and hands them to setMarkerMap, which
 * links each marker to its shop map for the info window adapter and click listener.
 */
package com.jalrenix.v3.shop.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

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
import com.jalrenix.v3.application.ApplicationController;
import com.jalrenix.v3.constant.Const_SP;
import com.jalrenix.v3.constant.Const_VALUE;
import com.jalrenix.v3.util.Logg;
import com.jalrenix.v3.util.color.ColorTheme;
import com.jalrenix.v3.util.dao.MachineInfo;
import com.jalrenix.v3.util.dao.MachineItem;
import com.jalrenix.v3.util.locale.GpsUtil;
import com.jalrenix.v3.util.locale.LocationUtil;
import com.jalrenix.v3.util.net.api.ApiManager;
import com.jalrenix.v3.util.thread.ATask;
import com.jalrenix.v3.util.ui.DialogUtil;
import com.jalrenix.v3.util.ui.PermissionUtil;
import com.jalrenix.v3.util.ui.UIUtil;
import com.jalrenix.v3.util.view.InfoWindowMachineListView;
import com.jalrenix.v3.util.view.LoadingProgressDialog;
import com.jalrenix.v3.util.view.TouchableWrapper;
import com.jalrenix.v3.util.view.TyperTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click, marker click, map ready and camera move listener, so all four callbacks
 * share the fields below on the main thread.
 */
public class SearchShopNoSessionActivity extends AppCompatActivity implements View.OnClickListener, GoogleMap.OnMarkerClickListener, OnMapReadyCallback, GoogleMap.OnCameraMoveListener {
    static final String TAG = "SearchShopNoSessionActivity";
    static final String GA_TAG_PAGE = "SearchShopNoSession";
    /**
     * What of the location timeout message: getPosition posts it, stopGetPosition removes it and
     * mHandler reacts only to this value.
     */
    private static int CHECK_HANDLER_MSG_ID = 1;
    /**
     * Passed to getShopListLocationWithoutSession as its limit argument.
     */
    private static final int LIST_LIMIT = 50;
    RelativeLayout layout_title;
    ImageView btn_left;
    ImageView btn_condition;
    TextView btn_position;
    TextView txt_title;
    MapView mapView;
    GoogleMap map;
    View view;
    /**
     * Map centre of the last camera move that started a load; init_shop_list sends it, and the
     * error dialog's cancel leaves the screen only while it is still null, that is before any area
     * was loaded.
     */
    LatLng mPosition = null;
    /**
     * Last marker made by setMarker; setMarkerMap removes it before placing a new set.
     */
    Marker markers;
    /**
     * True when the next getInfoWindow call must fill the shared view for a marker. It goes false
     * once the view is filled and back to true when the window closes, so the showInfoWindow call
     * made after the shop image loads redraws the view without filling it again.
     */
    boolean isNewInfoWindow = true;

    /**
     * Replaced as a whole by each background fetch. Marker callbacks address shops by index into
     * this list and compare items by identity, so a newer fetch makes pending callbacks of the
     * older one ignore themselves.
     */
    ArrayList<Map<String, Object>> shoplist = new ArrayList<Map<String, Object>>();
    /**
     * Machine types from MachineInfo, possibly null. Their order matches the icon list built by
     * the info window adapter, index for index.
     */
    List<MachineItem> machine_list;
    /**
     * Loading dialog of the current location request: getPosition shows it and stopGetPosition
     * dismisses it.
     */
    LoadingProgressDialog pd = null;
    /**
     * Set when the camera is moved to a location update; the next camera move that passes the gate
     * consumes it to activate the position button.
     */
    boolean isCurrent = false;
    /**
     * Half the visible latitude and longitude span in degrees, computed by getMapDelta and sent
     * with every shop request.
     */
    double latitude_delta = 0;
    double longitude_delta = 0;
    /**
     * Zoom for camera moves made by this class; onMapReady and the position button reset it to 14,
     * and each load stores the camera's zoom.
     */
    float mZoom = 14.0f;
    /**
     * Set by a marker tap, so the camera move that centres the tapped marker does not reload shops
     * and clear the open info window; cleared by a map tap or by the skipped move.
     */
    private boolean markstate = false;
    /**
     * When not null, setMove moves the camera here instead of locating the device; onMapReady and
     * the position button set it back to null.
     */
    LatLng sPosition = null;
    /**
     * Marker to shop data for the current marker set; setMarkerMap makes a new map each run, and
     * the info window adapter and click listener read it.
     */
    private HashMap<Marker, Map<String, Object>> eventMarkerMap;
    /**
     * Pin icon targets of the current setMarkerMap run, held so they stay reachable until loaded.
     */
    private final List<Target> pinTargets = new ArrayList<Target>();

    /**
     * Order matters: setLayout must pass the saved state to mapView.onCreate before onResume
     * forwards any other lifecycle call to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_search_shop_no_session);
        // Starts pin icon downloads at the same 26 by 31 dp size that setMarkerMap later requests.
        setData();
        setLayout(savedInstanceState);

        ApplicationController app = (ApplicationController) getApplicationContext();
        app.reportFAScreen(GA_TAG_PAGE, this, TAG);

        // Registered here and removed in onDestroy, so the broadcasts also arrive while the screen
        // is paused.
        registerReceiver();

    }

    @Override
    public void onDestroy() {
        Logg.d(TAG + " :: onDestroy() :: ");
        super.onDestroy();
        // Cancels pin icon loads still in flight so their callbacks do not add markers to a
        // destroyed map.
        for (Target target : pinTargets) {
            Picasso.with(getApplicationContext()).cancelRequest(target);
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        unregisterReceiver();
    }

    @Override
    public void onResume() {
        Logg.d(TAG + " :: onResume() :: ");
        super.onResume();
        // Re-enables camera-driven loading, which onPause switched off.
        TouchableWrapper.setPositionReceivedStatus(true);

        if (mapView != null) {
            mapView.getMapAsync(this);
            mapView.onResume();
        }
        // The resume positions record that the user was sent to a settings screen from here. Only
        // the first matching branch runs, permission before GPS, and each branch resets its own
        // position to the default so it acts on one return only.
        if (PermissionUtil.getResumePosition() == Const_VALUE.RESUME_POS_SETTING_PERMISSION_MAIN) {
            Logg.d(TAG + " :: onResume() :: 1. RESUME_POS_SETTING_PERMISSION_MAIN");
            if (PermissionUtil.checkPermission(this, 3, new String[]{"android.permission.ACCESS_FINE_LOCATION"})) {
                // If GPS is still off, the dialog is shown and the GPS main position is recorded,
                // so the following resume takes the second branch.
                if (GpsUtil.checkGpsStatusAndShowDialog(this, getApplicationContext(), getString(R.string.shop_event_gps_dialog_message), true, Const_VALUE.RESUME_POS_SETTING_GPS_MAIN)) {
                    sendBroadcast(new Intent().setAction("broadcast_show_shopevent_key"));
                }
            }
            PermissionUtil.setResumePosition(Const_VALUE.RESUME_POS_DEFAULT);
        } else if (GpsUtil.getResumePosition() == Const_VALUE.RESUME_POS_SETTING_GPS_MAIN) {
            Logg.d(TAG + " :: onResume() :: 2. RESUME_POS_SETTING_GPS_MAIN");
            if (GpsUtil.checkGpsStatus(getApplicationContext())) {
                sendBroadcast(new Intent().setAction("broadcast_show_shopevent_key"));
            }
            GpsUtil.setResumePosition(Const_VALUE.RESUME_POS_DEFAULT);
        } else if (PermissionUtil.getResumePosition() == Const_VALUE.RESUME_POS_SETTING_PERMISSION_SHOP) {
            Logg.d(TAG + " :: onResume() :: 3. RESUME_POS_SETTING_PERMISSION_SHOP");
            // Back from the permission screen for the shop map: with permission now granted and
            // GPS on, the refresh broadcast reaches this activity's receiver, which calls setMove.
            if (PermissionUtil.checkPermission(this, 3, new String[]{"android.permission.ACCESS_FINE_LOCATION"})) {
                if (GpsUtil.checkGpsStatusAndShowDialog(this, getApplicationContext(), true, Const_VALUE.RESUME_POS_SETTING_GPS_SHOP)) {
                    sendBroadcast(new Intent().setAction("broadcast_shop_refresh_key"));
                }
            }
            PermissionUtil.setResumePosition(Const_VALUE.RESUME_POS_DEFAULT);
        } else if (GpsUtil.getResumePosition() == Const_VALUE.RESUME_POS_SETTING_GPS_SHOP) {
            Logg.d(TAG + " :: onResume() :: 4. RESUME_POS_SETTING_GPS_SHOP");
            // Back from the GPS settings for the shop map: the receiver answers this broadcast
            // with setMove only when GPS is now on.
            if (GpsUtil.checkGpsStatus(getApplicationContext())) {
                sendBroadcast(new Intent().setAction("broadcast_shop_refresh_key"));
            }
            GpsUtil.setResumePosition(Const_VALUE.RESUME_POS_DEFAULT);
        }

    }

    @Override
    public void onPause() {
        Logg.d(TAG + " :: onPause() :: ");
        super.onPause();
        // Camera moves while paused must not start loads. The pending timeout, the location
        // request and the loading dialog are also cancelled; the resume's onMapReady asks again.
        TouchableWrapper.setPositionReceivedStatus(false);
        stopGetPosition();

        if (mapView != null) {
            mapView.onPause();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Fills the title bar: the condition and search buttons are hidden, the back button is tinted
     * and the position button starts deactivated.
     */
    private void setLayout(Bundle savedInstanceState) {


        layout_title = (RelativeLayout) findViewById(R.id.layout_title);
        layout_title.setVisibility(View.VISIBLE);

        btn_left = (ImageView) findViewById(R.id.btn_left);
        btn_left.setOnClickListener(this);
        // Hidden here, but setTitleBar below makes it visible again.
        btn_left.setVisibility(View.INVISIBLE);
        int pos = 0;
        // Tint colour comes from row 0 of Const_SP.ColorTable.
        int color = Const_SP.ColorTable[pos][7];
        ColorTheme.setColorFilter(btn_left, color);

        btn_condition = (ImageView) findViewById(R.id.btn_condition);
        btn_condition.setVisibility(View.INVISIBLE);

        findViewById(R.id.btn_search).setVisibility(View.INVISIBLE);
        txt_title = (TextView) findViewById(R.id.txt_title);
        // The title comes from a string resource, so setTitleBar's null and empty checks keep this
        // text in place.
        setTitleBar(getString(R.string.shop_title));

        btn_position = (TextView) findViewById(R.id.btn_position);
        btn_position.setOnClickListener(this);
        btn_position.setActivated(false);

        mapView = (MapView) findViewById(R.id.map);
        // The MapView needs this call with the saved state before the onResume, onPause and
        // onDestroy calls forwarded to it later.
        mapView.onCreate(savedInstanceState);

    }

    private void setData() {
        // With a null list no downloads start; setMarkerMap then gives every shop the default pin.
        machine_list = MachineInfo.getMachineList(getApplicationContext());

        if (machine_list != null) {
            for (final MachineItem machineitem : machine_list) {
                String url = machineitem.getPin_icon();
                // The target only logs its callbacks.
                Target target = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                        Logg.t(TAG + " :: onBitmapLoaded()");
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        Logg.t(TAG + " :: onBitmapFailed()");
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        Logg.t(TAG + " :: onPrepareLoad() :: ");
                    }
                };
                Picasso.with(getApplicationContext()).load(url).resize(UIUtil.DpToPixel(getApplicationContext(), 26), UIUtil.DpToPixel(getApplicationContext(), 31)).into(target);
            }
        }

    }

    /**
     * Shows the back button and replaces the title only with a non-empty text; null or empty keeps
     * the current one.
     */
    public void setTitleBar(String title) {

        btn_left.setVisibility(View.VISIBLE);
        if (title != null && title.length() > 0) {
            txt_title.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left: {
                onBackPressed();
                break;
            }
            // The position button drops any fixed position and goes back to zoom 14, so setMove
            // takes the locating path again.
            case R.id.btn_position: {
                sPosition = null;
                mZoom = 14.0f;
                setMove();
                break;
            }
            default:
                break;
        }
    }


    /**
     * Runs after every getMapAsync from onResume. The listeners are installed before setMove so
     * the first camera move it causes is already seen by onCameraMove.
     */
    @Override
    public void onMapReady(GoogleMap GgMap) {
        Logg.d(TAG + " :: onMapReady() :: ");
        sPosition = null;
        mZoom = 14.0f;
        markstate = false;
        isCurrent = false;

        map = GgMap;
        map.setOnCameraMoveListener(this);
        map.setOnMarkerClickListener(this);
        map.getUiSettings().setRotateGesturesEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(false);

        map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                markstate = false;
            }
        });

        map.setOnInfoWindowCloseListener(new GoogleMap.OnInfoWindowCloseListener() { //set="isNewInfoWindow" true
            @Override
            public void onInfoWindowClose(Marker marker) {
                isNewInfoWindow = true;
            }
        });

        map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // The shop id may be a Double or an Integer: 123.0 becomes "123" and 42 stays
                // "42", while any other type leaves the parameter empty. A marker missing from
                // eventMarkerMap throws, and the exception is only logged.
                String param = "";
                try {
                    Map<String, Object> shopData = eventMarkerMap.get(marker);
                    Object obj = shopData.get("shop_id");
                    if (obj instanceof Double) {
                        double temp = (Double) obj;
                        param = String.valueOf((int) temp);
                    } else if (obj instanceof Integer) {
                        param = String.valueOf(obj);
                    }
                    String url = ApiManager.getMoveToURI(SearchShopNoSessionActivity.this, "showshop", param);
                    UIUtil.startActivityForWebView(SearchShopNoSessionActivity.this, url, null);
                } catch (Exception e) {
                    Logg.d(TAG + " :: onInfoWindowClick() :: Exception = " + e);
                }
            }
        });

        // One view is inflated for each adapter and shared by all markers. The machine icons are
        // built once from machine_list at 30 dp, in the same order as that list.
        map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            View v = getLayoutInflater().inflate(R.layout.custom_mark, null);
            TextView txt_title = (TextView) v.findViewById(R.id.txt_title);
            TextView txt_address = (TextView) v.findViewById(R.id.txt_address);
            ImageView img_shop = (ImageView) v.findViewById(R.id.img_shop);
            LinearLayout layout_machine = (LinearLayout) v.findViewById(R.id.layout_machine);

            List<ImageView> image_list = InfoWindowMachineListView.createMachineListView(getApplicationContext(), machine_list, layout_machine, UIUtil.DpToPixel(getApplicationContext(), 30));

            @Override
            public View getInfoContents(Marker marker) {
                return v;
            }

            @Override
            public View getInfoWindow(final Marker marker) {
                // Maps draws the info window as a still image, so the shop image is shown by
                // calling showInfoWindow again once it has loaded. That repeated call arrives with
                // isNewInfoWindow false and returns the filled view. For example: tap a marker,
                // the view is filled and the image is requested; when the image arrives
                // showInfoWindow redraws; closing the window sets the flag back.
                if (isNewInfoWindow) {
                    if (marker.isInfoWindowShown()) {
                        return v;
                    } else {
                        isNewInfoWindow = false;
                        Map<String, Object> shopData = eventMarkerMap.get(marker);


                        txt_title.setText((String) shopData.get("name"));
                        txt_address.setText((String) shopData.get("address"));
                        ImageLoader.getInstance().displayImage((String) shopData.get("image_url"), img_shop, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                super.onLoadingComplete(imageUri, view, loadedImage);
                                // Redraws the open window so the downloaded image shows up.
                                marker.showInfoWindow();
                            }
                        });

                        // For a machine with code A, the shop value under A_ind decides its icon:
                        // "true" in any letter case shows it, and "false", another text or a
                        // missing value hides it.
                        if (image_list != null) {
                            for (int i = 0; i < machine_list.size(); i++) {
                                MachineItem machine_item = machine_list.get(i);
                                if (image_list.get(i) != null) {
                                    Logg.d(TAG + " :: getInfoWindow() :: " + machine_item.code + "_ind = " + Boolean.parseBoolean((String) shopData.get(machine_item.code + "_ind")));
                                    if (Boolean.parseBoolean((String) shopData.get(machine_item.code + "_ind"))) {
                                        image_list.get(i).setVisibility(View.VISIBLE);
                                    } else {
                                        image_list.get(i).setVisibility(View.GONE);
                                    }
                                }
                            }
                        }

                    }
                }
                return v;
            }

        });
        // Either moves to the fixed position or starts locating the device; the camera move that
        // follows triggers the first shop load.
        setMove();
    }

    /**
     * With a fixed position the camera moves at once and onCameraMove turns that move into a load.
     * Otherwise locating needs permission and GPS. When GPS is off, the GPS shop resume position
     * is recorded, so onResume's fourth branch broadcasts a refresh once the user returns with GPS
     * on.
     */
    private void setMove() {
        Logg.d(TAG + " :: setMove() :: ");

        Logg.d(TAG + " :: setMove() :: sPosition = " + sPosition + ", mZoom = " + mZoom);
        if (sPosition != null) {
            // The flag lets the coming camera move start a load even if an earlier move has
            // already consumed it.
            TouchableWrapper.setPositionReceivedStatus(true);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(sPosition, mZoom));
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                // On API 23 and later the permission is checked and, if missing, requested; only a
                // granted permission enables the location layer and the GPS check.
                if (PermissionUtil.checkAndRequestPermission(this, Const_VALUE.CALL_POS_SHOP, 3, new String[]{"android.permission.ACCESS_FINE_LOCATION"})) {
                    Logg.d(TAG + " :: setMove() :: #1-1. PERMISSION_GRANTED :: ");
                    map.setMyLocationEnabled(true);
                    if (GpsUtil.checkGpsStatusAndShowDialog(this, getApplicationContext(), getString(R.string.shop_event_gps_dialog_message), true, Const_VALUE.RESUME_POS_SETTING_GPS_SHOP)) {
                        Logg.d(TAG + " :: setMove() :: #1-1-1.GPS On :: ");
                        getPosition();
                    } else {
                        Logg.d(TAG + " :: setMove() :: #1-1-2.GPS Off :: ");
                    }
                } else {
                    Logg.d(TAG + " :: setMove() :: #1-2. PERMISSION_DENIED :: ");
                }

            } else {
                // Below API 23 location permission is granted at install, so the location layer is
                // enabled at once.
                map.setMyLocationEnabled(true);
                if (GpsUtil.checkGpsStatusAndShowDialog(this, getApplicationContext(), getString(R.string.shop_event_gps_dialog_message), true, Const_VALUE.RESUME_POS_SETTING_GPS_SHOP)) {
                    Logg.d(TAG + " :: setMove() :: #2-1.GPS On :: ");
                    getPosition();
                } else {
                    Logg.d(TAG + " :: setMove() :: #2-2.GPS Off :: ");
                }

            }
        }
    }


    private void getPosition() {
        Logg.d(TAG + " :: getPosition() :: ");

        //set loading progress
        final int timeout = 200;
        // If no stopGetPosition call removes this message within 200 ms, mHandler shows the GPS
        // error dialog. The first fix or onPause cancels it.
        Message timoutMessage = mHandler.obtainMessage(CHECK_HANDLER_MSG_ID);
        // The timeout is posted before the listener is registered, so a location update that
        // arrives at once still finds a message to remove.
        mHandler.sendMessageDelayed(timoutMessage, timeout);
        LocationUtil.setLocationListner(getApplicationContext(), locationListener, true);

        // Dismisses the dialog of an earlier request, so repeated calls from the position button
        // or the error dialog's retry leave only one dialog.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        pd = new LoadingProgressDialog(this);
        // Not cancelable by the user; only stopGetPosition or the next getPosition removes it.
        pd.setCancelable(false);
        pd.show();
        pd.setContentView(R.layout.dialog_loading_progress);
        pd.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_transparent));
        TyperTextView typer_tv = (TyperTextView) pd.findViewById(R.id.textView1);
        // Types the loading text at 70 ms per character.
        typer_tv.setCharacterDelay(70);
        typer_tv.animateText(getString(R.string.progress_loading));
    }

    /**
     * Undoes what getPosition started; with no message pending and no dialog shown, those two
     * steps do nothing.
     */
    private void stopGetPosition() {
        mHandler.removeMessages(CHECK_HANDLER_MSG_ID);
        LocationUtil.setLocationListner(getApplicationContext(), locationListener, false);
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }

    }


    /**
     * The first fix after getPosition ends the wait and centres the map on it at the current zoom,
     * as the fixed-position branch of setMove does; that camera move loads the area's shops.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Stopping first removes the timeout and the listener, so only this first update is
            // used and the error dialog cannot follow it.
            stopGetPosition();
            // Lets the camera move caused here activate the position button.
            isCurrent = true;
            TouchableWrapper.setPositionReceivedStatus(true);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), mZoom));
        }
    };

    /**
     * Fetches in the background with the last centre, the given zoom, the list limit and the spans
     * from getMapDelta, and stores the result in shoplist. onPost places markers only for a
     * non-null result; a null result keeps the previous markers.
     */
    private void init_shop_list(final float zoom) {
        ATask.executeVoid(new ATask.OnTask() {

            @Override
            public void onPre() {
            }

            @Override
            public void onBG() {
                shoplist = ApiManager.getShopListLocationWithoutSession(SearchShopNoSessionActivity.this, mPosition, zoom, LIST_LIMIT, latitude_delta, longitude_delta);
            }

            @Override
            public void onPost() {
                if (shoplist != null) {
                    Logg.d(TAG + " :: init_shop_list() :: onPost() :: shoplist.size() = " + shoplist.size());
                    setMarkerMap();
                }
                // The gate was closed in onCameraMove when this load started, so camera moves made
                // during a fetch start no new load; opening it here lets the next move load again.
                TouchableWrapper.setPositionReceivedStatus(true);
            }
        });

    }

    /**
     * Removes all markers and starts a new marker map. Each shop gets the pin icon of the first
     * machine type it has, loaded asynchronously, or the default waypoint icon when there is none.
     * Dropping the old targets does not cancel their loads; isCurrentShop makes late callbacks
     * ignore themselves.
     */
    private void setMarkerMap() {
        Logg.t(TAG + " :: setMarkerMap() ");
        map.clear();
        eventMarkerMap = new HashMap<Marker, Map<String, Object>>();
        pinTargets.clear();
        if (markers != null) {
            markers.remove();
        }

        // index of the shop in shoplist, so asynchronous icon loads place the marker of their own shop
        int shopIndex = 0;
        for (final Map<String, Object> shop_item : shoplist) {
            final int position = shopIndex++;
            String pinIcon = null;
            // Example: with machine types [A, B] and a shop holding A_ind "false" and B_ind
            // "true", the pin of B is used.
            for (MachineItem item : machine_list != null ? machine_list : new ArrayList<MachineItem>()) {
                try {
                    if (Boolean.parseBoolean((String) shop_item.get(item.getCode() + "_ind"))) {
                        pinIcon = item.getPin_icon();
                        break;
                    }
                } catch (Exception e) {
                    Logg.t(TAG + " :: get status error,  code : " + item.getCode());
                }

            }

            if (pinIcon != null && pinIcon.length() > 0) {
                Target target = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                        Logg.t(TAG + " :: onBitmapLoaded() :: eventMarkerMap.size() = " + eventMarkerMap.size());
                        // Skips callbacks from an earlier marker set or from a shop no longer at
                        // this index.
                        if (!isCurrentShop(position, shop_item)) {
                            return;
                        }
                        markers = setMarker(position, BitmapDescriptorFactory.fromBitmap(bitmap));
                        eventMarkerMap.put(markers, shop_item);
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        // A failed icon load still places the shop, with the default waypoint
                        // icon.
                        Logg.t(TAG + " :: onBitmapFailed() :: eventMarkerMap.size() = " + eventMarkerMap.size());
                        if (!isCurrentShop(position, shop_item)) {
                            return;
                        }
                        markers = setMarker(position, BitmapDescriptorFactory.fromResource(R.drawable.map_waypoint));
                        eventMarkerMap.put(markers, shop_item);
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        Logg.t(TAG + " :: onPrepareLoad() :: ");
                    }
                };
                pinTargets.add(target);
                Picasso.with(getApplicationContext()).load(pinIcon).resize(UIUtil.DpToPixel(getApplicationContext(), 26), UIUtil.DpToPixel(getApplicationContext(), 31)).into(target);

            } else {
                // Without an icon URL the marker is placed right away with the default icon.
                markers = setMarker(position, BitmapDescriptorFactory.fromResource(R.drawable.map_waypoint));
                eventMarkerMap.put(markers, shop_item);
            }

        }

    }

    /**
     * Half the distance between opposite corners of the visible region; rotation is disabled, so
     * these corners bound the view box. Example: nearLeft latitude 37.50 and farRight latitude
     * 37.54 give a latitude delta of 0.02.
     */
    private void getMapDelta() {
        Logg.d(TAG + " :: getMapDelta() :: ");
        VisibleRegion vr = map.getProjection().getVisibleRegion();
        latitude_delta = Math.abs(vr.nearLeft.latitude - vr.farRight.latitude) / 2;
        longitude_delta = Math.abs(vr.nearLeft.longitude - vr.farRight.longitude) / 2;
    }

    /**
     * Returning false keeps the Maps default: the info window opens and the camera centres on the
     * marker, and markstate makes onCameraMove skip that move.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        markstate = true;
        return false;
    }

    /**
     * Expects Double values for latitude and longitude; a String there makes the cast throw.
     */
    public Marker placeMarker(final Map<String, Object> item) {
        MarkerOptions markerOpt = new MarkerOptions().position(new LatLng((Double) item.get("latitude"), (Double) item.get("longitude"))).title((String) item.get("name"));
        Marker m = map.addMarker(markerOpt);
        return m;
    }

    /**
     * Reads the shop at the given index of shoplist, whose coordinates are strings: "37.5665" is
     * parsed to 37.5665, and a non-numeric text throws NumberFormatException. The name becomes the
     * title and the address the snippet.
     */
    public Marker setMarker(int position, BitmapDescriptor icon) {

        MarkerOptions markerOpt = new MarkerOptions().position(new LatLng(Double.parseDouble((String) shoplist.get(position).get("latitude")), Double.parseDouble((String) shoplist.get(position).get("longitude")))).icon(icon).title((String) shoplist.get(position).get("name")).snippet((String) shoplist.get(position).get("address"));
        Marker m = map.addMarker(markerOpt);
        return m;
    }

    /**
     * Compares by identity, not equals: after a new fetch, index 3 holds a different object even
     * when its content is equal, so an old callback for index 3 is rejected.
     */
    private boolean isCurrentShop(int position, Map<String, Object> item) {
        return shoplist != null && position < shoplist.size() && shoplist.get(position) == item;
    }


    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CHECK_HANDLER_MSG_ID) {
                Logg.d(TAG + " :: getPosition() :: #2. Not available get current location ");
                showGpsErrorDialog();
            }

        }
    };


    /**
     * Retry runs setMove again. Cancel leaves only when no area has been loaded yet; otherwise the
     * last loaded shops stay on screen.
     */
    private void showGpsErrorDialog() {
        DialogUtil.show2Btn(this,
                getString(R.string.dialog_gps_connect_fail_title),
                getString(R.string.dialog_gps_connect_fail_finding_msg),
                getString(R.string.dialog_network_connect_fail_btn),
                getString(R.string.dialog_cancel_btn),
                new DialogUtil.OnOkCancel() {
                    @Override
                    public void ok() {
                        setMove();
                    }

                    @Override
                    public void cancel() {
                        if (mPosition == null) {
                            onBackPressed();
                        }
                    }
                }
        );
    }


    /**
     * Result of the last register or unregister attempt, so neither call is repeated on an
     * unchanged state.
     */
    private boolean mReceiverRegistered = false;
    /**
     * Refresh runs the full locate path again. The condition refresh reloads the current centre
     * with the current span and zoom without moving the camera. GPS disable only rechecks the GPS
     * status, whose result is not used here, and the default location action shows the error
     * dialog.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            Logg.d(TAG + " :: onReceive() :: action = " + action);

            if (action != null) {
                if (action.equals("broadcast_shop_refresh_key")) {
                    Logg.d(TAG + " :: onReceive() :: BROADCAST_SHOP_REFRESH_KEY ");
                    setMove();
                } else if (action.equals("broadcast_shop_refresh_condition_key")) {
                    Logg.d(TAG + " :: onReceive() :: BROADCAST_SHOP_REFRESH_CONDITION_KEY ");
                    getMapDelta();
                    init_shop_list(mZoom);
                } else if (action.equals("broadcast_gps_provider_disable_key")) {
                    Logg.d(TAG + " :: onReceive() :: BROADCAST_GPS_PROVIDER_DISABLE_KEY ");
                    GpsUtil.checkGpsStatus(getApplicationContext());
                } else if (action.equals("broadcast_default_location_key")) {
                    showGpsErrorDialog();
                }
            }
        }
    };

    private void registerReceiver() {
        if (mReceiverRegistered)
            return;

        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("broadcast_shop_refresh_key");
            intentFilter.addAction("broadcast_shop_refresh_condition_key");
            intentFilter.addAction("broadcast_default_location_key");
            intentFilter.addAction("broadcast_gps_provider_disable_key");
            // A failing registration leaves the flag false, so unregisterReceiver then does
            // nothing.
            registerReceiver(receiver, intentFilter);
            Logg.d(TAG + " :: registReceiver() :: Regist Success");
            mReceiverRegistered = true;
        } catch (Exception e) {
            Logg.d(TAG + " :: registReceiver() :: Register Fail : Exception = " + e);
            mReceiverRegistered = false;
        }
    }

    private void unregisterReceiver() {
        if (receiver == null)
            return;
        if (!mReceiverRegistered)
            return;
        try {
            // On failure the flag stays true, so a later call tries again.
            unregisterReceiver(receiver);
            mReceiverRegistered = false;
        } catch (Exception e) {
            Logg.d(TAG + " :: unregisterReceiver() :: Unregister Fail : Exception = " + e);
            mReceiverRegistered = true;
        }
    }

    /**
     * Maps calls this many times during one camera movement. The gate in TouchableWrapper is
     * closed at the first passing call, so each movement starts at most one load. Resume,
     * setMove's fixed branch, a location update and the end of a fetch open it again.
     */
    @Override
    public void onCameraMove() {
        Logg.d(TAG + " :: onCameraChange() :: getPositionReceivedStatus = " + TouchableWrapper.getPositionReceivedStatus() + ", getTouchStatus = " + TouchableWrapper.getTouchStatus());
        if (map != null) {
            CameraPosition camera = map.getCameraPosition();
            // A target on latitude 0 or longitude 0 is treated as no position yet; a camera at (0,
            // 127) is ignored and the gate stays open.
            if (TouchableWrapper.getPositionReceivedStatus() && camera.target.latitude != 0 && camera.target.longitude != 0) {
                TouchableWrapper.setPositionReceivedStatus(false);
                // While the map is being touched, the gate stays closed here and no load starts.
                if (TouchableWrapper.getTouchStatus()) {
                    Logg.d(TAG + " :: onCameraChange() :: return #2 ");
                    return;
                } else {
                    // The button is active only after a move to a location update; any other
                    // loading move deactivates it.
                    if (isCurrent) {
                        btn_position.setActivated(true);
                        isCurrent = false;
                    } else {
                        btn_position.setActivated(false);
                    }
                }
                Logg.d(TAG + " :: onCameraChange() :: markstate = " + markstate);
                // The move that centres a tapped marker only clears markstate, so its open info
                // window is kept.
                if (!markstate) {
                    getMapDelta();
                    mPosition = new LatLng(camera.target.latitude, camera.target.longitude);
                    mZoom = camera.zoom;
                    init_shop_list(mZoom);
                } else {
                    markstate = false;
                }
            } else {
                Logg.d(TAG + " :: onCameraChange() :: return #1 ");
            }
        }
    }

}
