/*
 * Holds shared drawing resources in static fields (fonts, header images, a set of icons and the
 * display) along with a routine that paints the app header. The static block loads the arrow, the
 * header icon and five icons when the class is first initialised and derives headerHeight from
 * them. The constructor then adds the midlet's display and the two header images. drawHeader
 * depends on the static block having loaded iconImage.
 */
package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class UiResources
{
    public static Display display;
    public static Image headerImage; //Header Image
    public static Image selectedHeaderImage; //View on select of header Image
    /**
     * All three fonts are the same small monospace font; only textFont is not final.
     */
    public static Font textFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);  
    public static final Font titleFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static final Font headerFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static final short titleFontHeight = (short) titleFont.getHeight();
    public static final short headerFontHeight = (short) headerFont.getHeight();
    static byte headerHeight = 0;
    private static Image leftArrowImage; //left arrow Image
    private static Image iconImage; //Diabetes Icon drawn in the header
    public static Image[] icons;
    private static String appTitle = "Diabetes Tracker"; //App Title to be displayed in the header      
    static Temperature temperature;
    /**
     * Replaces the shared temperature object with a new one on every call.
     */
    static void initTemperature(){
    	temperature = new Temperature("Temperature");
    }

    /**
     * Copies the midlet's display into the shared static field and loads both header images,
     * overwriting them on every construction; a failed load is only logged and leaves the fields
     * as they were.
     */
    public UiResources(StartMidlet midlet)
    {
        display = midlet.display;	
        try
          {
            headerImage = Image.createImage("/header.png");
            selectedHeaderImage = Image.createImage("/selectedHeader.png");

          } catch (Exception e)
          {
            e.printStackTrace();
            System.out.println("EXCEPTION IN LOADING IMAGE IN UTILITY CLASS ====");
          }
    }

    /**
     * Runs once at class initialisation; a failure part way through leaves the later fields null
     * and headerHeight 0, and a missing icon file stops the loop at that index.
     */
    static
    {
        try
          {
            leftArrowImage = Image.createImage("/leftArrow.png");
            Image.createImage(leftArrowImage, 0, 0, leftArrowImage.getWidth(), leftArrowImage.getHeight(), Sprite.TRANS_ROT180);
            iconImage = Image.createImage("/diabetesIcon.png");
            // The taller of the header font and the icon, stored as a byte, so heights above 127
            // wrap to negative values.
            headerHeight = (headerFontHeight > iconImage.getHeight() ? (byte) headerFontHeight : (byte) iconImage.getHeight());
            icons = new Image[5];
            for (int i = 0; i < icons.length; i++)
              {
                // Loads /icons/0.png through /icons/4.png in order.
                icons[i] = Image.createImage("/icons" + "/" + i + ".png");
              }

          } catch (Exception e)
          {
            e.printStackTrace();
          }
    }

    /**
     * Fills a band headerHeight + 4 tall and draws two lines beneath it, so with headerHeight 20
     * the header covers y 0 to 25; the title starts 3 px past the right edge of the icon drawn at
     * x 1.
     */
    static void drawHeader(Graphics g, int viewWidth)
    {
        g.setColor(240, 225, 255);
        g.fillRect(0, 0, viewWidth, headerHeight + 4);
        g.setColor(0x79, 0, 0x70);
        g.drawLine(0, headerHeight + 4, viewWidth, headerHeight + 4);
        g.drawLine(0, headerHeight + 5, viewWidth, headerHeight + 5);
        g.drawImage(iconImage, 1, 0, Graphics.TOP | Graphics.LEFT);
        g.setFont(headerFont);        
        g.drawString(appTitle, 4 + iconImage.getWidth(), 2, Graphics.TOP | Graphics.LEFT);
    }

}
