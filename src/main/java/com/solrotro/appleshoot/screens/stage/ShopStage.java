/*
 * Runs a shop stage with three tabs: consumable items, shooters and coin packs. The items and
 * shooters lists can be scrolled by dragging. Item and shooter buttons spend saved gold through
 * SaveData.gold.cost. A successful buy raises a stored item count or clears a shooter's lock flag,
 * then refreshes the coin display. Coin-pack buttons instead send a purchase message through
 * GameGlobal.handler. Items are clickable only while their y lies inside a band taken from the
 * screen's judgeRegion; drag() re-checks this after every move. Every click and every completed
 * action is also forwarded to the owning ShopScreen.
 */
package com.solrotro.appleshoot.screens.stage;

import android.util.Log;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.flurry.android.FlurryAgent;
import com.solrotro.appleshoot.AppleShootActivity;
import com.solrotro.appleshoot.GameGlobal;
import com.solrotro.appleshoot.assets.Assets;
import com.solrotro.appleshoot.data.SaveData;
import com.solrotro.appleshoot.data.Var;
import com.solrotro.appleshoot.graphics.Rect;
import com.solrotro.appleshoot.scene2d.ButtonActor;
import com.solrotro.appleshoot.scene2d.CoinShowActor;
import com.solrotro.appleshoot.scene2d.ImageActor;
import com.solrotro.appleshoot.scene2d.ShootButtonActor;
import com.solrotro.appleshoot.scene2d.ShopBuyCoinActor;
import com.solrotro.appleshoot.scene2d.ShopItemActor;
import com.solrotro.appleshoot.scene2d.ShopTabActor;
import com.solrotro.appleshoot.screens.MainMenuScreen;
import com.solrotro.appleshoot.screens.ShopScreen;

public class ShopStage extends Stage implements ClickListener, OnActionCompleted {
	
	ShopScreen shop_screen;
	
	ShootButtonActor back_button;
	CoinShowActor coinshow_actor;
	
	ShopItemActor track_item;
	ShopItemActor freeze_item;
	ShopItemActor doublehurt_item;
	ShopItemActor revive_item;
	
	ShopItemActor bear_item;
	ShopItemActor soldier_item;
	ShopItemActor dragon_item;
	
	ShopBuyCoinActor[] buyCoinActors;
	
	ImageActor shop_mask;
	ShopTabActor tab_actor;
	
	/**
	 * Must match the six fixed positions set in placeButtons and resetCoins and the six cases in
	 * click().
	 */
	static final int BUYCOIN_ACTOR_NUM = 6;
	/**
	 * Vertical spacing between stacked rows; with CeilingLine 262 the rows sit at 262, 124, -14
	 * and -152.
	 */
	static final int ItemGap = 138;
	static final int buyCoinActorX = 192;
	
	static float CeilingLine = 262f;
	/**
	 * Works out to 68.8; dragging up is allowed only while the bottom row is below this line.
	 */
	static float FloorLine = CeilingLine - 193.2f;
	static int BuyHeight = 30;
	/**
	 * The two y values of the 3x2 coin-pack grid.
	 */
	static float CoinCeilingLine = 220, CoinFloorLine = 60f;
	
	boolean show = false;
	/**
	 * 0 items, 1 shooters, 2 coins; drag() uses it to pick which list to move.
	 */
	int tabIndex;
	
	Rect judgeRegion;
	/**
	 * An item is enabled only when judgeBottomLine <= y <= judgeTopLine; the top bound is
	 * BuyHeight (30) below the region's top edge and the bottom bound is 25 above its base.
	 */
	float judgeTopLine, judgeBottomLine;
	
	public ShopStage(ShopScreen shop_screen, float width, float height, boolean stretch, SpriteBatch batch) {
        super(width, height, stretch, batch);
        this.shop_screen = shop_screen;
        
        judgeRegion = shop_screen.judgeRegion;
        judgeTopLine = judgeRegion.Y + judgeRegion.Height - BuyHeight;
        judgeBottomLine = judgeRegion.Y + 25f;
        
        back_button = new ShootButtonActor(Assets.Back_Button_Texture);
        coinshow_actor = new CoinShowActor();
        
        track_item = new ShopItemActor(Assets.ShopItemType.Track);
        freeze_item = new ShopItemActor(Assets.ShopItemType.Freeze);
        doublehurt_item = new ShopItemActor(Assets.ShopItemType.DoubleHurt);
        revive_item = new ShopItemActor(Assets.ShopItemType.Revive);
        
        bear_item = new ShopItemActor(Assets.ShopItemType.Bear);
        soldier_item = new ShopItemActor(Assets.ShopItemType.Soldier);
        dragon_item = new ShopItemActor(Assets.ShopItemType.Dragon);
        
        buyCoinActors = new ShopBuyCoinActor[BUYCOIN_ACTOR_NUM];
        for(int i = 0; i < BUYCOIN_ACTOR_NUM; i++) 
        	buyCoinActors[i] = new ShopBuyCoinActor(i);
        
        shop_mask = new ImageActor(Assets.UI_Texture.findRegion("shopmask"));
        tab_actor = new ShopTabActor();
        
        // Bought state comes from the saved lock flags: an unlocked shooter shows as bought.
        bear_item.setBought(!SaveData.bear_shooter_lock);
        soldier_item.setBought(!SaveData.soldier_shooter_lock);
        dragon_item.setBought(!SaveData.dragon_shooter_lock);
        
        doublehurt_item.disable();
        revive_item.disable();
        dragon_item.disable();
        
        // The stage draws actors in the order they are added, so the items come first and the
        // mask, coin display, tab bar and back button are added later to draw over them.
        addButton(revive_item, Var.BUTTON_BUY_REVIVE);
        addButton(track_item, Var.BUTTON_BUY_TRACK);
        addButton(freeze_item, Var.BUTTON_BUY_FREEZE);
        addButton(doublehurt_item, Var.BUTTON_BUY_HURT);
        addButton(bear_item, Var.BUTTON_BUY_BEAR);
        addButton(soldier_item, Var.BUTTON_BUY_SOLDIER);
        addButton(dragon_item, Var.BUTTON_BUY_DRAGON);
        for(int i = 0; i < BUYCOIN_ACTOR_NUM; i++)
        	addButton(buyCoinActors[i], Var.BUTTON_BUY_COINS+i);
        
        addActor(shop_mask);
        addActor(coinshow_actor);
        addButton(tab_actor, Var.BUTTON_SHOP_TAB);
        addButton(back_button, Var.BUTTON_SHOP_BACK);
        
        // Starts on the items tab; visibility for the other tabs is set here too.
        setTab(0);
    }
	
	/**
	 * Only indices 0, 1 and 2 change visibility; any other index updates the tab bar's selection
	 * alone.
	 */
	public void setTab(int index) {
		tabIndex = index;
		tab_actor.setSelect(index);
		switch(index) {
		case 0://item
			track_item.visible = true;
			freeze_item.visible = true;
			doublehurt_item.visible = true;
			revive_item.visible = true;
			
			bear_item.visible = false;
			soldier_item.visible = false;
			dragon_item.visible = false;
			
			for(int i = 0; i < BUYCOIN_ACTOR_NUM; i++)
				buyCoinActors[i].visible = false;
			
			break;
		case 1://shooter
			track_item.visible = false;
			freeze_item.visible = false;
			doublehurt_item.visible = false;
			revive_item.visible = false;
			
			bear_item.visible = true;
			soldier_item.visible = true;
			dragon_item.visible = true;
			
			for(int i = 0; i < BUYCOIN_ACTOR_NUM; i++)
				buyCoinActors[i].visible = false;
			
			break;
		case 2://coins
			track_item.visible = false;
			freeze_item.visible = false;
			doublehurt_item.visible = false;
			revive_item.visible = false;
			
			bear_item.visible = false;
			soldier_item.visible = false;
			dragon_item.visible = false;
			
			for(int i = 0; i < BUYCOIN_ACTOR_NUM; i++)
				buyCoinActors[i].visible = true;
			break;
		}
	}
	
	private void addButton(ButtonActor actor, int button_id) {
		actor.setOnClickListener(this);
		actor.unique_id = button_id;
		addActor(actor);
	}
	
	@Override
	public void resize (int width, int height)
	{
		if(resized == false) {
			resized = true;
			// Runs once; resetItems then sets each item's enabled state from its starting row.
			setViewport(MainMenuScreen.WIDTH, MainMenuScreen.HEIGHT, true);
			camera.update();
			placeButtons(this.width, this.height);
			resetItems();
		}
	}
	
	private void placeButtons(float width, float height) {
		back_button.setPosition(15, height - 55f - 20f);
		// Rows placed below the visible list start at negative y and are reached by dragging.
		revive_item.setPosition(178f, CeilingLine );
		track_item.setPosition(178f, CeilingLine - ItemGap);
		freeze_item.setPosition(178f, CeilingLine - ItemGap*2f);
		doublehurt_item.setPosition(178f, CeilingLine - ItemGap*3f);
		bear_item.setPosition(178f, CeilingLine );
		soldier_item.setPosition(178f, CeilingLine - ItemGap);
		dragon_item.setPosition(178f, CeilingLine - ItemGap*2f);
		
		buyCoinActors[0].setPosition(buyCoinActorX, CoinCeilingLine);
		buyCoinActors[1].setPosition(buyCoinActorX+171, CoinCeilingLine);
		// Columns are 171 apart: x = 192, 363 and 534.
		buyCoinActors[2].setPosition(buyCoinActorX+171*2f, CoinCeilingLine);
		
		buyCoinActors[3].setPosition(buyCoinActorX, CoinFloorLine);
		buyCoinActors[4].setPosition(buyCoinActorX+171, CoinFloorLine);
		buyCoinActors[5].setPosition(buyCoinActorX+171*2f, CoinFloorLine);
		
		tab_actor.setPosition(210f, height - 65f - 20f);
		shop_mask.setPosition(116f, 0f);

		coinshow_actor.setPosition(712, height - 35f - 20f);
		// Recomputed after the display is moved, and again after each purchase because the gold
		// total changes.
		coinshow_actor.updatePosition();
	}
	
	public void updateCoinShowPosition() {
		coinshow_actor.updatePosition();
	}
	
	/**
	 * Only clears the actions of the coin display and back button; it starts no new animation.
	 */
	public void showOrHideTitles(boolean show) {
		if(this.show!= show) {
			this.show = show;
			clearActions(coinshow_actor, back_button);
		}
	}
	
	public void clearActions(Actor ...actor) {
		for(int i = 0; i < actor.length; i++) {
			actor[i].clearActions();
		}
	}
	
	public void buyTrack() {
		// The cap of 99 is tested first, so at the cap cost() is never called and no gold is
		// taken.
		if(SaveData.item_track_n < 99 && SaveData.gold.cost(Var.PRICE_TRACK)) {
			Assets.PlaySound(Var.SOUND_SHOOT_WALLET);
			// The count is raised before the analytics call, so a failure there leaves the
			// purchase in place.
			SaveData.item_track_n++;
			coinshow_actor.updatePosition();
			// An analytics failure is only logged; the exception does not reach the click
			// handling.
			try {
				FlurryAgent.onEvent("Buy Item Track");
			} catch (Exception e) {
				Log.e("AS", "Flurry on Event Error: " + e.toString());
			}
		}
		else {
			Assets.PlaySound(Var.SOUND_BUTTON_DOWN);
		}
	}
	
	public void buyFreeze() {
		if(SaveData.item_freeze_n < 99 && SaveData.gold.cost(Var.PRICE_FREEZE)) {
			Assets.PlaySound(Var.SOUND_SHOOT_WALLET);
			SaveData.item_freeze_n++;
			coinshow_actor.updatePosition();
			try {
				FlurryAgent.onEvent("Buy Item Freeze");
			} catch (Exception e) {
				Log.e("AS", "Flurry on Event Error: " + e.toString());
			}
		}
		else {
			Assets.PlaySound(Var.SOUND_BUTTON_DOWN);
		}
	}
	
	public void buyDoubleHurt() {
		if(SaveData.item_doublehurt_n < 99 && SaveData.gold.cost(Var.PRICE_DOUBLEHURT)) {
			Assets.PlaySound(Var.SOUND_SHOOT_WALLET);
			SaveData.item_doublehurt_n++;
			coinshow_actor.updatePosition();
			try {
				FlurryAgent.onEvent("Buy Item DoubleHurt");
			} catch (Exception e) {
				Log.e("AS", "Flurry on Event Error: " + e.toString());
			}
		}
		else {
			Assets.PlaySound(Var.SOUND_BUTTON_DOWN);
		}
	}
	
	public void buyRevive() {
		if(SaveData.item_revive_n < 99 && SaveData.gold.cost(Var.PRICE_REVIVE)) {
			Assets.PlaySound(Var.SOUND_SHOOT_WALLET);
			SaveData.item_revive_n++;
			coinshow_actor.updatePosition();
			try {
				FlurryAgent.onEvent("Buy Item Revive");
			} catch (Exception e) {
				Log.e("AS", "Flurry on Event Error: " + e.toString());
			}
		}
		else {
			Assets.PlaySound(Var.SOUND_BUTTON_DOWN);
		}
	}
	
	public void buyBearShooter() {
		// No count is checked for shooters; the purchase depends only on cost() succeeding.
		if(SaveData.gold.cost(Var.PRICE_BEAR_SHOOTER)) {
			Assets.PlaySound(Var.SOUND_SHOOT_WALLET);
			SaveData.bear_shooter_lock = false;
			bear_item.setBought(true);
			coinshow_actor.updatePosition();
			try {
				FlurryAgent.onEvent("Buy Bear Shooter");
			} catch (Exception e) {
				Log.e("AS", "Flurry on Event Error: " + e.toString());
			}
		}
		else {
			Assets.PlaySound(Var.SOUND_BUTTON_DOWN);
		}
	}
	
	public void buySoldierShooter() {
		if(SaveData.gold.cost(Var.PRICE_SOLDIER_SHOOTER)) {
			Assets.PlaySound(Var.SOUND_SHOOT_WALLET);
			SaveData.soldier_shooter_lock = false;
			soldier_item.setBought(true);
			coinshow_actor.updatePosition();
			try {
				FlurryAgent.onEvent("Buy Soldier Shooter");
			} catch (Exception e) {
				Log.e("AS", "Flurry on Event Error: " + e.toString());
			}
		}
		else {
			Assets.PlaySound(Var.SOUND_BUTTON_DOWN);
		}
	}
	
	public void buyDragonShooter() {
		if(SaveData.gold.cost(Var.PRICE_DRAGON_SHOOTER)) {
			Assets.PlaySound(Var.SOUND_SHOOT_WALLET);
			SaveData.dragon_shooter_lock = false;
			dragon_item.setBought(true);
			coinshow_actor.updatePosition();
			try {
				FlurryAgent.onEvent("Buy Dragon Shooter");
			} catch (Exception e) {
				Log.e("AS", "Flurry on Event Error: " + e.toString());
			}
		}
		else {
			Assets.PlaySound(Var.SOUND_BUTTON_DOWN);
		}
	}
	
	/**
	 * Adds the gold amount of PRICE_COINS[index]; an index outside that array throws.
	 */
	public void buyCoins(int index) {
		Assets.PlaySound(Var.SOUND_SHOOT_WALLET);
		SaveData.gold.add(Var.PRICE_COINS[index]);
		coinshow_actor.updatePosition();
	}
	
	/**
	 * Puts the item list back at its starting rows; the enable and disable calls match which rows
	 * start inside the judge band.
	 */
	public void resetItems() {
		revive_item.y = CeilingLine;
		track_item.y = CeilingLine - ItemGap;
		freeze_item.y = CeilingLine - ItemGap*2f;
		doublehurt_item.y = CeilingLine - ItemGap*3f;
		revive_item.enable();
		track_item.enable();
		freeze_item.disable();
		doublehurt_item.disable();
	}
	
	public void resetShooters() {
		bear_item.y = CeilingLine;
		soldier_item.y = CeilingLine - ItemGap;
		dragon_item.y = CeilingLine - ItemGap*2f;
		bear_item.enable();
		soldier_item.enable();
		dragon_item.disable();
	}
	
	/**
	 * Restores the fixed grid and re-enables all six packs.
	 */
	public void resetCoins() {
		buyCoinActors[0].setPosition(buyCoinActorX, CoinCeilingLine);
		buyCoinActors[1].setPosition(buyCoinActorX+171, CoinCeilingLine);
		buyCoinActors[2].setPosition(buyCoinActorX+171*2f, CoinCeilingLine);
		buyCoinActors[3].setPosition(buyCoinActorX, CoinFloorLine);
		buyCoinActors[4].setPosition(buyCoinActorX+171, CoinFloorLine);
		buyCoinActors[5].setPosition(buyCoinActorX+171*2f, CoinFloorLine);
		
		buyCoinActors[0].enable();
		buyCoinActors[1].enable();
		buyCoinActors[2].enable();
		
		buyCoinActors[3].enable();
		buyCoinActors[4].enable();
		buyCoinActors[5].enable();
	}
	
	/**
	 * A positive dis moves the list down and a negative dis moves it up; the coins tab and any
	 * other index ignore drags.
	 */
	public void drag(float dis) {
		switch(tabIndex) {
		case 0://item shop
			// Down is allowed only while the top row is above CeilingLine, and up only while the
			// bottom row is below FloorLine. The test runs before the move, so one large step can
			// carry a row past a line. Example: from the start, dis = -100 moves revive to 362 and
			// doublehurt to -52.
			if(((dis > 0) && (revive_item.y > CeilingLine)) || ((dis < 0) && (doublehurt_item.y < FloorLine))) {
				
				revive_item.y -= dis;
				track_item.y -= dis;
				freeze_item.y -= dis;
				doublehurt_item.y -= dis;
				
				// A drag down past the starting position snaps the whole list back.
				if(revive_item.y < CeilingLine) {//passed ceiling line
					resetItems();
				}
				// Each row is enabled only while inside the judge band, so rows scrolled out of
				// view cannot be bought.
				if((track_item.y > judgeTopLine)||(track_item.y < judgeBottomLine)) track_item.disable();
				else track_item.enable();
				if((freeze_item.y > judgeTopLine)||(freeze_item.y < judgeBottomLine)) freeze_item.disable();
				else freeze_item.enable();
				if((doublehurt_item.y > judgeTopLine)||(doublehurt_item.y < judgeBottomLine)) doublehurt_item.disable();
				else doublehurt_item.enable();
				if((revive_item.y > judgeTopLine)||(revive_item.y < judgeBottomLine)) revive_item.disable();
				else revive_item.enable();
				
			}
			
			break;
		case 1://shooters
			// Same bounds as the item tab, with bear as the top row and dragon as the bottom.
			if(((dis > 0) && (bear_item.y > CeilingLine)) || ((dis < 0) && (dragon_item.y < FloorLine))) {
				bear_item.y -= dis;
				soldier_item.y -= dis;
				dragon_item.y -= dis;
				if(bear_item.y < CeilingLine) {
					resetShooters();
				}
				
				if((bear_item.y > judgeTopLine)||(bear_item.y < judgeBottomLine)) bear_item.disable();
				else bear_item.enable();
				if((soldier_item.y > judgeTopLine)||(soldier_item.y < judgeBottomLine)) soldier_item.disable();
				else soldier_item.enable();
				if((dragon_item.y > judgeTopLine)||(dragon_item.y < judgeBottomLine)) dragon_item.disable();
				else dragon_item.enable();
			}
			
			break;
		}
	}

	@Override
	public void click(Actor actor, float x, float y) {
		if(actor instanceof ButtonActor) {
			int buttonId = ((ButtonActor)actor).unique_id;
			// Coin-pack ids are consecutive from BUTTON_BUY_COINS, so subtracting it gives the
			// pack index 0-5.
			if(buttonId >= Var.BUTTON_BUY_COINS && buttonId < Var.BUTTON_BUY_COINS+BUYCOIN_ACTOR_NUM) {
				int coinItemIndex = buttonId - Var.BUTTON_BUY_COINS;
											
				// Cleared before each request so a later success can be told apart from an earlier
				// one.
				GameGlobal.buyCoinsSuccess = false;
				switch (coinItemIndex) {
				case 0:
					GameGlobal.handler.sendEmptyMessage(AppleShootActivity.PURCHASE199);
					break;
				case 1:
					GameGlobal.handler.sendEmptyMessage(AppleShootActivity.PURCHASE499);
					break;
				case 2:
					GameGlobal.handler.sendEmptyMessage(AppleShootActivity.PURCHASE999);
					break;
				case 3:
					GameGlobal.handler.sendEmptyMessage(AppleShootActivity.PURCHASE1999);
					break;
				case 4:
					GameGlobal.handler.sendEmptyMessage(AppleShootActivity.PURCHASE4999);
					break;
				case 5:
					GameGlobal.handler.sendEmptyMessage(AppleShootActivity.PURCHASE9999);
					break;
				}
			}
			else {
				switch(buttonId) {
				case Var.BUTTON_BUY_TRACK:
					buyTrack();
					break;
				case Var.BUTTON_BUY_FREEZE:
					buyFreeze();
					break;
				case Var.BUTTON_BUY_HURT:
					buyDoubleHurt();
					break;
				case Var.BUTTON_BUY_REVIVE:
					buyRevive();
					break;
				case Var.BUTTON_BUY_BEAR:
					buyBearShooter();
					break;
				case Var.BUTTON_BUY_SOLDIER:
					buySoldierShooter();
					break;
				case Var.BUTTON_BUY_DRAGON:
					buyDragonShooter();
					break;
				case Var.BUTTON_SHOP_TAB:
					// The tab actor's own index holds the tab that was pressed.
					setTab(tab_actor.index);
					break;
				}
			}
		}

		// Every click, whether a purchase or not, is also passed to the shop screen.
		shop_screen.click(actor, x, y);
	}

	@Override
	public void completed(Action action) {
		shop_screen.completed(action);
	}
	
}
