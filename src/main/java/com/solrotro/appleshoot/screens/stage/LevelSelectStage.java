/*
 * Lays out a grid of level tiles with their numbers on a fixed 800 by 480 viewport, plus a title,
 * a focus marker, back and play. The tile picture depends on the scene type passed to the
 * constructor. The screen calls setUnlock to lock the levels past the reached one and setSelected
 * to move the marker. Every click is passed straight to the screen, which tells tiles apart by
 * unique_id.
 */
package com.solrotro.appleshoot.screens.stage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.data.Var;
import com.solrotro.appleshoot.scene2d.ButtonActor;
import com.solrotro.appleshoot.scene2d.CenterImageActor;
import com.solrotro.appleshoot.scene2d.ImageActor;
import com.solrotro.appleshoot.scene2d.NumberActor;
import com.solrotro.appleshoot.scene2d.ShootButtonActor;
import com.solrotro.appleshoot.screens.Scene;

/**
 * The 18 level tiles (ids 1000-1017, six a row, numbered from 1; a locked one is untouchable and shows the
 * locked look), the marker behind the picked tile, back (120) and play (121). Clicks go on to the screen.
 */
public class LevelSelectStage extends Stage implements ClickListener {

	Scene parent_screen;
	TextureAtlas texture;

	CenterImageActor title_actor;
	ImageActor focus_actor;
	/**
	 * Index i is level i + 1, with button id BUTTON_LEVEL_INDEX_START + i.
	 */
	ButtonActor[] level_buttons = new ButtonActor[18];
	NumberActor[] level_numbers = new NumberActor[18];
	ShootButtonActor back_button, play_button;

	public LevelSelectStage(Scene parent_screen, Assets.SceneType type, float width, float height, boolean stretch, SpriteBatch batch) {
		super(width, height, stretch, batch);
		this.parent_screen = parent_screen;
		texture = Assets.UI_Texture;

		title_actor = new CenterImageActor(texture.findRegion("selectlevel"));
		focus_actor = new ImageActor(texture.findRegion("levelfocus"));
		back_button = new ShootButtonActor(Assets.Back_Button_Texture);
		play_button = new ShootButtonActor(texture.findRegion("play"));

		addActor(title_actor);
		addActor(focus_actor);
		// Sparta and Viking have their own tiles; any other type uses the first.
		String tile = type == Assets.SceneType.Sparta ? "leveltile2" : type == Assets.SceneType.Viking ? "leveltile3" : "leveltile1";
		for (int i = 0; i < 18; i++) {
			level_buttons[i] = new ButtonActor(texture.findRegion(tile), null, texture.findRegion("levellock"));
			level_numbers[i] = new NumberActor(i + 1);
			addButton(level_buttons[i], Var.BUTTON_LEVEL_INDEX_START + i);
			addActor(level_numbers[i]);
		}
		addButton(back_button, Var.BUTTON_LEVEL_SELECT_BACK);
		addButton(play_button, Var.BUTTON_LEVEL_SELECT_PLAY);
	}

	private void addButton(ButtonActor actor, int button_id) {
		actor.setOnClickListener(this);
		actor.unique_id = button_id;
		addActor(actor);
	}

	@Override
	public void resize(int width, int height) {
		// Only the first resize sets the viewport and lays out.
		if (!resized) {
			resized = true;
			setViewport(800, 480, true);
			camera.update();
			placeButtons(this.width, this.height);
		}
	}

	private void placeButtons(float width, float height) {
		title_actor.setPosition(400, height - 30);
		for (int i = 0; i < 18; i++) {
			// Six columns 110 apart from x = 85, rows 110 apart from 170 below the top: i = 7 is
			// column 1, row 1, at (195, height - 280), which is y = 200 when the height is 480.
			level_buttons[i].setPosition(85 + i % 6 * 110, height - 170 - i / 6 * 110);
			// The number sits 45 in from the tile's corner.
			level_numbers[i].setPosition(level_buttons[i].x + 45, level_buttons[i].y + 45);
		}
		back_button.setPosition(9, 8);
		play_button.setPosition(645, 8);
	}

	/**
	 * Levels above unlock are locked (untouchable, no number).
	 */
	public void setUnlock(int unlock) {
		// unlock is a zero-based index: unlock = 2 opens levels 1 to 3, 17 or more opens all 18,
		// and a negative value locks them all.
		for (int i = 0; i < 18; i++) {
			if (i <= unlock)
				level_buttons[i].enable();
			else
				level_buttons[i].disable();
			// Locked tiles also hide their number.
			level_numbers[i].visible = i <= unlock;
		}
		resetAllButtonActors();
	}

	public void setSelected(int index) {
		// index is zero-based, 0 to 17, and the tiles must already be laid out since their
		// position is read here; the marker sits 7 below and left of the tile.
		focus_actor.setPosition(level_buttons[index].x - 7, level_buttons[index].y - 7);
	}

	@Override
	public void click(Actor actor, float x, float y) {
		parent_screen.click(actor, x, y);
	}
}
