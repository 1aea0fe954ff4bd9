package com.jalrenix.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;


import com.jalrenix.v3.activity.VirtualQRActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest, the generated R classes and the resource apk reach the app's own activity under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class BuildPipelineTest {
    @Test
    public void qrCaptureScreenOpensWithLibraryLayout() throws Exception {
        VirtualQRActivity activity = Robolectric.buildActivity(VirtualQRActivity.class).setup().get();
        assertNotNull(activity.findViewById(com.google.zxing.client.android.R.id.zxing_barcode_scanner));
        ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
        assertEquals("com.jalrenix.v3", info.packageName);
        assertEquals("Dart App", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
