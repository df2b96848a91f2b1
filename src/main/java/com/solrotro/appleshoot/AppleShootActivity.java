/*
 * Hosts the game inside an Android activity and connects it to platform services. onCreate loads
 * saved data, publishes the activity and a MyHandler through GameGlobal so game code can post
 * message codes that run UI actions, starts in-app billing, builds a full-screen layout with a
 * loading image over the game view, and initialises WiGame. Coin purchases are requested through
 * purchaseCoin. Coins are credited either in the WiGame callbacks or in the billing consume
 * callback; both paths go through SaveData.PurchaseCoin and set the buyCoinsSuccess flag.
 */
package com.solrotro.appleshoot;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.doodlemobile.gamecenter.DoodleMobileAnaylise;
import com.doodlemobile.gamecenter.fullscreen.FullScreen;
import com.flurry.android.FlurryAgent;
import com.miritra.MiriTra;
import com.solrotro.appleshoot.data.SaveData;
import com.solrotro.appleshoot.data.Var;
import com.solrotro.appleshoot.util.IabHelper;
import com.solrotro.appleshoot.util.IabResult;
import com.solrotro.appleshoot.util.Inventory;
import com.solrotro.appleshoot.util.Purchase;
import com.loader.run.WnWrapper;
import com.wiyun.game.WiGame;
import com.wiyun.game.WiGamePaymentCallback;

public class AppleShootActivity extends AndroidApplication implements WiGamePaymentCallback {
	/**
	 * Message codes for MyHandler, posted by game code through GameGlobal.handler; codes 2, 3 and
	 * 8 to 11 reach empty cases, so posting them does nothing.
	 */
	public static final int SHOW_MOREGAMES = 1;
	public static final int SHOW_TOPADS = 2;
	public static final int HIDE_TOPADS = 3;
	public static final int HIDE_FULLSCREEN = 4;
	public static final int SHOW_LOADING = 5;
	public static final int HIDE_LOADING = 6;
	public static final int FULLSCREEN_INACTIVE = 7;
	public static final int SHOW_BUTTOMADS = 8;
	public static final int HIDE_BUTTOMADS = 9;
	public static final int SHOW_TOPLEFTADS = 10;
	public static final int HIDE_TOPLEFTADS = 11;
	public static final int GOTO_MARKET = 20;
	public static final int CHECK_BILLING = 21;
	
	/**
	 * Built in onCreate with the no-argument Handler constructor, so it binds to the main thread's
	 * Looper and every action below runs on the UI thread, even when the message is posted from
	 * the render thread.
	 */
	public class MyHandler extends Handler
	{
		@Override
		public void handleMessage(Message msg) 
		{
			switch(msg.what)
			{
			case SHOW_MOREGAMES:
				showMoreGames();
				break;
			case SHOW_TOPADS:
				break;
			case HIDE_TOPADS:
				break;
			case HIDE_FULLSCREEN:
				hideFullScreen();
				break;
			case SHOW_LOADING:
				showLoadingView();
				break;
			case HIDE_LOADING:
				hideLoadingView();
				break;
			case FULLSCREEN_INACTIVE:
				setInactive();
				break;
			case SHOW_BUTTOMADS:
				break;
			case HIDE_BUTTOMADS:
				break;
			case SHOW_TOPLEFTADS:
				break;
			case HIDE_TOPLEFTADS:
				break;
			case GOTO_MARKET:
				gotoMarket();
				break;
			// Purchase codes 100 to 105 only choose a SKU string; purchaseCoin then decides
			// whether a purchase is actually started.
			case PURCHASE199:
				purchaseCoin(SKU_COIN199);
				break;
			case PURCHASE499:
				purchaseCoin(SKU_COIN499);
				break;
			case PURCHASE999:
				purchaseCoin(SKU_COIN999);
				break;
			case PURCHASE1999:
				purchaseCoin(SKU_COIN1999);
				break;
			case PURCHASE4999:
				purchaseCoin(SKU_COIN4999);
				break;
			case PURCHASE9999:
				purchaseCoin(SKU_COIN9999);
				break;
			default:
				break;
			}
		}		
	}
	
	/**
	 * Also published as GameGlobal.handler; both stay null until createMyHandler runs.
	 */
	MyHandler myHandler;
	
    static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
    
	RelativeLayout mainLayout;
	
	View	gameView;
	View	adView;
	View	adViewTop;
	View	adViewTopLeft;
	View	loadingView;
	
	View	adsView;
	
	// In-app billing
	
	public static final int PURCHASE199 = 100;
	public static final int PURCHASE499 = 101;
	public static final int PURCHASE999 = 102;
	public static final int PURCHASE1999 = 103;
	public static final int PURCHASE4999 = 104;
	public static final int PURCHASE9999 = 105;
	
	// The helper object
	IabHelper mHelper;
	
	String	base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	
	/**
	 * The consume listener maps these SKUs in declaration order to Var.PRICE_COINS indexes 0 to 5,
	 * so "005" credits index 3; purchaseCoin and onBuyProductOK instead parse them as integers.
	 */
	String SKU_COIN199 = "001";
	String SKU_COIN499 = "002";
	String SKU_COIN999 = "003";
	String SKU_COIN1999 = "005";
	String SKU_COIN4999 = "006";
	String SKU_COIN9999 = "007";
	
	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
	
	// Callback for when a purchase is consumed
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener; 
	
	// Listener that's called when we finish querying the items and subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener;
	
	/**
	 * Set true only by the setup callback; it stays false if the helper could not be built or
	 * setup failed, which makes checkBilling a no-op. It is cleared again in onDestroy.
	 */
	boolean	supportBilling;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  
        
		WnWrapper.init(this);
		
		WnWrapper.init(this);

		// DoodleMobile
		DoodleMobileAnaylise.onCreate(this);
		
		// Published first so billing callbacks and game code can reach this activity for toasts
		// and messages; SaveData is loaded before billing starts, so coins credited by a pending
		// consumption are added on top of the loaded data.
		GameGlobal.gameActivity = this;
		GameGlobal.buyCoinsSuccess = false;
		
		// 读取数据
		SaveData.LoadData();
		
		// create handler for posting
		createMyHandler();
		
		// 注册购买
		try
		{
			// A billing failure is only logged, so creatViews still builds the game screen.
			creatBilling();
		}
		catch(Exception ex)
		{
			Log.e("AS", "creatBilling error:" + ex.toString());
		}
		
		creatViews();
		
        WiGame.init(this, "YOUR_WIGAME_APP_KEY", "YOUR_WIGAME_SECRET_KEY", "1.0");
	}
	
	public void creatBilling()
	{
		// Reset first; the asynchronous setup callback sets it true later on success.
		supportBilling = false;
		
		try
		{
        	// If this throws, mHelper stays null and setup is skipped, although the listeners
        	// below are still created.
        	mHelper = new IabHelper(createPackageContext("com.solrotro.appleshoot", CONTEXT_INCLUDE_CODE),
        			base64EncodedPublicKey);
		}
		catch(Exception ex)
		{
			Log.e("AS", "IabHelper create error:" + ex.toString());
		}
		
		if(mHelper != null)
		{
        	mHelper.enableDebugLogging(true);
	        // Setup finishes asynchronously; on success it immediately queries owned items, so
	        // purchases still owned but not yet consumed are credited at startup.
	        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
	    		@Override
	    		public void onIabSetupFinished(IabResult result) {
	    			if (result.isSuccess()) {
	    				supportBilling = true;
	    		    	Log.d("AS", "Setup successful. Querying inventory.");
	    		    	checkBilling();
	    			} else {
	    				supportBilling = false;
	    		    	Log.e("AS", "Problem setting up In-app Billing: " + result);
	    			}
	    		}
	    	});
		}
    	
		// 设置支付完成监听器
		mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
			@Override
			public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
		    	// A failed purchase only shows a toast; on success nothing is credited here,
		    	// because coins are added only once the consume callback reports success.
		    	if (result.isFailure()) {
			    	Toast.makeText(GameGlobal.gameActivity, "Purchase interrupted. If money charged, reopen the game." , Toast.LENGTH_LONG).show();
			    	
			        Log.e("AS", "Error purchasing: " + result);
			        return;
			    } 
		    	else 
		    	{			    	
			    	// Consume the purchase.
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			    }
			}
		};
			
		// Called when consumption is complete
		mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
			@Override
			public void onConsumeFinished(Purchase purchase, IabResult result) {
			    if (result.isSuccess()) {
			        // successfully consumed, so we apply the effects of the item in our
			        // game world's logic, which in our case means adding coins.
			    	
			    	Toast.makeText(GameGlobal.gameActivity, "Purchase successful." , Toast.LENGTH_LONG).show();
			    	
			    	// Maps the SKU to a Var.PRICE_COINS index, from SKU_COIN199 → 0 to
			    	// SKU_COIN9999 → 5. buyCoinsSuccess is raised for any non-null sku, and a
			    	// failed analytics event is logged without undoing the credit.
			    	String sku = purchase.getSku();
			    	if(sku != null)
			    	{
			    		if(sku.equals(SKU_COIN199))
			    		{
			    			SaveData.PurchaseCoin(Var.PRICE_COINS[0]);
			    		}
			    		else if(sku.equals(SKU_COIN499))
			    		{
			    			SaveData.PurchaseCoin(Var.PRICE_COINS[1]);
			    		}
			    		else if(sku.equals(SKU_COIN999))
			    		{
			    			SaveData.PurchaseCoin(Var.PRICE_COINS[2]);
			    		}
			    		else if(sku.equals(SKU_COIN1999))
			    		{
			    			SaveData.PurchaseCoin(Var.PRICE_COINS[3]);
			    		}
			    		else if(sku.equals(SKU_COIN4999))
			    		{
			    			SaveData.PurchaseCoin(Var.PRICE_COINS[4]);
			    		}
			    		else if(sku.equals(SKU_COIN9999))
			    		{
			    			SaveData.PurchaseCoin(Var.PRICE_COINS[5]);
			    		}
			    		GameGlobal.buyCoinsSuccess = true;				    		
			    		try
			    		{
			    			FlurryAgent.onEvent("In-App Billing Event: " + sku);
			    		}
			    		catch(Exception ex)
			    		{
			    			Log.e("AS", "Flurry on Event Error: " + ex.toString());
			    		}
			    	}
			    }
			    else {
			    	// The item stays owned when consumption fails, so the next checkBilling query
			    	// finds it again and retries consumption.
			    	Toast.makeText(GameGlobal.gameActivity, "Purchase interrupted. If money charged, reopen the game." , Toast.LENGTH_LONG).show();
			    	
			        Log.e("AS", "Error consume: " + result);
			    }
			}
		};
    
			
		// Listener that's called when we finish querying the items and subscriptions we own
		mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
			@Override
			public void onQueryInventoryFinished(IabResult result, Inventory inventory) 
			{
				if(result.isFailure())
				{
					Log.e("AS", "query result:" + result.getMessage());
				}
				else 
				{
					// At most one SKU is consumed per query, the first owned in this order; if
					// "001" and "003" are both owned, only "001" is consumed now and "003" waits
					// for a later checkBilling call.
					if(inventory.hasPurchase(SKU_COIN199))
					{
						mHelper.consumeAsync(inventory.getPurchase(SKU_COIN199), mConsumeFinishedListener);
					}
					else if(inventory.hasPurchase(SKU_COIN499))
					{
						mHelper.consumeAsync(inventory.getPurchase(SKU_COIN499), mConsumeFinishedListener);
					}
					else if(inventory.hasPurchase(SKU_COIN999))
					{
						mHelper.consumeAsync(inventory.getPurchase(SKU_COIN999), mConsumeFinishedListener);
					}
					else if(inventory.hasPurchase(SKU_COIN1999))
					{
						mHelper.consumeAsync(inventory.getPurchase(SKU_COIN1999), mConsumeFinishedListener);
					}
					else if(inventory.hasPurchase(SKU_COIN4999))
					{
						mHelper.consumeAsync(inventory.getPurchase(SKU_COIN4999), mConsumeFinishedListener);
					}
					else if(inventory.hasPurchase(SKU_COIN9999))
					{
						mHelper.consumeAsync(inventory.getPurchase(SKU_COIN9999), mConsumeFinishedListener);
					}		    		
				}
			}
		};
	}
	
	@Override
	public void onBuyProductOK(String productId) 
	{
		Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
		
		// Expects a numeric id from 1 up to the length of Var.PRICE_COINS: "002" parses to 2 and
		// credits Var.PRICE_COINS[1].
		int index = Integer.parseInt(productId);
		SaveData.PurchaseCoin(Var.PRICE_COINS[index - 1]);				
		GameGlobal.buyCoinsSuccess = true;				    		
	}

	@Override
	public void onBuyProductFailed(String productId) 
	{
		Toast.makeText(this, "支付失败或者取消.", Toast.LENGTH_SHORT).show();
	}

	public void checkBilling()
	{
		// Does nothing until setup has succeeded; exceptions from starting the query are logged
		// and swallowed.
		if(supportBilling)
		{
			try
			{
		    	mHelper.queryInventoryAsync(mGotInventoryListener);
			}
			catch(Exception ex)
			{
				Log.e("AS", "checkBilling error:" + ex.toString());
			}
		}
	}
	
	public void creatViews()
	{
        mainLayout = new RelativeLayout(this);
        // Android requires requestWindowFeature before setContentView below and throws otherwise;
        // the flags make the window full-screen, and the orientation is fixed to landscape.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN); 
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The libGDX view for AppleShoot fills the RelativeLayout, which then becomes the content
        // view.
        gameView = initializeForView(new AppleShoot(), false);
        
        mainLayout.addView(gameView);
        
        setContentView(mainLayout);
        // loading
        ViewGroup.LayoutParams 		lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		// Added with addContentView after the game view, so the loading image draws on top and
		// covers the game until hideLoadingView sets it GONE; it is made visible before being
		// attached.
		loadingView = new ImageView(this);
		loadingView.setBackgroundResource(R.drawable.loading);
		showLoadingView();
		addContentView(loadingView, lp);
	}
	
	public void gotoMarket()
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Opens this app's own store page; when no activity handles market URIs, startActivity
		// throws and a toast is shown instead.
		String url = "market://details?id=" + getPackageName();
		intent.setData(Uri.parse(url));
		try 
		{
			super.startActivity(intent);
		} 
		catch (Exception e) 
		{
			Toast toast = Toast.makeText(this, "Market Not Work", Toast.LENGTH_LONG);
			toast.show();
		}
	}
	
	public void showLoadingView()
	{
		// GameGlobal.showLoading mirrors the view's visibility for game code, so the two change
		// together; these methods touch views, which is why game code reaches them through
		// SHOW_LOADING and HIDE_LOADING messages.
		GameGlobal.showLoading = true;
		loadingView.setVisibility(View.VISIBLE);
	}
	
	public void hideLoadingView()
	{
		GameGlobal.showLoading = false;
		loadingView.setVisibility(View.GONE);
	}
	
	public void hideFullScreen()
	{
		try
		{
			// FullScreen errors are logged and swallowed, so a message from the game cannot crash
			// the activity.
			FullScreen.destroy();
		}
		catch(Exception ex)
		{
			Log.e("AS", "FullScreen destroy error:" + ex.toString());
		}
	}
	
	public void setInactive()
	{
		try
		{
			FullScreen.setInactiveThisTime();
		}
		catch(Exception ex)
		{
			Log.e("AS", "FullScreen setInactiveThisTime error:" + ex.toString());
		}
	}
	
	public void showMoreGames()
	{
		MiriTra.launchMoreGames(this);
	}
	
	public void showTopAds()
	{
		// The show methods act only while the view exists and SaveData.purchased is false; the
		// hide methods ignore the purchase flag, so hiding works in every state where the view
		// exists.
		if(adViewTop != null && !SaveData.purchased)
		{
			adViewTop.setVisibility(View.VISIBLE);
		}
	}
	
	public void hideTopAds()
	{
		if(adViewTop != null)
		{
			adViewTop.setVisibility(View.GONE);
		}
	}
	
	public void showTopLeftAds()
	{
		if(adViewTopLeft != null && !SaveData.purchased)
		{
			adViewTopLeft.setVisibility(View.VISIBLE);
		}
	}
	
	public void hideTopLeftAds()
	{
		if(adViewTopLeft != null)
		{
			adViewTopLeft.setVisibility(View.GONE);
		}
	}
	
	public void showButtomAds()
	{
		if(adView != null && !SaveData.purchased)
		{
			adView.setVisibility(View.VISIBLE);
		}
	}
	
	public void hideButtomAds()
	{
		if(adView != null)
		{
			adView.setVisibility(View.GONE);
		}
	}
	
	public void createMyHandler()
	{
		myHandler = new MyHandler();
		
		// Must run before game code posts any message, since GameGlobal.handler is null until
		// here.
		GameGlobal.handler = myHandler;
	}
	
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       // Exposes window focus to game code through GameGlobal.hasFocus.
       GameGlobal.hasFocus = hasFocus;
   
       super.onWindowFocusChanged(hasFocus);
    }
    

	@Override
	protected void onStart() 
	{
		super.onStart();  
		
	    // The analytics session opens here and closes in onStop, so each visible period counts as
	    // one session.
	    FlurryAgent.onStartSession(this, FLURRY_API_KEY);
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
	}
	
	@Override
	protected void onResume() 
	{
		// Every resume shows the loading image again; it stays up until a HIDE_LOADING message
		// arrives.
		showLoadingView();
		super.onResume();
	}
	
	@Override
	protected void onStop() 
	{
		FlurryAgent.onEndSession(this);
		super.onStop();  
	}


	@Override
	protected void onDestroy() 
	{	
		// Handle the billing release
		supportBilling = false;
		
		if(mHelper != null) mHelper.dispose();
		mHelper = null;
		
		mPurchaseFinishedListener = null;
		mConsumeFinishedListener = null;
		mGotInventoryListener = null;
		
		super.onDestroy();
	}
	
	/**
	 * Lets the billing helper claim results from its purchase flow first; only results it does not
	 * handle go to the superclass.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{    
		// Pass on the activity result to the helper for handling
	    if (!mHelper.handleActivityResult(requestCode, resultCode, data)) 
	    {
	        // not handled by IABUtil, so do something else
			super.onActivityResult(requestCode, resultCode, data);
	    } 
	    else 
	    {
	        Log.d("AS", "onActivityResult handled by IABUtil.");
	    }
	}
	
	
	/**
	 * The SKU strings parse as 1, 2, 3, 5, 6 and 7, so only SKU_COIN199, SKU_COIN499 and
	 * SKU_COIN999 start a WiGame purchase and the rest return with no action; the outcome arrives
	 * in onBuyProductOK or onBuyProductFailed.
	 */
	public void purchaseCoin(String productID)
	{
		// Start buy process; only products below 4 are sold through WiGame.
		if(Integer.parseInt(productID) < 4)
		{
			WiGame.buy(productID, "金币礼包", null, this);
		}
	}
}
