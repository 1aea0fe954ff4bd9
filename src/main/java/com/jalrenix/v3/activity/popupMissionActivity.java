/*
 * Shows a mission-result popup built from the launching Intent: getExtra reads the score,
 * messages, hashtag, network list and URLs, then setLayout styles the text and arms a one-time
 * confetti burst for the first layout pass. Each window focus change centres the share buttons for
 * the listed networks and shows them. Clicks go through onClick to a Facebook share dialog, a
 * Twitter web intent, a Kakao helper, a Line URI, or a web view of the history URL. getExtra must
 * run before setLayout, because setLayout and setAttributeString read the fields it fills.
 */
package com.jalrenix.v3.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.jalrenix.v3.R;
import com.jalrenix.v3.application.ApplicationController;
import com.jalrenix.v3.application.KakaoSdkHelper;
import com.jalrenix.v3.util.Logg;
import com.jalrenix.v3.util.net.api.ApiManager;
import com.jalrenix.v3.util.net.api.bean.UserInfo;
import com.jalrenix.v3.util.ui.ToastUtil;
import com.jalrenix.v3.util.ui.UIUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Random;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class popupMissionActivity extends AppCompatActivity implements View.OnClickListener{

    static final String TAG = popupMissionActivity.class.getSimpleName();
    static final String GA_TAG_PAGE = "sns_mission_popup";
    String popup_msg;
    String sns_msg;
    String score;
    String hashtag;
    String sns_list;
    String missionURL;
    String share_sns_img_url;
    String skillup_history_url;
    /**
     * Parts of the comma-split sns_list extra, each a 1-based index into btnIDs. It stays null
     * when the extra is absent, which makes generateSnsBtn return early.
     */
    public String [] snsIDs;

    ImageView btn_facebook;
    ImageView btn_twitter;
    ImageView btn_kakao;
    ImageView btn_line;
    ImageView btn_close;
    LinearLayout layout_mission_popup;

    CallbackManager callbackManager;
    ShareDialog shareDialog;

    TextView txt_userName;
    TextView txt_popupMsg;
    TextView txt_score;
    TextView txt_hashtag;
    TextView txt_showDetal;

    // Konfetti
    KonfettiView konfettiView;
    public int [] colors;
    public Shape[] shapes;
    public long timeToLive = 2000L;
    public float minSpeed = 4f;
    public float maxSpeed = 7f;
    /**
     * Its order fixes what the sns_list numbers mean: 1 is Kakao, 2 Facebook, 3 Twitter and 4
     * Line.
     */
    public int [] btnIDs;
    boolean isShowConfetti = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup_mission);

        ((ApplicationController) getApplicationContext()).reportFAScreen(GA_TAG_PAGE, popupMissionActivity.this, TAG);
        // setLayout reads skillup_history_url and hashtag, so the extras have to be loaded first.
        getExtra();
        setLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on focus gain and on focus loss alike. Repeating it is harmless because
        // generateSnsBtn recomputes every margin from scratch. By now the popup has usually been
        // measured, so its real width can be used.
        generateSnsBtn();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands results back to the Facebook callback manager created in setLayout.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_facebook:
                System.out.println("popupMissionActivity페이스북 버튼이다");
                shareFacebook();
                break;
            case R.id.btn_twitter:
                System.out.println("popupMissionActivity트위터 버튼이다");
                shareTwitter();
                break;
            case R.id.btn_kakao:
                System.out.println("popupMissionActivity카카오 버튼이다");
                shareKakao();
                break;
            case R.id.btn_line:
                System.out.println("popupMissionActivity라인 버튼이다");
                sharedLine();
                break;
            case R.id.btn_close:
                System.out.println("popupMissionActivity닫기 버튼이다");
                finish();
                break;
            case R.id.txt_show_detail:
                System.out.println("popupMissionActivity디테일 버튼이다");
                showDetailView();
                break;
        }
    }

    private void setLayout() {
        txt_userName = findViewById(R.id.txt_username);
        txt_popupMsg = findViewById(R.id.txt_mission_msg);
        txt_score = findViewById(R.id.txt_mission_score);
        txt_hashtag = findViewById(R.id.txt_mission_tag);
        txt_showDetal = findViewById(R.id.txt_show_detail);
        txt_showDetal.setOnClickListener(this);

        btn_facebook = findViewById(R.id.btn_facebook);
        btn_facebook.setOnClickListener(this);
        // All four share buttons start hidden, and generateSnsBtn reveals only those listed in
        // sns_list.
        btn_facebook.setVisibility(View.GONE);
        btn_twitter = findViewById(R.id.btn_twitter);
        btn_twitter.setOnClickListener(this);
        btn_twitter.setVisibility(View.GONE);
        btn_kakao = findViewById(R.id.btn_kakao);
        btn_kakao.setOnClickListener(this);
        btn_kakao.setVisibility(View.GONE);
        btn_line = findViewById(R.id.btn_line);
        btn_line.setOnClickListener(this);
        btn_line.setVisibility(View.GONE);
        btn_close = findViewById(R.id.btn_close);
        btn_close.setOnClickListener(this);
        btnIDs = new int[] {R.id.btn_kakao ,R.id.btn_facebook, R.id.btn_twitter, R.id.btn_line};

        konfettiView = findViewById(R.id.viewKonfetti);

        layout_mission_popup = findViewById( R.id.layout_mission_popup );
        // Waits for the first layout pass so the decor view has a real size for confetti
        // positions. The listener removes itself, so the burst fires once per creation.
        layout_mission_popup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layout_mission_popup.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                if( !isShowConfetti ) showConfetti();
            }
        });

        // The detail link appears only when a history URL was supplied, the same condition
        // showDetailView checks.
        if( skillup_history_url != null && skillup_history_url.length() > 0 ) {
            txt_showDetal.setVisibility(View.VISIBLE);
        } else {
            txt_showDetal.setVisibility(View.GONE);
        }

        Resources mRes = getResources();
        colors = new int[] {
                mRes.getColor(R.color.lt_yellow),
                mRes.getColor(R.color.lt_orange),
                mRes.getColor(R.color.lt_purple),
                mRes.getColor(R.color.lt_pink)
        };
        shapes = new Shape[] {
                Shape.RECT,
                Shape.CIRCLE
        };
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);

        setAttributeString();
    }

    private void getExtra(){
        score = getIntent().getStringExtra("score");
        popup_msg = getIntent().getStringExtra("popup_msg");
        sns_msg = getIntent().getStringExtra("sns_msg");
        hashtag = getIntent().getStringExtra("hashtag");
        sns_list = getIntent().getStringExtra("sns_list");
        missionURL = getIntent().getStringExtra("mission_url");
        share_sns_img_url = getIntent().getStringExtra("share_sns_img_url");
        skillup_history_url = getIntent().getStringExtra("skillup_history_url");

        // For example, "1,3" gives {"1","3"}, which shows the Kakao and Twitter buttons.
        if( sns_list != null ) snsIDs = sns_list.split(",");

        // Strips spaces and turns commas into separators, so "#run, #fit" becomes "#run,#fit" and
        // then "#run #fit", the space-separated form setAttributeString underlines.
        if( hashtag != null && hashtag.length() > 0 ) {
            hashtag = hashtag.replace(" ","");
            hashtag = hashtag.replace(","," ");
        }

        // Called without a null check, so the Intent must carry sns_msg. {#1} is replaced by the
        // stored username and {#2} by the score, so "{#1} scored {#2}" becomes "Kim scored 90".
        if( sns_msg.length() > 0 ) {
            sns_msg = sns_msg.replace("{#1}", UserInfo.getUsername(this));
            sns_msg = sns_msg.replace("{#2}", score);
        }
    }

    private void shareFacebook(){
        // When the dialog cannot handle link content, the click does nothing.
        if( ShareDialog.canShow(ShareLinkContent.class)){
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(skillup_history_url))
                    .setShareHashtag(new ShareHashtag.Builder().setHashtag(hashtag).build())
                    .setQuote(sns_msg)
                    .build();
            shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
        }
    }

    private void shareTwitter(){
        String send_msg;
        String postMSG;

        String tweetUrl;
        Intent intent;
        Uri uri;

        try {
            // The message, URL and hashtag go on separate lines. The whole text is URL-encoded so
            // the newlines and '#' reach the tweet as text rather than breaking the query ('#'
            // becomes %23).
            postMSG = String.format("%s\n%s\n%s", sns_msg, skillup_history_url, hashtag);
            send_msg = URLEncoder.encode(postMSG,"utf-8");
            tweetUrl = String.format("http://twitter.com/intent/tweet?text=%s",send_msg);
            uri = Uri.parse(tweetUrl);
            intent = new Intent(Intent.ACTION_VIEW,uri);
            startActivity(intent);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void shareKakao(){
        KakaoSdkHelper.INSTANCE.msgSend(this, sns_msg, share_sns_img_url, skillup_history_url, hashtag);
    }

    private void sharedLine(){
        String postMSG;

        // Line sharing needs the Line app installed; otherwise a toast is shown and nothing is
        // launched.
        if( !UIUtil.isInstalledApplication(getApplicationContext(), "jp.naver.line.android") ) {
            ToastUtil.show(this, R.string.mission_not_installed_line);
            return;
        }

        try{
            postMSG = String.format("%s\n%s\n%s",sns_msg, skillup_history_url, hashtag);
            String premsg = "line://msg/text/";
            premsg = premsg + postMSG;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(premsg));
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showDetailView() {
        if( skillup_history_url != null && skillup_history_url.length() > 0 ) {
            // Wraps the history URL in an app move URI and opens it in the in-app web view.
            UIUtil.startActivityForWebView(this, ApiManager.getMoveToURI(this,"skilluphistory", skillup_history_url), null, true, true);
        }
    }

    private void showConfetti() {
        // Splits the screen into thirds. rnd.nextInt(stageW + 1) + stageW picks x in [stageW,
        // 2*stageW], so with a width of 1080 x falls between 360 and 720. Each burst therefore
        // starts in the centre ninth.
        int stageW = getWindow().getDecorView().getWidth() / 3;
        int stageH = getWindow().getDecorView().getHeight() / 3;
        int x = 0, y = 0;

        // Three bursts of 80 particles each, 240 in total, from independent random points.
        for( int i = 0; i < 3; i++ ) {
            Random rnd = new Random();
            x = rnd.nextInt((stageW) + 1) + stageW;
            y = rnd.nextInt((stageH) + 1) + stageH;
            Logg.d("popupMissionActivity :: popupMissionActivity() :: showConfetti: x = " + x + ", y = " + y);

            konfettiView.build()
                    .addColors(colors)
                    .setDirection(0.0, 359.0)
                    .setSpeed(minSpeed, maxSpeed)
                    .setFadeOutEnabled(true)
                    .setTimeToLive(timeToLive)
                    .addShapes(shapes)
                    .addSizes(new Size(12, 5f), new Size(16, 6f))
                    .setPosition(x, y)
                    .burst(80);
        }
    }

    private int dpToPx(int dp) {
        // Scales by physical horizontal dpi rather than the logical density. With an xdpi of 320
        // the factor is 2, so 52 becomes 104 px.
        return Math.round(dp * (getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    private void generateSnsBtn() {
        if( snsIDs == null || snsIDs.length == 0 ) return;

        int rightMargin = 20;
        // 300 dp is only a fallback for when the popup has not been measured yet.
        int deviceWidth = dpToPx(300);
        int snsBtnSize = dpToPx(52);
        int snsBtnRightMargin = dpToPx(rightMargin);

        View view = findViewById(R.id.layout_mission_popup);
        if( view.getWidth() > 0 ) deviceWidth = view.getWidth();

        // Row width is n buttons plus n-1 gaps, and half the leftover space becomes the start
        // offset. Example: width 800, size 104, gap 40, 3 buttons gives a total of 392, a start of
        // 204 and left margins of 204, 348 and 492.
        int totalWidth = snsBtnSize * snsIDs.length;
        if( snsIDs.length > 1 ) totalWidth += ( snsBtnRightMargin * ( snsIDs.length - 1 ) );
        int startXPos = ( deviceWidth - totalWidth ) / 2;

        for( int i = 0; i < snsIDs.length; i++ ) {
            // Converts the 1-based list value to a btnIDs index. A non-numeric part throws
            // NumberFormatException, and a value outside 1 to 4 throws
            // ArrayIndexOutOfBoundsException.
            int snsKind = Integer.parseInt(snsIDs[i]) - 1;
            int btnViewID = btnIDs[snsKind];
            int marginLeft = ( snsBtnSize + snsBtnRightMargin ) * i + startXPos;

            // The cast assumes each button sits directly in a RelativeLayout. Assigning the params
            // back with setLayoutParams makes the new margin take effect.
            RelativeLayout.LayoutParams oParams = (RelativeLayout.LayoutParams) findViewById(btnViewID).getLayoutParams();
            oParams.leftMargin = marginLeft;
            Logg.d("popupMissionActivity :: popupMissionActivity() :: generateSnsBtn: leftMargin = " + marginLeft);

            View oView = (View) findViewById(btnViewID);
            oView.setLayoutParams(oParams);
            oView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the header from the username (19 dp, mission colour) followed directly by the
     * mission_respect string (16 dp, white). The empty string between them adds no space. The
     * hashtag extra must be non-null here, or the SpannableString constructor fails.
     */
    private void setAttributeString() {
        String userName = UserInfo.getUsername(this);
        String seloLevel = getString(R.string.mission_respect);

        SpannableString ssUserName = new SpannableString(userName);
        ssUserName.setSpan( new AbsoluteSizeSpan(UIUtil.DpToPixel(this, 19)), 0, userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        ssUserName.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.mission_username)), 0, userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );

        SpannableString ssSeloLevel = new SpannableString(seloLevel);
        ssSeloLevel.setSpan( new AbsoluteSizeSpan(UIUtil.DpToPixel(this, 16)), 0, seloLevel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        ssSeloLevel.setSpan(new ForegroundColorSpan(Color.WHITE), 0, seloLevel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );

        CharSequence concatUserName = TextUtils.concat(ssUserName, "", ssSeloLevel);
        txt_userName.setText(concatUserName);

        SpannableString ssMissionTag = new SpannableString(hashtag);
        ssMissionTag.setSpan( new AbsoluteSizeSpan(UIUtil.DpToPixel(this, 13)), 0, hashtag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        ssMissionTag.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.mission_hashtag)), 0, hashtag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );

        // Underline each space-separated tag
        String [] hashtagArray = hashtag.split(" ");
        int startIDX = 0;
        for( int i = 0; i < hashtagArray.length; i++ ) {
            ssMissionTag.setSpan(new UnderlineSpan(), startIDX, hashtagArray[i].length() + startIDX, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            startIDX += hashtagArray[i].length() + 1;
        }

        txt_hashtag.setText(ssMissionTag);

        // The score and popup message are shown as received, without the placeholder substitution
        // applied to sns_msg.
        txt_score.setText(score);
        txt_popupMsg.setText(popup_msg);
    }
}
