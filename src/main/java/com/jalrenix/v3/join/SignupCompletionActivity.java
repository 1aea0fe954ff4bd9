/*
 * Final sign-up screen: on creation it logs a Firebase screen view, and its start button calls
 * goMain, which marks login as passed in Setting, opens Main_Activity, sets the analytics user
 * properties and finishes. The back press is swallowed, so the start button is the way to leave.
 */
package com.jalrenix.v3.join;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;
import com.jalrenix.v3.application.ApplicationController;
import com.jalrenix.v3.util.Setting;
import com.jalrenix.v3.util.ui.UIUtil;

public class SignupCompletionActivity extends AppCompatActivity implements View.OnClickListener {
    private final String TAG = "ActivityJoinStep6";
    private final String GA_TAG = "Join_Step6";

    String joinURL = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_completion);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // [Firebase 스크린 로그]
        ((ApplicationController) getApplicationContext()).reportFAScreen(GA_TAG, this, TAG);

        findViewById(R.id.btn_start_phoenix).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goMain();
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_start_phoenix) {   // 바로 스타트
            joinURL = null;
        }
    }

    private void goMain() {
        // Saved as true before Main_Activity starts, so the next launch can see that sign-up
        // finished.
        Setting.set(SignupCompletionActivity.this, "login_passed", true);
        Intent intentSmart = new Intent(SignupCompletionActivity.this, Main_Activity.class);
        // Only a non-null, non-empty joinURL is passed to Main_Activity, under the key join_url.
        if (this.joinURL != null && !this.joinURL.isEmpty()) {
            intentSmart.putExtra("join_url", this.joinURL);
        }
        UIUtil.startActivity(this, intentSmart);

        ((ApplicationController) getApplicationContext()).setUserProperty();        // set GA UserProperty

        // Finishes so the completion screen does not stay in the back stack behind Main_Activity.
        finish();
    }

    /**
     * The empty body drops the back press, so the user cannot go back into earlier sign-up screens
     * from here.
     */
    @Override
    public void onBackPressed() {
    }
}
