/*
 * Shows five personal details as rounded rows on a full-screen canvas, edits the tapped row in a
 * shared LCDUI Form, and writes all five strings to a record store. The constructor computes the
 * layout, then loads the stored strings into values and savedValues. commandAction checks each
 * edit and writes it into values. pointerReleased routes taps on rows, the Save and Back footer,
 * the message box and the "Save ?" dialog through the action state. paint reads the same fields
 * (pointer position, selectedIndex, showMessage, confirmState) to choose highlights and overlays.
 * Back compares values with savedValues, offers to save when they differ, and then returns to the
 * main canvas.
 */
package app;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import unnamed.ControlBar;

/**
 * Full-screen form for the five personal details (name, age, gender, height, weight). Each value
 * is edited in an LCDUI Form and saved to a record store as records 1 to 5. Taps on the footer
 * drive a small state machine through action.
 */
public final class PersonalDetailsCanvas extends Canvas implements CommandListener {
    /**
     * Canvas that gotoPrevious returns to, after asking it to rebuild its main menu.
     */
    private MainCanvas mainCanvas;
    private int leftMargin;
    private int topMargin;
    /**
     * Height left for rows under the header. visibleCount is derived from it.
     */
    private int itemAreaHeight;
    /**
     * Number of rows that fit. paint draws min(visibleCount, 5) rows, so a large value still shows
     * only the five fields.
     */
    private byte visibleCount;
    private byte scrollOffset;
    /**
     * Fixed at 2. It is added to the row top when the control bar is hidden, and it is the top
     * edge passed to ControlBar.setBounds and used by pointerDragged.
     */
    private byte topOffset;
    // 1 while the "Save ?" dialog is shown
    private byte confirmState;
    /**
     * Row index 0-4, or -1 for none. paint sets it from the pointer position on each repaint.
     * commandAction uses it to know which field the Form edited.
     */
    private byte selectedIndex;
    /**
     * Last press, drag or release x. paint selects a row only while this is positive, so setting
     * it to -100 stops later repaints from reselecting a row from an old tap.
     */
    private int pointerX;
    // 0-4: prompt for a missing field, 5: saved, 6: not saved
    private byte messageId;
    /**
     * While true, paint draws the message box for messageId and the message branch of
     * pointerReleased waits for a tap inside it.
     */
    private boolean showMessage;
    /**
     * Set only by a successful saveData. After that a Save tap goes to messageState instead of
     * writing again.
     */
    private boolean saved;
    /**
     * Label order fixes storage: index i is saved as record i + 1, and loadData and saveData loop
     * over exactly five entries.
     */
    private String[] labels;
    /**
     * Current text per field. commandAction writes heights as "5 Feet 7 Inches" and weights as
     * "<number> <unit>", such as "70 kgs".
     */
    private String[] values;
    /**
     * Snapshot of the loaded text. hasChanges compares against it, and a rejected height edit
     * restores from it.
     */
    private String[] savedValues;
    /**
     * One Form is reused by every field editor. displayEditor clears it and appends new items,
     * while the Done command and listener are attached once in the constructor.
     */
    private Form form;
    /**
     * Main text field of the editor now shown. displayEditor replaces it for fields 0, 1, 3 and 4,
     * and commandAction reads it on Done.
     */
    private TextField idField;
    /**
     * Inches field of the height editor.
     */
    private TextField extraField;
    private Command doneCommand;
    /**
     * Choice group of the editor now shown: Male/Female for gender, or lbs/kgs for weight.
     */
    private ChoiceGroup sex;
    private int pointerY;
    /**
     * Set when the user answers No in the "Save ?" dialog. After that the Back branch only waits
     * for OK on "Details Not Saved" before leaving.
     */
    private boolean discarded;
    /**
     * Save footer taps are ignored while this is false. A Back tap clears it, and choosing Yes in
     * the dialog sets it again.
     */
    private boolean saveEnabled;
    private boolean backEnabled;
    /**
     * State codes compared against action: editing fields, saving on the next pass, the Back flow
     * and waiting for OK on a message. The four must stay distinct,
     * because pointerReleased picks its branch by equality.
     */
    private int editState;
    private int saveState;
    private int backState;
    private int messageState;
    /**
     * Current state code. It starts at editState, so the first row tap opens an editor.
     */
    private int action;
    /**
     * Position while the finger is down. paint draws the pressed footer image for the half that
     * contains it, and pointerReleased moves it to -10 so the footer redraws unpressed.
     */
    private int dragX, dragY;
    /**
     * Recomputed on every paint from the row width and the width of 'a'. Row text longer than this
     * is cut.
     */
    private int charsPerLine = 0;

    public PersonalDetailsCanvas(MainCanvas mainCanvas) {
        // Five labels, matching the five record ids that loadData and saveData use.
        labels = new String[] { "*Name : ", "*Age : ", "*Gender : ", "*Height : ", "*Weight : " };

        values = new String[] { "", "", "", "", "" };
        savedValues = new String[] { "", "", "", "", "" };

        form = new Form("Diabetes Tracker");
        idField = new TextField("", "", 50, TextField.ANY);
        extraField = new TextField("", "", 2, TextField.NUMERIC);
        doneCommand = new Command("Done", Command.OK, 1);
        saveEnabled = true;
        backEnabled = true;
        editState = 0;
        saveState = 1;
        backState = 2;
        messageState = 3;
        action = 0;
        this.mainCanvas = mainCanvas;

        // Full-screen mode is set before calculateLayoutConstraints, so the layout uses the
        // full-screen height from getHeight.
        setFullScreenMode(true);
        form.addCommand(doneCommand);
        form.setCommandListener(this);
        calculateLayoutConstraints();
        // Loading runs after layout, so values and savedValues start equal and hasChanges reports
        // no change until the user edits a field.
        loadData();
    }

    /**
     * Opens the store, creating it if absent. A new store gets five empty records, so record ids 1
     * to 5 exist for saveData's setRecord. Otherwise records 1 to 5 are read into values and
     * savedValues. Any failure, such as a missing record id, is printed; entries read before the
     * failure are kept and the rest stay "".
     */
    private void loadData() {
        RecordStore in = null;
        try {
            in = RecordStore.openRecordStore("MyPerDetailRecordOne", true);
            int records = in.getNumRecords();
            String valuePart = "";
            if (records == 0) {
                // An empty string gives a zero-length byte array, so each of the five added
                // records starts empty.
                byte[] value = valuePart.getBytes();
                for (byte i = 0; i < 5; i++)
                    in.addRecord(value, 0, value.length);
            } else {

                for (byte i = 0; i < 5; i++) {
                    byte[] val = in.getRecord(i + 1);
                    // RMS returns null for a zero-length record, which maps to an empty value.
                    if (val == null) {
                        valuePart = "";
                    } else {
                        valuePart = new String(val);
                    }
                    this.values[i] = valuePart;
                    this.savedValues[i] = valuePart;

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("into the Exception block" + " : " + ex.getMessage());
        } finally {
            try {
                if (in != null) {
                    in.closeRecordStore();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Example: with sideGap 10, headerHeight 40, headerFontHeight 20 and a height of 320,
     * leftMargin is 15 and topMargin is 50. itemAreaHeight is 320 - (50 + 40 + 10) = 220, and
     * visibleCount is 220 / 27 = 8. The byte cast keeps small screens in range.
     */
    private void calculateLayoutConstraints() {
        this.leftMargin = MainCanvas.sideGap + 5;
        this.topMargin = UiResources.headerHeight + 10;
        topOffset = 2;
        this.itemAreaHeight = this.getHeight() - (this.topMargin
                + UiResources.headerFontHeight * 2 + 10);

        this.visibleCount = (byte) (itemAreaHeight / (UiResources.headerFontHeight + 7));

        this.scrollOffset = 0;

    }

    /**
     * Orientation change. Ads are turned on unless the new width equals the stored screen width,
     * which is the portrait case. Then scrolling is clamped so the selected row stays visible.
     */
    public final void sizeChanged(int w, int h) {

        if (Screen.screenWidth != this.getWidth()) {
            Screen.adsEnabled = true;
        } else {
            Screen.adsEnabled = false;
        }
        calculateLayoutConstraints();
        // Scrolls so the selected row is the last visible one. For example, selectedIndex 4 with
        // visibleCount 3 gives an offset of 2.
        if (selectedIndex > visibleCount) {
            scrollOffset = (byte) (selectedIndex - visibleCount + 1);
        }
        if (scrollOffset < 0) {
            scrollOffset = 0;
        }
        repaint();

    }

    public final void paint(Graphics g1) {
        // On this one device model, widths over 400 only show a rotate prompt.
        // Screen.landscapeWarning then makes the pointer handlers ignore taps.
        if (this.getWidth() > 400 && ControlBar.getDeviceModel().equals("J205")) {
            Screen.landscapeWarning = true;
            g1.setColor(0x00000000);
            g1.fillRect(0, 0, this.getWidth(), this.getHeight());
            g1.setColor(0x00ffffff);
            g1.drawString("This application does not", this.getWidth() / 2, this.getHeight() / 2 - UiResources.headerFont.getHeight(), Graphics.HCENTER | Graphics.BASELINE);
            g1.drawString(" support Landscape mode.", this.getWidth() / 2, this.getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);
            g1.drawString("Please shift your device", this.getWidth() / 2, this.getHeight() / 2 + UiResources.headerFont.getHeight(), Graphics.HCENTER | Graphics.BASELINE);
            g1.drawString(" to Portrait mode.", this.getWidth() / 2, this.getHeight() / 2 + 2 * UiResources.headerFont.getHeight(), Graphics.HCENTER | Graphics.BASELINE);
            return;
        } else {
            Screen.landscapeWarning = false;
        }
        // Clears the whole canvas to white before drawing the header and rows.
        g1.setGrayScale(255);
        g1.fillRect(0, 0, this.getWidth(), this.getHeight());
        UiResources.drawHeader(g1, this.getWidth());
        g1.setFont(UiResources.headerFont);

        //drawing box and the options inside it

        int width = getWidth();

        // With the control bar visible and taller than headerHeight + 10, rows start below it at
        // topBarHeight + 5 + topMargin. For example, a 60 px bar and topMargin 50 give 115.
        // Otherwise they start at a fixed gap under the header.
        int top;
        if (ControlBar.isVisible()) {
            if (ControlBar.getTopBarHeight() > UiResources.headerHeight + 10) {
                top = ControlBar.getTopBarHeight() + 15 + topMargin - 10;
            } else {
                top = UiResources.headerHeight + 20;
            }
        } else {
            // if the control bar is not present.. then just add a 20 to the top margin
            top = topOffset + topMargin + 20;
        }

        g1.setColor(0x790070);
        String title = "My Details ";
        g1.setFont(UiResources.headerFont);
        // The title is centred and drawn 20 px above the row area.
        g1.drawString(title, getWidth() / 2 - UiResources.headerFont.stringWidth(title) / 2, top - 20, Graphics.TOP | Graphics.LEFT);

        // show param names and in a box
        int y = top + UiResources.headerFontHeight - 10;
        // rowsTop is the top edge of the tappable row area. Taps above it, or below the last row,
        // clear the selection.
        int rowsTop = y + UiResources.headerFontHeight - 20;
        // Caps the loop at the number of labels, so it never indexes past the five fields.
        int itemCount = Math.min(this.visibleCount, this.labels.length);

        int rightInset = MainCanvas.bottomGap - 5;
        // Example: width 240, leftMargin 15, rightInset 5 and 'a' 8 px wide give (240 - 26 - 5) /
        // 8 = 26 characters.
        this.charsPerLine = (width - (this.leftMargin * 2 - 4) - rightInset) / UiResources.headerFont.charWidth('a');
        int x = this.leftMargin;
        int index;
        // Each row is getHeight()/10 tall plus a 10 px gap. y advances by that amount after each
        // row.
        for (index = 0; index < itemCount; index++)
        {
            // Selection runs inside paint, so it follows the last pointer position on every
            // repaint. A row wins when pointerY lies from 10 px above its top to one row height
            // below it.
            if (this.pointerX > 0 && this.pointerX < this.getWidth() && this.pointerY > y - 10 && this.pointerY < y + this.getHeight() / 10)
            {
                selectedIndex = (byte) index;
            }
            if (this.pointerY < rowsTop || this.pointerY > rowsTop + itemCount * (this.getHeight() / 10 + 10) || (this.pointerY > y + this.getHeight() / 10 && this.pointerY < y + this.getHeight() / 10))
            {
                selectedIndex = -1;
            }
            String suffix = "";
            // The highlight is hidden while the message box or the confirm dialog covers the rows.
            if (selectedIndex == index && !showMessage && confirmState != 1)
            {
                g1.setColor(0xAB92DF);
                g1.fillRoundRect(this.leftMargin - 2, y, width - (this.leftMargin * 2 - 4) - rightInset, this.getHeight() / 10 - 4, 6, 6);

                g1.setColor(0x1CB101);
                g1.drawRoundRect(this.leftMargin - 2, y, width - (this.leftMargin * 2 - 4) - rightInset, this.getHeight() / 10 - 4, 6, 6);

                g1.setColor(0x790070);

                g1.drawRoundRect(this.leftMargin, y - 2, width - (this.leftMargin * 2) - rightInset, getHeight() / 10, 8, 8);
                g1.drawRoundRect(this.leftMargin - 1, y - 1, width - (this.leftMargin * 2 - 2) - rightInset, getHeight() / 10 - 2, 10, 10);
            }
            else
            {
                g1.setColor(0xF0E1FF);
                g1.fillRoundRect(this.leftMargin - 2, y, width - (this.leftMargin * 2 - 4) - rightInset, getHeight() / 10 - 4, 6, 6);
                g1.setColor(0xB871FF);
                g1.drawRoundRect(this.leftMargin - 2, y, width - (this.leftMargin * 2 - 4) - rightInset, getHeight() / 10 - 4, 6, 6);

                g1.setColor(0x5900B3);
                g1.drawRoundRect(this.leftMargin, y - 2, width - (this.leftMargin * 2) - rightInset, getHeight() / 10, 8, 8);
                g1.drawRoundRect(this.leftMargin - 1, y - 1, width - (this.leftMargin * 2 - 2) - rightInset, getHeight() / 10 - 2, 10, 10);

            }

            if (index == 3)
            {
                suffix = " ";
            }

            String text = labels[index] + values[index] + suffix;

            // Needs charsPerLine of at least 5, or substring gets a negative end. Example:
            // charsPerLine 26 and a 30-character text give the first 21 characters plus "...".
            if (text.length() > this.charsPerLine) {
                String subStr = text.substring(0, this.charsPerLine - 5);
                text = subStr + "...";
            }

            // The text's top sits a third of the way down the row.
            g1.drawString(text, x + 2, y + getHeight() / 10 / 3, Graphics.TOP | Graphics.LEFT);
            y = y + getHeight() / 10 + 10;

        }

        // footer with Save & Back buttons
        g1.setColor(0xffffff);
        g1.setFont(UiResources.textFont);
        // The left half shows the pressed image only while the finger is down inside the footer
        // strip.
        if (dragX > 0 && dragX < this.getWidth() / 2 && dragY > this.getHeight() - UiResources.headerImage.getHeight() && dragY < this.getHeight()) {
            g1.drawImage(UiResources.selectedHeaderImage, 0, this.getHeight() - UiResources.headerImage.getHeight(), 0);
        } else {
            g1.drawImage(UiResources.headerImage, 0, this.getHeight() - UiResources.headerImage.getHeight(), 0);
        }

        if (dragX < this.getWidth() && dragX > this.getWidth() / 2 && dragY > this.getHeight() - UiResources.headerImage.getHeight() && dragY < this.getHeight()) {
            g1.drawImage(UiResources.selectedHeaderImage, this.getWidth() / 2, this.getHeight() - UiResources.headerImage.getHeight(), 0);
        } else {
            g1.drawImage(UiResources.headerImage, this.getWidth() / 2, this.getHeight() - UiResources.headerImage.getHeight(), 0);
        }

        g1.drawLine(this.getWidth() / 2, this.getHeight() - UiResources.headerImage.getHeight(), this.getWidth() / 2, this.getHeight());

        // Back is centred in the right quarter and Save in the left quarter, matching the two
        // halves pointerReleased tests.
        g1.drawString("Back", this.getWidth() / 2 + this.getWidth() / 4, this.getHeight() - UiResources.headerImage.getHeight() / 2 + UiResources.headerFont.getHeight() / 4, Graphics.BASELINE | Graphics.HCENTER);
        g1.drawString("Save", this.getWidth() / 4, this.getHeight() - UiResources.headerImage.getHeight() / 2 + UiResources.headerFont.getHeight() / 4, Graphics.BASELINE | Graphics.HCENTER);

        if (this.showMessage) {
            boolean prompt = false;
            String message = "";
            // Ids 0-4 follow the field order of labels, so a prompt id is also the field index
            // that gets highlighted.
            switch (messageId) {
                case 0:
                    message = "Please Enter Name ";
                    prompt = true;
                    break;
                case 1:
                    message = "Please Enter Age ";
                    prompt = true;
                    break;
                case 2:
                    message = "Please Enter Gender ";
                    prompt = true;
                    break;
                case 3:
                    message = "Please Enter Height ";
                    prompt = true;
                    break;
                case 4:
                    message = "Please Enter Weight ";
                    prompt = true;
                    break;
                case 5:
                    message = "Details Saved ! ";
                    break;
                case 6:
                    message = "Details Not Saved !";
                    break;
                default:
                    break;
            }
            // highlight the missing field and scroll to it
            if (prompt) {
                selectedIndex = messageId;
                if (selectedIndex >= visibleCount) {
                    scrollOffset = (byte) (labels.length - visibleCount + 1);
                } else {
                    scrollOffset = 0;
                }
            }

            // The box spans x from w/6 to w - w/6 and y from h/2 - h/12 to h/2 + h/12.
            // pointerReleased tests OK taps against the same rectangle.
            g1.setFont(UiResources.titleFont);
            g1.setColor(255, 255, 255);
            g1.fillRoundRect(this.getWidth() / 6, this.getHeight() / 2 - this.getHeight() / 12, this.getWidth() - this.getWidth() / 3, this.getHeight() / 6, 30, 30);
            g1.setColor(121, 0, 112);
            g1.drawRoundRect(this.getWidth() / 6, this.getHeight() / 2 - this.getHeight() / 12, this.getWidth() - this.getWidth() / 3, this.getHeight() / 6, 30, 30);
            g1.drawRoundRect(this.getWidth() / 6 - 1, this.getHeight() / 2 - this.getHeight() / 12 - 1, this.getWidth() - this.getWidth() / 3 + 2, this.getHeight() / 6 + 2, 32, 32);
            g1.setColor(0x0);
            g1.drawString(message, this.getWidth() / 2, this.getHeight() / 2, Graphics.BASELINE | Graphics.HCENTER);
            if (messageId >= 0 || messageId <= 6)
                g1.drawString("OK", this.getWidth() / 2, this.getHeight() / 2 + UiResources.titleFont.getHeight(), Graphics.BASELINE | Graphics.HCENTER);

        }

        if (this.confirmState == 1)
        {
            // dividerY is the divider line under the "Save ?" title. pointerReleased tests Yes/No taps
            // below this same y, so the two formulas must stay equal.
            int dividerY = this.getHeight() / 2 - this.getHeight() / 12 + UiResources.textFont.getHeight() + UiResources.textFont.getHeight() / 2;

            g1.setFont(UiResources.textFont);
            g1.setColor(255, 255, 255);
            g1.fillRect(this.getWidth() / 6, this.getHeight() / 2 - this.getHeight() / 12, this.getWidth() - this.getWidth() / 3, this.getHeight() / 6);
            g1.setColor(121, 0, 112);
            g1.drawRoundRect(this.getWidth() / 6, this.getHeight() / 2 - this.getHeight() / 12, this.getWidth() - this.getWidth() / 3, this.getHeight() / 6, 30, 30);
            g1.drawRoundRect(this.getWidth() / 6 - 1, this.getHeight() / 2 - this.getHeight() / 12 - 1, this.getWidth() - this.getWidth() / 3 + 2, this.getHeight() / 6 + 2, 32, 32);
            g1.setColor(0x0);
            g1.drawString("Save ?", this.getWidth() / 2, this.getHeight() / 2 - this.getHeight() / 12 + UiResources.textFont.getHeight(), Graphics.BASELINE | Graphics.HCENTER);
            // Yes is centred in the left half of the box and No in the right half. For width 240,
            // Yes sits at 40 + 40 = 80 and No at 120 + 40 = 160.
            g1.drawString("Yes", this.getWidth() / 6 + (this.getWidth() / 2 - this.getWidth() / 6) / 2, this.getHeight() / 2 + UiResources.textFont.getHeight(), Graphics.BASELINE | Graphics.HCENTER);
            g1.drawString("No", this.getWidth() / 2 + (this.getWidth() / 2 - this.getWidth() / 6) / 2, this.getHeight() / 2 + UiResources.textFont.getHeight(), Graphics.BASELINE | Graphics.HCENTER);
            g1.setColor(121, 0, 112);
            g1.drawLine(this.getWidth() / 2, dividerY, this.getWidth() / 2, this.getHeight() / 2 + this.getHeight() / 12);
            g1.drawLine(this.getWidth() / 6, dividerY, this.getWidth() - this.getWidth() / 6, dividerY);

        }

        // Resets the clip to the full screen before the control bars draw.
        g1.setClip(0, 0, this.getWidth(), this.getHeight());

        // The top bar starts at topOffset, and the bottom bar ends 3 px above the footer strip
        // that pointerPressed and pointerReleased test.
        ControlBar.setBounds(this.getWidth(), this.getHeight(), topOffset, this.getHeight() - UiResources.headerImage.getHeight() - 3);
        // Enforces a minimum of 250 x 40 for both bars before drawing them.
        if (ControlBar.isVisible()) {
            if (ControlBar.getTopBarHeight() < 40)
                ControlBar.setTopBarSize(ControlBar.getTopBarWidth(), 40);
            if (ControlBar.getTopBarWidth() < 250)
                ControlBar.setTopBarSize(250, ControlBar.getTopBarHeight());
            if (ControlBar.getBottomBarWidth() < 250)
                ControlBar.setBottomBarSize(250, ControlBar.getBottomBarHeight());
            if (ControlBar.getBottomBarHeight() < 40)
                ControlBar.setBottomBarSize(ControlBar.getBottomBarWidth(), 40);
            ControlBar.drawBottomBar(g1);
            ControlBar.drawTopBar(g1);
        }
    }

    /**
     * Rebuilds the shared form for one field, prefilled from values. It shows the form only when
     * neither control bar is open, so commandAction runs only once the form is current.
     */
    private void displayEditor(int index) {
        form.deleteAll();
        switch (index) {
            case 0:
            {
                String prompt = "Name : ";
                idField = new TextField(prompt, values[index], 50, TextField.ANY);
                form.append(idField);

                break;
            }
            case 1:
            {
                String prompt = "Age : ";
                idField = new TextField(prompt, values[index], 3, TextField.NUMERIC);
                form.append(idField);
                break;
            }
            case 2:
            {
                String prompt = "Gender: ";
                sex = new ChoiceGroup(prompt, ChoiceGroup.EXCLUSIVE);

                sex.append("Male", null);
                sex.append("Female", null);
                // Any stored value other than "Female" selects Male.
                sex.setSelectedIndex(values[index].equals("Female") ? 1 : 0, true);
                form.append(sex);

                break;
            }

            case 3:
            {
                String prompt = "Feet : ";

                // Height fields start empty and are not parsed from the stored "x Feet y Inches"
                // text.
                idField = new TextField(prompt, "", 2, TextField.NUMERIC);
                prompt = "Inches : ";
                extraField = new TextField(prompt, "", 2, TextField.NUMERIC);

                form.append(idField);
                form.append(extraField);

                break;
            }
            case 4:
            {
                String prompt = "Weight : ";

                idField = new TextField(prompt, "", 4, TextField.DECIMAL);

                prompt = "Unit: ";
                sex = new ChoiceGroup(prompt, ChoiceGroup.EXCLUSIVE);

                sex.append("lbs", null);
                sex.append("kgs", null);
                // Kgs is the default unit when no weight is stored.
                sex.setSelectedIndex(1, true);
                int set = 0;
                if (values[index].equalsIgnoreCase("")) {
                }
                else {
                    // stored as "<number> <unit>"
                    int iSpc = values[index].indexOf(" ");
                    String fdigit = values[index].substring(0, iSpc);
                    idField.setString(fdigit);

                    String sdigit = values[index].substring(iSpc + 1);

                    if (sdigit.equalsIgnoreCase("lbs"))
                        set = 0;
                    else
                        set = 1;
                    sex.setSelectedIndex(set, true);
                }

                form.append(idField);
                form.append(sex);

                break;
            }
            default:
                break;
        }

        if (!ControlBar.isTopBarOpen() && !ControlBar.isBottomBarOpen())
            UiResources.display.setCurrent(form);
    }

    /**
     * Writes all five values only when none is empty. Otherwise it shows the prompt for the first
     * empty field and writes nothing. On success the "Details Saved" message (5) is shown and
     * saved is set. A failed write shows "Details Not Saved" (6) and leaves saved unset.
     */
    private void saveData() {
        // Checks in field order, so the prompt names the first empty field. For example, a filled
        // Name with an empty Age gives messageId 1.
        for (byte i = 0; i < values.length; i++) {
            if (values[i].length() <= 0) {
                showMessage = true;
                messageId = i;
                return;
            }
        }

        RecordStore out = null;
        try {
            out = RecordStore.openRecordStore("MyPerDetailRecordOne", true);

            // setRecord needs ids 1 to 5 to exist, which loadData ensures for a new store.
            for (byte i = 0; i < 5; i++) {
                byte[] value = values[i].getBytes();
                out.setRecord(i + 1, value, 0, value.length);
            }

            showMessage = true;
            messageId = 5;
            saved = true;
            System.out.println("DATA SAVED CALLED=====================");
        }
        catch (Exception aex) {
            aex.printStackTrace();
            showMessage = true;
            messageId = 6;
        }
        finally {
            try {
                if (out != null) {
                    out.closeRecordStore();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        System.gc();

    }

    /**
     * Returns true when any value differs from what was loaded, ignoring case. savedValues is only
     * set at load, so a save during this visit does not reset it.
     */
    private boolean hasChanges()
    {
        boolean changed = false;
        for (int i = 0; i < values.length; i++) {
            // Comparison ignores case, so "male" against a stored "Male" counts as unchanged.
            if (!values[i].equalsIgnoreCase(savedValues[i]))
            {
                changed = true;
                break;
            }
        }
        return changed;
    }

    /**
     * 0 means Yes: save, which may still show a missing-field prompt. 1 means No: show "Details
     * Not Saved" without writing. Any other value does nothing.
     */
    private void handleConfirmation(int resp)
    {
        System.out.println("Into handle confirmation");
        if (resp == 0)
        {
            this.saveData();
            confirmState = 0;

        }
        else if (resp == 1)
        {
            confirmState = 0;
            showMessage = true;
            messageId = 6;
        }
    }

    private void gotoPrevious() {
        System.out.println("BACK FROM PERSONAL DETAILS CANVAS==========");
        // Restores the control bar bounds for the main canvas layout, using the ad height at the
        // top and the full height at the bottom, before switching the display.
        ControlBar.setBounds(this.getWidth(), this.getHeight(), MainCanvas.topAdHeight, this.getHeight() - 3);
        mainCanvas.createMainMenu();
        ControlBar.setTopPressed(false);
        ControlBar.setBottomPressed(false);
        UiResources.display.setCurrent(mainCanvas);

    }

    /**
     * selectedIndex tells which editor was open. A valid edit writes values, clears the selection
     * and returns to this canvas. A rejected edit shows an Alert that falls back to the form with
     * selectedIndex kept, so the next Done applies to the same field.
     */
    public final void commandAction(Command c, Displayable d) {
        if (c == doneCommand) {
            switch (selectedIndex) {
                case 0:
                    values[selectedIndex] = idField.getString();
                    selectedIndex = -1;
                    UiResources.display.setCurrent(this);
                    break;

                case 1:
                    values[selectedIndex] = idField.getString();

                    if (!values[selectedIndex].equalsIgnoreCase("")) {
                        // The field is NUMERIC, so it parses. Ages below 0 or above 130 are
                        // rejected, and 0 is accepted.
                        int agevalue = Integer.parseInt(values[selectedIndex]);
                        if (agevalue > 130 || agevalue < 0)
                        {

                            UiResources.display.setCurrent(new Alert("Note", "Incorrect value", null, AlertType.ERROR), form);
                            break;
                        }
                    }
                    selectedIndex = -1;
                    UiResources.display.setCurrent(this);
                    break;
                case 2:
                    // The gender choice starts on the stored gender, or Male when none is stored.
                    int selection = sex.getSelectedIndex();
                    // Stores the choice text, "Male" or "Female", which displayEditor later
                    // matches to preselect the choice.
                    String selvalue = sex.getString(selection);
                    values[selectedIndex] = selvalue;
                    selectedIndex = -1;
                    UiResources.display.setCurrent(this);
                    break;

                case 3:
                    System.out.println("Coming in case 3 when clicked.");
                    boolean error = false;
                    // Empty feet leave the stored value as it was. Feet must be 2-10 and inches
                    // 0-11. Empty inches become 0. Example: 5 and 7 give "5 Feet 7 Inches", 5 and
                    // empty give "5 Feet 0 Inches", and 11 feet sets error.
                    if (!idField.getString().equalsIgnoreCase(""))
                    {
                        if (Integer.parseInt(idField.getString()) > 10 | Integer.parseInt(idField.getString()) < 2)
                        {
                            error = true;
                        }
                        if (!extraField.getString().equalsIgnoreCase(""))
                        {
                            if (Integer.parseInt(extraField.getString()) >= 12 | Integer.parseInt(extraField.getString()) < 0)
                            {
                                error = true;
                            }
                            else
                            {
                                values[selectedIndex] = idField.getString() + " Feet " + extraField.getString() + " Inches";
                            }
                        } else
                            values[selectedIndex] = idField.getString() + " Feet 0 Inches";

                    }
                    if (error)
                    {

                        UiResources.display.setCurrent(new Alert("Note", "Incorrect value", null, AlertType.ERROR), form);
                        // On error the value goes back to what was loaded and the form stays open.
                        values[selectedIndex] = savedValues[selectedIndex];
                    } else {
                        selectedIndex = -1;
                        UiResources.display.setCurrent(this);
                    }

                    break;

                case 4:
                    // Empty weight leaves the stored value as it was and closes the editor.
                    if (idField.getString().equalsIgnoreCase(""))
                    {
                        selectedIndex = -1;
                        UiResources.display.setCurrent(this);
                    }
                    else {
                        int selection1 = sex.getSelectedIndex();
                        // The decimal text is truncated to an int. Example: 300 lbs becomes
                        // (int)(300 / 2.2) = 136 and is accepted, while 300 kgs is rejected. The
                        // saved text keeps the typed number and unit, such as "300 lbs".
                        int weight = (int) Double.parseDouble(idField.getString());
                        // convert lbs to kgs before the range check
                        if (selection1 == 0) weight = (int) (weight / 2.2);

                        if (weight > 250)
                        {
                            System.out.println("Wt more than 250..");

                            UiResources.display.setCurrent(new Alert("Note", "Incorrect value", null, AlertType.ERROR), form);
                        }
                        else
                        {

                            String selvalue1 = sex.getString(selection1);
                            values[selectedIndex] = idField.getString() + " " + selvalue1;
                            selectedIndex = -1;
                            UiResources.display.setCurrent(this);
                        }
                    }
                    break;

            }
            repaint();
        }
    }

    /**
     * Clears both press flags, then marks the top or bottom control bar as pressed when the drag
     * is inside its band. It also records the position, so paint can move the row selection and
     * the pressed footer image.
     */
    public final void pointerDragged(final int x, final int y) {
        ControlBar.setTopPressed(false);
        ControlBar.setBottomPressed(false);
        if (x > 0 && x < this.getWidth() && y > topOffset && y < ControlBar.getTopBarHeight()) {
            if (ControlBar.isVisible()) {
                if (ControlBar.hasTopBar()) {
                    ControlBar.setTopPressed(true);
                }
            }
        } else if (x > 0 && x < this.getWidth() && y > this.getHeight() - ControlBar.getBottomBarHeight() - UiResources.headerImage.getHeight() - 3
                && y < this.getHeight() - UiResources.headerImage.getHeight() - 3) {
            if (ControlBar.isVisible()) {
                if (ControlBar.hasBottomBar()) {
                    ControlBar.setBottomPressed(true);
                }
            }
        }
        pointerX = x;
        dragX = x;
        pointerY = y;
        dragY = y;
        repaint();
    }

    /**
     * Tap dispatch. A footer tap first sets action (Save goes to saveState, or to messageState once
     * saved; Back goes to backState). Then the branch for the current action runs in the same call.
     * That is why Save saves at once and Back opens the confirm dialog at once.
     */
    public final void pointerReleased(int x, int y)
    {
        // While the rotate prompt is shown, taps only repaint.
        if (Screen.landscapeWarning) {
            repaint();
            return;
        }
        // Moves the drag point off screen so the footer redraws unpressed.
        dragY = -10;
        dragX = -10;
        pointerX = x;
        pointerY = y;
        // Save works only while saveEnabled, which a Back tap clears until Yes is chosen.
        if (x > 0 && x < this.getWidth() / 2 && y > this.getHeight() - UiResources.headerImage.getHeight() && y < this.getHeight() && saveEnabled) {
            //lskclicked
            System.out.println("erererr===== LSK CLICKED =====" + saved);
            if (saved)
                action = messageState;
            else if (!saved)
                action = saveState;

        } else if (x > this.getWidth() / 2 && x < this.getWidth() && y > this.getHeight() - UiResources.headerImage.getHeight() && y < this.getHeight() && backEnabled && messageId != 5) {
            //rskclicked
            action = backState;
            saveEnabled = false;
        }
        // selectedIndex here is what the last paint derived from the press or drag; the release
        // position only takes effect at the next paint.
        if (action == editState) {
            if (selectedIndex >= 0)
            {
                System.out.println("MAIN SCREEN CALLED --===============");
                this.pointerX = -100;
                displayEditor(selectedIndex);
            }
        } else if (action == saveState) {
            System.out.println("LSK SCREEN ===========LLLLLLLLLL========" + selectedIndex);
            saveData();
            action = messageState;
        } else if (action == messageState) {
            // After a saved or not-saved message, OK inside the box leaves the screen.
            if ((showMessage == true && messageId >= 5) && (x > (this.getWidth() / 6)) && (x < (this.getWidth() - this.getWidth() / 6)) && (y > (this.getHeight() / 2 - this.getHeight() / 12)) && (y < (this.getHeight() / 2 + this.getHeight() / 12))) {
                System.out.println("aassasas==========");
                gotoPrevious();
            } else {
                // For a missing-field prompt, a tap on the box opens that field's editor and
                // returns to editState.
                if (showMessage == true && messageId < 5 && x > (this.getWidth() / 6) && x < (this.getWidth() - this.getWidth() / 6) && y > (this.getHeight() / 2 - this.getHeight() / 12) && y < (this.getHeight() / 2 + this.getHeight() / 12)) {
                    displayEditor(messageId);
                    showMessage = false;
                    this.pointerX = -100;
                    action = editState;
                }
            }
        } else if (action == backState) {
            // After No was chosen, only OK on the "Details Not Saved" box leaves.
            if (discarded) {
                if ((showMessage == true && messageId >= 5) && (x > (this.getWidth() / 6)) && (x < (this.getWidth() - this.getWidth() / 6)) && (y > (this.getHeight() / 2 - this.getHeight() / 12)) && (y < (this.getHeight() / 2 + this.getHeight() / 12))) {
                    discarded = false;
                    gotoPrevious();
                }
            } else {
                // The Back tap itself lands in the footer, outside the Yes/No areas, so it only
                // opens the dialog. The next tap, still in backState, picks Yes or No. With no
                // changes the screen closes at once.
                if (hasChanges() == true)
                {
                    confirmState = 1;

                    // Yes covers x from w/6 to w/2, below the dialog divider, down to the box
                    // bottom. It saves, and the message branch then handles the result.
                    if (x > (this.getWidth() / 6) && x < (this.getWidth() / 2) && y > (this.getHeight() / 2 - this.getHeight() / 12 + (UiResources.textFont.getHeight() + UiResources.textFont.getHeight() / 2)) && y < (this.getHeight() / 2 + this.getHeight() / 12)) {
                        action = messageState;
                        saveEnabled = true;
                        handleConfirmation(0);
                    }
                    else if (x > (this.getWidth() / 2) && x < (this.getWidth() / 2) + (this.getWidth() / 2 - this.getWidth() / 6) && y > (this.getHeight() / 2 - this.getHeight() / 12 + (UiResources.textFont.getHeight() + UiResources.textFont.getHeight() / 2)) && y < (this.getHeight() / 2 + this.getHeight() / 12)) {
                        handleConfirmation(1);
                        discarded = true;
                    }
                } else {
                    gotoPrevious();
                }
            }

        }
        // After the state handling, taps in a control bar band are passed to that bar.
        if (x > 0 && x < this.getWidth() && y > 0 && y < ControlBar.getTopBarHeight()) {
            if (ControlBar.isVisible()) {
                if (ControlBar.hasTopBar()) {
                    ControlBar.onTopBarTapped();
                    ControlBar.setTopPressed(false);
                    ControlBar.setBottomPressed(false);
                }
            }
        } else if (x > 0 && x < this.getWidth() && y > this.getHeight() - ControlBar.getBottomBarHeight() - UiResources.headerImage.getHeight() - 3
                && y < this.getHeight() - UiResources.headerImage.getHeight() - 3) {
            if (ControlBar.isVisible()) {
                if (ControlBar.hasBottomBar()) {
                    ControlBar.onBottomBarTapped();
                    ControlBar.setTopPressed(false);
                    ControlBar.setBottomPressed(false);
                }
            }
        }
        ControlBar.setTopPressed(false);
        ControlBar.setBottomPressed(false);
        repaint();
    }

    /**
     * Records the press for paint's row selection and the pressed footer image, and marks a
     * control bar pressed when the press is inside its band.
     */
    public final void pointerPressed(int x, int y) {
        if (Screen.landscapeWarning) {
            repaint();
            return;
        }
        pointerX = x;
        dragX = x;
        pointerY = y;
        dragY = y;
        if (x > 0 && x < this.getWidth() && y > 0 && y < ControlBar.getTopBarHeight()) {
            if (ControlBar.isVisible()) {
                if (ControlBar.hasTopBar()) {
                    ControlBar.setTopPressed(true);
                }
            }
        } else if (x > 0 && x < this.getWidth() && y > this.getHeight() - ControlBar.getBottomBarHeight() - UiResources.headerImage.getHeight() - 3
                && y < this.getHeight() - UiResources.headerImage.getHeight() - 3) {
            if (ControlBar.isVisible()) {
                if (ControlBar.hasBottomBar()) {
                    ControlBar.setBottomPressed(true);
                }
            }
        } else {
            ControlBar.setTopPressed(false);
            ControlBar.setBottomPressed(false);
        }
        repaint();
    }

    /**
     * Resumes the main canvas timer while this screen is shown.
     */
    protected final void showNotify() {
        MainCanvas.isPaused = false;
        StartMidlet.mainCanvas.startTimer();
    }

    /**
     * Keeps the timer running while the control bar overlay is shown, and stops it otherwise.
     */
    protected final void hideNotify() {
        MainCanvas.isPaused = true;
        if (!ControlBar.isOverlayShown())
            StartMidlet.mainCanvas.stopTimer();
    }

}
