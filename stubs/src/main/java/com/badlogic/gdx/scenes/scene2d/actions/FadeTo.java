// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

public class FadeTo extends TemporalAction {
	float start, end;

	public static FadeTo $ (float alpha, float duration) {
		FadeTo action = new FadeTo();
		action.end = alpha;
		action.duration = duration;
		return action;
	}

	@Override
	protected void begin () {
		start = target.color.a;
	}

	@Override
	protected void update (float percent) {
		target.color.a = lerp(start, end, percent);
	}
}
