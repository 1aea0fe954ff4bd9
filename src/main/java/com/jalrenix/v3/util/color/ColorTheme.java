/*
 * Builds state selectors that show an active color or drawable while a view is selected or pressed
 * and a normal one otherwise. It also tints an ImageView to one flat color and recolors a bitmap
 * by replacing pixels of one fixed RGB value. Only adjust uses the stored Context, to build the
 * result drawable, and it tests each pixel with match.
 */
package com.jalrenix.v3.util.color;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

public class ColorTheme {
	
	private Context context;
	
	private static final int FROM_COLOR = 0xffffff;
	private static final int THRESHOLD = 1;

	public ColorTheme (Context context) {
		this.context = context;
	}
	
    public static ColorStateList createTextSelector(int colorNormal, int colorActive) {
        // Entries match in order and the first hit wins, so the last entry catches any state that
        // is not pressed.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_pressed},
                new int[]{-android.R.attr.state_pressed}
        };
        int[] colors = new int[]{
                colorActive,
                colorActive,
                colorNormal
        };
        ColorStateList myList = new ColorStateList(states, colors);

        return myList;
    }

    public static StateListDrawable createDrawableSelector(Drawable drawableNormal, Drawable drawableActive) {
        StateListDrawable drawableStateList = new StateListDrawable();

        drawableStateList.addState(new int[]{android.R.attr.state_selected}, drawableActive);
        drawableStateList.addState(new int[]{android.R.attr.state_pressed}, drawableActive);
        drawableStateList.addState(new int[]{-android.R.attr.state_pressed}, drawableNormal);
        return drawableStateList;
    }

	public static void setColorFilter(ImageView v, int color) {
		// Source channels are zeroed and the offset column supplies the color, so every pixel
		// takes that color while alpha passes through; red 0xff gives 0xff0000 / 0xffff = 255.
		float[] matrix = {
				0,0,0,0,((color & 0xff0000) / 0xffff),
				0,0,0,0,((color & 0x00ff00) / 0x00ff),
				0,0,0,0,((color & 0x0000ff)),
				0,0,0,1,0
		};
		ColorFilter cf = new ColorMatrixColorFilter(matrix);

		v.setColorFilter(cf);
	}

	public Drawable adjust(Drawable drawableInput, int toColor) {
		// The bitmap is copied so setPixel works and the input stays unchanged; an input that is
		// not a BitmapDrawable throws ClassCastException.
		Bitmap result = ((BitmapDrawable) drawableInput).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
		Drawable drawable = null;
		
		for(int x = 0; x < result.getWidth(); x++) {
			for(int y = 0; y < result.getHeight(); y++) {
				if(match(result.getPixel(x, y))) {
					result.setPixel(x, y, toColor);
				}
			}
		}
		
		drawable = new BitmapDrawable(context.getResources(), result);
		return drawable;
	}

	public static boolean match(int color) {
		boolean bool = false;
		
		// With THRESHOLD 1 and a strict less-than, each channel must equal 255 exactly, and alpha
		// is ignored: 0x80FFFFFF matches, 0xFFFEFFFF does not.
		if(Math.abs(Color.red(color) - Color.red(FROM_COLOR)) < THRESHOLD &&
				Math.abs(Color.green(color) - Color.green(FROM_COLOR)) < THRESHOLD &&
				Math.abs(Color.blue(color) - Color.blue(FROM_COLOR)) < THRESHOLD) {
			bool = true;
		}
		
		return bool;
	}
}
