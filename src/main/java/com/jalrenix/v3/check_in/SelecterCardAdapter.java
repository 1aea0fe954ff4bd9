/*
 * RecyclerView adapter in which every page shows its own card in the centre and the previous and
 * next cards' back images as left and right side views. onBindViewHolder first decides which side
 * views are visible, from the hide flag, the position and the list size. It then loads each
 * existing neighbour and the current card through Glide as bitmaps, rounds them with
 * UniversalImageLoader and falls back to a default card drawable when the URL is missing or fails.
 */
package com.jalrenix.v3.check_in;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.LorvaBex.Card;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalrenix.v3.R;
import com.jalrenix.v3.util.media.UniversalImageLoader;

import java.util.List;

public class SelecterCardAdapter extends RecyclerView.Adapter<SelecterCardAdapter.ViewHolder> {
    /**
     * The list is held by the reference passed to the constructor and must be non-null, because
     * getItemCount and every bind read its size.
     */
    private List<Card> mData = null;

    /**
     * When true, the left and right side views are hidden on every page and only the centre card
     * shows.
     */
    boolean invisible_left_right_card = false;


    // Item 을 저장하는 ViewHolder Class
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imv_center;
        ImageView imv_right;
        ImageView imv_left;

        ViewHolder(View itemView) {
            super(itemView);
            // Item View 들과 연결
            imv_left = itemView.findViewById(R.id.imv_left);
            imv_right = itemView.findViewById(R.id.imv_right);
            imv_center = itemView.findViewById(R.id.imv_center);
        }
    }

    // 생성자
    public SelecterCardAdapter(List<Card> list) {
        mData = list;
    }

    /**
     * notifyDataSetChanged rebinds every page so the new visibility rule takes effect at once.
     */
    public void setInvisible_left_right_card(boolean invisible_left_right_card) {
        this.invisible_left_right_card = invisible_left_right_card;
        notifyDataSetChanged();
    }

    /**
     * Create a new ViewHolder
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing the parent with attachToRoot false lets the item's layout params resolve against
        // the RecyclerView without attaching it twice.
        View view = inflater.inflate(R.layout.slect_card_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    /**
     * Bind data to the child Views
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Visibility is reset on every bind, so a recycled holder does not keep an earlier page's
        // hidden sides.
        if (invisible_left_right_card) {
            holder.imv_left.setVisibility(View.INVISIBLE);
            holder.imv_right.setVisibility(View.INVISIBLE);
        } else {
            holder.imv_left.setVisibility(View.VISIBLE);
            holder.imv_right.setVisibility(View.VISIBLE);
        }

        // The first page has no previous card and the last has no next one. With a list of 2,
        // position 0 hides only the left side and position 1 only the right.
        if (position == 0) {
            holder.imv_left.setVisibility(View.INVISIBLE);
        } else if (position == mData.size() - 1) {
            holder.imv_right.setVisibility(View.INVISIBLE);
        }

        // With one card, position 0 matches the first branch above and the else-if is skipped, so
        // this extra check is what also hides the right side.
        if (mData.size() == 1) {
            holder.imv_left.setVisibility(View.INVISIBLE);
            holder.imv_right.setVisibility(View.INVISIBLE);
        }

        // No left image is loaded on position 0; that view was made invisible above.
        int previousIndex = position - 1;
        if (previousIndex >= 0) {
            Card card = mData.get(previousIndex);
            // A URL that is null or the literal text "null" is treated as missing and shows
            // default_card_1 directly, without a network load.
            if (card.card_back_image_url != null && !card.card_back_image_url.equals("null")) {
                // The bitmap is requested at the view's current size, loaded through a custom
                // target so it can be rounded before display, and cached on disk.
                Glide.with(holder.itemView.getContext())
                        .asBitmap()
                        .load(card.card_back_image_url)
                        .error(R.drawable.default_card_1)
                        .apply(new RequestOptions().override(holder.imv_left.getWidth(), holder.imv_left.getHeight()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new CustomViewTarget<ImageView, Bitmap>(holder.imv_left) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // The rounded copy is set instead of Glide's bitmap, so the
                                // default into(ImageView) path is not used.
                                holder.imv_left.setImageBitmap(UniversalImageLoader.getRoundedCARDBitmap(resource));
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // errorDrawable is the default_card_1 drawable given to error()
                                // above.
                                holder.imv_left.setImageDrawable(errorDrawable);
                            }

                            @Override
                            protected void onResourceCleared(@Nullable Drawable placeholder) {

                            }
                        });
            } else {
                Glide.with(holder.itemView.getContext())
                        .load(R.drawable.default_card_1)
                        .into(holder.imv_left);
            }
        }

        int nextIndex = position + 1;
        // With 3 cards, position 2 gives nextIndex 3, which is not above the last index 2, so no
        // right image is loaded there.
        if (nextIndex <= mData.size() - 1) {
            Card card = mData.get(nextIndex);
            if (card.card_back_image_url != null && !card.card_back_image_url.equals("null")) {

                Glide.with(holder.itemView.getContext()).asBitmap().load(card.card_back_image_url).error(R.drawable.default_card_1)
                        .apply(new RequestOptions().override(holder.imv_right.getWidth(),
                                holder.imv_right.getHeight()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(new CustomViewTarget<ImageView, Bitmap>(holder.imv_right) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        holder.imv_right.setImageBitmap(UniversalImageLoader.getRoundedCARDBitmap(resource));
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        holder.imv_right.setImageDrawable(errorDrawable);
                    }

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {

                    }
                });
            } else {
                Glide.with(holder.itemView.getContext())
                        .load(R.drawable.default_card_1)
                        .into(holder.imv_right);
            }
        }

        // The centre image is always loaded, because position is within the list.
        Card card = mData.get(position);
        if (card.card_back_image_url != null && !card.card_back_image_url.equals("null")) {
            Glide.with(holder.itemView.getContext()).asBitmap().load(card.card_back_image_url).error(R.drawable.default_card_1)
                    .apply(new RequestOptions().override(holder.imv_center.getWidth(),
                            holder.imv_center.getHeight()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(new CustomViewTarget<ImageView, Bitmap>(holder.imv_center) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    holder.imv_center.setImageBitmap(UniversalImageLoader.getRoundedCARDBitmap(resource));
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    holder.imv_center.setImageDrawable(errorDrawable);
                }

                @Override
                protected void onResourceCleared(@Nullable Drawable placeholder) {

                }
            });
        } else {
            Glide.with(holder.itemView.getContext())
                    .load(R.drawable.default_card_1)
                    .into(holder.imv_center);
        }
    }

    @Override
    public int getItemCount() {
        // The page count equals the card count; neighbours do not add pages.
        return mData.size();
    }
}
