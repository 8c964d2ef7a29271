/*
 * Timer task whose only job on each run is to make the splash repaint synchronously through
 * refresh.
 */
package app;

import java.util.TimerTask;

final class SplashTimerTask extends TimerTask
{
    private SplashScreen splash;

    public SplashTimerTask(SplashScreen splash)
    {
        this.splash = splash;
    }

    public final void run()
    {
        splash.refresh();
    }

}
