/*
 * Keeps the game's textures, atlas regions, sounds and menu music in public static fields, and
 * gives helpers that play audio only while the global Mute flag is off. Loading happens in two
 * steps on the shared libGDX AssetManager in manager. Methods starting with "Loading" only queue
 * files with manager.load. The matching "Load" methods call manager.get, which throws unless that
 * file has already finished loading, so the manager must be updated to completion in between.
 * Loadloading is the exception: it builds its atlas directly so a loading screen can draw before
 * anything queued is ready.
 */
package com.solrotro.appleshoot.assets;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.solrotro.appleshoot.AppleShoot;
import com.solrotro.appleshoot.data.SaveData;
import com.solrotro.appleshoot.data.Var;
import com.solrotro.appleshoot.monster.Monster;
import com.solrotro.appleshoot.screens.MainMenuScreen;

/**
 * Every member is static and nothing creates an instance, so all callers share one set of loaded
 * assets and one mute state.
 */
public class Assets {


    /**
     * Read by ChangeMute to see which screen is showing, so it must be assigned before sound is
     * ever unmuted.
     */
    public static AppleShoot game;
    /**
     * The three background layer textures, replaced on each LoadScene call for Indian, Viking or
     * Sparta.
     */
    public static Texture Bg1;
    public static Texture Bg2;
    public static Texture Bg3;
    public static TextureAtlas Tutorial_Texture;
    public static TextureAtlas TargetsTexture;
    public static TextureRegion WatermelonTexture;
    public static TextureRegion AnanasTexture;
    public static TextureRegion AppleTexture;
    public static TextureRegion CoinTexture;
    public static TextureRegion WalletTexture;
    public static TextureRegion ChestTexture;
    public static TextureRegion SoldierTexture;
    public static TextureRegion BearTexture;
    public static TextureRegion DragonTexture;
    /**
     * Built outside the AssetManager by Loadloading, so the manager neither loads nor unloads it.
     */
    public static TextureAtlas LoadingTexture;
    public static TextureAtlas UI_Texture;
    /**
     * Hurt and death atlas for the left-side shooter, set by LoadShooter when isLeftShooter is
     * true.
     */
    public static TextureAtlas ShooterHurtDeathTexture;
    /**
     * Hurt and death atlas for the other side, set by LoadShooter when isLeftShooter is false.
     */
    public static TextureAtlas MonsterShooterHurtDeathTexture;
    /**
     * Holds only the most recent monster's death sheet, because each LoadMonster call overwrites
     * it.
     */
    public static Texture MonsterDeathTexture;
    public static TextureRegion PowerBlackBar;
    public static TextureRegion PowerColorBar;
    public static TextureRegion PowerGrid;
    public static TextureRegion HpChar;
    public static TextureRegion HpLeftBar;
    public static TextureRegion HpRightBar;
    public static TextureRegion HpBlackBar;
    public static TextureRegion ItemTrack;
    public static TextureRegion ItemFreeze;
    public static TextureRegion ItemDoubleHurt;
    public static TextureRegion ShotCounter;
    public static TextureRegion TimeCounter;
    public static TextureRegion ItemBlackFrame;
    public static TextureRegion PauseButton;
    public static TextureRegion MenuButton;
    public static TextureRegion HarderButton;
    public static TextureRegion ContinueButton;
    public static TextureRegion NextButton;
    public static TextureRegion RetryButton;
    public static TextureRegion LevelsButton;
    public static InputMultiplexer inputMultiplexer;
    /**
     * Set by LoadScene to 2524 and 604 for each of the three scenes; Tutorial leaves whatever
     * values were there before.
     */
    public static float CameraStartX,CameraStartY;
    /**
     * Starts false, is flipped only by ChangeMute, and is checked by every play method before any
     * audio starts.
     */
    public static boolean Mute=false;
    public static SceneType lastScene;
    public static ShooterType lastRightShooter;
    public static ShooterType lastLeftShooter;
    public static Monster.MonsterType lastMonster;
    /**
     * Cropped views of Bg1 to Bg3 that LoadScene builds, one region per background layer.
     */
    public static TextureRegion BgTexture1;
    public static TextureRegion BgTexture2;
    public static TextureRegion BgTexture3;

    /**
     * Every Sound field stays null until LoadASSound runs, so the play methods must not be reached
     * before then while unmuted.
     */
    public static Sound ButtonDown;
    public static Sound ButtonPopOut;
    public static Sound ArrowLaunchSound;
    public static Sound CoinSound;
    public static Sound WalletSound;
    public static Sound ChestSound;
    public static Sound AppleShootSound;
    public static Sound WaterMelonShootSound;
    public static Sound TimerSound;
    public static Sound DraggingSound;
    public static Sound FreezeSound;
    public static Sound UnfreezeSound;
    public static Sound MobileHumanSound;
    public static Sound VsHumanSound;
    public static Sound VsMonsterSound;
    public static Sound ShootMonsterSound;
    public static Sound ReviveSound;
    public static Sound FailMenuSound;
    public static Sound CompleteMenuSound;
    public static Sound HumanBodyDownSound;
    public static Sound DragonBodyDownSound;
    public static Sound DragonFireSound;

    public static Texture NumbersTexture;
    public static TextureRegion IndictorSign;
    /**
     * Filled by LoadBoolds from the queued blood_explosion.png.
     */
    public static Texture BooldExplodeTexture;
    /**
     * The page texture behind the apple1 region of the target atlas, taken in LoadTargets.
     */
    public static Texture TargetsExplosionTexture;
    public static TextureRegion FlashIcon;

    public static TextureRegion Shop_Track_Item;
    public static TextureRegion Shop_Freeze_Item;
    public static TextureRegion Shop_DoubleHurt_Item;
    public static TextureRegion Shop_Revive_Item;

    public static TextureRegion Main_Background;
    public static TextureRegion Main_Coin_Texture;
    public static TextureRegion Vs_Background;
    public static TextureRegion Back_Button_Texture;

    /**
     * Null until LoadASSound runs, which is why playMusic and stopMusic check for null first.
     */
    public static Music MainBGM;

    public static TextureRegion Shadow_Shooter;
    public static TextureRegion Shadow_Monster;
    public static TextureRegion Shadow_Dragon;


    public static TextureRegion WinText;
    public static TextureRegion BonusTime;
    public static TextureRegion LeftSideText;
    public static TextureRegion RightSideText;
    public static TextureRegion FallDirection1;
    public static TextureRegion FallDirection2;
    public static TextureRegion MobileDirection1;
    public static TextureRegion WallDirection1;

    public static TextureRegion TrackIndian;
    public static TextureRegion TrackSparta;
    public static TextureRegion TrackViking;

    public static TextureRegion CompleteLight;
    public static TextureRegion AppleIcon;
    public static TextureRegion CoinIcon;
    public static TextureRegion WatermelonIcon;
    public static TextureRegion PineappleIcon;

    public static TextureRegion CompleteCounterBar;
    public static TextureRegion LevelComplete;
    public static TextureRegion LevelFailed;
    public static TextureRegion LevelChar;

    /**
     * Flips Mute first, so the later playMusic(true) call sees the new unmuted state. Muting
     * pauses the music. Unmuting resumes it only when the main menu screen is current, so music
     * does not start during gameplay. SaveData.SaveMute runs last, after the flag has already
     * changed.
     */
    public static void ChangeMute(){
        Mute=!Mute;
        if (Mute)
        {
            playMusic(false);
        }
        else
        {
            if (game.current_screen instanceof MainMenuScreen)
            {
                playMusic(true);
            }
        }
        SaveData.SaveMute();
    }

    /**
     * Does nothing before the music is loaded. With play true, it starts the track only when not
     * muted and not already playing, so repeated calls do not restart it. With play false, it
     * pauses instead of stopping, so the next play continues from the same position.
     */
    public static void playMusic(boolean play)
    {
        if (MainBGM!=null)
        {
            if (play)
            {
                if (!Mute)
                {
                    if (!MainBGM.isPlaying())
                    {
                        MainBGM.play();
                    }
                }

            }
            else
            {
                if (MainBGM.isPlaying())
                {
                    MainBGM.pause();
                }
            }
        }
    }

    /**
     * Unlike playMusic(false), stop rewinds the track, so the next play starts from the beginning.
     */
    public static void stopMusic()
    {
        if (MainBGM!=null)
        {
            MainBGM.stop();
        }
    }

    /**
     * One-shot hit sound for a monster being shot. It is skipped while muted.
     */
    public static void PlayMonsterBloodSound(){
        if (!Mute)
        {
            ShootMonsterSound.play();
        }
    }
    /**
     * Picks the hurt sound by who was hit. Dragon and Bear shooters give the monster sound, and
     * the four human types give the human sound. For example, SoldierShooter plays VsHumanSound. A
     * null type would throw at the switch.
     */
    public static void PlayShooterBloodSound(ShooterType type){
        if (!Mute)
        {
            switch (type){
                case DragonShooter:
                case BearShooter:
                    VsMonsterSound.play();
                    break;
                case IndianShooter:
                case SpartaShooter:
                case VikingShooter:
                case SoldierShooter:
                    VsHumanSound.play();
                    break;
            }
        }
    }

    // Plays the sound registered under the given numeric id unless muted.
    public static void PlaySound(int soundId){
        if (!Mute)
        {
            // Ids with no matching case fall through and play nothing. Each case label needs its
            // Var constant to be a compile-time int constant.
            switch (soundId){
                // Plays once per call. StopDragging can cut it off early, for example when a drag
                // ends.
                case Var.SOUND_DRAGGING:
                    DraggingSound.play();
                    break;
                case Var.SOUND_FREEZE:
                    FreezeSound.play();
                    break;
                case Var.SOUND_TIMER:
                    TimerSound.play();
                    break;
                case Var.SOUND_APPLE_EXPLODING:
                    AppleShootSound.play();
                    break;
                case Var.SOUND_WATERMELON_EXPLODING:
                    WaterMelonShootSound.play();
                    break;
                case Var.SOUND_SHOOT_COIN:
                    CoinSound.play();
                    break;
                case Var.SOUND_SHOOT_WALLET:
                    WalletSound.play();
                    break;
                case Var.SOUND_SHOOT_CHEST:
                    ChestSound.play();
                    break;
                case Var.SOUND_ARROW_LAUNCH:
                    ArrowLaunchSound.play();
                    break;
                case Var.SOUND_BUTTON_DOWN:
                    ButtonDown.play();
                    break;
                case Var.SOUND_BUTTON_POPOUT:
                    ButtonPopOut.play();
                    break;
                case Var.SOUND_UNFREEZE:
                    UnfreezeSound.play();
                    break;
                case Var.SOUND_REVIVE:
                    ReviveSound.play();
                    break;
                case Var.SOUND_MOBILE_HUMAN_HURT:
                    MobileHumanSound.play();
                    break;
                case Var.SOUND_FAIL_MENU:
                    FailMenuSound.play();
                    break;
                case Var.SOUND_COMPLETE_MENU:
                    CompleteMenuSound.play();
                    break;
                case Var.SOUND_HUMAN_BODYDOWN:
                    HumanBodyDownSound.play();
                    break;
                case Var.SOUND_DRAGON_BODYDOWN:
                    DragonBodyDownSound.play();
                    break;
                // The only sound here started with loop instead of play. It keeps repeating until
                // StopDragonFire is called, even if Mute is turned on meanwhile.
                case Var.SOUND_DRAGON_FIRE:
                    DragonFireSound.loop();
                    break;
            }
        }
    }

    /**
     * Stops every playing instance of the dragging sound. It is not gated by Mute, so it is
     * harmless to call while muted, but it needs LoadASSound to have run.
     */
    public static void StopDragging(){
        DraggingSound.stop();
    }
    public static void StopDragonFire(){
        DragonFireSound.stop();
    }


    /**
     * Reads the atlas immediately and synchronously, so the loading screen background exists while
     * the queued assets are still streaming in. findRegion returns null if the atlas has no region
     * with that name.
     */
    public static void Loadloading(){
        LoadingTexture=new TextureAtlas("loading");
        Main_Background=LoadingTexture.findRegion("backgroud");
    }

    /**
     * Queues the assets that LoadStart later fetches: the blood and number textures, the target
     * and UI atlases, and all audio. Loading only begins as the manager is updated.
     */
    public static void LoadingStart(){
        LoadTexture("blood_explosion.png");
        LoadTexture("font_numbers.png");
        LoadTextureAtlas("target_explosion");
        LoadTextureAtlas("shootui");

        LoadingASSound();
    }

    /**
     * Must run only after everything LoadingStart queued has finished, since each step below calls
     * manager.get on those same file names. LoadTargets needs target_explosion, LoadUI needs
     * shootui, and LoadASSound needs the audio.
     */
    public static void LoadStart(){

        LoadTargets();
        LoadBoolds();
        LoadFontNumber();
        LoadUI();
        LoadASSound();
    }

    /**
     * Queues one music file and 22 sounds. Each path here is fetched under the exact same string
     * in LoadASSound, so renaming a file means changing both places.
     */
    public static void LoadingASSound(){
        LoadingMusic("sound/menu_bgm.ogg");
        LoadingSound("sound/arrow_launch.ogg");
        LoadingSound("sound/body_toground1.ogg");
        LoadingSound("sound/body_toground2.ogg");
        LoadingSound("sound/button_down.ogg");
        LoadingSound("sound/button_popout.ogg");
        LoadingSound("sound/dragging.ogg");
        LoadingSound("sound/dragon_fire.ogg");
        LoadingSound("sound/freeze.ogg");
        LoadingSound("sound/unfreeze.ogg");
        LoadingSound("sound/fruits_exploding1.ogg");
        LoadingSound("sound/fruits_exploding2.ogg");
        LoadingSound("sound/level_complete.ogg");
        LoadingSound("sound/level_fail.ogg");
        LoadingSound("sound/shoot_chest.ogg");
        LoadingSound("sound/shoot_coin.ogg");
        LoadingSound("sound/shoot_wallet.ogg");
        LoadingSound("sound/shoot_monster.ogg");
        LoadingSound("sound/timer.ogg");
        LoadingSound("sound/revive.ogg");
        LoadingSound("sound/vs_human.ogg");
        LoadingSound("sound/vs_monster.ogg");
        LoadingSound("sound/mobile_human.ogg");
    }

    /**
     * Fetches every file that LoadingASSound queued, each exactly once, into the matching field.
     */
    public static void LoadASSound(){

        MainBGM=GetMusic("sound/menu_bgm.ogg");
        // Looping makes the menu track repeat without anyone restarting it; playMusic then only
        // starts or pauses it.
        MainBGM.setLooping(true);

        ButtonDown=GetSound("sound/button_down.ogg");
        ButtonPopOut=GetSound("sound/button_popout.ogg");
        FreezeSound=GetSound("sound/freeze.ogg");
        UnfreezeSound=GetSound("sound/unfreeze.ogg");
        TimerSound=GetSound("sound/timer.ogg");
        ReviveSound=GetSound("sound/revive.ogg");
        DraggingSound=GetSound("sound/dragging.ogg");
        ArrowLaunchSound=GetSound("sound/arrow_launch.ogg");
        CoinSound=GetSound("sound/shoot_coin.ogg");
        WalletSound=GetSound("sound/shoot_wallet.ogg");
        ChestSound=GetSound("sound/shoot_chest.ogg");
        AppleShootSound=GetSound("sound/fruits_exploding1.ogg");
        WaterMelonShootSound=GetSound("sound/fruits_exploding2.ogg");
        ShootMonsterSound=GetSound("sound/shoot_monster.ogg");

        VsMonsterSound=GetSound("sound/vs_monster.ogg");
        VsHumanSound=GetSound("sound/vs_human.ogg");
        MobileHumanSound=GetSound("sound/mobile_human.ogg");

        HumanBodyDownSound=GetSound("sound/body_toground1.ogg");
        DragonBodyDownSound=GetSound("sound/body_toground2.ogg");
        FailMenuSound=GetSound("sound/level_fail.ogg");
        CompleteMenuSound=GetSound("sound/level_complete.ogg");
        DragonFireSound=GetSound("sound/dragon_fire.ogg");
    }

    /**
     * Linear filtering smooths the digit glyphs when they are drawn scaled instead of at their
     * exact pixel size.
     */
    public static void LoadFontNumber(){
        NumbersTexture=GetTexture("font_numbers.png");
        NumbersTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
    }

    /**
     * UI_Texture has to be assigned first, because LoadGameUI and LoadMainMenu both read their
     * regions from it.
     */
    public static void LoadUI(){
        UI_Texture=GetTextureAtlas("shootui");
        LoadGameUI();
        LoadMainMenu();
    }

    public static void LoadMainMenu(){
        Main_Coin_Texture=UI_Texture.findRegion("smallcoin");
        Back_Button_Texture=UI_Texture.findRegion("back");
        Vs_Background=UI_Texture.findRegion("vsbackground");

        // The shop regions t1 to t4 use the same numbering as the in-game item regions it1 to it3
        // below: 1 is freeze, 2 is track and 3 is double hurt. t4 is revive, which has no in-game
        // item region.
        Shop_Track_Item=UI_Texture.findRegion("t2");
        Shop_Freeze_Item=UI_Texture.findRegion("t1");
        Shop_DoubleHurt_Item=UI_Texture.findRegion("t3");
        Shop_Revive_Item=UI_Texture.findRegion("t4");
    }

    public static void LoadGameUI(){
        LevelComplete=UI_Texture.findRegion("levelcp");
        LevelFailed=UI_Texture.findRegion("levelfa");
        LevelChar=UI_Texture.findRegion("level");
        CompleteLight=UI_Texture.findRegion("light");
        CompleteCounterBar=UI_Texture.findRegion("counterbar");

        // Each findRegion call returns null for a name missing from the shootui atlas. The error
        // only appears when the region is drawn.
        ItemDoubleHurt=UI_Texture.findRegion("it3");
        ItemFreeze=UI_Texture.findRegion("it1");
        ItemTrack=UI_Texture.findRegion("it2");
        HpChar=UI_Texture.findRegion("hp");
        HpLeftBar=UI_Texture.findRegion("hpleft");
        HpRightBar=UI_Texture.findRegion("hpright");
        HpBlackBar=UI_Texture.findRegion("hpback1");
        PowerBlackBar=UI_Texture.findRegion("nback1");
        PowerColorBar=UI_Texture.findRegion("nback2");
        PowerGrid=UI_Texture.findRegion("nback3");
        FlashIcon=UI_Texture.findRegion("flash");
        IndictorSign =UI_Texture.findRegion("indictorsign");
        ContinueButton=UI_Texture.findRegion("continue");
        LevelsButton=UI_Texture.findRegion("levels");
        NextButton=UI_Texture.findRegion("next");
        RetryButton =UI_Texture.findRegion("retry");
        PauseButton=UI_Texture.findRegion("stop");
        MenuButton=UI_Texture.findRegion("menu");
        HarderButton =UI_Texture.findRegion("harder");

        TimeCounter=UI_Texture.findRegion("time");
        ShotCounter=UI_Texture.findRegion("shot");

        ItemBlackFrame=UI_Texture.findRegion("itemback");

        AppleIcon=UI_Texture.findRegion("apple");
        CoinIcon=UI_Texture.findRegion("coin");
        PineappleIcon=UI_Texture.findRegion("Pineapple");
        WatermelonIcon=UI_Texture.findRegion("Watermelon");

        TrackIndian=UI_Texture.findRegion("trackindia");
        TrackSparta=UI_Texture.findRegion("tracksparta");
        TrackViking=UI_Texture.findRegion("trackviking");

        LeftSideText=UI_Texture.findRegion("leftside");
        RightSideText=UI_Texture.findRegion("rightside");

        WinText=UI_Texture.findRegion("win");
        BonusTime=UI_Texture.findRegion("bonustime");

        FallDirection1=UI_Texture.findRegion("beforedeadline");
        FallDirection2=UI_Texture.findRegion("hold");

        WallDirection1=UI_Texture.findRegion("compete");

        MobileDirection1=UI_Texture.findRegion("smashyou");

    }

    /**
     * Needs blood_explosion.png, which LoadingStart queued, to have finished loading.
     */
    public static void LoadBoolds(){
        BooldExplodeTexture=GetTexture("blood_explosion.png");
    }

    /**
     * Queues the three layer images for a scene. Tutorial has no case, so nothing is queued for
     * it.
     */
    public static void LoadingScene(SceneType sceneType){
        switch (sceneType) {
            case Indian:
                LoadTexture("india1.png");
                LoadTexture("india2.png");
                LoadTexture("india3.png");
                break;
            case Viking:
                LoadTexture("viking1.png");
                LoadTexture("viking2.png");
                LoadTexture("viking3.png");
                break;
            case Sparta:
                LoadTexture("sparta1.png");
                LoadTexture("sparta2.png");
                LoadTexture("sparta3.png");
                break;
        }
    }

    /**
     * Must follow LoadingScene for the same type. The first layer is cropped to 1024x512 from its
     * top-left corner, and the other two to 800x480. A null sceneType throws on equals, and
     * Tutorial matches no branch, so the previous scene's fields stay in place.
     */
    public static void LoadScene(SceneType sceneType) {
        if (sceneType.equals(SceneType.Indian)) {
            Bg1 = GetTexture("india1.png");
            Bg2 = GetTexture("india2.png");
            Bg3 = GetTexture("india3.png");
            BgTexture1=new TextureRegion(Bg1,0,0,1024,512);
            BgTexture2=new TextureRegion(Bg2,0,0,800,480);
            BgTexture3=new TextureRegion(Bg3,0,0,800,480);
            CameraStartX=2524f;
            CameraStartY=604f;
        } else if (sceneType.equals(SceneType.Viking)) {
            Bg1 = GetTexture("viking1.png");
            Bg2 = GetTexture("viking2.png");
            Bg3 = GetTexture("viking3.png");
            BgTexture1=new TextureRegion(Bg1,0,0,1024,512);
            BgTexture2=new TextureRegion(Bg2,0,0,800,480);
            BgTexture3=new TextureRegion(Bg3,0,0,800,480);
            CameraStartX=2524f;
            CameraStartY=604f;
        } else if (sceneType.equals(SceneType.Sparta)) {
            Bg1 = GetTexture("sparta1.png");
            Bg2 = GetTexture("sparta2.png");
            Bg3 = GetTexture("sparta3.png");
            BgTexture1=new TextureRegion(Bg1,0,0,1024,512);
            BgTexture2=new TextureRegion(Bg2,0,0,800,480);
            BgTexture3=new TextureRegion(Bg3,0,0,800,480);
            CameraStartX=2524f;
            CameraStartY=604f;
        }
    }

    /**
     * Queues the one hurt and death atlas for a shooter type. The same file serves both sides, so
     * LoadShooter can read it into either field.
     */
    public static void LoadingShooter(ShooterType shooterType){
        switch (shooterType){
            case BearShooter:
                LoadTextureAtlas("bear_hurt_die");
                break;
            case IndianShooter:
                LoadTextureAtlas("indianshooter_hurt_die");
                break;
            case SpartaShooter:
                LoadTextureAtlas("spartashooter_hurt_die");
                break;
            case DragonShooter:
                LoadTextureAtlas("dragon_hurt_die");
                break;
            case SoldierShooter:
                LoadTextureAtlas("soldier_hurt_die");
                break;
            case VikingShooter:
                LoadTextureAtlas("vikingshooter_hurt_die");
                break;
        }
    }

    /**
     * Sends the atlas to the left-side field or the opposite-side field depending on
     * isLeftShooter. If both sides use the same type, for example IndianShooter against
     * IndianShooter, the manager hands back the one cached atlas for that file name, and both
     * fields point to it.
     */
    public static void LoadShooter(ShooterType shooterType,boolean isLeftShooter){
        if (isLeftShooter)
        {
            switch (shooterType){
                case BearShooter:
                    ShooterHurtDeathTexture=GetTextureAtlas("bear_hurt_die");
                    break;
                case IndianShooter:
                    ShooterHurtDeathTexture=GetTextureAtlas("indianshooter_hurt_die");
                    break;
                case SpartaShooter:
                    ShooterHurtDeathTexture=GetTextureAtlas("spartashooter_hurt_die");
                    break;
                case DragonShooter:
                    ShooterHurtDeathTexture=GetTextureAtlas("dragon_hurt_die");
                    break;
                case SoldierShooter:
                    ShooterHurtDeathTexture=GetTextureAtlas("soldier_hurt_die");
                    break;
                case VikingShooter:
                    ShooterHurtDeathTexture=GetTextureAtlas("vikingshooter_hurt_die");
                    break;
            }
        }
        else
        {
            switch (shooterType){
                case BearShooter:
                    MonsterShooterHurtDeathTexture=GetTextureAtlas("bear_hurt_die");
                    break;
                case IndianShooter:
                    MonsterShooterHurtDeathTexture=GetTextureAtlas("indianshooter_hurt_die");
                    break;
                case SpartaShooter:
                    MonsterShooterHurtDeathTexture=GetTextureAtlas("spartashooter_hurt_die");
                    break;
                case DragonShooter:
                    MonsterShooterHurtDeathTexture=GetTextureAtlas("dragon_hurt_die");
                    break;
                case SoldierShooter:
                    MonsterShooterHurtDeathTexture=GetTextureAtlas("soldier_hurt_die");
                    break;
                case VikingShooter:
                    MonsterShooterHurtDeathTexture=GetTextureAtlas("vikingshooter_hurt_die");
                    break;
            }
        }

    }

    /**
     * Queues the death sheet for a monster type, matching the file that LoadMonster later fetches.
     */
    public static void LoadingMonster(Monster.MonsterType monsterType){
        switch (monsterType){
            case Bear:
                LoadTexture("bear_death.png");
                break;
            case Soldier:
                LoadTexture("soldier_death.png");
                break;
            case Dragon:
                LoadTexture("dragon_death.png");
                break;
        }
    }

    /**
     * Sets MonsterDeathTexture and one fixed-rectangle region for the chosen monster. For example,
     * Bear crops 95x164 pixels starting at (2, 857). Regions for the other monsters keep whatever
     * values they had from earlier calls.
     */
    public static void LoadMonster(Monster.MonsterType monsterType){
        if (monsterType.equals(Monster.MonsterType.Bear))
        {
            MonsterDeathTexture=GetTexture("bear_death.png");
            BearTexture=new TextureRegion(MonsterDeathTexture,2,857,95,164);
        }
        else if (monsterType.equals(Monster.MonsterType.Soldier))
        {
            MonsterDeathTexture=GetTexture("soldier_death.png");
            SoldierTexture=new TextureRegion(MonsterDeathTexture,2,2,95,200);
        }
        else if (monsterType.equals(Monster.MonsterType.Dragon))
        {
            MonsterDeathTexture=GetTexture("dragon_death.png");
            DragonTexture=new TextureRegion(MonsterDeathTexture,2,230,154,158);
        }

    }

    /**
     * Requires the target_explosion atlas to be loaded. The explosion texture is taken from the
     * apple1 region, so that region must exist or getTexture throws on null.
     */
    public static void LoadTargets()
    {

        TargetsTexture=GetTextureAtlas("target_explosion");
        AppleTexture=TargetsTexture.findRegion("apple1");
        AnanasTexture=TargetsTexture.findRegion("ananas1");
        WatermelonTexture=TargetsTexture.findRegion("watermelon1");

        CoinTexture=TargetsTexture.findRegion("coin1");
        WalletTexture=TargetsTexture.findRegion("wallet");
        ChestTexture=TargetsTexture.findRegion("baoxiang1");

        Shadow_Shooter=TargetsTexture.findRegion("shadowshooter");
        Shadow_Monster=TargetsTexture.findRegion("shadowmonster");
        Shadow_Dragon=TargetsTexture.findRegion("shadowdragon");


        TargetsExplosionTexture=AppleTexture.getTexture();

    }

    /**
     * Queues the tutorial atlas. LoadTutorial may only be called once it has finished loading.
     */
    public static void LoadingTutorial() {
        LoadTextureAtlas("tutorial");
    }
    public static void LoadTutorial() {
        Tutorial_Texture=GetTextureAtlas("tutorial");
    }


    /**
     * Only adds the file to the manager's queue and returns at once; the texture is not usable
     * yet.
     */
    public static void LoadTexture(String file) {
        manager.load(file, Texture.class);
    }

    public static void LoadTextureAtlas(String file) {
        manager.load(file, TextureAtlas.class);
    }


    /**
     * Throws if the file was never queued or has not finished loading.
     */
    public static Texture GetTexture(String file) {
        return manager.get(file, Texture.class);
    }

    public static TextureAtlas GetTextureAtlas(String file) {
        return manager.get(file, TextureAtlas.class);
    }

    public static void LoadingSound(String file) {
        manager.load(file, Sound.class);
    }

    public static void LoadingMusic(String file) {
        manager.load(file, Music.class);
    }

    public static Sound GetSound(String file) {
        return manager.get(file, Sound.class);
    }

    public static Music GetMusic(String file) {
        return manager.get(file, Music.class);
    }

    /**
     * Must be assigned before any Loading or Get helper runs, since each one calls it directly.
     */
    public static AssetManager manager;

    /**
     * Says whether a side is controlled by a player or by the computer.
     */
    public static enum PlayerType {
        Player,Computer
    }

    public static enum ItemType {
        DoubleHurt,Freeze,Track,Revive
    }

    /**
     * Extends the four item kinds with the three monster types, which the shop can also offer.
     */
    public static enum ShopItemType {
        DoubleHurt,Freeze,Track,Revive,Bear,Soldier,Dragon
    }

    public static enum TargetType {
        Apple,Ananas,Watermelon,Coin,Wallet,Chest
    }
    public static enum ShooterType {
        IndianShooter,VikingShooter,SpartaShooter,BearShooter,SoldierShooter,DragonShooter
    }
    /**
     * Tutorial is a scene type, but LoadingScene and LoadScene load no background for it.
     */
    public static enum SceneType {
        Indian,Viking,Sparta,Tutorial
    }



}
