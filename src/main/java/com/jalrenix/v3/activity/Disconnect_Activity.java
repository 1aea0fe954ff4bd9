package com.jalrenix.v3.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrenix.v3.databinding.ActivityDisconnectBinding;
import com.jalrenix.v3.util.net.NetUtil;

/**
 * Shown when the network is lost or a request came back empty. txt_refresh closes it once the
 * network is back; back closes it as well.
 */
public class Disconnect_Activity extends AppCompatActivity {

    static final String TAG = Disconnect_Activity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDisconnectBinding binding = ActivityDisconnectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.txtRefresh.setOnClickListener(v -> {
            if (NetUtil.isNetworkAvailable(this)) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
