/*
 * Keeps one display, one home canvas, two bar sizes and two pressed flags in static fields shared
 * by every instance and caller. Each screen method sets the display's current screen. Each size or
 * pressed getter returns what its setter last stored. All other hooks do nothing or report false
 * or zero.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the ad control-bar SDK that the app was built against, which can't be had here.
 * It serves no ad: it shows the app's screens, reports the device and keeps the bar sizes and
 * pressed state that the screens set, and every ad hook does nothing. The screens call one thing
 * under several names, so each name is one line over the shared state.
 */
public class ControlBar {
    private static Display display;
    private static Canvas home;
    private static int topWidth, topHeight, bottomWidth, bottomHeight;
    private static boolean topPressed, bottomPressed;

    /**
     * The static fields are set only here, so the screen methods and isBigScreen throw
     * NullPointerException until a ControlBar has been built. A later construction replaces the
     * display and home canvas for every caller.
     */
    public ControlBar(MIDlet midlet, Canvas home) {
        display = Display.getDisplay(midlet);
        ControlBar.home = home;
    }

    // Screens
    public static void showSplash(Displayable d) { display.setCurrent(d); }
    public static void showScreen(Displayable d) { display.setCurrent(d); }
    public static void showCanvas(Displayable d) { display.setCurrent(d); }
    public static Canvas getHomeScreen() { return home; }
    public static void init() { display.setCurrent(home); }
    public static void resume() { }
    public void pause() { }

    // Device
    public static String getDeviceCode() {
        String platform = System.getProperty("microedition.platform");
        return platform == null ? "" : platform;
    }
    public static String getDeviceModel() { return getDeviceCode(); }
    public static String getModel() { return getDeviceCode(); }
    public static boolean isBigScreen() { return home.getHeight() > 400; }

    // Bar sizes
    public static void setTopAdSize(int w, int h) { topWidth = w; topHeight = h; }
    public static void setTopBarSize(int w, int h) { setTopAdSize(w, h); }
    public static void setTopSize(int w, int h) { setTopAdSize(w, h); }
    public static int getTopAdWidth() { return topWidth; }
    public static int getTopBarWidth() { return topWidth; }
    public static int getTopWidth() { return topWidth; }
    public static int topBarWidth() { return topWidth; }
    public static int getTopAdHeight() { return topHeight; }
    public static int getTopBarHeight() { return topHeight; }
    public static int getTopHeight() { return topHeight; }
    public static int topBarHeight() { return topHeight; }
    public static void setBottomAdSize(int w, int h) { bottomWidth = w; bottomHeight = h; }
    public static void setBottomBarSize(int w, int h) { setBottomAdSize(w, h); }
    public static void setBottomSize(int w, int h) { setBottomAdSize(w, h); }
    public static int getBottomAdWidth() { return bottomWidth; }
    public static int getBottomBarWidth() { return bottomWidth; }
    public static int getBottomWidth() { return bottomWidth; }
    public static int bottomBarWidth() { return bottomWidth; }
    public static int getBottomAdHeight() { return bottomHeight; }
    public static int getBottomBarHeight() { return bottomHeight; }
    public static int getBottomHeight() { return bottomHeight; }
    public static int bottomBarHeight() { return bottomHeight; }

    // Pressed state
    public static void setTopAdPressed(boolean pressed) { topPressed = pressed; }
    public static void setTopPressed(boolean pressed) { topPressed = pressed; }
    public static boolean isTopPressed() { return topPressed; }
    public static void setBottomAdPressed(boolean pressed) { bottomPressed = pressed; }
    public static void setBottomPressed(boolean pressed) { bottomPressed = pressed; }
    public static boolean isBottomPressed() { return bottomPressed; }

    // No ad is served
    public static boolean isEnabled() { return false; }
    public static boolean isShown() { return false; }
    public static boolean isVisible() { return false; }
    public static boolean isBarVisible() { return false; }
    public static boolean hasTopAd() { return false; }
    public static boolean hasBottomAd() { return false; }
    public static boolean hasTopBar() { return false; }
    public static boolean hasBottomBar() { return false; }
    public static boolean isTopVisible() { return false; }
    public static boolean isBottomVisible() { return false; }
    public static boolean isTopEnabled() { return false; }
    public static boolean isBottomEnabled() { return false; }
    public static boolean isTopAdEnabled() { return false; }
    public static boolean isBottomAdEnabled() { return false; }
    public static boolean canOpenTop() { return false; }
    public static boolean canOpenBottom() { return false; }
    public static boolean isTopAdReady() { return false; }
    public static boolean isBottomAdReady() { return false; }
    public static boolean isExtraMenuShown() { return false; }
    public static boolean isBottomAdShown() { return false; }
    public static boolean isTopOpen() { return false; }
    public static boolean isBottomOpen() { return false; }
    public static boolean isTopBarOpen() { return false; }
    public static boolean isBottomBarOpen() { return false; }
    public static boolean isLeftPanelOpen() { return false; }
    public static boolean isRightPanelOpen() { return false; }
    public static boolean isHidden() { return false; }
    public static boolean isBusy() { return false; }
    public static boolean isSuspended() { return false; }
    public static boolean isOverlayShown() { return false; }
    public static boolean keepTimerAlive() { return false; }
    public static void layout(int w, int h, int top, int bottom) { }
    public static void layoutAds(int w, int h, int top, int bottom) { }
    public static void layoutBars(int w, int h, int top, int bottom) { }
    public static void setArea(int w, int h, int top, int bottom) { }
    public static void setBounds(int w, int h, int top, int bottom) { }
    public static void drawTopAd(Graphics g) { }
    public static void drawBottomAd(Graphics g) { }
    public static void drawTop(Graphics g) { }
    public static void drawBottom(Graphics g) { }
    public static void drawTopBar(Graphics g) { }
    public static void drawBottomBar(Graphics g) { }
    public static void paintTop(Graphics g) { }
    public static void paintBottom(Graphics g) { }
    public static void openTopAd() { }
    public static void openBottomAd() { }
    public static void openFirstAd() { }
    public static void onTopHit() { }
    public static void onBottomHit() { }
    public static void topClicked() { }
    public static void bottomClicked() { }
    public static void onTopBarTapped() { }
    public static void onBottomBarTapped() { }
    public static void closePanel() { }
    public static void toggleRightPanel() { }
    public static void sendUpdate(boolean paused) { }
    public static int getUpdateInterval() { return 0; }
}
