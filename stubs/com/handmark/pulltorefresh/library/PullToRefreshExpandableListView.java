// Stand-in for the pull-to-refresh library's PullToRefreshExpandableListView (no registry here serves the
// library): a PullToRefreshBase holding an ExpandableListView, built from the same XML attributes.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {
    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        ExpandableListView list = new ExpandableListView(context, attrs);
        list.setId(android.R.id.list);
        return list;
    }
}
