// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx;

public interface Screen {
	public void render (float delta);

	public void resize (int width, int height);

	public void show ();

	public void hide ();

	public void pause ();

	public void resume ();

	public void dispose ();
}
