/*
 * Opens UserGuideFragment inside a SubActivity, then taps each row of view type 0 in the guide
 * list. For each tap it checks that the started intent builds a SubActivity whose hosted fragment
 * is the class named in that intent's "fragment" extra. The hosted helper finds that fragment both
 * for the guide and for each opened page. The test fails unless exactly 14 rows pass this check.
 */
package com.talletia.linkpro.ui.userguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.linkpro.AppRun;
import com.talletia.linkpro.CoreTestBase;
import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.SubActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The user guide as the "mine" page opens it: each entry opens its page. */
public class UserGuideFragmentTest extends CoreTestBase {

    /**
     * Returns the first fragment in the manager's list whose view has been created, or null when
     * none has. A page that shows no fragment therefore fails the assertNotNull below instead of
     * throwing here.
     */
    private static Fragment hosted(SubActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void eachEntryOpensItsPage() {
        Intent intent = SubActivity.getLaunchIntent(app, UserGuideFragment.class, "guide");
        SubActivity guide = Robolectric.buildActivity(SubActivity.class, intent).setup().visible().get();
        RecyclerView list = hosted(guide).getView().findViewById(R.id.guide_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        int pages = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Only view type 0 rows are tapped and counted; rows of any other type are skipped and
            // add nothing to pages.
            if (adapter.getItemViewType(i) != 0) {
                continue;
            }
            // the row where the list shows it, tapped
            list.scrollToPosition(i);
            // scrollToPosition only asks for a scroll, so a layout pass is run to make the holder
            // for position i exist before it is looked up.
            AppRun.layOutWindow(list);
            AppRun.tap(list.findViewHolderForAdapterPosition(i).itemView);
            // getNextStartedActivity removes the intent it returns, so each tap is checked against
            // the intent that tap started.
            Intent next = shadowOf(guide).getNextStartedActivity();
            assertNotNull(next);
            SubActivity page = Robolectric.buildActivity(SubActivity.class, next).setup().get();
            // Runs the fragment work posted while the page was set up, so the page's fragment has
            // its view before hosted looks for it.
            ShadowLooper.idleMainLooper();
            Fragment shown = hosted(page);
            assertNotNull("page " + i, shown);
            assertEquals(next.getStringExtra("fragment"), shown.getClass().getName());
            pages++;
        }
        // One count per type 0 row, so adding or removing a guide entry changes this number.
        assertEquals(14, pages);
    }
}
