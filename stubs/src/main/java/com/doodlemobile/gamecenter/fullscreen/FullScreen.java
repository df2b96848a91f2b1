// Stand-in for the DoodleMobile full-screen ad SDK: never shows an ad.
package com.doodlemobile.gamecenter.fullscreen;

public class FullScreen {
	public static boolean isShowing() {
		return false;
	}

	public static void destroy() {
	}

	public static void setInactiveThisTime() {
	}
}
