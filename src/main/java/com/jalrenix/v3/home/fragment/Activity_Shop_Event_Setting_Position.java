/*
 * Shows a Google map centred on the position passed in. On btn_complete it returns the camera's
 * centre as the new position. The MapView is created in code and gets the activity's onCreate,
 * onResume, onPause and onDestroy calls. The map arrives asynchronously, so the button falls back
 * to the incoming position if the map is not ready yet.
 */
package com.jalrenix.v3.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.jalrenix.v3.databinding.ActivityShopEventSettingPositionBinding;

/**
 * Lets the user move the map under the centre mark to pick the shop-event search position. Takes
 * shop_event_latitude/shop_event_longitude and answers them with result code 1 on btn_complete.
 */
public class Activity_Shop_Event_Setting_Position extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Equal to Activity.RESULT_FIRST_USER; the caller must check for 1, not RESULT_OK.
     */
    static final int RESULT_POSITION = 1;

    MapView mapView;
    GoogleMap map;
    /**
     * Starts as the extras, defaulting to 0.0/0.0 when they are missing, and is replaced with the
     * camera target on completion.
     */
    LatLng position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityShopEventSettingPositionBinding binding = ActivityShopEventSettingPositionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        position = new LatLng(intent.getDoubleExtra("shop_event_latitude", 0.0), intent.getDoubleExtra("shop_event_longitude", 0.0));

        mapView = new MapView(this);
        // Index 0 puts the map beneath the other children of layout_map, so views declared there
        // stay drawn on top of it.
        binding.layoutMap.addView(mapView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // MapView needs onCreate, with the saved state, before getMapAsync.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);

        binding.btnComplete.setOnClickListener(v -> {
            if (map != null) {
                // The camera target is the point under the centre of the map, i.e. under the
                // centre mark.
                position = map.getCameraPosition().target;
            }
            Intent data = new Intent();
            // The answer uses the same extra keys as the request, so the caller can feed it back
            // in unchanged.
            data.putExtra("shop_event_latitude", position.latitude);
            data.putExtra("shop_event_longitude", position.longitude);
            setResult(RESULT_POSITION, data);
            finish();
        });
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        map = googleMap;
        // Zoom level 15 is applied once, when the map first becomes available.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map is paused and destroyed before the superclass, the reverse of resume.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
