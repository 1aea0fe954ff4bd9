package com.jalrenix.v3.shop.map;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.maps.model.Marker;

/**
 * 정보창은 한 번 그려진 이미지라서, 이미지가 늦게 도착하면 정보창을 다시 띄워 새로 그린다.
 * 메모리 캐시에서 온 이미지는 그리는 중에 바로 들어가므로 다시 띄우지 않는다 (무한 반복 방지).
 */
public class MarkerCallback implements RequestListener<Bitmap> {
    private final Marker marker;

    public MarkerCallback(Marker marker) {
        this.marker = marker;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        if (dataSource != DataSource.MEMORY_CACHE && marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
            marker.showInfoWindow();
        }
        return false;
    }
}
