/*
 * Stores machine entries in one SQLite table, where each row has a code, a numeric option value,
 * display texts, icon URLs, a selected flag of 1 or 0 and a pin icon size. addMachineList fills an
 * empty table, while updateMachineList replaces every row but carries over each code's earlier
 * selected flag, and updateSelected sets the flag for one code. The read methods rebuild
 * MachineItem objects or join the option values of rows into a comma-separated filter string. The
 * query and update methods close the database they open before returning, and a version change
 * drops the table with all its rows.
 */
package com.jalrenix.v3.util.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalrenix.v3.util.Logg;
import com.jalrenix.v3.util.Setting;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {

	/**
	 * Created on the first getInstance call and reused after that; constructing DBHelper directly
	 * gives a separate helper.
	 */
	static DBHelper instance;
	
	private Context mContext;
	
	static final String TAG = DBHelper.class.getSimpleName();

	private static final String DB_NAME = "phoenixdart_global.db";
	/**
	 * Raising this makes onUpgrade run, which discards all stored rows and selections.
	 */
	private static final int DB_VERSION = 2;
	/**
	 * Same shape that getMachineFilter returns: option values joined by commas in ascending order.
	 */
	public static final String DEFAULT_MACHINE_FILTER = "1,4,8,64,1024";
	/**
	 * Returned by getMachineFilter when no row is selected, instead of null.
	 */
	public static final String EMPTY_MACHINE_FILTER = "";
	private static final String TABLE_NAME = "machinelist";
	private static final String KEY_ID = "_id";
	private static final String KEY_CODE = "code";
	private static final String KEY_OPTION_VALUE = "option_value";
	private static final String KEY_DISPLAY_NAME = "display_name";
	private static final String KEY_DISPLAY_DESC = "display_desc";
	private static final String KEY_ICON = "icon";
	private static final String KEY_PIN_ICON = "pin_icon";
	private static final String KEY_SELECTED = "selected";
	private static final String KEY_PIN_ICON_WIDTH = "pin_icon_width";
	private static final String KEY_PIN_ICON_HEIGHT = "pin_icon_height";
	private static final int COLUMN_MAX_SIZE = 20;
	private static final String SELECT_QUERY = "SELECT * FROM " + TABLE_NAME;
	/**
	 * getMachineList and getMachineFilter read columns by index, so this order matters: 0 _id, 1
	 * code, 2 option_value, 7 selected, 8 and 9 pin icon width and height. A row inserted without
	 * selected gets 1.
	 */
	private static final String CREAT_TABLE_MACHINE_LIST = "CREATE TABLE " + TABLE_NAME
															+ "("
															+ KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
															+ KEY_CODE + " TEXT," 
															+ KEY_OPTION_VALUE + " INTEGER,"
															+ KEY_DISPLAY_NAME + " TEXT,"
															+ KEY_DISPLAY_DESC + " TEXT,"
															+ KEY_ICON + " TEXT,"
															+ KEY_PIN_ICON + " TEXT,"
															+ KEY_SELECTED + " INTEGER DEFAULT 1,"
															+ KEY_PIN_ICON_WIDTH + " INTEGER,"
															+ KEY_PIN_ICON_HEIGHT + " INTEGER"
															+ ");";

	public DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		Logg.t(TAG + " :: DBHelper() ::");

		mContext = context;
	}

	/**
	 * The context is used only on the first call; later calls reuse the same helper and hand back
	 * its writable database without closing it.
	 */
	public static SQLiteDatabase getInstance(Context context){
		if (instance == null)
    		instance = new DBHelper(context);

    	return instance.getWritableDatabase();
    }
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// An SQLiteException is logged and not rethrown.
		try {
			db.execSQL(CREAT_TABLE_MACHINE_LIST);
		} catch(SQLiteException se) {
			Logg.t(se.getMessage());
		} 
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table, whatever the old and new numbers are, and then
		// recreates it empty.
		try {
			db.execSQL("drop table if exists " + TABLE_NAME);
		} catch(SQLiteException se) {
			Logg.t(se.getMessage());
		}
		
		onCreate(db);
	}	
	
	// adding Data
	public boolean addMachineList(Context context, List<MachineItem> machineData) {
		Logg.t(TAG + " :: addMachineList() :: ");
		
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery(SELECT_QUERY, null);

		for (int i=0; i<machineData.size(); i++) {
			Logg.t(TAG + " :: addMachineList() :: display_name = " + machineData.get(i).display_name);
			
			int optionValue = machineData.get(i).option_value;
			
			ContentValues values = new ContentValues();
			values.put(KEY_CODE, machineData.get(i).code);
			values.put(KEY_OPTION_VALUE, machineData.get(i).option_value);
			values.put(KEY_DISPLAY_NAME, machineData.get(i).display_name);
			values.put(KEY_DISPLAY_DESC, machineData.get(i).display_desc);
			values.put(KEY_ICON, machineData.get(i).icon);
			values.put(KEY_PIN_ICON, machineData.get(i).pin_icon);
			
			switch(optionValue) {
			case 1:
				values.put("selected", Setting.getBoolean(context, "shop_vsphoenix", true)? 1: 0);
				break;
			case 4:
				values.put("selected", Setting.getBoolean(context, "shop_league", true)? 1: 0);
				break;
			case 8:
				values.put("selected", Setting.getBoolean(context, "shop_vsphoenixs",  true)? 1: 0);
				break;
			case 64:
				values.put("selected", Setting.getBoolean(context, "shop_vsphoenixs4", true)? 1: 0);
				break;
			}
			
			
			// getPinIconSize must return a map here; a missing width or height key stores null.
			values.put(KEY_PIN_ICON_WIDTH, machineData.get(i).getPinIconSize().get("width"));
			values.put(KEY_PIN_ICON_HEIGHT, machineData.get(i).getPinIconSize().get("height"));
			db.insert(TABLE_NAME, null, values);
		}

		cursor.close();
		db.close();
		Logg.t(TAG + " :: addMachineList() :: ADD ALL SUCCESS");
		return true;
	}

	// update data
	public boolean updateMachineList(List<MachineItem> machineData) {	// 추가된 것을 선택된 것으로 바꿈 
		Logg.t(TAG + " :: updateMachineList() :: START");
		
		// 기존 선택값 반영 
		for (int i=0; i<machineData.size(); i++) {
			machineData.get(i).selected = getSelected(machineData.get(i).code);	// 기존에 DB에 저장되어 있던 1or0
		}
		
		SQLiteDatabase db = this.getWritableDatabase();
		
		db.delete(TABLE_NAME, null, null);
		
		for (int i=0; i<machineData.size(); i++) {
			ContentValues values = new ContentValues();
			values.put(KEY_CODE, machineData.get(i).code);
			values.put(KEY_OPTION_VALUE, machineData.get(i).option_value);
			values.put(KEY_DISPLAY_NAME, machineData.get(i).display_name);
			values.put(KEY_DISPLAY_DESC, machineData.get(i).display_desc);
			values.put(KEY_ICON, machineData.get(i).icon);
			values.put(KEY_PIN_ICON, machineData.get(i).pin_icon);
			values.put(KEY_SELECTED, machineData.get(i).selected);	// 선택된 것으로 저장함 
			values.put(KEY_PIN_ICON_WIDTH, machineData.get(i).getPinIconSize().get("width"));
			values.put(KEY_PIN_ICON_HEIGHT, machineData.get(i).getPinIconSize().get("height"));
			db.insert(TABLE_NAME, null, values);
		}
		db.close();
		Logg.t(TAG + " :: updateMachineList() :: UPDATE SUCCESS");
		return true;
	}
	
	/**
	 * Returns 1 when no row has the code; if several rows match, the first one the query yields
	 * wins.
	 */
	private int getSelected(String code) {
		Logg.t(TAG + " :: getSelected() :: code = " + code);
		
		int selected = 1;
		SQLiteDatabase db = this.getReadableDatabase(); 
		
		Cursor cursor = db.query(TABLE_NAME, new String[]{ 
				KEY_ID,
				KEY_SELECTED}, 
				KEY_CODE + "=?",
				new String[] {String.valueOf(code)}, null, null, null, null);

		if (cursor != null && cursor.getCount() >0 && cursor.moveToFirst()) {
			Logg.t(TAG + " :: getSelected() :: cursor count = " + cursor.getCount());
			selected = cursor.getInt(cursor.getColumnIndex(KEY_SELECTED));
			Logg.t(TAG + " :: getSelected() :: 1. cursor selected = " + selected);
		}
		cursor.close();
		db.close();
		Logg.t(TAG + " :: getSelected() :: 2. cursor selected = " + selected);
		return selected;
	}
	
	private boolean isExistItem(String code, SQLiteDatabase db) {
		Logg.t(TAG + " :: isExistItem() :: code = " + code);
		
		Cursor cursor = db.query(TABLE_NAME, new String[]{KEY_ID}, 
				KEY_CODE + "=?",
				new String[] {String.valueOf(code)},
				null, null, null, null);
		Logg.t(TAG + " :: isExistItem() :: cursor count = " + cursor.getCount());
		if (cursor != null) {
			cursor.close();
			if (cursor.getCount() > 0) {
				return true;
			} 
		}
		cursor.close();
		return false;
	}

	// get MachineList Count
	public int getMachineCount() {
		Logg.t(TAG + " :: getMachineCount() :: ");
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
		int count = cursor.getCount();
		cursor.close();
		db.close();
		Logg.t(TAG + " :: getMachineCount() :: getMachineCount = " + count);
		return count;
	}

	// get MachineList
	public ArrayList<MachineItem> getMachineList() {
		Logg.t(TAG + " :: getMachineList() :: ");
		ArrayList<MachineItem> list = new ArrayList<MachineItem>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
		while (cursor.moveToNext()) {
			MachineItem machine = new MachineItem(cursor.getInt(0),
																	cursor.getString(1),
																	cursor.getInt(2),
																	cursor.getString(3),
																	cursor.getString(4),
																	cursor.getString(5),
																	cursor.getString(6),
																	cursor.getInt(7),
																	cursor.getInt(8),
																	cursor.getInt(9));
			list.add(machine);
		}
		cursor.close();
		db.close();
		Logg.t(TAG + " :: getMachineList() :: list.size = " + list.size());
		for (int i=0; i<list.size(); i++) {
			MachineItem item = list.get(i);
			Logg.t(TAG + " :: getMachineList() :: item = " + 
								item._id + ", " +
								item.code + ", " +			
								item.option_value + ", " +				
								item.display_name + ", " +				
								item.selected);
		}
		return list;
	}

	/**
	 * No ordering is requested, so codes come in whatever order SQLite returns the rows.
	 */
	public List<String> getMachineCode() {
		Logg.t(TAG + " :: getMachineCode() :: ");
		List<String> list = new ArrayList<String>();

		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query(TABLE_NAME, 
				new String[]{KEY_CODE}, null, null,
				null, null, null, null);
		int i = 0;
		while (cursor.moveToNext()) {
			list.add(cursor.getString(0));
			Logg.t(TAG + " :: getMachineCode() :: code[" + i + "] = " + cursor.getString(0));
			i++;
		}
		cursor.close();
		db.close();
		return list;
	}

	/**
	 * Rows come sorted by option_value, and only those whose column 7 (selected) is 1 are joined.
	 * Example: options 1, 4, 8 with flags 1, 0, 1 give 1,8; if no row is selected, the result is
	 * EMPTY_MACHINE_FILTER.
	 */
	public String getMachineFilter() {
		Logg.t(TAG + " :: getMachineFilter() :: ");
		List<String> list = new ArrayList<>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(TABLE_NAME, null, 
				null, null,
				null, null, KEY_OPTION_VALUE + " ASC");
		String filter = null;
		while (cursor.moveToNext()) {
			if (cursor.getInt(7) == 1) {
				if (filter != null && filter.length() > 0)
					filter  = filter + "," + cursor.getInt(2);
				else
					filter = Integer.toString(cursor.getInt(2));
			}
		}
		cursor.close();
		db.close();
		Logg.t(TAG + " :: getMachineFilter() :: filter = " + filter);
		if(filter == null){
			filter = EMPTY_MACHINE_FILTER;
		}
		return filter;
	}

	/**
	 * Joins every row's option value regardless of the selected flag; an empty table returns null,
	 * not an empty string.
	 */
	public String getMachineFilter4Check() {	// 머신 상태 상관 없이 보여줌 
		Logg.t(TAG + " :: getMachineFilter() :: ");
		List<String> list = new ArrayList<>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(TABLE_NAME, null, 
				null, null,
				null, null, KEY_OPTION_VALUE + " ASC");
		String filter = null;
		while (cursor.moveToNext()) {
			if (filter != null && filter.length() > 0)
				filter  = filter + "," + cursor.getInt(2);
			else
				filter = Integer.toString(cursor.getInt(2));
		}
		cursor.close();
		db.close();
		Logg.t(TAG + " :: getMachineFilter() :: filter = " + filter);
		return filter;
	}
	
	/**
	 * Returns the icon of the first row with this code, or null when none matches.
	 */
	public String getMachineIcon(String code) {
		Logg.t(TAG + " :: getSelected() :: code = " + code);

		String url = null;
		SQLiteDatabase db = this.getReadableDatabase(); 

		Cursor cursor = db.query(TABLE_NAME, 
				new String[]{ 
					KEY_ID,
					KEY_ICON}, 
					KEY_CODE + "=?",
					new String[] {String.valueOf(code)}, null, null, null, null);

		if (cursor != null && cursor.getCount() >0 && cursor.moveToFirst()) {
			url = cursor.getString(cursor.getColumnIndex(KEY_ICON));
		}
		cursor.close();
		db.close();
		
		Logg.t(TAG + " :: getSelected() :: url = " + url);
		return url;
	}

	// delete machineList
	public void deleteItem(String id) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_NAME, KEY_ID + " = ?", new String[] { String.valueOf(id) });
		db.close();
		Logg.t(TAG + " :: deleteItem() :: DELETE DB ITEM SUCCESS");
	}
	
	public void deleteALL() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_NAME, null, null);
		db.close();
		Logg.t(TAG + " :: deleteALL() :: DELETE DB ALL SUCCESS");
	}

	/**
	 * Sets the flag on every row with this code; an unknown code changes nothing and reports no
	 * error.
	 */
	public void updateSelected(String code, int selected) {
		Logg.t(TAG + " :: updateSelected() :: code = " + code + ", selected = " + selected );
		
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_SELECTED, selected);
		db.update(TABLE_NAME, values, "code = ?", new String[] { String.valueOf(code) });
		db.close();
		Logg.t(TAG + " :: updateSelected() :: UPDATE SUCCESS");
	}
}
