/*
 * Drives the History list over two stored logs. A first tap selects a row and a second opens its
 * details; the footer's Options lead to Delete and Delete All, each confirmed in a Yes / No box. A
 * second test checks Temperature positions directly.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class HistoryTest {

    @Before
    public void startOnTheMainMenu() throws Exception {
        Phone.start();
        assertSame(StartMidlet.mainCanvas, Phone.current());
    }

    /** Selects a row, opens Options in the footer and taps an option. */
    private static void choose(String row, String option) throws Exception {
        // The tap selects the row first, so the chosen option acts on that log.
        Phone.tap(Phone.paint(), row);
        Phone.save();
        Phone.tap(Phone.paint(), option);
    }

    @Test
    public void historyListsLogsShowsDetailsAndDeletes() throws Exception {
        assertTrue(UiResources.temperature.addRecord("1700000000000@90@140@first@"));
        assertTrue(UiResources.temperature.addRecord("1700100000000@100@150@second@"));
        Phone.openMenu("History");
        assertTrue(Phone.current() instanceof LogListCanvas);
        Phone.Drawing list = Phone.paint();
        assertTrue(list.visible("Total Logs: 2"));
        assertTrue(list.visible("PreLunch.: 90") && list.visible("PostLunch.: 140"));
        assertTrue(list.visible("PreLunch.: 100") && list.visible("PostLunch.: 150"));

        Phone.tap(list, "PreLunch.: 90");
        Phone.tap(list, "PreLunch.: 90");
        assertTrue(Phone.current() instanceof HelpCanvas);
        Phone.Drawing details = Phone.paint();
        // 90 mg/dl shows as 5.00 mmol/l, a ratio of 18, the same one LogEntryTest relies on when 5
        // in the other unit is saved as 90.
        assertEquals("PreLunch: 90 mg/dl ( 5.00 mmol/l )", details.starting("PreLunch:"));
        assertTrue(details.visible("Note: first"));
        Phone.back();
        assertTrue(Phone.current() instanceof LogListCanvas);

        choose("PreLunch.: 90", "Delete");
        assertTrue(Phone.paint().visible("Delete ?"));
        Phone.yes();
        assertTrue(Phone.paint().visible("Total Logs: 1"));
        // Deleting the selected first log leaves only the second in the store.
        assertEquals(Arrays.asList("1700100000000@100@150@second@"), Phone.records("Temperature"));

        choose("PreLunch.: 100", "Delete All");
        assertTrue(Phone.paint().visible("Delete All?"));
        Phone.yes();
        assertTrue(Phone.paint().visible("No Data Available"));
        Phone.back();
        assertSame(StartMidlet.mainCanvas, Phone.current());
    }

    @Test
    public void storePositionsFollowTheAddingOrderAcrossDeletions() throws Exception {
        Temperature store = new Temperature("positions");
        for (String record : new String[] {"a", "b", "c", "d"}) {
            assertTrue(store.addRecord(record));
        }
        // Positions are recounted after each delete: removing position 1 from a, b, c, d drops b,
        // then position 1 names c, leaving a and d. The store's own name keeps the app's logs out
        // of this test.
        store.deleteRecord(1);
        store.deleteRecord(1);
        assertEquals(Arrays.asList("a", "d"), Arrays.asList(store.loadRecords()));
    }
}
