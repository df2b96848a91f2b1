// Stand-in for the DoodleMobile analytics SDK: records nothing.
package com.doodlemobile.gamecenter;

import android.content.Context;

public class DoodleMobileAnaylise {
	public static void onCreate(Context context) {
	}
}
