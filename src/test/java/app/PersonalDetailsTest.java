/*
 * Fills the My Details screen through its row editors and checks that a save writes five text
 * records to its own store (name, age, gender, height and weight) and that the next visit shows
 * them. Out-of-range values raise an Alert, a missing name blocks the save, and declining on Back
 * writes nothing.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.Test;

public class PersonalDetailsTest {
    /**
     * The record store that holds the saved details.
     */
    private static final String STORE = "MyPerDetailRecordOne";

    @Before
    public void startOnTheMainMenu() throws Exception {
        Phone.start();
        assertSame(StartMidlet.mainCanvas, Phone.current());
    }

    private static void type(Form form, int item, String text) {
        ((TextField) form.get(item)).setString(text);
    }

    private static void choose(Form form, int item, int choice) {
        ((ChoiceGroup) form.get(item)).setSelectedIndex(choice, true);
    }

    @Test
    public void savedDetailsAreKeptAndShownOnTheNextVisit() throws Exception {
        Phone.openMenu("My Details");
        assertTrue(Phone.current() instanceof PersonalDetailsCanvas);
        type(Phone.edit("*Name"), 0, "Asha Rao");
        Phone.done();
        type(Phone.edit("*Age"), 0, "42");
        Phone.done();
        // Choice 1 of the gender editor is saved as Female.
        choose(Phone.edit("*Gender"), 0, 1);
        Phone.done();
        Form height = Phone.edit("*Height");
        // Feet go in item 0 and inches in item 1; they are saved together as 5 Feet 7 Inches.
        type(height, 0, "5");
        type(height, 1, "7");
        Phone.done();
        Form weight = Phone.edit("*Weight");
        type(weight, 0, "70");
        // Weight choice 1 is saved with kgs after the number.
        choose(weight, 1, 1);
        Phone.done();

        Phone.save();
        assertTrue(Phone.paint().visible("Details Saved ! "));
        List<String> saved = Arrays.asList("Asha Rao", "42", "Female", "5 Feet 7 Inches", "70 kgs");
        assertEquals(saved, Phone.records(STORE));
        Phone.ok();
        assertSame(StartMidlet.mainCanvas, Phone.current());

        Phone.openMenu("My Details");
        Phone.Drawing again = Phone.paint();
        assertTrue(again.visible("*Name : Asha Rao"));
        assertTrue(again.visible("*Height : 5 Feet 7 Inches "));
        assertTrue(again.visible("*Weight : 70 kgs"));
        // Pressing Done in the gender editor without a change shows Female, so the editor opens on
        // the saved choice.
        Phone.edit("*Gender");
        Phone.done();
        assertTrue(Phone.paint().visible("*Gender : Female"));
        Phone.back();
        assertSame(StartMidlet.mainCanvas, Phone.current());
    }

    @Test
    public void missingAndOutOfRangeDetailsAndADeclinedSaveWriteNothing() throws Exception {
        Phone.openMenu("My Details");
        // Records are compared with those found now, since another test may already have saved
        // details in this JVM.
        List<String> before = Phone.records(STORE);
        type(Phone.edit("*Name"), 0, "");
        Phone.done();

        Phone.save();
        // An empty name stops the save with this message.
        assertTrue(Phone.paint().visible("Please Enter Name "));
        Phone.ok();
        // After OK an editor form is current, and Done closes it.
        Phone.form();
        Phone.done();
        assertEquals(before, Phone.records(STORE));

        Form age = Phone.edit("*Age");
        // An age of 131 brings an Alert; afterwards the same form is cleared and closed.
        type(age, 0, "131");
        Phone.done();
        Phone.dismissAlert();
        type(age, 0, "");
        Phone.done();

        Form height = Phone.edit("*Height");
        // Height is checked by field: 11 feet brings an Alert, and so does 12 inches with 5 feet,
        // each time returning to the same form.
        type(height, 0, "11");
        Phone.done();
        Phone.dismissAlert();
        type(height, 0, "5");
        type(height, 1, "12");
        Phone.done();
        Phone.dismissAlert();
        type(height, 0, "");
        Phone.done();

        Form weight = Phone.edit("*Weight");
        // 600 in weight unit 0 brings an Alert.
        type(weight, 0, "600");
        choose(weight, 1, 0);
        Phone.done();
        Phone.dismissAlert();
        type(weight, 0, "");
        Phone.done();

        // With a name entered, Back asks whether to save, and No keeps the store unchanged.
        type(Phone.edit("*Name"), 0, "Ravi");
        Phone.done();
        Phone.back();
        assertTrue(Phone.paint().visible("Save ?"));
        Phone.no();
        assertTrue(Phone.paint().visible("Details Not Saved !"));
        assertEquals(before, Phone.records(STORE));
        Phone.ok();
        assertSame(StartMidlet.mainCanvas, Phone.current());
    }
}
