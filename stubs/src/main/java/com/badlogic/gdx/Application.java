// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx;

public interface Application {
	public void exit ();
}
