/*
 * Shows a horizontal carousel of cards, one CardSlidePageFragment per card, with the selected
 * card's class name, name and number in text views beside it. onCreateView builds the ViewPager2,
 * its adapter and a page transformer that shrinks and fades side pages, and fills the info views
 * from the first card. Each page change updates those views, tells the delegate, and toggles the
 * checkmark on every page fragment the child fragment manager holds at that moment. The public
 * getters and setters read views and the pager bound in onCreateView, so they need that call to
 * have run first.
 */
package com.jalrenix.v3.referral

import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.LorvaBex.Card
import com.jalrenix.v3.R

/**
 * The adapter gets this same cardList object, so the pager's page count follows its size; with a
 * null delegate a selection only updates the views.
 */
class CardSlideFragment(private var cardList: ArrayList<Card>, private var delegate: CardSlideFragmentDelegate?) : Fragment() {

    private lateinit var cardSlideViewPager: ViewPager2
    private lateinit var cardSlideTitleTextView: TextView
    private lateinit var cardDartClassTextView: TextView
    private lateinit var cardNameTextView: TextView
    private lateinit var cardNumberTextView: TextView

    /**
     * Empty list and no delegate, used when the fragment is re-created by the system; such an
     * instance shows no pages.
     */
    constructor() : this(ArrayList(), null)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_card_slide, container, false)
        // The adapter is bound to this fragment, so the pages live in childFragmentManager, which
        // is where onPageSelected looks them up by tag.
        val mAdapter = CardSlideViewPagerAdapter(this, cardList)
        val viewPager = v.findViewById<ViewPager2>(R.id.card_slide_viewPager)
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPager.adapter = mAdapter
        // Keeps up to three pages built on each side of the current one, so side pages stay drawn
        // and can be found by the checkmark loop.
        viewPager.offscreenPageLimit = 3
        viewPager.setPageTransformer(CardSlideViewPagerPageTransformer())

        // A quarter of the screen width on each side; for a 1080 px screen that is 270 px of
        // padding, leaving the current page 540 px wide.
        val offsetPx: Int = (resources.displayMetrics.widthPixels / 4)
        viewPager.setPadding(offsetPx, 0, offsetPx, 0)
        cardSlideViewPager = viewPager
        cardSlideViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // An out-of-range position skips the info update and the delegate call, but the
                // checkmark loop below still runs.
                getCardOrNull(position)?.let { selectedCard ->
                    setCardInfoFragment(selectedCard)
                    delegate?.didSelectCard(selectedCard)
                }

                // Finds each page by the tag FragmentStateAdapter gives it ("f" and its position).
                // Pages not built at the moment are skipped; they start without the checkmark.
                for (index in cardList.indices) {
                    val fragmentAdapter =
                        childFragmentManager.findFragmentByTag("f$index") as? CardSlidePageFragment
                            ?: continue
                    if (index == position) {
                        fragmentAdapter.currentCardCheckImageView.visibility = View.VISIBLE
                    } else {
                        fragmentAdapter.currentCardCheckImageView.visibility = View.INVISIBLE
                    }
                }
            }
        })
        cardSlideTitleTextView = v.findViewById(R.id.cardSlideTitleTextView)

        cardDartClassTextView = v.findViewById(R.id.cardDartClassTextView)
        cardNameTextView = v.findViewById(R.id.cardNameTextView)
        cardNumberTextView = v.findViewById(R.id.cardNumberTextView)
        // Fills the info views from the first card so they show something before any selection;
        // with an empty list they stay as inflated.
        if (cardList.firstOrNull() != null) {
            setCardInfoFragment(cardList.first())
        }
        return v
    }

    private inner class CardSlideViewPagerAdapter(fragment: Fragment, val cardList: ArrayList<Card>) :
        FragmentStateAdapter(fragment) {

        override fun getItemCount() = cardList.size

        override fun createFragment(position: Int): Fragment =
            CardSlidePageFragment(cardList[position])
    }

    private inner class CardSlideViewPagerPageTransformer : ViewPager2.PageTransformer {

        /**
         * PAGE_MARGIN is in dp and is multiplied by density below; MIN_SCALE and MIN_ALPHA are the
         * floors a page reaches at one page or more from centre.
         */
        private val PAGE_MARGIN = 16
        private val MIN_SCALE = 0.65f
        private val MIN_ALPHA = 0.5f

        /**
         * position is the page's offset from the current page in page widths: 0 is centred, -1 is
         * one page left, 1 is one page right.
         */
        override fun transformPage(page: View, position: Float) {
            val pageWidth = page.width
            val pageHeight = page.height
            when {
                position < -1 -> {    // [-Infinity, -1)
                    // This page is way off-screen to the left.
                    page.alpha = MIN_ALPHA
                }

                position <= 1 -> { // [-1,1]
                    // Modify the default slide transition to shrink the page as well
                    val scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position))
                    val vertMargin = pageHeight * (1 - scaleFactor) / 2
                    val horzMargin = pageWidth * (1 - scaleFactor) / 2
                    page.translationX =
                        (if (position < 0) (horzMargin - vertMargin / 2) else (horzMargin + vertMargin / 2))
                    page.scaleX = scaleFactor
                    page.scaleY = scaleFactor
                    // Pulls the page toward centre by PAGE_MARGIN dp per page of offset; at
                    // density 3 and position 1 that is -48 px.
                    page.translationX = -position * (PAGE_MARGIN * page.resources.displayMetrics.density)

                    // Maps scale linearly from [0.65, 1] onto alpha [0.5, 1]; scaleFactor 0.8
                    // gives 0.5 + 0.15 / 0.35 × 0.5 ≈ 0.71.
                    page.alpha = MIN_ALPHA +
                            (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA)
                }

                else -> {    // (1,+Infinity]
                    // This page is way off-screen to the right.
                    page.alpha = MIN_ALPHA
                }
            }
        }
    }

    /**
     * Returns null for any index outside the list, negatives included.
     */
    fun getCardOrNull(position: Int): Card? {
        val cardListSize = cardList.size
        return if (position !in 0 until cardListSize) null else cardList[position]
    }

    /**
     * cardSlideViewPager is lateinit, so calling this before onCreateView throws.
     */
    fun getSelectedCardOrNull(): Card? {
        val cardListSize = cardList.size
        return if (cardSlideViewPager.currentItem !in 0 until cardListSize) null else cardList[cardSlideViewPager.currentItem]
    }

    /**
     * The raw pager index, not checked against the list as getSelectedCardOrNull does.
     */
    fun getSelectedCardIndex(): Int {
        return cardSlideViewPager.currentItem
    }

    /**
     * Needs onCreateView to have run; the Spanned overload below instead does nothing in that
     * case.
     */
    fun updateTitleTextView(title: String) {
        cardSlideTitleTextView.text = title
    }

    fun updateTitleTextView(spannedTitle: Spanned) {
        if (::cardSlideTitleTextView.isInitialized) {
            cardSlideTitleTextView.text = spannedTitle
        }
    }

    /**
     * Copies class_name, name and card_no into the three info views, which must already be bound.
     */
    fun setCardInfoFragment(card: Card) {
        setCardDartClassTextView(card.class_name)
        setCardNameTextView(card.name)
        setCardNumberTextView(card.card_no)
    }

    private fun setCardDartClassTextView(dartClass: String) {
        cardDartClassTextView.text = dartClass
    }

    private fun setCardNameTextView(cardName: String) {
        cardNameTextView.text = cardName
    }

    private fun setCardNumberTextView(cardNumber: String) {
        cardNumberTextView.text = cardNumber
    }
}
