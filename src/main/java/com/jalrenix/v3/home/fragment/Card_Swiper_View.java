/*
 * Draws a swipeable stack of up to three player cards inside one custom view and handles every
 * touch on it itself. The card layouts are inflated without a parent, measured and laid out by
 * hand, then painted onto the canvas at positions held in cards_x and cards_y. Slot 1 is the front
 * card, slots 2 and 3 sit behind it diagonally, and slots 0 and 4 reuse the views of slots 3 and 1
 * just off the left and right edges. The first onDraw runs init, which sizes the cards and
 * computes the rest positions through reset(), then plays a one-time slide-in. Dragging moves the
 * slots by per-event deltas and rotates the three views once a card passes an edge; on release, a
 * stepped animation either completes the rotation or returns the stack to rest, and each rotation
 * saves the new front card and refreshes the widget. setCardInfo fills the views from a card list
 * and sets each card's stat, which tap hit-testing and turnCard use to flip a card between its
 * data side and its image side.
 */
package com.jalrenix.v3.home.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.LorvaBex.Card;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;
import com.jalrenix.v3.constant.Const_VALUE;
import com.jalrenix.v3.util.media.UniversalImageLoader;
import com.jalrenix.v3.util.net.api.ApiManager;
import com.jalrenix.v3.util.net.api.bean.UserInfo;
import com.jalrenix.v3.util.net.web.GlideApp;
import com.jalrenix.v3.util.net.web.WebView_Activity;
import com.jalrenix.v3.util.ui.StringUtil;
import com.jalrenix.v3.util.ui.UIUtil;
import com.jalrenix.v3.util.view.RatingProgressBar;
import com.jalrenix.v3.widget.myGameDataWidgetService;
import com.jalrenix.v3.widget.widgetCardData;

import java.util.List;

/**
 * The view sets itself as its own touch listener in init. The inflated card views are never added
 * as children, so a tap on a button inside a card is found by comparing coordinates in onTouch,
 * not by that button's own listener.
 */
public class Card_Swiper_View extends View implements View.OnTouchListener {
    /**
     * Card width and height in pixels, set by init from the view width; both stay 0 until the
     * first onDraw.
     */
    int width = 0;
    int height = 0;
    /**
     * Diagonal step between stacked cards, derived in reset(); onTouch also uses it to scale how
     * far the back cards move during a drag.
     */
    float card_margine = 0.0f;
    /**
     * Rest position of each slot. Slot 0 sits one card width plus a margin left of the view, slot
     * 4 sits a margin past the right edge, and slots 1 to 3 step down and right by card_margine;
     * reset() recomputes all of them.
     */
    float card0_x = 0.0f;
    float card0_y = 0.0f;
    float card1_x = 0.0f;
    float card1_y = 0.0f;
    /**
     * These initializers run while every field they read is still 0, so they yield 0; reset()
     * assigns the real values.
     */
    float card2_x = 0.0f + card1_x + card_margine;
    float card2_y = 0.0f + card1_y + card_margine;
    float card3_x = 0.0f;
    float card3_y = 0.0f;
    float card4_x = 0.0f;
    float card4_y = 0.0f;

    /**
     * Copies of the rest positions, taken in reset(). The settle animations use them as targets,
     * so they must be refreshed whenever card0_x to card4_x change.
     */
    float first_card_0_x = 0.0f;
    float first_card_0_y = 0.0f;
    float first_card_1_x = 0.0f;
    float first_card_1_y = 0.0f;
    float first_card_2_x = card0_x + card1_x + card_margine;
    float first_card_2_y = card0_y + card1_y + card_margine;
    float first_card_3_x = card3_x;
    float first_card_3_y = card3_y;
    float first_card_4_x = 0.0f;
    float first_card_4_y = 0.0f;

    /**
     * Views drawn in slots 0 to 4, filled by init.
     */
    View[] cards = new View[]{null, null, null, null, null};
    /**
     * Child-view holders paired with cards. Each holder's card field points to its view, so
     * get_now_card_parent can find a holder by view reference.
     */
    Card_Inner_Views[] card_inner_views = new Card_Inner_Views[]{new Card_Inner_Views(), new Card_Inner_Views(), new Card_Inner_Views(), new Card_Inner_Views(), new Card_Inner_Views()};
    /**
     * Live draw positions per slot. Drags and animations change them, and reset() snaps them back
     * to the rest positions.
     */
    float[] cards_x = new float[]{card0_x, card1_x, card2_x, card3_x, card4_x};
    float[] cards_y = new float[]{card0_y, card1_y, card2_y, card3_y, card4_y};

    float card0_bx;
    float card0_by;
    float card1_bx;
    float card1_by;
    float card2_bx;
    float card2_by;
    float card3_bx;
    float card3_by;
    float card4_bx;
    float card4_by;

    /**
     * View position minus the raw touch position, taken on down and again after each mid-drag
     * rotation. Raw X plus dX gives the finger's displacement when the view sits at x = 0.
     */
    float dX;
    float dY;


    /**
     * Drag direction from getScrollMode: 1 moves the front card left, 2 brings the left-hand card
     * in, 0 neither. ACTION_UP reads the value left by the last ACTION_MOVE.
     */
    int mode;

    float bx;
    /**
     * Previous value of raw X plus dX, so each ACTION_MOVE applies only the change since the last
     * event. ACTION_DOWN and reset() set it to 0.
     */
    float temp_x;

    /**
     * True until the first onDraw has run init. Setting it true again makes the next onDraw
     * re-inflate the cards and replay the slide-in.
     */
    public boolean reset = true;

    /**
     * Horizontal scale applied to slot 1 when drawing. turnCard's flip animators drive it between
     * 1 and 0.
     */
    private float card_1_scale = 1.0f;

    /**
     * Per-slot left shift that onDraw subtracts from cards_x. Only the intro slide sets it, and
     * each intro animator's end listener sets its slot back to 0.
     */
    private float[] cards_correction = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f};

    /**
     * Rounded default card image, loaded asynchronously in init. It is null until Glide delivers
     * it, so readers fall back to the drawable resource.
     */
    public Bitmap basic_bitmap_of_card;

    boolean mode_on;

    boolean card_setted = false;

    /**
     * Created on first use by saveCardDataForWidget and reused afterwards.
     */
    widgetCardData widgetData;

    /**
     * No setup happens in the constructors because getWidth() is 0 before layout; init runs from
     * the first onDraw instead.
     */
    public Card_Swiper_View(Context context) {
        super(context);

    }

    public Card_Swiper_View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public Card_Swiper_View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds the cards once the view has a width. Card width is 89% of the view width, and the
     * height follows by dividing by a fixed ratio, so a 1000 px view gives 890 x 559 px cards.
     * init must run before reset(), which reads width, and before any touch, because onTouch reads
     * cards and card_inner_views.
     */
    private void init() {
        width = (int) (getWidth() * 0.89);
        height = (int) (width / 1.592233009708738d);

        // From here on, onTouch receives every touch on this view.
        this.setOnTouchListener(this);
        UniversalImageLoader.getInstance(getContext());


        // The load is asynchronous, so its callback may arrive after setCardInfo or turnCard has
        // already found basic_bitmap_of_card null.
        Glide.with(getContext())
                .asBitmap()
                .load(R.drawable.default_card_1)
                .error(R.drawable.default_card_1)
                .apply(new RequestOptions().override(width, height))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        basic_bitmap_of_card = UniversalImageLoader.getRoundedCARDBitmap(resource
                        );
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });


        // slots 0 and 4 mirror slots 3 and 1, so only three card views are inflated
        for (int i = 0; i < cards.length; i++) {
            // After the loop no entry is null, which the lookup loop below depends on.
            switch (i) {
                case 1:
                    // Each view is forced to exactly the card size computed above.
                    cards[i] = newCardView(width, height);
                    card_inner_views[i].card = cards[i];
                    // Slot 4 takes slot 1's view and holder, so the front card can be drawn
                    // entering from the right during a left drag.
                    cards[4] = cards[1];
                    card_inner_views[4].card = cards[1];
                    break;
                case 2:
                    cards[i] = newCardView(width, height);
                    card_inner_views[i].card = cards[i];
                    break;
                case 3:
                    cards[i] = newCardView(width, height);
                    card_inner_views[i].card = cards[i];
                    // Slot 0 takes slot 3's view and holder, so the rearmost card can be drawn
                    // entering from the left during a right drag.
                    cards[0] = cards[3];
                    card_inner_views[0].card = cards[3];
                    break;
            }

        }

        // Aliased entries repeat the lookups on the same view and holder, with the same result.
        for (int i = 0; i < cards.length; i++) {
            // Lookups work on the detached views because inflation builds the full child tree
            // regardless of attachment.
            card_inner_views[i].con_no_card_view = cards[i].findViewById(R.id.con_no_card_view);
            card_inner_views[i].con_main_card_view = cards[i].findViewById(R.id.con_main_card_view);

            card_inner_views[i].imv_no_card = cards[i].findViewById(R.id.imv_no_card);
            card_inner_views[i].tv_rank_guide = cards[i].findViewById(R.id.tv_rank_guide);
            card_inner_views[i].btn_no_card = cards[i].findViewById(R.id.btn_no_card);


            card_inner_views[i].con_itemshop_visit_parent = cards[i].findViewById(R.id.con_itemshop_visit_parent);

            card_inner_views[i].imv_turn_card = cards[i].findViewById(R.id.imv_turn_card);
            card_inner_views[i].main_card_bottom = cards[i].findViewById(R.id.main_card_bottom);
            card_inner_views[i].imv_card_back = cards[i].findViewById(R.id.imv_card_back);
            card_inner_views[i].card_loss_view1 = cards[i].findViewById(R.id.card_loss_view1);
            card_inner_views[i].imv_card_profile = cards[i].findViewById(R.id.imv_card_profile);
            card_inner_views[i].tv_card_name = cards[i].findViewById(R.id.tv_card_name);
            card_inner_views[i].tv_main_class_view = cards[i].findViewById(R.id.tv_main_class_view);
            card_inner_views[i].ratingProgressBar = cards[i].findViewById(R.id.ratingProgressBar);
            card_inner_views[i].tv_main_rating_1 = cards[i].findViewById(R.id.tv_main_rating_1);
            card_inner_views[i].tv_01GAME_point_1 = cards[i].findViewById(R.id.tv_01GAME_point_1);
            card_inner_views[i].tv_CRICKET_point_1 = cards[i].findViewById(R.id.tv_CRICKET_point_1);
            card_inner_views[i].tv_win_lose_point_1 = cards[i].findViewById(R.id.tv_win_lose_point_1);
            card_inner_views[i].tv_COUNT_UP_point_1 = cards[i].findViewById(R.id.tv_COUNT_UP_point_1);
            card_inner_views[i].tv_percent_win_point_1 = cards[i].findViewById(R.id.tv_percent_win_point_1);
            card_inner_views[i].tv_bestest_win_UP_point_1 = cards[i].findViewById(R.id.tv_bestest_win_UP_point_1);
            card_inner_views[i].ps_yellow = cards[i].findViewById(R.id.ps_yellow);
            card_inner_views[i].ps_red = cards[i].findViewById(R.id.ps_red);
            card_inner_views[i].tv_class_level = cards[i].findViewById(R.id.tv_class_level);
            card_inner_views[i].tv_main_percent = cards[i].findViewById(R.id.tv_main_percent);
            card_inner_views[i].imv_rank_img = cards[i].findViewById(R.id.imv_rank_img);
            card_inner_views[i].tv_rank_up_guide = cards[i].findViewById(R.id.tv_rank_up_guide);
            card_inner_views[i].tv_rank_up_guide2 = cards[i].findViewById(R.id.tv_rank_up_guide2);

        }

        // Computes slot positions now that width is known.
        reset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (reset) {
            init();
            // reset is cleared before the call because start_slide_animation_for_card runs only
            // when reset is false.
            reset = false;
            start_slide_animation_for_card();
        }

        for (int i = cards.length - 1; i >= 0; i--) {
            // During the intro, cards_correction pulls each card left of its slot; at all other
            // times it is 0.
            drawCard(cards_x[i] - cards_correction[i], cards_y[i], cards[i], canvas, i);
        }

        super.onDraw(canvas);
    }

    /**
     * Recomputes the rest positions from the current sizes and snaps every slot to them. Called
     * from init, after a mid-drag rotation and at the end of a completing settle, so the stack is
     * at rest afterwards. Example with density 2 (10 dp = 20 px), a 1000 px view and 890 px cards:
     * margin = abs(20 - (1000 - 890 - 20)) / 2 = 35; slot 0 x = -925; slot 1 (20, 0); slot 2 (55,
     * 35); slot 3 (90, 70); slot 4 (1035, 70).
     */
    private void reset() {
        mode_on = false;

        card_margine = (float) (Math.abs(dpToPx(10, getContext()) - (getWidth() - width - dpToPx(10, getContext()))) / 2);
        card0_x = 0.0f + (-width) - card_margine;
        card0_y = 0.0f + 0.0f;
        card1_x = 0.0f + dpToPx(10, getContext());
        card1_y = 0.0f + 0.0f;
        card2_x = 0.0f + card1_x + card_margine;
        card2_y = 0.0f + card1_y + card_margine;


        // Slot 3 is right-aligned with a 10 dp inset; slots 3 and 4 share one y.
        card3_x = getWidth() - width - dpToPx(10, getContext());
        card3_y = card2_y + card_margine;
        // Slot 4 starts a margin past the right edge, so getScrollMode sees it as off screen while
        // at rest.
        card4_x = 0.0f + getWidth() + card_margine;
        card4_y = card3_y;

        first_card_0_x = card0_x;
        first_card_0_y = card0_y;
        first_card_1_x = card1_x;
        first_card_1_y = card1_y;
        first_card_2_x = card2_x;
        first_card_2_y = card2_y;
        first_card_3_x = card3_x;
        first_card_3_y = card3_y;
        first_card_4_x = card4_x;
        first_card_4_y = card3_y;


        cards_x[0] = card0_x;
        cards_x[1] = card1_x;
        cards_x[2] = card2_x;
        cards_x[3] = card3_x;
        cards_x[4] = card4_x;
        cards_y[0] = card0_y;
        cards_y[1] = card1_y;
        cards_y[2] = card2_y;
        cards_y[3] = card3_y;
        cards_y[4] = card3_y;

        card0_bx = cards_x[0];
        card0_by = cards_y[0];
        card1_bx = cards_x[1];
        card1_by = cards_y[1];
        card2_bx = cards_x[2];
        card2_by = cards_y[2];
        card3_bx = cards_x[3];
        card3_by = cards_y[3];
        card4_bx = cards_x[4];
        card4_by = cards_y[4];

        // Pairs with the dX recapture the callers do after a rotation, so the next move delta is
        // measured from the new reference.
        temp_x = 0.0f;


        // Must come after the callers' rotation of entries 1 to 3. Without it, slots 0 and 4 would
        // still draw the views they held before the rotation.
        cards[4] = cards[1];
        cards[0] = cards[3];

        card_inner_views[4] = card_inner_views[1];
        card_inner_views[0] = card_inner_views[3];


    }

    /**
     * Paints one detached card view at the given offset. For slot 1 the canvas is first scaled
     * horizontally by card_1_scale about the point at half the front view's width and height, then
     * translated, so the flip narrows the front card. save and restore keep the scale and offset
     * from affecting the next card.
     */
    private void drawCard(float cards_x, float cards_y, View card, Canvas canvas, int pos) {
        canvas.save();
        if (pos == 1) {
            canvas.scale(card_1_scale, 1.0f, (int) (cards[1].getWidth() / 2d), (int) (cards[1].getHeight() / 2d));
        }

        canvas.translate(cards_x, cards_y);

        // Works because newCardView gave the view a size and a layout, even though it has no
        // parent.
        card.draw(canvas);
        canvas.restore();
    }

    /**
     * Inflates a card with no parent and forces it to exactly width x height before laying it out
     * at the origin. Since the view is never attached, this manual measure and layout is what
     * gives its child views the sizes and positions that drawing and hit-testing read.
     */
    private View newCardView(int width, int height) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.card_item, null);

        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        v.measure(ViewGroup.getChildMeasureSpec(widthSpec, 0, width), ViewGroup.getChildMeasureSpec(heightSpec, 0, height));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        return v;
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline in float, so fractional densities survive:
     * 420 dpi gives 2.625, and 10 dp becomes 26.25 px.
     */
    public float dpToPx(float dp, Context context) {
        float px = dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        return px;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Announces the drag with the broadcast_scroll_off action; up and cancel send
                // broadcast_scroll_on to pair with it.
                getContext().sendBroadcast(new Intent().setAction("broadcast_scroll_off"));
                card0_bx = cards_x[0];
                card0_by = cards_y[0];
                card1_bx = cards_x[1];
                card1_by = cards_y[1];
                card2_bx = cards_x[2];
                card2_by = cards_y[2];
                card3_bx = cards_x[3];
                card3_by = cards_y[3];
                card4_bx = cards_x[4];
                card4_by = cards_y[4];
                // Adding the raw X of a later event to this offset gives the displacement since
                // this down.
                dX = view.getX() - motionEvent.getRawX();
                dY = view.getY() - motionEvent.getRawY();
                temp_x = 0.0f;


                break;
            case MotionEvent.ACTION_MOVE:


                // press_x is the movement since the previous event. For example, if new_x goes 0,
                // -30, -75, the deltas are -30 and -45.
                float new_x = motionEvent.getRawX() + dX;
                float press_x = (new_x - temp_x);
                // 이전 값과의 차를 차재한다.
                temp_x = motionEvent.getRawX() + dX;

                // mode is re-evaluated on every move, but getScrollMode keeps it fixed once a side
                // card has come on screen.
                mode = getScrollMode(press_x);
                // Back cards move the same fraction of a margin as the front card moves of its
                // width. With width 890 and margin 35, a -89 px drag gives vx = -3.5, so a full
                // card width of drag shifts each back card one slot diagonally.
                double vx = press_x / (width / card_margine);


                // Left drag: slots 1 and 4 (the same view, drawn twice) follow the finger, and
                // slots 2 and 3 slide up and left toward the slot in front.
                if (mode == 1) {
                    cards_x[1] = cards_x[1] + press_x;
                    cards_x[2] = (float) (cards_x[2] + vx);
                    cards_y[2] = (float) (cards_y[2] + vx);
                    cards_x[3] = (float) (cards_x[3] + vx);
                    cards_y[3] = (float) (cards_y[3] + vx);
                    cards_x[4] = (float) (cards_x[4] + press_x);
                } else if (mode == 2) {
                    cards_x[0] = (float) (cards_x[0] + press_x);
                    cards_x[1] = (float) (cards_x[1] + vx);
                    cards_y[1] = (float) (cards_y[1] + vx);
                    cards_x[2] = (float) (cards_x[2] + vx);
                    cards_y[2] = (float) (cards_y[2] + vx);
                    cards_x[3] = (float) (cards_x[3] + press_x);
                }

                if (press_x < 0) {

                    // The front card has fully left the view. Views and holders rotate so the card
                    // behind becomes the front and the old front goes to the back, then everything
                    // snaps to rest. The drag continues from a reference recaptured a few lines
                    // down.
                    if (cards_x[1] < -width) {
                        bx = motionEvent.getRawX();

                        View temp_view1 = cards[1];
                        cards[1] = cards[2];
                        cards[2] = cards[3];
                        cards[3] = temp_view1;

                        Card_Inner_Views temp_view_inner = card_inner_views[1];
                        card_inner_views[1] = card_inner_views[2];
                        card_inner_views[2] = card_inner_views[3];
                        card_inner_views[3] = temp_view_inner;

                        dX = view.getX() - motionEvent.getRawX();
                        dY = view.getY() - motionEvent.getRawY();

                        reset();
                        card_changed_noti();

                    }
                } else {

                    // The rearmost card has passed the right edge. The rotation runs the other
                    // way, so that card becomes the front.
                    if (cards_x[3] > (float) getWidth()) {
                        bx = motionEvent.getRawX();

                        View temp_view3 = cards[3];
                        cards[3] = cards[2];
                        cards[2] = cards[1];
                        cards[1] = temp_view3;


                        Card_Inner_Views temp_view_inner = card_inner_views[3];
                        card_inner_views[3] = card_inner_views[2];
                        card_inner_views[2] = card_inner_views[1];
                        card_inner_views[1] = temp_view_inner;

                        dX = view.getX() - motionEvent.getRawX();
                        dY = view.getY() - motionEvent.getRawY();

                        reset();
                        card_changed_noti();
                    }

                }

                break;
            case MotionEvent.ACTION_UP:
                getContext().sendBroadcast(new Intent().setAction("broadcast_scroll_on"));

                // Raw release position, compared with the down reference to tell a tap from a
                // drag.
                float up_x = motionEvent.getRawX();
                float up_y = motionEvent.getRawY();


                // differ_X and differ_Y are the absolute displacement on each axis since down (or
                // since the last mid-drag rotation, where dX and dY were recaptured). A sum under
                // 20 px counts as a tap.
                float differ_X = Math.abs(up_x + dX);
                float differ_Y = Math.abs(up_y + dY);
                System.out.println("zpzpzp differ_X = " + differ_X);
                System.out.println("zpzpzp differ_Y = " + differ_Y);

                if ((differ_X + differ_Y) < 20) {
                    float view_x = 0f;
                    float view_width = 0f;
                    float view_y = 0f;
                    float view_height = 0f;

                    int[] location = new int[2];
                    this.getLocationOnScreen(location);

                    // x is local to this view, while y is on screen. Child bounds below add
                    // location[1], this view's top on screen, to their y so that both sides of
                    // each y comparison are in screen coordinates.
                    float x = motionEvent.getX();
                    float y = motionEvent.getRawY();


                    // Holder of the front view; its stat selects which element a tap can hit.
                    Card_Inner_Views parent_view = get_now_card_parent();

                    // Every stat except 0 has a turn button. A hit flips the card and returns
                    // before the settle step.
                    if (parent_view.stat != 0) {
                        view_x = parent_view.imv_turn_card.getX();
                        view_width = parent_view.imv_turn_card.getWidth();
                        view_y = location[1] + parent_view.imv_turn_card.getY();
                        view_height = parent_view.imv_turn_card.getHeight();
                        if (x > view_x && x < view_x + view_width && y > view_y && y < view_y + view_height) {
                            turnCard();
                            motionEvent.setAction(MotionEvent.ACTION_UP);
                            return false;
                        }
                    }

                    // stat 1 is the image side without a custom back image, 3 the data side, 0 no
                    // card. stat 2 has only the turn button checked above.
                    switch (parent_view.stat) {
                        case 1:
                            view_x = parent_view.con_itemshop_visit_parent.getX();
                            view_width = parent_view.con_itemshop_visit_parent.getWidth();
                            // The shop button's y also adds the y of card_loss_view1, giving its
                            // position on screen.
                            view_y = location[1] +  parent_view.con_itemshop_visit_parent.getY() +  parent_view.card_loss_view1.getY();
                            view_height = parent_view.con_itemshop_visit_parent.getHeight();


                            if (x > view_x && x < view_x + view_width && y > view_y && y < view_y + view_height) {


                                moveItemShop();
                                motionEvent.setAction(MotionEvent.ACTION_UP);
                                return false;
                            }


                            break;
                        case 3:
                            // On the data side every tap opens something. Without phoenixlevel
                            // data the whole card opens the rating chart. With it, a tap inside
                            // the left half opens the chart and any other tap opens the level web
                            // page. Every branch returns, so control never falls into case 0.
                            view_width = parent_view.card.getWidth() / 2;
                            view_height = parent_view.card.getHeight();
                            if (((Card_Inner_Views)(get_now_card_parent())).card_info.phoenixlevel != null) {
                                // the left half of the card opens the rating chart
                                if (x > 0 && x < view_width && y > location[1] && y < location[1] + view_height) {
                                    UIUtil.startActivity(getContext(), new Intent(getContext(), Activity_Home_PlayData_Chart.class), Activity_Home_PlayData_Chart.TAB_RATING);
                                    return false;
                                } else {
                                    Intent intent = new Intent(getContext(), WebView_Activity.class);
                                    // Chooses the test or live address from
                                    // Const_VALUE.IS_TEST_SERVER and passes it through
                                    // ApiManager.getMoveToURI. The result goes to WebView_Activity
                                    // as the web_url extra.
                                    String reder_url = Const_VALUE.IS_TEST_SERVER == true ?
                                            "https://test-www.dartservice.example/kr/level/my_level" :
                                            "https://www.dartservice.example/kr/level/my_level";

                                    String move_url = ApiManager.getMoveToURI(getContext(), "myservice_0", reder_url);
                                    System.out.println("체크 : " + move_url);
                                    intent.putExtra("web_url", move_url);
                                    getContext().startActivity(intent);
                                    return false;
                                }
                            } else {
                                UIUtil.startActivity(getContext(), new Intent(getContext(), Activity_Home_PlayData_Chart.class), Activity_Home_PlayData_Chart.TAB_RATING);
                                return false;
                            }

                        case 0:
                            // No card in this slot: the button opens the card management page. A
                            // tap that misses it goes on to the settle step.
                            view_x = parent_view.btn_no_card.getX();
                            view_width = parent_view.btn_no_card.getWidth();
                            view_y = location[1] + parent_view.btn_no_card.getY();
                            view_height = parent_view.btn_no_card.getHeight();

                            if (x > view_x && x < view_x + view_width && y > view_y && y < view_y + view_height) {
                                String url = ApiManager.getMoveToURI(getContext(), "managecardlist", null);
                                // The cast assumes the view's context is an Activity, as the
                                // runOnUiThread calls elsewhere in this class do.
                                UIUtil.startActivityForWebView((Activity) getContext(), url, null);
                            }



                    }

                    System.out.println("TOUCHED view_x: " + view_x + "   view_y : " + view_y + "  view_width : " + view_width + "   view_height : " + view_height);
                    System.out.println("TOUCHED  X: " + x + " Y: " + y);
                }


                bx = 0.0f;
                float tempx = motionEvent.getRawX();

                // Settle. After a left drag the rotation completes if the front card is more than
                // half off the left side (x below -width / 2, which is -445 for a width of 890).
                // After a right drag it completes if the rearmost card's x is past half the view
                // width. Anything less, including a tap that hit nothing, animates back to rest.
                if (mode == 1) {
                    if (cards_x[1] < -(width / 2.0)) {
                        next_cared_animation_effect(0, view, tempx, motionEvent);
                    } else {
                        // 카드 복원시키기.
                        reset_cared_animation_effect();
                    }
                } else if (mode == 2) {
                    if (cards_x[3] > (double) getWidth() / 2.0) {
                        next_cared_animation_effect(1, view, tempx, motionEvent);
                    } else {
                        reset_cared_animation_effect();
                    }
                } else {
                    // No drag mode was set, so the slots return to rest.
                    reset_cared_animation_effect();
                }


                break;
            case MotionEvent.ACTION_CANCEL:
                getContext().sendBroadcast(new Intent().setAction("broadcast_scroll_on"));
                // Cancel always returns the stack to rest.
                reset_cared_animation_effect();
                break;
            // Any other action lands here, so neither the scroll_on broadcast nor a settle
            // animation happens for it.
            default:
                return false;
        }
        // Redraws so the positions changed above show at once.
        invalidate();
        return true;
    }

    /**
     * Opens the item shop page in WebView_Activity, choosing the test or live address and wrapping
     * it through ApiManager in the same way as the level page.
     */
    private void moveItemShop() {


        Intent intent = new Intent(getContext(), WebView_Activity.class);
        String reder_url = Const_VALUE.IS_TEST_SERVER == true ?
                "https://test-itemshop.dartservice.example/custom" :
                "https://itemshop.dartservice.example/custom";

        String move_url = ApiManager.getMoveToURI(getContext(), "myservice_0", reder_url);
        System.out.println("체크 : " + move_url);
        intent.putExtra("web_url", move_url);
        getContext().startActivity(intent);

    }


    /**
     * Finishes a rotation started by a drag; mode2 0 continues a left swipe and 1 a right swipe.
     * Each slot's remaining distance to its next slot is measured once and added in equal
     * hundredths. The last step rotates the views and calls reset(), so the final positions are
     * exact rest positions whatever rounding the steps left.
     */
    private void next_cared_animation_effect(int mode2, View v, float tempx, MotionEvent motionEvent) {
        float dif0_x = 0.0f;
        float dif1_x = 0.0f;
        float dif2_x = 0.0f;
        float dif3_x = 0.0f;
        float dif4_x = 0.0f;

        float dif1_y = 0.0f;
        float dif2_y = 0.0f;
        float dif3_y = 0.0f;

        if (mode2 == 0) {
            // dif1_x equals cards_x[1], so the front card's x doubles: at -500 it ends at -1000,
            // past -width. Slots 2, 3 and 4 head to the rest positions of slots 1, 2 and 3.
            dif1_x = (0.0f + first_card_1_x) - (first_card_1_x - cards_x[1]);
            dif2_x = (0.0f + first_card_1_x) - cards_x[2];
            dif3_x = (0.0f + first_card_2_x) - cards_x[3];
            dif4_x = (0.0f + first_card_3_x) - cards_x[4];
            dif2_y = (0.0f + first_card_1_y) - cards_y[2];
            dif3_y = (0.0f + first_card_2_y) - cards_y[3];
        } else if (mode2 == 1) {
            // dif0_x equals -cards_x[0], so the left card ends at x = 0. dif3_x equals cards_x[3],
            // so the rear card's x doubles and it leaves on the right (600 becomes 1200 in a 1000
            // px view). Slots 1 and 2 head to slots 2 and 3.
            dif0_x = (0.0f + (-width)) - (-width + cards_x[0]);
            dif1_x = (0.0f + first_card_2_x) - cards_x[1];
            dif2_x = (0.0f + first_card_3_x) - cards_x[2];
            dif3_x = (0.0f + first_card_3_x) - (first_card_3_x - cards_x[3]);
            dif1_y = (0.0f + first_card_2_y) - cards_y[1];
            dif2_y = (0.0f + first_card_3_y) - cards_y[2];
        }

        float finalDif0_x = dif0_x;
        float finalDif1_x = dif1_x;
        float finalDif2_x = dif2_x;
        float finalDif3_x = dif3_x;
        float finalDif4_x = dif4_x;
        float finalDif1_y = dif1_y;
        float finalDif2_y = dif2_y;
        float finalDif3_y = dif3_y;


        // The slide runs in 100 steps of one hundredth each, with a 1 ms sleep, so it takes at
        // least about 100 ms. The worker thread only paces the steps; each step posts its position
        // update and invalidate() to the UI thread.
        new Thread() {
            public void run() {
                for (int i = 0; i < 100; i++) {
                    final int step = i;
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                    double add_0_x = finalDif0_x / 100.0f;
                    double add_1_x = finalDif1_x / 100.0f;
                    double add_2_x = finalDif2_x / 100.0f;
                    double add_3_x = finalDif3_x / 100.0f;
                    double add_4_x = finalDif4_x / 100.0f;

                    float add_1_y = finalDif1_y / 100.0f;
                    float add_2_y = finalDif2_y / 100.0f;
                    float add_3_y = finalDif3_y / 100.0f;


                    cards_x[0] = (float) (cards_x[0] + add_0_x);
                    cards_x[1] = (float) (cards_x[1] + add_1_x);
                    cards_x[2] = (float) (cards_x[2] + add_2_x);
                    cards_x[3] = (float) (cards_x[3] + add_3_x);
                    cards_x[4] = (float) (cards_x[4] + add_4_x);

                    cards_y[1] = (float) (cards_y[1] + add_1_y);
                    cards_y[2] = (float) (cards_y[2] + add_2_y);
                    cards_y[3] = (float) (cards_y[3] + add_3_y);

                    // Only cards is rotated here, not card_inner_views. get_now_card_parent still
                    // finds the front holder because it matches by view, and reset() then re-links
                    // cards[0] and cards[4] to the rotated views.
                    if (step == 99) {
                        if (mode2 == 0) {
                            bx = tempx;
                            View temp_view1 = cards[1];
                            cards[1] = cards[2];
                            cards[2] = cards[3];
                            cards[3] = temp_view1;

                            // dX and dY are recomputed from the release event's raw position.
                            dX = v.getX() - motionEvent.getRawX();
                            dY = v.getY() - motionEvent.getRawY();


                        } else if (mode2 == 1) {

                            bx = tempx;

                            View temp_view3 = cards[3];
                            cards[3] = cards[2];
                            cards[2] = cards[1];
                            cards[1] = temp_view3;

                            dX = v.getX() - motionEvent.getRawX();
                            dY = v.getY() - motionEvent.getRawY();
                        }
                        reset();
                        // Saves the new front card and updates the widget once the views are in
                        // their new order.
                        card_changed_noti();
                    }
                            invalidate();
                        }
                    });
                }
            }
        }.start();


        return;
    }


    /**
     * Returns every slot to its rest position in 100 posted UI steps, each adding a hundredth of
     * the distance measured at the start. Unlike the completing animation it neither rotates nor
     * calls reset(), so the end point is reached only up to float rounding. The y of slots 0 and 4
     * is not animated because drags never change it.
     */
    private void reset_cared_animation_effect() {

        float dif0_x = (0.0f + first_card_0_x) - cards_x[0];
        float dif1_x = (0.0f + first_card_1_x) - cards_x[1];
        float dif2_x = (0.0f + first_card_2_x) - cards_x[2];
        float dif3_x = (0.0f + first_card_3_x) - cards_x[3];
        float dif4_x = (0.0f + first_card_4_x) - cards_x[4];

        float dif1_y = (0.0f + first_card_1_y) - cards_y[1];
        float dif2_y = (0.0f + first_card_2_y) - cards_y[2];
        float dif3_y = (0.0f + first_card_3_y) - cards_y[3];


        new Thread() {
            public void run() {
                for (int i = 0; i < 100; i++) {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                    // The distances are fixed before the thread starts, so every step adds the
                    // same amount.
                    double add_0_x = dif0_x / 100.0f;
                    double add_1_x = dif1_x / 100.0f;
                    double add_2_x = dif2_x / 100.0f;
                    double add_3_x = dif3_x / 100.0f;
                    double add_4_x = dif4_x / 100.0f;

                    float add_1_y = dif1_y / 100.0f;
                    float add_2_y = dif2_y / 100.0f;
                    float add_3_y = dif3_y / 100.0f;

                    cards_x[0] = (float) (cards_x[0] + add_0_x);
                    cards_x[1] = (float) (cards_x[1] + add_1_x);
                    cards_x[2] = (float) (cards_x[2] + add_2_x);
                    cards_x[3] = (float) (cards_x[3] + add_3_x);
                    cards_x[4] = (float) (cards_x[4] + add_4_x);
                    cards_y[1] = (float) (cards_y[1] + add_1_y);
                    cards_y[2] = (float) (cards_y[2] + add_2_y);
                    cards_y[3] = (float) (cards_y[3] + add_3_y);
                            // Each step redraws, so the return is visible as it happens.
                            invalidate();
                        }
                    });
                }
            }
        }.start();


        return;
    }


    /**
     * Keeps a drag in the direction it started. Once slot 4 has come on screen (x below the view
     * width) the mode stays 1 even if the finger turns back, and once slot 0 has come on screen (x
     * above -width) it stays 2. At rest both are off screen, so the sign of press_x decides, and 0
     * comes back only for a zero delta at rest.
     */
    private int getScrollMode(float press_x) {
        if (cards_x[4] < getWidth()) {
            return 1;
        } else if (cards_x[0] > -width) {
            return 2;
        } else if (press_x < 0) {
            return 1;
        } else if (press_x > 0) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Flips the front card in two scaleX phases of default duration: it shrinks from 1 to 0, then
     * grows from 0 to 1, each update copying the value into card_1_scale for drawCard. When the
     * second phase ends, the sides swap. From the image side it turns to the data side with stat
     * 3. From the data side it turns to the image side with stat 1 and the default image when
     * there is no back image address, or with stat 2 and the kept bitmap otherwise.
     */
    public void turnCard() {

        Card_Inner_Views now_card = get_now_card_parent();

        // 1. 한쪽 카드 사라지는 에니메이션
        ObjectAnimator animator = ObjectAnimator.ofFloat(now_card.card, "scaleX", 1.0f, 0.0f);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                card_1_scale = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // 2. 한쪽 카드 나오는 에니메이션
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(now_card.card, "scaleX", 0.0f, 1.0f);
                animator2.setInterpolator(new AccelerateDecelerateInterpolator());
                animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        card_1_scale = (float) animation.getAnimatedValue();
                        invalidate();
                    }
                });
                animator2.start();
                animator2.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // main_card_bottom invisible means the image side is showing, so this
                        // branch turns to the data side.
                        if (now_card.main_card_bottom.getVisibility() == View.INVISIBLE) {
                            now_card.stat = 3;
                            now_card.main_card_bottom.setVisibility(View.VISIBLE);
                            Drawable d = now_card.imv_card_back.getDrawable();
                            if (d instanceof BitmapDrawable) {
                                BitmapDrawable b = (BitmapDrawable) d;
                                // The back image is kept before being cleared, so the next flip
                                // can restore it in the stat 2 branch.
                                now_card.bitmap_card_image = b.getBitmap();
                            }


                            // The data side shows no image, only the rounded background.
                            now_card.imv_card_back.setImageResource(android.R.color.transparent);
                            now_card.imv_card_back.setBackgroundResource(R.drawable.rounded_main_card);


                            if(now_card.card_loss_view1.getVisibility() == View.VISIBLE)
                            {
                                now_card.card_loss_view1.setVisibility(View.INVISIBLE);

                            }

                        } else {
                            now_card.main_card_bottom.setVisibility(View.INVISIBLE);


                            now_card.imv_card_back.setBackgroundColor(Color.TRANSPARENT);

                            // A missing back image may arrive as null or as the text "null"; both
                            // count as absent.
                            if (now_card.card_back_image_url == null || now_card.card_back_image_url.equals("null")) {
                                now_card.card_loss_view1.setVisibility(View.VISIBLE);

                                now_card.stat = 1;
                                // Uses the preloaded default once init's load has finished;
                                // otherwise it loads and rounds the default at the image view's
                                // current size.
                                if (basic_bitmap_of_card != null) {
                                    now_card.imv_card_back.setImageBitmap(basic_bitmap_of_card);
                                }
                                else
                                {
                                    GlideApp.with(getContext())
                                            .asBitmap()
                                            .load(R.drawable.default_card_1)
                                            .error(R.drawable.default_card_1)
                                            .apply(new RequestOptions().override(now_card.imv_card_back.getWidth(), now_card.imv_card_back.getHeight()))
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .into(new CustomTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                    now_card.imv_card_back.setImageBitmap(UniversalImageLoader.getRoundedCARDBitmap(resource));

                                                }

                                                @Override
                                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                    now_card.imv_card_back.setImageDrawable(errorDrawable);
                                                }

                                                @Override
                                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                                }
                                            });
                                }
                            } else {
                                now_card.stat = 2;
                                now_card.card_loss_view1.setVisibility(View.INVISIBLE);

                                // Shows the bitmap kept by the previous flip or by setCardInfo.
                                now_card.imv_card_back.setImageBitmap(now_card.bitmap_card_image);
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * Finds the holder whose view is the front card, comparing by reference across entries 1 to 3,
     * which hold the three distinct views. Returns null if none of them holds cards[1].
     */
    private Card_Inner_Views get_now_card_parent() {
        Card_Inner_Views now_card = null;
        for (int i = 1; i < 4; i++) {
            if (card_inner_views[i].card == cards[1]) {
                now_card = card_inner_views[i];
                break;
            }
        }
        return now_card;
    }


    /**
     * Plays the entrance animation. Over 1000 ms, each slot's left shift eases from a multiple of
     * width down to 0: 2, 1.5 and 1.2 widths for slots 1, 2 and 3. The front card travels
     * farthest; with width 890 it starts 1780 px left of its slot. Runs only when reset is false,
     * which onDraw ensures by clearing it just before the call.
     */
    public void start_slide_animation_for_card() {
        if(!reset)
        {
            System.out.println("애니메이션 시작 : " + cards_x[1]);
            System.out.println("애니메이션 시작 : " + "(width * 2) " + (width * 2));
            ObjectAnimator card_1_animator_start = ObjectAnimator.ofFloat(cards_x[1], "card1x_correction", (float) (width * 2), 0.0f);
            card_1_animator_start.setDuration(1000);
            card_1_animator_start.setInterpolator(new AccelerateDecelerateInterpolator());
            card_1_animator_start.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    cards_correction[1] = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            card_1_animator_start.start();

            ObjectAnimator card_2_animator_start = ObjectAnimator.ofFloat(cards_x[2], "card2x_correction", (float) (width * 1.5), 0.0f);
            card_2_animator_start.setDuration(1000);
            card_2_animator_start.setInterpolator(new AccelerateDecelerateInterpolator());
            card_2_animator_start.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    cards_correction[2] = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            card_2_animator_start.start();

            ObjectAnimator card_3_animator_start = ObjectAnimator.ofFloat(cards_x[3], "card3x_correction", (float) (width * 1.2), 0.0f);
            card_3_animator_start.setDuration(1000);
            card_3_animator_start.setInterpolator(new AccelerateDecelerateInterpolator());
            card_3_animator_start.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    cards_correction[3] = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            card_3_animator_start.start();

            // Each animator gets an end listener that leaves its slot's shift at exactly 0.
            add_reseting_ObjectAnimator(card_1_animator_start, 1);
            add_reseting_ObjectAnimator(card_2_animator_start, 2);
            add_reseting_ObjectAnimator(card_3_animator_start, 3);
        }


    }

    /**
     * Sets the slot's shift to 0 when its intro animator ends, so the card is drawn exactly at its
     * rest position from then on.
     */
    private void add_reseting_ObjectAnimator(ObjectAnimator animator, int pos) {
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                cards_correction[pos] = 0.0f;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Fills the three distinct card views, slots 1 to 3 in their current order, from the first
     * three list entries. Extra entries are ignored, and slots without an entry show the no-card
     * layout with stat 0. Phoenixlevel figures are used when present, versus figures otherwise.
     * Numeric fields arrive as strings and go through Double.parseDouble, so a value that does not
     * parse throws and stops the filling of the remaining slots.
     */
    public void setCardInfo(List<Card> cardList) {
        card_setted = true;
        int list_size = cardList.size();

        for (int i = 0; i < 3; i++) {
            Card_Inner_Views item = card_inner_views[i + 1];
            if (item == null) {
                continue;
            } else {

                ConstraintLayout con_no_card_view = item.con_no_card_view;
                ConstraintLayout con_main_card_view = item.con_main_card_view;


                // Before init has looked up the child views, both layouts are null and every slot
                // is skipped.
                if (con_no_card_view == null && con_main_card_view == null) {
                    continue;
                }

                // List entry i goes to holder i + 1.
                if (i < list_size) {
                    con_no_card_view.setVisibility(View.INVISIBLE);
                    con_main_card_view.setVisibility(View.VISIBLE);
                } else if (item.imv_no_card != null) {
                    con_no_card_view.setVisibility(View.VISIBLE);
                    con_main_card_view.setVisibility(View.INVISIBLE);
                    Glide.with(getContext()).load(R.drawable.big_icon_phoneixdart).into(item.imv_no_card);
                    item.stat = 0;
                    continue;
                }


                Card card_value = cardList.get(i);
                item.card_info = card_value;
                item.card_back_image_url = card_value.card_back_image_url;

                // The profile image goes through UniversalImageLoader, with a default profile icon
                // as the fallback resource.
                UniversalImageLoader.displayImage(card_value.image_url, item.imv_card_profile, R.drawable.icon_profile_default, 3);
                item.tv_main_class_view.setText(card_value.class_name);
                item.tv_card_name.setText(card_value.name);


                // The bar shows the rating out of 30: 22.5 gives 0.75, and exactly 30 gives 1.0.
                Double double_rating = Double.parseDouble(card_value.rating);
                if (double_rating == 30) {
                    set_data_rating_progress(item.ratingProgressBar, null, 1.0f, 2000);
                } else {
                    set_data_rating_progress(item.ratingProgressBar, null, (float) (double_rating / 30), 2000);
                }

                // Enlarges the text from the start up to the dot position from get_dot_index to 36
                // dp; a rating without a dot is enlarged whole.
                item.tv_main_rating_1.setText(StringUtil.setTextSizeRange(String.valueOf(card_value.rating), 0, card_value.rating.contains(".") ? get_dot_index(card_value.rating) : card_value.rating.length(), UIUtil.DpToPixel(getContext(), 36)));
                // For ppd and mpr, the part from the dot position to the end is set to 13 dp;
                // values without a dot are shown plain.
                item.tv_01GAME_point_1.setText(String.valueOf(card_value.ppd).contains(".") ? StringUtil.setTextSizeRange(String.valueOf(card_value.ppd), get_dot_index(card_value.ppd), ("" + card_value.ppd).length(), UIUtil.DpToPixel(getContext(), 13)) : String.valueOf(card_value.ppd));
                item.tv_CRICKET_point_1.setText(String.valueOf(card_value.mpr).contains(".") ? StringUtil.setTextSizeRange(String.valueOf(card_value.mpr), get_dot_index(card_value.mpr), ("" + card_value.mpr).length(), UIUtil.DpToPixel(getContext(), 13)) : String.valueOf(card_value.mpr));

                // countup_avg follows the same rule as ppd and mpr.
                if(String.valueOf(card_value.countup_avg).contains("."))
                {
                    item.tv_COUNT_UP_point_1.setText(StringUtil.setTextSizeRange(String.valueOf(card_value.countup_avg), get_dot_index(card_value.countup_avg), ("" + card_value.countup_avg).length(), UIUtil.DpToPixel(getContext(), 13)));
                }
                else
                {
                    item.tv_COUNT_UP_point_1.setText(String.valueOf(card_value.countup_avg));
                }


                // The presence of phoenixlevel selects which set of figures every field below
                // uses.
                boolean is_phonix_level;
                if (card_value.phoenixlevel != null) {
                    is_phonix_level = true;
                } else {
                    is_phonix_level = false;
                }

                if (is_phonix_level) {
                    item.tv_rank_guide.setText("PHOENIX LEVEL");
                } else {
                    item.tv_rank_guide.setText("VERSUS RANK");
                }

                if (is_phonix_level) {
                    item.tv_rank_up_guide.setText("UP");
                    item.tv_rank_up_guide2.setText("DOWN");
                } else {
                    item.tv_rank_up_guide.setText(getContext().getString(R.string.rs71));
                    item.tv_rank_up_guide2.setText(getContext().getString(R.string.rs72));
                }

                String win_lose_value;
                if (is_phonix_level) {
                    // Counts are parsed as doubles and truncated to int, so "12.0" shows as 12 and
                    // the text reads like "12 - 7".
                    win_lose_value = (int) Double.parseDouble(card_value.phoenixlevel.global_win_cnt) + " - " + (int) Double.parseDouble(card_value.phoenixlevel.global_loose_cnt);
                } else {
                    win_lose_value = (int) Double.parseDouble(card_value.vsgame_win_cnt) + " - " + (int) Double.parseDouble(card_value.vsgame_loose_cnt);
                }

                item.tv_win_lose_point_1.setText(win_lose_value);

                String percentage_of_win_value;
                if (is_phonix_level) {
                    // %.2f uses the default locale. For 57.3 the text is "57.30%"; where the
                    // decimal mark is a comma, the text has no dot and the splitter falls back to
                    // the % sign.
                    percentage_of_win_value = String.format("%.2f", Double.parseDouble(card_value.phoenixlevel.global_win_per)) + "%";
                } else {
                    percentage_of_win_value = String.format("%.2f", Double.parseDouble(card_value.vsgame_win_per)) + "%";
                }

                String splitter = "%";
                if(percentage_of_win_value.contains("."))
                {
                    splitter = ".";
                }

                // The text from the position findCharacterPosition gives for the splitter to the
                // end is drawn at 8 dp.
                item.tv_percent_win_point_1.setText(StringUtil.setTextSizeRange(percentage_of_win_value, StringUtil.findCharacterPosition(percentage_of_win_value, splitter), percentage_of_win_value.length(), UIUtil.DpToPixel(getContext(), 8)));
                String max_success_count_value;
                String WIN_UP = getContext().getString(R.string.rs77);
                if (is_phonix_level) {
                    max_success_count_value = (int) Double.parseDouble(card_value.phoenixlevel.global_max_success_cnt) + WIN_UP;
                } else {
                    max_success_count_value = (int) Double.parseDouble(card_value.max_success_cnt) + WIN_UP;
                }
                // The suffix from R.string.rs77 follows the truncated count and is drawn at 8 dp.
                item.tv_bestest_win_UP_point_1.setText(StringUtil.setTextSizeRange(max_success_count_value, StringUtil.findCharacterPosition(max_success_count_value, WIN_UP), max_success_count_value.length(), UIUtil.DpToPixel(getContext(), 8)));


                if (is_phonix_level) {
                    // The yellow and red bars take the rank-up and rank-down percentages,
                    // truncated to int.
                    item.ps_yellow.setProgress((int) Double.parseDouble(card_value.phoenixlevel.global_rankup_per));
                } else {
                    item.ps_yellow.setProgress((int) Double.parseDouble(card_value.rankup_per));
                }

                if (is_phonix_level) {
                    item.ps_red.setProgress((int) Double.parseDouble(card_value.phoenixlevel.global_rankdown_per));
                } else {
                    item.ps_red.setProgress((int) Double.parseDouble(card_value.rankdown_per));
                }
                int card_level;
                if (is_phonix_level) {
                    // Shows 100 minus the rank-up percentage, rounded up: 12.4 gives 87.6, shown
                    // as 88%.
                    item.tv_main_percent.setText((int)Math.ceil(100 - Double.parseDouble(card_value.phoenixlevel.global_rankup_per)) + "%");
                } else {
                    item.tv_main_percent.setText((int)Math.ceil(100 - Double.parseDouble(card_value.rankup_per)) + "%");
                }

                if (is_phonix_level) {
                    card_level = (int) Double.parseDouble(card_value.phoenixlevel.vs_level2);
                    item.tv_class_level.setText("" + (int) Double.parseDouble(card_value.phoenixlevel.vs_level2));
                } else {
                    card_level = (int) Double.parseDouble(card_value.vs_level2);
                    item.tv_class_level.setText("" + (int) Double.parseDouble(card_value.vs_level2));
                }
                // The level picks the rank image, and levels above 15 use entry 15 of the holder's
                // list. Phoenix images load through Glide; versus images are set directly as
                // resources.
                if (is_phonix_level) {

                    if (card_level <= 15) {
                        Glide.with(getContext()).load(item.phoenix_level_img_list[card_level]).into(item.imv_rank_img);
                    } else {
                        Glide.with(getContext()).load(item.phoenix_level_img_list[15]).into(item.imv_rank_img);
                    }
                } else {
                    if (card_level <= 15) {
                        item.imv_rank_img.setImageResource(item.rank_img_list[card_level]);
                    } else {
                        item.imv_rank_img.setImageResource(item.rank_img_list[15]);
                    }
                }

                //화면에 보여지지 않는 카드는 무시한다.
                if (item.card == cards[1]) {

                    // 여기서 이미지 카드 오픈 에니메이션 시작
                    if (item.main_card_bottom.getVisibility() == View.INVISIBLE) {
                        item.stat = 3;
                        turnCard();
                    }
                }


                // No back image. On the image side the default picture is shown now, with stat 1.
                // On the data side it is only kept in bitmap_card_image for the next flip, loading
                // the default at the view's size if init's preload has not arrived.
                if (card_value.card_back_image_url == null || card_value.card_back_image_url.equals("null")) {
                    if (item.main_card_bottom.getVisibility() == View.INVISIBLE) {
                        item.stat = 1;
                        item.card_loss_view1.setVisibility(View.VISIBLE);
                        if (basic_bitmap_of_card != null) {
                            item.imv_card_back.setImageBitmap(basic_bitmap_of_card);
                        } else {
                            item.imv_card_back.setImageResource(R.drawable.default_card_1);
                        }
                    } else {
                        item.stat = 3;
                        if (basic_bitmap_of_card != null) {
                            item.bitmap_card_image = basic_bitmap_of_card;
                        } else {
                            Glide.with(this)
                                    .asBitmap()
                                    .load(R.drawable.default_card_1)
                                    .error(R.drawable.default_card_1)
                                    .apply(new RequestOptions().override(item.imv_card_back.getWidth(), item.imv_card_back.getHeight()))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            item.bitmap_card_image = UniversalImageLoader.getRoundedCARDBitmap(resource
                                            );
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {

                                        }
                                    });

                        }

                    }

                } else {
                    //이미지 받아와서 카드 뒷 배경으로 바꿈.
                    if (item.main_card_bottom.getVisibility() == View.INVISIBLE) {
                        // With a back image address, the stat follows the visible side: 2 for the
                        // image side, 3 for the data side.
                        item.stat = 2;
                    } else {
                        item.stat = 3;
                    }
                    item.card_loss_view1.setVisibility(View.INVISIBLE);
                    GlideApp.with(Card_Swiper_View.this)
                            .asBitmap()
                            .load(card_value.card_back_image_url)
                            .error(R.drawable.default_card_1)
                            .apply(new RequestOptions().override(item.imv_card_back.getWidth(), item.imv_card_back.getHeight()))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // The side is checked when the bitmap arrives, not when the
                                    // request was made. On the data side the image is kept for the
                                    // next flip; on the image side it is shown at once.
                                    if (item.main_card_bottom.getVisibility() == View.VISIBLE) {
                                        item.bitmap_card_image = UniversalImageLoader.getRoundedCARDBitmap(resource
                                        );
                                    } else {
                                        item.imv_card_back.setImageBitmap(UniversalImageLoader.getRoundedCARDBitmap(resource
                                        ));
                                    }
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    // On failure, the data side keeps the preloaded default, which
                                    // may still be null, and the image side shows Glide's error
                                    // drawable.
                                    if (item.main_card_bottom.getVisibility() == View.VISIBLE) {
                                        item.bitmap_card_image = basic_bitmap_of_card;
                                    } else {
                                        item.imv_card_back.setImageDrawable(errorDrawable);
                                    }
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });

                }
            }
        }


    }

    private void bug_fix_of_setText_of_textView(TextView item_text) {
        TextPaint textPaint = new TextPaint();
        float width = textPaint.measureText(item_text.getText().toString());
        textPaint.getFontSpacing();
        item_text.measure((int) width, ((ViewGroup.LayoutParams) item_text.getLayoutParams()).height);
        item_text.layout((int) item_text.getX(), (int) item_text.getY(), (int) (item_text.getX() + item_text.getMeasuredWidth()), (int) (item_text.getY() + item_text.getMeasuredHeight()));
    }

    /**
     * Clears the bar to 0 and animates its progress toward new_progress over time ms. Each update
     * also pushes the value into the bar and redraws. The listener, when given, is attached to the
     * same animator.
     */
    private void set_data_rating_progress(RatingProgressBar RatingProgress, Animator.AnimatorListener listener, float new_progress, int time) {
        RatingProgress.setProgress(0.0f);
        ObjectAnimator rating_progress_animator = ObjectAnimator.ofFloat(RatingProgress, "progress", new_progress);
        rating_progress_animator.setDuration(time);
        rating_progress_animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        if (listener != null) {
            rating_progress_animator.addListener(listener);
        }

        rating_progress_animator.reverse();
        rating_progress_animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Setting the bar directly as well as through the property lets the invalidate
                // that follows repaint this view with the new value.
                RatingProgress.setProgress((float) animation.getAnimatedValue());
                invalidate();
            }
        });

        rating_progress_animator.start();
    }


    public static <T> T defaultWhenNull(T reference,  T defaultValue) {
        if (reference == null) {
            return defaultValue;
        } else {
            return reference;
        }
    }

    /**
     * Returns the position StringUtil.findCharacterPosition reports for "." when the text has a
     * dot; otherwise it returns the last character's index, so "120" gives 2.
     */
    private int get_dot_index(String item)
    {
        if(item.contains("."))
        {
            return StringUtil.findCharacterPosition(item,".");
        }
        else
        {
            return  item.length() - 1;
        }
    }

    /**
     * Posts its work to the UI thread.
     * The saved card sequence and widget data follow the front card only when it has card data.
     */
    private void card_changed_noti()
    {
        ((Activity)getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Main_Activity.mAdapter is a static field; when it is null, only the card saving
                // below runs.
                if(Main_Activity.mAdapter != null)
                {
                    Main_Activity.mAdapter.notifyDataSetChanged();
                }

                if (get_now_card_parent().card_info != null) {
                    // The front card's c_seq is stored through UserInfo, so the selection survives
                    // beyond this view.
                    UserInfo.setCSeq(getContext(),get_now_card_parent().card_info.c_seq);
                    saveCardDataForWidget(getContext());
                }
            }
        });
    }

    /**
     * Stores the front card's data through widgetCardData and starts myGameDataWidgetService. From
     * API 26 on it uses startForegroundService, which requires the started service to call
     * startForeground soon afterwards; earlier versions use startService. The card data is read
     * with getContext(), while the service is started with the context passed in.
     */
    public void saveCardDataForWidget(Context context) {
        if(widgetData == null)
        {
            widgetData = new widgetCardData();
        }
        widgetData.setCardData(getContext(),get_now_card_parent().card_info);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(new Intent(context, myGameDataWidgetService.class));
        } else {
            context.startService(new Intent(context, myGameDataWidgetService.class));
        }
    }

}
