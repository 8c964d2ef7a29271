/*
 * Checks the Symptoms and Useful Tips help screens: their text is wrapped to fit the screen, keys
 * scroll it a line at a time, and a key returns to the main menu. A second test drives TextWrapper
 * directly with a width of ten digits.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Font;

import org.junit.Before;
import org.junit.Test;

public class InfoScreensTest {

    @Before
    public void startOnTheMainMenu() throws Exception {
        Phone.start();
        assertSame(StartMidlet.mainCanvas, Phone.current());
    }

    /** The text lines, without the header title and the footer label. */
    private static List<String> body(Phone.Drawing drawing) {
        List<String> lines = new ArrayList<String>(drawing.texts);
        // removeAll drops every copy of the header title and of the footer label.
        lines.removeAll(Arrays.asList("Diabetes Tracker", "Back"));
        return lines;
    }

    @Test
    public void symptomsShowWrappedParagraphsThatScrollByKeysAndGoBack() throws Exception {
        Phone.openMenu("Symptoms");
        assertTrue(Phone.current() instanceof HelpCanvas);
        List<String> page = body(Phone.paint());
        for (String line : page) {
            // Each line must fit within 10 pixels less than the 360-pixel screen width.
            assertTrue(line, UiResources.titleFont.stringWidth(line) <= Phone.WIDTH - 10);
        }
        // The blank lines around the title come from empty paragraphs; only the first 26
        // characters of the fourth line are compared.
        assertEquals(Arrays.asList("", "SYMPTOMS", "", "In both types of diabetes,"),
                Arrays.asList(page.get(0), page.get(1), page.get(2), page.get(3).substring(0, 26)));

        // Key code -2 moves the text by one line: the new page starts with the old second line,
        // and key code -1 brings the first page back.
        Phone.key(-2);
        List<String> down = body(Phone.paint());
        assertEquals(page.subList(1, page.size()), down.subList(0, page.size() - 1));
        assertNotEquals(page, down);
        Phone.key(-1);
        assertEquals(page, body(Phone.paint()));

        Phone.back();
        assertSame(StartMidlet.mainCanvas, Phone.current());
        Phone.openMenu("Useful Tips");
        assertTrue(Phone.current() instanceof HelpCanvas);
        // Key code -7 leaves a help screen for the main menu.
        Phone.key(-7);
        assertSame(StartMidlet.mainCanvas, Phone.current());
    }

    @Test
    public void wrappingKeepsBlankLinesAndSetsAWideWordAlone() throws Exception {
        Font font = UiResources.titleFont;
        int width = font.stringWidth("0123456789");
        TextWrapper wrapper = new TextWrapper();

        // Words stay on one line while the joined line fits the width of ten digits in the title
        // font.
        wrapper.wrap("one two three four five six seven", width, font);
        Vector lines = wrapper.getLines();
        assertEquals(Arrays.asList("one two", "three four", "five six", "seven"), new ArrayList<Object>(lines));

        // Spaces at paragraph ends are dropped, and the paragraph holding one space becomes one
        // empty line.
        wrapper.wrap(" first \n \n second", width, font);
        assertEquals(Arrays.asList("first", "", "second"), new ArrayList<Object>(wrapper.getLines()));

        wrapper.wrap("a wordwiderthanthewidth b", width, font);
        assertEquals(Arrays.asList("a", "wordwiderthanthewidth", "b"), new ArrayList<Object>(wrapper.getLines()));
    }
}
