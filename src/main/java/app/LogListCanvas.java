/*
 * Shows the stored log records in a full-screen list and lets the user open, chart or delete a
 * selected record. The constructor loads the records through UiResources.temperature and passes
 * them to a HistoryListView, which paints the rows and holds selectedIndex. paint picks one of two
 * screens from currentState: the plain list (initialState), or the list with a row of four option
 * buttons and, during a delete, a Yes/No dialog (optionsState). The pointer handlers store touch
 * coordinates that paint reads to highlight buttons and set selectedOption, and pointerReleased
 * then acts on that option. showNotify and hideNotify resume and pause the main canvas timer.
 */
package app;

import java.util.Date;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import unnamed.ControlBar;

/**
 * LogListCanvas lists the stored logs and offers options on a selected log.
 */
public final class LogListCanvas extends Canvas {

    // Option labels for selection menu
    private String[] optionLabels = {"Details", "Graph", "Delete", "Delete All"};
    // Stored log records
    private String[] records;
    // Layout parameters
    private int leftIndent;
    /**
     * Top of the list area, header height plus 10 px; set in initLayout and used there to work out
     * listHeight.
     */
    private int startY;
    /**
     * Vertical space left for list rows once the header and two lines of header-font text are
     * taken off; set in initLayout.
     */
    private int listHeight;
    /**
     * Number of two-line rows that fit in listHeight, worked out in initLayout; a byte, so very
     * tall screens wrap.
     */
    private byte visibleRows;
    /**
     * Index of the first row shown; sizeChanged keeps it at zero or above.
     */
    private byte rowOffset;
    /**
     * Reset to the first row each time records are reloaded successfully.
     */
    private byte currentRow;
    /**
     * Set to true when loadRecords returns null, and nothing here sets it back to false; paint
     * then shows "No Data Available" and most input paths skip the list.
     */
    private boolean emptyData;
    /**
     * Canvas shown again when Back is released on the list screen.
     */
    private Canvas previousCanvas;
    /**
     * Set when "Delete All" is chosen; while selectedOption is 3, paint draws the "Delete All?"
     * dialog.
     */
    private boolean confirmDeleteAll;
    private HistoryListView historyView;
    /**
     * Index into optionLabels of the button under lastDragX/lastDragY, or -1 for none; worked out
     * again on every options-screen paint and read by pointerReleased.
     */
    private int selectedOption = -1;
    /**
     * Shows the formatted text of one record; created again on each successful reload.
     */
    private HelpCanvas helpCanvas;
    // True while the delete confirmation dialog is shown
    private boolean deleteConfirmationActive;
    /**
     * Set when "Delete" is chosen; while selectedOption is 2, paint draws the "Delete ?" dialog,
     * and Yes removes the record at pendingDeleteIndex.
     */
    private boolean confirmDeleteOne;
    /**
     * Record index saved when Delete or Delete All is chosen, because historyView.selectedIndex is
     * cleared at the end of every release; the Yes handler requires it to be 0 or more.
     */
    private int pendingDeleteIndex;
    /**
     * With infoBoxIndex, remembers a first tap on a record so that a second tap on the same record
     * opens its details.
     */
    private boolean infoBoxTriggered;
    /**
     * Set on the second tap on the same record; it makes the release handler open the details
     * screen and then clear itself.
     */
    private boolean optionsTriggered;
    /**
     * Record whose details a second tap opens; it is set together with infoBoxIndex.
     */
    private int selectedRecordIndex;
    /**
     * Record index of the first tap, or -1 when no first tap is pending.
     */
    private int infoBoxIndex;
    /**
     * Passed to ControlBar.layoutBars on every paint.
     */
    private byte separatorHeight;
    /**
     * Reference y for the "Total Logs" and "Log:" labels, which are drawn 26 px above it; paint
     * works it out again from the top bar state.
     */
    private int bottomControlsY;
    /**
     * Top edge of the option button row; set by paint on the options screen and used by
     * pointerReleased to check that the touch lay on that row.
     */
    private int optionButtonY;
    /**
     * Last pointer position from a press, drag or release. paint tests it against the option
     * buttons, and it is left unchanged while the delete dialog is up.
     */
    private int lastDragX, lastDragY;
    // Screen state constants
    private int initialState;
    /**
     * Declared state value with no assignment in this class sends currentState to it;
     * pointerReleased forwards releases to the list only in this state.
     */
    private int detailsState;
    private int optionsState;
    /**
     * Starts at initialState; only initialState and optionsState are assigned to it.
     */
    private int currentState;
    /**
     * Position of a touch inside the bottom navigation strip, used to draw the pressed button
     * image; -10 means no touch there.
     */
    private int pressX, pressY;

    /**
     * LogListCanvas constructor
     */
    public LogListCanvas(Canvas prevCanvas) {
        this.deleteConfirmationActive = false;
        this.confirmDeleteOne = false;
        this.infoBoxIndex = -1;
        // First value for the label row; paint works it out again from the bar state before each
        // draw.
        this.bottomControlsY = MainCanvas.topAdHeight + ControlBar.getTopBarHeight() + 30;
        this.optionButtonY = 0;
        this.initialState = 0;
        this.detailsState = 2;
        this.optionsState = 4;
        this.currentState = 0;
        this.previousCanvas = prevCanvas;
        // Full-screen mode lets the canvas draw its own header, bars and bottom navigation strip
        // over the whole display.
        this.setFullScreenMode(true);
        // Records have to be loaded before the list view receives them; when loading yields null,
        // no items are set and paint shows the empty message.
        reloadRecords();
        historyView = new HistoryListView(this);
        if (records != null) {
            if (ControlBar.isBarVisible()) {
                // With the control bars visible, the list starts below the top bar and is
                // shortened by the navigation image, the option icon row and the bottom bar
                // height. Without them it starts below the header and loses only the image and the
                // icon row.
                historyView.setItems(records, 2 + ControlBar.getTopBarHeight() + MainCanvas.sideGap + 35,
                        this.getHeight() - UiResources.headerImage.getHeight() - 3 - 5 - UiResources.icons[0].getHeight() - ControlBar.getBottomBarHeight() - 25,
                        this.getWidth(), this.getHeight());
            } else {
                historyView.setItems(records, UiResources.headerHeight + 10 + MainCanvas.sideGap + 20,
                        this.getHeight() - UiResources.headerImage.getHeight() - 3 - 5 - UiResources.icons[0].getHeight(),
                        this.getWidth(), this.getHeight());
            }
        }
    }

    /**
     * reloadRecords method refreshes stored records.
     */
    private void reloadRecords() {
        /*
         * Collect stored records from the data store.
         */
        records = UiResources.temperature.loadRecords();
        // A null result means there are no records; the early return leaves the layout and
        // helpCanvas as they were.
        if (records == null) {
            emptyData = true;
            return;
        }
        // Layout and the help screen are set up only when there is something to show.
        currentRow = 0;
        initLayout();
        helpCanvas = new HelpCanvas(this);
    }

    /**
     * initLayout method sets up layout coordinates and dimensions.
     */
    private void initLayout() {
        leftIndent = 2;
        startY = UiResources.headerHeight + 10;
        separatorHeight = 2;
        /*
         * Compute vertical space available for list
         */
        listHeight = this.getHeight() - (startY + 2 + UiResources.headerFontHeight + 3 + UiResources.headerFontHeight + 3);

        // Each row holds two header-font lines plus 7 px; with the example numbers, 2*16+7 = 39
        // and 230/39 gives 5 rows.
        visibleRows = (byte) (listHeight / (2 * UiResources.headerFontHeight + 7));
        System.out.println("no. of vertical items: " + visibleRows);
        // Start displaying from the top row.
        rowOffset = 0;
    }

    /**
     * sizeChanged method is called when the canvas size changes
     */
    public final void sizeChanged(int width, int height) {

        // Ads are enabled whenever the current width differs from the stored screen width, which
        // happens when the device is turned to landscape.
        if (Screen.screenWidth != this.getWidth()) {
            // Screen.screenWidth holds the portrait width, so a different current width turns ads
            // on and an equal width turns them off.
            Screen.adsEnabled = true;
        } else if (Screen.screenWidth == this.getWidth()) {
            Screen.adsEnabled = false;
        }
        // Layout is rebuilt only when records exist, because initLayout's results are used only by
        // the list.
        if (!emptyData) {
            // Reinitialize layout on size change
            initLayout();

            // A screen too short for any row gives a negative row count; the offset becomes 1
            // minus that count, so -2 gives 3.
            if (visibleRows < 0) {
                rowOffset = (byte) (0 - visibleRows + 1);
            }
            // Keeps the offset at zero or above in every case.
            if (rowOffset < 0) {
                rowOffset = 0;
            }
        }
        // Request a repaint of the canvas
        this.repaint();
    }

    /**
     * paint method performs custom drawing on the canvas
     */
    public final void paint(Graphics g) {
        // Wide J205 screens get a landscape warning instead of the list.
        if (this.getWidth() > 400 && (ControlBar.getModel().equals("J205"))) {
            // pointerDragged, pointerPressed and pointerReleased read this flag and ignore input
            // while the warning is shown.
            Screen.landscapeWarning = true;
            g.setColor(0x000000);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            g.setColor(0xFFFFFF);
            g.drawString("This application does not", this.getWidth() / 2,
                    this.getHeight() / 2 - UiResources.textFont.getHeight(), Graphics.HCENTER | Graphics.BASELINE);
            g.drawString(" support Landscape mode.", this.getWidth() / 2,
                    this.getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);
            g.drawString("Please shift your device", this.getWidth() / 2,
                    this.getHeight() / 2 + UiResources.textFont.getHeight(), Graphics.HCENTER
                    | Graphics.BASELINE);
            g.drawString(" to Portrait mode.", this.getWidth() / 2,
                    this.getHeight() / 2 + 2 * UiResources.textFont.getHeight(), Graphics.HCENTER
                    | Graphics.BASELINE);
            // Returns before the bars and navigation strip are drawn, so only the warning is on
            // screen.
            return;
        }
        Screen.landscapeWarning = false;
        // Update the bottom control Y coordinate based on the top bar's state.
        if (ControlBar.isBarVisible()) {
            if (ControlBar.getTopBarHeight() > UiResources.headerHeight + 10) {
                bottomControlsY = MainCanvas.topAdHeight + ControlBar.getTopBarHeight() + 30;
            } else {
                bottomControlsY = MainCanvas.topAdHeight + UiResources.headerHeight + 10 + 20;
            }
        } else {
            bottomControlsY = MainCanvas.topAdHeight + 60;
        }
        if (currentState == initialState) {
            /*
             * Clear the entire background and draw header elements.
             */
            g.setColor(255, 255, 255);
            // The background is filled white twice, first by RGB and then by grey level 255.
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            g.setGrayScale(255);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            UiResources.drawHeader(g, this.getWidth());
            if (!emptyData) {
                g.setGrayScale(5);
                /*
                 * Render the log count header.
                 */
                g.setFont(UiResources.textFont);
                // emptyData is false here, so records was loaded non-null.
                g.drawString("Total Logs: " + records.length, leftIndent - 2, bottomControlsY - 26,
                        Graphics.TOP | Graphics.LEFT);
                /*
                 * Display the selected Log counter
                 */
                if (!ControlBar.isLeftPanelOpen() && !ControlBar.isRightPanelOpen()) {
                    // The log number is shown 1-based at the right edge, whether a side panel is
                    // open or not, as long as a record is selected.
                    if (historyView.selectedIndex >= 0 && currentState == 0) {
                        g.drawString("Log:  " + (historyView.selectedIndex + 1), this.getWidth(),
                                bottomControlsY - 26, Graphics.TOP | Graphics.RIGHT);
                    }
                } else if ((ControlBar.isLeftPanelOpen() || ControlBar.isRightPanelOpen())
                        && historyView.selectedIndex >= 0 && currentState == 0) {
                    g.drawString("Log:  " + (historyView.selectedIndex + 1), this.getWidth(),
                            bottomControlsY - 26, Graphics.TOP | Graphics.RIGHT);
                }
                historyView.paint(g);
            } else {
                g.setColor(0x790070);
                g.setFont(UiResources.textFont);
                g.drawString("No Data Available", this.getWidth() / 2, this.getHeight() / 2, Graphics.HCENTER
                        | Graphics.TOP);
            }
        } else if (currentState == optionsState) {
            final int canvasWidth = this.getWidth();
            g.setGrayScale(255);
            g.fillRect(0, 0, canvasWidth, this.getHeight());
            UiResources.drawHeader(g, this.getWidth());
            g.setGrayScale(5);
            /*
             * Render the log count header.
             */
            g.setFont(UiResources.textFont);
            // The count label is the same as on the list screen, so the list stays the same behind
            // the option row.
            g.drawString("Total Logs: " + records.length, leftIndent - 2, bottomControlsY - 26,
                    Graphics.TOP | Graphics.LEFT);
            /*
             * Display the selected Log counter
             */
            if (!ControlBar.isLeftPanelOpen() && !ControlBar.isRightPanelOpen()) {
                // Here currentState is optionsState, so the currentState == 0 tests fail and no
                // log number is drawn on this screen.
                if (historyView.selectedIndex >= 0 && currentState == 0) {
                    g.drawString("Log:  " + (historyView.selectedIndex + 1), canvasWidth,
                            bottomControlsY - 26, Graphics.TOP | Graphics.RIGHT);
                }
            } else if ((ControlBar.isLeftPanelOpen() || ControlBar.isRightPanelOpen())
                    && historyView.selectedIndex >= 0 && currentState == 0) {
                g.drawString("Log:  " + (historyView.selectedIndex + 1), canvasWidth,
                        bottomControlsY - 26, Graphics.TOP | Graphics.RIGHT);
            }
            historyView.paint(g);
            // selectedOption here still holds the value from the previous paint. The lastDrag
            // coordinates are frozen while the dialog is up, so the value worked out below stays
            // at 2 or 3 and the dialog keeps being drawn.
            if ((confirmDeleteOne || confirmDeleteAll) && selectedOption >= 0) {
                if (selectedOption >= 2) {
                    g.setFont(UiResources.textFont);
                    g.setColor(0xFFFFFF);
                    // The box is centred, two thirds of the width and one sixth of the height. On
                    // 240x320 it is at x 40, y 160-26 = 134, 160 wide and 53 high.
                    g.fillRoundRect(this.getWidth() / 6, this.getHeight() / 2 - this.getHeight() / 12, this.getWidth() - this.getWidth() / 3, this.getHeight() / 6, 32, 32);
                    g.setColor(0x790070);
                    g.drawRoundRect(this.getWidth() / 6, this.getHeight() / 2 - this.getHeight() / 12, this.getWidth() - this.getWidth() / 3, this.getHeight() / 6, 30, 30);
                    g.drawRoundRect(this.getWidth() / 6 - 1, this.getHeight() / 2 - this.getHeight() / 12 - 1, this.getWidth() - this.getWidth() / 3 + 2, this.getHeight() / 6 + 2, 32, 32);
                    g.setColor(0);
                    if (this.selectedOption == 2) {
                        g.drawString("Delete ?", this.getWidth() / 2, this.getHeight() / 2 - this.getHeight() / 12 + UiResources.textFont.getHeight(), Graphics.HCENTER | Graphics.BASELINE);
                    } else if (this.selectedOption == 3) {
                        g.drawString("Delete All?", this.getWidth() / 2, this.getHeight() / 2 - this.getHeight() / 12 + UiResources.textFont.getHeight(), Graphics.HCENTER | Graphics.BASELINE);
                    }
                    // Yes is centred in the left half of the box and No in the right half; on a
                    // 240 px width they sit at x 80 and x 160.
                    g.drawString("Yes", this.getWidth() / 6 + (this.getWidth() / 2 - this.getWidth() / 6) / 2, this.getHeight() / 2 + UiResources.textFont.getHeight(), Graphics.HCENTER | Graphics.BASELINE);
                    g.drawString("No", this.getWidth() / 2 + (this.getWidth() / 2 - this.getWidth() / 6) / 2, this.getHeight() / 2 + UiResources.textFont.getHeight(), Graphics.HCENTER | Graphics.BASELINE);
                    g.setColor(0x790070);
                    // The vertical divider and the line under the title mark the Yes and No areas,
                    // and pointerReleased tests these same bounds.
                    g.drawLine(this.getWidth() / 2, this.getHeight() / 2 - this.getHeight() / 12 + (UiResources.textFont.getHeight() + UiResources.textFont.getHeight() / 2), this.getWidth() / 2, this.getHeight() / 2 + this.getHeight() / 12);
                    g.drawLine(this.getWidth() / 6, this.getHeight() / 2 - this.getHeight() / 12 + (UiResources.textFont.getHeight() + UiResources.textFont.getHeight() / 2), this.getWidth() - this.getWidth() / 6, this.getHeight() / 2 - this.getHeight() / 12 + (UiResources.textFont.getHeight() + UiResources.textFont.getHeight() / 2));
                    // Set while painting. It blocks presses and drags and sends the next release
                    // to the dialog's Yes/No check.
                    deleteConfirmationActive = true;
                }
            }
            int buttonX = 1;
            if (ControlBar.isBarVisible()) {
                // Puts the button row just above the navigation image, and above the bottom bar
                // when the bars are visible.
                optionButtonY = this.getHeight() - UiResources.headerImage.getHeight() - ControlBar.getBottomBarHeight() - UiResources.icons[0].getHeight() - 6;
            } else {
                optionButtonY = this.getHeight() - UiResources.headerImage.getHeight() - UiResources.icons[0].getHeight() - 2;
            }
            /*
             * Set the font for option text and render each option.
             */
            g.setFont(UiResources.titleFont);
            // The second setFont replaces the first, so the labels use textFont.
            g.setFont(UiResources.textFont);
            // Cleared before the loop so that it ends up -1 when lastDragX/lastDragY lie on no
            // button.
            this.selectedOption = -1;
            g.setColor(0xFFFFFF);
            // White strip behind the buttons, one pixel taller than the icons so that their top
            // borders show.
            g.fillRect(0, optionButtonY - 1, this.getWidth(), UiResources.icons[0].getHeight() + 1);
            int optionIndex = 0;
            while (optionIndex < optionLabels.length) {
                // Each button is a quarter of the width, and buttonX moves on by a quarter minus
                // one so that neighbours share a pixel. On 240 px the buttons start at 1, 60, 119
                // and 178. The bounds checks are strict, so a touch exactly on an edge selects
                // nothing.
                if (lastDragX > buttonX && lastDragX < buttonX + this.getWidth() / 4 && lastDragY > optionButtonY && lastDragY < optionButtonY + UiResources.icons[0].getHeight()) {
                    this.selectedOption = optionIndex;
                    g.setColor(0x6E6A6B);
                    g.fillRect(buttonX, optionButtonY, this.getWidth() / 4, UiResources.icons[0].getHeight());
                    g.setColor(0xFFFFFF);
                    g.drawLine(buttonX, optionButtonY, buttonX, optionButtonY + UiResources.icons[0].getHeight());
                    g.drawString(optionLabels[optionIndex], buttonX + (this.getWidth() / 8) - (UiResources.textFont.stringWidth(optionLabels[optionIndex]) / 2), optionButtonY + UiResources.icons[0].getHeight() / 2 - UiResources.textFont.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
                    // While the dialog is up the border stays white instead of purple.
                    if (!deleteConfirmationActive) {
                        g.setColor(0x790070);
                    }
                    // The last button's border is drawn one pixel wider than the others.
                    if (optionLabels[optionIndex] == "Delete All") {
                        g.drawRect(buttonX, optionButtonY - 1, this.getWidth() / 4 - 1, UiResources.icons[0].getHeight() + 1);
                    } else {
                        g.drawRect(buttonX, optionButtonY - 1, this.getWidth() / 4 - 2, UiResources.icons[0].getHeight() + 1);
                    }
                } else {
                    g.setColor(0x6E6A6B);
                    g.fillRect(buttonX, optionButtonY, this.getWidth() / 4, UiResources.icons[0].getHeight());
                    g.setColor(0xFFFFFF);
                    g.drawLine(buttonX, optionButtonY, buttonX, optionButtonY + UiResources.icons[0].getHeight());
                    g.drawString(optionLabels[optionIndex], buttonX + (this.getWidth() / 8) - (UiResources.textFont.stringWidth(optionLabels[optionIndex]) / 2), optionButtonY + UiResources.icons[0].getHeight() / 2 - UiResources.textFont.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
                }
                buttonX += this.getWidth() / 4 - 1;
                optionIndex++;
            }
        }
        // Resets the clip to the whole canvas before the bars and the strip are drawn.
        g.setClip(0, 0, this.getWidth(), this.getHeight());
        // The bottom reference for the bars is the top of the navigation image less 3 px.
        ControlBar.layoutBars(this.getWidth(), this.getHeight(), separatorHeight, this.getHeight() - UiResources.headerImage.getHeight() - 3);
        if (ControlBar.isBarVisible()) {
            // The bars are held to at least 40 pixels high and 250 pixels wide every paint.
            if (ControlBar.getTopBarHeight() < 40) {
                ControlBar.setTopBarSize(ControlBar.getTopBarWidth(), 40);
            }

            if (ControlBar.getTopBarWidth() < 250) {
                ControlBar.setTopBarSize(250, ControlBar.getTopBarHeight());
            }

            if (ControlBar.getBottomBarWidth() < 250) {
                ControlBar.setBottomBarSize(250, ControlBar.getBottomBarHeight());
            }

            if (ControlBar.getBottomBarHeight() < 40) {
                ControlBar.setBottomBarSize(ControlBar.getBottomBarWidth(), 40);
            }
            ControlBar.drawBottomBar(g);
            ControlBar.drawTopBar(g);
        }

        // Light band along the bottom edge, one header-font line plus 2 px tall, with a 2 px dark
        // green line across its top.
        g.setColor(0xF0FFEC);
        g.fillRect(0, this.getHeight() - UiResources.headerFontHeight - 2,
                this.getWidth(), UiResources.headerFontHeight + 2);

        g.setColor(0x0E5801);
        g.fillRect(0, this.getHeight() - UiResources.headerFontHeight - 2,
                this.getWidth(), 2);

        g.setFont(UiResources.textFont);
        // The left navigation label reads "Options" only when records exist.
        String leftText = "";

        if (emptyData) {
            leftText = "";
        } else if ((!emptyData)) {
            leftText = "Options";
        }

        g.setColor(0xFFFFFF);
        g.setFont(UiResources.textFont);

        /*
         * Left navigation button, shown pressed while touched
         */
        if (!emptyData && (historyView.selectedIndex >= 0) && (pressX > 0) && (pressX < (this.getWidth() / 2)) && (pressY > this.getHeight() - UiResources.headerImage.getHeight()) && (pressY < this.getHeight())) {
            g.drawImage(UiResources.selectedHeaderImage, 0, this.getHeight() - UiResources.headerImage.getHeight(), Graphics.TOP
                    | Graphics.LEFT);
        } else {
            g.drawImage(UiResources.headerImage, 0, this.getHeight() - UiResources.headerImage.getHeight(), Graphics.TOP
                    | Graphics.LEFT);
        }

        /*
         * Right navigation button, shown pressed while touched
         */
        if ((pressX < this.getWidth() && (pressX > this.getWidth() / 2) && (pressY > this.getHeight()
                - UiResources.headerImage.getHeight()) && (pressY < this.getHeight()))) {
            g.drawImage(UiResources.selectedHeaderImage, this.getWidth() / 2, this.getHeight()
                    - UiResources.headerImage.getHeight(), Graphics.TOP
                    | Graphics.LEFT);
        } else {
            g.drawImage(UiResources.headerImage, this.getWidth() / 2, this.getHeight()
                    - UiResources.headerImage.getHeight(), Graphics.TOP
                    | Graphics.LEFT);
        }
        /*
         * Draw the vertical line to separate navigation buttons.
         */
        g.drawLine((this.getWidth() / 2), this.getHeight() - UiResources.headerImage.getHeight(),
                (this.getWidth() / 2), this.getHeight());


        /*
         * Set the text label for the right navigation button based on the
         * current screen state.
         */
        if (currentState == optionsState) {
            // On the options screen the right button backs out to the list, so it reads Cancel
            // rather than Back.
            g.drawString("Cancel", (this.getWidth() / 2) + (this.getWidth() / 4),
                    this.getHeight() - (UiResources.headerImage.getHeight() / 2) + (UiResources.textFont.getHeight() / 4), Graphics.BASELINE
                    | Graphics.HCENTER);
        } else {
            g.drawString("Back", (this.getWidth() / 2) + (this.getWidth() / 4),
                    this.getHeight() - (UiResources.headerImage.getHeight() / 2) + (UiResources.textFont.getHeight() / 4), Graphics.BASELINE
                    | Graphics.HCENTER);
        }
        /*
         * Render left button text if an item is selected in history.
         */
        if (historyView.selectedIndex >= 0) {
            // The Options label is drawn only while the list reports a selected record.
            g.drawString(leftText, (this.getWidth() / 4), this.getHeight() - (UiResources.headerImage.getHeight() / 2)
                    + (UiResources.textFont.getHeight() / 4), Graphics.BASELINE
                    | Graphics.HCENTER);
        }
    }

    /**
     * Splits a stored record into its '@'-terminated fields.
     */
    public final String[] splitRecord(int index) {
        // Initialize with maximum expected elements
        final String outData[] = new String[5];
        // Fields are read by repeatedly cutting the text before the next '@'. Any text after the
        // last '@' is dropped and unused slots stay null; "90@140@x@" gives
        // {"90","140","x",null,null}.
        byte counter = 0;
        String record = records[index];
        int n = record.indexOf('@');
        while (n != -1) {
            final String nextEntry = record.substring(0, n);
            record = record.substring(n + 1);
            outData[counter] = nextEntry;
            counter++;
            n = record.indexOf('@');
        }
        return outData;
    }

    /**
     * Called when a pointer is dragged. The parameter x
     * contains the x-coordinate of the pointer location. The
     * parameter y contains the y-coordinate of the pointer
     * location.
     */
    public final void pointerDragged(int x, int y) {
        // Drags are ignored during the landscape warning and while the delete dialog is shown.
        if (!Screen.landscapeWarning && !deleteConfirmationActive) {
            // currentState has to be 0 here, so the optionsState test never holds. The drag
            // reaches the list only on the list screen with data, and only when it falls at the
            // side edges or outside the band between the bottom bar's top and the navigation
            // image.
            if (!emptyData && !emptyData && currentState == 0 && !emptyData && (currentState == optionsState
                    || x <= 0 || x >= this.getWidth()
                    || y <= this.getHeight() - ControlBar.getBottomBarHeight() - UiResources.headerImage.getHeight() - 3
                    || y >= this.getHeight() - UiResources.headerImage.getHeight() - 3)) {
                historyView.pointerDragged(x, y);
            }
            // Saved so that paint can highlight whichever option button is under the finger.
            lastDragX = x;
            lastDragY = y;

            // The touch is kept only inside the navigation strip; elsewhere -10 keeps both strip
            // buttons unpressed.
            if (y > this.getHeight() - UiResources.headerImage.getHeight()) {
                pressX = x;
                pressY = y;
            } else {
                pressX = -10;
                pressY = -10;
            }
            this.repaint();
        }
    }

    /**
     * pointerReleased is called when the device's pointer (such as a stylus or finger)
     * is released on the canvas. The integer arguments 'x' and 'y' represent 
     * the pixel coordinates where the pointer was released.
     */
    public final void pointerReleased(int x, int y) {
        if (Screen.landscapeWarning) {
            // Do not process pointer events during landscape warning display.
        } else {
            // Lifting the finger clears any pressed look on the navigation buttons.
            pressX = -10;
            pressY = -10;

            // While the dialog is up, the coordinates are left as they are so that paint keeps the
            // same selectedOption and goes on drawing the dialog.
            if (!deleteConfirmationActive) {
                lastDragX = x;
                lastDragY = y;
            }

            if (deleteConfirmationActive && currentState == optionsState) {
                // Yes area: x between one sixth and half the width, y between the title separator
                // and the bottom of the box. On 240x320 with a 16 px font this is x 40 to 120 and
                // y 158 to 186.
                if ((confirmDeleteOne || confirmDeleteAll) && pendingDeleteIndex >= 0 && x > this.getWidth() / 6 &&
                        x < this.getWidth() / 2 && y < this.getHeight() / 2 + this.getHeight() / 12 && y > this.getHeight() / 2
                        - this.getHeight() / 12 + (UiResources.textFont.getHeight() + UiResources.textFont.getHeight() / 2)) {
                    if (confirmDeleteOne) {
                        System.out.println("Into delete record " + historyView.selectedIndex);
                        if (pendingDeleteIndex >= 0) {
                            // Deletes the index saved when Delete was chosen, since
                            // historyView.selectedIndex no longer holds it.
                            UiResources.temperature.deleteRecord(pendingDeleteIndex);
                        }
                        // Reloads and hands the list view the new records so that the rows and the
                        // count match the store.
                        reloadRecords();
                        if (records != null) {
                            if (ControlBar.isBarVisible()) {
                                // Uses the same placement as the constructor, except that the
                                // bar-visible case takes 20 px rather than 25 off the extent.
                                historyView.setItems(records, 2 + ControlBar.getTopBarHeight() + MainCanvas.sideGap + 35,
                                        this.getHeight() - UiResources.headerImage.getHeight() - 3 - 5 - UiResources.icons[0].getHeight() - ControlBar.getBottomBarHeight() - 20,
                                        this.getWidth(), this.getHeight());
                            } else {
                                historyView.setItems(records, UiResources.headerHeight + 10 + MainCanvas.sideGap + 20,
                                        this.getHeight() - UiResources.headerImage.getHeight() - 3 - 5 - UiResources.icons[0].getHeight(),
                                        this.getWidth(), this.getHeight());
                            }
                        }
                        confirmDeleteOne = false;

                    } else if (confirmDeleteAll) {
                        Temperature store = UiResources.temperature;
                        System.out.println("Delete All Records");
                        try {
                            // MIDP's listRecordStores returns null when the suite has no record
                            // stores, and in that case no delete is tried.
                            if (RecordStore.listRecordStores() != null) {
                                try {
                                    // The cache is cleared and the open store closed before
                                    // deletion, and a failure to close is only logged so that the
                                    // delete is still tried.
                                    store.cachedRecords = null;
                                    if (store.recordStore != null) {
                                        store.recordStore.closeRecordStore();
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    System.out.println("Exception occurred :" + ex.getMessage());
                                }
                                // Removes the whole "Temperature" record store, so all records go
                                // at once.
                                RecordStore.deleteRecordStore("Temperature");
                                System.out.println("All Records deleted SuccessFully !!");
                            }
                        } catch (RecordStoreException ex) {
                            ex.printStackTrace();
                            System.out.println("exception in deleteAllRecord" + ex.getMessage());
                        }
                        // Sets up the store object again before reloading, so later loads and
                        // deletes have a store to work on.
                        UiResources.initTemperature();
                        reloadRecords();
                        confirmDeleteAll = false;
                        ControlBar.setTopPressed(false);
                    }

                    // After Yes, every delete marker is cleared and the plain list comes back.
                    selectedOption = -1;
                    pendingDeleteIndex = -1;
                    deleteConfirmationActive = false;
                    currentState = initialState;
                } else if (x > this.getWidth() / 2 && x < this.getWidth() - this.getWidth() / 6 &&
                        y < this.getHeight() / 2 + this.getHeight() / 12 && y > this.getHeight() / 2 - this.getHeight() / 12
                        + (UiResources.textFont.getHeight() + UiResources.textFont.getHeight() / 2)) {
                    // No area is the right half of the same band, up to five sixths of the width;
                    // taps outside both areas leave the dialog open.
                    selectedOption = -1;
                    confirmDeleteOne = false;
                    confirmDeleteAll = false;
                    pendingDeleteIndex = -1;
                    deleteConfirmationActive = false;
                    currentState = initialState;
                }
            } else {
                System.out.println("");
                // Outside the options screen, any release closes an open left panel.
                if (currentState != optionsState && ControlBar.isLeftPanelOpen()) {
                    ControlBar.closePanel();
                    ControlBar.setTopPressed(false);
                }

                if (currentState != optionsState && (x > 0 && x < this.getWidth() && y
                        > this.getHeight() - ControlBar.getBottomBarHeight() - UiResources.headerImage.getHeight() - 3 && y
                        < this.getHeight() - UiResources.headerImage.getHeight() - 3)) {
                    // A release inside the bottom bar band closes an open right panel.
                    if (ControlBar.isBarVisible() && ControlBar.isRightPanelOpen()) {
                        ControlBar.toggleRightPanel();
                        ControlBar.setBottomPressed(false);

                    }
                }

                if (currentState == initialState) {
                    if (emptyData) {
                        if (x > this.getWidth() / 2 && x < this.getWidth() && y > this.getHeight() - UiResources.headerImage.getHeight()
                                && y < this.getHeight()) {
                            System.out.println("BACK FROM VIEW LOG !!!!========");
                            // Going Back lays the bars out again for the full height, rebuilds the
                            // main menu and clears the bar presses before the previous canvas is
                            // shown.
                            ControlBar.layoutBars(this.getWidth(), this.getHeight(), 2, this.getHeight() - 3);
                            StartMidlet.mainCanvas.createMainMenu();
                            ControlBar.setTopPressed(false);
                            ControlBar.setBottomPressed(false);
                            UiResources.display.setCurrent(previousCanvas);
                        }
                    } else if (!emptyData) {
                        if (x > this.getWidth() / 2 && x < this.getWidth() && y > this.getHeight() - UiResources.headerImage.getHeight()
                                && y < this.getHeight()) {
                            System.out.println("BACK FROM VIEW LOG !!!!========");
                            ControlBar.layoutBars(this.getWidth(), this.getHeight(), 2, this.getHeight() - 3);
                            StartMidlet.mainCanvas.createMainMenu();
                            ControlBar.setTopPressed(false);
                            ControlBar.setBottomPressed(false);
                            UiResources.display.setCurrent(previousCanvas);
                        } else if ((currentState == 0) && (x > 0) && (x < this.getWidth() / 2) && (y > this.getHeight()
                                - UiResources.headerImage.getHeight()) && (y < this.getHeight()))
                        {
                            // A release in the left half of the strip opens the options screen
                            // only while a record is selected.
                            if (historyView.selectedIndex >= 0) {
                                currentState = optionsState;
                            }
                        }
                    }
                }

                // Two-tap detection for releases in the list area. Tapping record 3 saves
                // infoBoxIndex 3, and tapping 3 again opens its details. Tapping 5 instead fails
                // the match, so 5 is saved as the new first tap.
                if ((currentState == initialState) && (historyView.selectedIndex != -1) && (y
                        < this.getHeight() - UiResources.headerImage.getHeight())) {
                    if (infoBoxTriggered && infoBoxTriggered && infoBoxIndex == historyView.selectedIndex) {

                        /*
                         * A second tap on the same record opens its details.
                         */
                        if (selectedRecordIndex == infoBoxIndex) {
                            // selectedRecordIndex and infoBoxIndex are set together, so they
                            // normally match; if they do not, all tap tracking is reset.
                            selectedRecordIndex = infoBoxIndex;
                            optionsTriggered = true;
                            infoBoxIndex = -1;
                        } else {
                            optionsTriggered = false;
                            infoBoxTriggered = false;
                            infoBoxIndex = -1;
                            selectedRecordIndex = -1;
                        }
                    } else {
                        infoBoxIndex = historyView.selectedIndex;
                        infoBoxTriggered = true;
                        optionsTriggered = false;
                        selectedRecordIndex = infoBoxIndex;
                    }
                    // Opens the details screen for the record and clears all tap tracking, so that
                    // a later tap starts over.
                    if (optionsTriggered) {
                        String iData[] = splitRecord(selectedRecordIndex);
                        helpCanvas.setText(formatRecord(iData));
                        UiResources.display.setCurrent(helpCanvas);
                        optionsTriggered = false;
                        infoBoxTriggered = false;
                        infoBoxIndex = -1;
                        selectedRecordIndex = -1;
                    }
                } else {
                    // Any release outside the list area or outside the list screen cancels a
                    // pending first tap.
                    optionsTriggered = false;
                    infoBoxTriggered = false;
                    infoBoxIndex = -1;
                    selectedRecordIndex = -1;
                }
                if ((currentState == detailsState)) {
                    if (!emptyData) {
                        System.out.println("OK 4444444444444444444444444");
                        // Passes the release on to the list view only in the details state and
                        // only when records exist.
                        historyView.pointerReleased();
                    }

                }
                if (currentState == optionsState && historyView.selectedIndex >= 0) {
                    /* Screen Navigation */
                    System.out.println("-----------------------OPTION SCREEN------------" + selectedOption);
                    // Cancel in the right half of the strip goes back to the list without acting
                    // on an option.
                    if (x > this.getWidth() / 2 && x < this.getWidth() && y > this.getHeight() - UiResources.headerImage.getHeight()
                            && y < this.getHeight()) {
                        currentState = initialState;
                    } else if (selectedOption == 0 && historyView.selectedIndex >= 0 && lastDragY > optionButtonY && lastDragY < optionButtonY + UiResources.icons[0].getHeight()) {
                        String iData[] = splitRecord(historyView.selectedIndex);
                        helpCanvas.setText(formatRecord(iData));
                        currentState = initialState;
                        UiResources.display.setCurrent(helpCanvas);
                    } else if (selectedOption == 1 && historyView.selectedIndex >= 0 && lastDragY > optionButtonY && lastDragY < optionButtonY + UiResources.icons[0].getHeight()) {
                        // The chart receives this canvas, and the state goes back to the list
                        // before the chart is shown.
                        ChartCanvas chartCanvas = new ChartCanvas(this);
                        currentState = initialState;

                        UiResources.display.setCurrent(chartCanvas);

                    } else if (selectedOption == 2 && historyView.selectedIndex >= 0 && lastDragY > optionButtonY && lastDragY < optionButtonY + UiResources.icons[0].getHeight()) {
                        // The record index is saved before the selection is cleared below. Staying
                        // in optionsState lets the next paint draw the confirmation dialog.
                        if (!confirmDeleteOne && historyView.selectedIndex >= 0) {
                            confirmDeleteOne = true;

                            pendingDeleteIndex = historyView.selectedIndex;
                        }
                        currentState = optionsState;
                    } else if (selectedOption == 3 && historyView.selectedIndex >= 0 && lastDragY > optionButtonY && lastDragY < optionButtonY + UiResources.icons[0].getHeight()) {
                        if (!confirmDeleteAll && records != null) {
                            confirmDeleteAll = true;

                            // This index is not used for the delete itself, but the Yes check
                            // needs it to be 0 or more.
                            pendingDeleteIndex = historyView.selectedIndex;
                        }
                        currentState = optionsState;
                    }
                }
                // Clears the list selection after every release handled outside the dialog;
                // two-tap detection does not depend on it, because it keeps infoBoxIndex.
                historyView.selectedIndex = -1;
            }
        }
        this.repaint();
    }

    /**
     * Called when the pointer is pressed on the canvas.
     */
    public final void pointerPressed(int x, int y) {
        if (Screen.landscapeWarning) {
            // Skip processing pointer events if a landscape warning is shown.
        } else if (deleteConfirmationActive) {
            // Ignore presses while the delete confirmation dialog is shown.
        } else {
            // Presses reach the list only on the list screen with data and above the navigation
            // strip.
            if (!emptyData && !emptyData && currentState == 0 && !emptyData && y
                    < this.getHeight() - UiResources.headerImage.getHeight() - 3 && !deleteConfirmationActive
                    && currentState != optionsState) {
                historyView.pointerPressed(x, y);
                System.out.println("canvasList1.pointerPressed has been called");
            }
            /*
             * Detect pointer press on the top control bar and update panel
             * states.
             */
            lastDragX = x;
            // Press coordinates are saved for the button highlights and the option hit tests in
            // paint.
            pressX = x;
            lastDragY = y;

            pressY = y;
            // The top bar area runs from topAdHeight down by the top bar height. It is marked
            // pressed only when the bar is visible and ControlBar allows it to open.
            if (currentState != optionsState && (x > 0 && x < this.getWidth() && y > MainCanvas.topAdHeight && y
                    < MainCanvas.topAdHeight + ControlBar.getTopBarHeight())) {
                /*
                 * When the pointer is in the top bar's region:
                 */
                if (ControlBar.isBarVisible() && ControlBar.canOpenTop()) {
                    ControlBar.setTopPressed(true);
                    ControlBar.setBottomPressed(false);
                }
            } else if (currentState != optionsState && (x > 0 && x < this.getWidth() && y > this.getHeight()
                    - ControlBar.getBottomBarHeight() - UiResources.headerImage.getHeight() - 3 && y
                    < this.getHeight() - UiResources.headerImage.getHeight() - 3)) {
                /*
                 * When the pointer is in the bottom bar's region:
                 */
                if (ControlBar.isBarVisible() && ControlBar.canOpenBottom()) {
                    // A press in the band just above the navigation strip marks the bottom bar
                    // pressed and clears the top bar.
                    ControlBar.setBottomPressed(true);
                    ControlBar.setTopPressed(false);
                }
            } else {
                /*
                 * Reset the press state if the pointer is not on a control bar.
                 */
                ControlBar.setTopPressed(false);
                ControlBar.setBottomPressed(false);
            }
        }
        this.repaint();

    }

    /**
     * Truncates a decimal number string to two digits after the decimal point,
     * padding with a trailing 0 first.
     */
    private static String formatValue(String value) {
        // Adding a "0" makes sure there are at least two digits after the point, and the cut
        // truncates rather than rounds. "5.0" becomes "5.00", and "5.5555556" becomes "5.55".
        String tempFloatStr = value + "0";
        int dotIdx = tempFloatStr.indexOf('.');

        return tempFloatStr.substring(0, dotIdx + 3); // 2 digits after the decimal point
    }

    /*
     * Format single Log
     */
    private String formatRecord(String[] iData) {
        String detail = "";
        // The first field is a time in milliseconds; the next three are two readings and a note.
        long mills = Long.parseLong(iData[0]);
        final Date date = new Date(mills);
        detail += "Date: " + date.toString() + " \n \n ";

        detail += "Readings" + " \n ";

        // Each reading is in mg/dl and is divided by 18.0 to give mmol/l, so 90 shows as 5.00 and
        // 100 as 5.55.
        detail += "PreLunch: " + iData[1] + " mg/dl ( " + formatValue(Integer.parseInt(iData[1]) / 18.0 + "")
                + " mmol/l ) \n ";
        detail += "PostLunch: " + iData[2] + " mg/dl ( " + formatValue(Integer.parseInt(iData[2]) / 18.0 + "")
                + " mmol/l ) \n \n ";

        detail += "Note: " + iData[3] + " \n \n ";
        return detail;
    }

    /**
     * showNotify method is called when the canvas is shown
     */
    protected final void showNotify() {
        // Resumes the main canvas timer whenever this screen is shown.
        MainCanvas.isPaused = false;
        StartMidlet.mainCanvas.startTimer();
    }

    /**
     * hideNotify method is called when the canvas is hidden
     */
    protected final void hideNotify() {
        MainCanvas.isPaused = true;
        // The timer keeps running when this screen is hidden while ControlBar reports it is
        // suspended.
        if (!ControlBar.isSuspended()) {
            StartMidlet.mainCanvas.stopTimer();
        }
    }
}
