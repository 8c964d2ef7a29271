package app;

/**
 * Shared screen size and status flags used across canvases.
 */
public final class Screen
{
	public static int screenWidth = 640, screenHeight = 360;
	public static boolean adsEnabled, landscapeWarning;
	
}
