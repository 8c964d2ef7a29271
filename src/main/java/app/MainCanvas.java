/*
 * Draws the main menu screen: a header, top and bottom ads on big screens, a text list of eight
 * sections and an icon action bar along the bottom. createMainMenu must run before the first
 * paint, because it picks the action-bar icons from three ControlBar flags, copies two of them
 * into showExtraMenu and showBottomAd, and lays out the list. pointerReleased later uses those
 * copies to map an icon index to a command. Touches are tested against the two ad bands first,
 * then passed to the list and the action bar. showNotify and hideNotify start and stop a repeating
 * timer and keep isPaused in step with visibility.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.ControlBar;

public final class MainCanvas extends Canvas
{
  /**
   * Counts tick calls since the last ControlBar update and returns to zero when it reaches the
   * update interval.
   */
  private int frameCounter=0;
  /**
   * Running timer, or null when stopped; startTimer and stopTimer use null as the running flag.
   */
  private Timer timer;
  /**
   * One help canvas shared by the symptoms, tips, ranges and tests entries; each selection
   * replaces its text before showing it.
   */
  private HelpCanvas infoScreen;
  private TextListView mainMenu;
  private StartMidlet midlet;
  /**
   * Records whether createMainMenu added the leading openFirstAd icon, so pointerReleased shifts
   * the icon indices to match.
   */
  private static boolean showExtraMenu;
  /**
   * Records whether createMainMenu added the resume icon slot, so pointerReleased shifts the icon
   * indices to match.
   */
  private static boolean showBottomAd;
  private ImageStrip actionBar;
  /**
   * Layout sizes in pixels, all assigned by setScreenAttributes; package-private, so other classes
   * in app can read them.
   */
  static byte itemGap;
  static int rowHeight;
  private static byte barMargin;  
  /**
   * Serves both as the top ad's y position in layoutAds and as the upper edge of the top-ad touch
   * band.
   */
  static byte topAdHeight;
  /**
   * Offset from the canvas bottom that is used to place the bottom ad and to bound its touch band.
   */
  static byte bottomAdHeight;
  static byte sideGap,bottomGap;
  static byte listGap;
private static byte listTop,listBottom;
   
  /**
   * Cleared by showNotify, set by hideNotify, and passed to ControlBar.sendUpdate from tick.
   */
  public static boolean isPaused = false;
	/**
	 * Icons chosen by createMainMenu; paint reads the height of element 0, so this array must be
	 * built before the first paint.
	 */
	private Image[] menuImages;
  /**
   * Sets full-screen mode before the layout values are assigned, then creates the help canvas, the
   * list and the action bar. List items and icons stay unset until createMainMenu runs.
   */
  public MainCanvas(StartMidlet midlet)
  {
	  
    this.midlet = midlet;
    setFullScreenMode(true);
   setScreenAttributes();

   infoScreen = new HelpCanvas(this);
   mainMenu = new TextListView();
   actionBar = new ImageStrip(this);    
  }

 
  /**
   * When the count equals ControlBar.getUpdateInterval(), it resets and sends an update carrying
   * the paused flag. With an interval of 30, updates go out on calls 30, 60 and so on. Every call
   * then repaints and waits in serviceRepaints until the paint has finished.
   */
  public final void tick()
  {
  	frameCounter++;
		if(frameCounter==ControlBar.getUpdateInterval())
		{
			frameCounter=0;
			ControlBar.sendUpdate(isPaused);
			System.out.println("ADD UPDATE ===================");
		}		
	
		repaint();			
		serviceRepaints();
	}
  
  // start the timer	
  public final void startTimer()
  {
        // The guard keeps repeated showNotify calls from stacking a second timer.
        if (timer == null)
        {
            timer = new Timer();
            // First run comes after 100 ms, then one every 1000 ms.
            timer.schedule(new RepaintTask(this), 100, 1000 );
        }
  }
  
  // stop the timer
  public final void stopTimer()
  {
        if (timer != null)
        {
            // A cancelled java.util.Timer cannot schedule again, so the field is cleared and
            // startTimer builds a fresh one.
            timer.cancel();
            timer = null;
        }
  }

	/**
	 * Sets every layout value to a fixed size. It runs from the constructor and again inside
	 * createMainMenu, so any change made to these statics in between is overwritten.
	 */
	public final void setScreenAttributes()
	{
		System.out.println("Utility.bFillHeightin setScreenAtrributes"+UiResources.headerHeight);
		topAdHeight=2;
	rowHeight=71;
	itemGap=16;
	barMargin=5;//from which the icon bar is displayed towards bottom
	bottomGap=5;
	sideGap= 5;
	listTop=20;
	listGap=20;
	listBottom=20;
	bottomAdHeight=55;
	
	}
	
  /**
   * Item order must match the case numbers in pointerReleased. listHeightBottom is a margin from
   * the bottom and becomes a y position here: with screenHeight at its default 640 and a margin of
   * 105, the list ends at y 535.
   */
  private final void createMainList(int listHeightTop, int listHeightBottom)
  {
	

	String[] items =
	{
		"Log Entry",	
		"History",
		"Graph", "Symptoms",
		"Useful Tips",
		"Normal Ranges",
		"Recommended tests",
		"My Details" };
				mainMenu.setItems(items,listHeightTop,(Screen.screenHeight-listHeightBottom),Screen.screenWidth, Screen.screenHeight);
				System.out.println("within createMainList: UpperY>>>>>>>>>>>"+listHeightTop+"LowerY>>>>>>>>>>>>"+listHeightBottom);
  }

  
	
	/**
	 * Icons 2 to 4 appear in every branch. Icon 1 is added when the bottom ad is shown and icon 0
	 * when the extra menu is shown, giving 3, 4, 4 or 5 icons. Big and small screens get identical
	 * arrays. The two flags are copied into statics so that pointerReleased reads
	 * actionBar.selected against this same layout.
	 */
	public final void createMainMenu()
	{
			
		System.out.println("CREATE MAIN MENU CALLED 111111======================");
		if (ControlBar.isBigScreen())
		{
			if(!ControlBar.isExtraMenuShown())
			{
					if(ControlBar.isBottomAdShown())
					{
						showExtraMenu=false;
						showBottomAd=true;
						System.out.println("OK---- 1--------------");
						menuImages = new Image[4];
						menuImages[0] = UiResources.icons[1];
						menuImages[1] = UiResources.icons[2];
						menuImages[2] = UiResources.icons[3];
						menuImages[3] = UiResources.icons[4];
					}
					else if(!ControlBar.isBottomAdShown())
					{
						showExtraMenu=false;
						showBottomAd=false;
						menuImages = new Image[3];
						menuImages[0] = UiResources.icons[2];
						menuImages[1] = UiResources.icons[3];
						menuImages[2] = UiResources.icons[4];
					}
			}
			else if(ControlBar.isExtraMenuShown())
			{
					if(ControlBar.isBottomAdShown())
					{
						showExtraMenu=true;
						showBottomAd=true;
						menuImages = new Image[5];
						menuImages[0] = UiResources.icons[0];
						menuImages[1] = UiResources.icons[1];
						menuImages[2] = UiResources.icons[2];
						menuImages[3] = UiResources.icons[3];
						menuImages[4] = UiResources.icons[4];
					}
					else if(!ControlBar.isBottomAdShown())
					{
						showExtraMenu=true;
						showBottomAd=false;
						menuImages = new Image[4];
						menuImages[0] = UiResources.icons[0];
						menuImages[1] = UiResources.icons[2];
						menuImages[2] = UiResources.icons[3];
						menuImages[3] = UiResources.icons[4];
					}
			}
		}
	
		else if(!ControlBar.isBigScreen())
		{
			if(!ControlBar.isExtraMenuShown())
			{
					if(ControlBar.isBottomAdShown())
					{
						showExtraMenu=false;
						showBottomAd=true;
						menuImages = new Image[4];
						menuImages[0] = UiResources.icons[1];
						menuImages[1] = UiResources.icons[2];
						menuImages[2] = UiResources.icons[3];
						menuImages[3] = UiResources.icons[4];
					}
					else if(!ControlBar.isBottomAdShown())
					{
						showExtraMenu=false;
						showBottomAd=false;
						menuImages = new Image[3];
						menuImages[0] = UiResources.icons[2];
						menuImages[1] = UiResources.icons[3];
						menuImages[2] = UiResources.icons[4];
					}
			}
			else if(ControlBar.isExtraMenuShown())
			{
					if(ControlBar.isBottomAdShown())
					{
						showExtraMenu=true;
						showBottomAd=true;
						menuImages = new Image[5];
						menuImages[0] = UiResources.icons[0];
						menuImages[1] = UiResources.icons[1];
						menuImages[2] = UiResources.icons[2];
						menuImages[3] = UiResources.icons[3];
						menuImages[4] = UiResources.icons[4];
					}
					else if(!ControlBar.isBottomAdShown())
					{
						showExtraMenu=true;
						showBottomAd=false;
						menuImages = new Image[4];
						menuImages[0] = UiResources.icons[0];
						menuImages[1] = UiResources.icons[2];
						menuImages[2] = UiResources.icons[3];
						menuImages[3] = UiResources.icons[4];
					}
			}
		}
		
		System.out.println("In 222222222222 ");
		// Resets barMargin to 5 before it is used, so the bar's frames are set with y 590.
		setScreenAttributes();
		actionBar.setFrames(menuImages, 360, 595 - barMargin);
		System.out.println("In 33333333333 ");
		if (ControlBar.isBigScreen())
		{
			// Big screens use a fixed list band from y 65 down to 105 pixels above the bottom.
			createMainList(65, 105);
		}
		else
		{
			// Small screens start the list 40 pixels below the header and leave 45+20+20+5+23 =
			// 113 pixels at the bottom, e.g. ending at y 527 when screenHeight is 640.
			createMainList(20+listGap+UiResources.headerHeight,45 + listTop+ listBottom+ barMargin+23);
		}
		System.out.println("UserInterface.getTopAdsImageHeight()>>>>>>>"+ControlBar.getTopAdHeight());
	}

  public final void paint(Graphics g)
  {
	  // this device is only supported in portrait orientation
	  if (getWidth() > 400 && ControlBar.getDeviceCode().equals("J205") ){
			Screen.landscapeWarning = true;
			g.setColor(0);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(255, 255, 255);
			// The four lines are centered at offsets of -1, 0, 1 and 2 header-font heights from
			// mid-height.
			g.drawString("This application does not", getWidth() / 2, getHeight() / 2 - UiResources.headerFont.getHeight(), Graphics.HCENTER | Graphics.BASELINE);
			g.drawString(" support Landscape mode.", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);
			g.drawString("Please shift your device", getWidth() / 2, getHeight() / 2 + UiResources.headerFont.getHeight(), Graphics.HCENTER | Graphics.BASELINE);
			g.drawString(" to Portrait mode.", getWidth() / 2, getHeight() / 2 + 2 * UiResources.headerFont.getHeight(), Graphics.HCENTER | Graphics.BASELINE);
			return;
		}
	  Screen.landscapeWarning = false;
	  g.setColor(255,255,255);
	  g.fillRect(0,0,getWidth(),getHeight());
	   UiResources.drawHeader(g, getWidth());
	   g.setFont(UiResources.headerFont);
	   g.setClip(0,0,  getWidth(),getHeight());
	   // Places the top ad at y topAdHeight and the bottom ad 2 pixels below the bottom margin
	   // line; a height of 640 gives 640-55+2 = 587.
	   ControlBar.layoutAds(getWidth(), getHeight(), topAdHeight, getHeight() - bottomAdHeight+2);
	  if( ControlBar.isBigScreen()) 
	  { 
		  
		  // On big screens each ad height is clamped into 40..45 and each width raised to at least
		  // 250 before drawing. Ads are drawn only on big screens.
		  if(ControlBar.getTopAdHeight()>45)
		  {
			  ControlBar.setTopAdSize(ControlBar.getTopAdWidth(),45);
		  }
		  if(ControlBar.getBottomAdHeight()>45)
		  {
			  ControlBar.setBottomAdSize(ControlBar.getBottomAdWidth(),45);   
		  }
		  if(ControlBar.getTopAdHeight()<40) 
		  {
			  ControlBar.setTopAdSize(ControlBar.getTopAdWidth(),40);  
			   
		  }
		  if(ControlBar.getTopAdWidth()<250) 
		  {
			  ControlBar.setTopAdSize(250,ControlBar.getTopAdHeight());  
			   
		  }
		   if(ControlBar.getBottomAdWidth()<250) 
		  {
			   ControlBar.setBottomAdSize(250,ControlBar.getBottomAdHeight());   
			   
		  }
		  if(ControlBar.getBottomAdHeight()<40) 
		  {
			  ControlBar.setBottomAdSize(ControlBar.getBottomAdWidth(),40);   
			   
		  } 
			  
		  	ControlBar.drawTopAd(g);
		    ControlBar.drawBottomAd(g);
		  }
	  mainMenu.paint(g);
	  // Restores the full-canvas clip, so no clip set while the list was painted applies to the
	  // action bar.
	  g.setClip(0, 0, getWidth(), getHeight());
	  // The bar sits barMargin pixels above the bottom, measured from the first icon's height: a
	  // height of 640 and a 50-pixel icon give y 585.
	  actionBar.drawFrames(g, getHeight() - menuImages[0].getHeight() - barMargin);
  	}  

  /**
   * On big screens with the ad enabled, a press inside an ad band marks that ad pressed and the
   * other not; a press outside both bands clears both marks. The press then goes to the list and
   * is stored in the action bar for its own hit test. While the landscape warning shows, nothing
   * is forwarded, but the canvas still repaints.
   */
  public final void pointerPressed(int x, int y)
  {
	  if(!Screen.landscapeWarning)
	  {
		  // Bounds are strict: with topAdHeight 2 and a 45-pixel ad, only y 3 to 46 hits the top
		  // ad.
		  if( x > 0 && x < getWidth() &&
	            y > topAdHeight && y < topAdHeight+ ControlBar.getTopAdHeight() )   
		  	{
			      if(ControlBar.isBigScreen())
					{ 
				      if(ControlBar.isTopAdEnabled())
					    {
				    	  ControlBar.setTopAdPressed(true);
				    	  ControlBar.setBottomAdPressed(false);
					    }			      
				  	}
		  	}
		  else  if( x > 0 && x < getWidth() &&
		            y > getHeight()- bottomAdHeight-ControlBar.getBottomAdHeight() && y < getHeight()- (bottomAdHeight))  
				{			
			  // The bottom band lies between bottomAdHeight plus the ad height above the bottom
			  // and bottomAdHeight above it; a height of 640 and a 45-pixel ad give y 541 to 584.
			  System.out.println("Presssssssssssssedddddddddd");
				      if(ControlBar.isBigScreen())
						{ 
					      if(ControlBar.isBottomAdEnabled())
						    {
				    	  ControlBar.setBottomAdPressed(true); 
				    	  ControlBar.setTopAdPressed(false);
						    }			      
					  	}			
				}
		else
		{ 
			ControlBar.setTopAdPressed(false); 
		    ControlBar.setBottomAdPressed(false);
		}
		
		mainMenu.pointerPressed(x, y);
		actionBar.pointerX = x;
		actionBar.pointerY = y;
	  }
	repaint();
  }
  
  /**
   * On a big screen, a drag inside an ad band opens that ad if it is ready and then clears both
   * pressed marks. Whenever no warning shows, the drag also goes to the list.
   */
  public final void pointerDragged(int x,int y)
  {
	  if(!Screen.landscapeWarning)
	  {
			  if( x > 0 && x < getWidth() &&
		            y > topAdHeight && y < topAdHeight+ ControlBar.getTopAdHeight() )   
			  	{
				      if(ControlBar.isBigScreen())
						{ 
					      if(ControlBar.isTopAdEnabled())
						    {
					    	  
					    	  	if(ControlBar.isTopAdReady())
				  				{ControlBar.openTopAd();}	
					    	   ControlBar.setBottomAdPressed(false); 
							    ControlBar.setTopAdPressed(false);
	
						    }			      
					  	}
			  	}
			  else  if( x > 0 && x < getWidth() &&
			            y > getHeight()- bottomAdHeight- ControlBar.getBottomAdHeight() && y < getHeight()- (bottomAdHeight))   
					{						
				      if(ControlBar.isBigScreen())
						{ 
					      if(ControlBar.isBottomAdEnabled())
						    {
					    	  
					    	  	if(ControlBar.isBottomAdReady())
				  				{	 ControlBar.openBottomAd();  			
				  		              }	
					    	   ControlBar.setTopAdPressed(false); 
							    ControlBar.setBottomAdPressed(false); 
							 
						    }			      
					  	}			
					}
			mainMenu.pointerDragged(x, y);
	  }
	repaint();
  }
  
  /**
   * The list receives the release before its selectedIndex is read, and the ad bands are tested
   * next. Only a release outside both bands acts on the list selection and then on the action-bar
   * selection. Afterwards the stored pointer and both pressed marks are reset.
   */
  public final void pointerReleased(int x, int y)
  {
	  if(!Screen.landscapeWarning)
	  { mainMenu.pointerReleased();
		System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>In MainMenuCanvas>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>SELECTED INDEX IS 1111----through pointerReleased--------//"+mainMenu.selectedIndex);
		actionBar.pointerX = x;
		actionBar.pointerY = y;
		System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>SELECTED INDEX IS 1111----through pointerReleased--------//"+mainMenu.selectedIndex);
		if( x > 0 && x < getWidth() &&  y > topAdHeight && y < topAdHeight+ ControlBar.getTopAdHeight() )   
	  	{
		     System.out.println("========Top  Ads selected ===================");     
			  if(ControlBar.isBigScreen())
				{ 
			      if(ControlBar.isTopAdEnabled())
				    {
				      if(ControlBar.isTopAdReady())
						{ControlBar.openTopAd();}
					    		ControlBar.setTopAdPressed(false);
					    		ControlBar.setBottomAdPressed(false);}		      
			  }
			}
		else  if( x > 0 && x < getWidth() &&
	            y > getHeight()- bottomAdHeight-ControlBar.getBottomAdHeight() && y < getHeight()- (bottomAdHeight))  
			{							
				System.out.println("========Bottom Ads selected ===================");
			      if(ControlBar.isBigScreen())
					{ 
				      if(ControlBar.isBottomAdEnabled())
					    {
					      if(ControlBar.isBottomAdReady())
							 {ControlBar.openBottomAd();} 
				    	  		ControlBar.setTopAdPressed(false);
							    ControlBar.setBottomAdPressed(false);}
					  	}
			}	
		else
		{
		  // List indices follow the item order in createMainList: 0 log entry, 1 history, 2 graph,
		  // 3 to 6 texts shown in the shared infoScreen, 7 personal details.
		  if(mainMenu.selectedIndex>=0)
			{
					switch(mainMenu.selectedIndex)
					{
	        		    case 0:		    	
	        		    	LogEntryCanvas logEntryScreen = new LogEntryCanvas(this);                   
	        		    	// Big screens show new screens through ControlBar; other screens set
	        		    	// the display directly.
	        		    	if(ControlBar.isBigScreen())
	        		    	{
	        		    		ControlBar.showCanvas(logEntryScreen);
	        		    	}
	        		    	else
	        		    	{
						       	UiResources.display.setCurrent(logEntryScreen);
	        		    	}
	        		    	System.gc();
	        		    	break;
	        		    case 1:
	        				LogListCanvas logListScreen = new LogListCanvas(this);
	        				if(ControlBar.isBigScreen()==false)
	        				{
	        					UiResources.display.setCurrent(logListScreen);
	        				}
	        				else
	        				{
	        					ControlBar.showScreen(logListScreen);
	        				}	     				
	        				System.gc();
	        				break;
	        			case 2: 
	        				ChartCanvas chartCanvas = new ChartCanvas(this);             
	        					UiResources.display.setCurrent(chartCanvas);
	        				System.gc();
	        				break;
	        			case 3:
	        				infoScreen.setText(HelpTexts.symptomsText);
	        				UiResources.display.setCurrent(infoScreen);
	        				break;
	        			case 4:
	        				infoScreen.setText(HelpTexts.usefulTipsText);
	        				UiResources.display.setCurrent(infoScreen);
	        				break;
	        			case 5:
	        				infoScreen.setText(HelpTexts.normalRangesText);
	        				UiResources.display.setCurrent(infoScreen);
	        				break;
	        			case 6:
	        				infoScreen.setText(HelpTexts.recommendedTestsText);
	        				UiResources.display.setCurrent(infoScreen);
	        				break;
	        			case 7:
	        				PersonalDetailsCanvas personalDetailsScreen = new PersonalDetailsCanvas(this);
	        				UiResources.display.setCurrent(personalDetailsScreen);
	        				break;
					}
				}
				// Each optional icon shifts the later commands by one. With neither optional icon,
				// 0 pauses, 1 shows help and 2 goes home. The bottom-ad layout puts resume at 0
				// before those three. The extra-menu layout puts openFirstAd first, so with both
				// icons present the order is 0 openFirstAd, 1 resume, 2 pause, 3 help, 4 home.
				if(actionBar.selected>=0)
				{
			     if(ControlBar.isBigScreen())
			     {
				  if (showExtraMenu == false)
					{
					 if(showBottomAd)
					  {
						  System.out.println("OK---- 1--------------");
						  switch (actionBar.selected)
						  {
						  case 0:
    	                	  StartMidlet.resumeGame();
							  break;
						  case 1:
							   midlet.pauseGame();
							   break;
						  case 2:
							  midlet.helpCanvas.setText(HelpTexts.menuText);
    	                	 
								UiResources.display.setCurrent(midlet.helpCanvas);					
								break;
						  case 3: 
							 if(ControlBar.isBigScreen()==false)
							 {
								 UiResources.display.setCurrent(ControlBar.getHomeScreen());
							 }
							 else
								 {ControlBar.showScreen(ControlBar.getHomeScreen());}
							  break;
						  }
					  }
					 else if(!showBottomAd)
					  {
						 System.out.println("Enter into APPBUTTON FALSE===========");
						  System.out.println("OK--- 2--------------");
						  switch (actionBar.selected)
						  {
						  case 0:
				            midlet.pauseGame();
							 break;
						  case 1:
								midlet.helpCanvas.setText(HelpTexts.menuText);
						        UiResources.display.setCurrent(midlet.helpCanvas);
						
							break;
							case 2:
								 if(ControlBar.isBigScreen()==false)
								 {
									 UiResources.display.setCurrent(ControlBar.getHomeScreen());
								 }
								 else
									 {ControlBar.showScreen(ControlBar.getHomeScreen());}
						  		break;
						  }
					  }
					} 
					
				else if (showExtraMenu == true)
					{
					if(showBottomAd)
					 {
					 	  System.out.println("OK--- 3--------------");
						  switch (actionBar.selected)
						  {
						  case 0:
							   ControlBar.openFirstAd();
							   break;
						  case 1:
							  StartMidlet.resumeGame();
							   break;
						  case 2:
	                		  midlet.pauseGame();
							  break;
						  case 3:	
							  midlet.helpCanvas.setText(HelpTexts.menuText);
	                     	  UiResources.display.setCurrent(midlet.helpCanvas);
							  break;
						  case 4:	
							  if(ControlBar.isBigScreen()==false)
								 {
									 UiResources.display.setCurrent(ControlBar.getHomeScreen());
								 }
								 else
									 {ControlBar.showScreen(ControlBar.getHomeScreen());}
						  	break;
						  }
					  }
					else if(!showBottomAd)
					{
					 	  System.out.println("OK--- 4--------------");
						  switch (actionBar.selected)
						  {
						  case 0:
							   ControlBar.openFirstAd();
							   break;
						  case 1:
	                		  midlet.pauseGame();
							  break;
						  case 2:	
							  midlet.helpCanvas.setText(HelpTexts.menuText);
	                     	  UiResources.display.setCurrent(midlet.helpCanvas);
							  break;
						  case 3:
								 if(ControlBar.isBigScreen()==false)
								 {
									 UiResources.display.setCurrent(ControlBar.getHomeScreen());
								 }
								 else
									 {ControlBar.showScreen(ControlBar.getHomeScreen());}
							  	break;
						
						  }
					  }
					 } 
			} 
			else if(ControlBar.isBigScreen()==false)
			{
				if (showExtraMenu == false)
				{
				 if(showBottomAd)
				  {
					  System.out.println("OK---- 1--------------");
					  switch (actionBar.selected)
					  {
					  case 0:
	              	  StartMidlet.resumeGame();
						  break;
					  case 1:
						   midlet.pauseGame();
						   break;
					  case 2:
						  midlet.helpCanvas.setText(HelpTexts.menuText);
	                	 	UiResources.display.setCurrent(midlet.helpCanvas);
						
						break;
						case 3:
							 if(ControlBar.isBigScreen()==false)
							 {
								 UiResources.display.setCurrent(ControlBar.getHomeScreen());
							 }
							 else
								 {ControlBar.showScreen(ControlBar.getHomeScreen());}
					  		break;
					  }
				  }
				 else if(!showBottomAd)
				  {
					  System.out.println("OK--- 2--------------");
					  switch (actionBar.selected)
					  {
					  case 0:
			              midlet.pauseGame();
						 break;
					  case 1:
						   midlet.helpCanvas.setText(HelpTexts.menuText);
	                     	 
						   UiResources.display.setCurrent(midlet.helpCanvas);
						
						break;
						case 2:
							 if(ControlBar.isBigScreen()==false)
							 {
								 UiResources.display.setCurrent(ControlBar.getHomeScreen());
							 }
							 else
								 {ControlBar.showScreen(ControlBar.getHomeScreen());}
					  		break;
					  }
				  }
				} 
				
			else if (showExtraMenu == true)
				{
				if(showBottomAd)
				 {
				 	  System.out.println("OK--- 3--------------");
					  switch (actionBar.selected)
					  {
					  case 0:
						   ControlBar.openFirstAd();
						   break;
					  case 1:
							  StartMidlet.resumeGame();
						   break;
					  case 2:
	             		  midlet.pauseGame();
						  break;
					  case 3:	
							  // When the extra icon is present on a small screen, help text goes
							  // to this canvas's infoScreen rather than to midlet.helpCanvas.
							  infoScreen.setText(HelpTexts.menuText);
		
	                     		UiResources.display.setCurrent(infoScreen);
					
						  break;
					  case 4:	
						  if(ControlBar.isBigScreen()==false)
							 {
								 UiResources.display.setCurrent(ControlBar.getHomeScreen());
							 }
							 else
								 {ControlBar.showScreen(ControlBar.getHomeScreen());}
					  		break;
					  }
				  }
				else if(!showBottomAd)
				{
				 	  System.out.println("OK--- 4--------------");
					  switch (actionBar.selected)
					  {
					  case 0:
						   ControlBar.openFirstAd();
						   break;
					  case 1:
	             		  midlet.pauseGame();
						  break;
					  case 2:	
						  infoScreen.setText(HelpTexts.menuText);
						
	                     	  UiResources.display.setCurrent(infoScreen);
					
						  break;
					  case 3:
						  if(ControlBar.isBigScreen()==false)
							 {
								 UiResources.display.setCurrent(ControlBar.getHomeScreen());
							 }
							 else
								 {ControlBar.showScreen(ControlBar.getHomeScreen());}
						  	break;
					
					  }
				  }
				 } 
			}
				}
		}
			// Moves the stored pointer outside the canvas, so the action bar no longer holds the
			// released position.
			actionBar.pointerX = -100;
			actionBar.pointerY = -100;
			ControlBar.setTopAdPressed(false);
			ControlBar.setBottomAdPressed(false);
	  }
		repaint();
  }

    /**
     * Runs when the canvas becomes visible: clears the paused flag and starts the timer, which
     * does nothing if a timer is already running.
     */
    protected final void showNotify()
    {
        isPaused = false;
        startTimer();
    }
    
    /**
     * Stops the timer only when ControlBar.keepTimerAlive() returns false; otherwise it keeps
     * firing while the canvas is hidden.
     */
    protected final void hideNotify()
    {
        isPaused = true;
       if(!ControlBar.keepTimerAlive())
       {
    	   stopTimer();
       }
    }

    
}
