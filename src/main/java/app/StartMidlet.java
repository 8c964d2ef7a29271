/*
 * Entry MIDlet. The constructor loads the shared UI resources and builds the splash screen. The
 * first run of startApp creates the main canvas, a ControlBar laid out from its ad heights, and a
 * help canvas that returns to the main canvas, then shows the splash through ControlBar when it is
 * enabled. mainCanvas is static so that other screens can reach it. pauseGame needs startApp to
 * have run first, because it uses the controller that startApp creates.
 */
package app;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.ControlBar;

public class StartMidlet extends MIDlet {
    public Display display = Display.getDisplay(this);
    private SplashScreen splashScreen;
    public static MainCanvas mainCanvas;
    public HelpCanvas helpCanvas;
    private ControlBar controller;

    public StartMidlet() {
        new UiResources(this);
        UiResources.initTemperature();
        splashScreen = new SplashScreen(this);
    }

    public void startApp() {
        // startApp runs again when the app resumes after a pause: the screens are kept then.
        if (controller != null)
            return;
        mainCanvas = new MainCanvas(this);
        controller = new ControlBar(this, mainCanvas);
        ControlBar.layout(mainCanvas.getWidth(), mainCanvas.getHeight(),
                MainCanvas.topAdHeight, MainCanvas.bottomAdHeight);
        helpCanvas = new HelpCanvas(mainCanvas);
        // Any exception while showing the splash is caught and dropped without a message.
        try {
            System.gc();
            if (ControlBar.isEnabled())
                ControlBar.showSplash(splashScreen);
            else
                display.setCurrent(splashScreen);
        } catch (Exception e) {
        }
    }

    public static void initGame() {
        ControlBar.init();
    }

    public final void pauseGame() {
        controller.pause();
    }

    public static void resumeGame() {
        ControlBar.resume();
    }

    public void pauseApp() {
    }

    /**
     * Exceptions thrown while destroying are only printed.
     */
    public void destroyApp(boolean unconditional) {
        try {
            System.gc();
            notifyDestroyed();
        } catch (Exception e) {
            System.out.println("In destroyAPP=" + e);
        }
    }

}
