// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx;

/**
 * Forwards each lifecycle call to the current screen; setScreen hides the old one first.
 */
public abstract class Game implements ApplicationListener {
	protected Screen screen;

	public void setScreen (Screen screen) {
		if (this.screen != null) this.screen.hide();
		this.screen = screen;
		if (screen != null) {
			screen.show();
			screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		}
	}

	@Override
	public void render () {
		if (screen != null) screen.render(Gdx.graphics.getDeltaTime());
	}

	@Override
	public void resize (int width, int height) {
		if (screen != null) screen.resize(width, height);
	}

	@Override
	public void pause () {
		if (screen != null) screen.pause();
	}

	@Override
	public void resume () {
		if (screen != null) screen.resume();
	}

	@Override
	public void dispose () {
		if (screen != null) screen.hide();
	}
}
