/*
 * Lets the user pick one of their cards and get a check-in PIN shown with an expiry countdown, or
 * move on to QR scanning. onResume fetches the cards on a worker, stores them in
 * Main_Activity.my_card_list and installs a CardSlideFragment with this activity as its delegate.
 * Selecting a card requests its PIN, caches it in mMapPinNumber, shows it and starts a timer that
 * closes the screen when the PIN expires. strPinNumber and effectiveTime are written by the
 * request's worker and read by its onPost and the timer. myCardList mirrors the fragment's list so
 * that a selected index maps back to a card.
 */
package com.jalrenix.v3.check_in;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.LorvaBex.CARDAndBanner;
import com.LorvaBex.Card;
import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;
import com.jalrenix.v3.activity.QRCodeScanActivity;
import com.jalrenix.v3.activity.login.LoginStep1Activity;
import com.jalrenix.v3.home.fragment.bean.SmartCheckData;
import com.jalrenix.v3.referral.CardSlideFragment;
import com.jalrenix.v3.referral.CardSlideFragmentDelegate;
import com.jalrenix.v3.util.Setting;
import com.jalrenix.v3.util.net.api.ApiManager;
import com.jalrenix.v3.util.thread.ATask;
import com.jalrenix.v3.util.ui.DialogUtil;
import com.jalrenix.v3.util.ui.ToastUtil;
import com.jalrenix.v3.util.ui.UIUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SmartCheckinActivity extends AppCompatActivity implements CardSlideFragmentDelegate {
    RelativeLayout layout_title;
    TextView checkInTitleTextView;
    TextView checkInNumberTextView;
    CardSlideFragment cardSlideFragment;
    TextView tv_time_guide1;
    TextView tv_possible_machine_guide, tv_time;

    /**
     * Refilled together with each new fragment, so indices from getSelectedCardIndex line up with
     * this list.
     */
    private final ArrayList<Card> myCardList = new ArrayList<>();

    private String strPinNumber;
    /**
     * Expiry of the current PIN, or null when the server sent no expiry; a null value means no
     * countdown is started.
     */
    private Date effectiveTime;
    CountDownTimer countDownTimer;

    /**
     * PIN results keyed by card c_seq; entries are added after a successful request and removed
     * once found expired.
     */
    Map<String, SmartCheckData> mMapQRCode = new HashMap<String, SmartCheckData>();
    Map<String, SmartCheckData> mMapPinNumber = new HashMap<String, SmartCheckData>();

    /**
     * Guard that lets onFinish show the toast and finish only once per timer; it is reset each
     * time a timer is created.
     */
    Boolean showAlertffectiveTime = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_smart_checkin);
        // Deep-link data, checked at the end of onCreate.
        Uri uri = getIntent().getData();
        layout_title = findViewById(R.id.layout_title);
        checkInTitleTextView = findViewById(R.id.checkInTitleTextView);
        checkInNumberTextView = findViewById(R.id.tv_check_in_number);
        tv_time = findViewById(R.id.tv_time);
        tv_time_guide1 = findViewById(R.id.tv_time_guide1);
        tv_possible_machine_guide = findViewById(R.id.tv_possible_machine_guide);


        // The supported machine names are appended to a localized label on a new line.
        tv_possible_machine_guide.setText(getString(R.string.rs102) + ":\n VSS VS4 VSX VS5 VSP");
        // The "%@" placeholder in the joined guide strings is replaced with 3 before the HTML is
        // parsed.
        tv_time_guide1.setText(Html.fromHtml((getString(R.string.rs97) + " " + getString(R.string.rs98)).replace("%@", "3")));


        // The middle string is wrapped in a font tag so Html.fromHtml shows it in red, on a new
        // line after the first.
        String checkInTitle = getString(R.string.rs93) +
                "<br>" +
                "<font color=#f22d39>" + getString(R.string.rs94) + "</font>" +
                getString(R.string.rs95);


        checkInTitleTextView.setText(Html.fromHtml(checkInTitle));


        // Only a launch from the checkin deep link with no cached card list is checked. If the
        // saved login flag is false as well, the user is sent to login and this screen closes.
        if ((Main_Activity.my_card_list == null || Main_Activity.my_card_list.size() == 0) && uri != null && uri.toString().equals("dartmain://checkin")) {
            if (!Setting.getBoolean(SmartCheckinActivity.this, "login_passed", false)) {
                startActivity(new Intent(SmartCheckinActivity.this, LoginStep1Activity.class));
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


        // The cards are refetched on every resume, so returning to the screen rebuilds the slide
        // fragment from fresh data.
        fetchCardList(cardList -> {
            setCardSlideFragment(cardList);
            return null;
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The countdown is cancelled so it cannot call finish or touch views after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Two-button dialog: the confirm button runs the given action and cancel leaves the screen
     * through onBackPressed.
     */
    private void showNetworkErrorDialog(DialogOkAction action) {
        DialogUtil.show2Btn(SmartCheckinActivity.this,
                getString(R.string.dialog_network_connect_fail_title),
                getString(R.string.dialog_network_connect_fail_msg),
                null,
                getString(R.string.dialog_network_connect_fail_btn),
                getString(R.string.dialog_cancel_btn),
                "N", new DialogUtil.OnOkCancel() {
                    @Override
                    public void cancel() {
                        onBackPressed();
                    }

                    @Override
                    public void ok() {
                        action.ok();
                    }
                });
    }

    private void setCardSlideFragment(ArrayList<Card> cardList) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // fetchCardList calls its handler from ATask's onBG, so the list update and the
        // transaction are posted to the UI thread.
        runOnUiThread(() -> {
            // A new fragment is built for each list and replaces the old one in the container;
            // commitAllowingStateLoss lets this run even after state has been saved.
            cardSlideFragment = new CardSlideFragment(cardList, this);
            myCardList.clear();
            myCardList.addAll(cardList);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.smartCheckInCardSlideContainer, cardSlideFragment);
            ft.commitAllowingStateLoss();
        });
    }

//------------------------------------------------------------------------
// PIN number related
//------------------------------------------------------------------------

    private SmartCheckData getSavedPinNumberData(String c_seq) {
        // Returns the cached PIN for a card if it has not expired, and drops it from the map once
        // it has.
        SmartCheckData result = mMapPinNumber.get(c_seq);

        if (result == null) {
            // saved pin number data is not exist
            result = null;
        } else {
            // A null expireDate is treated as never expiring and the entry is returned as is.
            if (result.expireDate != null) {
                // expire data is not null, check validation
                Date current_date = new Date();
                // Expired means now is at or after expireDate; equal times count as expired.
                if (result.expireDate.getTime() > current_date.getTime()) {
                    // not yet expired
                } else {
                    mMapPinNumber.remove(c_seq);
                    result = null;
                }
            }
        }
        return result;
    }

    // PIN number 요청
    private void getPinNumber(String c_seq) {
        // The tag is used only in the console output below.
        String _TAG = "getPinNumberWithCSeq";
        System.out.println(_TAG + " getPinNumber : " + c_seq);


        // The old PIN and time are cleared before the request, so a different card never shows the
        // previous card's PIN while loading.
        checkInNumberTextView.setText("");
        tv_time.setText("");
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        try {
            // Network work runs in onBG; onPost updates the views.
            ATask.executeVoid(new ATask.OnTask() {
                @Override
                public void onPre() {

                }

                @Override
                public void onBG() {
                    try {
                        String pin_number = ApiManager.getPinNumberWithCSeq(SmartCheckinActivity.this, c_seq);
                        // An empty or missing response counts as failure and clears the PIN state
                        // through showPinFailure.
                        if (pin_number == null || "".equals(pin_number)) {
                            showPinFailure();
                            return;
                        } else if (pin_number.contains("|")) {
                            // response format: "<pin>|<expire time>"
                            String[] pin = pin_number.split("\\|");
                            strPinNumber = pin[0];
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyy-MM-dd HH:mm:ss");
                            // The expiry half is parsed into a Date for the countdown; a parse
                            // error is caught below and treated as failure.
                            effectiveTime = dateFormat.parse(pin[1]);
                        } else {
                            strPinNumber = pin_number;
                            effectiveTime = null;
                        }

                        // The trailing 0 is passed as is to setSmartCheckinData.
                        SmartCheckData newData = new SmartCheckData();
                        newData.setSmartCheckinData(strPinNumber, effectiveTime, 0);
                        // A new result for the same card replaces the earlier entry.
                        mMapPinNumber.put(c_seq, newData);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showPinFailure();
                    }
                }

                @Override
                public void onPost() {
                    // After a failure strPinNumber is null, so the number view ends up empty and
                    // createCountTimer returns without a timer.
                    checkInNumberTextView.setText(strPinNumber);
                    createCountTimer();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Drops the PIN and expiry and shows the failure dialog; called from the request's worker. */
    private void showPinFailure() {
        // Clearing both fields keeps onPost from showing a stale PIN or starting a countdown for
        // it.
        strPinNumber = null;
        effectiveTime = null;
        runOnUiThread(() -> DialogUtil.show1Btn(SmartCheckinActivity.this,
                null,
                getString(R.string.smartlogin_failed_pin),
                getString(R.string.close_btn),
                new DialogUtil.OnOk() {
                    @Override
                    public void ok() {
                    }
                }));
    }

    private void createCountTimer() {
        // A PIN without an expiry gets no countdown and the screen stays open.
        if (effectiveTime == null)
            return;

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        Date date = new Date();
        // Remaining time is measured from now; if the expiry has already passed the value is zero
        // or negative and CountDownTimer calls onFinish right away.
        long millisUntilFinished = effectiveTime.getTime() - date.getTime();
        showAlertffectiveTime = false;
        // Ticks every second to redraw the remaining time.
        countDownTimer = new CountDownTimer(millisUntilFinished, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Redraws only while time remains; the text is computed from effectiveTime again
                // rather than from the tick value.
                if (millisUntilFinished > 0) {
                    setRemindTime(tv_time);
                }
            }

            @Override
            public void onFinish() {
                // The first finish shows the expiry toast and closes the screen.
                if (!showAlertffectiveTime) {
                    showAlertffectiveTime = true;
                    String msg = getString(R.string.smartlogin_finish_timer);

                    ToastUtil.show(SmartCheckinActivity.this, msg);
                    finish();
                }
            }
        }.start();
    }

    /**
     * Shows the remaining time in 25dp text, or clears the view when no time string could be made.
     */
    private void setRemindTime(TextView tvTime) {
        try {
            String tmp1 = String.format("%s ", "");
            String tmpStr = twoDatesBetweenTime();
            // An empty string comes back from twoDatesBetweenTime when computing the difference
            // throws.
            if (tmpStr.length() > 0) {
                SpannableString spannableString = new SpannableString(tmp1);
                spannableString.setSpan(new AbsoluteSizeSpan(UIUtil.DpToPixel(this, 14)), 0, tmp1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                SpannableString spannableString2 = new SpannableString(tmpStr);
                spannableString2.setSpan(new AbsoluteSizeSpan(UIUtil.DpToPixel(this, 25)), 0, tmpStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                tvTime.setText(TextUtils.concat(spannableString2));
            } else {
                tvTime.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // calculate remain time
    private String twoDatesBetweenTime() {
        // Formats the time left until effectiveTime as minutes and zero-padded seconds.
        Date currentDate = new Date();
        String diffTime = "";

        try {
            // Throws, and is caught below, when effectiveTime is null.
            long diff = effectiveTime.getTime() - currentDate.getTime();
            // For 125,000 ms: 125 seconds mod 60 gives 5 seconds and 2 minutes, so the result is
            // "2:05". Minutes are taken mod 60, so whole hours are not shown.
            long diffSeconds = diff / 1000 % 60;
            long diffMinutes = diff / (60 * 1000) % 60;
            diffTime = String.format("%d:%02d", diffMinutes, diffSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diffTime;
    }

    /**
     * Opens the QR scanner with the selected card's c_seq and closes this screen. Nothing happens
     * until the card fragment exists.
     */
    public void qrScan(View view) {
        Intent qrCodeScanIntent = new Intent(this, QRCodeScanActivity.class);
        qrCodeScanIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        if (cardSlideFragment != null) {
            int selectedCardIndex = cardSlideFragment.getSelectedCardIndex();

            // An index of -1 means no card is selected, and the scanner then starts without a
            // c_seq extra.
            if (selectedCardIndex != -1) {
                if (!myCardList.isEmpty()) {
                    qrCodeScanIntent.putExtra("qr_check_in_c_seq", myCardList.get(selectedCardIndex).c_seq);
                }
            }
            // The scanner opens and this screen closes without a transition animation.
            startActivity(qrCodeScanIntent);
            overridePendingTransition(0, 0);
            finish();
        }

    }

    public void close(View v) {
        finish();
    }

    /**
     * Loads the user's cards on a worker and passes them, sorted by card type, to the handler.
     */
    @Override
    public void fetchCardList(Function1<? super ArrayList<Card>, Unit> completionHandler) {
        try {
            ATask.executeVoid(new ATask.OnTask() {
                @Override
                public void onPre() {

                }

                @Override
                public void onBG() {
                    CARDAndBanner ars = ApiManager.get_card_infos(SmartCheckinActivity.this);
                    // A null response or card list means the handler is never called, so the
                    // screen keeps its previous fragment.
                    if (ars != null && ars.cards != null) {
                        ars.cards = CARDAndBanner.sortedByCardType(ars.cards);
                        // The sorted list is also stored as the shared cached list that onCreate's
                        // deep-link check reads.
                        Main_Activity.my_card_list = ars.cards;
                        completionHandler.invoke(ars.cards);
                    }
                }

                @Override
                public void onPost() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called by the slide fragment when a card is chosen: the PIN request starts first, then the
     * title updates.
     */
    @Override
    public void didSelectCard(Card card) {
        fetchSmartCheckInCode(card);
        updateCardSlideTitleTextView(card.name);
    }

    /**
     * The PIN is always fetched from the server; the cached map is not consulted here.
     */
    private void fetchSmartCheckInCode(Card card) {
        getPinNumber(card.c_seq);
    }

    private void updateCardSlideTitleTextView(String text) {
        // Names longer than 18 characters are cut: a 25-character name becomes its first 18
        // characters plus "...".
        if (text.length() > 18) {
            text = text.substring(0, 18) + "...";
        }
        // The name replaces "%@" in the title template before HTML parsing; cardSlideFragment must
        // already be set.
        String topTitle = getString(R.string.rs99).replace("%@", text);
        Spanned spannedTopTitle = Html.fromHtml(topTitle);
        cardSlideFragment.updateTitleTextView(spannedTopTitle);
    }
}
