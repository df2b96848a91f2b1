// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx.scenes.scene2d;

public interface OnActionCompleted {
	public void completed (Action action);
}
