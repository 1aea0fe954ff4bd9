/*
 * Shows a small profile card for one user and the actions available on it. onCreate registers a
 * broadcast receiver, then getExtra reads the intent, setLayout binds the views and setData fills
 * them and picks which action rows are visible. The choice depends on mode, on whether the card
 * shows the signed-in user, on buddy status, on nation codes and on recruit_yn. Taps open web
 * pages built by ApiManager.getMoveToURI, or run a friend request or friend removal as a
 * background task with confirmation dialogs. Flags set by those tasks decide what finish() returns
 * to the caller and whether it broadcasts a refresh.
 */
package com.jalrenix.v3.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrenix.v3.R;
import com.jalrenix.v3.application.ApplicationController;
import com.jalrenix.v3.util.Logg;
import com.jalrenix.v3.util.media.UniversalImageLoader;
import com.jalrenix.v3.util.net.api.ApiManager;
import com.jalrenix.v3.util.net.api.bean.UserInfo;
import com.jalrenix.v3.util.thread.ATask;
import com.jalrenix.v3.util.ui.DialogUtil;
import com.jalrenix.v3.util.ui.UIUtil;

public class mini_Profile_Activity extends AppCompatActivity implements View.OnClickListener
{
	/**
	 * Screen name passed with TAG to reportFAScreen in onCreate.
	 */
	final static String GA_TAG_PAGE = "mini_Profile";

	TextView txt_user_status, txt_user_name, txt_rating;
	/**
	 * Filled from intent extras in getExtra; shopName stays null unless mode is 1.
	 */
	String rating, cardName, userImageUrl, c_seq, shopName;
	/**
	 * mode 1 carries friend data (isbuddy, isreqfriend, recruit_yn, shopname, nationcd); any other
	 * mode leaves isbuddy and isRequstFriend at 0.
	 */
	int isbuddy, isRequstFriend, mode;
	ImageView img_profile, img_friend_list;

	String recruit_yn, msg_status_txt;
	String nationcode;

	RelativeLayout layout_del, layout_friend_list, layout_messages, layout_status;
	RelativeLayout layout_friend_add, layout_s_talk, layout_talk, layout_gift;
	/**
	 * Carries the API result from onBG to onPost of whichever friend task ran last; it starts
	 * false.
	 */
	Boolean returnData = false;

	/**
	 * True when the caller reported a pending request, or after a request succeeds here; read by
	 * finish() and by the friend-add click.
	 */
	boolean isReqFriend = false;
	/**
	 * Set only after a successful removal is acknowledged, so finish() broadcasts the refresh
	 * action.
	 */
	boolean isDelFriend = false;


	static final String TAG = "mini_Profile_Activity";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mini_profile);

		ApplicationController application = (ApplicationController) getApplicationContext();
		application.reportFAScreen(GA_TAG_PAGE, this, TAG);

		// A receiver registered on the main thread gets its broadcasts only after onCreate
		// returns, so the views bound below exist before onReceive can touch them.
		registerReceiver();

		getExtra();
		// getExtra must run before setData, because setData reads the extras to choose which rows
		// are shown.
		setLayout();
		setData();
	}

	@Override
	public void onDestroy() {
		unregisterReceiver();
		super.onDestroy();

	}

	@Override
	public void finish() {
		try {
			// Example: a non-buddy card with recruit_yn "Y" whose request succeeded returns
			// RESULT_OK with shopname and cseq; with isbuddy 1 no result is set.
			if( isbuddy == 0 && recruit_yn != null && "Y".equals(recruit_yn) && isReqFriend ) {
				Intent intent = new Intent();
				intent.putExtra( "shopname", shopName);
				intent.putExtra( "cseq", c_seq);
				setResult(RESULT_OK, intent);
			}
			if ( isDelFriend ) {
				sendBroadcast(new Intent().setAction("broadcast_playnavi_request_key"));
			}
		}catch (Exception e) {
		}
		super.finish();
	}

	private void setLayout()
	{
		txt_user_status = (TextView) findViewById(R.id.txt_user_status);
		txt_user_name = (TextView) findViewById(R.id.txt_user_name);
		txt_rating =(TextView) findViewById(R.id.txt_rating);

		findViewById(R.id.img_close).setOnClickListener(this);
		findViewById(R.id.img_friend_del).setOnClickListener(this);
		img_profile = (ImageView) findViewById(R.id.img_profile);
		img_profile.setOnClickListener(this);

		img_friend_list = (ImageView) findViewById(R.id.img_friend_list);
		img_friend_list.setOnClickListener(this);

		findViewById(R.id.img_messages).setOnClickListener(this);
		findViewById(R.id.img_status).setOnClickListener(this);
		findViewById(R.id.img_friend_add).setOnClickListener(this);
		findViewById(R.id.img_s_talk).setOnClickListener(this);
		findViewById(R.id.img_talk).setOnClickListener(this);
		findViewById(R.id.img_gift).setOnClickListener(this);

		layout_del = (RelativeLayout) findViewById(R.id.layout_del);

		layout_friend_list = (RelativeLayout) findViewById(R.id.layout_friend_list);

		layout_messages = (RelativeLayout) findViewById(R.id.layout_messages);
		layout_status = (RelativeLayout) findViewById(R.id.layout_status);
		layout_friend_add = (RelativeLayout) findViewById(R.id.layout_friend_add);
		layout_s_talk = (RelativeLayout) findViewById(R.id.layout_s_talk);
		layout_talk = (RelativeLayout) findViewById(R.id.layout_talk);
		layout_gift = (RelativeLayout) findViewById(R.id.layout_gift);
	}

	private void getExtra()
	{
		mode = getIntent().getIntExtra("mode", 0);

		cardName = getIntent().getStringExtra("name");
		c_seq = getIntent().getStringExtra("cseq");
		rating = getIntent().getStringExtra("rating");
		msg_status_txt = getIntent().getStringExtra("msg_status_txt");
		userImageUrl = getIntent().getStringExtra("imageurl");

		if (mode == 1)
		{
			isbuddy = getIntent().getIntExtra("isbuddy", 0);
			isRequstFriend = getIntent().getIntExtra("isreqfriend", 0);
			if(isRequstFriend > 0) {
				isReqFriend = true;
			}

			recruit_yn = getIntent().getStringExtra("recruit_yn");
			shopName = getIntent().getStringExtra("shopname");
			nationcode = getIntent().getStringExtra("nationcd");
			// Upper-cased so the nation comparisons in setData ignore case.
			nationcode = nationcode.toUpperCase();
		}

		// Prints every extra as received, including fields left at their defaults when mode is not
		// 1.
		System.out.println("수신 mode : " + mode);
		System.out.println("수신 itemChild.name : " + cardName);
		System.out.println("수신 shopname : " + shopName);
		System.out.println("수신 itemChild.c_seq : " + c_seq);
		System.out.println("수신 itemChild.rating : " + rating);
		System.out.println("수신 temChild.image_url : " + userImageUrl);
		System.out.println("수신 itemChild.isbuddy : " + isbuddy);
		System.out.println("수신 itemChild.isreqfriend : " + isRequstFriend);
		System.out.println("수신 itemChild.recruit_yn : " + recruit_yn);
		System.out.println("수신 itemChild.msg_status_txt: " + msg_status_txt);
		System.out.println("수신 itemChild.nationcode : " + nationcode);
	}

	private void setData()
	{
		txt_user_name.setText(cardName);
		txt_rating.setText(rating);
		txt_user_status.setText(msg_status_txt);

		UniversalImageLoader.getInstance(this);
		UniversalImageLoader.displayImage(userImageUrl, img_profile, R.drawable.icon_profile_default, 1);

		// Both rows start hidden and are shown only by the buddy/non-buddy branches below.
		layout_s_talk.setVisibility(View.GONE);
		layout_friend_add.setVisibility(View.GONE);

		String seq = UserInfo.getCSeq(this);
		boolean isMyInfo = false;
		// With no stored own sequence, isMyInfo stays false and any card counts as another user's.
		if(seq != null) {
			isMyInfo = seq.equals(c_seq) ? true : false;
		}


		// Friend actions appear only for another user in mode 1; otherwise the own-profile rows
		// (friend list, messages, status) are shown.
		if (mode == 1 && !isMyInfo)
		{
			if (isbuddy > 0)
			{
				layout_del.setVisibility(View.VISIBLE);
				layout_friend_add.setVisibility(View.GONE);


				// Example: both codes "KR" shows talk and gift; "KR" against "JP" shows only the
				// s_talk row.
				if( nationcode.equals(UserInfo.getNationCode(this).toUpperCase()) ) {
					layout_talk.setVisibility(View.VISIBLE);
					layout_gift.setVisibility(View.VISIBLE);

				}else {
					layout_s_talk.setVisibility(View.VISIBLE);
					layout_talk.setVisibility(View.GONE);
					layout_gift.setVisibility(View.GONE);
				}

			}
			else
			{
				// 친구 추가가 가능할때만 노출
				if( "Y".equals(recruit_yn) ){
					// 호스트가 일본일 경우는 친구추가 안됨.
					if("JP".equals(nationcode)){
						layout_friend_add.setVisibility(View.GONE);
					}else{
						layout_friend_add.setVisibility(View.VISIBLE);
					}
				}
				layout_del.setVisibility(View.GONE);

				layout_talk.setVisibility(View.GONE);
				layout_gift.setVisibility(View.GONE);
			}

			layout_friend_list.setVisibility(View.GONE);
			layout_messages.setVisibility(View.GONE);
			layout_status.setVisibility(View.GONE);
		}
		else
		{
			// Own profile, or mode other than 1: hides every friend action regardless of buddy
			// data.
			layout_del.setVisibility(View.GONE);
			layout_friend_add.setVisibility(View.GONE);

			layout_talk.setVisibility(View.GONE);
			layout_gift.setVisibility(View.GONE);

			layout_friend_list.setVisibility(View.VISIBLE);
			layout_messages.setVisibility(View.VISIBLE);
			layout_status.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.img_close:
				onBackPressed();
				break;

			case R.id.img_profile:
				// In mode 0 a card for someone else opens their setprofile page and the user's own
				// card passes null. Any other mode opens the showmystory page for the card's
				// sequence.
				if(mode == 0) {
					// This local shadows the field and holds the signed-in user's sequence;
					// this.c_seq is the card's.
					String c_seq = UserInfo.getCSeq(this);
					if( this.c_seq != null && this.c_seq.length()>0 && !c_seq.equals(this.c_seq)) {
						UIUtil.startActivityForWebView(this, ApiManager.getMoveToURI(this, "setprofile", this.c_seq), null);
					}else {
						UIUtil.startActivityForWebView(this, ApiManager.getMoveToURI(this, "setprofile", null), null);
					}
				}else {
					UIUtil.startActivityForWebView(this, ApiManager.getMoveToURI(this, "showmystory", this.c_seq), null);
				}
				break;

			case R.id.img_friend_del:
				askDelFriend();
				break;

			// Same own-or-other rule as the profile tap: a null or empty card sequence, or one
			// equal to the signed-in user's, opens the user's own list.
			case R.id.img_friend_list:{
					String c_seq = UserInfo.getCSeq(this);
					if( this.c_seq != null && this.c_seq.length() > 0 && !c_seq.equals(this.c_seq)) {
						UIUtil.startActivityForWebView(this, ApiManager.getMoveToURI(this, "friendlist", this.c_seq), null);
					}else {
						UIUtil.startActivityForWebView(this, ApiManager.getMoveToURI(this, "friendlist", null), null);
					}
				}
				break;

			case R.id.img_messages: {
				String c_seq = UserInfo.getCSeq(this);
				if( this.c_seq != null && this.c_seq.length() > 0 && !c_seq.equals(this.c_seq)) {
					UIUtil.startActivityForWebView(this, ApiManager.getMoveToURI(this, "messages", this.c_seq), null);
				}else {
					UIUtil.startActivityForWebView(this, ApiManager.getMoveToURI(this, "messages", null), null);
				}}
				break;

			case R.id.img_status:
				UIUtil.startActivityForWebView(this, ApiManager.getMoveToURI(this, "set_miniprofile_status",  null), null);
				break;

			case R.id.img_friend_add:
				// Once a request is pending, tapping again opens the requestfriend page instead of
				// sending a second request.
				if(isReqFriend) {
					UIUtil.startActivityForWebView(this, ApiManager.getMoveToURI(this, "requestfriend", null), null);
				}else {
					askRequestFriend();
				}
				break;

			case R.id.img_s_talk :
			// Both talk rows open the same send_message page; setData shows s_talk only when the
			// nation codes differ.
			case R.id.img_talk:
				UIUtil.startActivityForWebView(this, ApiManager.getMoveToURI(this, "send_message", this.c_seq), null);
				break;

			case R.id.img_gift:
				UIUtil.startActivityForWebView(this, ApiManager.getMoveToURI(this, "presentitem", this.c_seq), null);
				break;
		}
	}



	//친구 추가
	private void askRequestFriend()
	{
		// Only OK starts the request; cancel does nothing.
		DialogUtil.show2Btn(this, "", "친구 요청을 하시겠습니까?", getString(R.string.dialog_ok_btn), getString(R.string.dialog_cancel_btn), new DialogUtil.OnOkCancel() {
			@Override
			public void ok() {
				getPdRequestFriend();
			}

			@Override
			public void cancel() {

			}
		});
	}

	private void getPdRequestFriend()
	{
		try {
			// Runs onBG off the UI thread behind a loading dialog, then onPost; passing false
			// appears to make the dialog not cancelable.
			ATask.executeVoidProgress(this,getString(R.string.progress_loading),false,new ATask.OnTaskProgress(){

				@Override
				public void onPre() {

				}

				@Override
				public void onBG() {
					try{
						// If the call throws, returnData keeps whatever value it already had.
						returnData = ApiManager.getPdRequestFriend(mini_Profile_Activity.this, c_seq,cardName,shopName);
					}catch (Exception e) {

					}
				}

				@Override
				public void onPost() {
					if(returnData==false){
						DialogUtil.show1Btn(mini_Profile_Activity.this,getString(R.string.mp_add_friend), getString(R.string.mp_failed), getString(R.string.close_btn), new DialogUtil.OnOk() {
							@Override
							public void ok() {

							}
						});
					}else{
						// Set before the dialog so finish(), reached through onBackPressed, sees
						// the pending request.
						isReqFriend = true;
						DialogUtil.show1Btn(mini_Profile_Activity.this, null, getString(R.string.mp_add_success), getString(R.string.close_btn), new DialogUtil.OnOk() {
							@Override
							public void ok() {
								// Closes the card and then broadcasts the same refresh action that
								// finish() sends after a removal.
								onBackPressed();
								sendBroadcast(new Intent().setAction("broadcast_playnavi_request_key"));
							}
						});
					}
				}

				@Override
				public void onCancel() {

				}

			});
		}catch (Exception e) {
		}
	}


	//친구 해제
	private void askDelFriend()
	{
		// The message comes from a string resource here, while the request dialog uses a literal.
		DialogUtil.show2Btn(this, "", getString(R.string.mp_question_del), getString(R.string.dialog_ok_btn), getString(R.string.dialog_cancel_btn), new DialogUtil.OnOkCancel() {
			@Override
			public void ok() {
				getPdDelBuddy();
			}

			@Override
			public void cancel() {

			}
		});
	}

	private void getPdDelBuddy()
	{
		try {
			ATask.executeVoidProgress(this,getString(R.string.progress_loading),false,new ATask.OnTaskProgress(){

				@Override
				public void onPre() {

				}

				@Override
				public void onBG() {
					try{
						// The API result reaches onPost through returnData; an exception leaves
						// the field unchanged.
						returnData = ApiManager.getPdDelBuddy(mini_Profile_Activity.this,c_seq);
					}catch (Exception e) {

					}
				}

				@Override
				public void onPost() {
					if(returnData==false){
						DialogUtil.show1Btn(mini_Profile_Activity.this,getString(R.string.mp_del_friend), getString(R.string.mp_failed), getString(R.string.close_btn), new DialogUtil.OnOk() {
							@Override
							public void ok() {

							}
						});
					}else{
						DialogUtil.show1Btn(mini_Profile_Activity.this, getString(R.string.mp_del_friend), getString(R.string.mp_success), getString(R.string.close_btn), new DialogUtil.OnOk() {
							@Override
							public void ok() {
								// Must be set before onBackPressed so that finish() sends the
								// refresh broadcast.
								isDelFriend = true;
								onBackPressed();
							}
						});
					}
				}

				@Override
				public void onCancel() {

				}

			});
		}catch (Exception e) {
		}
	}




	/*
	 *	========== Android Receiver
	 * */
	private boolean mReceiverRegistered = false;

	/**
	 * The flag prevents a second registration, and stays false when registering throws so
	 * unregisterReceiver skips the call.
	 */
	private void registerReceiver() {
		if (mReceiverRegistered) {
			return;
		}

		try {
			IntentFilter filter = new IntentFilter();
			filter.addAction("broadcast_profile_refresh_key");
			filter.addAction("broadcast_change_mp_status_key");

			// Listens for two actions: a profile image refresh and a change to the user's status
			// text.
			registerReceiver(receiver, filter);

			Logg.d(TAG + " :: registReceiver() :: Regist Success");
			mReceiverRegistered = true;

		} catch (Exception e) {
			Logg.d(TAG + " :: registReceiver() :: Register Fail : Exception = " + e);
			mReceiverRegistered = false;
		}

	}

	// Unregister receiver
	private void unregisterReceiver() {
		// Skips the call when nothing was registered, since the flag is false then.
		if(receiver == null) return;
		if(!mReceiverRegistered) return;

		try {
			unregisterReceiver(receiver);

			mReceiverRegistered = false;
		} catch (Exception e) {
			Logg.d(TAG + " :: unregisterReceiver() :: Unregister Fail : Exception = " + e);
			// The flag stays set on failure, recording that the receiver was not confirmed
			// removed.
			mReceiverRegistered = true;
		}
	}

	BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			Logg.d(TAG + " :: onReceive() action = " + action);

			if (action != null) {
				if (action.equals("broadcast_profile_refresh_key")) {
					UniversalImageLoader.getInstance(mini_Profile_Activity.this);
					// Reloads the same URL as setData but with ic_profile_no_image as the fallback
					// and an extra -1 argument.
					UniversalImageLoader.displayImage(userImageUrl, img_profile, R.drawable.ic_profile_no_image, 1, -1);
				} else if (action.equals("broadcast_change_mp_status_key")) {
					// Reads the signed-in user's stored status rather than an extra, so it shows
					// correct text only on the user's own card, the case where the status row is
					// visible.
					msg_status_txt = UserInfo.getMPStatus(mini_Profile_Activity.this);
					txt_user_status.setText(msg_status_txt);
				}
			}
		}

	};
	/*
	 *	==========//End Android Receiver
	 * */

}
