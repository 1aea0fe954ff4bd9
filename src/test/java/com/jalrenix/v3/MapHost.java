/*
 * Lets code under test drive a GoogleMap with no rendering by backing each Maps SDK delegate with
 * a JDK proxy whose calls all reach invoke on this one object. Call map() first; show() then sets
 * what later camera and visible-region queries return. Each interface-typed result is a new proxy
 * on the same host, so calls on returned markers come back here too. Registered listeners and
 * added markers land in public fields for the test to read or fire.
 */
package com.jalrenix.v3;

import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The map host (Google Maps cannot render here): answers the camera and visible region the test sets, keeps the
 * markers the app adds and the info-window adapter and click listener it registers.
 */
public class MapHost implements InvocationHandler {
    /**
     * Starting camera: target (0, 0), zoom 2, no tilt or bearing, until show() replaces it.
     */
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    public VisibleRegion region;
    /**
     * Keyed by title in insertion order; a later marker with the same title replaces the earlier
     * entry.
     */
    public final Map<String, zzx> markers = new LinkedHashMap<>();
    public GoogleMap.InfoWindowAdapter infoWindow;
    public GoogleMap.OnInfoWindowClickListener infoClick;

    /** The map the host hands to onMapReady (bitmap descriptors and camera updates set up as MapsInitializer does). */
    public GoogleMap map() {
        // The factories are static, so each map() call repoints them at this host.
        BitmapDescriptorFactory.zza((zzi) Proxy.newProxyInstance(zzi.class.getClassLoader(), new Class<?>[] {zzi.class}, this));
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) Proxy.newProxyInstance(ICameraUpdateFactoryDelegate.class.getClassLoader(),
                new Class<?>[] {ICameraUpdateFactoryDelegate.class}, this));
        return new GoogleMap((IGoogleMapDelegate) Proxy.newProxyInstance(IGoogleMapDelegate.class.getClassLoader(), new Class<?>[] {IGoogleMapDelegate.class}, this));
    }

    /** Shows the given span around the centre, as a user's pan and zoom leaves the camera. */
    public void show(double lat, double lng, double span) {
        // Square box of half-width span degrees: show(35, 139, 0.01) gives sw (34.99, 138.99) and
        // ne (35.01, 139.01); a negative span puts sw north of ne, which LatLngBounds rejects.
        LatLng sw = new LatLng(lat - span, lng - span), ne = new LatLng(lat + span, lng + span);
        region = new VisibleRegion(sw, new LatLng(sw.latitude, ne.longitude), new LatLng(ne.latitude, sw.longitude), ne, new LatLngBounds(sw, ne));
        camera = new CameraPosition(new LatLng(lat, lng), 15, 0, 0);
    }

    public Object invoke(Object proxy, Method m, Object[] args) throws IllegalAccessException {
        Class<?> r = m.getReturnType();
        // Any no-argument int method gives the identity hash, matching the identity equals below.
        if (m.getName().equals("hashCode") || r == int.class && (args == null || args.length == 0)) return System.identityHashCode(proxy);
        if (r == boolean.class && args != null && args.length == 1) return proxy == args[0]; // a marker's equals
        if (m.getName().equals("toString")) return "map host";
        if (r == CameraPosition.class) return camera;
        if (r == VisibleRegion.class) return region;
        // Searches each field up the class chain of SDK-packaged arguments, since those wrappers
        // hold the app's adapter or listener; a later registration overwrites the earlier one.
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
        // Stores the proxy just made, the same object the SDK wraps as the returned marker.
        if (args != null && args.length == 1 && args[0] instanceof MarkerOptions) markers.put(((MarkerOptions) args[0]).getTitle(), (zzx) out);
        // Other primitives get zero or false, as a null result for a primitive return type would
        // throw on unboxing.
        if (r == boolean.class) return false;
        if (r == float.class) return 0f;
        if (r == double.class) return 0d;
        if (r == long.class) return 0L;
        return out;
    }
}
