/*
 * Bundles cards, banners, a code and an email, and reorders cards so those typed main come first.
 */
package com.LorvaBex;

import android.os.Build;

import java.util.ArrayList;
import java.util.function.Predicate;

public class CARDAndBanner {
    public ArrayList<Card> cards;
    public ArrayList<Banner> banner_list;
    public String code;
    public String email;
    /**
     * Never returns null: a missing email reads as the empty string.
     */
    public String getEmailOrEmpty(){
        if(email == null){
            return "";
        } else {
            return email;
        }
    }
    /**
     * Stores the empty string in place of null.
     */
    public void setEmailOrEmpty(String email){
        if(email == null){
            this.email = "";
        } else {
            this.email = email;
        }
    }
    // Returns the "main" cards first, followed by all other cards, each group in original order.
    public static ArrayList<Card> sortedByCardType(final ArrayList<Card> cards) {
        ArrayList<Card> mainCardArrayList = new ArrayList<>();
        ArrayList<Card> subCardArrayList = new ArrayList<>();
        // The lambda is built only on API 24 and up, where Predicate exists; below that it stays
        // null and the loop takes the else branch.
        Predicate<Card> isMainCard = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? item -> "main".equals(item.card_type) : null;

        for(Card item : cards) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (isMainCard.test(item)) {
                    mainCardArrayList.add(item);
                } else {
                    subCardArrayList.add(item);
                }
            } else {
                // Unlike the predicate, this match ignores case: a card_type of Main joins the
                // main group here but the sub group on API 24 and up.
                if ("main".equalsIgnoreCase(item.card_type)) {
                    mainCardArrayList.add(item);
                } else {
                    subCardArrayList.add(item);
                }
            }
        }
        ArrayList<Card> cal = new ArrayList<>(mainCardArrayList);
        cal.addAll(subCardArrayList);
        return cal;
    }
}
