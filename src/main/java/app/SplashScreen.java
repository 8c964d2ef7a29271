/*
 * Shows a timed splash sequence on a black full-screen canvas. A SplashTimerTask calls refresh
 * about once a second, and each paint advances frameIndex. Paints 0 to 3 show a centered logo
 * chosen by whether the device code equals J216, and paints 4 to 6 show a second image. The next
 * paint stops the timer, initialises the midlet and builds the main menu. Because paint itself
 * does the counting, any extra repaint also moves the sequence on.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.ControlBar;

public final class SplashScreen extends Canvas
{
	private Image topLogo, sfcImage, flashScreenImage;
	private StartMidlet midlet;
	private Timer timer;
	private int frameIndex = 0;

	/**
	 * If an image fails to load, later fields stay null and startTimer is skipped. paint's null
	 * checks then skip the missing images, and showNotify can still start the timer.
	 */
	public SplashScreen(StartMidlet midlet)
	{
		System.out.println("SplashScreen Constructor =======");
		try
		{
			setFullScreenMode(true);
			this.midlet = midlet;
			topLogo = Image.createImage("/splash_top.png");
			sfcImage = Image.createImage("/sfc.jpg");
			flashScreenImage = Image.createImage("/applicationFlasScreen.png");
			startTimer();
		}
		catch (Exception e)
		{

			System.out.println("Exception in SplashScreen Class-------");
			e.printStackTrace();

		}
	}

	public final void paint(Graphics g)
	{
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(255, 255, 255);
		if (frameIndex >= 0 && frameIndex <= 3)
		{
			System.out.println(" value of DUC:111111111" + ControlBar.getDeviceCode());
			if (ControlBar.getDeviceCode().equals("J216"))
			{
				System.out.println(" value of DUC:22222222222" + ControlBar.getDeviceCode());
				if (sfcImage != null)
				{
					g.drawImage(sfcImage, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
				}
			}
			else
			{
				if (topLogo != null)
				{
					g.drawImage(topLogo, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
				}
			}
		}
		else if (frameIndex > 3 && frameIndex <= 6)
		{

			if (flashScreenImage != null)
			{
				g.drawImage(flashScreenImage, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
			}
		}
		else if (frameIndex > 6)
		{
			stopTimer();
			if (true)
			{
				midlet.initGame();
				midlet.mainCanvas.setScreenAttributes();
				System.out.println("midlet.mainCanvas.setScreenAttributes() has been called before creating mainMenu");
				midlet.mainCanvas.createMainMenu();
			}
		}
		frameIndex++;
	}

	public final void refresh()
	{
		repaint();
		serviceRepaints();
	}

	/**
	 * Schedules the frame task only when no timer runs, so showNotify after the constructor
	 * doesn't add a second one.
	 */
	private void startTimer()
	{
		if (timer == null)
		{
			timer = new Timer();
			timer.schedule(new SplashTimerTask(this), 1, 1000);
		}
	}

	private void stopTimer()
	{
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
	}

	protected final void showNotify()
	{
		startTimer();
	}

	protected final void hideNotify()
	{
		stopTimer();
	}
}
