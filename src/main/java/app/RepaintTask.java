package app;

import java.util.TimerTask;

/**
 * Timer task that gives the main canvas its one-second tick.
 */
final class RepaintTask extends TimerTask
{
    private MainCanvas canvas;

    public RepaintTask(MainCanvas canvas)
    {
        this.canvas = canvas;
    }

    /**
     * Runs on the Timer's own thread each time the schedule fires.
     */
    public final void run()
    {
        canvas.tick();
    }

}
