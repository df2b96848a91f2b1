// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

public class FadeIn extends FadeTo {
	public static FadeIn $ (float duration) {
		FadeIn action = new FadeIn();
		action.end = 1;
		action.duration = duration;
		return action;
	}
}
