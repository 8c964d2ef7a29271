/*
 * Provides a full-screen form for one log entry with four rows: a date and time, a pre-lunch
 * reading, a post-lunch reading and an optional note. Tapping a row fills the shared Form with
 * that row's input item, and the Done command in commandAction checks the value, stores display
 * text in values and stored text in entries, and returns to this canvas. The pointer handlers only
 * record coordinates; paint works out which row is selected from them, and pointerReleased then
 * acts on that selection. The Save key joins the entries and passes them to
 * UiResources.temperature.addRecord. The Back key first asks "Save ?" when a required field holds
 * text, and pendingAction keeps track of which box later taps answer.
 */
package app;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import unnamed.ControlBar;

/**
 * Implements CommandListener so the Done command on the shared Form is delivered to commandAction
 * on this canvas.
 */
public final class LogEntryCanvas extends Canvas implements CommandListener {

    /**
     * Rows are indexed 0 to 3 in the same order in values, entries, the showInputField cases and
     * the message codes 0 to 3; a leading asterisk marks the three rows that saveEntry requires.
     */
    private String[] labels = {"*Date : ", "*PreLunch : ", "*PostLunch : ", " Notes : "};

    /**
     * Text drawn after each label; an empty string means the row has not been filled in, which is
     * what saveEntry and the Back check test for.
     */
    private String values[] = {"", "", "", ""};

    /**
     * Indexes 0 and 1 match the order of the ChoiceGroup entries; index 2 is the empty string used
     * before a unit has been chosen, so a reading row shows no unit until then.
     */
    private String units[] = {"mg/dl", "mmol/l", ""};

    /**
     * Stored form of each row: the date as a millisecond count, each reading converted to whole
     * mg/dl, and the note as typed; saveEntry joins them in this order.
     */
    private String entries[] = {"", "", "", ""};
    private int leftMargin;
    private int lineHeight;
    private int listHeight;
    /**
     * Number of rows that fit, fixed in the constructor; paint draws the smaller of this and the
     * four labels.
     */
    private byte visibleItems;
    /**
     * Set to 1 while the "Save ?" confirmation box is drawn and reset to 0 by handleConfirmation.
     */
    private byte mode;
    /**
     * Row index 0 to 3, or -1 for none; paint recomputes it from the pointer position, and
     * commandAction uses it to decide which row the Done command fills.
     */
    private byte selectedItem;

    private ChoiceGroup unitChoice;
    private StringItem unitInfo = new StringItem("Unit Conversion : ", "1 mmol/l = 18 mg/dl");
    private Form form = new Form("Diabetes Tracker");
    private TextField input = new TextField("", "", 50, TextField.ANY);
    private Command doneCommand = new Command("Done", Command.OK, 1);
    /**
     * Codes 0 to 3 name the first empty required row, 4 means saved, 5 means the store refused the
     * record, and 6 means the user declined to save; paint shows the text only while showMessage
     * is true.
     */
    private byte messageCode;
    private boolean showMessage;
    private DateField dateField;
    /**
     * The millisecond time of construction as a decimal string, so the date form starts at the
     * current time; it is replaced each time a valid date is accepted and parsed back with
     * Long.parseLong in showInputField.
     */
    private String timestamp = new StringBuffer().append(new Date().getTime()).toString();
    private Canvas parentCanvas;
    /**
     * Both unit indexes start at 2, the empty unit. showInputField turns 2 into 0 (mg/dl) before
     * preselecting the choice, and commandAction stores the unit the user picked.
     */
    private byte preUnitIndex = 2;
    private byte postUnitIndex = 2;
    private int charsPerLine;
    /**
     * Last pointer position, read by paint to choose the selected row; pointerX is set to -100
     * after a form opens so the same tap cannot select a row again on the next paint.
     */
    private int pointerX;
    private int pointerY;
    /**
     * Set after the user answers No; later taps then go to the branch that leaves only when the
     * message box is tapped, and the flag is cleared again on that exit.
     */
    private boolean saveConfirmed;
    /**
     * lskEnabled is cleared when Back starts the confirmation, so the Save key is ignored until
     * Yes sets it again.
     */
    private boolean lskEnabled = true;
    private boolean rskEnabled = true;

    /**
     * pendingAction records what the last soft key tap started: NONE lets row taps open input
     * forms, LSK and RSK mark a Save or Back tap, and SAVE makes later taps answer the result box.
     */
    private int ACTION_NONE = 0;
    private int ACTION_LSK = 1;
    private int ACTION_RSK = 2;
    private int ACTION_SAVE = 3;
    private int pendingAction = ACTION_NONE;
    /**
     * Press position used only to highlight the soft key under the finger; pointerReleased sets
     * both to -10 so no key stays highlighted.
     */
    private int pressX;
    private int pressY;

    public LogEntryCanvas(Canvas canvas) {
        // goBack shows this canvas again when the user leaves the entry screen.
        parentCanvas = canvas;
        setFullScreenMode(true);
        UiResources.headerFont.stringWidth("XXXXXXXXXXXX");
        form.addCommand(doneCommand);
        form.setCommandListener(this);
        leftMargin = MainCanvas.sideGap + 5;
        lineHeight = UiResources.headerHeight + 10;
        // Space below the header line, two header font heights and 10 pixels of padding; each row
        // is counted as one header font height plus 7 pixels.
        listHeight = getHeight() - (lineHeight + 2 * UiResources.headerFontHeight + 10);
        // For example, a height of 320, headerHeight of 30 and headerFontHeight of 20 give
        // lineHeight 40, listHeight 320 - (40 + 40 + 10) = 230 and 230 / 27 = 8 rows, so paint
        // draws all four labels.
        visibleItems = (byte) (listHeight / (UiResources.headerFontHeight + 7));
        System.out.println("no. of vertical items: " + visibleItems);
    }

    /**
     * Only Done is handled. selectedItem still holds the row passed to showInputField, so the
     * switch reads the item built for that row. Accepted input clears selectedItem and shows this
     * canvas. Rejected input shows an Alert that returns to the form and leaves the row's value
     * unchanged, so the user can correct it and press Done again.
     */
    public final void commandAction(Command command, Displayable displayable) {
        if (command == doneCommand) {
            switch (selectedItem) {
                case 0:
                    Date date = dateField.getDate();
                    // A date later than the current time, compared in milliseconds, is refused.
                    if (date.getTime() > new Date().getTime()) {
                        UiResources.display.setCurrent(new Alert("Note", "Invalid Date Entered", null, AlertType.ERROR), form);
                        break;
                    } else {
                        timestamp = new StringBuffer().append(date.getTime()).toString();
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(date);
                        // Builds day\month\year ( hour:minute ) for display; Calendar.MONTH counts
                        // from zero, hence the + 1, and the minute is not zero-padded, so minute 7
                        // shows as 7.
                        values[selectedItem] = new StringBuffer().append(cal.get(Calendar.DATE)).append("\\").append((cal.get(Calendar.MONTH) + 1))
                                .append("\\").append(cal.get(Calendar.YEAR)).append(" ( ").append(cal.get(Calendar.HOUR_OF_DAY)).append(":").
                                append(cal.get(Calendar.MINUTE)).append(" ) ").toString();
                    }
                    // This line is reached only when the date was accepted, because the refusal
                    // branch breaks out of the switch first.
                    entries[selectedItem] = timestamp;
                    selectedItem = -1;
                    System.out.println("---------------------------------------------------------" + selectedItem);
                    UiResources.display.setCurrent(this);
                    break;
                case 1:
                    String text = input.getString();
                    // Empty text skips to the lines below the block, which close the form and keep
                    // the earlier value and unit.
                    if (!text.equalsIgnoreCase("")) {
                        int reading = Integer.parseInt(text);
                        // The chosen unit is remembered before the range check, so a refused value
                        // still changes the unit preselected next time.
                        preUnitIndex = (byte) unitChoice.getSelectedIndex();
                        String unit = unitChoice.getString(preUnitIndex);
                        if (unit.equalsIgnoreCase("mmol/l")) {
                            // Conversion to mg/dl uses integer multiplication by 18, so 7 mmol/l
                            // becomes 126.
                            reading = reading * 18;
                        }
                        // The accepted range is 36 to 240 mg/dl inclusive; in mmol/l only 2 to 13
                        // pass (2 * 18 = 36, 13 * 18 = 234, 14 * 18 = 252 is refused).
                        if ((reading > 240) | (reading < 36)) {
                            UiResources.display.setCurrent(new Alert("Note", "Enter Value between 36 mg/dl(or 2 mmol) to 240 mg/dl (13 mmol).", null, AlertType.ERROR), form);
                            break;
                        }
                        // values keeps the text as typed in the chosen unit, and paint appends
                        // that unit, while entries holds mg/dl; typing 7 in mmol/l shows "7
                        // mmol/l" and stores "126".
                        values[selectedItem] = text;
                        entries[selectedItem] = new StringBuffer().append(reading).toString();
                        selectedItem = -1;
                        UiResources.display.setCurrent(this);
                        break;
                    }
                    selectedItem = -1;
                    UiResources.display.setCurrent(this);
                    break;
                // Same steps as the pre-lunch row, using postUnitIndex.
                case 2:
                    text = input.getString();
                    if (!text.equalsIgnoreCase("")) {
                        int reading = Integer.parseInt(text);
                        postUnitIndex = (byte) unitChoice.getSelectedIndex();
                        String unit = unitChoice.getString(postUnitIndex);
                        if (unit.equalsIgnoreCase("mmol/l")) {
                            reading = reading * 18;
                        }
                        if ((reading > 240) | (reading < 36)) {
                            UiResources.display.setCurrent(new Alert("Note", "Enter Value between 36 mg/dl(or 2 mmol) to 240 mg/dl (13 mmol).", null, AlertType.ERROR), form);
                            break;
                        }
                        values[selectedItem] = text;
                        entries[selectedItem] = new StringBuffer().append(reading).toString();
                        selectedItem = -1;
                        UiResources.display.setCurrent(this);
                        break;
                    }
                    selectedItem = -1;
                    UiResources.display.setCurrent(this);
                    break;
                // The note row keeps its text unchanged in both arrays, so confirming an empty
                // field clears the note.
                default:
                    values[selectedItem] = input.getString();
                    entries[selectedItem] = input.getString();
                    selectedItem = -1;
                    UiResources.display.setCurrent(this);
                    break;
            }
            // Redraws so the new value or cleared selection shows once this canvas is current
            // again.
            repaint();
        }
    }

    public final void sizeChanged(int width, int height) {
        // Layout is recomputed from getWidth and getHeight on every paint; visibleItems keeps its
        // value from the constructor.
        repaint();
    }

    /**
     * Removes the previous row's items first, then builds fresh items for the given row.
     * commandAction reads dateField, input and unitChoice, so this must run for a row before its
     * Done command is handled.
     */
    private void showInputField(int index) {
        form.deleteAll();
        switch (index) {
            case 0:
                dateField = new DateField("* Date & Time : ", DateField.DATE_TIME);
                // timestamp is always a decimal millisecond count, either from construction or
                // from an accepted date.
                long ts = Long.parseLong(timestamp);
                dateField.setDate(new Date(ts));
                form.append(dateField);
                break;
            case 1:
                // Readings are limited to four digits and start with the value already shown on
                // the row.
                input = new TextField("* Enter the PreLunch Reading : ", values[index], 4, TextField.NUMERIC);
                unitChoice = new ChoiceGroup("Unit: ", ChoiceGroup.EXCLUSIVE);
                unitChoice.append("mg/dl", null);
                unitChoice.append("mmol/l", null);
                // The empty-unit index 2 has no matching choice, so the form starts on mg/dl.
                if (preUnitIndex == 2) {
                    preUnitIndex = 0;
                }
                unitChoice.setSelectedIndex(preUnitIndex, true);
                form.append(input);
                form.append(unitChoice);
                form.append(unitInfo);
                break;
            case 2:
                input = new TextField("* Enter the PostLunch Reading : ", values[index], 4, TextField.NUMERIC);
                unitChoice = new ChoiceGroup("Unit: ", ChoiceGroup.EXCLUSIVE);
                unitChoice.append("mg/dl", null);
                unitChoice.append("mmol/l", null);
                if (postUnitIndex == 2) {
                    postUnitIndex = 0;
                }
                unitChoice.setSelectedIndex(postUnitIndex, true);
                form.append(input);
                form.append(unitChoice);
                form.append(unitInfo);
                break;
            case 3:
                input = new TextField("Enter the Note : ", values[index], 50, TextField.ANY);
                form.append(input);
                break;
        }

        // The form is shown only when neither ControlBar panel is open; otherwise it is filled but
        // this canvas stays on screen.
        if (!ControlBar.isTopOpen() && !ControlBar.isBottomOpen()) {
            UiResources.display.setCurrent(form);
        }
    }

    private void saveEntry() {
        // Checks only the first three rows, because the loop stops at length - 1, so the note is
        // optional. The first empty row sets the message code to its index; with only the date
        // filled, code 1 asks for the pre-lunch reading.
        for (byte counter = 0; counter < values.length - 1; counter++) {
            if (values[counter].length() > 0) {
            } else {
                showMessage = true;
                messageCode = counter;
                return;
            }
        }
        String str = "";
        // Every entry is followed by "@", the last one included, so an entry with no note becomes
        // "<millis>@126@110@@".
        for (int i = 0; i < entries.length; i++) {
            str = new StringBuffer().append(str).append(entries[i]).append("@").toString();
            System.out.println("str:" + str);
        }
        // A true result from addRecord sets code 4 (saved) and false sets code 5 (full). The
        // message text shown in paint depends on this mapping.
        if (UiResources.temperature.addRecord(str)) {
            showMessage = true;
            messageCode = 4;
        } else {
            showMessage = true;
            messageCode = 5;
        }
        System.gc();
    }

    /**
     * Draws the whole screen. When the landscape warning is shown, the method returns early and
     * sets Screen.landscapeWarning, which makes every pointer handler ignore input until the
     * next normal paint clears the flag.
     */
    public final void paint(Graphics graphics) {
        // On the matching device model, any width above 400 pixels counts as landscape.
        if ((getWidth() > 400) && (ControlBar.getDeviceModel().equals("J205"))) {

            Screen.landscapeWarning = true;
            graphics.setColor(0);
            graphics.fillRect(0, 0, getWidth(), getHeight());
            graphics.setColor(255, 255, 255);
            graphics.drawString("This application does not", getWidth() / 2, getHeight() / 2 - UiResources.headerFont.getHeight(), Graphics.BASELINE | Graphics.HCENTER);
            graphics.drawString(" support Landscape mode.", getWidth() / 2, getHeight() / 2, Graphics.BASELINE | Graphics.HCENTER);
            graphics.drawString("Please shift your device", getWidth() / 2, getHeight() / 2 + UiResources.headerFont.getHeight(), Graphics.BASELINE | Graphics.HCENTER);
            graphics.drawString(" to Portrait mode.", getWidth() / 2, getHeight() / 2 + 2 * UiResources.headerFont.getHeight(), Graphics.BASELINE | Graphics.HCENTER);
            return;
        } else {

            Screen.landscapeWarning = false;
        }
        // Clears to white before drawing the header, rows, soft keys and overlays, in that order,
        // so later overlays cover the rows.
        graphics.setGrayScale(255);
        graphics.fillRect(0, 0, getWidth(), getHeight());
        UiResources.drawHeader(graphics, getWidth());
        graphics.setFont(UiResources.headerFont);

        String label;
        int i;
        int y = MainCanvas.topAdHeight + MainCanvas.listGap + 45;
        // With ControlBar on, the title starts below whichever is taller, the top panel or the
        // header plus 10 pixels.
        if (ControlBar.isEnabled()) {

            if (ControlBar.getTopHeight() > UiResources.headerHeight + 10) {
                y = ControlBar.getTopHeight() + 2 + MainCanvas.listGap + 8;
            } else {

                y = UiResources.headerHeight + 10 + 2 + MainCanvas.listGap + 8;
            }

        } else {

            y = MainCanvas.topAdHeight + MainCanvas.listGap + 45;
        }
        graphics.setColor(121, 0, 112);
        graphics.setFont(UiResources.headerFont);
        graphics.drawString("New Log Entry ", (getWidth() / 2) - (UiResources.textFont.stringWidth("New Log Entry ") / 2), y, Graphics.TOP | Graphics.LEFT);
        // After the title, y is the top of the first row; x stores a vertical position and marks
        // where the row area starts, for the deselect test below.
        y += UiResources.headerFontHeight + 10;
        int x = y + UiResources.headerFontHeight - 20;
        int front = Math.min(visibleItems, labels.length);
        int rightInset = MainCanvas.bottomGap - 4;
        // For example, a width of 240, leftMargin 15, rightInset 6 and an 'a' that is 8 pixels
        // wide give (240 - 30 - 6) / 8 = 25 characters.
        charsPerLine = (getWidth() - 2 * leftMargin - rightInset) / UiResources.headerFont.charWidth('a');
        for (i = 0; i < front; i++) {
            // A pointer from 10 pixels above the row down to one tenth of the screen height below
            // its top selects row i; the rows are tested in order, so the last match wins.
            if (pointerX > 0 && pointerX < getWidth() && pointerY > (y - 10) && pointerY < (y + getHeight() / 10)) {
                selectedItem = (byte) i;
            }
            // Clears the selection when the pointer is above the row area, below the combined
            // height of all rows, or in the 10-pixel gap after the current row.
            if (pointerY < x || pointerY > x + (front * (getHeight() / 10 + 10)) || (pointerY > y + getHeight() / 10 && pointerY < y + getHeight() / 10 + 10)) {
                selectedItem = -1;
            }
            String unit = "";
            // The selected row is drawn with highlight colors only while no message or
            // confirmation box covers the list.
            if (selectedItem != i || showMessage || mode == 1) {

                graphics.setColor(240, 225, 255);
                graphics.fillRoundRect(leftMargin - 2, y, getWidth() - (2 * leftMargin - 4) - rightInset, getHeight() / 10 - 4, 6, 6);
                graphics.setColor(184, 113, 255);
                graphics.drawRoundRect(leftMargin - 2, y, getWidth() - (2 * leftMargin - 4) - rightInset, getHeight() / 10 - 4, 6, 6);

                graphics.setColor(89, 0, 179);
                graphics.drawRoundRect(leftMargin, y - 2, getWidth() - 2 * leftMargin - rightInset, getHeight() / 10, 8, 8);
                graphics.drawRoundRect(leftMargin - 1, y - 1, getWidth() - (2 * leftMargin - 2) - rightInset, getHeight() / 10 - 2, 10, 10);
            } else {
                graphics.setColor(11244255);
                graphics.fillRoundRect(leftMargin - 2, y, getWidth() - (2 * leftMargin - 4) - rightInset, getHeight() / 10 - 4, 6, 6);
                graphics.setColor(28, 177, 1);
                graphics.drawRoundRect(leftMargin - 2, y, getWidth() - (2 * leftMargin - 4) - rightInset, getHeight() / 10 - 4, 6, 6);
                graphics.setColor(121, 0, 112);
                graphics.drawRoundRect(leftMargin, y - 2, getWidth() - 2 * leftMargin - rightInset, getHeight() / 10, 8, 8);
                graphics.drawRoundRect(leftMargin - 1, y - 1, getWidth() - (2 * leftMargin - 2) - rightInset, getHeight() / 10 - 2, 10, 10);
            }
            // Rows 1 and 2 show their unit; before a unit is chosen this is a single space
            // followed by the empty unit.
            if (i == 1) {
                unit = new StringBuffer().append(" ").append(units[preUnitIndex]).toString();
            } else if (i == 2) {
                unit = new StringBuffer().append(" ").append(units[postUnitIndex]).toString();
            }
            label = new StringBuffer().append(labels[i]).append(values[i]).append(unit).toString();
            // Long labels are cut to charsPerLine - 5 characters and get "..." added; with a limit
            // of 25 that gives 20 characters plus the dots, 23 in all.
            if (label.length() > charsPerLine) {
                label = label.substring(0, charsPerLine - 5);
                label = new StringBuffer().append(label).append("...").toString();
                System.out.println("No of Chars set :" + label.length());
            }
            graphics.drawString(label, leftMargin + 2, y + (getHeight() / 10) / 3, Graphics.TOP | Graphics.LEFT);
            // Each row takes one tenth of the screen height plus a 10-pixel gap.
            y += (getHeight() / 10) + 10;
        }
        graphics.setColor(0xffffff);
        graphics.setFont(UiResources.textFont);
        //draw the left soft key
        if ((pressX > 0) && (pressX < getWidth() / 2) && (pressY > (getHeight() - UiResources.headerImage.getHeight()) && (pressY < getHeight()))) {
            graphics.drawImage(UiResources.selectedHeaderImage, 0, getHeight() - UiResources.headerImage.getHeight(), 0);
        } else {
            graphics.drawImage(UiResources.headerImage, 0, getHeight() - UiResources.headerImage.getHeight(), 0);
        }
        //draw the right soft key
        if ((pressX < getWidth()) && (pressX > getWidth() / 2) && (pressY > (getHeight() - UiResources.headerImage.getHeight()) && (pressY < getHeight()))) {
            graphics.drawImage(UiResources.selectedHeaderImage, getWidth() / 2, getHeight() - UiResources.headerImage.getHeight(), 0);
        } else {
            graphics.drawImage(UiResources.headerImage, getWidth() / 2, getHeight() - UiResources.headerImage.getHeight(), 0);
        }

        //vertical line separating the two softkeys
        graphics.drawLine(getWidth() / 2, getHeight() - UiResources.headerImage.getHeight(), getWidth() / 2, getHeight());

        // Back is drawn in the right half and Save in the left half, matching the RSK and LSK
        // regions that pointerReleased tests.
        graphics.drawString("Back", getWidth() / 2 + (getWidth() / 4), getHeight() - (UiResources.headerImage.getHeight() / 2) + (UiResources.headerFont.getHeight() / 4), Graphics.BASELINE | Graphics.HCENTER);
        graphics.drawString("Save", getWidth() / 4, getHeight() - (UiResources.headerImage.getHeight() / 2) + (UiResources.headerFont.getHeight() / 4), Graphics.BASELINE | Graphics.HCENTER);

        if (showMessage) {
            String message = "";
            boolean flag = false;
            switch (messageCode) {
                case 0:
                    message = "Date not Entered ";
                    flag = true;
                    break;
                case 1:
                    message = "Enter PreLunch Reading";
                    flag = true;
                    break;
                case 2:
                    message = "Enter PostLunch Reading";
                    flag = true;
                    break;
                case 3:
                    message = "Note is not Entered ";
                    flag = true;
                    break;
                case 4:
                    message = "Record saved !";
                    break;
                case 5:
                    message = "Database Full, Delete some Logs";
                    break;
                case 6:
                    message = "Record Not Saved !";
                    break;
            }

            // For codes 0 to 3, the missing row's index is copied into selectedItem.
            if (flag) {
                selectedItem = messageCode;
            }
            //to show the success or failure message

            graphics.setFont(UiResources.titleFont);
            graphics.setColor(255, 255, 255);
            // The box is centred, two thirds of the width and one sixth of the height;
            // pointerReleased tests taps against this same rectangle.
            graphics.fillRoundRect(getWidth() / 6, getHeight() / 2 - getHeight() / 12, getWidth() - getWidth() / 3, getHeight() / 6, 30, 30);
            graphics.setColor(121, 0, 112);
            graphics.drawRoundRect(getWidth() / 6, getHeight() / 2 - getHeight() / 12, getWidth() - getWidth() / 3, getHeight() / 6, 30, 30);
            graphics.drawRoundRect(getWidth() / 6 - 1, getHeight() / 2 - getHeight() / 12 - 1, getWidth() - getWidth() / 3 + 2, getHeight() / 6 + 2, 32, 32);


            graphics.setColor(0, 0, 0);
            graphics.drawString(message, getWidth() / 2, getHeight() / 2, Graphics.BASELINE | Graphics.HCENTER);
            if (messageCode >= 0 || messageCode <= 6) {
                graphics.drawString("OK", getWidth() / 2, getHeight() / 2 + UiResources.titleFont.getHeight(), Graphics.BASELINE | Graphics.HCENTER);
            }
        }//Confirmation for saving the log entry
        // The confirmation box is split by a vertical line into Yes on the left and No on the
        // right; pointerReleased accepts answers only below the horizontal line, one and a half
        // font heights below the box top.
        if (mode == 1) {
            graphics.setFont(UiResources.textFont);

            graphics.setColor(255, 255, 255);
            graphics.fillRoundRect(getWidth() / 6, getHeight() / 2 - getHeight() / 12, getWidth() - getWidth() / 3, getHeight() / 6, 32, 32);
            graphics.setColor(121, 0, 112);
            graphics.drawRoundRect(getWidth() / 6, getHeight() / 2 - getHeight() / 12, getWidth() - getWidth() / 3, getHeight() / 6, 30, 30);
            graphics.drawRoundRect(getWidth() / 6 - 1, getHeight() / 2 - getHeight() / 12 - 1, getWidth() - getWidth() / 3 + 2, getHeight() / 6 + 2, 32, 32);

            graphics.setColor(0, 0, 0);
            graphics.drawString("Save ?", getWidth() / 2, (getHeight() / 2 - getHeight() / 12) + (UiResources.textFont.getHeight()), Graphics.BASELINE | Graphics.HCENTER);
            graphics.drawString("Yes", (getWidth() / 6) + (getWidth() / 2 - getWidth() / 6) / 2, (getHeight() / 2) + (UiResources.textFont.getHeight()), Graphics.BASELINE | Graphics.HCENTER);
            graphics.drawString("No", (getWidth() / 2) + (getWidth() / 2 - getWidth() / 6) / 2, (getHeight() / 2) + (UiResources.textFont.getHeight()), Graphics.BASELINE | Graphics.HCENTER);

            graphics.setColor(121, 0, 112);
            graphics.drawLine(getWidth() / 2, (getHeight() / 2 - getHeight() / 12) + ((UiResources.textFont.getHeight()) + UiResources.textFont.getHeight() / 2), getWidth() / 2, getHeight() / 2 + getHeight() / 12);
            graphics.drawLine(getWidth() / 6, (getHeight() / 2 - getHeight() / 12) + ((UiResources.textFont.getHeight()) + UiResources.textFont.getHeight() / 2), getWidth() - getWidth() / 6, (getHeight() / 2 - getHeight() / 12) + ((UiResources.textFont.getHeight()) + UiResources.textFont.getHeight() / 2));

        }
        graphics.setClip(0, 0, getWidth(), getHeight());
        // Keeps the ControlBar area above the soft key strip; goBack sets the area to the full
        // height before leaving.
        ControlBar.setArea(getWidth(), getHeight(), 2, getHeight() - UiResources.headerImage.getHeight() - 3);

        // The panels are given a size of at least 250 by 40 pixels before they are painted over
        // the screen.
        if (ControlBar.isEnabled()) {
            if (ControlBar.getTopHeight() < (40)) {
                ControlBar.setTopSize(ControlBar.getTopWidth(), (40));
            }
            if (ControlBar.getTopWidth() < (250)) {
                ControlBar.setTopSize((250), ControlBar.getTopHeight());
            }

            if (ControlBar.getBottomWidth() < (250)) {
                ControlBar.setBottomSize((250), ControlBar.getBottomHeight());
            }
            if (ControlBar.getBottomHeight() < (40)) {
                ControlBar.setBottomSize(ControlBar.getBottomWidth(), (40));
            }
            ControlBar.paintBottom(graphics);
            ControlBar.paintTop(graphics);


        }

    }

    /**
     * 0 means Yes: save, then close the box. 1 means No: show code 6. Any other value leaves mode
     * unchanged.
     */
    private void handleConfirmation(int resp) {
        System.out.println("Into handle confirmation");
        if (resp == 0) {
            saveEntry();
            mode = 0;
        } else if (resp == 1) {
            showMessage = true;
            messageCode = 6;
            mode = 0;
        }
    }

    private void goBack() {
        // Undoes the soft key inset set in paint and clears the pressed panels before the main
        // menu is rebuilt and the parent canvas is shown.
        ControlBar.setArea(getWidth(), getHeight(), 2, getHeight() - 3);
        ControlBar.setTopPressed(false);
        ControlBar.setBottomPressed(false);
        System.out.println("BACK NEW LOG ENTRY CANVAS========");
        StartMidlet.mainCanvas.createMainMenu();
        UiResources.display.setCurrent(parentCanvas);
    }

    public final void pointerDragged(int x, int y) {
        // Clears both pressed states, then presses only the panel now under the finger. While no
        // message is shown, the pointer is updated, so dragging moves the row highlight during the
        // next paint.
        if (!Screen.landscapeWarning) {
            ControlBar.setTopPressed(false);
            ControlBar.setBottomPressed(false);
            if (!showMessage) {
                if (x > 0 && x < getWidth() && y > 0 && y < ControlBar.getTopHeight()) {
                    if (ControlBar.isEnabled() && ControlBar.isTopVisible()) {
                        ControlBar.setTopPressed(true);
                    }
                } else {
                    if ((x > 0 && x < getWidth()) && (y > getHeight() - ControlBar.getBottomHeight() - UiResources.headerImage.getHeight() - 3 && y < getHeight() - UiResources.headerImage.getHeight() - 3)) {
                        if (ControlBar.isEnabled() && ControlBar.isBottomVisible()) {
                            ControlBar.setBottomPressed(true);
                        }
                    }
                }
                pointerX = x;
                pressX = x;
                pointerY = y;
                pressY = y;
            }
        }
        repaint();
    }

//pointer released function
    public final void pointerReleased(int x, int y) {
        if (!Screen.landscapeWarning) {
            // Clears the soft key highlight while still keeping the release point for the row and
            // box tests.
            pressY = -10;
            pressX = -10;
            pointerX = x;
            pointerY = y;

            // A release in the left half of the bottom strip is the Save key.
            if ((x > 0 && x < getWidth() / 2) && (y > (getHeight() - UiResources.headerImage.getHeight()) && y < getHeight()) && lskEnabled) {
                System.out.println("erererr===== LSK CLICKED =====");
                pendingAction = ACTION_LSK;
            } else if ((x > getWidth() / 2 && x < getWidth()) && (y > (getHeight() - UiResources.headerImage.getHeight()) && y < getHeight()) && rskEnabled) {

                // Back is ignored once a record is saved, so after a successful save only a tap on
                // the result box leaves the screen.
                if (messageCode != 4) {
                    pendingAction = ACTION_RSK;
                    lskEnabled = false;
                }
            }
            // With no soft key action pending, the row that the last paint selected from the press
            // opens its input form.
            if (pendingAction == ACTION_NONE) {
                if (selectedItem >= 0) {
                    pointerX = -100;
                    showInputField(selectedItem);
                }
            } else {
                if (pendingAction == ACTION_LSK) {
                    // Save runs as soon as the key is released; pendingAction then becomes SAVE,
                    // so the following taps are read as answers to the result box.
                    saveEntry();
                    pendingAction = ACTION_SAVE;
                } else if (pendingAction == ACTION_SAVE) {
                    // After codes 4, 5 or 6, a tap inside the message box leaves the screen.
                    if ((messageCode >= 4) && (showMessage)) {
                        if (((x > getWidth() / 6) && x < getWidth() - (getWidth() / 6)) && y > getHeight() / 2 - getHeight() / 12 && y < getHeight() / 2 + getHeight() / 12) {
                            goBack();
                        }
                    } else if ((messageCode < 3) && (showMessage) && (((x > getWidth() / 6) && x < getWidth() - (getWidth() / 6)) && (y > getHeight() / 2 - getHeight() / 12 && y < getHeight() / 2 + getHeight() / 12))) {
                        showInputField(messageCode);
                        showMessage = false;
                        pointerX = -100;
                        pendingAction = ACTION_NONE;
                    }
                } else if (pendingAction == ACTION_RSK) {
                    System.out.println("Entered into RSK =============");
                    // pendingAction stays RSK while the confirmation is shown, so each later tap
                    // returns here. If a required row holds text, the box is shown and Yes or No
                    // is read from this release; otherwise the screen is left at once.
                    if (!saveConfirmed) {
                        boolean valueEntered = false;
                        for (byte field = 0; field < values.length - 1; field++) {
                            if (!values[field].equalsIgnoreCase("")) {
                                valueEntered = true;
                                break;
                            }
                        }
                        if (valueEntered) {
                            mode = 1;
                            // Yes area: from one sixth of the width to the middle, below the
                            // dividing line; it marks the action as SAVE so the result box is
                            // handled like a direct Save.
                            if (((x > getWidth() / 6) && x < getWidth() / 2) && (y > getHeight() / 2 - getHeight() / 12 + ((UiResources.textFont.getHeight()) + UiResources.textFont.getHeight() / 2) && y < getHeight() / 2 + getHeight() / 12)) {
                                pendingAction = ACTION_SAVE;
                                lskEnabled = true;
                                handleConfirmation(0);
                            } else {
                                // No area: from the middle to the same distance to the right,
                                // below the dividing line.
                                if (((x > getWidth() / 2) && (x < getWidth() / 2 + (getWidth() / 2 - getWidth() / 6))) && (y > getHeight() / 2 - getHeight() / 12 + ((UiResources.textFont.getHeight()) + UiResources.textFont.getHeight() / 2) && y < getHeight() / 2 + getHeight() / 12)) {
                                    handleConfirmation(1);
                                    saveConfirmed = true;
                                }
                            }
                        } else {
                            goBack();
                        }
                    } else {
                        // After No, a tap inside the message box clears the flag and leaves the
                        // screen.
                        if ((messageCode >= 4) && (showMessage)) {
                            if (((x > getWidth() / 6) && x < getWidth() - (getWidth() / 6)) && (y > getHeight() / 2 - getHeight() / 12 && y < getHeight() / 2 + getHeight() / 12)) {
                                saveConfirmed = false;
                                goBack();
                            }
                        }
                    }
                }
            }

            // ControlBar taps are passed on whatever the pending action is.
            if (x > 0 && x < getWidth() && y > 0 && y < ControlBar.getTopHeight()) {
                if (ControlBar.isEnabled() && ControlBar.isTopVisible()) {
                    ControlBar.topClicked();
                    ControlBar.setTopPressed(false);
                    ControlBar.setBottomPressed(false);
                }
            } else {
                if ((x > 0 && x < getWidth()) && (y > getHeight() - ControlBar.getBottomHeight() - UiResources.headerImage.getHeight() - 3 && y < getHeight() - UiResources.headerImage.getHeight() - 3)) {
                    if (ControlBar.isEnabled() && ControlBar.isBottomVisible()) {
                        ControlBar.bottomClicked();
                        ControlBar.setTopPressed(false);
                        ControlBar.setBottomPressed(false);
                    }
                }
            }
        }
        // Pressed panels are cleared on every release, including while the landscape warning is
        // shown.
        ControlBar.setTopPressed(false);
        ControlBar.setBottomPressed(false);
        repaint();
    }

    public final void pointerPressed(int x, int y) {
        if (!Screen.landscapeWarning) {
            // Records the press both for row selection in paint and for the soft key highlight.
            pointerX = x;
            pressX = x;
            pointerY = y;
            pressY = y;

            // Presses the ControlBar panel under the finger, or clears both pressed states when
            // the press is on neither panel.
            if (x > 0 && x < getWidth() && y > 0 && y < ControlBar.getTopHeight()) {

                if (ControlBar.isEnabled() && ControlBar.isTopVisible()) {

                    ControlBar.setTopPressed(true);
                }
            } else {
                if ((x > 0 && x < getWidth()) && (y > getHeight() - ControlBar.getBottomHeight() - UiResources.headerImage.getHeight() - 3 && y < getHeight() - UiResources.headerImage.getHeight() - 3)) {
                    if (ControlBar.isEnabled() && ControlBar.isBottomVisible()) {
                        ControlBar.setBottomPressed(true);
                    }
                } else {
                    ControlBar.setTopPressed(false);
                    ControlBar.setBottomPressed(false);
                }
            }
        }
        repaint();
    }

    /**
     * Called when the Canvas will no longer be visible. This may occur due to
     * an interruption.
     */
    protected final void hideNotify() {
        MainCanvas.isPaused = true;
        // The main timer is stopped on hiding only while ControlBar is not busy.
        if (!ControlBar.isBusy()) {
            StartMidlet.mainCanvas.stopTimer();
        }
    }

    /**
     * Called when the Canvas will begin to be visible.
     */
    protected final void showNotify() {
        MainCanvas.isPaused = false;
        // The timer is restarted every time the canvas becomes visible.
        StartMidlet.mainCanvas.startTimer();
    }
}
