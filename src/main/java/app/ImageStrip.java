/*
 * Draws a row of frames side by side, centred in a fixed 360-pixel width, and outlines the frame
 * under the stored pointer. Set pointerX and pointerY, call setFrames once, then call drawFrames
 * on each paint; afterwards selected holds the index of the frame hit, or -1.
 */
package app;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageStrip {
    private int y;
    private int startX;
    private Image[] frames;
    private int totalWidth;

    public int selected = -1;
    public int pointerX;
    public int pointerY;

    public ImageStrip(MainCanvas canvas) {
    }

    public final void setFrames(Image[] frames, int width, int height) {
        this.frames = frames;
        // The width and height arguments are not read; centring always uses 360.
        totalWidth = 360;
        this.frames[0].getHeight();
    }


    public final void drawFrames(Graphics g, int y) {
        this.y = y;

        // Centring uses the width of UiResources.icons[0] and the 2-pixel gaps, but each step uses
        // frames[0] plus 2 pixels, so all frames are assumed to be that size.
        startX = totalWidth / 2 - (frames.length * (UiResources.icons[0].getWidth() + 2) - 2) / 2;
        // Reset on each draw, so a miss leaves -1.
        selected = -1;
        for (int i = 0; i < frames.length; i++) {


            if (pointerX > startX && pointerX < startX + frames[0].getWidth() && pointerY > this.y && pointerY < this.y + frames[0].getHeight()) {
                selected = i;
                g.drawImage(frames[i], startX, this.y, Graphics.LEFT | Graphics.TOP);
                g.drawRect(startX - 1, this.y - 1, frames[0].getWidth() + 1, frames[0].getHeight() + 1);

            } else
                g.drawImage(frames[i], startX, this.y, Graphics.LEFT | Graphics.TOP);

            startX = startX + frames[0].getWidth() + 2;
        }
    }
}
