/*
 * Shared static screen size defaults and flags used across canvases.
 */
package app;

public final class Screen
{
	public static int screenHeight = 640, screenWidth = 360;
	public static boolean adsEnabled, landscapeWarning;
	
}
