package app;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Test harness: starts the MIDlet once per test JVM in MicroEmulator's headless mode, then drives
 * whatever is current through the host's own event path, as a user's taps, keys and soft keys
 * would, and paints it into a Drawing that keeps what a user would see.
 */
final class Phone {
    /**
     * back, save, ok, yes and no tap points computed from these, so they match only a screen of
     * this size.
     */
    static final int WIDTH = 360, HEIGHT = 640;
    private static DisplayAccess access;

    static void start() throws Exception {
        start(WIDTH, HEIGHT);
    }

    /**
     * Only the first call starts the host; later calls return at once whatever the size, so the
     * MIDlet and its stores last for the whole JVM.
     */
    static synchronized void start(int width, int height) throws Exception {
        if (access != null) {
            return;
        }
        // The app has to load through the test's own class loader, or StartMidlet and UiResources
        // read here would be separate copies of those classes.
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "" + width, "" + height, "app.StartMidlet"});
        long end = System.currentTimeMillis() + 30000;
        // Waits up to 30 seconds for the splash to give way to the main canvas.
        while (StartMidlet.mainCanvas == null || UiResources.display.getCurrent() != StartMidlet.mainCanvas) {
            if (System.currentTimeMillis() > end) {
                fail("the splash never handed over to the main menu");
            }
            Thread.sleep(100);
        }
        access = MIDletBridge.getMIDletAccess().getDisplayAccess();
        settle();
    }

    static Displayable current() {
        return UiResources.display.getCurrent();
    }

    /** Runs on the event thread after everything queued so far, and waits for it. */
    static void onEventThread(final Runnable job) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        // fail and assert errors thrown on the event thread are carried back here, where the test
        // can see them.
        final Throwable[] failure = new Throwable[1];
        // callSerially runs after the events already queued, so waiting for it waits for them.
        UiResources.display.callSerially(new Runnable() {
            public void run() {
                try {
                    job.run();
                } catch (Throwable e) {
                    failure[0] = e;
                } finally {
                    done.countDown();
                }
            }
        });
        // A time limit, so a blocked screen fails the test instead of hanging it.
        assertTrue("the event thread is stuck", done.await(20, TimeUnit.SECONDS));
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
    }

    /** Waits for the queued events and for those that they queue in turn, such as a new screen. */
    static void settle() throws InterruptedException {
        // Three passes: a handler may queue work that queues more, such as a screen switch and
        // then its paint.
        for (int pass = 0; pass < 3; pass++) {
            onEventThread(new Runnable() {
                public void run() {
                }
            });
        }
    }

    /** Press, let a paint happen, release: the screens pick rows in paint. */
    static void tap(int x, int y) throws InterruptedException {
        access.pointerPressed(x, y);
        paint();
        access.pointerReleased(x, y);
        settle();
    }

    static void tap(Drawing drawing, String text) throws InterruptedException {
        int[] at = drawing.at(text);
        tap(at[0], at[1]);
    }

    /** A swipe, whose finger is seen twice on its way: halfway, then at the end. */
    static void drag(int fromX, int fromY, int toX, int toY) throws InterruptedException {
        // Each step settles before the next, so every move is handled in turn, as with a real
        // finger.
        access.pointerPressed(fromX, fromY);
        settle();
        // A drag from (100, 300) to (250, 300) passes (175, 300).
        access.pointerDragged((fromX + toX) / 2, (fromY + toY) / 2);
        settle();
        access.pointerDragged(toX, toY);
        settle();
        access.pointerReleased(toX, toY);
        settle();
    }

    static void key(int code) throws InterruptedException {
        access.keyPressed(code);
        access.keyReleased(code);
        settle();
    }

    /** Taps the Back half of the footer that the screens share. */
    static void back() throws InterruptedException {
        // On the default screen this is (270, 630); the left half is Save.
        tap(WIDTH * 3 / 4, HEIGHT - 10);
    }

    static void save() throws InterruptedException {
        // On the default screen this is (90, 630).
        tap(WIDTH / 4, HEIGHT - 10);
    }

    /** Taps OK, or Yes / No, in the message box that the screens draw at mid-screen. */
    static void ok() throws InterruptedException {
        // On the default screen this is (180, 330).
        tap(WIDTH / 2, HEIGHT / 2 + 10);
    }

    static void yes() throws InterruptedException {
        // Yes is at a third of the width, No at two thirds: (120, 360) and (240, 360) on the
        // default screen.
        tap(WIDTH / 3, HEIGHT / 2 + 40);
    }

    static void no() throws InterruptedException {
        tap(WIDTH * 2 / 3, HEIGHT / 2 + 40);
    }

    /** Chooses the Done soft key of the current form. */
    static void done() throws InterruptedException {
        onEventThread(new Runnable() {
            public void run() {
                // Read on the event thread, so the command goes to whatever screen is current when
                // it runs.
                Displayable shown = access.getCurrent();
                for (Object ui : access.getCurrentUI().getCommandsUI()) {
                    Command command = ((CommandUI) ui).getCommand();
                    if (command.getLabel().equals("Done")) {
                        // Delivered the way the host delivers a soft key, so the app's own
                        // listener handles it.
                        access.commandAction(command, shown);
                        return;
                    }
                }
                fail("no Done command on " + shown);
            }
        });
        settle();
    }

    /** Asserts that an Alert is shown and dismisses it with its own soft key. */
    static void dismissAlert() throws InterruptedException {
        assertTrue("no Alert but " + current(), current() instanceof Alert);
        onEventThread(new Runnable() {
            public void run() {
                // The command an Alert delivers when it is dismissed.
                access.commandAction(Alert.DISMISS_COMMAND, access.getCurrent());
            }
        });
        settle();
    }

    /** The editor form that is current. */
    static Form form() {
        assertTrue("no editor form but " + current(), current() instanceof Form);
        return (Form) current();
    }

    /** Taps the row whose text starts with the label and returns the editor form it opens. */
    static Form edit(String label) throws InterruptedException {
        Drawing drawing = paint();
        // Rows show label and value together, so the whole text starting with the label is tapped.
        tap(drawing, drawing.starting(label));
        return form();
    }

    /** Opens a main menu row by its label, dragging the list up until the row shows. */
    static void openMenu(String label) throws InterruptedException {
        // Each upward drag scrolls the menu on; after 40 tries, tap fails with the texts that are
        // shown.
        for (int i = 0; i < 40 && !paint().visible(label); i++) {
            drag(WIDTH / 2, 500, WIDTH / 2, 200);
        }
        tap(paint(), label);
    }

    static Drawing paint() throws InterruptedException {
        final Drawing drawing = new Drawing();
        onEventThread(new Runnable() {
            public void run() {
                access.paint(drawing);
            }
        });
        return drawing;
    }

    /**
     * The records of a record store, in id order. The store is left open: the host keeps one open
     * store per name, and closing it here would close it under the app.
     */
    static List<String> records(final String name) throws InterruptedException {
        final List<String> records = new ArrayList<String>();
        onEventThread(new Runnable() {
            public void run() {
                try {
                    // A missing store is not created, only read as empty.
                    RecordStore store = RecordStore.openRecordStore(name, false);
                    // The same walk as the app: ids grow with each add, and deleted ones throw and
                    // are skipped.
                    for (int id = 1; id < store.getNextRecordID(); id++) {
                        try {
                            byte[] data = store.getRecord(id);
                            // A record of no bytes comes back as null and counts as an empty
                            // string.
                            records.add(data == null ? "" : new String(data));
                        } catch (InvalidRecordIDException deleted) {
                        }
                    }
                } catch (RecordStoreNotFoundException none) {
                } catch (RecordStoreException e) {
                    // run cannot throw a checked exception; onEventThread rethrows this in the
                    // test.
                    throw new RuntimeException(e);
                }
            }
        });
        return records;
    }

    /** A Graphics that keeps the text drawn inside the clip, the images and the 6x6 chart marks. */
    static final class Drawing extends Graphics {
        final List<String> texts = new ArrayList<String>();
        final List<int[]> textAt = new ArrayList<int[]>();
        final List<Image> images = new ArrayList<Image>();
        final List<int[]> imageAt = new ArrayList<int[]>();
        final List<int[]> marks = new ArrayList<int[]>();
        /**
         * The clip starts unlimited, so text drawn before any setClip counts.
         */
        private int clipX, clipY, clipWidth = Integer.MAX_VALUE, clipHeight = Integer.MAX_VALUE;

        boolean visible(String text) {
            return texts.contains(text);
        }

        /** A point inside the shown text. */
        int[] at(String text) {
            assertTrue("not shown: " + text + " in " + texts, visible(text));
            return textAt.get(texts.indexOf(text));
        }

        /** The first shown text that starts with the prefix. */
        String starting(String prefix) {
            for (String text : texts) {
                if (text.startsWith(prefix)) {
                    return text;
                }
            }
            fail("nothing shown starts with " + prefix + " in " + texts);
            return null;
        }

        public void drawString(String text, int x, int y, int anchor) {
            // Anchor 0 means TOP | LEFT in MIDP.
            if (anchor == 0) {
                anchor = TOP | LEFT;
            }
            // Only the anchor point is tested against the clip, so text scrolled out of view is
            // not seen as visible.
            if (x >= clipX && x - clipX < clipWidth && y >= clipY && y - clipY < clipHeight) {
                texts.add(text);
                // Four pixels in from the anchor, so a tap lands on the text: a TOP | LEFT text at
                // (10, 20) is tapped at (14, 24).
                int insideX = (anchor & LEFT) != 0 ? x + 4 : (anchor & RIGHT) != 0 ? x - 4 : x;
                int insideY = (anchor & TOP) != 0 ? y + 4 : y - 4;
                textAt.add(new int[] {insideX, insideY});
            }
        }

        public void drawImage(Image image, int x, int y, int anchor) {
            images.add(image);
            imageAt.add(new int[] {x, y});
        }

        public void fillRect(int x, int y, int width, int height) {
            // Only 6x6 fills count as chart marks; their centre is kept.
            if (width == 6 && height == 6) {
                marks.add(new int[] {x + 3, y + 3});
            }
        }

        public void setClip(int x, int y, int width, int height) {
            clipX = x;
            clipY = y;
            clipWidth = width;
            clipHeight = height;
        }

        /**
         * Colours, fonts and outlines play no part in finding texts, so these draw nothing.
         */
        public void setColor(int rgb) {
        }

        public void setGrayScale(int value) {
        }

        public void setFont(javax.microedition.lcdui.Font font) {
        }

        public void setStrokeStyle(int style) {
        }

        public void drawLine(int x1, int y1, int x2, int y2) {
        }

        public void drawRect(int x, int y, int width, int height) {
        }

        public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        }

        public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        }
    }
}
