/*
 * Adds thirteen days of March logs and checks that the Graph screen shows six days a page, turning
 * forward on a rightward drag and back on a leftward one. assertPage compares the painted day
 * labels and the 6x6 marks that Phone.Drawing keeps with the readings each day was given.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class ChartTest {

    @Before
    public void startOnTheMainMenu() throws Exception {
        Phone.start();
        assertSame(StartMidlet.mainCanvas, Phone.current());
    }

    /**
     * Readings rise by 7 a day before lunch and fall by 5 after, so each day has its own values:
     * day 3 logs 101 and 185.
     */
    private static int preLunch(int day) {
        return 80 + 7 * day;
    }

    private static int postLunch(int day) {
        return 200 - 5 * day;
    }

    /** Checks that the chart shows the logs of these days of March, in order, with their readings. */
    private static void assertPage(int firstDay, int lastDay) throws Exception {
        Phone.Drawing chart = Phone.paint();
        List<String> labels = new ArrayList<String>();
        for (String text : chart.texts) {
            // A label is the day, a backslash and 3 for March; a label painted more than once
            // counts once.
            if (text.matches("\\d+\\\\3") && !labels.contains(text)) {
                labels.add(text);
            }
        }
        List<String> expected = new ArrayList<String>();
        for (int day = firstDay; day <= lastDay; day++) {
            expected.add(day + "\\3");
        }
        assertEquals(expected, labels);
        int count = lastDay - firstDay + 1;
        assertEquals(2 * count, chart.marks.size());
        // One pixel a unit, upward: the marks keep the differences between the readings.
        for (int i = 0; i < count; i++) {
            int day = firstDay + i;
            // The first count marks are pre-lunch, the rest post-lunch. Day 3 against day 1: 87 -
            // 101 = -14, so its pre-lunch mark is 14 pixels higher, and 195 - 185 = 10 puts its
            // post-lunch mark 10 pixels lower.
            assertEquals(preLunch(firstDay) - preLunch(day), chart.marks.get(i)[1] - chart.marks.get(0)[1]);
            assertEquals(postLunch(firstDay) - postLunch(day),
                    chart.marks.get(count + i)[1] - chart.marks.get(count)[1]);
        }
    }

    @Test
    public void theGraphPagesThroughTheLogsByDrag() throws Exception {
        Phone.openMenu("Graph");
        assertTrue(Phone.current() instanceof ChartCanvas);
        assertTrue(Phone.paint().visible("No Data Available"));
        Phone.back();
        assertSame(StartMidlet.mainCanvas, Phone.current());

        Calendar date = Calendar.getInstance();
        date.set(2024, Calendar.MARCH, 1, 12, 0, 0);
        for (int day = 1; day <= 13; day++) {
            date.set(Calendar.DATE, day);
            UiResources.temperature.addRecord(date.getTime().getTime() + "@" + preLunch(day) + "@" + postLunch(day) + "@@");
        }
        Phone.openMenu("Graph");
        assertPage(1, 6);
        Phone.drag(100, 300, 250, 300);
        assertPage(7, 12);
        Phone.drag(100, 300, 250, 300);
        assertPage(13, 13);
        // The last page holds only day 13, so a further rightward drag leaves it as it is.
        Phone.drag(100, 300, 250, 300);
        assertPage(13, 13);
        Phone.drag(250, 300, 100, 300);
        assertPage(7, 12);
        Phone.back();
        assertSame(StartMidlet.mainCanvas, Phone.current());
    }
}
