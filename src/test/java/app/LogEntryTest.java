/*
 * Fills the Log Entry screen through its row editors and checks what a save writes to the
 * Temperature store: the time in milliseconds, the two readings in mg/dl and the note, each
 * followed by @. Bad input raises an Alert, and declining the save on Back writes nothing.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.Test;

public class LogEntryTest {

    @Before
    public void startOnTheMainMenu() throws Exception {
        Phone.start();
        assertSame(StartMidlet.mainCanvas, Phone.current());
    }

    private static void enterReading(String row, String value, int unit) throws Exception {
        // Item 0 takes the number and item 1 selects the unit by index.
        Form form = Phone.edit(row);
        ((TextField) form.get(0)).setString(value);
        ((ChoiceGroup) form.get(1)).setSelectedIndex(unit, true);
        Phone.done();
    }

    @Test
    public void aSavedLogHoldsTheDateAndBothReadingsInMgPerDl() throws Exception {
        // The store may hold logs from earlier tests in this JVM, so only its growth by one is
        // checked.
        List<String> before = Phone.records("Temperature");
        Phone.openMenu("Log Entry");
        assertTrue(Phone.current() instanceof LogEntryCanvas);

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // Seconds and milliseconds are cleared so that the expected timestamp can equal the saved
        // one exactly.
        yesterday.set(Calendar.SECOND, 0);
        yesterday.set(Calendar.MILLISECOND, 0);
        ((DateField) Phone.edit("*Date").get(0)).setDate(yesterday.getTime());
        Phone.done();
        // 5 in unit 1 is saved as 90, while 140 in unit 0 is kept as 140.
        enterReading("*PreLunch", "5", 1);
        enterReading("*PostLunch", "140", 0);
        ((TextField) Phone.edit(" Notes").get(0)).setString("after a walk");
        Phone.done();
        assertTrue(Phone.current() instanceof LogEntryCanvas);

        Phone.save();
        assertTrue(Phone.paint().visible("Record saved !"));
        List<String> after = Phone.records("Temperature");
        assertEquals(before.size() + 1, after.size());
        // The new log comes last, since records are read in id order.
        assertEquals(yesterday.getTime().getTime() + "@90@140@after a walk@", after.get(after.size() - 1));

        Phone.ok();
        assertSame(StartMidlet.mainCanvas, Phone.current());
    }

    @Test
    public void missingOrOutOfRangeValuesAndADeclinedSaveStoreNothing() throws Exception {
        List<String> before = Phone.records("Temperature");
        Phone.openMenu("Log Entry");

        // Saving with no date shows an Alert whose OK opens the date editor.
        Phone.save();
        assertTrue(Phone.paint().visible("Date not Entered "));
        Phone.ok();
        assertTrue(Phone.form().get(0) instanceof DateField);
        // A date two days ahead brings an Alert, while today's date is accepted.
        Calendar future = Calendar.getInstance();
        future.add(Calendar.DATE, 2);
        ((DateField) Phone.form().get(0)).setDate(future.getTime());
        Phone.done();
        Phone.dismissAlert();
        ((DateField) Phone.form().get(0)).setDate(new Date());
        Phone.done();
        assertTrue(Phone.current() instanceof LogEntryCanvas);

        ((TextField) Phone.edit("*PreLunch").get(0)).setString("300");
        Phone.done();
        Phone.dismissAlert();
        ((TextField) Phone.form().get(0)).setString("");
        Phone.done();
        assertEquals("*PreLunch :  mg/dl", Phone.paint().starting("*PreLunch"));

        enterReading("*PostLunch", "100", 0);
        Phone.back();
        assertTrue(Phone.paint().visible("Save ?"));
        // Answering No to the Save ? box leaves the store as it was.
        Phone.no();
        assertTrue(Phone.paint().visible("Record Not Saved !"));
        assertEquals(before, Phone.records("Temperature"));
        Phone.ok();
        assertSame(StartMidlet.mainCanvas, Phone.current());
    }
}
