/*
 * Draws a circular progress ring inside a square view. The constructor reads styled attributes
 * into colors, stroke width, progress, thumb flag and gravity. onMeasure fixes the square's side,
 * the radius, the thumb point and the centering offset. onDraw then paints a background arc, a
 * progress arc starting at twelve o'clock and, if enabled, a pointer drawable at the arc's end.
 * Paints are rebuilt whenever a color or the stroke width changes, and progress, colors and the
 * thumb flag are saved and restored through a Bundle.
 */
package com.jalrenix.v3.util.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jalrenix.v3.R;
import com.jalrenix.v3.util.ui.UIUtil;

public class RatingProgressBar extends View {

    static final String TAG = RatingProgressBar.class.getSimpleName();

    private final RectF mCircleBounds = new RectF(); // 円の境界
    private int mCircleStrokeWidth = 6; // 粗さ
    private float mProgress = 0.3f;      // バーの進捗状況
    private float mRadius;     // 半径
    /**
     * Also affects the radius in onMeasure: with the thumb on, the ring is inset by the thumb
     * radius instead of half the stroke width.
     */
    private boolean mIsThumbEnabled = true; // サムが有効であるか
    private int mProgressColor;   // バーの色
    private int mProgressBackgroundColor;    // 背景色
    /**
     * True when progress was set to more than one full turn (anything at or above 1 except exactly
     * 1); onDraw then draws the whole ring in the progress color and skips the background arc.
     */
    private boolean mOverrdraw = false; // オーバードロー
    private float mTranslationOffsetX;  // X軸オフセット
    private float mTranslationOffsetY;  // Y軸オフセット
    private Paint mProgressColorPaint;  // バーの色
    private Paint mBackgroundColorPaint = new Paint();   // 背景色
    private Paint mThumbColorPaint = new Paint();
    private float mThumbPosX;   // サムのX座標
    private float mThumbPosY;   // サムのY座標
    private int mThumbRadius = 18;    // サムの半径
    private int mGravity = Gravity.CENTER; // 配置
    private int mHorizontalInset = 0;  // 水平落とし込み
    private int mVerticalInset = 0;    // 垂直落とし込み
    /**
     * Keeps setProgress from calling invalidate() while the constructor is still applying
     * attributes; cleared as the constructor's last step.
     */
    private boolean mIsInitializing = true;   // 初期化中であるか

    // 状態
    private static final String INSTANCE_STATE_SAVEDSTATE = "saved_state";   // 親の状態
    private static final String INSTANCE_STATE_PROGRESS = "progress";        // 進捗
    private static final String INSTANCE_STATE_PROGRESS_COLOR = "progress_color";          // 円の色
    private static final String INSTANCE_STATE_PROGRESS_BACKGROUND_COLOR = "progress_background_color";    // 背景色
    private static final String INSTANCE_STATE_THUMB_VISIBLE = "thumb_visible";   // サムが可視であるか

    public RatingProgressBar(Context context) {
        this(context, null);
    }

    public RatingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.RatingProgressBarStyle);
    }

    public RatingProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingProgressBar, defStyle, 0);
        if(a != null) {
            try {
                // Attributes are read by index within the RatingProgressBar styleable: 3 and 2
                // give the progress and background colors, 1 the progress, 4 the stroke width
                // (default 3dp), 5 the thumb flag and 0 the gravity.
                setProgressColor(a.getColor(3, ContextCompat.getColor(context, R.color.home_circle_finish_stroke)));
                setProgressBackgroundColor(a.getColor(2, ContextCompat.getColor(context, R.color.home_circle_unfinish_stroke)));
                setProgress(a.getFloat(1, 0f));
                setWheelSize((int)a.getDimension(4, UIUtil.DpToPixel(context, 3f)));
                setThumbEnabled(a.getBoolean(5, true));
                mGravity = a.getInt(0, Gravity.CENTER);
            } finally {
                a.recycle();
            }
        }

        // Set after the attributes are read, so the thumb radius is 6dp whatever the style says;
        // at density 3 this is 18px.
        mThumbRadius = UIUtil.DpToPixel(context, 6f);

        updateBackgroundColor();
        updateProgressColor();

        mIsInitializing = false;    // 初期化終了
    }

    protected void onDraw(Canvas canvas) {

        // Moves the origin to the ring's center, so mCircleBounds, which is centered on (0,0), and
        // the thumb rotation both work around it.
        canvas.translate(mTranslationOffsetX, mTranslationOffsetY);

        // 現在の進捗を取得
        final float currentRotation = getCurrentRotation();

        // オーバードローが無効なら円を作る
        if (!mOverrdraw) {
            // Starts at 270° (twelve o'clock) and sweeps counter-clockwise by the unfilled angle,
            // so it covers exactly what the progress arc leaves; e.g. progress 0.3 gives rotation
            // 108 and a background sweep of -252.
            canvas.drawArc(mCircleBounds, 270f, -(360f - currentRotation), false, mBackgroundColorPaint);
        }

        canvas.drawArc(mCircleBounds, 270f, mOverrdraw ? 360f : currentRotation, false, mProgressColorPaint);

        if (isThumbEnabled()) {
            canvas.save();
            // The thumb point sits at (mRadius, 0), i.e. three o'clock; rotating by rotation minus
            // 90 carries it to the arc's end, e.g. progress 0 rotates by -90 to twelve o'clock,
            // and progress 0.3 rotates by 18 to 108° clockwise from twelve.
            canvas.rotate(currentRotation - 90);

            Drawable drawable = getResources().getDrawable(R.drawable.home_rating_circle_pointer);
            // A square of twice mThumbRadius centered on the thumb point; the surrounding
            // save/restore keeps the rotation from leaking into later drawing.
            drawable.setBounds((int) mThumbPosX - mThumbRadius, (int) mThumbPosY - mThumbRadius, (int) mThumbPosX + mThumbRadius, (int) mThumbPosY + mThumbRadius);
            drawable.draw(canvas);

            canvas.restore();
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int height = getDefaultSize(getSuggestedMinimumHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        final int width = getDefaultSize(getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);

        int size = 0;

        // A spec of 0 means UNSPECIFIED mode with size 0, so that axis has no constraint; the
        // other axis alone sets the square's side, with no inset.
        if (heightMeasureSpec == 0) {
            size = width;
            computeInsets(0, 0);
        } else if (widthMeasureSpec == 0) {
            size = height;
            computeInsets(0, 0);
        } else {
            // 横幅と高さの短いほうを円の直径にする
            size = Math.min(width, height);
            // Leftover space on the longer axis goes to computeInsets to place the square by
            // gravity; e.g. 300x200 gives size 200, dx 100 and dy 0.
            computeInsets(width - size, height - size);
        }

        setMeasuredDimension(size, size);

        final float halfWidth = size * .5f;
        final float horizontalInset = mHorizontalInset;
        final float verticalInset = mVerticalInset;

        // Shrinks the radius so the thumb (or half the stroke) plus half a pixel fits inside the
        // square; e.g. size 200 with an 18px thumb gives 100 - 18 - 0.5 = 81.5.
        mRadius = halfWidth - (isThumbEnabled() ? mThumbRadius : mCircleStrokeWidth / 2f) - .5f;

        mCircleBounds.set(-mRadius,
                -mRadius,
                mRadius,
                mRadius);

        // サムの位置
        final double currentAngle = 0;
        // Angle 0 puts the thumb at three o'clock; onDraw rotates the canvas to move it to the
        // progress position.
        mThumbPosX = (float) (mRadius * Math.cos(currentAngle));
        mThumbPosY = (float) (mRadius * Math.sin(currentAngle));

        // Half the side plus the gravity inset; onDraw uses these values as its canvas
        // translation.
        mTranslationOffsetX = halfWidth + horizontalInset;
        mTranslationOffsetY = halfWidth + verticalInset;
    }

    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;

            // Goes through setProgress, so the overdraw flag and the fraction are derived again
            // from the saved value.
            setProgress(bundle.getFloat(INSTANCE_STATE_PROGRESS));

            final int defaultColor = 0;
            // Colors missing from the Bundle fall back to 0, and each paint is rebuilt only when
            // the restored color differs from the current one.
            final int color = bundle.getInt(INSTANCE_STATE_PROGRESS_COLOR, defaultColor);
            if(color != mProgressColor) {
                mProgressColor = color;
                updateProgressColor();
            }

            final int backgroundColor = bundle.getInt(INSTANCE_STATE_PROGRESS_BACKGROUND_COLOR, defaultColor);
            if(backgroundColor != mProgressBackgroundColor) {
                mProgressBackgroundColor = backgroundColor;
                updateBackgroundColor();
            }

            mIsThumbEnabled = bundle.getBoolean(INSTANCE_STATE_THUMB_VISIBLE);

            // View's own state is nested under its own key and must be unwrapped before it is
            // handed back to the superclass.
            super.onRestoreInstanceState(bundle.getParcelable(INSTANCE_STATE_SAVEDSTATE));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    protected Parcelable onSaveInstanceState() {
        final Bundle bundle = new Bundle();

        bundle.putParcelable(INSTANCE_STATE_SAVEDSTATE, super.onSaveInstanceState());
        bundle.putFloat(INSTANCE_STATE_PROGRESS, mProgress);
        bundle.putInt(INSTANCE_STATE_PROGRESS_COLOR, mProgressColor);
        bundle.putInt(INSTANCE_STATE_PROGRESS_BACKGROUND_COLOR, mProgressBackgroundColor);
        bundle.putBoolean(INSTANCE_STATE_THUMB_VISIBLE, mIsThumbEnabled);

        return bundle;
    }

    public int getCircleStrokeWidth() {
        return mCircleStrokeWidth;
    }

    public float getProgress() {
        return mProgress;
    }

    public int getProgressColor() {
        return mProgressColor;
    }

    public boolean isThumbEnabled() {
        return mIsThumbEnabled;
    }

    public void setProgress(float i) {
        if (i == mProgress) {
            return;
        }

        // Exactly 1.0 is kept as a full turn without overdraw. Any other value keeps only its
        // fractional part and sets overdraw when it is at least 1; e.g. 1.25 gives overdraw with
        // progress 0.25 (full ring, thumb at 90°), and 2.0 gives overdraw with progress 0.
        if(i == 1.0f) {
            mOverrdraw = false;
            mProgress = 1f;
        } else {
            mOverrdraw = i >= 1f;
            mProgress = i % 1f;
        }

        // Skipped while the constructor runs; the paint rebuild at the end of the constructor
        // calls invalidate() anyway.
        if(!mIsInitializing) {
            invalidate();
        }
    }

    public void setProgressBackgroundColor(int progressBackgroundColor) {
        this.mProgressBackgroundColor = progressBackgroundColor;
        updateBackgroundColor();
    }

    public void setProgressColor(int progressColor) {
        this.mProgressColor = progressColor;
        updateProgressColor();
    }

    public void setThumbEnabled(boolean isThumbEnabled) {
        // Only stores the flag: the radius it affects is recomputed in the next onMeasure, and the
        // thumb shows on the next draw.
        this.mIsThumbEnabled = isThumbEnabled;
    }

    public void setWheelSize(int circleStrokeWidth) {
        // Both paints are rebuilt because the stroke width is held inside each Paint.
        this.mCircleStrokeWidth = circleStrokeWidth;
        updateBackgroundColor();
        updateProgressColor();
    }

    /**
     * dx and dy are the width and height left over beyond the square; gravity decides how much of
     * each goes before the square.
     */
    private void computeInsets(final int dx, final int dy) {
        final int absoluteGravity;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Resolves START/END gravity to LEFT/RIGHT for the current layout direction, so the
            // switches below only need absolute values.
            absoluteGravity = Gravity.getAbsoluteGravity(mGravity, getLayoutDirection());
        } else {
            absoluteGravity = mGravity;
        }

        switch (absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                mHorizontalInset = 0;
                break;

            case Gravity.RIGHT:
                mHorizontalInset = dx;
                break;

            case Gravity.CENTER_HORIZONTAL:
                // FALL THROUGH
            default:
                // Centered or unmatched gravity splits the leftover in half; e.g. dx 100 gives 50,
                // while RIGHT gives 100 and LEFT gives 0.
                mHorizontalInset = dx / 2;
                break;
        }
        switch (absoluteGravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                mVerticalInset = 0;
                break;

            case Gravity.BOTTOM:
                mVerticalInset = dy;
                break;

            case Gravity.CENTER_VERTICAL:
                // FALL THROUGH
            default:
                mVerticalInset = dy / 2;
                break;
        }
    }

    private float getCurrentRotation() {
        // Maps the fraction to degrees, e.g. 0.3 to 108.
        return mProgress * 360f;
    }

    private void updateBackgroundColor() {
        // A new Paint is built so the color and stroke width are applied together; invalidate()
        // then schedules a redraw with it.
        mBackgroundColorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundColorPaint.setColor(mProgressBackgroundColor);
        mBackgroundColorPaint.setStyle(Paint.Style.STROKE);
        mBackgroundColorPaint.setStrokeWidth(mCircleStrokeWidth);
        invalidate();
    }

    private void updateProgressColor() {
        mProgressColorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressColorPaint.setColor(mProgressColor);
        mProgressColorPaint.setStyle(Paint.Style.STROKE);
        mProgressColorPaint.setStrokeWidth(mCircleStrokeWidth);

        mThumbColorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mThumbColorPaint.setColor(mProgressColor);
        mThumbColorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mThumbColorPaint.setStrokeWidth(mCircleStrokeWidth);

        invalidate();
    }
}
