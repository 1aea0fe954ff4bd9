/*
 * Shows a player's score history as a chart and a ranked list, with one tab row picking the
 * statistic (rating, PPD, MPR, count-up) and a second picking recent games or monthly totals. On
 * creation it reads the starting statistic from the intent, wires the views, then starts two
 * background fetches: one fills the four summary numbers and the other loads the history for the
 * chosen statistic. When the history arrives its keys are rewritten once into display dates, and
 * both initChart and initList render from that same cached object. Switching statistic refetches,
 * while switching recent/monthly only re-renders the cached data.
 */
package com.jalrenix.v3.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jalrenix.v3.R;
import com.jalrenix.v3.application.ApplicationController;
import com.jalrenix.v3.home.fragment.adapter.Activity_Home_PlayData_Chart_Adapter;
import com.jalrenix.v3.home.fragment.bean.CardLatest;
import com.jalrenix.v3.home.fragment.bean.MainTopInfo;
import com.jalrenix.v3.home.fragment.bean.PlayData;
import com.jalrenix.v3.util.Logg;
import com.jalrenix.v3.util.net.api.ApiManager;
import com.jalrenix.v3.util.thread.ATask;
import com.jalrenix.v3.util.thread.ATask.OnTaskProgress;
import com.jalrenix.v3.util.ui.DateUtil;
import com.jalrenix.v3.util.ui.UIUtil;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Handles the header buttons itself, while the two tab rows use the separate listener fields
 * below.
 */
public class Activity_Home_PlayData_Chart extends AppCompatActivity implements OnClickListener, AdapterView.OnItemClickListener {
	static final String TAG = "Activity_Home_PlayData_Chart";

	static final String GA_TAG_PAGE = "Chart";

	private static final String TYPE_ALL = "all";
	private static final String TYPE_PROMOTION = "promotion";
	
	/**
	 * These values are indexes into type, game_type, txts_first_tab and txts_first_tab_mark, and
	 * setLayout also assigns them as view ids, so they must stay 0 to 3 in this order.
	 */
	public static int TAB_RATING = 0;
	public static int TAB_PPD = 1;
	public static int TAB_MPR = 2;
	public static int TAB_COUNTUP = 3;
	
	/**
	 * initList stores one of these in PlayData.mark to flag the best and worst row of the shown
	 * range.
	 */
	public static int MARK_NONE = 0;
	public static int MARK_TOP = 1;
	public static int MARK_LOW = -1;

	/**
	 * Indexes into data_type and txts_second_tab; initChart and initList switch on the literals 0
	 * and 1, so these must keep those values.
	 */
	private static int TAB_RECENT = 0;
	private static int TAB_MONTH = 1;

	/**
	 * Slot counts the chart strings are padded to, so a short history still fills a full axis.
	 */
	private static int MAX_LATEST_DATA = 10;
	private static int MAX_MONTHLY_DATA = 12;

	// 버튼
	ImageView btn_left;
	TextView btn_right;
	TextView btn_recent;
	TextView btn_month;

	// 텍스트
	TextView txt_title;
	TextView txt_rating;
	TextView txt_game_ppd;
	TextView txt_cricket_mpr;
	TextView txt_countup_ave;

	TextView txt_game_type;
	TextView txt_data_type;
	
	TextView txt_no_data;
	TextView txt_no_list;

	// 레이아웃
	RelativeLayout layout_title;
	RelativeLayout layout_chart;
	LinearLayout layout_rating;
	LinearLayout layout_game_ppd;
	LinearLayout layout_cricket_mpr;
	LinearLayout layout_countup_ave;

	// 리스트
	ListView list_playdata;
	
	// 탭 전환 효과
	TextView view_rating_mark;
	TextView view_game_ppd_mark;
	TextView view_cricket_mpr_mark;
	TextView view_countup_ave_mark;
	View view_rating_underline;
	View view_game_ppd_underline;
	View view_cricket_mpr_underline;
	View view_countup_ave_underline;
	/**
	 * Indexed by first-tab value and built in setLayout, so setData and the tab handlers must run
	 * after it.
	 */
	View[] txts_first_tab;
	TextView[] txts_first_tab_mark;
	TextView[] txts_second_tab;
	
	// 차트 WebView
	WebView webview_chart;
	
	// 현재 선택된 탭
	int currFirstTab = TAB_RATING;
	int currSecondTab = TAB_RECENT;
	
	// 게임/데이타 유형
	String[] game_type;
	String[] data_type;

	// 어댑터 관련
	List<PlayData> list = new ArrayList<>();
	Activity_Home_PlayData_Chart_Adapter adapter;
	
	/**
	 * Statistic names sent to the API by first-tab index; the same name goes into the screen
	 * report and into the chart template.
	 */
	String[] type = { "rating", "ppd", "mpr", "countup" };
	
	MainTopInfo mainTopInfo;
	/**
	 * Written by the background fetch and then rewritten in place by the key converters;
	 * changeSecondTab redraws from it without a new request, and it is null when the last fetch
	 * failed.
	 */
	CardLatest cardLatest;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_playdata_chart);
		// getExtras must come first because setLayout labels the current tab, and setLayout must
		// precede setData because it builds the arrays setData indexes.
		getExtras();
		setLayout();
		setData();
	}
	
	private void setData() {
		txts_first_tab[currFirstTab].setVisibility(View.VISIBLE);
		txts_first_tab_mark[currFirstTab].setVisibility(View.VISIBLE);
		
		txts_second_tab[currSecondTab].setSelected(true);
		txt_game_type.setText(game_type[currFirstTab]);
		txt_data_type.setText(data_type[currSecondTab] + getString(R.string.home_chart_data_type_end));
		
		// Runs as its own task, separate from the chart fetch below, so the summary and chart can
		// arrive in either order.
		init_main_top_info("all");

		init_chart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void setLayout() {
		// layout 세팅
		layout_title = (RelativeLayout) findViewById(R.id.layout_title);

		btn_left = (ImageView) findViewById(R.id.btn_left);
		btn_left.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.top_back_icon));
		btn_left.setOnClickListener(this);
		
		btn_right = (TextView) findViewById(R.id.btn_right);
		btn_right.setText(R.string.home_chart_btn_left);
		btn_right.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.top_total_score_icon), null, null, null);
		btn_right.setOnClickListener(this);

		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setText(R.string.home_chart_title);
		
		txt_rating = (TextView) findViewById(R.id.txt_rating);
		txt_game_ppd = (TextView) findViewById(R.id.txt_game_ppd);
		txt_cricket_mpr = (TextView) findViewById(R.id.txt_cricket_mpr);
		txt_countup_ave = (TextView) findViewById(R.id.txt_countup_ave);
		
		layout_rating = (LinearLayout) findViewById(R.id.layout_rating);
		layout_game_ppd = (LinearLayout) findViewById(R.id.layout_game_ppd);
		layout_cricket_mpr = (LinearLayout) findViewById(R.id.layout_cricket_mpr);
		layout_countup_ave = (LinearLayout) findViewById(R.id.layout_countup_ave);
		
		layout_rating.setOnClickListener(mOnClickFirstTab);
		layout_game_ppd.setOnClickListener(mOnClickFirstTab);
		layout_cricket_mpr.setOnClickListener(mOnClickFirstTab);
		layout_countup_ave.setOnClickListener(mOnClickFirstTab);
		
		// Overwriting the ids lets mOnClickFirstTab read the tab index straight from getId; after
		// this these layouts can no longer be found by their R.id values.
		layout_rating.setId(TAB_RATING);
		layout_game_ppd.setId(TAB_PPD);
		layout_cricket_mpr.setId(TAB_MPR);
		layout_countup_ave.setId(TAB_COUNTUP);
		
		view_rating_underline = findViewById(R.id.view_rating_underline);
		view_game_ppd_underline = findViewById(R.id.view_game_ppd_underline);
		view_cricket_mpr_underline = findViewById(R.id.view_cricket_mpr_underline);
		view_countup_ave_underline = findViewById(R.id.view_countup_ave_underline);

		view_rating_mark = (TextView) findViewById(R.id.view_rating_mark);
		view_game_ppd_mark = (TextView) findViewById(R.id.view_game_ppd_mark);
		view_cricket_mpr_mark = (TextView) findViewById(R.id.view_cricket_mpr_mark);
		view_countup_ave_mark = (TextView) findViewById(R.id.view_countup_ave_mark);

		btn_recent = (TextView) findViewById(R.id.btn_recent);
		btn_month = (TextView) findViewById(R.id.btn_month);

        btn_recent.setOnClickListener(mOnClickSecondTab);
		btn_month.setOnClickListener(mOnClickSecondTab);

		// Same trick for the second row: ids 0 and 1 become the recent/monthly index.
		btn_recent.setId(TAB_RECENT);
		btn_month.setId(TAB_MONTH);
		
		txts_first_tab = new View[] { view_rating_underline, view_game_ppd_underline, view_cricket_mpr_underline, view_countup_ave_underline };
		txts_first_tab_mark = new TextView[] { view_rating_mark, view_game_ppd_mark, view_cricket_mpr_mark, view_countup_ave_mark };
		txts_second_tab = new TextView[] { btn_recent, btn_month };
		
		game_type = new String[] { getString(R.string.home_playdata_rating_title), 
								   getString(R.string.home_playdata_01game_title),
								   getString(R.string.home_playdata_cricket_title),
								   getString(R.string.home_playdata_countup_title) };
		
		data_type = new String[] { getString(R.string.home_chart_btn_recent), getString(R.string.home_chart_btn_month) };
		
		txt_game_type = (TextView) findViewById(R.id.txt_game_type);
		txt_data_type = (TextView) findViewById(R.id.txt_data_type);
		
		txt_game_type.setText(game_type[currFirstTab]);
		txt_data_type.setText(data_type[currSecondTab]  + getString(R.string.home_chart_data_type_end));
		        
		layout_chart = (RelativeLayout) findViewById(R.id.layout_chart) ;

		webview_chart = (WebView) findViewById(R.id.webview_chart);
		WebSettings settings = webview_chart.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(false);
		
		// List 어댑터 세팅
		list_playdata = (ListView) findViewById(R.id.list_playdata);
		adapter = new Activity_Home_PlayData_Chart_Adapter(this);
		list_playdata.setAdapter(adapter);
		
		txt_no_data = (TextView) findViewById(R.id.txt_no_data);
		txt_no_list = (TextView) findViewById(R.id.txt_no_list);
	}

	OnClickListener mOnClickFirstTab = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Tapping the tab already shown does nothing, so no refetch happens.
			if( v.getId() != currFirstTab ) {
				changeFirstTab(v.getId());
			}
		}
	};

    OnClickListener mOnClickSecondTab = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if( v.getId() != currSecondTab ) {
				changeSecondTab(v.getId());
			}
		}
	};
	
	/**
	 * The parameter shadows the field: an id outside 0 to 3 matches no case and leaves the field
	 * unchanged, so the refetch below is skipped.
	 */
	private void changeFirstTab(int currFirstTab) {
		int prevTab = this.currFirstTab;
		switch(currFirstTab) {
		
		case 0: 
			this.currFirstTab = TAB_RATING;
			break;
		case 1: 
			this.currFirstTab = TAB_PPD;
			break;
		case 2: 
			this.currFirstTab = TAB_MPR;
			break;
		case 3:
            this.currFirstTab = TAB_COUNTUP;
			break;
		}
		
		txts_first_tab[prevTab].setVisibility(View.INVISIBLE);
		txts_first_tab[this.currFirstTab].setVisibility(View.VISIBLE);
		
		txts_first_tab_mark[prevTab].setVisibility(View.INVISIBLE);
		txts_first_tab_mark[this.currFirstTab].setVisibility(View.VISIBLE);

		txt_game_type.setText(game_type[this.currFirstTab]);
		txt_data_type.setText(data_type[currSecondTab] + getString(R.string.home_chart_data_type_end));
		
		// Only a real change of statistic triggers a new request, since the history differs per
		// statistic.
		if( prevTab != this.currFirstTab ) {
			init_chart();
		}
	}

	/**
	 * Both recent and monthly series come in one fetch, so this only redraws and never calls the
	 * API.
	 */
	private void changeSecondTab(int currSecondTab) {
		int prevTab = this.currSecondTab;
		switch(currSecondTab) {
			case 0:
				this.currSecondTab = TAB_RECENT;
				break;
			case 1:
				this.currSecondTab = TAB_MONTH;
				break;
		}

		txts_second_tab[prevTab].setSelected(false);
		txts_second_tab[this.currSecondTab].setSelected(true);

		txt_game_type.setText(game_type[currFirstTab]);
		txt_data_type.setText(data_type[this.currSecondTab] + getString(R.string.home_chart_data_type_end));

		// With no cached data (fetch pending or failed) the labels update but the chart and list
		// keep their old content.
		if( prevTab != this.currSecondTab && cardLatest != null ) {
			initChart();
			initList();
		}
	}

	/**
	 * Reads a bundled asset as UTF-8 text, taking the asset-URL form and returning null if it
	 * cannot be opened or read.
	 */
	private String getHTMLDataBuffer(String url) {
		String str = null;
		try {
			// AssetManager.open wants a path relative to the assets folder, so the URL prefix is
			// removed.
			String main = url.replace("file:///android_asset/", "");
			try (InputStream fis = getResources().getAssets().open(main);
				 Reader reader = new BufferedReader(new InputStreamReader(fis, StandardCharsets.UTF_8))) {
			
			char[] rawBuffer = new char[1024];
			StringBuilder buffer = new StringBuilder();
			for (; ; ) {
				// A read of 0 characters just loops again; only -1 (end of stream) ends the loop.
				int ll = reader.read(rawBuffer, 0, rawBuffer.length);
				if (ll > 0)
					buffer.append(rawBuffer, 0, ll);
				if (ll < 0)
					break;
			}
			str = buffer.toString();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A null result makes initChart hide the chart area instead of loading a page.
		return str;
	}

	/**
	 * Fills the four summary figures; if the request returns null the texts keep their previous
	 * values.
	 */
	private void init_main_top_info(final String type) {
		ATask.executeVoidProgress(this, getString(R.string.progress_loading), false, new OnTaskProgress() {
			@Override
			public void onBG() {
				mainTopInfo = ApiManager.getMainTopInfo(Activity_Home_PlayData_Chart.this, type);	
			}

			@Override
			public void onPost() {
				if (mainTopInfo != null) {
					txt_rating.setText(UIUtil.getScoreFomat(mainTopInfo.rating));
					txt_game_ppd.setText(UIUtil.getScoreFomat(mainTopInfo.ppd));
					txt_cricket_mpr.setText(UIUtil.getScoreFomat(mainTopInfo.mpr));
					// Count-up average is shown as its raw value, while the other three go through
					// the score formatter.
					txt_countup_ave.setText(mainTopInfo.countup_avg + "");
				}
			}

			@Override
			public void onCancel() {
			}

			@Override
			public void onPre() {
			}
		});
	}

	/**
	 * Fetches the history for the statistic selected when the task runs and reports the screen
	 * view under "Chart_" plus that statistic name.
	 */
	private void init_chart()
	{
		ATask.executeVoidProgress(this, getString(R.string.progress_loading), false, new OnTaskProgress() {
			@Override
			public void onBG() {
				cardLatest =  ApiManager.getCardLatest(Activity_Home_PlayData_Chart.this, type[currFirstTab]);
				ApplicationController app = (ApplicationController) getApplicationContext();
				app.reportFAScreen("Chart_" + type[currFirstTab], Activity_Home_PlayData_Chart.this, TAG);
			}
			
			@Override
			public void onPost() {
				Logg.d("Activity_Home_PlayData_Chart :: onPost()");
				if (cardLatest != null) {
					// Converting before rendering is required: convertMonthlyKey expects the
					// quoted yyyy/MM form, and these conversions run once per fetch, so the tab
					// switch that re-renders must not repeat them.
					convert_latestKey_toDateFormat();
					convert_monthlyKey_toDateFormat();
					
					initChart();
					initList();
				}
				else {
					Logg.d("Activity_Home_PlayData_Chart :: cardLatest = null");
				}
			}
			
			@Override
			public void onCancel() {}

			@Override
			public void onPre() {}
		});
	}

	/**
	 * Turns "yyyyMMdd HH:mm:ss" keys into quoted "yyyy/MM/dd HH:mm" entries, then left-pads with
	 * empty slots; with 3 keys the result is seven commas followed by the three quoted dates,
	 * giving 10 slots.
	 */
	private void convert_latestKey_toDateFormat()
	{
		String keys = cardLatest.latest10Data.latest10DataKey;
		StringTokenizer tokens = new StringTokenizer(keys, ",");

		String key = "";
		
		int count = 0;

		for ( ;tokens.hasMoreTokens() ;count = count + 1)
		{
			key += "'";
			key += DateUtil.convertDateFormat("yyyyMMdd HH:mm:ss","yyyy/MM/dd HH:mm", (String) tokens.nextElement());
			key += "'";

			if (tokens.hasMoreTokens())
				key += ",";
		}

		// No padding is added when there are 10 or more keys, because the loop bound is then zero
		// or negative.
		for (int i = 0; i < 10 - count; i++)
		{
			key = "," + key;
		}
		
		cardLatest.latest10Data.latest10DataKey = key;
	}

	/**
	 * Rewrites each monthly key into a quoted year/month entry without padding; convertKey pads it
	 * later.
	 */
	private void convert_monthlyKey_toDateFormat() {
		String keys = cardLatest.monthlyData.monthlyKey;
		StringTokenizer tokens = new StringTokenizer(keys, ",");

		String key = "";

		while(tokens.hasMoreTokens()) {
			String xIndex = (String) tokens.nextElement();
			key += "'";
			// Each token needs at least six characters, the first four being the year and the next
			// two the month, or substring throws.
			key += xIndex.substring(0, 4);
			key += "/";
			key += xIndex.substring(4, 6);
			key += "'";

			if (tokens.hasMoreTokens())
				key += ",";
		}
		
		cardLatest.monthlyData.monthlyKey = key;
	}

	/**
	 * Rejoins the tokens, dropping empty ones from earlier padding, then left-pads to max_length
	 * slots; 3 keys with max 10 get seven commas, giving 10 slots.
	 */
	private String convertKey(String keys, int max_length) {
		StringTokenizer tokens = new StringTokenizer(keys, ",");
		
		String key = "";

		int count = 0;

		while(tokens.hasMoreTokens()) {
			key += (String) tokens.nextElement();
			if (tokens.hasMoreTokens())
				key += ",";
			count++;
		}

		for (int i = 0; i < max_length-count; i++) {
			// With no keys this guard stops at max_length - 1 commas, which already make
			// max_length empty slots; with any keys it never applies.
			if (i < max_length-1) {
				key = "," + key;
			}
		}
		return key;
	}


	/**
	 * Produces the quoted, score-formatted label list for the chart, padded on the left with
	 * quoted empty labels.
	 */
	private String convertKeyString(String keys, int max_length)
	{
		StringTokenizer tokens = new StringTokenizer(keys,",");

		String key = "";

		int count = 0;

		while(tokens.hasMoreTokens())
		{
			key += "'";
			// A token that is not a number throws NumberFormatException here, which initChart's
			// catch absorbs.
			key += UIUtil.getScoreFomat(Double.valueOf((String) tokens.nextElement()));
			key += "'";

			if (tokens.hasMoreTokens())
				key += ",";
			count++;
		}

		for (int i = 0; i < max_length - count; i++)
		{
			// Padding entries are quoted empty strings so every slot stays a quoted label; with no
			// values the loop stops one short.
			if (i < max_length - 1)
				key = "''," + key;
		}

		return key;
	}

	/**
	 * Takes characters 6 and 7 of each converted key, which in the form 'yyyy/MM' are the two
	 * month digits, giving a month-number label per slot.
	 */
	private String convertMonthlyKey(String keys, int max_length)
	{
		StringTokenizer tokens = new StringTokenizer(keys,",");

		String key = "";

		int count = 0;

		while(tokens.hasMoreTokens())
		{
			key += ((String) tokens.nextElement()).substring(6,8);

			if (tokens.hasMoreTokens())
				key += ",";
			count++;
		}

		for (int i = 0; i < max_length - count; i++)
		{
			if (i < max_length-1)
			{
				key = "," + key;
			}
		}
		return key;
	}

	/**
	 * Missing slots become leading nulls. For example, 3 values with max 10 get seven "null,"
	 * prefixes. The last-iteration check is only reached when there were no values, and it removes
	 * the trailing comma.
	 */
	private String convertValue(String values, int max_length) {
		StringTokenizer tokens = new StringTokenizer(values,",");

		String value = "";
		int count = 0;
		while(tokens.hasMoreTokens()) {
			// Values are inserted unquoted, unlike convertKeyString, and padding uses the word
			// null for missing points.
			value += (String) tokens.nextElement();
			if (tokens.hasMoreTokens()) {
				value += ",";
			}
			count++;
		}

		for (int i = 0; i < max_length - count; i++) {
			value = "null," + value;
			if (i == max_length - 1)
				value = value.substring(0, value.length() - 1);
		}
		return value;
	}

	/**
	 * Fills the five %s slots of the gamedata.html asset in order: axis keys, formatted labels,
	 * tick labels, statistic name, raw values.
	 */
	private void initChart()
	{
		try {
			Logg.d("Activity_Home_PlayData_Chart :: initChart()");
			String url = "file:///android_asset/gamedata.html";
			String str = getHTMLDataBuffer(url);
			
			if (str != null && str.length() > 0) {
				layout_chart.setVisibility(View.VISIBLE);
				// case 0 : recent data
				// case 1 : monthly data
				switch(currSecondTab) {
					// Recent view: the tick labels are fixed counts from 10 down to 2 plus a
					// localized label for the latest game, matching MAX_LATEST_DATA.
					case 0:
						// replaceFirst treats its replacement as a regex replacement string, so a
						// dollar sign or backslash in inserted text would be read as a group
						// reference or escape.
						str = str.replaceFirst("%s", convertKey(cardLatest.latest10Data.latest10DataKey, MAX_LATEST_DATA));
						str = str.replaceFirst("%s", convertKeyString(cardLatest.latest10Data.latest10DataVal, MAX_LATEST_DATA));
						str = str.replaceFirst("%s", "'10', '9', '8', '7', '6', '5', '4', '3', '2', '" + getString(R.string.home_chart_latest) + "'");
						str = str.replaceFirst("%s", type[currFirstTab]);
						str = str.replaceFirst("%s", convertValue(cardLatest.latest10Data.latest10DataVal, MAX_LATEST_DATA));
						break;

					// Monthly view uses the month-number strings as ticks instead of fixed counts.
					case 1:
						str = str.replaceFirst("%s", convertKey(cardLatest.monthlyData.monthlyKey, MAX_MONTHLY_DATA));
						str = str.replaceFirst("%s", convertKeyString(cardLatest.monthlyData.monthlyVal, MAX_MONTHLY_DATA));
						str = str.replaceFirst("%s", convertMonthlyKey(cardLatest.monthlyData.monthlyKey, MAX_MONTHLY_DATA));
						str = str.replaceFirst("%s", type[currFirstTab]);
						str = str.replaceFirst("%s", convertValue(cardLatest.monthlyData.monthlyVal, MAX_MONTHLY_DATA));
						break;
				}
				
				// The assets base URL lets relative references inside the generated page resolve
				// against the bundled assets.
				webview_chart.loadDataWithBaseURL("file:///android_asset/", str, "text/html", "UTF-8", null);		
				System.out.println("sㅆㅆㅆㅆㅆㅅ = " + str);
			}
			else {
				// No template text means no chart; the list is still built by the caller.
				layout_chart.setVisibility(View.GONE);
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
	
	/**
	 * Rebuilds the table rows from the converted keys and values, flagging highest and lowest and
	 * numbering rows so the last key is number 1.
	 */
	private void initList() {
		Logg.d("Activity_Home_PlayData_Chart :: initList()");
		
		int highest_pos = 0;
		int lowest_pos = -1;
		
		if( list != null ) {
			list.clear();
		}
		String[] keys = null, values = null;

		switch(currSecondTab) {
		case 0:
			// Count-up values are kept as received while the other statistics are run through the
			// score formatter.
			if( currFirstTab == TAB_COUNTUP ) {
				// Quotes added by the key converters are stripped here; leading padding commas
				// become empty elements, which the loop below skips.
				keys = cardLatest.latest10Data.latest10DataKey.replaceAll("'", "").split(",");
				values = cardLatest.latest10Data.latest10DataVal.split(",");
			} else {
				keys = cardLatest.latest10Data.latest10DataKey.replaceAll("'", "").split(",");
				values = UIUtil.getScoreFomatArray(cardLatest.latest10Data.latest10DataVal.split(","));
			}
			break;
		case 1:
			//Monthly
			if( currFirstTab == TAB_COUNTUP ) {
				keys = cardLatest.monthlyData.monthlyKey.replaceAll("'", "").split(",");
				values = cardLatest.monthlyData.monthlyVal.split(",");
			} else {
				keys = cardLatest.monthlyData.monthlyKey.replaceAll("'", "").split(",");
				values = UIUtil.getScoreFomatArray(cardLatest.monthlyData.monthlyVal.split(","));
			}
			break;
		}

		// An empty key string splits into a single empty element, which the last-key check
		// rejects, so no history shows the empty message.
		if (keys.length > 0 && values.length > 0 && !"".equals(keys[keys.length - 1])) {
			highest_pos = getHighestPosition(values);
			lowest_pos = getLowestPosition(values, highest_pos);
			
			// values[idx] is read at the same index as keys, so the two splits must line up. With
			// 10 keys of which 7 are padding, indexes 7, 8 and 9 get numbers 3, 2 and 1.
			for (int i = keys.length; i > 0; i--) {
				int idx = keys.length - i;
				if( !"".equals(keys[idx])) {
					PlayData data = new PlayData();
					data.no = Integer.toString(i);
					data.date = keys[idx]; 
					data.score = values[idx];
					if( idx == highest_pos ) {
						data.mark = MARK_TOP;
					} else if( idx == lowest_pos ) {
						data.mark = MARK_LOW;
					} else {
						data.mark = MARK_NONE;
					}
					list.add(data);
				}
			}
			
			// Reversing puts the last key, numbered 1, at the top of the list.
			Collections.reverse(list);
			txt_no_data.setVisibility(View.GONE);
			adapter.setList(list);
			
		} else {
			// Recent uses a fixed message; monthly builds its message from the current period
			// label.
			if( currSecondTab == TAB_RECENT ) {
				txt_no_list.setText(getString(R.string.home_chart_no_data_msg));
				txt_no_data.setText(getString(R.string.home_chart_no_data_msg));
				txt_no_data.setVisibility(View.VISIBLE);
			} else {
				txt_no_list.setText(data_type[currSecondTab] + getString(R.string.home_chart_data_type_end) + getString(R.string.home_chart_no_data_end));
				txt_no_data.setText(data_type[currSecondTab] + getString(R.string.home_chart_data_type_end) + getString(R.string.home_chart_no_data_end));
				txt_no_data.setVisibility(View.VISIBLE);
			}
			// The ListView shows txt_no_list whenever the adapter has no rows.
			list_playdata.setEmptyView(txt_no_list);
		}
	}
	
	/**
	 * Back closes the screen; the right header button opens the score page in a web view.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;

        case R.id.btn_right:
            UIUtil.startActivityForWebView(this, ApiManager.getMoveToURI(this, "score", null) , null);
			break;
		}
	}

	/**
	 * Finds the index of the largest non-empty value; with >= a tie goes to the later index, so
	 * ["1.5","","2.0","2.0"] gives 3.
	 */
	private int getHighestPosition(String[] values) {
		int scoreLen = values.length;
		int highPosition = 0;
		
		double highestRating = 0, tempRating;
		for(int i = 0; i < scoreLen; i++) {
			if( values[i].length() == 0 ) {
				// 값 없음
			} else {
				// Non-empty entries must parse as numbers, including the formatter's output.
				tempRating = Double.parseDouble(values[i]);
				if (tempRating >= highestRating) {
					highestRating = tempRating;
					highPosition = i;
				}
			}
		}
		// If every value is empty, zero or negative, no row is marked top.
		return highestRating <= 0 ? -1 : highPosition;
	}
	
	/**
	 * Finds the smallest value other than the top row, starting from the top value; ties go to the
	 * later index, so ["3","1","1","5"] with top 3 gives 2.
	 */
	private int getLowestPosition(String[] values, int highestPosition) {
		int scoreLen = values.length;
		int lowPosition = -1;
		
		if( highestPosition == -1 ) {
			return -1;
		}

		double lowestRating = Double.parseDouble(values[highestPosition]), tempRating;
		if( currSecondTab  == TAB_RECENT ) {
			//Recent
			for(int i = 0; i < scoreLen; i++) {
				if( values[i].length() == 0 ) {
					// 값 없음
				} else {
					tempRating = Double.parseDouble(values[i]);
					if( tempRating <= lowestRating ) {
						if( i != highestPosition ) {
							lowestRating = tempRating;
							lowPosition = i;	
						}
					}
				}
			}
			// If nothing was lower than the top value, all values are equal and no row is marked
			// low.
			if( lowestRating == Double.parseDouble(values[highestPosition]) ) {
				lowPosition = -1;
			}
		} else {
			//Monthly
			for(int i = 0; i < scoreLen; i++) {
				if( values[i].length() == 0 ) {
					// 값 없음
				} else {
					tempRating = Double.parseDouble(values[i]);
					if( tempRating <= lowestRating ) {
						// Monthly zeros are skipped so months without play are never marked as the
						// lowest.
						if( tempRating == 0 ) {
							continue;
						}
						if( i != highestPosition ) {
							lowestRating = tempRating;
							lowPosition = i;	
						}
					}
				}
			}
			// A lowest that stayed at or below zero, or equals the top, means no valid low row.
			if( lowestRating > 0 ) {
				if( lowestRating == Double.parseDouble(values[highestPosition]) ) {
					lowPosition = -1;
				}
			} else {
				lowPosition = -1;
			}
		}
		return lowPosition;
	}
	
	/**
	 * Requires the launching intent to carry extras; a missing TYPE reads as 0, the rating tab,
	 * and any other value must be 0 to 3 to be a valid index.
	 */
	private void getExtras() {
		currFirstTab = getIntent().getExtras().getInt("TYPE");
	}
}
