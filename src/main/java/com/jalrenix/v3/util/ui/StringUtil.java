/*
 * Static string helpers: splitting id strings on '/' and '@', URL encoding in UTF-8, grouping
 * 16-digit card numbers, and building spans for color, size and centering. One helper swaps in a
 * replacement text once layout shows that the last line is ellipsized. One colors a preference
 * summary as on or off. ToastUtil uses setTextCenterAlignment for centered toasts.
 */
package com.jalrenix.v3.util.ui;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.preference.Preference;

import com.jalrenix.v3.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 스트링 유틸
 * */

public class StringUtil {

    final static String TAG = StringUtil.class.getSimpleName();

    /**
     * Part before the first '/'; "abc/res@x" gives "abc", and null gives "".
     */
    public static String getOnlyId(String o) {
        if (o == null)
            return "";

        String arr[] = o.split("/");
        return arr[0];
    }

    /**
     * Second '/' segment cut at '@'; "abc/res@x" gives "res", and input with no '/' gives null.
     */
    public static String getResource(String o) {
        String arr[] = o.split("/");
        if (arr.length > 1)
            return getId(arr[1]);

        return null;
    }

    public static String getId(String o) {
        // Part before the first '@'; "res@x" gives "res", and "@x" gives "".
        String arr[] = o.split("@");
        return arr[0];
    }

    /* 인코딩 */
    public static String Encoder(String enc) {
        try {
            // Form encoding: "a b&c" becomes "a+b%26c"; on the exception path the input comes back
            // unchanged.
            return URLEncoder.encode(enc, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return enc;
    }

    /* 디코딩 */
    public static String Decoder(String enc) {
        try {

            // '+' becomes a space; a malformed '%' sequence throws IllegalArgumentException, which
            // this catch does not handle.
            return URLDecoder.decode(enc, "UTF-8");

        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }

        return enc;
    }

    /**
     * 카드번호는 16자리이다.
     * 네자리씩 '-' 으로 구분하여 표시한다.
     * 16자리가 아니면 입력값을 그대로 반환한다.
     * */
    public static String cardNumberDivide(String cardNumber) {
        // Length is checked after trimming, so surrounding spaces still allow the 16-digit path;
        // "1234567812345678" gives "1234-5678-1234-5678".
        cardNumber = cardNumber.trim();
        if(cardNumber.length()==16) {
            String newString = null;
            for(int i=0; i < 4; i++) {
                // 카드번호에서 네자리씩 추출
                String sub_str = cardNumber.substring(i*4, (i * 4)+4);
                // The first chunk starts the result, which is why newString can begin as null.
                if(i == 0)
                    newString = sub_str + "-";
                else if(i == 3)
                    newString = newString + sub_str;
                else
                    newString = newString + sub_str + "-";

            }

            return newString;
        } else {
            return cardNumber;
        }

    }

    /**
     * 카드번호는 16자리이다.
     * 네자리씩 스페이스로 구분하여 표시한다.
     * 16자리가 아니면 입력값을 그대로 반환한다.
     * */
    public static String cardNumberDivideWithSpace(String cardNumber) {
        // Same grouping with spaces: "1234567812345678" gives "1234 5678 1234 5678".
        cardNumber = cardNumber.trim();
        if(cardNumber.length()==16) {
            String newString = "";
            for(int i=0; i < 4; i++) {
                // 카드번호에서 네자리씩 추출
                String sub_str = cardNumber.substring(i*4, (i * 4)+4);
                if(i == 3)
                    newString += sub_str ;
                else
                    newString += sub_str + " " ;
            }

            return newString;
        } else {
            return cardNumber;
        }

    }

    /* 마지막 줄이 말줄임 처리되면 replace 텍스트로 교체 */
    public static void setEllipsizeReplaceText(final TextView view, final String origin, final String replace) {
        // The original text goes in first so the coming layout measures it.
        view.setText(origin);

        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout layout = view.getLayout();
                if (layout != null) {
                    // Removed on the first pass with a layout, so the check runs only once.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int lines = layout.getLineCount();
                    // Skipped if the text changed before layout; only the last line's ellipsis
                    // decides the swap.
                    if (lines > 0 && TextUtils.equals(origin, view.getText()))
                        if (layout.getEllipsisCount(lines-1) > 0)
                            view.setText(replace);
                }
            }
        });
    }

    /**
     * HTML 태그가 포함된 문자열 처리
     *
     * @param html
     * @return Spanned
     */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FROM_HTML_MODE_LEGACY is the behaviour that was used for versions below android N
            // we are using this flag to give a consistent behaviour
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    /**
     * Returns -1 when ch does not occur.
     */
    public static int findCharacterPosition(String str, String ch) {
        return str.indexOf(ch);
    }

    public static Spannable setTextColorRange(String org_txt, int start_position, int end_position, int color) {
        Spannable spannable = new SpannableString(org_txt);
        // end_position is exclusive; indices outside the text throw IndexOutOfBoundsException.
        spannable.setSpan(new ForegroundColorSpan(color), start_position, end_position, 0);
        return spannable;
    }

    // start_position ~ end_position 텍스트 사이즈 설정 px
    public static Spannable setTextSizeRange(String org_txt, int start_position, int end_position, int size) {
        Spannable spannable = new SpannableString(org_txt);
        // AbsoluteSizeSpan with one argument reads size as pixels, not dp.
        spannable.setSpan(new AbsoluteSizeSpan(size), start_position, end_position, 0);
        return spannable;
    }

    public static void setTextOnOffStatus(Context context, Preference preference, boolean isOn) {
        String onOffTxt = null;
        if(isOn) {
            onOffTxt = context.getString(R.string.status_on);
        } else {
            onOffTxt = context.getString(R.string.status_off);
        }

        SpannableString spannableString = new SpannableString(onOffTxt);
        // The color follows the chosen text, which matches isOn unless the on and off strings are
        // equal ignoring case.
        if(context.getString(R.string.status_on).equalsIgnoreCase(onOffTxt)) {
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.setting_item_enable_text)),0, spannableString.length(), 0);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.setting_item_disable_text)),0, spannableString.length(), 0);
        }
        preference.setSummary(spannableString);
    }

    public static Spannable setTextCenterAlignment(String org_txt) {
        Spannable spannable = new SpannableString(org_txt);
        // Covers the whole text, so every line is centered.
        spannable.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spannable.length(),0);
        return spannable;
    }
}
