/*
 * Draws a vertically scrolling list of glucose log rows and turns pointer events into row
 * highlighting and scrolling. setItems fixes the geometry and must run before paint or any pointer
 * method, because those read the array and the sizes it sets. The pointer methods only store the
 * touch position, the press origin, the drag flag and the scroll offset; paint then uses them to
 * find the row under the pointer and stores it in selectedIndex, so a caller sees the selection
 * found by the latest paint. Row text comes from logCanvas.splitRecord, while the entries array
 * only supplies the row count.
 */
package app;

import java.util.Date;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class HistoryListView
{
    private Font font;
    /**
     * Where the current press began; both the drag threshold and the scroll amount are measured
     * from here and not from the previous drag event.
     */
    private int pressStartX;
    private int pressStartY;
    /**
     * Row highlighted by the last paint, or -1 for none; paint sets it to -1 before searching, and
     * both release and a drag clear it.
     */
    public int selectedIndex;

    /**
     * Current pointer position; the parked values -10 and -50 fail the x > 0 test in paint, so no
     * row matches them.
     */
    private int pointerX;
    private int pointerY;

    private int itemWidth;
    private int itemHeight;
    private LogListCanvas logCanvas;
    private String[] entries;
    /**
     * Screen y of the first row's top. It starts at viewTop and moves up as the list scrolls;
     * drags keep it at or above viewTop on screen, never lower.
     */
    private int scrollTop;
    private int viewBottom;
    private int viewWidth;
    private int rowPitch;
    private int viewHeight;
    private int viewTop;
    private int rowGap;
    private int visibleRows;
    private int firstVisibleRow;
    private int scrollStep;
    /**
     * Screen y just past the last row before any scrolling, _startY plus one rowPitch per entry;
     * the lower scroll clamp in pointerDragged is based on it.
     */
    private int contentHeight;
    private boolean dragging = false;

    public HistoryListView()
    {
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        Font.getFont(32, 1, 8);
        // -1 means that no row is selected.
        selectedIndex = -1;
        itemHeight = itemWidth = 0;
        rowGap = MainCanvas.itemGap - 2;
        dragging = false;

    }
    /**
     * Use this constructor for painting. paint reads rows through logCanvas, and the no-argument
     * constructor leaves it null, so every paint would end in the catch block.
     */
    public HistoryListView(LogListCanvas logCanvas)
       {
           font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
           Font.getFont(32, 1, 8);
           selectedIndex = -1;
           itemHeight = itemWidth = 0;
           rowGap = MainCanvas.itemGap - 2;
           dragging = false;
           try
             {
               this.logCanvas = logCanvas;
           } catch (Exception e)
             {
               e.printStackTrace();

             }

        }

    /**
     * Records the entries and the list area between _startY and _fullHeight, then derives the row
     * geometry. Example with MainCanvas.rowHeight 20 and itemGap 6: itemHeight 30, rowGap 4,
     * rowPitch 34; with _startY 40 and _fullHeight 300, visibleRows = 260 / 34 = 7, and 10 entries
     * give contentHeight = 40 + 340 = 380. A null array throws here at entries.length.
     */
    final public void setItems(String[] _items, int _startY, int _fullHeight, int viewWidth, int viewHeight)
    {
        entries = _items;
        scrollTop = _startY;
        viewTop = _startY;
        viewBottom = _fullHeight;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;

        itemWidth = viewWidth;
        itemHeight = MainCanvas.rowHeight + 10;
        rowPitch = itemHeight + rowGap;
        contentHeight = _startY + rowPitch * entries.length;
        visibleRows = (viewBottom - scrollTop) / rowPitch;
       firstVisibleRow = 0;

        // Scrolling is turned on only when the entries exceed visibleRows by at least two (10 > 7
        // + 1 above). The same test keeps entries.length - visibleRows positive, so the division
        // cannot be by zero; with the numbers above, scrollStep = 260 / 3 = 86.
        if (entries.length - 1 > visibleRows)
          {
            firstVisibleRow = _startY;
            scrollStep = (_fullHeight - _startY) / (entries.length - visibleRows);
          }
        font.charWidth('a');
        // Parks the pointer outside the list so that the first paint highlights no row.
        pointerX = -50;
        pointerY = -50;
        selectedIndex = -1;

    }

    /**
     * Paints every entry, not only the visible ones, and relies on the clip set below to hide rows
     * that fall outside viewTop to viewBottom.
     */
    public final void paint(Graphics g)
    {
        try
          {
            g.setFont(font);
            g.setClip(0, viewTop, viewWidth, viewBottom - viewTop);
            // The selection is worked out again on every paint and stays -1 when no row is under
            // the pointer.
            selectedIndex=-1;

            if (entries.length > 0)
              {
                for (int i = 0; i < entries.length; ++i)
                  {
                    // fields: timestamp in millis, pre-lunch value, post-lunch value
                    String[] temp=logCanvas.splitRecord(i);
                    g.setColor(10,10,10);
                    // A non-numeric timestamp throws here; the catch below then stops painting the
                    // remaining rows, and the full-screen clip is still restored afterwards.
                    long ts=Long.parseLong(temp[0]);
                    
                   
                    Date  date = new Date(ts);
                    String dateTime=date.toString();
                    // Keeps the first 11 characters of Date.toString; in the usual layout, which
                    // starts with weekday, month and day of month, that is exactly that part plus
                    // a trailing space. A shorter string throws and ends the paint through the
                    // catch.
                    String shortDate=dateTime.substring(0, 11);
                    // Hit test for row i: x strictly inside the view width, and y strictly between
                    // the row top and rowPitch - rowGap (which equals itemHeight) below it, so the
                    // gap between rows matches nothing. With scrollTop 40 and rowPitch 34, row 2
                    // matches y from 109 to 137.
                    if (pointerX > 0 && pointerX < viewWidth && pointerY > scrollTop + rowPitch * i && pointerY < scrollTop + rowPitch * i + rowPitch - rowGap)
                      {
                        // While dragging, the row under the finger only gets a plain fill and is
                        // not reported as selected.
                        if (!dragging)
                          {
                            selectedIndex = i;
                            g.setColor(11244255);

                            g.fillRoundRect(MainCanvas.sideGap + 3, this.scrollTop + rowPitch * i, viewWidth - 3 * MainCanvas.bottomGap, this.itemHeight, 6, 6);
                            g.setColor(28, 177, 1);
                            g.drawRoundRect(MainCanvas.sideGap + 1, this.scrollTop + rowPitch * i + 3, viewWidth - 3 * MainCanvas.bottomGap, this.itemHeight - 4, 6, 6);

                            g.setColor(0x79, 0, 0x70);
                            g.drawRoundRect(MainCanvas.sideGap + 3, this.scrollTop + rowPitch * i + 1, viewWidth - 3 * MainCanvas.bottomGap, this.itemHeight, 8, 8);
                            g.drawRoundRect(MainCanvas.sideGap + 2, this.scrollTop + rowPitch * i + 2, viewWidth - 3 * MainCanvas.bottomGap, this.itemHeight - 2, 10, 10);

                          }
                        else
                          {
                            g.setColor(240, 225, 255);
                            g.fillRoundRect(MainCanvas.sideGap + 1, this.scrollTop + rowPitch * i + 3, viewWidth - 3 * MainCanvas.bottomGap, this.itemHeight, 6, 6);
                          }
                        // These borders are drawn after either branch, over the highlight or over
                        // the plain fill.
                        g.setColor(240, 225, 255);
                        g.drawRoundRect(MainCanvas.sideGap + 1, this.scrollTop + rowPitch * i + 3, viewWidth - 3 * MainCanvas.bottomGap, this.itemHeight - 4, 6, 6);

                        g.setColor(89, 0, 179);
                        g.drawRoundRect(MainCanvas.sideGap + 3, this.scrollTop + rowPitch * i + 1, viewWidth - 3 * MainCanvas.bottomGap, this.itemHeight, 8, 8);
                        g.drawRoundRect(MainCanvas.sideGap + 2, this.scrollTop + rowPitch * i + 2, viewWidth - 3 * MainCanvas.bottomGap, this.itemHeight - 2, 10, 10);


                        g.setFont(font);
                        g.setColor(0);            
                        // Each row has two text lines: the date line starts one font height above
                        // the row's vertical middle, and the values line starts at the middle.
                        g.drawString(shortDate+"...", rowGap, this.scrollTop + rowPitch/2 -font.getHeight() + rowPitch * i  , Graphics.TOP | Graphics.LEFT);                        
                        g.drawString("PreLunch.: " + temp[1], rowGap, this.scrollTop + rowPitch/2 -font.getHeight()+ rowPitch * i+font.getHeight(), Graphics.TOP | Graphics.LEFT);
                        // The post-lunch column starts at a fixed x equal to the width of the
                        // label with a four-digit sample value, so columns line up whatever the
                        // actual pre-lunch value; UiResources.textFont has the same face, style
                        // and size as font.
                        int widthNew = (rowGap + UiResources.textFont.stringWidth("PreLunch.: 2345"));                       
                        g.drawString("PostLunch.: " + temp[2], widthNew, this.scrollTop + rowPitch/2 -font.getHeight()+ rowPitch * i+font.getHeight(), Graphics.TOP | Graphics.LEFT);                        
                        
                        g.setClip(0, viewTop, viewWidth, viewBottom - viewTop);

                      }
                    else
                      {
                        // Rows not under the pointer get the plain fill and a lighter inner
                        // border.
                        g.setColor(240, 225, 255);
                        g.fillRoundRect(MainCanvas.sideGap + 1, this.scrollTop + rowPitch * i + 3, viewWidth - 3 * MainCanvas.bottomGap, this.itemHeight, 6, 6);


                        g.setColor(184, 113, 255);
                        g.drawRoundRect(MainCanvas.sideGap + 1, this.scrollTop + rowPitch * i + 3, viewWidth - 3 * MainCanvas.bottomGap, this.itemHeight - 4, 6, 6);

                        g.setColor(89, 0, 179);
                        g.drawRoundRect(MainCanvas.sideGap + 3, this.scrollTop + rowPitch * i + 1, viewWidth - 3 * MainCanvas.bottomGap, this.itemHeight, 8, 8);
                        g.drawRoundRect(MainCanvas.sideGap + 2, this.scrollTop + rowPitch * i + 2, viewWidth - 3 * MainCanvas.bottomGap, this.itemHeight - 2, 10, 10);

                        g.setFont(font);
                        g.setColor(0);

                         g.drawString(shortDate+"...", rowGap, this.scrollTop + rowPitch/2 -font.getHeight() + rowPitch * i  , Graphics.TOP | Graphics.LEFT);                        
                         g.drawString("PreLunch.: " + temp[1], rowGap, this.scrollTop + rowPitch/2 -font.getHeight()+ rowPitch * i+font.getHeight(), Graphics.TOP | Graphics.LEFT);
                         int widthNew = (rowGap + UiResources.textFont.stringWidth("PreLunch.: 2345"));                       
                         g.drawString("PostLunch.: " + temp[2], widthNew, this.scrollTop + rowPitch/2 -font.getHeight()+ rowPitch * i+font.getHeight(), Graphics.TOP | Graphics.LEFT);       
                       
                        

                        g.setClip(0, viewTop, viewWidth, viewBottom - viewTop);

                      }

                    g.setFont(font);

                  }
              }
            else
              {
                g.setFont(font);
                g.setColor(0);
                // An empty list shows "No Match" centred both ways in the list area.
                g.drawString("No Match", (viewWidth / 2) - (font.stringWidth("No Match") / 2), scrollTop + (viewBottom - scrollTop) / 2 - font.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
              }
          } catch (Exception e)
          {
            e.printStackTrace();
          }
        // Restores a full-screen clip so that later drawing outside the list area is not cut off;
        // this line runs even after an exception in the loop.
        g.setClip(0, 0, viewWidth, viewHeight);
    }

    /**
     * Accepts a press only strictly between viewTop and viewBottom; a press elsewhere parks the
     * pointer but keeps the old press origin.
     */
    public final void pointerPressed(int _x, int _y)
    {
        if (_y > viewTop && _y < viewBottom)
          {
            pointerX = _x;
            pressStartX = _x;
            pointerY = _y;
            pressStartY = _y;
          } else
          {
            pointerX = -10;
            pointerY = -10;

          }
        dragging = false;
    }

    /**
     * After release, selectedIndex stays -1 until a later press and paint.
     */
    public final void pointerReleased()
    {
        dragging = false;
        pointerX = -10;
        pointerY = -10;
        selectedIndex = -1;  

       
    }

    public final void pointerDragged(int _x, int _y)
    {

        // only a move beyond half an item from the press point counts as a drag
        if (_y > viewTop && _y < viewBottom && (_x <= pressStartX - itemWidth / 2 || _x >= pressStartX + itemWidth / 2 || _y <= pressStartY - itemHeight / 2 || _y >= pressStartY + itemHeight / 2))
          {
            selectedIndex = -1;

            dragging = true;
            // Only lists longer than the view scroll; shorter lists just lose their highlight.
            if (entries.length - 1 > visibleRows)
              {
                dragging = true;
                // Each drag event shifts the list by one fifteenth of the total offset from the
                // press point, not from the last event, so a finger held 60 px above the press
                // moves the content up 4 px per event; offsets under 15 px give 0 by integer
                // division.
                scrollTop -= (pressStartY - _y) / 15;
                firstVisibleRow += ((viewTop - scrollTop) / rowPitch);

                // Top clamp: the first row never moves below its rest position at viewTop.
                if (scrollTop > viewTop)
                  {
                    scrollTop = viewTop;
                    firstVisibleRow = viewTop;
                  }

                // Bottom clamp: the lowest scrollTop, viewBottom + viewTop - contentHeight, puts
                // the last row's bottom exactly at viewBottom; with viewTop 40, viewBottom 300 and
                // 10 rows of pitch 34, that is -40.
                if (scrollTop < viewBottom + viewTop - contentHeight)
                  {
                    scrollTop = viewBottom + viewTop - contentHeight;
                    firstVisibleRow = viewBottom - scrollStep;
                  } else if (scrollTop < viewBottom + viewTop - contentHeight / 2)
                  {
                    firstVisibleRow = (viewBottom + viewTop) / 2;
                  }
              }

          }
    }
}
