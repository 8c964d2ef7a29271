/*
 * Drives the app from its main menu through the Phone helper and checks what the menu draws and
 * where drags, taps, back and a pause and resume lead. Before each test the app is started and
 * StartMidlet.mainCanvas must be the current screen, so every test begins on the menu. Checks
 * compare drawn texts and images with fixed lists, in order.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class StartTest {
    /**
     * Row labels in menu order; the tests index into this list, so reordering it changes what they
     * expect.
     */
    private static final List<String> ROWS = Arrays.asList("Log Entry", "History", "Graph", "Symptoms",
            "Useful Tips", "Normal Ranges", "Recommended tests", "My Details");

    @Before
    public void startOnTheMainMenu() throws Exception {
        Phone.start();
        assertSame(StartMidlet.mainCanvas, Phone.current());
    }

    /**
     * Copies the drawn texts and keeps only row labels, in draw order and with any repeats, so the
     * title and other text drop out.
     */
    private static List<String> rows(Phone.Drawing drawing) {
        List<String> shown = new ArrayList<String>(drawing.texts);
        shown.retainAll(ROWS);
        return shown;
    }

    @Test
    public void theSplashHandsOverToTheMenuWhoseEightRowsScrollByDrag() throws Exception {
        Phone.Drawing menu = Phone.paint();
        assertTrue(menu.visible("Diabetes Tracker"));
        // Only rows 0 to 4, Log Entry to Useful Tips, are drawn before any scroll.
        assertEquals(ROWS.subList(0, 5), rows(menu));
        // Drags up 300 pixels at a time until My Details shows, at most 20 times, so a menu that
        // never scrolls fails the check below instead of looping.
        for (int i = 0; i < 20 && !menu.visible("My Details"); i++) {
            Phone.drag(180, 500, 180, 200);
            menu = Phone.paint();
        }
        // At the end the drawn rows are 3 to 7, Symptoms to My Details.
        assertEquals(ROWS.subList(3, 8), rows(menu));
        assertSame(StartMidlet.mainCanvas, Phone.current());
    }

    @Test
    public void theIconBarHoldsPauseHelpAndHome() throws Exception {
        Phone.Drawing menu = Phone.paint();
        List<Image> bar = new ArrayList<Image>(menu.images);
        // Keeps only the app's icons, in draw order, so the bar must draw icons 2, 3 and 4 and no
        // other icon.
        bar.retainAll(Arrays.asList(UiResources.icons));
        assertEquals(Arrays.asList(UiResources.icons[2], UiResources.icons[3], UiResources.icons[4]), bar);
        // imageAt is read at an image's index in images, so the two lists run in parallel; entries
        // 0 and 1 are used as the image's x and y.
        int[] help = menu.imageAt.get(menu.images.indexOf(UiResources.icons[3]));
        int[] home = menu.imageAt.get(menu.images.indexOf(UiResources.icons[4]));

        // Tapping 24 pixels right of and below the icon's drawn position aims inside it rather
        // than at its corner.
        Phone.tap(help[0] + 24, help[1] + 24);
        assertTrue(Phone.current() instanceof HelpCanvas);
        Phone.paint().starting("Log Entries:");
        Phone.back();
        assertSame(StartMidlet.mainCanvas, Phone.current());

        Phone.tap(home[0] + 24, home[1] + 24);
        assertSame(StartMidlet.mainCanvas, Phone.current());
    }

    @Test
    public void theOneSecondTickRepaintsTheMenu() throws Exception {
        // Every paint of the menu clears this flag, and nothing but the tick paints an idle menu.
        Screen.landscapeWarning = true;
        // 2.5 seconds leaves room for at least two one-second ticks.
        Thread.sleep(2500);
        assertFalse(Screen.landscapeWarning);
    }

    @Test
    public void aResumeAfterAPauseKeepsTheScreenThatWasShown() throws Exception {
        MainCanvas menu = StartMidlet.mainCanvas;
        Phone.openMenu("Symptoms");
        Displayable symptoms = Phone.current();
        // What the host does when its window is minimised and restored.
        MIDletAccess midlet = MIDletBridge.getMIDletAccess();
        midlet.pauseApp();
        midlet.startApp();
        Phone.settle();
        assertSame(symptoms, Phone.current());
        // The resume must not build a new menu canvas, and back from Symptoms still reaches the
        // old one.
        assertSame(menu, StartMidlet.mainCanvas);
        Phone.back();
        assertSame(menu, Phone.current());
    }
}
