/*
 * Keeps a static in-memory copy of the machine table. setMachineData saves new data through
 * DBHelper and then reloads the copy: it inserts into an empty table, otherwise replaces rows
 * while keeping selections, and clears the table when the data is null or empty. setChecked
 * changes one flag and reloads too. getMachineList answers from the copy and reads the database
 * only when the copy is null or empty.
 */
package com.jalrenix.v3.util.dao;

import android.content.Context;

import com.jalrenix.v3.util.Logg;

import java.util.ArrayList;
import java.util.List;

public class MachineInfo {

	static final String TAG = MachineInfo.class.getSimpleName();
	
	static DBHelper db;
	
	public static ArrayList<MachineItem> list = new ArrayList<>();
	
	// clear All
	public static void clearData() {	
		list = null;
	}
	
	public static void setMachineData(Context context, List<MachineItem> machineData){
		try {
			db = new DBHelper(context);
			
			if(machineData != null && machineData.size() > 0) {
				if(db.getMachineCount() > 0) {
					db.updateMachineList(machineData);
				} else {
					db.addMachineList(context, machineData);
				}
			} else {
				db.deleteALL();
			}
			
			list = db.getMachineList();
			db.close();
	
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public static ArrayList<MachineItem> getMachineList(Context context) {
		if(list != null && list.size() > 0) {
			Logg.d(TAG + " :: getMachineList() :: return from Local Variable");
			return list;
		} else {
			db = new DBHelper(context);
			list = new ArrayList<MachineItem>();
			
			list = db.getMachineList();
			
			if(list != null && list.size() > 0) {
				Logg.d(TAG + " :: getMachineList() :: return from DB");
				return list;
			} else {
				// Returns null, not an empty list, when the table has no rows.
				return null;
			}
		}
	}
	
	public static void setChecked(Context context, String code, int selected){
		Logg.d(TAG + " :: setChecked() :: ");
		
		db = new DBHelper(context);
		db.updateSelected(code, selected);
		
		list = db.getMachineList();
	}
}
