/*
 * Checks that Main's startup fetch fills the machine table, that the filter screen's ticks write
 * straight to it, that its recycled rows reload icons, and that a second start neither duplicates
 * rows nor resets choices. Each read opens the database anew through rows().
 */
package com.jalrenix.v3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalrenix.v3.AppDriver;
import com.jalrenix.v3.R;
import com.jalrenix.v3.shop.activity.Activity_Shop_Machine_Conditions_;
import com.jalrenix.v3.util.dao.DBHelper;
import com.jalrenix.v3.util.dao.MachineItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The machine resources Main fetches on start, kept in the SQLite machine list. */
@RunWith(RobolectricTestRunner.class)
public class MachineResourceTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * A fresh DBHelper per call, so each read sees the latest stored rows.
     */
    List<MachineItem> rows() {
        return new DBHelper(app.context).getMachineList();
    }

    @Test
    public void mainStartStoresMachinesAndKeepsTheUsersSelection() {
        app.storeAccount("alice", "alice-pass");
        app.launch();
        // The poll guards against a null or partial list while the fetch is still storing.
        assertTrue(app.runUntil(() -> app.current instanceof Main_Activity && rows() != null && rows().size() == 3, 10000));
        assertEquals("alpha,beta,gamma", String.join(",", rows().stream().map(m -> m.code).toArray(String[]::new)));
        assertTrue(rows().stream().allMatch(m -> m.selected == 1));

        Activity_Shop_Machine_Conditions_ filter = (Activity_Shop_Machine_Conditions_) app.start(new Intent(app.context, Activity_Shop_Machine_Conditions_.class));
        ListView list = filter.findViewById(R.id.listview);
        // getView builds the clicked row; the next assertion reads the database without polling,
        // so the write must be done when the click returns.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1); // the user unticks "Beta"
        assertEquals(0, rows().get(1).selected);
        // a row scrolled away and reused for another machine shows that machine's icon
        View row = list.getAdapter().getView(0, null, list);
        ImageView icon = row.findViewById(R.id.img_item);
        assertTrue(app.runUntil(() -> icon.getDrawable() != null, 10000));
        Drawable alpha = icon.getDrawable();
        // Passing row as convertView rebinds the same view to position 2, whose icon must replace
        // alpha's once it loads.
        list.getAdapter().getView(2, row, list);
        assertTrue(app.runUntil(() -> icon.getDrawable() != null && icon.getDrawable() != alpha, 10000));

        app.launch();
        assertTrue(app.runUntilShown(Main_Activity.class, 10000));
        // Lets the second start's fetch finish before checking it kept three rows and beta's
        // cleared tick.
        app.runUntil(() -> false, 2000);
        assertEquals(3, rows().size());
        assertEquals("beta", rows().get(1).code);
        assertEquals(0, rows().get(1).selected);
        assertEquals(1, rows().get(0).selected);
    }
}
