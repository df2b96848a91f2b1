/*
 * Hosts ShopStage and adds drag scrolling on top of the base touch routing. touchDown unprojects
 * the touch into 800x480 units and starts a drag when it lands in judgeRegion. touchDragged passes
 * each step's vertical distance to ShopStage.drag and adds up the movement, and touchUp ends the
 * drag. click handles only the back button. goBack saves the shop data, hides the titles and picks
 * the screen to return to from game.last_screen.
 */
package com.solrotro.appleshoot.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.solrotro.appleshoot.AppleShoot;
import com.solrotro.appleshoot.GameGlobal;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.data.SaveData;
import com.solrotro.appleshoot.data.Var;
import com.solrotro.appleshoot.graphics.Rect;
import com.solrotro.appleshoot.scene2d.ButtonActor;
import com.solrotro.appleshoot.screens.stage.ShopStage;

/**
 * The shop. Vertical drags that start inside judgeRegion scroll the item and shooter lists; a drag
 * longer than DRAG_SLOP lets go of the row under the finger, so scrolling buys nothing. Back and
 * BACK save the shop's data and return to the screen the shop was opened from.
 */
public class ShopScreen extends Scene implements ClickListener, OnActionCompleted {
	public static int WIDTH = 800;
	public static int HEIGHT = 480;
	/**
	 * The slop is compared with the sum of the absolute steps, not the net move: 4 units one way
	 * and then 7 back makes 11, which releases the buttons even though the finger ended 3 units
	 * from where it started.
	 */
	static final float DRAG_SLOP = 10f;

	/**
	 * The scroll band in 800x480 units; ShopStage reads it in its constructor.
	 */
	public Rect judgeRegion = new Rect(178, 40, 444, 352);

	AppleShoot game;
	SpriteBatch sprite;
	OrthographicCamera camera;
	ShopStage shop_stage;

	/**
	 * One vector is reused for every unproject, so touches allocate nothing.
	 */
	Vector3 touchLocation = new Vector3();
	boolean dragging;
	float drag_y, drag_moved;

	public ShopScreen(AppleShoot game) {
		this.game = game;
		sprite = game.sprite;

		camera = new OrthographicCamera(WIDTH, HEIGHT);
		camera.position.set(WIDTH / 2, HEIGHT / 2, 0);
		camera.update();
		sprite.setProjectionMatrix(camera.combined);

		shop_stage = new ShopStage(this, WIDTH, HEIGHT, true, sprite);
		shop_stage.visible = true;
		addStage(shop_stage);
	}

	public void setTab(int index) {
		shop_stage.setTab(index);
	}

	@Override
	public void render(float delta) {
		if (GameGlobal.hasFocus) {
			GameGlobal.hasFocus = false;
			Assets.playMusic(true);
		}
		// Coins bought through billing arrive outside the stage; re-align the display to them.
		if (GameGlobal.buyCoinsSuccess) {
			GameGlobal.buyCoinsSuccess = false;
			shop_stage.updateCoinShowPosition();
		}
		update(delta);
		draw(delta);
	}

	@Override
	public void draw(float delta) {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		sprite.begin();
		sprite.draw(Assets.Main_Background, 0, 0, 800, 480);
		sprite.end();
		super.draw(delta);
	}

	/**
	 * Opens on the items tab; gotoShopScreen(tab) picks another one after this.
	 */
	@Override
	public void show() {
		resize(WIDTH, HEIGHT);
		// Every showing resets to tab 0, re-aligns the coin display and shows the titles; goBack
		// hides them again.
		shop_stage.setTab(0);
		shop_stage.updateCoinShowPosition();
		shop_stage.showOrHideTitles(true);
	}

	@Override
	public void resume() {
		shop_stage.resetAllButtonActors();
	}

	@Override
	public boolean keyDown(int keycode) {
		return keycode == Keys.BACK;
	}

	@Override
	public boolean keyUp(int keycode) {
		if (keycode == Keys.BACK) {
			goBack();
			return true;
		}
		return false;
	}

	public void goBack() {
		SaveData.SaveSaveShopData();
		shop_stage.showOrHideTitles(false);
		// A GameScreen as last_screen, including TutorialScreen as a subclass, goes back through
		// backToGameScreen; a SceneSelectScreen returns there; anything else goes to the main
		// menu.
		if (game.last_screen instanceof GameScreen)
			game.backToGameScreen();
		else if (game.last_screen instanceof SceneSelectScreen)
			game.gotoSceneSelectScreen();
		else
			game.gotoMainMenuScreen();
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		camera.unproject(touchLocation.set(x, y, 0));
		// Whether this touch scrolls is decided once, from where it starts; a drag that later
		// leaves the band keeps scrolling.
		dragging = judgeRegion.Contains(touchLocation.x, touchLocation.y);
		drag_y = touchLocation.y;
		drag_moved = 0;
		// The touch is reported as handled either when a stage took it or when it began inside the
		// scroll band.
		return super.touchDown(x, y, pointer, button) || dragging;
	}

	/**
	 * A finger moving up gives a negative distance, which ShopStage.drag turns into rows moving up.
	 */
	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		if (!dragging)
			return super.touchDragged(x, y, pointer);
		camera.unproject(touchLocation.set(x, y, 0));
		// For example, moving from y 200 to y 212 gives -12, and drag_y becomes 212, so the next
		// event measures only its own step.
		float dis = drag_y - touchLocation.y;
		drag_y = touchLocation.y;
		shop_stage.drag(dis);
		drag_moved += Math.abs(dis);
		// Once past the slop, every further drag event resets the buttons again.
		if (drag_moved > DRAG_SLOP)
			shop_stage.resetAllButtonActors();
		return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// dragging is cleared before the stages see the release, so the next touch must start its
		// own drag.
		dragging = false;
		return super.touchUp(x, y, pointer, button);
	}

	@Override
	public void click(Actor actor, float x, float y) {
		if (!(actor instanceof ButtonActor))
			return;
		int id = ((ButtonActor) actor).unique_id;
		// Buys (130-137) play their own sounds in ShopStage.
		if (id < 140)
			return;
		Assets.PlaySound(Var.SOUND_BUTTON_DOWN);
		if (id == Var.BUTTON_SHOP_BACK)
			goBack();
	}

	/**
	 * ShopStage gives its actions no listener, so nothing waits on one here.
	 */
	@Override
	public void completed(Action action) {
	}
}
