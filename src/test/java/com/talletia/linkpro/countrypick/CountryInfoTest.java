/*
 * Checks the country list and the lettered picker list under Robolectric. The first test loads
 * every country, finds the entry with calling code 86, and round-trips it through asSerializable
 * and parse. It then checks that loadForCode leaves that code out. The second test puts four
 * countries into a PyAdapter with stub holders and reads back the letter rows, their positions and
 * the row types.
 */
package com.talletia.linkpro.countrypick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The country list the pickers and the bind screen read, and the lettered list the picker shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CountryInfoTest {
    /**
     * Robolectric's application, shared by both tests for loading the country data.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void listHasEachCallingCodeAndRoundTripsThroughTheResultExtra() {
        // Any error handed to the callback is rethrown as an AssertionError, so a failed load
        // fails the test.
        List<CountryInfo> all = CountryInfo.loadAll(context, e -> { throw new AssertionError(e); });
        CountryInfo china = null;
        for (CountryInfo c : all) {
            // If no entry has code 86, china stays null and the name check below throws a
            // NullPointerException.
            if (c.code == 86) {
                china = c;
            }
        }
        assertEquals("China", china.name);
        // sorted by name, as the picker's letter index expects
        assertTrue(all.get(0).name.compareTo(all.get(all.size() - 1).name) < 0);

        CountryInfo back = CountryInfo.parse(china.asSerializable());
        assertEquals(86, back.code);
        assertEquals("China", back.name);

        // The expected size is one less than the full list, so exactly one loaded entry may carry
        // code 86.
        List<CountryInfo> withoutChina = CountryInfo.loadForCode(context, null, 86);
        assertEquals(all.size() - 1, withoutChina.size());
        for (CountryInfo c : withoutChina) {
            assertFalse(c.code == 86);
        }
    }

    @Test
    public void pickerListGetsALetterRowBeforeEachInitialAndOthersUnderHash() {
        // Åland starts with a letter outside A to Z, which is why the expected layout files it
        // under "#".
        List<ListItem> items = new ArrayList<>(Arrays.asList(
                new CountryInfo("AL", 355, "Albania"), new CountryInfo("AD", 376, "Andorra"),
                new CountryInfo("BE", 32, "Belgium"), new CountryInfo("AX", 358, "Åland")));
        // The holder methods return null or do nothing because the test only counts rows and looks
        // up positions, and never binds a view.
        PyAdapter<RecyclerView.ViewHolder> adapter = new PyAdapter<RecyclerView.ViewHolder>(items) {
            public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) { return null; }
            public RecyclerView.ViewHolder onCreateLetterHolder(ViewGroup parent, int viewType) { return null; }
            public void onBindHolder(RecyclerView.ViewHolder holder, ListItem data, int position) { }
            public void onBindLetterHolder(RecyclerView.ViewHolder holder, LetterItem data, int position) { }
        };
        // A, Albania, Andorra, B, Belgium, #, Åland
        assertEquals(7, adapter.getItemCount());
        // Rows are A=0, Albania=1, Andorra=2, B=3, Belgium=4, #=5, Åland=6. The lowercase "a"
        // still finds the A row.
        assertEquals(0, adapter.getLetterPosition("a"));
        assertEquals(3, adapter.getLetterPosition("B"));
        assertEquals(5, adapter.getLetterPosition("#"));
        // A letter with no countries has no row and gives -1.
        assertEquals(-1, adapter.getLetterPosition("Z"));
        // Position 4 is Belgium, a country row and not a letter row.
        assertEquals(PyAdapter.TYPE_ITEM, adapter.getItemViewType(4));
    }
}
