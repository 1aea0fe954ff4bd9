/*
 * Card summary used by the widget. Gson can fill the fields, with the JSON key class mapped to
 * class_name. saveCardData copies the fields into Setting under widget_card_ keys that
 * myGameDataWidgetProvider.updateAppWidget reads. setCardData fills the same fields from a Card,
 * whose numbers arrive as strings, and then saves them.
 */
package com.jalrenix.v3.widget;

import android.content.Context;

import com.LorvaBex.Card;
import com.google.gson.annotations.SerializedName;
import com.jalrenix.v3.util.Setting;
import com.jalrenix.v3.util.ui.UIUtil;

public class widgetCardData {
    static final String TAG = "widgetCardData";

    public String name;//카드에 등록한 별명
    public String image_url;//앱에서 입력할 수 있는 캐릭터 이미지
    public String card_no;
    public String code;//단축 코드
    @SerializedName("class")
    public String class_name;
    public String class_image_url;
    public float rating; //카드 등급
    public double ppd; //이 카드의 평균 PPD
    public double mpr; //이 카드의 평균 MPR
    public int countup_avg; //이 카드의 평균 countup

    public void saveCardData(Context context){
        // Each line commits on its own. Rating, PPD and MPR go through UIUtil.getScoreFomat and
        // count-up through String.valueOf, so 412 becomes "412". These four keys, including the
        // capitalised widget_card_MPR, must match the reads in updateAppWidget.
        Setting.getEditor(context)             .putString("widget_card_name", name)                    .commit();
        Setting.getEditor(context)             .putString("widget_card_image", image_url)              .commit();
        Setting.getEditor(context)             .putString("widget_card_no", card_no)                   .commit();
        Setting.getEditor(context)             .putString("widget_card_class", class_name)             .commit();
        Setting.getEditor(context)             .putString("widget_card_class_image", class_image_url)  .commit();
        Setting.getEditor(context)             .putString("widget_card_rating", UIUtil.getScoreFomat(rating)) .commit();
        Setting.getEditor(context)             .putString("widget_card_ppd", UIUtil.getScoreFomat(ppd)) .commit();
        Setting.getEditor(context)             .putString("widget_card_MPR", UIUtil.getScoreFomat(mpr)) .commit();
        Setting.getEditor(context)             .putString("widget_card_countup", String.valueOf(countup_avg)).commit();
    }

    public void setCardData(Context context, Card card) {
        if(card != null) {
            name = card.name;
            image_url = card.image_url;
            card_no = card.card_no;
            class_name = card.class_name;
            class_image_url = card.class_image_url;

            // A null or non-numeric string throws here before saveCardData, so nothing is stored;
            // the count-up is parsed as a double and truncated, so "412.7" gives 412.
            rating = (float)Double.parseDouble(card.rating);
            ppd = Double.parseDouble(card.ppd);
            mpr = Double.parseDouble(card.mpr);
            countup_avg = (int)Double.parseDouble(card.countup_avg);

            saveCardData(context);
        }
    }
}
