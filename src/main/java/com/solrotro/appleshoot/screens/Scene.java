/*
 * Gives every screen one list of stages and routes the Screen and InputProcessor callbacks to it.
 * render runs update and then draw, resize reaches every stage, and touch down, up and drag go to
 * the first visible stage that handles them. Key, touchMoved and scroll events return false, so
 * they stay unhandled unless a screen overrides them. Screens add their stages in their
 * constructors, and the empty click and menu-event hooks let each screen override only the ones it
 * needs.
 */
package com.solrotro.appleshoot.screens;

import java.util.ArrayList;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Base of every screen. Holds its stages from top to bottom: a stage added earlier gets touches first and is
 * drawn last, so it lies on top. AppleShoot forwards its input here.
 */
public abstract class Scene implements Screen, InputProcessor, ClickListener {
	/**
	 * Insertion order sets priority, so a stage's place in this list decides both its touch order
	 * and its draw order.
	 */
	protected ArrayList<Stage> stages = new ArrayList<Stage>();

	public void addStage(Stage stage) {
		stages.add(stage);
	}

	/**
	 * A hidden stage does not act, so its actions stand still until it is made visible again.
	 */
	public void update(float delta) {
		for (int i = 0; i < stages.size(); i++) {
			if (stages.get(i).visible)
				stages.get(i).act(delta);
		}
	}

	public void draw(float delta) {
		// Walking backwards means index 0 is painted last, over every stage added after it.
		for (int i = stages.size() - 1; i >= 0; i--) {
			if (stages.get(i).visible)
				stages.get(i).draw();
		}
	}

	@Override
	public void render(float delta) {
		update(delta);
		draw(delta);
	}

	@Override
	public void resize(int width, int height) {
		for (int i = 0; i < stages.size(); i++)
			stages.get(i).resize(width, height);
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

	/**
	 * This is the ClickListener callback; here it ignores every click.
	 */
	public void click(Actor actor, float x, float y) {
	}

	/**
	 * Events from the stages' menus; each screen picks the ones it knows.
	 */
	public void notifyMenuEvent(int event) {
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// The loop stops at the first visible stage that reports the touch as handled, so a stage
		// further down the list never sees a touch that a stage above it took.
		for (int i = 0; i < stages.size(); i++) {
			if (stages.get(i).visible && stages.get(i).touchDown(x, y, pointer, button))
				return true;
		}
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		for (int i = 0; i < stages.size(); i++) {
			if (stages.get(i).visible && stages.get(i).touchUp(x, y, pointer, button))
				return true;
		}
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		for (int i = 0; i < stages.size(); i++) {
			if (stages.get(i).visible && stages.get(i).touchDragged(x, y, pointer))
				return true;
		}
		return false;
	}

	@Override
	public boolean touchMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}
}
