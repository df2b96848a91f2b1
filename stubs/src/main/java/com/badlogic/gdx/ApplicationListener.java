// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx;

public interface ApplicationListener {
	public void create ();

	public void resize (int width, int height);

	public void render ();

	public void pause ();

	public void resume ();

	public void dispose ();
}
