// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GLCommon;

public interface Graphics {
	public int getWidth ();

	public int getHeight ();

	public float getDeltaTime ();

	public GLCommon getGLCommon ();
}
