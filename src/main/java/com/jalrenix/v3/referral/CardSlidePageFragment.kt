/*
 * One carousel page showing a card's back image and a checkmark. The checkmark starts hidden and
 * is shown or hidden by CardSlideFragment's page-change callback through the public
 * currentCardCheckImageView.
 */
package com.jalrenix.v3.referral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.LorvaBex.Card
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.jalrenix.v3.R

class CardSlidePageFragment(private var card: Card) : Fragment() {

    /**
     * Public for the parent's checkmark loop; reading it before onCreateView throws.
     */
    lateinit var currentCardCheckImageView: ImageView

    /**
     * Builds the page from a default Card() when no card is passed in.
     */
    constructor() : this(Card())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_card_slide_page, container, false)
        val cardSlidePageImageView = v.findViewById<ImageView>(R.id.cardSlidePageImageView)
        currentCardCheckImageView = v.findViewById(R.id.currentCardCheckImageView)
        currentCardCheckImageView.visibility = View.INVISIBLE
        setCardImage(cardSlidePageImageView, card.card_back_image_url)
        return v
    }

    /**
     * For a URL, loads a bitmap with 20 px rounded corners, sized to the view's current dimensions
     * and cached on disk, and falls back to the default drawable if the load fails.
     */
    private fun setCardImage(cardImageView: ImageView, urlPath: String?) {
        // Null, empty and the literal text "null" all count as no image and load the default
        // drawable plainly, without rounding or sizing.
        if (urlPath.isNullOrEmpty() || urlPath == "null")
            Glide.with(cardImageView.context)
                .load(R.drawable.default_card_1).into(cardImageView)
        else
            Glide.with(cardImageView.context)
                .asBitmap().load(urlPath)
                .error(R.drawable.default_card_1)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
                .apply(RequestOptions().override(cardImageView.width, cardImageView.height))
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(cardImageView)
    }
}
