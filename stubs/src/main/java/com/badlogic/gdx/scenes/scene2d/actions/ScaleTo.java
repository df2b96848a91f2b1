// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

public class ScaleTo extends TemporalAction {
	float startX, startY, endX, endY;

	public static ScaleTo $ (float scaleX, float scaleY, float duration) {
		ScaleTo action = new ScaleTo();
		action.endX = scaleX;
		action.endY = scaleY;
		action.duration = duration;
		return action;
	}

	@Override
	protected void begin () {
		startX = target.scaleX;
		startY = target.scaleY;
	}

	@Override
	protected void update (float percent) {
		target.scaleX = lerp(startX, endX, percent);
		target.scaleY = lerp(startY, endY, percent);
	}
}
