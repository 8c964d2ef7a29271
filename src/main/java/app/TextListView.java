/*
 * Draws a scrolling list of plain text items, one centred label per row, and turns pointer events
 * into highlighting and scrolling in the same way as HistoryListView, but with different row
 * sizes. setItems must run before paint or any pointer method. The pointer methods store the
 * touch, the press origin, the drag flag and the scroll offset; paint reads them and stores the
 * row under the pointer in selectedIndex. Neither paint nor release clears selectedIndex, so it
 * keeps the last highlighted row until setItems or a drag resets it.
 */
package app;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextListView
{
  private Font font;
  private int pressStartX;
  private int pressStartY;
  /**
   * Row last highlighted by paint, or -1; it survives pointerReleased, so it can still be read
   * after the finger lifts.
   */
  public int selectedIndex; 


  private int pointerX;
  private int pointerY;

  /**
   * Width of the drawn box, viewWidth minus 3 * MainCanvas.bottomGap; it is used both for centring
   * the label and for the horizontal drag threshold.
   */
  private int itemWidth;
  private int itemHeight;

  private String[] items;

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
  private int contentHeight;

  private boolean dragging=false;

  

  public TextListView()
  {
    font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    Font.getFont(32, 1, 8);
    selectedIndex = -1; 
    itemHeight=itemWidth=0;
    rowGap=MainCanvas.itemGap + 5;
    dragging=false;
   
  }

  final public void setItems(String[] _items, int _startY, int _fullHeight, int viewWidth, int viewHeight)
  {
    items = _items;

    itemWidth=viewWidth-3*MainCanvas.bottomGap;
    itemHeight=MainCanvas.rowHeight +2;
    scrollTop = _startY;
    viewTop = _startY;
    viewBottom = _fullHeight;
    this.viewWidth = viewWidth;
    this.viewHeight = viewHeight;
    // Boxes are drawn between itemHeight + 6 and itemHeight + 10 tall, while the pitch adds rowGap
    // (itemGap + 5) to itemHeight; with rowHeight 20 and itemGap 6 that gives itemHeight 22 and
    // rowPitch 33.
    rowPitch=itemHeight+rowGap;
    contentHeight = _startY + rowPitch * items.length;
    visibleRows = (viewBottom - scrollTop) / rowPitch; 
   firstVisibleRow = 0;
    
    // Same rule as the history list: the list scrolls only when the items exceed visibleRows by
    // two or more, and that also keeps the divisor positive.
    if (items.length - 1 > visibleRows) {
      firstVisibleRow = _startY;
      scrollStep = (_fullHeight - _startY) / (items.length - visibleRows);
    }

    font.charWidth('a');

    pointerX = -50;
    pointerY = -50;
    selectedIndex = -1;

  }

 

  public final void paint(Graphics g)
  {
    try
      {
        g.setFont(font);
        g.setClip(0, viewTop, viewWidth, viewBottom-viewTop);

        // Writes the list bounds to standard output on every paint.
        System.out.println(" in touch class: upper Y " +viewTop +"lower Y " +viewBottom);

        if (items.length > 0)
          {
            for (int i = 0; i < items.length; ++i)
              {
                // the row under the pointer is drawn highlighted unless the list is being dragged
                if (pointerX > 0 && pointerX < viewWidth && pointerY > scrollTop - 10 + rowPitch * i && pointerY < scrollTop + rowPitch * i + rowPitch-rowGap )
                  {
                    // The hit band tested above starts 10 px above the row top and ends itemHeight
                    // below it, to cover the taller drawn box; with scrollTop 40 and rowPitch 33,
                    // row 1 matches y from 64 to 94.
                    if(! dragging){
                      selectedIndex = i;
                      g.setColor(11244255);

                      g.fillRoundRect(MainCanvas.sideGap+3, this.scrollTop + rowPitch * i, viewWidth -3*MainCanvas.bottomGap, this.itemHeight+10, 6, 6);
                      g.setColor(28,177,1);
                      g.drawRoundRect(MainCanvas.sideGap+1, this.scrollTop + rowPitch * i+3, viewWidth -3*MainCanvas.bottomGap, this.itemHeight+6, 6, 6);
                      
                      g.setColor(0x79,0,0x70);
                      g.drawRoundRect(MainCanvas.sideGap+3, this.scrollTop + rowPitch * i+1, viewWidth -3*MainCanvas.bottomGap, this.itemHeight+10, 8, 8);
                      g.drawRoundRect(MainCanvas.sideGap +2, this.scrollTop + rowPitch * i+2, viewWidth -3*MainCanvas.bottomGap, this.itemHeight+8, 10, 10);
                      
                    }
                    else{
                      g.setColor(240,225,255);
                      g.fillRoundRect(MainCanvas.sideGap+1, this.scrollTop + rowPitch * i+3, viewWidth -3*MainCanvas.bottomGap, this.itemHeight+10, 6, 6);
                    }
                      g.setColor(240,225,255);
                     g.drawRoundRect(MainCanvas.sideGap+1, this.scrollTop + rowPitch * i+3, viewWidth -3*MainCanvas.bottomGap, this.itemHeight+6, 6, 6);
                    
                      g.setColor(89,0,179);
                     g.drawRoundRect(MainCanvas.sideGap+3, this.scrollTop + rowPitch * i+1, viewWidth -3*MainCanvas.bottomGap, this.itemHeight+10, 8, 8);
                      g.drawRoundRect(MainCanvas.sideGap +2, this.scrollTop + rowPitch * i+2, viewWidth -3*MainCanvas.bottomGap, this.itemHeight+8, 10, 10);
                   
                     
                     g.setFont(font);
                     g.setColor(0);
                     // The label is centred on the box's horizontal middle with its baseline at
                     // the row's vertical middle; long labels are not wrapped and spread equally
                     // to both sides.
                     g.drawString(this.items[i], MainCanvas.sideGap+5 +itemWidth/2, this.scrollTop + rowPitch * i+rowPitch/2 , Graphics.HCENTER | Graphics.BASELINE);

                    
                  }
                else
                  {
                    g.setColor(240,225,255);
                    g.fillRoundRect(MainCanvas.sideGap+1, this.scrollTop + rowPitch * i+3, viewWidth -3*MainCanvas.bottomGap, this.itemHeight+10, 6, 6);
                    
                    
                    g.setColor(184,113,255);
                    g.drawRoundRect(MainCanvas.sideGap+1, this.scrollTop + rowPitch * i+3, viewWidth -3*MainCanvas.bottomGap, this.itemHeight+6, 6, 6);
                    
                      g.setColor(89,0,179);
                     g.drawRoundRect(MainCanvas.sideGap+3, this.scrollTop + rowPitch * i+1, viewWidth -3*MainCanvas.bottomGap, this.itemHeight+10, 8, 8);
                      g.drawRoundRect(MainCanvas.sideGap +2, this.scrollTop + rowPitch * i+2, viewWidth -3*MainCanvas.bottomGap, this.itemHeight+8, 10, 10);
                   
                     g.setFont(font);
                     g.setColor(0);
                     g.drawString(this.items[i], MainCanvas.sideGap +5+itemWidth/2, this.scrollTop + rowPitch * i+rowPitch/2 , Graphics.HCENTER | Graphics.BASELINE);
                    g.setClip(0, viewTop, viewWidth, viewBottom-viewTop);
                     
                  }

                g.setFont(font);

              }
          }
        else
          {
            g.setFont(font);
            g.setColor(0);
            // Centres using the width of "no match" while drawing "No Match"; in this monospace
            // font the two strings are the same width.
            g.drawString("No Match", (viewWidth / 2) - (font.stringWidth("no match") / 2), scrollTop + (viewBottom - scrollTop) / 2 - font.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
          }
      }
    catch (Exception e)
      {
        e.printStackTrace();
      }
    // Restores a full-screen clip after painting, even when the loop ended in an exception.
    g.setClip(0, 0, viewWidth, viewHeight);
  }





  /**
   * Accepts a press only strictly between viewTop and viewBottom; a press elsewhere parks the
   * pointer and keeps the old press origin.
   */
  public final void pointerPressed(int _x, int _y)
  {
	  if( _y > viewTop && _y < viewBottom){
		  pointerX = _x;
		  pressStartX= _x;
		  pointerY = _y;
		  pressStartY= _y;
	  }
	  else{
		  pointerX = -10;
		  pointerY = -10;

	  }
    dragging=false;
  }


  /**
   * Clears the pointer but leaves selectedIndex as the last paint set it.
   */
  public final void pointerReleased()
  {
    dragging=false;
    pointerX = -10;
    pointerY = -10;
  }


  public final void pointerDragged(int _x, int _y)
  {
	 
	  // only a move beyond half an item from the press point counts as a drag
	  if( _y > viewTop && _y < viewBottom && (_x<=pressStartX-itemWidth/2 || _x>=pressStartX+itemWidth/2 || _y<=pressStartY-itemHeight/2 || _y>=pressStartY+itemHeight/2)){
		  // Example: with itemWidth 200 and itemHeight 22, a move counts as a drag at 100 px
		  // sideways or 11 px vertically; any drag removes the selection, even when the list is
		  // too short to scroll.
		  selectedIndex = -1;
		 
	     dragging=true;
	   	    if (items.length - 1 > visibleRows) {
	   	      dragging=true;
	   	      // Moves by one fifteenth of the offset from the press point on each event, and the
	   	      // clamps below keep scrollTop between viewBottom + viewTop - contentHeight and
	   	      // viewTop.
	   	      scrollTop -= (pressStartY - _y) / 15;
	   	      firstVisibleRow += ((viewTop - scrollTop) / rowPitch);

	   	      if (scrollTop > viewTop) {
	   	        scrollTop = viewTop;
	   	        firstVisibleRow = viewTop;
	   	      }

	   	      if (scrollTop < viewBottom + viewTop - contentHeight) {
	   	        scrollTop = viewBottom + viewTop - contentHeight;
	   	        firstVisibleRow = viewBottom - scrollStep;
	   	      }
	   	      else if (scrollTop < viewBottom + viewTop - contentHeight / 2) {
	   	        firstVisibleRow = (viewBottom + viewTop) / 2;
	   	      }
	   	    }
	   	    
	  }

  }
}
