/*
 * Builds the home screen shown without a session: a row of link buttons, an auto-rotating banner
 * flipper and a nation picker. onCreateView inflates the layout once and keeps it, wires the
 * clicks, starts a background banner load and registers a broadcast receiver; onResume reloads the
 * banners on every resume. Banner loading runs through ATask: onBG fetches MainTopInfo, and onPost
 * rebuilds the flipper through set_data_banner, which starts the Handler-driven auto flip. A touch
 * on a banner pauses the auto flip, and on release the banner's link opens if the finger barely
 * moved. The nation list is fetched once and cached; picking a nation updates JoinData.nationcode,
 * stores it and reloads the banners.
 */
package com.jalrenix.v3.nosess;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jalrenix.v3.R;
import com.jalrenix.v3.application.ApplicationController;
import com.jalrenix.v3.constant.Const_VALUE;
import com.jalrenix.v3.fragment.container.BaseContainerFragment;
import com.jalrenix.v3.home.fragment.Fragment_Shop_Event_V3;
import com.jalrenix.v3.home.fragment.bean.BannerItem;
import com.jalrenix.v3.home.fragment.bean.MainTopInfo;
import com.jalrenix.v3.shop.activity.SearchShopNoSessionActivity;
import com.jalrenix.v3.util.Logg;
import com.jalrenix.v3.util.Setting;
import com.jalrenix.v3.util.media.UniversalImageLoader;
import com.jalrenix.v3.util.net.api.ApiManager;
import com.jalrenix.v3.util.net.api.bean.JoinData;
import com.jalrenix.v3.util.net.api.bean.NationItem;
import com.jalrenix.v3.util.thread.ATask;
import com.jalrenix.v3.util.ui.UIUtil;
import com.jalrenix.v3.util.view.AspectRatioImageView;
import com.jalrenix.v3.util.view.ViewFlipperIndicator;

import java.util.ArrayList;
import java.util.List;

public class Fragment_NoSess_Home extends Fragment implements View.OnClickListener, View.OnTouchListener {

	static final String TAG = Fragment_NoSess_Home.class.getSimpleName();
	static final String GA_TAG_PAGE = "NoSess_Home";

	View view;

	/**
	 * Inside this class it is only logged and reset to the default in onResume.
	 */
	private int resume_position = Const_VALUE.RESUME_POS_DEFAULT;

	// banner list
	ViewFlipperIndicator mViewFlipper;

	/** 자동 배너 */
	private static int FLIP_INTERVAL = 5000;
	/**
	 * The same code is used to post and to remove flip messages, so stopFlipper cancels exactly
	 * the pending auto flip.
	 */
	private static int FLIP_HANDLER_MSG_ID = 1;
	/**
	 * Guards runFlipper so that at most one delayed flip chain is queued. The handler re-posts
	 * itself, so a second chain would double the flip rate.
	 */
	private boolean isFlipStarted = false;

	/**
	 * Set on ACTION_DOWN and cleared once a gesture has been handled as a swipe or cancelled.
	 * initialX is the x at ACTION_DOWN.
	 */
	boolean isTouched = false;
	float initialX;
	/**
	 * Horizontal distance in pixels: under 50 counts as a tap and 50 or more as a swipe.
	 */
	static final int BANNER_MOVE_THRESHOLD = 50;

	List<BannerItem> bannerList;
	MainTopInfo mainTopInfo;

	int count = 0;

	private static int INDICATOR_MARGINE = 14;
	private static int INDICATOR_RADIUS_SIZE = 10;
	/**
	 * Cached after the first successful fetch; null means not fetched yet, or the fetch returned
	 * null.
	 */
	List<NationItem> nations;

	Fragment parentFragment;
	public static Fragment newInstance(Fragment fragment) {
		Fragment_NoSess_Home frag = new Fragment_NoSess_Home();
		frag.setParent(fragment);
		return frag;
	}
	public void setParent(Fragment fragment) {
		this.parentFragment = fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept across onCreateView calls, so a return from the back stack
		// reuses it without a second layout setup or banner fetch. The receiver registration and
		// the screen report below still run each time.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_nosess_home, container, false);
			setLayout(view);
			init_banner_info();
		}

		// Safe to call repeatedly: mReceiverRegistered makes later calls return at once.
		registerReceiver();

		// send ga
		ApplicationController TrackerApp = (ApplicationController) getActivity().getApplicationContext();
		TrackerApp.reportFAScreen(GA_TAG_PAGE, getActivity(), TAG);

		return view;
	}

	/**
	 * Routes every button click to onClick and sets the flipper's indicator radius, margin and
	 * selected and unselected colors.
	 */
	private void setLayout(View view) {
		view.findViewById(R.id.txt_tutorial).setOnClickListener(this);
		view.findViewById(R.id.txt_cscenter).setOnClickListener(this);
		view.findViewById(R.id.txt_notice).setOnClickListener(this);
		view.findViewById(R.id.txt_phoenix).setOnClickListener(this);
		view.findViewById(R.id.txt_shopevent).setOnClickListener(this);
		view.findViewById(R.id.txt_htournoment).setOnClickListener(this);
		view.findViewById(R.id.txt_bracket).setOnClickListener(this);
		view.findViewById(R.id.txt_shop_search).setOnClickListener(this);
		view.findViewById(R.id.txt_facebook).setOnClickListener(this);
		view.findViewById(R.id.txt_youtube).setOnClickListener(this);
		view.findViewById(R.id.txt_insta).setOnClickListener(this);
		view.findViewById(R.id.img_card).setOnClickListener(this);
		view.findViewById(R.id.img_lang).setOnClickListener(this);

		// banner
		mViewFlipper = (ViewFlipperIndicator) view.findViewById(R.id.flipper_banner);

		mViewFlipper.setRadius(INDICATOR_RADIUS_SIZE);
		mViewFlipper.setMargin(INDICATOR_MARGINE);
		Paint indicatorCurrent = new Paint();
		indicatorCurrent.setColor(ContextCompat.getColor(getContext(), R.color.indicator_selected));
		// Selected Color
		mViewFlipper.setPaintCurrent(indicatorCurrent);
		Paint indicatorNormal = new Paint();
		indicatorNormal.setColor(ContextCompat.getColor(getContext(), R.color.indicator_unselected));
		// Unselected Color
		mViewFlipper.setPaintNormal(indicatorNormal);
	}

	@Override
	public void onClick(View v) {
		// Most web entries resolve a key through ApiManager.getMoveToURI and open the result in
		// the in-app web view. The social entries open fixed addresses, and txt_tutorial finishes
		// the hosting activity.
		switch (v.getId()) {
		case R.id.txt_tutorial:
			getActivity().finish();
			break;
		case R.id.txt_htournoment:
			
			String url = ApiManager.getMoveToURI(getActivity(), "housetournament", null);
			UIUtil.startActivityForWebView(getActivity(), url, null, true,true);
			
			break;
		case R.id.txt_bracket:
			 
			String url_bracket = ApiManager.getMoveToURI(getActivity(), "bracket", null);
			UIUtil.startActivityForWebView(getActivity(), url_bracket, null, true,true);
			
			break;
		case R.id.txt_shop_search :
			showNoSesShop();
			
			break;
		case R.id.txt_notice:
			 
			String url_notice = ApiManager.getMoveToURI(getActivity(), "notice", null);
			UIUtil.startActivityForWebView(getActivity(), url_notice, null, true,true);
			
			break;
		case R.id.txt_cscenter:
			 
			String url_cscenter = ApiManager.getMoveToURI(getActivity(), "support", null);
			UIUtil.startActivityForWebView(getActivity(), url_cscenter, null, true,true);
			
			break;
		case  R.id.txt_phoenix :
			
			String url_phoenix = ApiManager.getMoveToURI(getActivity(), "phoenixsite", null);
			UIUtil.startActivityForWebView(getActivity(), url_phoenix, null, true,true);
			
			break;
			
		case R.id.txt_shopevent:
			
			// For the nation code "KR", matched case-insensitively, the shop event fragment is
			// shown inside the parent container; every other code opens the schedule page.
			if(JoinData.nationcode.equalsIgnoreCase("KR")) {
				showShopEventFragment();  
			} else {
				String url_shopevent = ApiManager.getMoveToURI(getActivity(), "shopevent_schedule", null);
				UIUtil.startActivityForWebView(getActivity(), url_shopevent, null, true,true);
			}
			
			break; 
			
		case R.id.txt_facebook:
			
			UIUtil.startActivityForWebView(getActivity(), "https://www.facebook.com/example.brand/", null);
			
			break;
			
		case R.id.txt_youtube:
			UIUtil.startActivityForWebView(getActivity(), "https://www.youtube.com/user/examplebrandchannel", null);
			break;
			
		case R.id.txt_insta:
			UIUtil.startActivityForWebView(getActivity(), "https://www.instagram.com/example_brand/", null);
			break;
			
		case R.id.img_card:
			((Main_NoSessActivity)getActivity()).menuOpen();
			break;
			
		// Opens the nation picker, fetching the nation list first if it is not cached.
		case R.id.img_lang:  
			getOpenedNationInfo(); 
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float currentX = event.getX();
		// Positive when the finger moved left. Example: down at x=300 and move to 240 gives diff
		// 60, so showNext; a move to 360 gives -60, so showPrevious. On ACTION_DOWN it uses the
		// previous initialX, but that case ignores it.
		float diff = initialX - currentX;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			initialX = event.getX();
			// Pauses the auto flip so the banner doesn't change in the middle of a gesture.
			stopFlipper();

			isTouched = true;
			break;
		case MotionEvent.ACTION_UP:

			if (isTouched && Math.abs(diff) < BANNER_MOVE_THRESHOLD) {
				String specLink = bannerList.get(v.getId()).link;
				if (specLink.indexOf("http://") > -1 || specLink.indexOf("https://") > -1) {
					String siteLink = ApiManager.getMoveToURI(getContext(), "top_banner", bannerList.get(v.getId()).link);
					if ("_blank".equalsIgnoreCase(bannerList.get(v.getId()).target)) {
						UIUtil.startActivityForWeb(getActivity(), siteLink);
					} else {
						UIUtil.startActivityForWebView(getActivity(), siteLink, null);
					}
				}
				isTouched = false;
				runFlipper();
				return false;
			} else {
				// Reached after a swipe, which already cleared isTouched, or after a long drag;
				// either way the auto flip resumes.
				runFlipper();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			isTouched = false;
			runFlipper();
			break;

		case MotionEvent.ACTION_MOVE:
			// With a single banner there is nothing to swipe to.
			if (mViewFlipper.getChildCount() <= 1)
				return false;

			if (isTouched && Math.abs(diff) >= BANNER_MOVE_THRESHOLD) {

				if (diff > 0) {
					mViewFlipper.showNext();
				} else {
					mViewFlipper.setInAnimation(getContext(), R.anim.slide_in_left);
					mViewFlipper.setOutAnimation(getContext(), R.anim.slide_out_right);
					mViewFlipper.showPrevious();
				}

				// Restores the right-to-left animations after a backward swipe, so the next
				// forward flip, manual or automatic, slides the usual way.
				mViewFlipper.setInAnimation(getContext(), R.anim.slide_in_right);
				mViewFlipper.setOutAnimation(getContext(), R.anim.slide_out_left);

				// Clearing the flag allows one flip per gesture: later moves don't flip again, and
				// ACTION_UP skips the tap branch.
				isTouched = false;
				return false;
			} else if (!isTouched) {
				runFlipper();
			}
			break;

		}
		// Returning true for ACTION_DOWN is what lets this listener receive the MOVE and UP events
		// that follow.
		return true;
	}

	/**
	 * Clears the old banners first, because this runs on every reload and would otherwise stack
	 * duplicates. For a null or empty list it hides the flipper and returns false.
	 */
	private boolean set_data_banner(List<BannerItem> list) {

		mViewFlipper.removeAllViews();

		if (list == null || list.size() <= 0) {
			mViewFlipper.setVisibility(View.GONE);
			return false;
		}

		this.bannerList = list;
		Logg.d("Fragment_NoSess_Home :: set_data_banner() :: list.size() = " + list.size());

		int bannerSize = list.size();
		if (bannerSize > 0) {
			mViewFlipper.setVisibility(View.VISIBLE);
			for (int i = 0; i < bannerSize; i++) {

				AspectRatioImageView banner = new AspectRatioImageView(getContext());
				UniversalImageLoader.getInstance(getContext());
				UniversalImageLoader.displayImage(list.get(i).image_url, banner, -1, 0);
				// onTouch uses this id as the index into bannerList.
				banner.setId(i);
				banner.setOnTouchListener(this);
				mViewFlipper.addView(banner, i);
			}

			// If a flip chain is already running, isFlipStarted keeps this call from adding
			// another.
			runFlipper();
		} else {
			mViewFlipper.setVisibility(View.GONE);
		}

		return true;
	}

	/**
	 * Queues the first flip FLIP_INTERVAL (5000 ms) later. The handler then re-queues after each
	 * flip, so the banner advances every 5 s until stopFlipper removes the pending message.
	 */
	private void runFlipper() {
		if (!isFlipStarted) {
			Message flipMsg = mHandler.obtainMessage(FLIP_HANDLER_MSG_ID);
			mHandler.sendMessageDelayed(flipMsg, FLIP_INTERVAL);
			isFlipStarted = true;
		}
	}

	private void stopFlipper() {
		mHandler.removeMessages(FLIP_HANDLER_MSG_ID);
		isFlipStarted = false;
	}

	// 자동으로 배너 바꾸기 위한 handler
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each handled flip posts the next one, which keeps the chain going; no other message
			// code is acted on.
			if (msg.what == FLIP_HANDLER_MSG_ID) {
				mViewFlipper.showNext();
				Message flipMsg = obtainMessage(FLIP_HANDLER_MSG_ID);
				sendMessageDelayed(flipMsg, FLIP_INTERVAL);
			}
		}
	};

	// 앱 설치 하고 처음 나오는 배너 정보.
	public void init_banner_info() {

		// Runs from the first onCreateView, from every onResume and after a nation change. The
		// fetch runs in onBG and is applied in onPost, where the flipper views are touched.
		ATask.executeVoidProgress(getActivity(), getString(R.string.progress_loading), false, new ATask.OnTaskProgress() {
			@Override
			public void onPre() {

			}

			@Override
			public void onBG() {
				mainTopInfo = ApiManager.getBannerInfo(getContext());
			}

			@Override
			public void onPost() {
				// A null result leaves the current banners in place.
				if (mainTopInfo != null) {
					set_data_banner(mainTopInfo.banner_list);
				}
			}

			@Override
			public void onCancel() {

			}
		});
	}

	/**
	 * Requires nations to be non-null, which both callers check. Row labels are the nation names
	 * with spaces removed, so a name "Ab Cd" shows as "AbCd".
	 */
	private void askNation() { 
		Logg.d(TAG + " :: askNation()");
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getString(R.string.select_your_choice));

		List<String> items = new ArrayList<String>();
		for (int i = 0; i < nations.size(); i++) {
			items.add(nations.get(i).nationname.replace(" ", ""));
		}

		 String titleItems[] = items.toArray(new String[nations.size()]);
		ArrayAdapter<String> adapter = null;

		// The adapter holds only strings, so each row maps its text back to a code through
		// getNationCode and uses the highlight color when the code matches the current
		// JoinData.nationcode.
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, titleItems) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);

				TextView text = (TextView) view.findViewById(android.R.id.text1);

				String nationcode = getNationCode(text.getText().toString());

				Log.e(TAG, "index = " + position + ", nationcode : " + nationcode + ", nationname : " + text.getText().toString());

				// highlight the currently selected nation
				if (JoinData.nationcode != null && JoinData.nationcode.length() > 0 && JoinData.nationcode.equalsIgnoreCase(nationcode)){
					text.setTextColor(Color.parseColor("#d10202"));
				} else {
					text.setTextColor(Color.parseColor("#484848"));
				}

				return view;
			}
		};  
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				 // which is the row index, and the rows are in the same order as nations.
				 JoinData.nationcode = nations.get(which).nationcode;
				 // The stored value is upper-cased, while JoinData keeps the server's case; the
				 // comparisons in this class ignore case.
				 Setting.set(getActivity(), "no_session_nationcode", JoinData.nationcode.toUpperCase());
				// Reloads the banners for the newly chosen nation.
				init_banner_info();
			}
		});
		builder.setPositiveButton(getString(R.string.dialog_cancel_btn), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		final AlertDialog pickDialog = builder.create();
		pickDialog.show();

	}
	/**
	 * Compares names with spaces stripped, the same way askNation builds the labels, and returns
	 * the first match. It returns "" when nothing matches, and the highlight check then fails
	 * because of its length test.
	 */
	private String getNationCode(String nationName) {
		for (int i = 0; i < nations.size(); i++) {
			if (nationName.equalsIgnoreCase(nations.get(i).nationname.replace(" ", ""))) {
				return nations.get(i).nationcode;
			}
		}
		return "";
	}
	/**
	 * The cached list opens the picker at once. Otherwise it is fetched in the background, and a
	 * null result shows nothing, so the next tap tries again.
	 */
	public void getOpenedNationInfo() {

		if (nations != null) {
			askNation();
			return;
		}

		ATask.executeVoidProgress(getActivity(), getString(R.string.progress_loading), false, new ATask.OnTaskProgress() {
			@Override
			public void onPre() {

			}

			@Override
			public void onBG() {
				nations = ApiManager.getOpenNationInfo(getActivity());
			}

			@Override
			public void onPost() {

				if (nations != null) {
					askNation();
				} 
			}

			@Override
			public void onCancel() {

			}
		});
	}


	private void showNoSesShop() {
		Intent intent = new Intent(getActivity(), SearchShopNoSessionActivity.class);
		startActivity(intent);
	}
	/**
	 * Pushes the shop event fragment, with an empty title, into the parent container; true is
	 * passed as replaceFragment's second argument.
	 */
	private void showShopEventFragment() { 

		Fragment_Shop_Event_V3 newFragment = new Fragment_Shop_Event_V3();
		String title = "";  
		Bundle bnd = new Bundle();
		bnd.putString("se_title", title);
		newFragment.setArguments(bnd);  
		((BaseContainerFragment) getParentFragment()).replaceFragment(newFragment, true); 
	}

	/**
	 * The flipper is stopped so that no queued message runs showNext after the fragment is
	 * destroyed.
	 */
	@Override
	public void onDestroy() {
		unregisterReceiver();
		super.onDestroy();

		if (isFlipStarted) {
			stopFlipper();
		}

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();

		Logg.d(TAG + " :: onResume() :: resume_position = " + resume_position);

		// Refreshes the banners on every resume, including the first, which follows the request
		// made in onCreateView.
		init_banner_info();
		resume_position = Const_VALUE.RESUME_POS_DEFAULT;
	}

	/* ---------------------------------------------------------------------- */

	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			String intentAction = intent.getAction();
			Logg.d(TAG + " :: onReceive() action = " + intentAction);

			// On this action it pushes the shop event fragment, with empty arguments, into the
			// parent container.
			if (intentAction != null && intentAction.equals("broadcast_show_shopevent_key")) {
				Fragment_Shop_Event_V3 newFragment = new Fragment_Shop_Event_V3();
				Bundle bnd = new Bundle();
				newFragment.setArguments(bnd); 
				((BaseContainerFragment)getParentFragment()).replaceFragment(newFragment, true); 
			}
		}
	};

	private boolean mReceiverRegistered = false;

	/**
	 * Registers once with the activity. On an exception the flag stays false, so a later
	 * onCreateView tries again.
	 */
	private void registerReceiver() {
		if (mReceiverRegistered)
			return;

		try {
			IntentFilter filter = new IntentFilter();
			filter.addAction("broadcast_show_shopevent_key"); 
			getActivity().registerReceiver(receiver, filter);
			Logg.d(TAG + " :: " + "registReceiver() :: Regist Success");
			mReceiverRegistered = true;
		} catch (Exception e) {
			Logg.d(TAG + " :: " + "registReceiver() :: Register Fail : Exception = " + e);
			mReceiverRegistered = false;
		}

	}


	/**
	 * Unregisters only when registered. On an exception the flag stays true.
	 */
	private void unregisterReceiver() {
		if (receiver == null)
			return;

		if (!mReceiverRegistered)
			return;

		try {
			getActivity().unregisterReceiver(receiver);
			mReceiverRegistered = false;
		} catch (Exception e) {
			Logg.d(TAG + " :: " + "unregisterReceiver() :: Unregister Fail : Exception = " + e);
			mReceiverRegistered = true;
		}
	}

}
