package net.privovik.dinnerrush2011lite;
import android.graphics.Color;
import android.graphics.Typeface;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.IOnSceneTouchListener;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.Debug;

/**
 * An AndEngine activity whose render surface sits inside an Android layout that also holds the ad
 * banner. It is its own scene touch listener, registered in onLoadScene.
 */
public class DinnerRush2011Lite extends LayoutGameActivity implements IOnSceneTouchListener, Constants {

    private boolean amazonOn = false;

	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 480;
	/**
	 * All sprite positions use this 480x320 logical space, whatever the device resolution.
	 */
	private static final int CAMERA_HEIGHT = 320;

	// ===========================================================
	// Fields
	// ===========================================================

	private Camera mCamera;

	private Texture mChgFontTexture;
	private Font mChgFont;

	private boolean callOn;

	private Sprite spr_workerM;
	private Sprite spr_workerW;
	private int[] ttx = new int[4];
	private int[] tty = new int[4];

    private int nowCookingFood;

	private Sprite[] spr_rail = new Sprite[3];
	private Sprite[] spr_C_cook = new Sprite[18];
	private Sprite[][] spr_recipe = new Sprite[5][6];
	private Sprite[] spr_cookstate = new Sprite[2];
	private Sprite[][] spr_reffect = new Sprite[6][2];
	private Sprite[][] spr_reffectx = new Sprite[6][2];
	private Sprite[][] spr_cnum = new Sprite[3][10];
	private Sprite[] spr_life = new Sprite[20];
	private Sprite[] spr_timernum = new Sprite[5];
	private Sprite[] spr_sideeffect = new Sprite[2];
	private Sprite[] spr_resultft = new Sprite[2];
	private Sprite[] spr_tutortxt = new Sprite[5];
	private Sprite[] spr_tutorclk = new Sprite[3];
	private Sprite[] spr_pausetip = new Sprite[2];
	private Sprite spr_tutorcircle;
	private Sprite spr_hall;
	private Sprite spr_popup;
	private Sprite spr_combo;
	private Sprite spr_pause;
	private Sprite[][] spr_playtimer = new Sprite[3][10];
	private Sprite spr_newstage;
	private Sprite spr_ready;
	private Sprite spr_gameover;
	private Sprite spr_resultpan;
	private Sprite spr_mission;
	private Sprite spr_autobar;
	private Sprite spr_on;
	private Sprite spr_off;
	private Sprite spr_scene;
	private Sprite spr_title;
	private Sprite spr_freescene;
	private Sprite spr_mainmenu;
	private Sprite[] spr_help = new Sprite[8];
	private Sprite[] spr_region = new Sprite[10];

	private ChangeableText[] res_score_txt = new ChangeableText[5];
	private Text[] t_txt = new Text[5];
	private Text[] m_txt = new Text[5];
	private Text[] g_txt = new Text[5];
	private Text[] d_txt = new Text[5];
	private Text hs_txt[] = new Text[5];
	private Text mm_txt[] = new Text[5];
	private ChangeableText cash_txt;

	private ChangeableText NowCookName;
	private ChangeableText NowCookPrice;
	private Text goal_txt;
	private int addGuestFaceTimer;
	private int GuestFaceMovingTimer;
	private int titleTimer;
	private boolean cookModeOn;
	private int score;

    private int curX;
    private int curY;
    private int autoX;

    private int playTimer;
    private int gameTimer = 0;
    private int gameOverTimer;
    private int readyTimer;
    private int fastTimer;
    private int touchableTimer;
    private int cookstateWhat;
    private int cookstateTimer;
    private int[] reffectTimer = new int[6];
    private int[] reffectxTimer = new int[6];
    private int extraMoneyTimer;
    private int comboTimer;
    private int gameClearTimer;
    private int showCookingFoodOffTimer;
    private int catchType;
    private int catchOkTable;

	private int catchedUnit;
	private int catchedUnitState;

	private int best_dish_cnt;
	private int happist_guest_cnt;
	private int lost_guest_cnt;
	private int earnMoney_c;
	private int earnMoney_d;
	private int tableCount;
	private int blindRecipeCount;
	private int comboCount;
	private int comboBurstLimit;
	private int difficultLevel;
	private int tutorialTurn;

	private int ctst;

	private boolean onLoadingRes = false;
	private boolean autoDone;

	private boolean pauseOn;
	private int pausetipcnt;
	private boolean gameOver;
	private boolean gameClear;
	private boolean readyOn;
	private boolean helpshowOn = false;
	private boolean helploaded = false;
	private int helppage = 0;
	private boolean RankShowOn = false;
	private boolean tutorialOn;
	private boolean tutorpause;
	private boolean stopGuestOn;
	private int stopGuestTimer;
	private boolean extraMoneyOn;
	private boolean fastGuestOn;
	private boolean autodragOn;
	private boolean blindRecipeOn;

	private Music msBonus4;
	private Music msBonus5;
	private Music msGameover;
	private Music msIncome;
	private Music msLifeloss;
	private Music msMiss;
	private Music msSpecial;
	private Music msStbgm;
	private Music msBadevent;
	private Music msBuzzer;
	private Music msCookeffect;
	private Music msGoodevent;
	private Music msInsertraw;
	private Music msReady;
	private Music msSound70;
	private Music msStart;
	private Music msStep;
	private Music msCombobgm;
	private Music msBgm;
	private Music mBtn1;

	private Texture mFontTexture;
	private Font mFont;

	private Texture mTitleTexture;
	private Texture mMainmenuTexture;
	private Texture mStageTexture;
	private Texture mGame1Texture;
	private Texture mGame2Texture;
	private Texture mGame3Texture;
	private Texture mHelp1Texture;
	private Texture mHelp2Texture;

	private int extraMoneyx;

	private int extraMoneyy;

	/**
	 * Sized 8 like tableInfo, so one x/y slot exists for each table index.
	 */
	private int[] tableX = new int[8];

	private int[] tableY = new int[8];

	private boolean catchDropReady;

	private boolean touchReturn; 	
	
	private TextureRegion mTitleRegion;
	private TextureRegion[] mHallRegion = new TextureRegion[10];
	private TextureRegion mPopupRegion;
	private TextureRegion mCookmarkRegion;
	private TextureRegion mFrameRegion;
	private TextureRegion[] mRailRegion = new TextureRegion[3];
	private TextureRegion mNewStageRegion;
	private TextureRegion mBonustagRegion;
	private TextureRegion mStageMapRegion;
	private TextureRegion mComboRegion;
	private TextureRegion mGoodsignRegion;
	private TextureRegion mBadRegion;
	private TextureRegion mExcellentRegion;
	private TextureRegion mReadyRegion;
	private TextureRegion mGameoverRegion;
	private TextureRegion mResultpanRegion;
	private TextureRegion mMainmenuRegion;
	private TextureRegion mTutorFirstRegion;
	private TextureRegion mTutorSecondRegion;
	private TextureRegion mTutorThirdRegion;
	private TextureRegion mCheckRegion;
	private TextureRegion mButtonPilsalRegion;
	private TextureRegion mFreeOpenRegion;
	private TextureRegion mFreeEndRegion;
	private TextureRegion mBillRegion;
	private TextureRegion mButtongoRegion;
	private TextureRegion mOnRegion;
	private TextureRegion mOffRegion;
	private TextureRegion mTutorCircleRegion;
	private TextureRegion mPausetip1Region;
	private TextureRegion mPausetip2Region;
	private TextureRegion mUnhappymarkRegion;
	private TextureRegion mHappymarkRegion;
	private TextureRegion[][] mWorkerMRegion = new TextureRegion[10][3];
	private TextureRegion[][] mWorkerWRegion = new TextureRegion[10][3];
	private TextureRegion[][] mREffectRegion = new TextureRegion[6][2];
	private TextureRegion[][] mREffectxRegion = new TextureRegion[6][2];
	private TextureRegion[] mBlowEffectRegion = new TextureRegion[14];
	private TextureRegion[] mBlingEffectRegion = new TextureRegion[4];
	private TextureRegion[] mFungEffectRegion = new TextureRegion[5];
	private TextureRegion[] mLifeLostEffectRegion = new TextureRegion[10];
	private TextureRegion[] mGuestFaceRegion = new TextureRegion[7];
	private TextureRegion[] mTableRegion = new TextureRegion[10];
	private TextureRegion[] mCookRegion = new TextureRegion[18];
	private TextureRegion[] mC_CookRegion = new TextureRegion[18];
	private TextureRegion[] mNumberRegion = new TextureRegion[10];
	private TextureRegion[] mCntRegion = new TextureRegion[5];
	private TextureRegion[] mTutorRegion = new TextureRegion[5];
	private TextureRegion[][] mGuestRegion = new TextureRegion[8][8];
	private TextureRegion[] mRecipeRegion = new TextureRegion[6];
	private TextureRegion mHeartRegion;
	private TextureRegion[] mSideEffectRegion = new TextureRegion[2];
	private TextureRegion[] mDnumberRegion = new TextureRegion[10];
	private TextureRegion[] mBalloonRegion = new TextureRegion[2];
	private TextureRegion[] mHelpRegion =new TextureRegion[8];
	private TextureRegion[] mResultftRegion = new TextureRegion[2];
	private TextureRegion[] mStageRegion = new TextureRegion[10];

	private boolean GameplayStepReturn;

	/**
	 * This starts true, so onPause will not pause a round until the free-open screen has been
	 * cleared.
	 */
	private boolean freeopenOn = true;

	private int GameMode = 0;

	RecordData record = new RecordData(this);
	ConfigData config = new ConfigData(this);
	/**
	 * This is the file name passed to config.load in onLoadResources.
	 */
	String cfgFile = "dinnerrushCfg.dat";
	String recFile = "dinnerrushSav.dat";

	Message_Info[] msgInfo = new Message_Info[10];
	GuestFaceInfo[] GuestFace = new GuestFaceInfo[10];
	PlayerTableInfo[] tableInfo = new PlayerTableInfo[8];
	PlayInfo_Cook[] CookInfo = new PlayInfo_Cook[8];
	CookList_Info[] CookListInfo = new CookList_Info[18];
	BalloonInfo[] balloon = new BalloonInfo[8];
	BlowEffectInfo[] bloweffect = new BlowEffectInfo[5];
	BlingEffectInfo[] blingeffect = new BlingEffectInfo[8];
	FungEffectInfo[] fungeffect = new FungEffectInfo[5];
	LifeLostEffectInfo[] lifelosteffect = new LifeLostEffectInfo[2];

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected int getLayoutID() {
		return R.layout.xmllayoutexample;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutexample_rendersurfaceview;
	}

	@Override
	public Engine onLoadEngine() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// setNeedsMusic(true) enables the engine's music manager, which MusicFactory uses in
		// onLoadResources. RatioResolutionPolicy keeps the 480x320 (3:2) aspect on screens of any
		// shape.
		return new Engine(new EngineOptions(true, ScreenOrientation.LANDSCAPE,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera)
				.setNeedsMusic(true));
	}

	@Override
	public void onLoadResources() {
		// The base path must be set before createFromAsset, because "arial.ttf" is looked up under
		// "font/". The bold font below is built from a system typeface and does not use this path.
		FontFactory.setAssetBasePath("font/");
		this.mFontTexture = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = FontFactory.createFromAsset(this.mFontTexture, this,
				"arial.ttf", 24, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);

		this.mChgFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mChgFont = new Font(this.mChgFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 14, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mChgFontTexture);
		this.mEngine.getFontManager().loadFont(this.mChgFont);

		
		LoadPreRes();

		// This must come before the createMusicFromAsset calls, because the file names below are
		// relative to "sound/".
		MusicFactory.setAssetBasePath("sound/");
		// All sounds share one try block. If one file fails to load, that field and every later
		// field in this list stay null, and loading goes on with the config below.
		try {
			this.mBtn1 = MusicFactory.createMusicFromAsset(this.mEngine
					.getMusicManager(), this, "btn1.ogg");
			this.msBonus4 = MusicFactory.createMusicFromAsset(this.mEngine
					.getMusicManager(), this, "0bonus4.ogg");
			this.msBonus5 = MusicFactory.createMusicFromAsset(this.mEngine
					.getMusicManager(), this, "0bonus5.ogg");
			this.msGameover = MusicFactory.createMusicFromAsset(this.mEngine
					.getMusicManager(), this, "0gameover.ogg");
			this.msIncome = MusicFactory.createMusicFromAsset(this.mEngine
					.getMusicManager(), this, "0income.ogg");
			this.msLifeloss = MusicFactory.createMusicFromAsset(this.mEngine
					.getMusicManager(), this, "0lifeloss.ogg");
			this.msMiss = MusicFactory.createMusicFromAsset(this.mEngine
					.getMusicManager(), this, "0miss.ogg");
			this.msSpecial = MusicFactory.createMusicFromAsset(this.mEngine
					.getMusicManager(), this, "0special.ogg");
			this.msStbgm = MusicFactory.createMusicFromAsset(this.mEngine
					.getMusicManager(), this, "0stbgm.ogg");
			this.msBadevent = MusicFactory.createMusicFromAsset(this.mEngine
					.getMusicManager(), this, "BadEvent.ogg");
			this.msBuzzer = MusicFactory.createMusicFromAsset(this.mEngine
					.getMusicManager(), this, "buzzer.ogg");
			this.msCookeffect = MusicFactory.createMusicFromAsset(this.mEngine
					.getMusicManager(), this, "cookeffect.ogg");
			this.msGoodevent = MusicFactory.createMusicFromAsset(this.mEngine
					.getMusicManager(), this, "GoodEvent.ogg");
			this.msInsertraw = MusicFactory.createMusicFromAsset(this.mEngine
					.getMusicManager(), this, "InsertRaw.ogg");
			this.msReady = MusicFactory.createMusicFromAsset(this.mEngine
					.getMusicManager(), this, "ready.ogg");
			this.msSound70 = MusicFactory.createMusicFromAsset(this.mEngine
					.getMusicManager(), this, "SOUND70.ogg");
			this.msStart = MusicFactory.createMusicFromAsset(this.mEngine
					.getMusicManager(), this, "start.ogg");
			this.msStep = MusicFactory.createMusicFromAsset(this.mEngine
					.getMusicManager(), this, "step.ogg");
			this.msCombobgm = MusicFactory.createMusicFromAsset(this.mEngine
					.getMusicManager(), this, "0combobgm.ogg");
			// The combo music and the background music are the only looping tracks. All the others
			// play once.
			this.msCombobgm.setLooping(true);
			this.msBgm = MusicFactory.createMusicFromAsset(this.mEngine
					.getMusicManager(), this, "0bgm.ogg");
			this.msBgm.setLooping(true);

		} catch (final IOException e) {
			Debug.e("Error", e);
		}

		// A config file that is missing or fails to load falls back to sound on and a high score
		// of 0.
		if (config.load(cfgFile) == false) {
			config.soundOn = true;
			config.hiscore = 0;
		}

		// These pools hold nulls until they are filled here. Each count matches its array length:
		// 10 messages and guest faces; 8 tables, balloons, cooks and bling effects; 18 cook list
		// entries; 5 blow and fung effects; 2 life-lost effects.
		for (int loop = 0; loop < 10; loop++) {
			msgInfo[loop] = new Message_Info();
		}
		for (int loop = 0; loop < 10; loop++) {
			this.GuestFace[loop] = new GuestFaceInfo();
		}

		for (int loop = 0; loop < 8; loop++) {
			this.tableInfo[loop] = new PlayerTableInfo();
		}

		for (int loop = 0; loop < 8; loop++) {
			this.balloon[loop] = new BalloonInfo();
		}
		for (int loop = 0; loop < 18; loop++) {
			CookListInfo[loop] = new CookList_Info();
		}
		for (int loop = 0; loop < 8; loop++) {
			CookInfo[loop] = new PlayInfo_Cook();
		}

		for (int loop = 0; loop < 5; loop++) {
			this.bloweffect[loop] = new BlowEffectInfo();
		}

		for (int loop = 0; loop < 8; loop++) {
			this.blingeffect[loop] = new BlingEffectInfo();
		}

		for (int loop = 0; loop < 5; loop++) {
			this.fungeffect[loop] = new FungEffectInfo();
		}

		for (int loop = 0; loop < 2; loop++) {
			this.lifelosteffect[loop] = new LifeLostEffectInfo();
		}
		callOn = false;
	}

	@Override
	public Scene onLoadScene() {
		// The scene has 16 layers. The free-open sprite on layer 1 is drawn over the title on
		// layer 0.
		final Scene scene = new Scene(16);

		scene.setBackgroundEnabled(false);
		// These are four x/y pairs that share an index: (384,126), (295,109), (134,111) and
		// (58,102).
		ttx[0] = 384;
		ttx[1] = 295;
		ttx[2] = 134;
		ttx[3] = 58;
		tty[0] = 126;
		tty[1] = 109;
		tty[2] = 111;
		tty[3] = 102;

		spr_title = new Sprite(0, 0, mTitleRegion);
		scene.getLayer(0).addEntity(spr_title);		
		spr_freescene = new Sprite(0, 0, mFreeOpenRegion);
		scene.getLayer(1).addEntity(spr_freescene);

		
		scene.setOnSceneTouchListener(this);
		GameplayStepReturn = true;
		titleTimer = 0;
		return scene;
	}

	@Override
	public void onLoadComplete() {
		ad = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
	    // the banner declared in the layout is the one that gets shown
	    ad = (AdView)this.findViewById(R.id.ad);
	    // findViewById returns null if the layout has no view with R.id.ad, and this call would
	    // then throw.
	    ad.loadAd(new AdRequest());
	}

	private AdView ad;

	@Override
	public void onPause() {

		// Only a running round gets paused: mode 3 with no game over, no clear, no ready screen
		// and no free-open screen. In every other state this method only calls the superclass.
		if (this.GameMode == 3 && gameOver == false && gameClear == false && readyOn == false && freeopenOn == false) {
			pauseOn = true;
			this.spr_pause.setVisible(true);
			// alternate between the two pause tips
			if (pausetipcnt == 0) {
				pausetipcnt = 1;
			} else {
				pausetipcnt = 0;
			}
			// pausetipcnt flips before it is used, so successive pauses show tip 1, tip 0, tip 1
			// and so on. The first pause shows tip 1 because the field starts at 0.
			this.spr_pausetip[pausetipcnt].setVisible(true);
			// Only a track that is playing is paused. Pausing rather than stopping keeps each
			// looping track at its current point.
			if (msBgm.isPlaying())
				msBgm.pause();
			if (msCombobgm.isPlaying())
				msCombobgm.pause();
		}
		// The superclass call comes after the game state is frozen, and it runs in every mode.
		super.onPause();
	}

}
