// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

public class FadeOut extends FadeTo {
	public static FadeOut $ (float duration) {
		FadeOut action = new FadeOut();
		action.end = 0;
		action.duration = duration;
		return action;
	}
}
