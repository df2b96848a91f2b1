package com.solrotro.appleshoot.screens.stage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Delay;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.FadeTo;
import com.badlogic.gdx.scenes.scene2d.actions.Forever;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.assets.Assets.PlayerType;
import com.solrotro.appleshoot.assets.Assets.SceneType;
import com.solrotro.appleshoot.assets.Assets.ShooterType;
import com.solrotro.appleshoot.data.SaveData;
import com.solrotro.appleshoot.data.Var;
import com.solrotro.appleshoot.scene2d.ButtonActor;
import com.solrotro.appleshoot.scene2d.CenterImageActor;
import com.solrotro.appleshoot.scene2d.ImageActor;
import com.solrotro.appleshoot.scene2d.ShootButtonActor;
import com.solrotro.appleshoot.scene2d.VsSceneSelectActor;
import com.solrotro.appleshoot.scene2d.VsShooterSelectActor;
import com.solrotro.appleshoot.scene2d.VsTitleActor;
import com.solrotro.appleshoot.scene2d.VsTypeSelectActor;
import com.solrotro.appleshoot.screens.MainMenuScreen;
import com.solrotro.appleshoot.screens.VersusSelectScreen;

/**
 * Selection stage for a versus match: each side picks player or computer and a shooter, then a
 * scene is chosen. Every button click is handled here first and then passed on to the screen.
 */
public class VersusSelectStage extends Stage implements
ClickListener, OnActionCompleted{
	//Kinds of title shown above each side.
	public static enum TitleType{
		Player1,
		Player2,
		Computer
	}
	//Default value of the fade in and fade out time.
	final float SelectFadeInTime = 0.7f;
	final float SelectFadeOutTime = 0.7f;
	//Default time for the short vanish and title animations.
	final float VanishTime = 0.15f;

	//Just for the shortcut of the sake for us
	TextureAtlas texture;
	TextureRegion player_bright;
	TextureRegion player_dark;
	TextureRegion com_bright;
	TextureRegion com_dark;

	//See showOrHideTitles for details.
	boolean show;

	//back reference
	VersusSelectScreen vsselect_screen;

	//Main actor
	ImageActor left_shooter;
	ImageActor right_shooter;
	ShootButtonActor back_button;
	ShootButtonActor play_button;
	VsTitleActor title_left;
	VsTitleActor title_right;
	ImageActor left_selected;
	ImageActor right_selected;
	CenterImageActor shooter_select_text;
	CenterImageActor scene_select_text;
	//Player / computer type buttons.
	VsTypeSelectActor button_left_player;
	VsTypeSelectActor button_right_player;
	VsTypeSelectActor button_left_com;
	VsTypeSelectActor button_right_com;

	//ShooterHead selection.
	VsShooterSelectActor indian_shooter;
	VsShooterSelectActor sparta_shooter;
	VsShooterSelectActor viking_shooter;
	VsShooterSelectActor bear_shooter;
	VsShooterSelectActor soldier_shooter;
	VsShooterSelectActor dragon_shooter;

	//Which scene are we currently selected.
	public Assets.SceneType selected_scene;
	VsSceneSelectActor focus_scene;
	//Scene select
	VsSceneSelectActor indian_scene;
	VsSceneSelectActor sparta_scene;
	VsSceneSelectActor viking_scene;

	//So we can know where we should actually put our shooter information.
	public Assets.PlayerType leftPlayerType;
	public Assets.PlayerType rightPlayerType;
	public Assets.ShooterType leftShooterType;
	public Assets.ShooterType rightShooterType;

	//Currently focused shooter.
	VsShooterSelectActor focus_shooter;

	public Action finishAction;
	Action leftTitleAction;
	Action rightTitleAction;

	/**
	 * The starting state matches the disabled buttons. Left is Player and right is Computer, so
	 * the left player button and the right computer button start disabled, each marking the chosen
	 * option for its side.
	 */
	public VersusSelectStage(VersusSelectScreen vsselect_screen, float width, float height, boolean stretch, SpriteBatch batch) {
		super(width, height, stretch, batch);
		//Start our textures for the UI.
		texture = Assets.UI_Texture;
		//We are going to need some texture regions.
		player_bright = texture.findRegion("player1");
		player_dark = texture.findRegion("player2");
		com_bright = texture.findRegion("comp1");
		com_dark = texture.findRegion("comp2");

		//Titles start hidden.
		show = false;
		//Then call back.
		this.vsselect_screen = vsselect_screen;
		//Left shooter
		left_shooter = new ImageActor();
		//Right shooter
		right_shooter = new ImageActor();
		//Flip our right shooter
		right_shooter.scaleX = -1f;
		//All those buttons.
		back_button = new ShootButtonActor(texture.findRegion("back"));
		play_button = new ShootButtonActor(texture.findRegion("play"));
		//Titles.
		title_left = new VsTitleActor(TitleType.Player1);
		title_right = new VsTitleActor(TitleType.Computer);
		left_selected = new ImageActor(texture.findRegion("select"));
		right_selected = new ImageActor(texture.findRegion("select"));
		//Select
		shooter_select_text = new CenterImageActor(texture.findRegion("shooter"));
		scene_select_text = new CenterImageActor(texture.findRegion("scene"));
		//Button.
		button_left_player = new VsTypeSelectActor(player_dark, player_bright);
		button_right_player = new VsTypeSelectActor(player_dark, player_bright);
		button_left_com = new VsTypeSelectActor(com_dark, com_bright);
		button_right_com = new VsTypeSelectActor(com_dark, com_bright);
		//Shooter
		indian_shooter = new VsShooterSelectActor(ShooterType.IndianShooter, false);
		sparta_shooter = new VsShooterSelectActor(ShooterType.SpartaShooter, 
				SaveData.sparta_scene_lock);
		viking_shooter = new VsShooterSelectActor(ShooterType.VikingShooter, 
				SaveData.viking_scene_lock);
		bear_shooter = new VsShooterSelectActor(ShooterType.BearShooter, 
				SaveData.bear_shooter_lock);
		soldier_shooter = new VsShooterSelectActor(ShooterType.SoldierShooter, 
				SaveData.soldier_shooter_lock);
		dragon_shooter = new VsShooterSelectActor(ShooterType.DragonShooter, 
				SaveData.dragon_shooter_lock);
		//Scene
		indian_scene = new VsSceneSelectActor(SceneType.Indian);
		sparta_scene = new VsSceneSelectActor(SceneType.Sparta);
		viking_scene = new VsSceneSelectActor(SceneType.Viking);
		//Disable.
		button_left_player.disable();
		button_right_com.disable();
		//Player types.
		leftPlayerType = PlayerType.Player;
		rightPlayerType = PlayerType.Computer;

		//Add images
		addActor(left_shooter);
		addActor(right_shooter);

		//Add top title buttons.
		addActor(title_left);
		addActor(title_right);
		addActor(shooter_select_text);
		addActor(scene_select_text);

		//Buttons.
		addButton(back_button, Var.BUTTON_VS_BACK);
		addButton(play_button, Var.BUTTON_VS_PLAY);

		addButton(button_left_player, Var.BUTTON_VS_LEFT_PLAYER);
		addButton(button_left_com, Var.BUTTON_VS_LEFT_COM);
		addButton(button_right_player, Var.BUTTON_VS_RIGHT_PLAYER);
		addButton(button_right_com, Var.BUTTON_VS_RIGHT_COM);

		//Shooter selection
		addButton(indian_shooter, Var.BUTTON_VS_INDIAN_SHOOTER);
		addButton(sparta_shooter, Var.BUTTON_VS_SPARTA_SHOOTER);
		addButton(viking_shooter, Var.BUTTON_VS_VIKING_SHOOTER);
		addButton(bear_shooter, Var.BUTTON_VS_BEAR_SHOOTER);
		addButton(soldier_shooter, Var.BUTTON_VS_SOLDIER_SHOOTER);
		addButton(dragon_shooter, Var.BUTTON_VS_DRAGON_SHOOTER);

		addButton(indian_scene, Var.BUTTON_VS_INDIAN_SCENE);
		addButton(sparta_scene, Var.BUTTON_VS_SPARTA_SCENE);
		addButton(viking_scene, Var.BUTTON_VS_VIKING_SCENE);

		//get ready to take selection.
		addActor(left_selected);
		addActor(right_selected);
	}

	/**
	 * Both sides start hidden and the first scene is selected. Play stays hidden until the second
	 * shooter is confirmed.
	 */
	public void setStartState(){
		hideLeft();
		hideRight();
		//Which it is not visible
		play_button.initCenterNoScale();
		play_button.visible = false;
		setScene(SceneType.Indian);
	}

	public void hideLeft(){
		left_shooter.visible = false;
		// Actions are cleared first so a running blink cannot raise the alpha again.
		left_selected.clearActions();
		left_selected.color.a = 0f;
	}

	public void hideRight(){
		right_shooter.visible = false;
		right_selected.color.a = 0f;
		// The right type buttons stay hidden until player1Confirm shows them.
		button_right_player.visible = false;
		button_right_com.visible =false;
	}

	private void addButton(ButtonActor actor, int button_id){
		actor.setOnClickListener(this);
		actor.unique_id = button_id;
		addActor(actor);
	}

	@Override
	public void resize(int width, int height) {
		// Layout runs only once, until showOrHideTitles(false) clears the flag. Since placeButtons
		// ends in reset(), every layout also throws away the current selection.
		if(resized) return;
		resized = true;
		//All we have to do is just put some elements into position.
		setViewport(MainMenuScreen.WIDTH, MainMenuScreen.HEIGHT, true);
		camera.update();
		//ImageActor position.
		placeButtons(this.width, this.height);
	}

	/**
	 * Offsets are measured down from the top edge of the viewport. A title at height + 10 is above
	 * the screen and out of sight, while at height - 97 it is shown.
	 */
	private void placeButtons(float width, float height){
		title_left.setPosition(35f, height + 10f);
		left_shooter.setPosition(13f, height -304f);
		button_left_player.setPosition(11f, height -310f);
		button_left_com.setPosition(110f, height -310f);

		title_right.setPosition(624f, height + 10f);
		right_shooter.setPosition(785f, height -304f);
		button_right_player.setPosition(603f, height -310f);
		button_right_com.setPosition(702f, height -310f);

		back_button.setPosition(9f, height -472f);
		back_button.initCenterScale();
		play_button.setPosition(645f, height -472f);
		shooter_select_text.setPosition(400f, height - 27f);
		scene_select_text.setPosition(400f, height - 289f);

		indian_shooter.setPosition(239f, height - 150f);
		sparta_shooter.setPosition(351f, height - 150f);
		viking_shooter.setPosition(463f, height - 150f);
		bear_shooter.setPosition(239f, height - 262f);
		soldier_shooter.setPosition(351f, height - 262f);
		dragon_shooter.setPosition(463f, height - 262f);
		indian_scene.setPosition(263f, height - 395f);
		sparta_scene.setPosition(405f, height - 395f);
		viking_scene.setPosition(544f, height - 395f);

		// These two markers use fixed y values, not offsets from height.
		left_selected.setPosition(30f, 265f);
		right_selected.setPosition(624f, 265f);

		reset();
	}

	public void showOrHideTitles(boolean show){
		// Calling again with the same value does nothing, so the back button's shrink and its
		// completion notice happen once per hide.
		if(this.show != show){
			this.show = show;
			// Running moves and scales are dropped so the new ones don't fight them; this also
			// stops the play button pulse.
			clearActions(back_button, title_left, title_right, play_button);
			if(show){
				//Bring the left title and the back button in.
				title_left.action(MoveTo.$(35f, height - 97f, 0.2f));
				back_button.action(ScaleTo.$(1f, 1f, 0.2f));
				//Blink the left selection marker.
				left_selected.action(Forever.$(
						Sequence.$(
								FadeIn.$(SelectFadeInTime),
								FadeTo.$(0.01f, SelectFadeOutTime),
								FadeOut.$(VanishTime))));
			}else{
				//If play is being displayed.
				if(play_button.visible){
					//If the button is animating, force it back to its original scale.
					play_button.scaleX = play_button.scaleY = 1f;
				}
				title_left.action(MoveTo.$(35f, height + 10f, 0.2f));
				title_right.action(MoveTo.$(624f, height + 10f, 0.2f));
				//Get notified when the back button has finished shrinking.
				finishAction = ScaleTo.$(0f, 0f, 0.2f);
				// Its target is the back button, not a title, so completed() hands it on to the
				// screen.
				finishAction.setCompletionListener(this);
				//Lets hide the main button.
				back_button.action(finishAction);
				//Let the next resize lay out and reset the stage again.
				resized = false;
			}
		}
	}

	public void clearActions(Actor... actor){
		for(int i=0;i<actor.length;i++) actor[i].clearActions();
	}

	/**
	 * A title is retitled only after the move started in setSide reaches the top. The text is
	 * swapped out of sight and the title then slides back down. The moves in showOrHideTitles
	 * carry no listener, so they never arrive here.
	 */
	@Override
	public void completed(Action action) {
		//We need to check if this is the two title we are talking about.
		if(action.getTarget().equals(title_left)){
			// An untouchable player button means Player is the choice for this side.
			if(button_left_player.touchable == false){
				title_left.setType(TitleType.Player1);
			}else{
				title_left.setType(TitleType.Computer);
			}
			title_left.action(MoveTo.$(title_left.x, height - 97f, VanishTime));
		}else if(action.getTarget().equals(title_right)){
			if(button_right_player.touchable == false){
				title_right.setType(TitleType.Player2);
			}else{
				title_right.setType(TitleType.Computer);
			}
			title_right.action(MoveTo.$(title_right.x, height - 97f, VanishTime));
		}else{
			//Anything else is handled by the screen.
			vsselect_screen.completed(action);
		}
	}

	//Reset the whole selection.
	public void reset(){
		// setStartState already selects Indian. The setScene call below repeats it harmlessly,
		// since setScene deselects the previous scene first.
		setStartState();
		//Should also recover the state of the buttons.
		if(focus_shooter != null){ focus_shooter.setFocus(false); focus_shooter = null;}
		//Locked status of shooters and scenes. Update it.
		sparta_shooter.setLocked(SaveData.sparta_scene_lock);
		viking_shooter.setLocked(SaveData.viking_scene_lock);
		bear_shooter.setLocked(SaveData.bear_shooter_lock);
		soldier_shooter.setLocked(SaveData.soldier_shooter_lock);
		dragon_shooter.setLocked(SaveData.dragon_shooter_lock);
		sparta_scene.setLocked(SaveData.sparta_scene_lock);
		viking_scene.setLocked(SaveData.viking_scene_lock);
		//Re-enable unlocked shooters and select the first scene.
		activeShooterSelectButton();
		setScene(Assets.SceneType.Indian);
		clearActions(title_right, left_selected, right_selected);
		title_right.action(MoveTo.$(title_right.x, height + 10f, VanishTime));
		// One blink cycle lasts 0.7 + 0.7 + 0.15 = 1.55 seconds. Alpha drops to 0.01 before the
		// short vanish.
		left_selected.action(Forever.$(
				Sequence.$(
						FadeIn.$(SelectFadeInTime),
						FadeTo.$(0.01f, SelectFadeOutTime),
						FadeOut.$(VanishTime))));
	}

	/**
	 * Any side other than LEFT is treated as the right side. The title first slides out, and
	 * completed() then changes its text and brings it back.
	 */
	public void setSide(int side, TitleType type){
		if(side == VersusSelectScreen.LEFT){
			leftTitleAction = MoveTo.$(title_left.x, height + 10f, VanishTime);
			leftTitleAction.setCompletionListener(this);
			//If we are doing the set for the computer.
			if(type == TitleType.Computer){
				//Then we are going to disable this button.
				//And we would allow the other button to be on-action
				button_left_player.enable();
				button_left_com.disable();
				//Then set the left type.
				leftPlayerType = PlayerType.Computer;
			}else{
				//Opposite of the case above.
				button_left_player.disable();
				button_left_com.enable();
				//Then set the left type.
				leftPlayerType = PlayerType.Player;
			}
			title_left.action(leftTitleAction);
		}else{
			//If we are going to hide it
			rightTitleAction = MoveTo.$(title_right.x, height + 10f, VanishTime);
			rightTitleAction.setCompletionListener(this);
			//See above.
			if(type == TitleType.Computer){
				button_right_player.enable();
				button_right_com.disable();
				rightPlayerType = PlayerType.Computer;
			}else{
				button_right_player.disable();
				button_right_com.enable();
				rightPlayerType = PlayerType.Player;
			}
			title_right.action(rightTitleAction);
		}
	}

	/**
	 * Call only while a shooter is focused, since its type is read directly. Clearing the focus
	 * afterwards keeps the next setShooter from toggling the confirmed shooter.
	 */
	public void player1Confirm(){
		//First we are going to check who is being played as player 1.
		leftShooterType = focus_shooter.type;
		focus_shooter = null;
		//We would make the right button available..
		button_right_player.visible = true;
		button_right_com.visible = true;
		//Keep the left selection marker shown.
		left_selected.clearActions();
		left_selected.action(FadeIn.$(VanishTime));
		//Bring the right title down.
		title_right.action(MoveTo.$(title_right.x, height - 97f, 0.2f));
		//Then we will make the selected option blink again.
		right_selected.clearActions();
		right_selected.action(Forever.$(
				Sequence.$(
						FadeIn.$(SelectFadeInTime),
						FadeTo.$(0.01f, SelectFadeOutTime),
						FadeOut.$(VanishTime))));
	}

	/**
	 * Same precondition as player1Confirm. After this no shooter can be picked until reset.
	 */
	public void player2Confirm(){
		//First we are going to check who is being played as player 2.
		rightShooterType = focus_shooter.type;
		focus_shooter = null;
		//Ban press for selection button.
		banShooterSelectButton();
		//Keep the right selection marker shown.
		right_selected.clearActions();
		right_selected.action(FadeIn.$(VanishTime));
		//Show the play button.
		play_button.initCenterNoScale();
		play_button.clearActions();
		play_button.visible = true;
		play_button.action(ScaleTo.$(1f, 1f, 0.2f));
		//Then set it to pulse.
		play_button.action(Delay.$(
				Forever.$(
						Sequence.$(ScaleTo.$(0.9f, 0.9f, 0.2f),
								ScaleTo.$(1.1f, 1.1f, 0.2f))),
								0.2f));
	}

	/**
	 * Locked shooters are left as they are.
	 */
	public void activeShooterSelectButton(){
		if(indian_shooter.locked() == false) indian_shooter.touchable = true;
		if(sparta_shooter.locked() == false) sparta_shooter.touchable = true;
		if(viking_shooter.locked() == false) viking_shooter.touchable = true;
		if(bear_shooter.locked() == false) bear_shooter.touchable = true;
		if(soldier_shooter.locked() == false) soldier_shooter.touchable = true;
		if(dragon_shooter.locked() == false) dragon_shooter.touchable = true;
	}

	public void banShooterSelectButton(){
		indian_shooter.touchable = false;
		sparta_shooter.touchable = false;
		viking_shooter.touchable = false;
		bear_shooter.touchable = false;
		soldier_shooter.touchable = false;
		dragon_shooter.touchable = false;
	}

	/**
	 * Returns true only when the clicked shooter is the focused one, whose state is then changed
	 * once.
	 */
	public boolean checkConfirm(VsShooterSelectActor actor){
		boolean success = false;
		//We have a focus
		if(focus_shooter != null){
			//If the actor is the one in focus
			if(actor.equals(focus_shooter)){
				//Then this should be a click.
				focus_shooter.changeState();
				//We have successfully confirmed the actor.
				success = true;
			}
		}
		return success;
	}

	/**
	 * Changes the focused shooter's state if there is one. Returns false when nothing is focused.
	 */
	public boolean checkFocus(){
		boolean success = false;
		if(focus_shooter != null){
			//Then this should be a click.
			focus_shooter.changeState();
			//We have successfully confirmed the actor.
			success = true;
		}
		return success;
	}

	/**
	 * The old focus gets one changeState to drop it and the new one gets one to mark it, so the
	 * calls pair up. Both sides use the same regions, with the right image mirrored by its
	 * negative scaleX.
	 */
	public void setShooter(int side, ShooterType shooter){
		if(focus_shooter != null) focus_shooter.changeState();
		if(side == VersusSelectScreen.LEFT){
			switch(shooter){
			case IndianShooter: 
				focus_shooter = indian_shooter;
				left_shooter.setTexture(texture.findRegion("h3"));
				break;
			case BearShooter: 
				focus_shooter = bear_shooter;
				left_shooter.setTexture(texture.findRegion("h5"));
				break;
			case DragonShooter: 
				focus_shooter = dragon_shooter;
				left_shooter.setTexture(texture.findRegion("h6"));
				break;
			case SoldierShooter: 
				focus_shooter = soldier_shooter;
				left_shooter.setTexture(texture.findRegion("h4"));
				break;
			case SpartaShooter: 
				focus_shooter = sparta_shooter;
				left_shooter.setTexture(texture.findRegion("h2"));
				break;
			case VikingShooter: 
				focus_shooter = viking_shooter;
				left_shooter.setTexture(texture.findRegion("h1"));
				break;
			}
			left_shooter.visible = true;
		}else{
			switch(shooter){
			case IndianShooter: 
				focus_shooter = indian_shooter;
				right_shooter.setTexture(texture.findRegion("h3"));
				break;
			case BearShooter: 
				focus_shooter = bear_shooter;
				right_shooter.setTexture(texture.findRegion("h5"));
				break;
			case DragonShooter: 
				focus_shooter = dragon_shooter;
				right_shooter.setTexture(texture.findRegion("h6"));
				break;
			case SoldierShooter: 
				focus_shooter = soldier_shooter;
				right_shooter.setTexture(texture.findRegion("h4"));
				break;
			case SpartaShooter: 
				focus_shooter = sparta_shooter;
				right_shooter.setTexture(texture.findRegion("h2"));
				break;
			case VikingShooter: 
				focus_shooter = viking_shooter;
				right_shooter.setTexture(texture.findRegion("h1"));
				break;
			}
			//Set right shooter to be visible.
			right_shooter.visible = true;
		}//Mark the new focus.
		focus_shooter.changeState();
	}

	/**
	 * Only -1 and 1 move the selection; any other offset does nothing. Locked scenes are skipped,
	 * and Indian is never checked for a lock. selected_scene must already be set, as setStartState
	 * does.
	 */
	public void setScene(int offset){
		if(offset == -1){
			switch(selected_scene){
			case Indian:
				//Indian is the first scene, nothing to go back to.
				break;
			case Sparta:
				setScene(SceneType.Indian);
				break;
			case Viking:
				//We can either go to sparta or... indian.
				if(sparta_scene.locked){
					//Lets go to indian.
					setScene(SceneType.Indian);
				}else{
					//Lets go to sparta.
					setScene(SceneType.Sparta);
				}
				break;
			}
		}else if(offset == 1){
			switch(selected_scene){
			case Indian:
				//Move to the next unlocked scene. If sparta is locked, then we are
				//gonna go to viking
				if(!sparta_scene.locked){
					setScene(SceneType.Sparta);
				}else{
					//sparta locked, viking?
					if(!viking_scene.locked){
						// With both later scenes locked, the selection stays on Indian.
						setScene(SceneType.Viking);
					}
				}
				break;
			case Sparta:
				//Enter the viking land if it is unlocked.
				if(!viking_scene.locked){
					setScene(SceneType.Viking);
				}
				break;
			case Viking:
				//Viking is the last scene, we can't go any further.
				break;
			}
		}
	}

	public void setScene(SceneType scene_type){
		// Deselecting first keeps exactly one scene marked.
		if(focus_scene != null) focus_scene.setSelected(false);
		selected_scene = scene_type;
		switch(scene_type){
		case Indian:
			focus_scene = indian_scene;
			break;
		case Sparta:
			focus_scene = sparta_scene;
			break;
		case Viking: 
			focus_scene = viking_scene;
			break;
		}
		focus_scene.setSelected(true);
	}

	@Override
	public void click(Actor actor, float x, float y) {
		// Every click reaches the screen after this, including the ones handled here and clicks
		// from actors that are not buttons.
		if(actor instanceof ButtonActor){
			//Handle the button clicks known to this stage, then pass the click on to the screen.
			switch(((ButtonActor)actor).unique_id){
			// Back and play both reset the button actors here; the screen decides what else
			// happens.
			case Var.BUTTON_VS_PLAY:
			case Var.BUTTON_VS_BACK:
				//It should clear everything up.
				resetAllButtonActors();
				break;
			case Var.BUTTON_VS_LEFT_PLAYER:
				//Set player as left
				setSide(VersusSelectScreen.LEFT, TitleType.Player1);
				break;
			case Var.BUTTON_VS_LEFT_COM:
				//Set computer as left.
				setSide(VersusSelectScreen.LEFT, TitleType.Computer);
				break;
			case Var.BUTTON_VS_RIGHT_PLAYER:
				//Set player as player 2.
				setSide(VersusSelectScreen.RIGHT, TitleType.Player2);
				break;
			case Var.BUTTON_VS_RIGHT_COM:
				//Set computer as player 2.
				setSide(VersusSelectScreen.RIGHT, TitleType.Computer);
				break;
				//When user attempts to click on the indian land.
			case Var.BUTTON_VS_INDIAN_SCENE:
				//Only if it's unlocked and not already selected.
				if(!indian_scene.locked && 
						!indian_scene.selected)
					setScene(SceneType.Indian);
				break;
			case Var.BUTTON_VS_SPARTA_SCENE: //sparta 
				if(!sparta_scene.locked && 
						!sparta_scene.selected)
					setScene(SceneType.Sparta);
				break;
			case Var.BUTTON_VS_VIKING_SCENE: //viking
				if(!viking_scene.locked && 
						!viking_scene.selected)
					setScene(SceneType.Viking);
				break;
			}
		}
		vsselect_screen.click(actor, x, y);
	}

}
