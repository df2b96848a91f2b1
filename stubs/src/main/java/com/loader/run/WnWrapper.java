// Stand-in for the ad loader SDK: loads nothing.
package com.loader.run;

import android.content.Context;

public class WnWrapper {
	public static void init(Context context) {
	}
}
