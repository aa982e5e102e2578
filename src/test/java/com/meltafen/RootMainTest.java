/*
 * Checks RootMain's tab bar without any backend data: the toolbar title and selected state follow
 * the tapped tab, and tapping the tab already shown sends the broadcast roster.refreshNewestList
 * instead of switching.
 */
package com.meltafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RootMainTest {

    @Test
    public void tabsSwitchAndTheCurrentTabAsksItsListToRefresh() {
        RootMain activity = Robolectric.buildActivity(RootMain.class).setup().get();
        TextView title = activity.findViewById(R.id.id_toolbar_title);
        // Nearby is the tab selected when RootMain starts.
        assertEquals("Nearby", title.getText().toString());
        assertTrue(activity.findViewById(R.id.nearby_layout).isSelected());

        activity.findViewById(R.id.newest_layout).performClick();
        assertEquals("Newest", title.getText().toString());
        assertTrue(activity.findViewById(R.id.newest_image).isSelected());
        assertTrue(!activity.findViewById(R.id.nearby_layout).isSelected());

        // A second tap on the current tab; only the last broadcast is checked, since earlier ones
        // may come from setup.
        activity.findViewById(R.id.newest_layout).performClick();
        List<Intent> sent = shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("roster.refreshNewestList", sent.get(sent.size() - 1).getAction());
    }
}
