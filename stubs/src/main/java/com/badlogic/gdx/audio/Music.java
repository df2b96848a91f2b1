// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx.audio;

public interface Music {
	public void play ();

	public void pause ();

	public void stop ();

	public boolean isPlaying ();

	public void setLooping (boolean isLooping);
}
