/*
 * Shows a paged list of shop events around a position, with a keyword search, an event-type filter
 * and a screen for choosing the position. The position comes from one of three places: the first
 * device fix after starting(), a server default that is offered when permission is refused or no
 * fix arrives within 6000 ms, or a broadcast sent back by the position screen. Each source sets
 * mPosition and then calls init_event_list, which fetches in the background and either replaces
 * the adapter's list or appends to it. The scroll listener and the fetch code share flags so that
 * only one page load runs at a time and paging stops once a short page arrives.
 */
package com.jalrenix.v3.home.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Disconnect_Activity;
import com.jalrenix.v3.application.ApplicationController;
import com.jalrenix.v3.constant.Const_SP;
import com.jalrenix.v3.constant.Const_VALUE;
import com.jalrenix.v3.home.fragment.adapter.Activity_Shop_Event_V3_Adapter;
import com.jalrenix.v3.home.fragment.bean.ShopEvent;
import com.jalrenix.v3.home.fragment.bean.ShopEventList;
import com.jalrenix.v3.shop.map.LastShopLocation;
import com.jalrenix.v3.util.Logg;
import com.jalrenix.v3.util.color.ColorTheme;
import com.jalrenix.v3.util.locale.GpsUtil;
import com.jalrenix.v3.util.locale.LocationUtil;
import com.jalrenix.v3.util.net.api.ApiManager;
import com.jalrenix.v3.util.thread.ATask;
import com.jalrenix.v3.util.thread.ATask.OnTask;
import com.jalrenix.v3.util.thread.ATask.OnTaskProgress;
import com.jalrenix.v3.util.ui.DialogUtil;
import com.jalrenix.v3.util.ui.UIUtil;
import com.jalrenix.v3.util.view.LoadingProgressDialog;
import com.jalrenix.v3.util.view.TyperTextView;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Shop_Event_V3 extends Fragment implements OnClickListener, OnItemClickListener
{
	/**
	 * Inflated once and kept across view recreation; when it is already set, onCreateView returns
	 * it without running setup or the permission request again.
	 */
	View view;
	RelativeLayout layout_title;
	RelativeLayout layout_search;

	ImageView btn_left, btn_right;

	TextView txt_title;
	TextView seq1, seq2, seq3;
	EditText et_search;
	
	ImageView img_close;

	PullToRefreshListView listview_shop_event;
	View header;
	View footer;

	Activity_Shop_Event_V3_Adapter adapter;

	static final String GA_TAG_PAGE = "Shop_Event";
	static final String GA_TAG_LIST_TYPE_EVENT = "Shop_Event_ListType_Event";
	static final String GA_TAG_LIST_TYPE_TOURNAMENT = "Shop_Event_ListType_Tournament";

	/**
	 * keyword is the committed search text and event_type the filter code; both are sent with
	 * every fetch, and empty strings mean no keyword and all types.
	 */
	String keyword = "", event_type = "";
	/**
	 * Modes for init_event_list: TYPE_ALL and TYPE_SHOP_EVENT_ALL both fetch from offset 0 and
	 * replace the list, while TYPE_SHOP_EVENT_ADD fetches from the adapter's count and appends.
	 */
	public static final int TYPE_ALL	= 0;
	public static final int TYPE_SHOP_EVENT_ALL = 1;
	public static final int TYPE_SHOP_EVENT_ADD = 2;

	static final String TAG = "Fragment_Shop_Event";
	String nameService;
	/**
	 * SETTING_POSITION serves both as the request code for the position screen and as a selector
	 * for showScreen.
	 */
	private static final int SETTING_POSITION = 1;
	private static final int SETTING_CALENDAR = 2;

	/**
	 * Holds the GPS loading dialog; show_gps_loading_dialog dismisses the previous one before
	 * replacing this reference.
	 */
	LoadingProgressDialog pd = null;

	/**
	 * Stays null until a fix, the default location or a broadcast sets it, so a fetch started
	 * before then passes null to the API.
	 */
	private LatLng mPosition = null;
	private long mDate = 0;
	
	boolean move = true;
	
	private ShopEventList mShopEventData;
	
	/**
	 * True while a fetch runs, and also from creation until the first fetch finishes, so the
	 * scroll listener cannot start a page load early or on top of another.
	 */
	boolean isApiReceiveFlag = true;
	
	LastShopLocation defaultLocation;

	/**
	 * isLastVisibleFlag is recomputed on each scroll and is true when the final row, header and
	 * footer rows included, is on screen. isLastItemFlag is set once an empty or short page
	 * arrives and is reset on each full reload.
	 */
	boolean isLastVisibleFlag = false;
	boolean isLastItemFlag = false;

	/**
	 * Timeout for the GPS wait: show_gps_loading_dialog posts this message after 2000 * 3 = 6000
	 * ms, and handleMessage then swaps the loading dialog for the default-location offer.
	 */
	private static int CHECK_HANDLER_MSG_ID = 1;
	private static int CHECK_INTERVAL = 2000;
	private static int CHECK_MAX_COUNT = 3;
	int gps_check_count = 0;


	/**
	 * Set by starting() so that only the first fix after it closes the loading dialog and loads
	 * the list; later fixes only update mPosition.
	 */
	boolean is_first_onLocationChanged = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Logg.d(TAG + " :: onCreateView() :: ");
		// Setup and the permission request run only while view is still null, which means once per
		// fragment instance.
		if(view == null)
		{
			try
			{
				view = inflater.inflate(R.layout.activity_shop_event_v3, container, false);
			}
			catch(InflateException e){ Logg.d(TAG + " :: InflateException :: "+ e); }
			if(view != null)
			{
				getBundle();
				setLayout(view);
			}
			// If either location permission is missing, each is checked again and only the missing
			// ones are requested under code 7777, which onRequestPermissionsResult handles.
			if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
					ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
			{
				List<String> permissionList = new ArrayList<>();

				if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
				}
				if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
				}
				if (permissionList.size() > 0)
				{
					requestPermissions(permissionList.toArray(new String[permissionList.size()]), 7777);
				}
			}
		}
		

		((ApplicationController) getActivity().getApplicationContext()).reportFAScreen(GA_TAG_PAGE, getActivity(), TAG);
		
		// Runs on every onCreateView because onDestroyView unregisters the receiver; the
		// mReceiverRegistered guard turns a repeated call into a no-op.
		registerReceiver();
		
		return view;
	}

	@Override
	public void onDestroyView()
	{
		unregisterReceiver();
		super.onDestroyView();
	}
	@Override
	public void onResume()
	{
		super.onResume();

		if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
				ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			// The first onResume without permission is skipped because the request from
			// onCreateView is still pending. A later resume that still lacks permission offers the
			// default location instead, unless a position is already set.
			if (is_first_run || mPosition != null)
			{
				is_first_run = false;
			}
			else
			{
				showDefaultLocationDialog();
			}
		} else if (!is_position_chosen) {
			// With permission granted and no position returned by the position screen, the GPS
			// wait restarts; a returned position keeps its list instead.
			starting();
		}
	}

	/**
	 * is_first_run lets the onResume that follows a permission prompt skip the default-location
	 * dialog. is_position_chosen records that the position screen returned a position, so later
	 * resumes do not restart GPS.
	 */
	boolean is_first_run = true;
	boolean is_position_chosen = false;
	/**
	 * Arms the first-fix flag and shows the loading dialog with its 6000 ms timeout before
	 * registering the listener, so the first fix delivered finds the flag set and is the one that
	 * loads the list.
	 */
	public void starting()
	{
		is_first_onLocationChanged = true;
		show_gps_loading_dialog();
		LocationUtil.setLocationListner(getActivity(), locationListener, true);
	}
	LocationListener locationListener = new LocationListener() {
		public void onLocationChanged(Location location) {
			// Called when a new location is found.

			double longitude = location.getLongitude();
			double latitude = location.getLatitude();
			double altitude = location.getAltitude();
			float accuracy = location.getAccuracy();
			String provider = location.getProvider();

			// Every fix overwrites mPosition. Only the first fix after starting() cancels the
			// timeout, closes the dialog and loads page one.
			mPosition = new LatLng(latitude, longitude);

			if (is_first_onLocationChanged) {
				is_first_onLocationChanged = false;
				dissmiss_gps_loading_dialog();
				init_event_list(TYPE_ALL);
			}
		}
		public void onStatusChanged(String provider, int status, Bundle extras)
		{
		}
		public void onProviderEnabled(String provider)
		{
		}
		public void onProviderDisabled(String provider)
		{
		}
	};

	/**
	 * Dismisses any earlier dialog and removes any pending timeout first, so only one timeout is
	 * ever queued; it then posts a new 6000 ms timeout and shows a non-cancelable animated loading
	 * dialog.
	 */
	private void show_gps_loading_dialog()
	{
		dissmiss_gps_loading_dialog();
		mHandler.sendMessageDelayed(mHandler.obtainMessage(CHECK_HANDLER_MSG_ID), (CHECK_INTERVAL * CHECK_MAX_COUNT));
		pd = new LoadingProgressDialog(getActivity());
		pd.setCancelable(false);
		pd.show();
		pd.setContentView(R.layout.dialog_loading_progress);
		pd.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getContext(),R.drawable.bg_transparent));
		TyperTextView tpv = (TyperTextView)pd.findViewById(R.id.textView1);
		tpv.setCharacterDelay(70);
		String title = getString(R.string.progress_loading);
		tpv.animateText(title);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Runs before onResume; the chosen position itself arrives later through receiver.
		if (requestCode == SETTING_POSITION && resultCode == 1 && data != null
				&& data.getDoubleExtra("shop_event_latitude", 0) != 0 && data.getDoubleExtra("shop_event_longitude", 0) != 0)
			is_position_chosen = true;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// The listener is removed on every pause. Each resume with permission goes through
		// starting() again unless a position was chosen on the position screen, so the first fix
		// after a resume reloads the list from offset 0.
		LocationUtil.setLocationListner(getActivity(), locationListener, false);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 7777:
				if (grantResults.length > 0) {
					if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
							ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
						// The user refused at least one permission. is_first_run is set again so
						// the onResume that follows the prompt does not open a second dialog, and
						// the default-location offer is shown from here instead.
						is_first_run = true;
						showDefaultLocationDialog();
					}
				}
				break;
			default:
				break;
		}
	}
	
	private void getPosition()
	{
		Logg.d(TAG + " :: getPosition() :: ");
		Message msg = mHandler.obtainMessage(CHECK_HANDLER_MSG_ID);
		mHandler.sendMessageDelayed(msg, CHECK_INTERVAL);

		pd = new LoadingProgressDialog(getActivity());
		pd.setCancelable(false);
		pd.show();
		pd.setContentView(R.layout.dialog_loading_progress);
		pd.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getContext(),R.drawable.bg_transparent));
		TyperTextView tpv = (TyperTextView)pd.findViewById(R.id.textView1);
		tpv.setCharacterDelay(70);
		String title = getString(R.string.progress_loading);
		tpv.animateText(title);
	}
	private void stopGetPosition() 
	{
		mHandler.removeMessages(CHECK_HANDLER_MSG_ID);
		if(pd != null && pd.isShowing()) pd.dismiss();
	}
	
	private void dissmiss_gps_loading_dialog() 
	{
		mHandler.removeMessages(CHECK_HANDLER_MSG_ID);
		if(pd != null && pd.isShowing()) pd.dismiss();
	}
	
	/**
	 * Only the timeout message is handled. Reaching it means no fix arrived in time, so the
	 * loading dialog closes and the default location is offered; dissmiss_gps_loading_dialog
	 * cancels it by removing the message.
	 */
	private final Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			if(msg.what == CHECK_HANDLER_MSG_ID)
			{
				dissmiss_gps_loading_dialog();
				showDefaultLocationDialog();
			}
		}
	};
	
	private void getBundle()
	{
		Bundle extras = getArguments();
		if (extras != null)
		{
			// Without arguments nameService stays null, and setLayout then falls back to the
			// default title string.
			nameService = extras.getString("se_title", "");
		}
	}
	
	private void setLayout(View v)
	{
		layout_title = (RelativeLayout) v.findViewById(R.id.layout_title);
		txt_title = (TextView) v.findViewById(R.id.txt_title);
		if(nameService != null && nameService.length() > 0)
		{
			txt_title.setText(nameService);
		}
		else
		{
			txt_title.setText(R.string.shop_event_title);
		}
		btn_left = (ImageView) v.findViewById(R.id.btn_left);
		btn_left.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.top_back_icon));
		btn_left.setOnClickListener(this);
		
		btn_right = (ImageView) v.findViewById(R.id.btn_right);
		btn_right.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.se_navi_search));
		btn_right.setOnClickListener(this);
		// Both toolbar icons are tinted with the same entry of the shared color table.
		int color = Const_SP.ColorTable[0][7];
		ColorTheme.setColorFilter(btn_left, color);
		ColorTheme.setColorFilter(btn_right, color);
		
		View schedule = v.findViewById(R.id.img_schedule); 
		View map = v.findViewById(R.id.img_map);
		schedule.setOnClickListener(this);
		map.setOnClickListener(this);
		
		listview_shop_event = (PullToRefreshListView) v.findViewById(R.id.listview_shop_event);
		listview_shop_event.setOnRefreshListener(new OnRefreshListener<ListView>()
		{
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView)
			{
				// Pull-to-refresh always reloads from offset 0 with the current keyword and type.
				init_event_list(TYPE_ALL);
			}
		});
		listview_shop_event.getRefreshableView().setOnItemClickListener(this);

		// Load the next page once the list rests at its last item
		listview_shop_event.getRefreshableView().setOnScrollListener(new OnScrollListener()
		{
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount)
			{
				// totalItemCount includes header and footer rows. For example, rows 13 to 20 on
				// screen give 13 + 8 = 21, which equals the total and marks the bottom; an empty
				// list never counts as the bottom.
				isLastVisibleFlag = totalItemCount > 0 && (firstVisibleItem + visibleItemCount == totalItemCount);
			}
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE)
				{
					// A page load starts only when scrolling comes to rest at the bottom, no fetch
					// is running, and the last page has not yet been seen.
					if (isLastVisibleFlag && !isApiReceiveFlag && !isLastItemFlag)
					{
						init_event_list(TYPE_SHOP_EVENT_ADD);
					}
				}
			}
		});
		// The header holds the search row and the type segments and scrolls with the list. The
		// footer is inflated here but attached only when a load fails or returns nothing.
		header = getActivity().getLayoutInflater().inflate(R.layout.activity_shop_event_v3_headeritem, null);
		footer = getActivity().getLayoutInflater().inflate(R.layout.activity_shop_event_list_footer, null);
		Logg.d(TAG + " :: setLayout() :: getHeaderViewsCount = " +  listview_shop_event.getRefreshableView().getHeaderViewsCount());
		// The header is added before setAdapter, because older ListView versions reject headers
		// added after an adapter is set.
		listview_shop_event.getRefreshableView().addHeaderView(header);
		setLayoutHeader();
		adapter = new Activity_Shop_Event_V3_Adapter(getContext());
		listview_shop_event.getRefreshableView().setAdapter(adapter);
	}
	
	private void setLayoutHeader()
	{
		img_close = (ImageView)header.findViewById(R.id.img_close);
		img_close.setOnClickListener(this);
		// The close icon stays hidden until the search box has text; the watcher below toggles it
		// on each change.
		img_close.setVisibility(View.GONE);
		et_search = (EditText) header.findViewById(R.id.edit_search);
		et_search.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence text, int start, int before, int count)
			{
				if (et_search.getText().toString().length() > 0)
					img_close.setVisibility(View.VISIBLE);
				else
					img_close.setVisibility(View.GONE);
			}
			@Override
			public void afterTextChanged(Editable s)
			{
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}
		});
		et_search.setOnEditorActionListener(new OnEditorActionListener() 
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				switch (actionId)
				{
				case EditorInfo.IME_ACTION_SEARCH:
					// The keyword is committed only on the keyboard's search action, so typing
					// alone does not change what is fetched.
					keyword = et_search.getText().toString();
					init_event_list(TYPE_ALL);
					closeKeyboard();
					return true;

				default:
					return false;
				}
			}
		});
		layout_search = (RelativeLayout) header.findViewById(R.id.layout_search);
		// The search row starts hidden, and toggleSearchMode shows it.
		layout_search.setVisibility(View.GONE);
		
		seq1 = (TextView) header.findViewById(R.id.view_seg1);
		seq2 = (TextView) header.findViewById(R.id.view_seg2);
		seq3 = (TextView) header.findViewById(R.id.view_seg3);
		
		seq1.setOnClickListener(this);
		seq2.setOnClickListener(this);
		seq3.setOnClickListener(this);
	}
	
	/**
	 * Fetches the server's default shop location off the main thread. On success it becomes
	 * mPosition, a late GPS fix is kept from reloading the list, page one loads and the position
	 * screen opens so the user can adjust the position. On failure the disconnect screen opens
	 * with request code 3.
	 */
	private void setDefaultPosition()
	{
		ATask.executeVoid(new OnTask() 
		{
			@Override
			public void onPre()
			{
			}
			@Override
			public void onBG()
			{
				defaultLocation = ApiManager.getShopDefaultLocation(getContext());
			}
			@Override
			public void onPost()
			{
				if(defaultLocation != null)
				{
					LatLng position = null;
					position = new LatLng(defaultLocation.latitude, defaultLocation.longitude);
					mPosition = position;
					is_first_onLocationChanged = false;
					init_event_list(TYPE_ALL);
					showScreen(SETTING_POSITION);
				}
				else
				{
					UIUtil.startActivityForResult(getActivity(), new Intent(getContext(), Disconnect_Activity.class), 3);
				}
			}
		});
	}
	/**
	 * Runs one fetch behind a progress dialog; onBG writes mShopEventData and onPost reads it. For
	 * TYPE_SHOP_EVENT_ADD the adapter's count is the offset, so with 20 events shown the next
	 * request starts at 20.
	 */
	public void init_event_list(final int type)
	{
		Logg.d(TAG + " :: init_event_list() :: type = " + type);
		ATask.executeVoidProgress(getActivity(), getString(R.string.progress_loading), false, new OnTaskProgress() 
		{
			@Override
			public void onPre()
			{
				isApiReceiveFlag = true;
			}
			@Override
			public void onBG()
			{
				switch (type)
				{
				case TYPE_ALL:
				case TYPE_SHOP_EVENT_ALL:
					mShopEventData = ApiManager.getShopEventR3(getContext(), mPosition, 0, keyword, event_type);
					break;
				
				case TYPE_SHOP_EVENT_ADD:
					mShopEventData = ApiManager.getShopEventR3(getContext(), mPosition, adapter.getCount(), keyword, event_type);
					break;
				}
			}
			@Override
			public void onPost()
			{
				Logg.d(TAG + " :: init_event_list() :: onPost() :: type = " + type);
				if(mShopEventData != null)
				{
					switch (type)
					{
					case TYPE_ALL:
					case TYPE_SHOP_EVENT_ALL:
						setShopEvent();
						break;
					
					case TYPE_SHOP_EVENT_ADD:
						addShopEvent();
						break;
					}	
				}
				else
				{
					Logg.d(TAG + " :: init_event_list() :: onPost() :: getFooterViewsCount = " + listview_shop_event.getRefreshableView().getFooterViewsCount());
					// A null result means the request failed. The count check adds the footer only
					// once, and the disconnect screen then opens.
					if(listview_shop_event.getRefreshableView().getFooterViewsCount() < 1)
						listview_shop_event.getRefreshableView().addFooterView(footer);

					UIUtil.startActivityForResult(getActivity(), new Intent(getContext(), Disconnect_Activity.class), 3);
				}
				// Cleared after every finished fetch, success or failure, so scrolling to the
				// bottom can page again; the pull-to-refresh spinner stops here too.
				isApiReceiveFlag = false;
				listview_shop_event.onRefreshComplete();
			}
			@Override
			public void onCancel() 
			{
			}
		});
	}
	
	/**
	 * Replaces the list and resets isLastItemFlag. A null or empty page clears the list and shows
	 * the footer. A page shorter than config_limit, for example 7 events against a limit of 20,
	 * marks the end so scrolling stops paging; any non-empty page removes the footer.
	 */
	private void setShopEvent()
	{
		Logg.d(TAG + " :: setShopEvent() :: mShopEventData.shopevents.size() = " + (mShopEventData.shopevents == null ? 0 : mShopEventData.shopevents.size()));
		isLastItemFlag = false;
		if(mShopEventData.shopevents == null || mShopEventData.shopevents.size() == 0)
		{
			Logg.d(TAG + " :: setShopEvent() :: mShopEventData.shopevents.size() = " + (mShopEventData.shopevents == null ? 0 : mShopEventData.shopevents.size()));
			Logg.d(TAG + " :: setShopEvent() :: getFooterViewsCount = " + listview_shop_event.getRefreshableView().getFooterViewsCount());
			adapter.setList(new ArrayList<ShopEvent>());
			if(listview_shop_event.getRefreshableView().getFooterViewsCount() < 1)
				listview_shop_event.getRefreshableView().addFooterView(footer);
			return;
		}
		Logg.d(TAG + " :: setShopEvent() :: mShopEventList.size() = " + mShopEventData.shopevents.size());
		adapter.setList(mShopEventData.shopevents);
		if(mShopEventData.shopevents.size() < mShopEventData.config_limit)
			isLastItemFlag = true;
		
		if(mShopEventData.shopevents.size() > 0)
			listview_shop_event.getRefreshableView().removeFooterView(footer);
	}
	
	/**
	 * Appends a page. A null list returns without changing any flag, while an empty page or a page
	 * shorter than config_limit marks the end of the results.
	 */
	private void addShopEvent()
	{
		Logg.d(TAG + " :: addShopEvent() :: ");
		if(mShopEventData.shopevents == null)
			return;
		Logg.d(TAG + " :: addShopEvent() :: mShopEventList.size() = " + mShopEventData.shopevents.size());

		if(mShopEventData.shopevents.size() == 0)
		{
			isLastItemFlag = true;
			return;
		}
		adapter.setAdd(mShopEventData.shopevents);
		Logg.d(TAG + " :: addShopEvent() :: adapter.getCount() = " + adapter.getCount());
		if(mShopEventData.shopevents.size() < mShopEventData.config_limit)
			isLastItemFlag = true;
	}

	public void closeKeyboard()
	{
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
	}
	/**
	 * Opens the search row only when the list has events, scrolling to the top first because the
	 * row sits in the list header, then clears the text and raises the keyboard. An open row
	 * closes only if its box is empty or the close icon was tapped; the list reloads only if a
	 * keyword had been committed.
	 */
	private void toggleSearchMode(int type)
	{
		if(layout_search.getVisibility() == View.GONE)
		{
			if (adapter.getCount() > 0)
			{
				listview_shop_event.getRefreshableView().smoothScrollToPosition(0);
				layout_search.setVisibility(View.VISIBLE);
				et_search.clearFocus();
				et_search.setText("");
				et_search.setFocusable(true);
				et_search.requestFocus();
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(et_search, InputMethodManager.SHOW_IMPLICIT);
			}
		}
		else
		{
			if (et_search.getText().toString().length() == 0 || type == R.id.img_close)
			{
				layout_search.setVisibility(View.GONE);
				closeKeyboard();

				if (keyword.length() > 0)
				{
					keyword = "";
					init_event_list(TYPE_ALL);
				}
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_left:
			getActivity().onBackPressed();
			break;
			
		case R.id.img_schedule:
			showScreen(SETTING_CALENDAR);
			break;
			
		case R.id.img_map:
			showScreen(SETTING_POSITION);
			break;
			
		case R.id.btn_right:
		case R.id.img_close:
			// The search button and the close icon share the toggle, and the view id lets it tell
			// them apart.
			toggleSearchMode(v.getId());
			break;
			
		case R.id.view_seg1:
		case R.id.view_seg2:
		case R.id.view_seg3:
			selectEventType(v.getId());
			break;
		}
	}
	
	/**
	 * seg1 clears the filter, seg2 sends "T" and seg3 sends "E", and the matching segment is
	 * styled as selected. The search row is then hidden, the keyword dropped and page one reloaded
	 * with the new type.
	 */
	private void selectEventType(int id)
	{
		Boolean is_selected = true;
		Boolean is_unselected = false;
		if (id == R.id.view_seg1)
		{
			event_type = "";
			changeStyle(seq1, is_selected);
			changeStyle(seq2, is_unselected);
			changeStyle(seq3, is_unselected);
		}
		else if (id == R.id.view_seg2)
		{
			event_type = "T";
			changeStyle(seq1, is_unselected);
			changeStyle(seq2, is_selected);
			changeStyle(seq3, is_unselected);
		}
		else
		{
			event_type = "E";
			changeStyle(seq1, is_unselected);
			changeStyle(seq2, is_unselected);
			changeStyle(seq3, is_selected);
		}
		
		layout_search.setVisibility(View.GONE);
		closeKeyboard();
		keyword = "";
		init_event_list(TYPE_ALL);
	}
	
	private void changeStyle(TextView tv, Boolean type)
	{
		// true applies the selected background, color and bold face; false applies the unselected
		// ones.
		if (type)
		{
			tv.setBackgroundResource(R.drawable.se_selected_view);
			tv.setTextColor(ContextCompat.getColor(getContext(),R.color.seg_selectedTitle));
			tv.setTypeface(null, Typeface.BOLD);
		}
		else
		{
			tv.setBackgroundResource(R.drawable.se_unselected_view);
			tv.setTextColor(ContextCompat.getColor(getContext(),R.color.seg_unselectedTitle));
			tv.setTypeface(null, Typeface.NORMAL);
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Logg.d(TAG + " :: onItemClick() :: position = " + position);
		Logg.d(TAG + " :: onItemClick() :: getHeaderViewsCount = " +  listview_shop_event.getRefreshableView().getHeaderViewsCount());
		try
		{
			// The list position counts header rows, so subtracting them gives the adapter index;
			// with one header, position 3 becomes item 2. A tap on a header gives a negative index
			// and is ignored.
			position -= listview_shop_event.getRefreshableView().getHeaderViewsCount();
			if (position < 0) { return; }
			ShopEvent se = adapter.getItem(position);
			String url = ApiManager.getMoveToURI(getContext(), "shopevent_detail", String.valueOf(se.event_seq));
			UIUtil.startActivityForWebView(getActivity(), url, null);
		}
		catch (Exception e) { }
	}
	
	public void showScreen(int flag)
	{
		switch (flag)
		{
		case SETTING_CALENDAR :
			// The schedule opens as a web page, independent of the current position.
			String url = ApiManager.getMoveToURI(getContext(), "shopevent_schedule", null);
			UIUtil.startActivityForWebView(getActivity(), url, null);
			break;
		// Passes the current mPosition, if any, to the position screen. Any result comes back through the
		// broadcast handled by receiver.
		case SETTING_POSITION :
			Intent i = new Intent(getContext(), Activity_Shop_Event_Setting_Position.class);
			if (mPosition != null) {
				i.putExtra("shop_event_latitude", mPosition.latitude);
				i.putExtra("shop_event_longitude", mPosition.longitude);
			}
			startActivityForResult(i, SETTING_POSITION);
			getActivity().overridePendingTransition(R.anim.fade_in_bottom_to_top, R.anim.fade_out_alpha);
			break;
		}
	}
	
	/**
	 * OK loads the server's default position. Cancel leaves the screen through a back press with
	 * the closing animation.
	 */
	private void showDefaultLocationDialog()
	{
		DialogUtil.show2Btn(getActivity(), getString(R.string.dialog_gps_connect_fail_title), getString(R.string.dialog_gps_connect_fail_default_msg), getString(R.string.dialog_ok_btn), getString(R.string.dialog_cancel_btn), 
				new DialogUtil.OnOkCancel() 
		{
			public void ok()
			{
				setDefaultPosition();
			}
			public void cancel()
			{
				getActivity().onBackPressed();
				getActivity().overridePendingTransition(R.anim.fade_in_alpha, R.anim.fade_out_top_to_bottom);
			}
		});
	}

	/**
	 * Tracks whether receiver is registered with the activity, so that register and unregister
	 * calls are each performed at most once.
	 */
	private boolean mReceiverRegistered = false;
	BroadcastReceiver receiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			Logg.d(TAG + " :: onReceive() :: action = " + action);
			if (action != null)
			{
				// Carries the position chosen on the position screen. A zero latitude or longitude
				// counts as no choice and is ignored; otherwise the position is marked as chosen
				// so onResume does not restart GPS, and page one reloads around it.
				if (action.equals("broadcast_shopevent_result_key"))
				{
					double latitude = intent.getDoubleExtra("shop_event_latitude", 0);
					double longitude = intent.getDoubleExtra("shop_event_longitude", 0);
					Logg.d(TAG + " :: onReceive() :: BROADCAST_SHOPEVENT_RESULT_KEY latitude : " + latitude);
					Logg.d(TAG + " :: onReceive() :: BROADCAST_SHOPEVENT_RESULT_KEY longitude : " + longitude);

					if (latitude != 0 && longitude != 0)
					{
						LatLng position = new LatLng(latitude, longitude);
						is_position_chosen = true;
						mPosition = position;
						init_event_list(TYPE_ALL);
					}
				}
			}
		}
	};
	private void registerReceiver()
	{
		if (mReceiverRegistered)
		{
			return;
		}
		try
		{
			IntentFilter filter = new IntentFilter();
			filter.addAction("broadcast_shopevent_result_key");
			getActivity().registerReceiver(receiver, filter);
			Logg.d(TAG + " :: registReceiver() :: Regist Success");
			// The flag becomes true only after registration succeeds; a failure is logged and
			// leaves it false, so a later call tries again.
			mReceiverRegistered = true;
		} catch (Exception e)
		{
			Logg.d(TAG + " :: registReceiver() :: Register Fail : Exception = " + e);
			mReceiverRegistered = false;
		}
	}
	private void unregisterReceiver()
	{
		if (receiver == null)
		{
			return;
		}
		if (!mReceiverRegistered)
		{
			return;
		}
		try
		{
			// If unregistering throws, the flag stays true so a later call can retry.
			getActivity().unregisterReceiver(receiver);
			mReceiverRegistered = false;
		} catch (Exception e)
		{
			Logg.d(TAG + " :: unregisterReceiver() :: Unregister Fail : Exception = " + e);
			mReceiverRegistered = true;
		}
	}

	private boolean mGpsReceiverRegistered = false;
	BroadcastReceiver mGpsReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			Logg.d(TAG + " :: onReceive() :: action = " + action);
			if (action != null)
			{
				if (action.equals("broadcast_gps_provider_disable_key"))
				{
					Logg.d(TAG + " :: onReceive() :: BROADCAST_GPS_PROVIDER_DISABLE_KEY ");
					boolean gpsStatus = GpsUtil.checkGpsStatusAndShowDialog(getActivity(), getContext(), getString(R.string.shop_event_gps_dialog_message), true, Const_VALUE.RESUME_POS_DEFAULT);
					if(gpsStatus)
					{
						getPosition();
					}
				}
			}
		}
	};
	private void registerGpsReceiver()
	{
		if (mGpsReceiverRegistered)
		{
			return;
		}
		try
		{
			IntentFilter filter = new IntentFilter();
			filter.addAction("broadcast_gps_provider_disable_key");
			getActivity().registerReceiver(mGpsReceiver, filter);
			Logg.d(TAG + " :: registerGpsReceiver() :: Regist Success");
			mGpsReceiverRegistered = true;
		} catch (Exception e)
		{
			Logg.d(TAG + " :: registerGpsReceiver() :: Register Fail : Exception = " + e);
			mGpsReceiverRegistered = false;
		}
	}
	private void unregisterGpsReceiver()
	{
		if (mGpsReceiver == null)
		{
			return;
		}
		if (!mGpsReceiverRegistered)
		{
			return;
		}
		try
		{
			getActivity().unregisterReceiver(mGpsReceiver);
			mGpsReceiverRegistered = false;
		} catch (Exception e)
		{
			Logg.d(TAG + " :: unregisterGpsReceiver() :: Unregister Fail : Exception = " + e);
			mGpsReceiverRegistered = true;
		}
	}
}
