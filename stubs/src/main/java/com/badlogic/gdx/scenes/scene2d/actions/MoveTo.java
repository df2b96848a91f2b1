// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

public class MoveTo extends TemporalAction {
	float startX, startY, endX, endY;

	public static MoveTo $ (float x, float y, float duration) {
		MoveTo action = new MoveTo();
		action.endX = x;
		action.endY = y;
		action.duration = duration;
		return action;
	}

	@Override
	protected void begin () {
		startX = target.x;
		startY = target.y;
	}

	@Override
	protected void update (float percent) {
		target.x = lerp(startX, endX, percent);
		target.y = lerp(startY, endY, percent);
	}
}
