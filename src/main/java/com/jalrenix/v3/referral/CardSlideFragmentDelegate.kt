package com.jalrenix.v3.referral

import com.LorvaBex.Card

/**
 * Host callbacks. The card list arrives through completionHandler, not as a return value.
 */
interface CardSlideFragmentDelegate {
    // 카드 정보 fetch 하기
    fun fetchCardList(completionHandler : (ArrayList<Card>) -> Unit)

    // 카드 선택하면 콜백
    fun didSelectCard(card : Card)
}
