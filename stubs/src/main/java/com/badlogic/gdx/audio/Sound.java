// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx.audio;

public interface Sound {
	public void play ();

	public void loop ();

	public void stop ();
}
