/*
 * Holds a typed reference to the single required child of the fragment_playnavi_back layout, a
 * pull-to-refresh expandable list, under a LinearLayout root. The inflate methods build the layout
 * and pass it to bind, which finds the list by id or throws a NullPointerException naming the
 * missing id.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.jalrenix.v3.R;

public final class FragmentPlaynaviBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshExpandableListView pullRefreshExpandableList;

  private FragmentPlaynaviBackBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshExpandableListView pullRefreshExpandableList) {
    this.rootView = rootView;
    this.pullRefreshExpandableList = pullRefreshExpandableList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaynaviBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaynaviBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params, and addView attaches the view so
    // that root stays the inflated view; attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_playnavi_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaynaviBackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view that is missing.
    int id;
    // id is set before the lookup, so the code after the block can name it when the list is
    // absent.
    missingId: {
      id = R.id.pull_refresh_expandable_list;
      PullToRefreshExpandableListView pullRefreshExpandableList = rootView.findViewById(id);
      if (pullRefreshExpandableList == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout; any other root fails with
      // ClassCastException rather than the missing-view error.
      return new FragmentPlaynaviBackBinding((LinearLayout) rootView, pullRefreshExpandableList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
