// Stand-in for the pull-to-refresh library's internal PullingProgressLayout (no registry here serves the
// library), named in the app's pull_to_refresh_progress_google_style layout: a horizontal row holding the
// pulling progress bars that the layout puts in it.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PullingProgressLayout extends LinearLayout {
    public PullingProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
