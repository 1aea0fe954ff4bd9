/*
 * Builds the home tab's views and fills them from two sources. Main_Activity's card and banner
 * lists arrive with the broadcast_card_select_key broadcast. The notices, my services and news
 * come from init_top_info's four ApiManager calls. The receiver is registered for the whole
 * fragment lifetime, while binding exists only between onCreateView and onDestroyView. Every async
 * path (ATask onPost, posted setCards, broadcasts) therefore checks binding first. Banner flipping
 * runs on mHandler and is stopped before banners are rebuilt and when the view goes.
 */
package com.jalrenix.v3.home.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.LorvaBex.Banner;
import com.LorvaBex.Card;
import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;
import com.jalrenix.v3.databinding.FragmentHomeBinding;
import com.jalrenix.v3.home.fragment.adapter.MyServiceGroupAdapter;
import com.jalrenix.v3.home.fragment.adapter.NoticeAdapter;
import com.jalrenix.v3.home.fragment.bean.MainGiftInfo;
import com.jalrenix.v3.home.fragment.bean.MainTopInfo;
import com.jalrenix.v3.home.fragment.bean.MyNews;
import com.jalrenix.v3.home.fragment.bean.MyService;
import com.jalrenix.v3.home.fragment.bean.MyServiceGroup;
import com.jalrenix.v3.home.fragment.bean.News;
import com.jalrenix.v3.home.fragment.bean.NoticeItem;
import com.jalrenix.v3.referral.ReferralActivity;
import com.jalrenix.v3.setting.fragment.Container_Setting_;
import com.jalrenix.v3.util.Logg;
import com.jalrenix.v3.util.media.UniversalImageLoader;
import com.jalrenix.v3.util.net.api.ApiManager;
import com.jalrenix.v3.util.net.api.bean.UserInfo;
import com.jalrenix.v3.util.thread.ATask;
import com.jalrenix.v3.util.ui.UIUtil;
import com.jalrenix.v3.util.view.AspectRatioImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The logged-in home tab: the card swiper, the banner flipper, the notice list, my services and
 * news, under the sticky headers of NewScrollView. Cards and banners come from Main_Activity's
 * get_card_infos (broadcast_card_select_key).
 */
public class Fragment_Home extends Fragment {

	static final String TAG = Fragment_Home.class.getSimpleName();

	/**
	 * The NoticeItem type of the new-gift row; NOTICE_TYPE_FRIEND marks the friend-request row.
	 */
	public static final int NOTICE_TYPE_GIFT = 1;
	public static final int NOTICE_TYPE_FRIEND = 2;

	/**
	 * Milliseconds between banner flips, passed to postDelayed.
	 */
	private static final int FLIP_INTERVAL = 5000;

	FragmentHomeBinding binding;
	NoticeAdapter noticeAdapter;
	MyServiceGroupAdapter myServiceAdapter;
	MainTopInfo mainTopInfo;
	MainGiftInfo giftInfo;
	MyService myService;
	MyNews myNews;
	List<MyServiceGroup> services;
	/**
	 * Created on the main thread with its looper, so the flip and the view work it runs stay on
	 * the UI thread.
	 */
	final Handler mHandler = new Handler();
	/**
	 * Set when the swiper is reset and cleared by the draw listener, which then runs setCards
	 * once.
	 */
	boolean cardsPending = false;
	/**
	 * Guards against a second registerReceiver and against unregistering a receiver that was never
	 * registered.
	 */
	private boolean mReceiverRegistered = false;

	// Auto-flips the banners while more than one is shown.
	final Runnable flipRunnable = new Runnable() {
		@Override
		public void run() {
			// Re-posts itself, so flipping continues until removeCallbacks in setBanner or
			// onDestroyView.
			binding.flipperBanner.showNext();
			mHandler.postDelayed(this, FLIP_INTERVAL);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shop events and invitations are asked for from any tab: the receiver lives as long as the fragment, not its view.
		registerReceiver();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Set here and nulled in onDestroyView; async callbacks treat null as "no view".
		binding = FragmentHomeBinding.inflate(inflater, container, false);
		setLayout();
		return binding.getRoot();
	}

	private void setLayout() {
		// NewScrollView reads every header on its first layout pass.
		NewScrollView sv = binding.scrollviewCustom;
		sv.setHeader1_title(binding.conTopTvParent);
		sv.setHeader1_body(binding.conMainHome1);
		sv.setHeader2_title(binding.conTopTvParent2);
		sv.setHeader2_body(binding.conMainHome2);
		sv.setHeader3_title(binding.conTopTvParent3);
		sv.setHeader3_body(binding.conMainHome3);
		sv.setTop_tv(binding.topTextView);
		sv.setFuck_view(binding.fuckView);
		sv.setV_scroll_round_back(binding.vScrollRoundBack);
		sv.setBlank_view(binding.vBlankTop);

		binding.imvMy.getDrawable().setColorFilter(0xff222222, PorterDuff.Mode.SRC_ATOP);
		// The host must be Main_Activity; both this and the drawer list rely on that cast.
		binding.imvMy.setOnClickListener(v -> ((Main_Activity) getActivity()).menuOpen());
		// The settings screen goes over the whole activity, on its back stack, as in the other tabs.
		binding.btnSetting.setOnClickListener(v -> getActivity().getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, new Container_Setting_(), "setting")
				.addToBackStack("setting")
				.commit());

		// The card swiper takes its cards only after its first draw (Card_Swiper_View.setCardInfo).
		final ViewTreeObserver.OnDrawListener cardsDrawListener = () -> {
			// The listener fires on every draw but acts once per pending request because it clears
			// the flag first. It posts setCards so the cards change after the draw pass rather
			// than inside it. The posted task checks binding again in case the view is destroyed
			// before it runs.
			if (cardsPending && binding != null) {
				cardsPending = false;
				binding.cardSwiperView.post(() -> {
					if (binding != null) setCards();
				});
			}
		};
		// The listener is added on attach and removed on detach, so it is tied to the window's
		// current tree observer and not left in it after the view goes.
		binding.cardSwiperView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				v.getViewTreeObserver().addOnDrawListener(cardsDrawListener);
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				v.getViewTreeObserver().removeOnDrawListener(cardsDrawListener);
			}
		});

		binding.flipperBanner.setRadius(10);
		binding.flipperBanner.setMargin(14);
		Paint current = new Paint();
		current.setColor(ContextCompat.getColor(getContext(), R.color.indicator_selected));
		binding.flipperBanner.setPaintCurrent(current);
		Paint normal = new Paint();
		normal.setColor(ContextCompat.getColor(getContext(), R.color.indicator_unselected));
		binding.flipperBanner.setPaintNormal(normal);

		// A notice row opens its link_index page with no value.
		noticeAdapter = new NoticeAdapter(getActivity());
		binding.listviewNotice.setAdapter(noticeAdapter);
		binding.listviewNotice.setOnItemClickListener((parent, view, position, id) -> {
			NoticeItem item = (NoticeItem) noticeAdapter.getItem(position);
			UIUtil.startActivityForWebView(getActivity(), ApiManager.getMoveToURI(getActivity(), item.link_index, null), null);
		});

		// My services and news (init_top_info) open their links; news rows stay hidden until news come.
		myServiceAdapter = new MyServiceGroupAdapter(getContext(), getResources().getDisplayMetrics().widthPixels, 0, MyServiceGroupAdapter.MIN_SPACING);
		// Finds the tapped group by its name in services, which init_top_info fills. With
		// duplicate names the first match wins; with no match nothing opens.
		myServiceAdapter.setListener((sectionName, positionInSection, parentView) -> {
			for (MyServiceGroup group : services) {
				if (group.g_name.equals(sectionName)) {
					openPage("myservice", group.listService.get(positionInSection).contents_link);
					return;
				}
			}
		});
		binding.gridviewMyservice.setAdapter(myServiceAdapter);
		// With null, all five news rows and their new marks are hidden until init_top_info
		// delivers news.
		setNews(null);
		binding.tvSeeNewsAll.setOnClickListener(v -> openPage("news", null));

		// Both refreshers run the same reload. Their spinners stop in init_top_info's onPost and
		// on the card-select broadcast.
		binding.swplHome.setOnRefreshListener(this::refresh);
		binding.swplHome2.setOnRefreshListener(this::refresh);

		// The receiver drops broadcast_card_select_key while there is no view. This catches up
		// when the cards were loaded before this view existed.
		if (Main_Activity.my_card_list != null && Main_Activity.my_card_list.size() > 0) {
			onCardSelect();
		}
		// The drawer's card list and, the first time, the notices with the promotion popups.
		((Main_Activity) getActivity()).listinit();
		init_top_info();
	}

	/**
	 * The card reply comes back through broadcast_card_select_key, so the get_card_infos callback
	 * is empty.
	 */
	private void refresh() {
		Main_Activity main = (Main_Activity) getActivity();
		main.get_card_infos(() -> { });
		main.init_notice(Main_Activity.TYPE_NOTICE_NEWS);
		init_top_info();
	}

	private void onCardSelect() {
		Main_Activity main = (Main_Activity) getActivity();
		// The email is set only when cardAndBanner exists. The banners are rebuilt either way, and
		// an empty or null list hides the flipper.
		if (main.cardAndBanner != null) {
			binding.tvMainUserEmail.setText(main.cardAndBanner.getEmailOrEmpty());
		}
		setBanner(main.banner_list);
		// invalidate() forces a draw so the draw listener can deliver the deferred cards.
		if (binding.cardSwiperView.reset) {
			cardsPending = true;
			binding.cardSwiperView.invalidate();
		} else {
			setCards();
		}
	}

	// The card of UserInfo's c_seq (the drawer's pick) in front, the others after it in their order;
	// the widget shows the front card, as after a swipe.
	private void setCards() {
		// A copy, so rotating never reorders Main_Activity.my_card_list. With [A, B, C, D] and C
		// matching c_seq at i = 2, rotate(-2) gives [C, D, A, B]. With no match or a null c_seq
		// the order stays as given.
		List<Card> cards = new ArrayList<Card>(Main_Activity.my_card_list);
		String cSeq = UserInfo.getCSeq(getContext());
		for (int i = 0; i < cards.size(); i++) {
			if (cards.get(i).c_seq != null && cards.get(i).c_seq.equals(cSeq)) {
				Collections.rotate(cards, -i);
				break;
			}
		}
		binding.cardSwiperView.setCardInfo(cards);
		binding.cardSwiperView.invalidate();
		// Runs after setCardInfo, so the widget gets the card now in front.
		binding.cardSwiperView.saveCardDataForWidget(getContext());
	}

	private void openPage(String index, String value) {
		UIUtil.startActivityForWebView(getActivity(), ApiManager.getMoveToURI(getActivity(), index, value), null);
	}

	// Up to five news rows: title, date, and the new mark on today's news.
	private void setNews(List<News> list) {
		// The four arrays are parallel: index i is the same row in each.
		View[] rows = {binding.conNews1, binding.conNews2, binding.conNews3, binding.conNews4, binding.conNews5};
		TextView[] titles = {binding.tvNews1, binding.tvNews2, binding.tvNews3, binding.tvNews4, binding.tvNews5};
		TextView[] times = {binding.tvCtTime1, binding.tvCtTime2, binding.tvCtTime3, binding.tvCtTime4, binding.tvCtTime5};
		ImageView[] marks = {binding.imvNew1, binding.imvNew2, binding.imvNew3, binding.imvNew4, binding.imvNew5};
		// Formatted in the device's default time zone, with Locale.US for ASCII digits. A news
		// item gets its new mark when create_dt starts with this yyyy-MM-dd string.
		String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
		for (int i = 0; i < rows.length; i++) {
			// Rows beyond the list's size are hidden, and items after the fifth are not shown.
			final News item = list != null && i < list.size() ? list.get(i) : null;
			for (View v : new View[] {rows[i], titles[i], times[i]}) {
				v.setVisibility(item == null ? View.GONE : View.VISIBLE);
			}
			marks[i].setVisibility(item != null && item.create_dt != null && item.create_dt.startsWith(today) ? View.VISIBLE : View.GONE);
			if (item == null) continue;
			titles[i].setText(item.title);
			times[i].setText(item.create_dt);
			rows[i].setOnClickListener(v -> openPage("news", item.url));
		}
	}

	private void setBanner(List<Banner> list) {
		// Pending flips and old banner views are cleared first, so repeated calls neither stack
		// runnables nor duplicate banners.
		mHandler.removeCallbacks(flipRunnable);
		binding.flipperBanner.removeAllViews();
		if (list == null || list.size() == 0) {
			binding.flipperBanner.setVisibility(View.GONE);
			return;
		}
		binding.flipperBanner.setVisibility(View.VISIBLE);
		UniversalImageLoader.getInstance(getContext());
		for (final Banner item : list) {
			AspectRatioImageView banner = new AspectRatioImageView(getContext());
			UniversalImageLoader.displayImage(item.image_url, banner, -1, 0);
			banner.setOnClickListener(v -> {
				String link = ApiManager.getMoveToURI(getContext(), "top_banner", item.link);
				// A target of "_blank", in any case, goes through startActivityForWeb; any other
				// target opens in the app's web view.
				if ("_blank".equalsIgnoreCase(item.target)) {
					UIUtil.startActivityForWeb(getActivity(), link);
				} else {
					UIUtil.startActivityForWebView(getActivity(), link, null);
				}
			});
			binding.flipperBanner.addView(banner);
		}
		// A single banner is never flipped.
		if (list.size() > 1) {
			mHandler.postDelayed(flipRunnable, FLIP_INTERVAL);
		}
	}

	// Notices (new gifts from getMainGiftInfo, friend requests from getMainTopInfo), my services and news.
	private void init_top_info() {
		ATask.executeVoid(new ATask.OnTask() {
			@Override
			public void onPre() {
			}

			@Override
			public void onBG() {
				// The four results are kept in fields and read in onPost; a null result leaves its
				// part empty.
				mainTopInfo = ApiManager.getMainTopInfo(getContext(), "all");
				giftInfo = ApiManager.getMainGiftInfo(getContext());
				myService = ApiManager.getMyService(getContext());
				myNews = ApiManager.getMyNews(getContext());
			}

			@Override
			public void onPost() {
				// Answers that arrive after onDestroyView are dropped.
				if (binding == null) return;
				binding.swplHome.setRefreshing(false);
				binding.swplHome2.setRefreshing(false);
				List<NoticeItem> notices = new ArrayList<NoticeItem>();
				// The gift row is added before the friend row. A count of 0 or a missing answer
				// adds no row.
				if (giftInfo != null && giftInfo.new_count > 0) {
					notices.add(new NoticeItem(NOTICE_TYPE_GIFT, "giftbox", giftInfo.new_count));
				}
				if (mainTopInfo != null && mainTopInfo.requestfriend_cnt > 0) {
					notices.add(new NoticeItem(NOTICE_TYPE_FRIEND, "requestfriend", mainTopInfo.requestfriend_cnt));
				}
				noticeAdapter.setList(notices);
				// services is set before the adapter gets it, so the click lookup searches the
				// list on screen.
				services = myService == null ? null : myService.myServiceList;
				myServiceAdapter.setList(services);
				setNews(myNews == null ? null : myNews.news);
			}
		});
	}

	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Logg.d(TAG + " :: onReceive() action = " + action);
			// Only shop events and invitations (broadcast_show_*) come with no view.
			if (action == null || binding == null && !action.startsWith("broadcast_show_")) return;
			switch (action) {
				case "broadcast_card_select_key":
					binding.swplHome.setRefreshing(false);
					binding.swplHome2.setRefreshing(false);
					onCardSelect();
					break;
				case "broadcast_scroll_off":
					// A finger on the cards: neither the scroll view nor the refreshers take the move.
					binding.cardSwiperView.getParent().requestDisallowInterceptTouchEvent(true);
					binding.swplHome.setEnabled(false);
					binding.swplHome2.setEnabled(false);
					break;
				case "broadcast_scroll_on":
					// A disallow-intercept request lasts only for the current gesture, so this
					// case re-enables just the refreshers.
					binding.swplHome.setEnabled(true);
					binding.swplHome2.setEnabled(true);
					break;
				case "broadcast_notice_news_badge_key":
					Main_Activity main = (Main_Activity) getActivity();
					// The news button is selected only when Main_Activity's notice info reports
					// news_cnt above 0.
					binding.btnNews.setSelected(main.mNoticeInfo != null && main.mNoticeInfo.news_cnt > 0);
					break;
				case "broadcast_show_shopevent_key":
					// Over the whole activity under the tag Main_Activity.onBackPressed pops.
					Fragment_Shop_Event_V3 shopEvent = new Fragment_Shop_Event_V3();
					// An empty Bundle is set as the fragment's arguments.
					shopEvent.setArguments(new Bundle());
					// commitAllowingStateLoss, because the broadcast can arrive after the activity
					// has saved its state.
					getActivity().getSupportFragmentManager().beginTransaction()
							.add(android.R.id.content, shopEvent, "Shop_Event")
							.addToBackStack("Shop_Event")
							.commitAllowingStateLoss();
					break;
				case "broadcast_show_invite_referral_key":
					// Starts ReferralActivity from the host activity.
					startActivity(new Intent(getActivity(), ReferralActivity.class));
					break;
			}
		}
	};

	private void registerReceiver() {
		if (mReceiverRegistered)
			return;
		IntentFilter filter = new IntentFilter();
		filter.addAction("broadcast_card_select_key");
		filter.addAction("broadcast_scroll_off");
		filter.addAction("broadcast_scroll_on");
		filter.addAction("broadcast_notice_news_badge_key");
		filter.addAction("broadcast_show_shopevent_key");
		filter.addAction("broadcast_show_invite_referral_key");
		// Registered on the activity, so it keeps receiving after onDestroyView until onDestroy.
		getActivity().registerReceiver(receiver, filter);
		mReceiverRegistered = true;
	}

	@Override
	public void onDestroyView() {
		// binding is nulled after stopping the flips, so onPost, the posted setCards and the
		// receiver all see there is no view.
		mHandler.removeCallbacks(flipRunnable);
		binding = null;
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		if (mReceiverRegistered) {
			// The registered flag is cleared after unregistering, so the receiver is never
			// unregistered twice.
			getActivity().unregisterReceiver(receiver);
			mReceiverRegistered = false;
		}
		super.onDestroy();
	}
}
