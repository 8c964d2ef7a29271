/*
 * Checks that a wide screen on a platform named J205 paints a landscape warning and ignores taps.
 */
package app;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LandscapeTest {

    @Test
    public void aWideJ205ScreenShowsTheWarningAndIgnoresTaps() throws Exception {
        // This size applies only if no earlier test in this JVM has started the phone.
        Phone.start(640, 360);
        assertSame(StartMidlet.mainCanvas, Phone.current());
        System.setProperty("microedition.platform", "J205");
        Phone.Drawing warning = Phone.paint();
        assertTrue(warning.visible("This application does not"));
        assertTrue(warning.visible(" support Landscape mode."));
        // Without the warning this tap lands on the Log Entry row.
        Phone.tap(180, 100);
        assertSame(StartMidlet.mainCanvas, Phone.current());
    }
}
