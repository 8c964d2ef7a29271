/*
 * Shows a scrollable page of word-wrapped help text under a header, with a scrollbar, optional top
 * and bottom ad bars from ControlBar, and a Back button on the right half of a bottom menu bar.
 * setText and sizeChanged split the text into lines with TextWrapper, and updateLayout works out
 * how many lines fit and how far the view can scroll. Keys and pointer drags move topLine and
 * lastVisible, and paint reads them to choose which lines to draw. Back, or the right soft key,
 * rebuilds the main menu and returns to the parent canvas. While paint has Screen.landscapeWarning
 * set, every input handler skips its work.
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.ControlBar;

public final class HelpCanvas extends Canvas {

    /**
     * Kept so that sizeChanged can re-wrap the same text at a new width.
     */
    private String text = "";
    /**
     * Static, so it captures UiResources.titleFont when the class is initialised; a later change
     * to that field is not seen here.
     */
    private static Font helpFont = UiResources.titleFont;
    private TextWrapper wrapper;
    private int textX = 3;
    private int textY = UiResources.headerHeight + 10;
    /**
     * Index of the bottom visible line. The scroll methods keep it equal to topLine + linesPerPage
     * - 1.
     */
    private int lastVisible;
    private Vector lines;
    private int lineCount;
    private int linesPerPage;
    /**
     * lineCount - linesPerPage; zero or less means all lines fit, and paint then draws no
     * scrollbar.
     */
    private int scrollRange;
    private int topLine;
    private Canvas parent;
    /**
     * Set only on press, so every drag event compares against the press point rather than the
     * previous drag position.
     */
    private int lastPointerY;
    /**
     * Pointer position inside the menu bar, read by onPaintMenuBar to highlight Back; set to -10
     * on release to clear the highlight.
     */
    private int pointerX;
    private int pointerY;

    public HelpCanvas(Canvas parent) {
        this.parent = parent;
        setFullScreenMode(true);
        wrapper = new TextWrapper();
    }

    public final void setText(String text) {
        this.text = text;
        System.gc();
        // Wraps to getWidth() - 10, so text starting at x 3 ends at width - 7, where the scrollbar
        // starts.
        wrapper.wrap(this.text, getWidth() - 10, helpFont);
        lines = wrapper.getLines();
        System.gc();
        updateLayout();
    }//setText()

    /**
     * Splits the height into pages and resets the view to the top. Each line takes the font height
     * plus 2, and 45 pixels are kept back: a 320-pixel screen with a 16-pixel font gives 275 / 18
     * = 15 lines, so 40 lines give scrollRange 25.
     */
    private void updateLayout() {
        lineCount = lines.size();
        // paint recomputes textY on every frame, so this value only matters until the first paint.
        textY = UiResources.headerHeight + 10;
        if (ControlBar.isEnabled() && ControlBar.hasTopAd())
            textY = UiResources.headerHeight + MainCanvas.topAdHeight + ControlBar.topBarHeight() + 10;
        linesPerPage = (getHeight() - 45) / (helpFont.getHeight() + 2);
        lastVisible = linesPerPage - 1;
        scrollRange = lineCount - linesPerPage;
        topLine = 0;
    }

    public final void sizeChanged(int w, int h) {

        // Compares the stored screen width with the current width to decide whether ads are
        // enabled.
        if (Screen.screenWidth != getWidth())
            Screen.adsEnabled = true;
        else
            Screen.adsEnabled = false;

        // Re-wraps the stored text for the new width; updateLayout then scrolls back to the top.
        wrapper.wrap(text, getWidth() - 10, helpFont);
        lines = wrapper.getLines();
        System.gc();
        updateLayout();
        repaint();
    }

    public final void paint(Graphics g) {
        // On screens wider than 400 pixels with this device model, draws a centred four-line
        // warning instead of the page and sets the flag that makes input handlers skip their work
        // until a later paint clears it.
        if (getWidth() > 400 && ControlBar.getDeviceModel().equals("J205")) {
            int x = (getWidth()) / 2;
            int y = (getHeight()) / 2;
            Screen.landscapeWarning = true;
            g.setColor(0x000000);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(255, 255, 255);
            g.drawString("This application does not", x, y-UiResources.headerFont.getHeight(), Graphics.HCENTER | Graphics.BASELINE);
            g.drawString(" support Landscape mode.", x, y, Graphics.HCENTER | Graphics.BASELINE);
            g.drawString("Please shift your device", x, y+UiResources.headerFont.getHeight(), Graphics.HCENTER | Graphics.BASELINE);
            g.drawString(" to Portrait mode.", x, y+2*UiResources.headerFont.getHeight(), Graphics.HCENTER | Graphics.BASELINE);
           
            return;
        } else
            Screen.landscapeWarning = false;

        g.setColor(0xffffff);
        g.fillRect(0, 0, getWidth(), getHeight());
        UiResources.drawHeader(g, getWidth());
        g.setFont(helpFont);
        textX = 3;
        // With a top ad, text starts below whichever is taller, the bar or the header: with
        // headerHeight 30 and a 50-pixel bar, 50 > 40, so textY = topAdHeight + 55.
        if (ControlBar.isEnabled()) {
            if ((ControlBar.hasTopAd())) {
                if (ControlBar.topBarHeight() > UiResources.headerHeight + 10)
                    textY = MainCanvas.topAdHeight + ControlBar.topBarHeight() + 5;
                else
                    textY = MainCanvas.topAdHeight + UiResources.headerHeight + 10;
            } else if (!(ControlBar.hasTopAd()))
                textY = UiResources.headerHeight + 10;
        } else
            textY = UiResources.headerHeight + 10;

        // Capped by lineCount, so a short text draws only the lines it has.
        final int range = Math.min(linesPerPage, lineCount);
        int i = topLine;
        final int iMax = i + range;

        // The track is one page tall, and the handle is scrollHeight / (scrollRange + 1) tall,
        // placed topLine handles down. The remainder is added to the handle so that it reaches the
        // bottom at the last position: 270 and 25 give a 10-pixel handle with remainder 10, and at
        // topLine 25 it spans 250 to 270.
        if (scrollRange > 0) {//scrollbar
            final int offset = 3;
            int scrollHeight = linesPerPage * (helpFont.getHeight() + 2); //height of bar
            int scrollY = topLine * (scrollHeight / (scrollRange + 1));
            int scrollRem = scrollHeight % (scrollRange + 1);
            int handleHeight = scrollHeight / (scrollRange + 1);
            g.setColor(255, 255, 255);
            g.fillRect(getWidth() - 4 - offset, textY, 4, scrollHeight);
            g.setColor(0xf0ffec);
            g.drawRect(getWidth() - 4 - offset, textY, 4, scrollHeight);
            g.setColor(0x790070);
            g.fillRect(getWidth() - 4 - offset, textY + scrollY, 4, handleHeight + scrollRem);
        }//scrollbar

        g.setColor(0x000000);
        String line = null;
        // Line spacing follows ControlBar: when it is enabled and the bottom bar is at least 5
        // pixels tall, lines step by font height - 1; otherwise they step by font height + 2.
        while (i < iMax) {
            line = (String) lines.elementAt(i);
            g.drawString(line, textX, textY, Graphics.TOP | Graphics.LEFT);
            if (ControlBar.isEnabled()) {
                if (ControlBar.bottomBarHeight() < 5) {
                    System.out.println("BOTTOM ADD AVAIL ========");
                    textY += helpFont.getHeight() + 2;
                } else
                    textY += helpFont.getHeight() - 1;
            } else if (!(ControlBar.isEnabled()))
                textY += helpFont.getHeight() + 2;
            i++;
        }//while

        // Restores a full-screen clip before the menu bar and ad bars are drawn.
        g.setClip(0, 0, getWidth(), getHeight());
        onPaintMenuBar(g, this);
        // Puts the bottom ad bar just above the menu bar image, with a 3-pixel gap.
        ControlBar.layout(getWidth(), getHeight(), MainCanvas.topAdHeight, getHeight() - UiResources.headerImage.getHeight() - 3);
        // Raises both bars to at least 250 by 40 before drawing them; the bottom bar is drawn
        // before the top one.
        if (ControlBar.isEnabled()) {
            if (ControlBar.topBarHeight() < 40)
                ControlBar.setTopSize(ControlBar.topBarWidth(), 40);
            if (ControlBar.topBarWidth() < 250)
                ControlBar.setTopSize(250, ControlBar.topBarHeight());
            if (ControlBar.bottomBarWidth() < 250)
                ControlBar.setBottomSize(250, ControlBar.bottomBarHeight());
            if (ControlBar.bottomBarHeight() < 40)
                ControlBar.setBottomSize(ControlBar.bottomBarWidth(), 40);
            ControlBar.drawBottom(g);
            ControlBar.drawTop(g);
        }
    }//paint()


    /**
     * Lays the header image along the bottom, then redraws its right half, using the selected
     * image when the stored pointer lies inside it. "Back" is centred at three quarters of the
     * width, and a line at mid-width divides the halves.
     */
    private void onPaintMenuBar(Graphics g, Canvas c) {
        g.setColor(0xffffff);
        g.setFont(UiResources.textFont);
        g.drawImage(UiResources.headerImage, 0, c.getHeight() - UiResources.headerImage.getHeight(), 0);
        int backX = c.getWidth() / 2;
        int backY = c.getHeight() - UiResources.headerImage.getHeight();
        // Strict bounds, so the -10 position set on release never highlights.
        if (pointerX < c.getWidth() && pointerX > c.getWidth() / 2 && pointerY > c.getHeight() - UiResources.headerImage.getHeight() && pointerY < c.getHeight())
            g.drawImage(UiResources.selectedHeaderImage, c.getWidth() / 2, c.getHeight() - UiResources.headerImage.getHeight(), 0);
        else
           g.drawImage(UiResources.headerImage, c.getWidth() / 2, c.getHeight() - UiResources.headerImage.getHeight(), 0);
        g.drawLine(backX, backY, backX, c.getHeight());

        g.drawString("Back", c.getWidth() / 2 + c.getWidth() / 4,
                c.getHeight() - UiResources.headerImage.getHeight() / 2 + UiResources.headerFont.getHeight() / 4, Graphics.HCENTER | Graphics.BASELINE);
        g.drawLine(backX, backY, backX, c.getHeight());

    }


    /**
     * Each call moves one line. With 15 lines per page and 40 lines, lastVisible goes from 14 to
     * 39 in 25 calls and topLine from 0 to 25, equal to scrollRange; further calls return early.
     */
    private void scrollDown() {
        if (lineCount > linesPerPage) {
            if (lastVisible == lineCount - 1) {
                lastVisible = lineCount - 1;
                return;
            }
            lastVisible++;
            if (lastVisible >= topLine + linesPerPage)
                topLine++;
        }
    }

    /**
     * Stops once lastVisible is back at linesPerPage - 1, that is topLine 0. Because lastVisible
     * stays at topLine + linesPerPage - 1, the test after the decrement always holds, so topLine
     * drops with it.
     */
    private void scrollUp() {
        if (lineCount > linesPerPage) {
            if (lastVisible == linesPerPage - 1) {
                lastVisible = linesPerPage - 1;
                return;
            }
            lastVisible--;
            if (lastVisible < topLine + linesPerPage)
                topLine--;
        }
    }


    /**
     * Clears both pressed flags, then marks a bar pressed again only if the drag is inside it and
     * it has an ad. Above the menu bar, each drag event scrolls one line: moving up from the press
     * point scrolls down. Inside the menu bar, the position is stored for the Back highlight.
     */
    public final void pointerDragged(int x, int y) {
        if (!Screen.landscapeWarning) {
            ControlBar.setTopPressed(false);
            ControlBar.setBottomPressed(false);
            // The top bar band spans the full width between topAdHeight and topAdHeight +
            // topBarHeight; the bottom band ends 3 pixels above the menu image.
            if (x > 0 && x < getWidth() && y > MainCanvas.topAdHeight && y < MainCanvas.topAdHeight + ControlBar.topBarHeight()) {
                if (ControlBar.isEnabled() && ControlBar.hasTopAd()) {
                    ControlBar.setTopPressed(true);
                    ControlBar.setBottomPressed(false);
                }
            } else if ((x > 0) && (x < getWidth()) && (y > getHeight() - ControlBar.bottomBarHeight() - UiResources.headerImage.getHeight() - 3) && (y < getHeight() - UiResources.headerImage.getHeight() - 3)) {
                if (ControlBar.isEnabled() && ControlBar.hasBottomAd()) {
                    ControlBar.setBottomPressed(true);
                    ControlBar.setTopPressed(false);
                }
            }
            if (y < getHeight() - UiResources.headerImage.getHeight()) {
                if (lastPointerY > y)
                    scrollDown();
                else
                    scrollUp();
            } else {
                pointerX = x;
                pointerY = y;
            }  //else
        }//if
        repaint();
    }

    /**
     * An ad fires only if its bar was marked pressed earlier and the release is inside it; both
     * flags are then cleared.
     */
    public final void pointerReleased(int x, int y) {
        if (!Screen.landscapeWarning) {
            pointerY = -10;
            pointerX = -10;

            if (x > 0 && x < getWidth() && y > MainCanvas.topAdHeight
                    && y < MainCanvas.topAdHeight + ControlBar.topBarHeight()) {
                if (ControlBar.isEnabled() && ControlBar.hasTopAd()) {
                    if (ControlBar.isTopPressed())
                        ControlBar.onTopHit();
                    ControlBar.setTopPressed(false);
                    ControlBar.setBottomPressed(false);
                }
            } else if ((x > 0) && (x < getWidth()) && (y > getHeight() - ControlBar.bottomBarHeight() - UiResources.headerImage.getHeight() - 3) && (y < getHeight() - UiResources.headerImage.getHeight() - 3)) {
                if (ControlBar.isEnabled() && ControlBar.hasBottomAd()) {
                    if (ControlBar.isBottomPressed())
                        ControlBar.onBottomHit();
                    ControlBar.setTopPressed(false);
                    ControlBar.setBottomPressed(false);
                }
            }
            // Back covers the right half of the menu bar. ControlBar is laid out again with
            // offsets for the main screen before the main menu is rebuilt and the parent canvas is
            // shown.
            if ((x > getWidth() / 2) && (x < getWidth()) && (y > getHeight() - UiResources.headerImage.getHeight()) && (y < getHeight())) {
                ControlBar.layout(getWidth(), getHeight(), 2, getHeight() - 3);
                ControlBar.setTopPressed(false);
                ControlBar.setBottomPressed(false);
                System.out.println("BACK FROM HELP========");
                StartMidlet.mainCanvas.createMainMenu();
                UiResources.display.setCurrent(parent);

            }

        }//if
        repaint();
    }

    /**
     * Records the press point for drag direction and for the Back highlight. A press marks a bar
     * only if the other bar is not already pressed; a press outside both bars clears both flags.
     */
    public final void pointerPressed(int x, int y) {

        if (!Screen.landscapeWarning) {
            lastPointerY = y;
            pointerX = x;
            pointerY = y;
            if (x > 0 && x < getWidth() && y > MainCanvas.topAdHeight
                    && y < MainCanvas.topAdHeight + ControlBar.topBarHeight()) {
                if (ControlBar.isEnabled() && ControlBar.hasTopAd()) {
                    if (!ControlBar.isBottomPressed()) {
                        ControlBar.setTopPressed(true);
                        ControlBar.setBottomPressed(false);
                    }
                }
            } else if ((x > 0) && (x < getWidth()) && (y > getHeight() - ControlBar.bottomBarHeight() - UiResources.headerImage.getHeight() - 3) && (y < getHeight() - UiResources.headerImage.getHeight() - 3)) {
                if (ControlBar.isEnabled() && ControlBar.hasBottomAd()) {
                    if (!ControlBar.isTopPressed()) {
                        ControlBar.setBottomPressed(true);
                        ControlBar.setTopPressed(false);
                    }
                }
            } else {
                ControlBar.setTopPressed(false);
                ControlBar.setBottomPressed(false);
            }
        }//whether landscape
        repaint();
    }

    /**
     * Sends held keys through handleKey, so holding up or down keeps scrolling one line per
     * repeat.
     */
    public final void keyRepeated(int key) {
        System.out.println("Appearing in key repeated: ");
        if (!Screen.landscapeWarning)
            handleKey(key);
    }

    /**
     * Select fires an ad only if that bar is marked pressed and still has an ad. Any other key
     * code only causes a repaint.
     */
    private void handleKey(int key) {

        switch (key) {
            case -7://right soft key: return from help screen to main screen
                ControlBar.setTopPressed(false);
                ControlBar.setBottomPressed(false);
                System.out.println("BACK FROM HELP========");
                StartMidlet.mainCanvas.createMainMenu();
                UiResources.display.setCurrent(parent);

                break;

            case -5://select key: select from Top & Bottom Controlbars
                if (ControlBar.isTopPressed()) {
                    if (ControlBar.hasTopAd()) {
                        System.out.println("--------TOP HIT----");
                        ControlBar.onTopHit();
                    }
                } else if (ControlBar.isBottomPressed()) {
                    if (ControlBar.hasBottomAd()) {
                        System.out.println("----------BOTTOM HIT---");
                        ControlBar.onBottomHit();
                    }
                }

                break;

            case -2:// down key: traverse through body of help screen to end
                scrollDown();
                break;

            case -1:// up key: traverse up through body of help screen
                scrollUp();
                break;

        }//switch
        repaint();
    }


    public final void keyPressed(int key) {
        if (!Screen.landscapeWarning) {
            handleKey(key);

        }//if
    }

    /**
     * Showing this screen unpauses the app and restarts the main canvas timer.
     */
    protected final void showNotify() {
        MainCanvas.isPaused = false;
        StartMidlet.mainCanvas.startTimer();
    }

    protected final void hideNotify() {
        MainCanvas.isPaused = true;
        // The timer is stopped only when ControlBar is not hidden.
        if (!ControlBar.isHidden()) {
            StartMidlet.mainCanvas.stopTimer();
        }
    }

}
