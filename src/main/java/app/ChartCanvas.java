/*
 * Plots pairs of pre-lunch and post-lunch readings as two line charts on a full-screen canvas,
 * with a Back button and ControlBar strips. The constructor sizes the grid from the screen, then
 * loads one page of xCount - 1 records from UiResources.temperature; processRecords and
 * parseRecord split each record into three parallel vectors of date labels and the two readings.
 * paint draws the grid, value labels, reference lines and legend, then calls drawPreLunchLine and
 * drawPostLunchLine, which read those vectors. The pointer handlers share pressX, lastX and lastY:
 * a press records them, a drag pages startIndex and reloads, and a release fires ControlBar clicks
 * or returns to previousCanvas.
 */
package app;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.ControlBar;

public final class ChartCanvas extends Canvas {
    /**
     * Number of horizontal grid rows, each labelled with a value 20 above the row below it.
     */
    private byte yCount;
    /**
     * Number of vertical grid lines; one page shows xCount - 1 records, because the first line
     * sits on the axis at xOrigin.
     */
    private byte xCount;
    /**
     * Pixels between grid rows. Rows also step by 20 in value, so one pixel on screen is one unit
     * of reading.
     */
    private byte yStep = 20;
    /**
     * Pixels between vertical grid lines, and so between plotted points.
     */
    private byte xStep = 45;
    /**
     * Screen y of the x-axis before topY is subtracted.
     */
    private int yBaseline;
    /**
     * Screen x of the y-axis; value labels are right-aligned to it.
     */
    private int xOrigin;
    /**
     * Value shown on the lowest grid row; post-lunch readings below it are raised to it.
     */
    private short yMinValue = 20;
    /**
     * Value of the top grid row; pre-lunch readings above it are cut down to it.
     */
    private short yMaxValue;
    /**
     * Index of the first record on the current page, moved by whole pages in pointerDragged.
     */
    private short startIndex;
    /**
     * Screen shown again when the Back button is released.
     */
    private Canvas previousCanvas;
    /**
     * Set when the first load returns null; every later branch checks it before touching the
     * vectors.
     */
    private boolean noData = false;
    /**
     * Raw record strings of the current page, replaced on each page change.
     */
    private Vector records;
    private Vector preLunchValues;
    private Vector postLunchValues;
    private Vector dateLabels;
    /**
     * Vertical offset, set in paint from the screen height, subtracted from chart coordinates to
     * shift the chart up or down.
     */
    private int topY;
    /**
     * x of the last press, compared with lastX to detect the first sideways move of a drag.
     */
    private int pressX;
    /**
     * Last pointer position. Release sets both to -10, off screen, which removes the Back button
     * highlight.
     */
    private int lastX;
    private int lastY;

    /**
     * Computes the grid layout once from the screen size, so a later size change does not recount
     * rows or columns.
     */
    ChartCanvas(Canvas canvas) {
        previousCanvas = canvas;
        setFullScreenMode(true);
        // Rows that fit between four title-font heights and the bottom, for example (320 - 4 * 16)
        // / 20 = 12 on a 320-pixel screen with a 16-pixel font.
        yCount = (byte) ((getHeight() - 4 * UiResources.titleFontHeight) / yStep);
        System.out.println(
                new StringBuffer()
                        .append("total y ordinates.. ")
                        .append(yCount)
                        .toString()
        );
        // Three extra rows on top of the fitted count, so 12 becomes 15.
        yCount += 3;
        // On short screens the scale starts at 40 instead of 20, so fewer rows still reach the
        // same upper values.
        if (yCount < 10) {
            yMinValue = 40;
        } else {
            yMinValue = 20;
        }
        // Columns that fit after a 25-pixel margin, for example (240 - 25) / 45 = 4 on a
        // 240-pixel-wide screen.
        xCount = (byte) ((getWidth() - 25) / xStep);
        System.out.println(
                new StringBuffer()
                        .append("Total xordinates: ")
                        .append(xCount)
                        .toString()
        );

        System.out.println(
                new StringBuffer()
                        .append("total x ordinates.. ")
                        .append(xCount)
                        .toString()
        );
        // The axis sits three title-font heights above the bottom, leaving room for two rows of
        // date labels and the bottom bar.
        yBaseline = getHeight() - 3 * UiResources.titleFontHeight + 5;
        // Width of a three-digit label plus a space, so labels such as 300 fit left of the axis.
        xOrigin = UiResources.titleFont.stringWidth("000 ");
        // Value of the top row: with yMinValue 20 and 15 rows, 20 + 20 * 14 = 300.
        yMaxValue = (short) (yMinValue + 20 * (yCount - 1));
        System.out.println(
                new StringBuffer()
                        .append("BP End Value: ")
                        .append(yMaxValue)
                        .toString()
        );
        // Loads a page from index 0 with one record per column after the axis, 3 records when
        // xCount is 4.
        records = UiResources.temperature.loadRecords(0, xCount - 1);
        // A null result marks the canvas as empty; the vectors stay null and paint draws the "No
        // Data Available" screen instead.
        if (records == null) {
            noData = true;
            return;
        }
        processRecords();
    }

    /**
     * Rebuilds all three vectors from records, so after a page change they hold only the new page,
     * in record order.
     */
    private void processRecords() {
        // New vectors each time, so values from an earlier page never stay behind.
        preLunchValues = new Vector();
        postLunchValues = new Vector();
        dateLabels = new Vector();
        System.gc();
        int i = 0;
        // Parses every record in order and returns once i reaches records.size(); an empty page
        // leaves all three vectors empty.
        do {
            if (i < records.size())
                parseRecord((String) records.elementAt(i));
            else
                return;
            i++;
        } while (true);
    }

    /**
     * Adds exactly one entry to each of the three vectors per record, which keeps them
     * index-aligned for the drawing methods.
     */
    private void parseRecord(String s) {
        // Fields end with '@': timestamp first, then the two readings
        String parts[] = new String[5];
        byte count = 0;
        System.out.println(
                new StringBuffer()
                        .append("SRecord: ")
                        .append(s)
                        .toString()
        );
        int i;
        // Each pass cuts off the text up to the next '@' and keeps the rest, so any text after the
        // final '@' is dropped. For "T@110@150@", the parts become "T", "110", "150".
        for (i = s.indexOf('@'); i != -1; i = s.indexOf('@')) {
            parts[count] = s.substring(0, i);
            count++;
            s = s.substring(i + 1);
        }

        // MONTH is zero-based, hence the +1, giving a label such as "7\3".
        Calendar calendar = Calendar.getInstance();
        // parts[0] is parsed as milliseconds since the epoch; a field that is not a number throws
        // NumberFormatException.
        Date date = new Date(Long.parseLong(parts[0]));
        calendar.setTime(date);
        System.out.println(
                new StringBuffer()
                        .append("Month : ")
                        .append(calendar.get(Calendar.MONTH))
                        .toString()
        );
        // The label is day, a backslash, then the one-based month.
        String label = new StringBuffer(
                String.valueOf(
                        calendar.get(Calendar.DAY_OF_MONTH)))
                .append("\\")
                .append(calendar.get(Calendar.MONTH) + 1)
                .toString();
        dateLabels.addElement(label);
        // A pre-lunch reading above yMaxValue is replaced by yMaxValue, so with a top of 300 a
        // reading of 350 is stored as "300".
        if (Integer.parseInt(parts[1]) > yMaxValue) {
            parts[1] = (new StringBuffer()).append(yMaxValue).toString();
        }
        preLunchValues.addElement(parts[1]);
        // A post-lunch reading below yMinValue is replaced by yMinValue, so it never plots below
        // the lowest row.
        if (Integer.parseInt(parts[2]) < yMinValue) {
            parts[2] = (new StringBuffer()).append(yMinValue).toString();
        }
        postLunchValues.addElement(parts[2]);
    }

    /**
     * Only repaints; the row and column counts from the constructor keep their values.
     */
    public final void sizeChanged(int i, int j) {
        repaint();
    }

    public final void paint(Graphics g) {
        // On this device model, a screen wider than 400 pixels gets a four-line message on black
        // instead of the chart, and Screen.landscapeWarning makes the pointer handlers ignore
        // input until a normal paint clears it.
        if (getWidth() > 400 && ControlBar.getDeviceModel().equals("J205")) {
            Screen.landscapeWarning = true;
            g.setColor(0);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(255, 255, 255);
            g.drawString("This application does not",
                    getWidth() / 2,
                    getHeight() / 2 - UiResources.headerFont.getHeight(),
                    Graphics.HCENTER | Graphics.BASELINE
            );
            g.drawString(" support Landscape mode.",
                    getWidth() / 2,
                    getHeight() / 2,
                    Graphics.HCENTER | Graphics.BASELINE
            );
            g.drawString("Please shift your device",
                    getWidth() / 2,
                    getHeight() / 2 + UiResources.headerFont.getHeight(),
                    Graphics.HCENTER | Graphics.BASELINE
            );
            g.drawString(" to Portrait mode.",
                    getWidth() / 2,
                    getHeight() / 2 + 2 * UiResources.headerFont.getHeight(), Graphics.HCENTER | Graphics.BASELINE);
            return;
        }
        // Cleared on each normal paint so the pointer handlers work again.
        Screen.landscapeWarning = false;
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setGrayScale(255);
        g.fillRect(0, 0, getWidth(), getHeight());
        UiResources.drawHeader(g, getWidth());
        if (!noData) {
            // Tall screens push the chart down below the header by a sixth of the height. Smaller
            // screens use a smaller offset, 16 pixels less than the header image height.
            if (getHeight() > 400) {
                topY = UiResources.headerImage.getHeight() + getHeight() / 6 + 6;
            } else if (getHeight() <= 400) {
                topY = UiResources.headerImage.getHeight() - 16;
            }
            // Clips the grid to start just above topY, so grid lines that reach higher are cut off
            // under the header.
            g.setClip(0, topY - 5, getWidth(), getHeight());
            g.setFont(UiResources.titleFont);
            int i = xOrigin;
            // Draws xCount vertical grid lines xStep apart from xOrigin; the first coincides with
            // the y-axis.
            for (byte column = 0; column < xCount; column++) {
                g.setGrayScale(200);
                System.out.println(
                        new StringBuffer()
                                .append("B, dif")
                                .append(column)
                                .append(", ")
                                .append(i)
                                .toString());
                g.drawLine(i,
                        (getHeight() - (3 * UiResources.titleFontHeight + yCount * yStep)) - topY,
                        i,
                        yBaseline - topY);
                i += xStep;
            }

            g.setGrayScale(200);
            // The first row is one yStep above the axis, the same y that drawPreLunchLine and
            // drawPostLunchLine use for a reading equal to yMinValue.
            int j = yBaseline - topY;
            System.out.println(
                    new StringBuffer()
                            .append("to start y with, ")
                            .append(UiResources.titleFontHeight)
                            .toString());
            j -= yStep;
            short rowValue = yMinValue;
            // Each row gets a dotted grey line and a value label, yMinValue for the lowest row and
            // 20 more for each row above it.
            for (byte row = 0; row < yCount; row++) {
                g.setGrayScale(200);
                g.setStrokeStyle(Graphics.DOTTED);
                System.out.println(
                        new StringBuffer()
                                .append("B, dif")
                                .append(row)
                                .append(", ")
                                .append(j)
                                .toString());
                g.drawLine(xOrigin,
                        j,
                        xOrigin + (xCount - 1) * xStep,
                        j);
                g.setColor(0);
                // Red reference lines: at the 180 row itself, and 10 pixels below the 160 and 80
                // rows. Since a pixel is one unit, those two sit at 150 and 70.
                if (rowValue == 180 || rowValue - 10 == 150 || rowValue - 10 == 70) {
                    g.setStrokeStyle(Graphics.SOLID);
                    g.setColor(255, 0, 0);
                    // Row 160: the line at j + 10 marks 150, labelled "High".
                    if (rowValue - 10 == 150) {
                        g.drawLine(xOrigin,
                                j + 10,
                                xOrigin + (xCount - 1) * xStep,
                                j + 10);
                        g.drawString("High",
                                xOrigin + (xCount - 1) * xStep,
                                (j + 2) + 10,
                                Graphics.LEFT | Graphics.BASELINE);
                    } else if (rowValue - 10 == 70) {
                        g.drawLine(xOrigin,
                                j + 10,
                                xOrigin + (xCount - 1) * xStep,
                                j + 10);
                        g.drawString("Low",
                                xOrigin + (xCount - 1) * xStep,
                                (j + 7) + 10,
                                Graphics.LEFT | Graphics.BASELINE);
                    } else {
                        g.drawString("High",
                                xOrigin + (xCount - 1) * xStep,
                                j + 2,
                                Graphics.LEFT | Graphics.BASELINE);
                        g.drawLine(
                                xOrigin,
                                j,
                                xOrigin + (xCount - 1) * xStep,
                                j
                        );
                    }
                }
                // Green "Ok" lines on the 120 and 80 rows, so row 80 carries both the green line
                // and the red 70 line below it.
                if (rowValue == 120 || rowValue == 80) {
                    g.setStrokeStyle(Graphics.SOLID);
                    g.setColor(0, 164, 0);
                    g.drawString("Ok",
                            xOrigin + (xCount - 1) * xStep,
                            j + 2,
                            Graphics.LEFT | Graphics.BASELINE);
                    g.drawLine(
                            xOrigin,
                            j,
                            xOrigin + (xCount - 1) * xStep,
                            j
                    );
                }
                g.setColor(0);
                // The label ends at the axis, left of xOrigin.
                g.drawString(
                        (new StringBuffer()).append(rowValue).toString(),
                        xOrigin,
                        j + 5,
                        Graphics.RIGHT | Graphics.BASELINE
                );
                rowValue += 20;
                j -= yStep;
            }

            g.setColor(0);
            g.setStrokeStyle(Graphics.SOLID);
            // The clip is reset so the axes and legend above the grid area can be drawn.
            g.setClip(0, 0, getWidth(), getHeight());
            // x-axis from xOrigin to 50 pixels before the right edge.
            g.drawLine(
                    xOrigin,
                    yBaseline - topY,
                    getWidth() - 50,
                    yBaseline - topY
            );
            // y-axis from 10 pixels above topY down to the axis line.
            g.drawLine(xOrigin,
                    topY - 10,
                    xOrigin,
                    yBaseline - topY
            );
            // Legend row 30 pixels above topY: the unit, the "PreLunch" label with a magenta
            // sample line, and "PostLunch" at the right with a purple sample line, matching the
            // two series colours.
            g.drawString("mg/dl",
                    xOrigin,
                    topY - 30,
                    Graphics.HCENTER | Graphics.BOTTOM);
            g.drawString("PreLunch",
                    xOrigin + UiResources.titleFont.stringWidth("mmHg ") + 7,
                    topY - 30,
                    Graphics.LEFT | Graphics.BOTTOM
            );
            g.setColor(255, 89, 255);
            g.drawLine(xOrigin + UiResources.titleFont.stringWidth("mg/dl "),
                    topY - 30,
                    (xOrigin + UiResources.titleFont.stringWidth("mg/dl "))
                            + UiResources.titleFont.stringWidth("PreLunch"),
                    topY - 30);
            g.setColor(0);
            g.drawString("PostLunch",
                    getWidth() - 5,
                    topY - 30,
                    Graphics.RIGHT | Graphics.BOTTOM);
            g.setColor(103, 0, 206);
            g.drawLine(
                    (getWidth() - 2) - UiResources.titleFont.stringWidth("PostLunch "),
                    topY - 30,
                    getWidth() - 2,
                    topY - 30
            );
            // Pre-lunch is drawn first, so post-lunch points and lines lie on top where they
            // overlap.
            drawPreLunchLine(g);
            drawPostLunchLine(g);
            // ControlBar is drawn in the chart view only on screens taller than 400 pixels; its
            // strips are capped at 35 pixels high.
            if (getHeight() > 400) {
                g.setClip(0, 0, getWidth(), getHeight());
                ControlBar.setBounds(
                        getWidth(),
                        getHeight(),
                        22,
                        (getHeight() - UiResources.headerImage.getHeight()) - 3
                );
                if (ControlBar.isShown()) {
                    if (ControlBar.getTopHeight() > 35)
                        ControlBar.setTopSize(ControlBar.getTopWidth(), 35);
                    if (ControlBar.getBottomHeight() > 35)
                        ControlBar.setBottomSize(ControlBar.getBottomWidth(), 35);
                    ControlBar.paintBottom(g);
                    ControlBar.paintTop(g);
                }
            }
        } else {
            // Empty view: header, a centred message, and ControlBar with its bottom strip set to
            // 40 pixels high.
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setGrayScale(255);
            g.fillRect(0, 0, getWidth(), getHeight());
            UiResources.drawHeader(g, getWidth());
            g.setColor(121, 0, 112);
            g.setFont(UiResources.headerFont);
            g.drawString("No Data Available",
                    getWidth() / 2,
                    getHeight() / 2,
                    Graphics.HCENTER | Graphics.TOP);
            g.setClip(0, 0, getWidth(), getHeight());
            ControlBar.setBounds(
                    getWidth(),
                    getHeight(),
                    2,
                    (getHeight() - UiResources.headerImage.getHeight()) - 3
            );
            if (ControlBar.isShown()) {
                ControlBar.setBottomSize(ControlBar.getBottomWidth(), 40);
                ControlBar.paintBottom(g);
                ControlBar.paintTop(g);
            }
        }

        // Bottom bar: a light band with a dark 2-pixel top edge, the header image across both
        // halves, a divider at mid-width, and the "Back" text centred in the right half.
        g.setColor(240, 255, 236);
        g.fillRect(
                0,
                (getHeight() - UiResources.headerFontHeight) - 2,
                getWidth(),
                UiResources.headerFontHeight + 2);
        g.setColor(14, 88, 1);
        g.fillRect(
                0,
                (getHeight() - UiResources.headerFontHeight) - 2,
                getWidth(),
                2
        );
        g.setFont(UiResources.headerFont);
        g.setColor(0xffffff);
        g.setFont(UiResources.textFont);
        g.drawImage(UiResources.headerImage,
                0,
                getHeight() - UiResources.headerImage.getHeight(),
                0
        );
        // While the last pointer position lies in the right half of the bottom bar, the selected
        // image is drawn there to show the Back button pressed.
        if (lastX < getWidth() &&
                lastX > getWidth() / 2 &&
                lastY > getHeight() - UiResources.headerImage.getHeight() &&
                lastY < getHeight()) {
            g.drawImage(UiResources.selectedHeaderImage,
                    getWidth() / 2,
                    getHeight() - UiResources.headerImage.getHeight(),
                    0
            );
        } else {
            g.drawImage(UiResources.headerImage,
                    getWidth() / 2,
                    getHeight() - UiResources.headerImage.getHeight(),
                    0
            );
        }
        g.drawLine(
                getWidth() / 2,
                getHeight() - UiResources.headerImage.getHeight(),
                getWidth() / 2,
                getHeight()
        );
        g.drawString("Back",
                getWidth() / 2 + getWidth() / 4,
                (getHeight() - UiResources.headerImage.getHeight() / 2) +
                        UiResources.headerFont.getHeight() / 4,
                Graphics.HCENTER | Graphics.BASELINE
        );

    }

    /**
     * Plots at most xCount - 1 pre-lunch points, one per grid column after the axis, joined by
     * lines, and draws the date label under each column. It needs at least one parsed record,
     * because index 0 is read before the loop.
     */
    private void drawPreLunchLine(Graphics g) {
        g.setColor(0);
        g.setFont(UiResources.titleFont);
        // The count is capped by the page width and by the number of parsed values.
        byte count = (byte) Math.min(
                xCount - 1,
                preLunchValues.size()
        );
        // The first point sits on the first grid line after the y-axis.
        int x = xOrigin + xStep;
        // This equals the y of the lowest grid row, yBaseline - yStep - topY.
        int baseY = (getHeight() - (3 * UiResources.titleFontHeight + yStep)) + 5 - topY;
        // Labels with even indices go on the upper row at the axis; the loop puts odd indices one
        // font height lower.
        g.drawString((String) dateLabels.elementAt(0),
                x,
                yBaseline - topY,
                Graphics.HCENTER | Graphics.TOP);
        int prevX = x;
        System.out.println(
                new StringBuffer()
                        .append("ShStarting index value: ")
                        .append(startIndex)
                        .append(", bmin: ")
                        .append(count)
                        .toString());
        short value = Short.parseShort((String) preLunchValues.elementAt(0));
        // One pixel per unit above yMinValue: with yMinValue 20, a reading of 120 plots 100 pixels
        // above baseY, on the 120 row.
        int prevY = baseY - (value - yMinValue);
        System.out.println(
                new StringBuffer()
                        .append("sy, y1: ")
                        .append(baseY)
                        .append(", ")
                        .append(prevY)
                        .toString()
        );
        if (value >= 140) {
            g.setColor(198, 0, 0);
        } else if (value == 120) {
            g.setColor(0, 164, 0);
        } else {
            g.setColor(0);
        }
        // Markers are magenta, or red when the reading is at least 140 or at most 70.
        g.setColor(255, 89, 255);
        if (value >= 140 | value <= 70) {
            g.setColor(198, 0, 0);
        }
        // A 6-by-6 marker centred on the point.
        g.fillRect(x - 3, prevY - 3, 6, 6);
        // Draws count - 1 segments, from point n to point n + 1, moving xStep to the right each
        // time.
        for (byte n = 0; n < count - 1; n++) {
            g.setColor(0);
            int nextX = x + xStep;
            // Alternate date labels between two rows so they don't overlap
            if ((n + 1) % 2 == 0) {
                g.drawString(
                        (String) dateLabels.elementAt(n + 1),
                        nextX,
                        yBaseline - topY,
                        Graphics.HCENTER | Graphics.TOP
                );
            } else {
                g.drawString((String) dateLabels.elementAt(n + 1),
                        nextX,
                        yBaseline + UiResources.titleFontHeight - topY,
                        Graphics.HCENTER | Graphics.TOP
                );
            }
            short nextValue = Short.parseShort((String) preLunchValues.elementAt(n + 1));
            int nextY = baseY - (nextValue - yMinValue);
            g.setColor(244, 0, 244);
            // The segment is drawn before the marker so the marker covers the line end.
            g.drawLine(prevX, prevY, nextX, nextY);
            if (nextValue >= 140) {
                g.setColor(198, 0, 0);
            } else if (nextValue == 120) {
                g.setColor(0, 164, 0);
            } else {
                g.setColor(0);
            }
            g.setColor(255, 89, 255);
            if (nextValue >= 140 | nextValue <= 70) {
                g.setColor(198, 0, 0);
            }
            g.fillRect(nextX - 3, nextY - 3, 6, 6);
            // The new point becomes the start of the next segment.
            prevX = nextX;
            prevY = nextY;
            x += xStep;
        }

    }

    /**
     * Plots the post-lunch series with the same columns and scale as drawPreLunchLine, in purple.
     */
    private void drawPostLunchLine(Graphics g) {
        // The count is taken from preLunchValues. This is valid only because processRecords fills
        // both vectors together.
        byte count = (byte) Math.min(
                xCount - 1,
                preLunchValues.size()
        );
        int x = xOrigin + xStep;
        int baseY = (getHeight() - (3 * UiResources.titleFontHeight + yStep)) + 5 - topY;
        g.setColor(0);
        // This redraws the first date label that drawPreLunchLine already drew.
        g.drawString(
                (String) dateLabels.elementAt(0),
                x,
                yBaseline - topY,
                Graphics.HCENTER | Graphics.TOP
        );
        int prevX = x;
        System.out.println(
                new StringBuffer()
                        .append("ShStarting index value: ")
                        .append(startIndex)
                        .append(", bmin: ")
                        .append(count)
                        .toString());
        short value = Short.parseShort((String) postLunchValues.elementAt(0));
        int prevY = baseY - (value - yMinValue);
        System.out.println(
                new StringBuffer()
                        .append("sy, y1: ")
                        .append(baseY)
                        .append(", ")
                        .append(prevY).toString());
        // Post-lunch markers turn red at 180 or above, or at 70 or below.
        g.setColor(103, 0, 206);
        if (value >= 180 | value <= 70) {
            g.setColor(198, 0, 0);
        }
        g.fillRect(x - 3, prevY - 3, 6, 6);
        g.setColor(0);
        // Each segment is drawn from the previous point to the next, always in purple. The red
        // colour set for an out-of-range marker only lasts until the next segment resets it.
        for (byte n = 0; n < count - 1; n++) {
            int nextX = x + xStep;
            short nextValue = Short.parseShort((String) postLunchValues.elementAt(n + 1));
            int nextY = baseY - (nextValue - yMinValue);
            g.setColor(103, 0, 206);
            g.drawLine(prevX,
                    prevY,
                    nextX,
                    nextY);
            if (nextValue >= 180 | nextValue <= 70) {
                g.setColor(198, 0, 0);
            }
            g.fillRect(nextX - 3,
                    nextY - 3,
                    6,
                    6
            );
            prevX = nextX;
            prevY = nextY;
            x += xStep;
        }

    }

    /**
     * A horizontal swipe pages through records once, by xCount - 1, on its first move sideways,
     * while lastX still holds the press point. Dragging right moves to later indices, and dragging
     * left moves back, clamped at 0.
     */
    public final void pointerDragged(int x,
                                     int y) {
        // Input is ignored while the landscape message is shown; the canvas still repaints.
        if (!Screen.landscapeWarning) {
            // Pressed states are cleared first, then set again only if the drag is still inside a
            // strip.
            ControlBar.setTopPressed(false);
            ControlBar.setBottomPressed(false);
            if (!noData) {
                // lastX equals pressX only on the first move after a press, so one swipe pages at
                // most once. A move back to exactly pressX pages in neither direction.
                if (x > pressX && lastX == pressX) {
                    startIndex += xCount - 1;
                    records = UiResources.temperature.loadRecords(
                            startIndex,
                            xCount - 1
                    );
                    // An empty next page undoes the step, so the view stays on the last page that
                    // had records.
                    if (records.size() != 0) {
                        System.out.println("in Processing data");
                        processRecords();
                    } else {
                        startIndex -= xCount - 1;
                        System.out.println(
                                new StringBuffer()
                                        .append("not in processing data, ")
                                        .append(startIndex)
                                        .toString());
                    }
                } else if (x < pressX && lastX == pressX) {
                    // Paging back stops at index 0; at the first page it reloads the same records.
                    startIndex -= xCount - 1;
                    if (startIndex < 0)
                        startIndex = 0;
                    records = UiResources.temperature.loadRecords(
                            startIndex,
                            xCount - 1
                    );
                    if (records != null)
                        processRecords();
                }
                // In the chart view the top strip starts 25 pixels down, matching pointerPressed
                // and pointerReleased.
                if (x > 0 &&
                        x < getWidth() &&
                        y > 25 &&
                        y < 25 + ControlBar.getTopHeight()) {
                    if (ControlBar.isShown() && ControlBar.isTopEnabled())
                        ControlBar.setTopPressed(true);
                } else if (x > 0 &&
                        x < getWidth() &&
                        y > getHeight() - ControlBar.getBottomHeight() - UiResources.headerImage.getHeight() - 3 &&
                        y < (getHeight() - UiResources.headerImage.getHeight()) - 3 &&
                        ControlBar.isShown() &&
                        ControlBar.isBottomEnabled())
                    ControlBar.setBottomPressed(true);
            } else if (noData) {
                // In the empty view the top strip starts at y 0.
                if (x > 0 && x < getWidth() && y > 0 && y < ControlBar.getTopHeight()) {
                    if (ControlBar.isShown() && ControlBar.isTopEnabled())
                        ControlBar.setTopPressed(true);
                } else if (x > 0 && x < getWidth() &&
                        y > getHeight() - ControlBar.getBottomHeight() - UiResources.headerImage.getHeight() - 3 &&
                        y < (getHeight() - UiResources.headerImage.getHeight()) - 3 &&
                        ControlBar.isShown() && ControlBar.isBottomEnabled()) {
                    ControlBar.setBottomPressed(true);
                }
            }
            // Stored so paint can highlight Back and the next drag is not taken as a first move.
            lastX = x;
            lastY = y;
        }
        repaint();
    }

    public final void pointerReleased(int x,
                                      int y) {
        if (!Screen.landscapeWarning) {
            // Moving the stored position off screen removes the Back highlight on the next paint.
            lastY = -10;
            lastX = -10;
            // The test holds only for a release strictly in the right half of the bottom bar, the
            // Back button. It then restores ControlBar bounds, rebuilds the main menu and shows
            // previousCanvas.
            if (!(x > 0 &&
                    x < getWidth() / 2 &&
                    y > getHeight() - UiResources.headerImage.getHeight() &&
                    y < getHeight()) &&
                    x > getWidth() / 2 &&
                            x < getWidth() &&
                            y > getHeight() - UiResources.headerImage.getHeight() &&
                            y < getHeight()) {
                ControlBar.setBounds(
                        getWidth(),
                        getHeight(),
                        2,
                        getHeight() - 3
                );
                ControlBar.setTopPressed(false);
                ControlBar.setBottomPressed(false);
                StartMidlet.mainCanvas.createMainMenu();
                UiResources.display.setCurrent(previousCanvas);
            }
            // A release inside a strip fires that strip's click, then clears both pressed states;
            // the top strip starts at y 0 in the empty view and at y 25 in the chart view.
            if (noData) {
                if (x > 0 && x < getWidth() && y > 0 && y < ControlBar.getTopHeight()) {
                    if (ControlBar.isShown() && ControlBar.isTopEnabled()) {
                        ControlBar.topClicked();
                        ControlBar.setTopPressed(false);
                        ControlBar.setBottomPressed(false);
                    }
                } else if (x > 0 && x < getWidth() &&
                        y > getHeight() - ControlBar.getBottomHeight() - UiResources.headerImage.getHeight() - 3 &&
                        y < (getHeight() - UiResources.headerImage.getHeight()) - 3 &&
                        ControlBar.isShown() && ControlBar.isBottomEnabled()) {
                    ControlBar.bottomClicked();
                    ControlBar.setTopPressed(false);
                    ControlBar.setBottomPressed(false);
                }
            } else if (!noData) {
                if (x > 0 && x < getWidth() && y > 25 && y < 25 + ControlBar.getTopHeight()) {
                    if (ControlBar.isShown() && ControlBar.isTopEnabled()) {
                        ControlBar.topClicked();
                        ControlBar.setTopPressed(false);
                        ControlBar.setBottomPressed(false);
                    }
                } else if (x > 0 && x < getWidth() &&
                        y > getHeight() - ControlBar.getBottomHeight() - UiResources.headerImage.getHeight() - 3 &&
                        y < (getHeight() - UiResources.headerImage.getHeight()) - 3 &&
                        ControlBar.isShown() && ControlBar.isBottomEnabled()) {
                    ControlBar.bottomClicked();
                    ControlBar.setTopPressed(false);
                    ControlBar.setBottomPressed(false);
                }
            }
        }
        repaint();

    }

    public final void pointerPressed(int x,
                                     int y) {
        if (!Screen.landscapeWarning) {
            // pressX and lastX start equal, which pointerDragged uses to detect the first sideways
            // move.
            pressX = x;
            lastX = x;
            lastY = y;
            // A press in the top or bottom strip marks it pressed when ControlBar is shown and
            // that strip is enabled; a press anywhere else clears both.
            if (noData) {
                if (x > 0 && x < getWidth() && y > 0 && y < ControlBar.getTopHeight()) {
                    if (ControlBar.isShown() && ControlBar.isTopEnabled())
                        ControlBar.setTopPressed(true);
                } else if (x > 0 && x < getWidth() &&
                        y > getHeight() - ControlBar.getBottomHeight() - UiResources.headerImage.getHeight() - 3 &&
                        y < (getHeight() - UiResources.headerImage.getHeight()) - 3) {
                    if (ControlBar.isShown() && ControlBar.isBottomEnabled())
                        ControlBar.setBottomPressed(true);
                } else {
                    ControlBar.setTopPressed(false);
                    ControlBar.setBottomPressed(false);
                }
            } else if (!noData) {
                if (x > 0 && x < getWidth() && y > 25 && y < 25 + ControlBar.getTopHeight()) {
                    if (ControlBar.isShown() && ControlBar.isTopEnabled())
                        ControlBar.setTopPressed(true);
                } else if (x > 0 && x < getWidth() &&
                        y > getHeight() - ControlBar.getBottomHeight() - UiResources.headerImage.getHeight() - 3 &&
                        y < (getHeight() - UiResources.headerImage.getHeight()) - 3) {
                    if (ControlBar.isShown() && ControlBar.isBottomEnabled())
                        ControlBar.setBottomPressed(true);
                } else {
                    ControlBar.setTopPressed(false);
                    ControlBar.setBottomPressed(false);
                }
            }
        }
        repaint();
    }

    protected final void showNotify() {
        // Becoming visible unpauses the main canvas and restarts its timer.
        MainCanvas.isPaused = false;
        StartMidlet.mainCanvas.startTimer();
    }

    protected final void hideNotify() {
        // Hiding pauses the main canvas, but the timer keeps running while ControlBar reports it
        // is busy.
        MainCanvas.isPaused = true;
        if (!ControlBar.isBusy()) StartMidlet.mainCanvas.stopTimer();
    }
}
