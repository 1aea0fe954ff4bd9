/*
 * Groups a code and an email with three lists of CardInfo: primary, sub and league cards.
 */
package com.jalrenix.v3.home.fragment.bean;

import java.util.List;

public class CardList {
    public String code;
    public String email;
    public List<CardInfo> primary_card;
    public List<CardInfo> sub_cards;
    public List<CardInfo> league_cards;
}
