/*
 * Shows images from URLs through the Universal Image Loader singleton, building per-call display
 * options from a placeholder, a failure image and a shape mode. It also crops a bitmap to rounded
 * card corners in memory. getInstance initializes the loader with default configuration only when
 * nothing has done so yet; displayImage does no such check and relies on an already initialized
 * loader.
 */
package com.jalrenix.v3.util.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Universal Image Loader (ApplicationController 가 설정한 ImageLoader) 로 이미지를 표시한다.
 */
public class UniversalImageLoader {
    private static UniversalImageLoader instance;

    /**
     * The returned wrapper has no fields; the isInited check keeps an existing loader
     * configuration instead of replacing it.
     */
    public static UniversalImageLoader getInstance(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        if (instance == null) instance = new UniversalImageLoader();
        return instance;
    }

    /**
     * defaultRes: 불러오는 동안과 실패했을 때의 이미지 (-1 이면 없음).
     * mode: 0 그대로, 1 둥근 모서리, 3 원.
     */
    public static void displayImage(String url, ImageView view, int defaultRes, int mode) {
        displayImage(url, view, defaultRes, mode, defaultRes);
    }

    /** failRes: 실패했을 때의 이미지 (0 이하이면 불러오는 동안의 이미지가 남음) */
    public static void displayImage(String url, ImageView view, int defaultRes, int mode, int failRes) {
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true);
        // Only positive resource ids are used, so -1 or 0 sets no placeholder; the same image
        // stands in while loading and for a null or empty URL.
        if (defaultRes > 0) options.showImageOnLoading(defaultRes).showImageForEmptyUri(defaultRes);
        // With the four-argument overload failRes equals defaultRes, so the placeholder also shows
        // when loading fails.
        if (failRes > 0) options.showImageOnFail(failRes);
        if (mode == 1) {
            // Corner radius is 10dp converted to pixels: at density 3.0 that is 30px. Modes other
            // than 1 and 3 keep the default displayer.
            options.displayer(new RoundedBitmapDisplayer((int) (10 * view.getResources().getDisplayMetrics().density)));
        } else if (mode == 3) {
            options.displayer(new CircleBitmapDisplayer());
        }
        ImageLoader.getInstance().displayImage(url, view, options.build());
    }

    /** 카드 모양 (폭의 4% 반지름의 둥근 모서리) 으로 자른 새 비트맵 */
    public static Bitmap getRoundedCARDBitmap(Bitmap bitmap) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The radius scales with width and is used on both axes: a 500px wide bitmap gets 20px
        // corners.
        float radius = bitmap.getWidth() * 0.04f;
        // The CLAMP shader paints the source pixels only inside the rounded rectangle, so the
        // corners of the new ARGB_8888 bitmap stay transparent while the source is only read.
        new Canvas(out).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return out;
    }
}
