package app;

import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * Breaks a text into lines that fit a pixel width. Lines break at spaces and every '\n' ends a
 * line, so an empty paragraph gives a blank line. A word wider than the width stands alone.
 */
public final class TextWrapper {

    private Vector lines = new Vector();

    public final void wrap(String text, int width, Font font) {
        // Each call starts afresh; lines from an earlier wrap are dropped.
        lines = new Vector();
        int start = 0;
        // Uses <= so a text ending in '\n', or an empty text, still gives a last paragraph: "a\n"
        // gives "a" and "".
        while (start <= text.length()) {
            int end = text.indexOf('\n', start);
            if (end == -1) {
                end = text.length();
            }
            wrapParagraph(text.substring(start, end), width, font);
            start = end + 1;
        }
    }

    private void wrapParagraph(String paragraph, int width, Font font) {
        String line = "";
        int start = 0;
        while (start < paragraph.length()) {
            int end = paragraph.indexOf(' ', start);
            if (end == -1) {
                end = paragraph.length();
            }
            String word = paragraph.substring(start, end);
            start = end + 1;
            // Leading, trailing or doubled spaces give empty words, which are skipped.
            if (word.length() == 0) {
                continue;
            }
            // The first word of a line is taken without measuring, so a too wide word stands
            // alone.
            if (line.length() == 0) {
                line = word;
            } else if (font.stringWidth(line + " " + word) <= width) {
                line = line + " " + word;
            } else {
                lines.addElement(line);
                line = word;
            }
        }
        // Added even when empty, so a blank paragraph gives a blank line.
        lines.addElement(line);
    }

    public final Vector getLines() {
        return lines;
    }
}
