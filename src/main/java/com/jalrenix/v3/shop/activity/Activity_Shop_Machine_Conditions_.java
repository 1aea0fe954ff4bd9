/*
 * Lets the user choose which machine types take part in the shop search. On resume the machine
 * list is loaded from MachineInfo if it is absent or empty, and the same list object is handed to
 * the adapter, so both work on shared MachineItem objects. Tapping a row flips that machine's
 * selected value, saves it by code through MachineInfo.setChecked and then recomputes the "all"
 * checkbox. Tapping the "all" row flips that checkbox and writes its new state to every machine.
 * When the activity is destroyed it sends a refresh broadcast so other screens can react to the
 * changed conditions.
 */
package com.jalrenix.v3.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrenix.v3.R;
import com.jalrenix.v3.application.ApplicationController;
import com.jalrenix.v3.shop.activity.adapter.Activity_Shop_Machine_Conditions_Adapter;
import com.jalrenix.v3.util.Logg;
import com.jalrenix.v3.util.dao.MachineInfo;
import com.jalrenix.v3.util.dao.MachineItem;
import com.jalrenix.v3.util.ui.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class Activity_Shop_Machine_Conditions_ extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    static final String TAG = "Activity_Shop_Machine_Conditions_";
    static final String GA_TAG_PAGE = "Shop_Search_Option";

    RelativeLayout layout_title;
    TextView txt_title;
    ImageView btn_left;
    TextView btn_right;

    LinearLayout btn_cell_option_all;
    CheckBox chk_all;

    ListView mListView;
    Activity_Shop_Machine_Conditions_Adapter mAdapter = null;

    List<MachineItem> machineList = null;
    static boolean enabledVD = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_machine_conditions_);

        setLayout();
        ((ApplicationController) getApplicationContext()).reportFAScreen(GA_TAG_PAGE, this, TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is loaded only when it is missing or empty, so coming back to this screen keeps
        // the in-memory selections.
        if (machineList == null || machineList.size() <= 0) {
            setMachineList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sent on every destroy, whether the user closes with the right button, presses back or
        // the activity is recreated.
        sendBroadcast(new Intent().setAction("broadcast_shop_refresh_condition_key"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void setLayout() {

        layout_title = (RelativeLayout) findViewById(R.id.layout_title);
        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_title.setText(R.string.shop_search_conditions_setting_title);

        btn_right = (TextView) findViewById(R.id.btn_right);
        btn_right.setText(R.string.close_btn);
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_left = (ImageView) findViewById(R.id.btn_left);
        // Hidden because closing is done through the right button, which calls finish.
        btn_left.setVisibility(View.INVISIBLE);

        btn_cell_option_all = (LinearLayout) findViewById(R.id.btn_cell_option_all);
        btn_cell_option_all.setOnClickListener(this);
        chk_all = (CheckBox) findViewById(R.id.chk_all);
        // Taps reach the surrounding row instead of the checkbox, and onClick toggles the box in
        // code.
        chk_all.setClickable(false);
        chk_all.setFocusable(false);
        mListView = (ListView) findViewById(R.id.listview);
        mAdapter = new Activity_Shop_Machine_Conditions_Adapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    private void setMachineList() {
        machineList = MachineInfo.getMachineList(getApplicationContext());
        // The cast requires getMachineList to return an ArrayList. The adapter keeps this same
        // reference, so changes made to items here are visible when rows are redrawn.
        mAdapter.setList((ArrayList<MachineItem>) machineList);
        // Syncs the "all" box with the stored selections right after loading.
        initAllCheck();
    }

    private void showCheckDialog() {
        // A single-button notice whose OK callback does nothing, so the dialog only informs the
        // user.
        DialogUtil.show1Btn(this, null, getString(R.string.dialog_shop_search_condition_message),
                getString(R.string.dialog_ok_btn), "N", new DialogUtil.OnOk() {
                    @Override
                    public void ok() {
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Logg.d(TAG + " :: onItemClick() :: position : " + position);

        // Any positive value becomes 0 and 0 becomes 1, so 1 turns into 0 and 0 turns into 1.
        int set_value = machineList.get(position).selected > 0 ? 0 : 1;
        machineList.get(position).selected = set_value;
        // This writes the same value to the shared item and triggers a redraw of the row.
        mAdapter.setChecked(position, machineList.get(position).selected);
        // The change is saved immediately, keyed by the machine code, one call per tap.
        MachineInfo.setChecked(this, machineList.get(position).code, machineList.get(position).selected);
        initAllCheck();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cell_option_all:
                // The box is flipped before verifyAllCheck runs because that method reads the new
                // state to decide what to apply.
                if (chk_all.isChecked()) {
                    chk_all.setChecked(false);
                } else {
                    chk_all.setChecked(true);
                }
                verifyAllCheck();
                break;
            default:
                break;
        }
    }

    // Checks "all" only when every machine is selected
    private void initAllCheck() {
        Logg.d(TAG + " :: initAllCheck() :: ");
        if (machineList == null) {
            return;
        }
        // Only values equal to exactly 1 are counted, while rows show checked for any positive
        // value. An empty list gives count 0, which equals size 0, so "all" is checked.
        int count = 0;
        for (int i = 0; i < machineList.size(); i++) {
            if (machineList.get(i).selected == 1) {
                count++;
            }
        }
        if (count == machineList.size()) {
            chk_all.setChecked(true);
        } else {
            chk_all.setChecked(false);
        }
    }

    // Applies the "all" checkbox state to every machine
    private void verifyAllCheck() {
        if (machineList == null) {
            return;
        }
        Logg.d(TAG + " :: verifyAllCheck() :: chk_all.isChecked() = " + chk_all.isChecked());
        // A checked box gives 1 and an unchecked one gives 0, and each machine is saved separately
        // through MachineInfo.setChecked.
        int set_value = chk_all.isChecked() ? 1 : 0;
        for (int i = 0; i < machineList.size(); i++) {
            machineList.get(i).selected = set_value;
            MachineInfo.setChecked(this, machineList.get(i).code, set_value);
        }
        // The same value is written again to the shared items before the list redraws.
        mAdapter.setAllCheck(set_value);
    }
}
