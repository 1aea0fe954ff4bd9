/*
 * Swaps fragments in a container of an activity's or a parent fragment's manager. It can either
 * clear the back stack first (replce) or push the change onto it (replceBackStack and its Bundle
 * variants), and it also handles back navigation. Before every swap and on back, killOldMap
 * removes whatever fragment sits in R.id.map in its own transaction, which is committed ahead of
 * the swap. getStack and getVisibleFragment read the current state, and the public methods log the
 * manager's state through Logg.
 */
package com.jalrenix.v3.util.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalrenix.v3.R;
import com.jalrenix.v3.util.Logg;

import java.util.List;

public class FragmentUtil {

    static final String TAG = "FragmentUtil";

    /**
     * Makes fragment the content of frame_id with an emptied back stack, so back afterwards has
     * nothing to pop. The transaction is begun before the map removal but committed after it, and
     * commit order decides execution order.
     */
    public static void replce(int frame_id,
                              FragmentActivity fragmentActivity,
                              Fragment fragment
                              ) {

        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        Logg.d(TAG +" :: " + "replce() :: getFragments : " + fragmentManager.getFragments());
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        killOldMap(fragmentActivity);

        // popBackStack only queues a pop, so the count stays the same throughout the loop and one
        // pop is queued per entry. Example: with 3 entries, 3 pops are queued ahead of the
        // replace.
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++)
            fragmentManager.popBackStack();

        fragmentTransaction.replace(frame_id, fragment);
        fragmentTransaction.commit();

    }

    /**
     * Same as above, but on parent_fragment's child manager, for a container inside that
     * fragment's layout.
     */
    public static void replce(int frame_id,
                              Fragment parent_fragment,
                              Fragment fragment
                              ) {

        FragmentManager fragmentManager = parent_fragment.getChildFragmentManager();
        Logg.d(TAG +" :: " + "replce() :: getFragments : " + fragmentManager.getFragments());

        killOldMap(parent_fragment);


        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++)
            fragmentManager.popBackStack();

        fragmentTransaction.replace(frame_id, fragment);
        fragmentTransaction.commit();

    }

    /**
     * Pushes the swap onto the back stack, so a later pop restores the previous fragment in
     * frame_id.
     */
    public static void replceBackStack(int frame_id,
                                       FragmentActivity fragmentActivity,
                                       Fragment fragment) {

        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        Logg.d(TAG +" :: " + "replceBackStack() :: getFragments : " + fragmentManager.getFragments());

        killOldMap(fragmentActivity);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.replace(frame_id, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public static void replceBackStackBundle(int frame_id,
                                       FragmentActivity fragmentActivity,
                                       Fragment fragment,
                                       String url) {

        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        Logg.d(TAG +" :: " + "replceBackStackBundle() :: getFragments : " + fragmentManager.getFragments());

        killOldMap(fragmentActivity);

        // setArguments replaces any Bundle the fragment already had, so afterwards it holds only
        // the "URL" entry.
        Bundle args = new Bundle();
        args.putString("URL", url);
        fragment.setArguments(args);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.replace(frame_id, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Same as the URL variant, but stores one int under the caller's key.
     */
    public static void replceBackStackBundle(int frame_id,
                                             FragmentActivity fragmentActivity,
                                             Fragment fragment,
                                             String key,
                                             int value) {

        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        Logg.d(TAG +" :: " + "replceBackStackBundle() :: getFragments : " + fragmentManager.getFragments());

        killOldMap(fragmentActivity);

        Bundle args = new Bundle();
        args.putInt(key, value);
        fragment.setArguments(args);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.replace(frame_id, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Pops the top back-stack entry if there is one, then finishes the activity when the count is
     * below 1. Because popBackStack only queues the pop, the count checked afterwards is still the
     * one from before it, so finish() runs only when the stack was already empty on entry.
     * Example: with 1 entry the pop is queued and the activity stays open.
     */
    public static void onBackPressed(FragmentActivity fragmentActivity) {

        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        Logg.d(TAG +" :: " + "onBackPressed() :: getFragments : " + fragmentManager.getFragments());
        Logg.d(TAG +" :: " + "onBackPressed() :: Fragment Stack Count : " + fragmentManager.getBackStackEntryCount());

        killOldMap(fragmentActivity);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            fragmentTransaction.commit();
        }

        if (fragmentManager.getBackStackEntryCount() < 1)
            fragmentActivity.finish();

    }


    /**
     * Returns the number of back-stack entries; pops that are queued but have not yet run are
     * still counted.
     */
    public static int getStack(FragmentActivity fragmentActivity) {
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        Logg.d(TAG +" :: " + "getStack() :: getFragments : " + fragmentManager.getFragments());
        Logg.d(TAG +" :: " + "getStack() :: Fragment Stack Count : " + fragmentManager.getBackStackEntryCount());
        return fragmentManager.getBackStackEntryCount();
    }


    /**
     * Returns the first fragment in the manager's list that is visible, or null when none is; when
     * several are visible, list order decides.
     */
    public static Fragment getVisibleFragment(FragmentActivity fragmentActivity){
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for(Fragment fragment : fragments){
            if(fragment.isVisible()) {
                Logg.d(TAG +" :: " + "getVisibleFragment() :: fragment.getClass() : " + fragment.getClass().getName());
                return fragment;
            }
        }
        return null;
    }


    /**
     * Looks up the fragment in the R.id.map container and removes it in a separate transaction;
     * nothing happens when that container holds none.
     */
    private static void killOldMap(FragmentActivity fragmentActivity) {
        Fragment fragment = fragmentActivity.getSupportFragmentManager().findFragmentById(R.id.map);
        if (fragment != null) {
            fragmentActivity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }


    /**
     * Same as above, but in parent_fragment's child manager.
     */
    private static void killOldMap(Fragment parent_fragment) {
        Fragment fragment = parent_fragment.getChildFragmentManager().findFragmentById(R.id.map);
        if (fragment != null) {
            parent_fragment.getChildFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }
}
