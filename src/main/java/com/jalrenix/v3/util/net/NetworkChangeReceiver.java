/*
 * Turns each received broadcast into one of two app-defined broadcasts, chosen by
 * NetUtil.isNetworkAvailable, so other components can listen for the available or unavailable
 * action instead of querying connectivity themselves.
 */
package com.jalrenix.v3.util.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalrenix.v3.util.Logg;

public class NetworkChangeReceiver extends BroadcastReceiver {

	static final String TAG = NetworkChangeReceiver.class.getSimpleName();
	
	@Override
    public void onReceive(Context context, Intent intent) {
		Logg.d(TAG+" :: onReceive() :: ");

		if(NetUtil.isNetworkAvailable(context)){
			context.sendBroadcast(new Intent().setAction( "broadcast_network_able_key"));
		}else{
			context.sendBroadcast(new Intent().setAction( "broadcast_network_disable_key"));
		}
		
	}
}
