package com.jalrenix.v3.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.jalrenix.v3.AppDriver;
import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.login.LoginStep1Activity;
import com.jalrenix.v3.activity.login.Login_Activity;
import com.jalrenix.v3.util.dao.MachineInfo;
import com.jalrenix.v3.util.net.api.ApiManager;
import com.jalrenix.v3.util.net.web.WebView_Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

/** Shop search without login: the shops of the visible map region as markers, their info window and page. */
@RunWith(RobolectricTestRunner.class)
public class SearchShopNoSessionTest {
    AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        shadowOf((Application) app.context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void stop() {
        app.stop();
    }

    /**
     * The map host (Google Maps cannot render here): answers the camera and visible region the test sets, keeps the
     * markers the app adds and the info-window adapter and click listener it registers.
     */
    static class MapHost implements InvocationHandler {
        CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
        VisibleRegion region;
        final Map<String, zzx> markers = new LinkedHashMap<>();
        GoogleMap.InfoWindowAdapter infoWindow;
        GoogleMap.OnInfoWindowClickListener infoClick;

        public Object invoke(Object proxy, Method m, Object[] args) throws IllegalAccessException {
            Class<?> r = m.getReturnType();
            if (m.getName().equals("hashCode") || r == int.class && (args == null || args.length == 0)) return System.identityHashCode(proxy);
            if (r == boolean.class && args != null && args.length == 1) return proxy == args[0]; // a marker's equals
            if (m.getName().equals("toString")) return "map host";
            if (r == CameraPosition.class) return camera;
            if (r == VisibleRegion.class) return region;
            for (Object a : args == null ? new Object[0] : args) {
                if (a == null || !a.getClass().getName().startsWith("com.google.android.gms.maps")) continue; // the SDK's listener wrappers
                for (Class<?> c = a.getClass(); c != Object.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        f.setAccessible(true);
                        Object v = java.lang.reflect.Modifier.isStatic(f.getModifiers()) ? null : f.get(a);
                        if (v instanceof GoogleMap.InfoWindowAdapter) infoWindow = (GoogleMap.InfoWindowAdapter) v;
                        if (v instanceof GoogleMap.OnInfoWindowClickListener) infoClick = (GoogleMap.OnInfoWindowClickListener) v;
                    }
                }
            }
            Object out = null;
            if (r.isInterface()) out = Proxy.newProxyInstance(r.getClassLoader(), new Class<?>[] {r}, this);
            if (args != null && args.length == 1 && args[0] instanceof MarkerOptions) markers.put(((MarkerOptions) args[0]).getTitle(), (zzx) out);
            if (r == boolean.class) return false;
            if (r == float.class) return 0f;
            if (r == double.class) return 0d;
            if (r == long.class) return 0L;
            return out;
        }
    }

    @Test
    public void shopsOfTheVisibleRegionWithMachinesAndPage() {
        // the machine list as an earlier sync (Tutorial_Activity / Main_Activity) leaves it in the SQLite list
        MachineInfo.setMachineData(app.context, ApiManager.getMachineResourceWithoutSession(app.context));
        app.launch();
        assertTrue(app.runUntilShown(LoginStep1Activity.class, 10000));
        app.start(new Intent(app.context, Login_Activity.class)).findViewById(R.id.txt_show_search_shop).performClick();
        assertTrue(app.runUntilShown(SearchShopNoSessionActivity.class, 5000));
        SearchShopNoSessionActivity screen = (SearchShopNoSessionActivity) app.current;

        MapHost host = new MapHost();
        BitmapDescriptorFactory.zza((zzi) Proxy.newProxyInstance(zzi.class.getClassLoader(), new Class<?>[] {zzi.class}, host)); // as MapsInitializer does
        screen.onMapReady(new GoogleMap((IGoogleMapDelegate) Proxy.newProxyInstance(IGoogleMapDelegate.class.getClassLoader(),
                new Class<?>[] {IGoogleMapDelegate.class}, host)));
        // the user moves the map over the first two shops
        LatLng sw = new LatLng(37.56, 126.97), ne = new LatLng(37.575, 126.99);
        host.region = new VisibleRegion(sw, new LatLng(sw.latitude, ne.longitude), new LatLng(ne.latitude, sw.longitude), ne, new LatLngBounds(sw, ne));
        host.camera = new CameraPosition(new LatLng(37.5675, 126.98), 15, 0, 0);
        screen.onCameraMove();
        assertTrue(app.runUntil(() -> host.markers.size() == 2, 10000));
        assertTrue(host.markers.containsKey("Bullseye Bar") && host.markers.containsKey("Triple Cafe"));

        Marker bullseye = new Marker(host.markers.get("Bullseye Bar"));
        View window = host.infoWindow.getInfoWindow(bullseye);
        assertEquals("Bullseye Bar", ((TextView) window.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("1 Main St, Springfield", ((TextView) window.findViewById(R.id.txt_address)).getText().toString());
        LinearLayout machines = window.findViewById(R.id.layout_machine);
        int shown = 0;
        for (int i = 0; i < machines.getChildCount(); i++) if (machines.getChildAt(i).getVisibility() == View.VISIBLE) shown++;
        assertEquals(2, shown); // phoenix and vs

        host.infoClick.onInfoWindowClick(bullseye);
        assertTrue(app.runUntilShown(WebView_Activity.class, 5000));
        String url = app.current.getIntent().getStringExtra("web_url");
        assertTrue(url, url.contains("index=showshop") && url.contains("value=101"));
    }
}
