/*
 * Runs a restaurant arcade game on AndEngine. Its screens are a title, a main menu with help and a
 * sound toggle, a stage map that sets the day's money goal, and a timed round. In the round,
 * guests are dragged from a belt to tables and served by dragging a worker, and each ordered dish
 * is cooked by tapping its ingredients in order. Touches are queued onto the engine's update
 * thread and dispatched by GameMode, while a round runs from a TimerHandler firing 30 times a
 * second that calls GameplayStep until it returns false. That handler then unregisters itself and
 * the map or menu is rebuilt. Each screen has a Load/Remove pair that adds sprites to fixed
 * numbered scene layers and takes them off again, so a Remove must run before the next Load of
 * that screen. Pooled guest, table, cook and effect objects are created once and reused every
 * round, and money is held as separate dollar and cent integers.
 */
package net.privovik.dinnerrush2011lite;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.KeyEvent;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.IOnSceneTouchListener;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.MathUtils;

/**
 * An AndEngine activity whose render surface sits inside an Android layout that also holds the ad
 * banner. It is its own scene touch listener, registered in onLoadScene.
 *
 * Game activity for one session. Guests, balloons and effects live in fixed pools; a new entry
 * takes the first slot whose on flag is false, and nothing is added when every slot is busy.
 *
 * Activity that packs the game art into six texture atlases: three 1024x1024 game sheets, a
 * 1024x512 stage sheet, a 512x1024 title sheet and a 512x512 menu sheet. Each image sits at a
 * fixed pixel offset, so resizing or adding one means checking that it still clears its neighbours
 * on the same sheet.
 */
public class DinnerRush2011Lite extends LayoutGameActivity implements IOnSceneTouchListener, Constants {

    /**
     * Chooses which store page the free-version title button opens: true picks the first address,
     * false the market address.
     */
    private boolean amazonOn = false;

	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 480;
	/**
	 * Besides sizing the camera, this height flips y between AndEngine's top-left origin and the
	 * bottom-left origin that the touch and game logic use, in the touch handler, getCocosY and
	 * setNewMessage.
	 */
	private static final int CAMERA_HEIGHT = 320;

	// ===========================================================
	// Fields
	// ===========================================================

	private Camera mCamera;

	/**
	 * A separate 256x256 atlas for the smaller bold font, so its glyphs do not compete for space
	 * with the 24-point font atlas.
	 */
	private Texture mChgFontTexture;
	/**
	 * The 14-point bold font used for the changeable labels, balloon dish names, the day label and
	 * floating money messages.
	 */
	private Font mChgFont; // for show change font

	/**
	 * Only reset to false at the end of onLoadResources.
	 */
	private boolean callOn;

	/**
	 * The two draggable worker sprites at the bottom corners, male on the left and female on the
	 * right. While one is dragged, GameplayStep redraws it 35 pixels up and right of the finger,
	 * and ccTouchesEnded snaps it back to its home spot.
	 */
	private Sprite spr_workerM;
	private Sprite spr_workerW;
	private int[] ttx = new int[4];
	private int[] tty = new int[4];

    /**
     * Index of the table whose order is open in the cooking panel, or -1 when the panel is closed.
     * Cook slots share their table's index, so the same value selects both tableInfo and CookInfo.
     */
    private int nowCookingFood;

	/**
	 * Three conveyor frames. GameplayStep shows exactly one of them, switching every 30 ticks over
	 * a 90-tick cycle while guests are not stopped.
	 */
	private Sprite[] spr_rail = new Sprite[3];
	/**
	 * One large dish picture per menu item for the cooking panel; showCookingFoodInfo hides them
	 * all and then shows the current dish.
	 */
	private Sprite[] spr_C_cook = new Sprite[18];
	/**
	 * Recipe icons indexed as [slot][ingredient]: five slots 20 pixels apart starting at x 361,
	 * each with one sprite per ingredient button, so any ingredient can be shown in any slot.
	 */
	private Sprite[][] spr_recipe = new Sprite[5][6];
	/**
	 * Index 0 is the excellent stamp and index 1 the bad stamp; cookstateWhat picks which one
	 * GameplayStep animates.
	 */
	private Sprite[] spr_cookstate = new Sprite[2];
	/**
	 * Right-press flash for each of the six ingredient buttons; spr_reffectx below is the matching
	 * wrong-press flash.
	 */
	private Sprite[][] spr_reffect = new Sprite[6][2];
	private Sprite[][] spr_reffectx = new Sprite[6][2];
	/**
	 * Combo counter digits indexed as [place][digit]: place 0 is ones at x 258, place 1 tens at
	 * 247 and place 2 hundreds at 236.
	 */
	private Sprite[][] spr_cnum = new Sprite[3][10];
	/**
	 * One heart per possible life: the first ten sit in a row at y 296 and the rest in a second
	 * row at y 283, with hearts at or past record.life hidden.
	 */
	private Sprite[] spr_life = new Sprite[MAX_LIFE];
	/**
	 * Countdown images for the last five seconds, chosen by playTimer - 1, so 5 seconds left shows
	 * index 4.
	 */
	private Sprite[] spr_timernum = new Sprite[5];
	/**
	 * Two burst-mode overlay frames that GameplayStep alternates every 15 ticks while comboCount
	 * is at or above comboBurstLimit.
	 */
	private Sprite[] spr_sideeffect = new Sprite[2];
	/**
	 * Result stamps: index 0 is shown when the day goal is met and index 1 when it is missed.
	 */
	private Sprite[] spr_resultft = new Sprite[2];
	/**
	 * Tutorial text panels, advanced by tutorialTurn in sitDownTable, doServing, TableProcess,
	 * ccTouchesBegan and checkRawmaterial.
	 */
	private Sprite[] spr_tutortxt = new Sprite[5];
	/**
	 * Three pointers shown with the cooking tutorial step; they blink with the tutorial circle
	 * while tutorialTurn is 6.
	 */
	private Sprite[] spr_tutorclk = new Sprite[3];
	/**
	 * Two alternative pause tips; pausetipcnt flips on each pause so consecutive pauses show
	 * different tips.
	 */
	private Sprite[] spr_pausetip = new Sprite[2];
	private Sprite spr_tutorcircle;
	private Sprite spr_hall;
	private Sprite spr_popup;
	private Sprite spr_combo;
	private Sprite spr_pause;
	/**
	 * Clock digits indexed as [place][digit]: minutes at x 400, tens of seconds at 412 and seconds
	 * at 421, drawn by drawPlaytimer.
	 */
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
	/**
	 * One full-screen sprite per help page, made when help opens and removed from layer 2 when it
	 * closes.
	 */
	private Sprite[] spr_help = new Sprite[8];
	/**
	 * Map sprites for the ten stages, shown once record.total_money_d reaches the stage's opening
	 * cost.
	 */
	private Sprite[] spr_region = new Sprite[10];

	/**
	 * Five copies of the result money text; four black copies offset by one pixel outline the
	 * coloured fifth.
	 */
	private ChangeableText[] res_score_txt = new ChangeableText[5];
	/**
	 * Stage, money, goal and day labels on the ready screen, each built from five copies for an
	 * outline; ccTouchesEnded hides all of them when play starts.
	 */
	private Text[] t_txt = new Text[5];
	private Text[] m_txt = new Text[5];
	private Text[] g_txt = new Text[5];
	private Text[] d_txt = new Text[5];
	/**
	 * Best-score labels for the ranking popup, built and positioned in LoadMainmenuRes.
	 */
	private Text hs_txt[] = new Text[5];
	private Text mm_txt[] = new Text[5];
	/**
	 * Running cash label; GameplayStep rewrites it every 60 ticks and when time runs out.
	 */
	private ChangeableText cash_txt;

	/**
	 * Name and price of the dish in the cooking panel, rewritten by showCookingFoodInfo.
	 */
	private ChangeableText NowCookName;
	private ChangeableText NowCookPrice;
	private Text goal_txt;
	/**
	 * Delayed-spawn countdown. SetNextFace runs when it passes 5, and while it is non-zero
	 * SetNextFace never picks the special guest type.
	 */
	private int addGuestFaceTimer;
	/**
	 * Belt guests step forward only on ticks where this is 0; MovingGuestFace cycles it through 0
	 * to 5, so they move once every six ticks.
	 */
	private int GuestFaceMovingTimer;
	private int titleTimer;
	private boolean cookModeOn;
	/**
	 * Point total changed only through ModifyScore and reset to 0 each round.
	 */
	private int score;

    /**
     * Last touch position in bottom-left-origin game coordinates, used to draw whatever is being
     * dragged.
     */
    private int curX;
    private int curY;
    /**
     * X of the auto bar knob: it rests at 101, a drag to 221 fires it, and afterwards it slides
     * back 15 pixels per tick.
     */
    private int autoX;

    /**
     * Seconds left in the round. It starts at 120 and drops once every 30 ticks, which is one
     * second at the handler's 1/30 s period, and drawPlaytimer shows it as m:ss.
     */
    private int playTimer;
    /**
     * Tick counter for the round, advanced once per GameplayStep while not paused, and used modulo
     * various periods for animations, spawns and the clock.
     */
    private int gameTimer = 0;
    /**
     * Game-over delay; a touch leaves the round only after it has counted down to 0.
     */
    private int gameOverTimer;
    /**
     * Ready-screen delay of 10 ticks before a touch may start play.
     */
    private int readyTimer;
    private int fastTimer;
    /**
     * After an ingredient tap this is set to 2, and further ingredient taps are ignored until
     * GameplayStep counts it back to 0.
     */
    private int touchableTimer;
    private int cookstateWhat;
    private int cookstateTimer;
    /**
     * Per-ingredient flash timers set to 9 on a press; the flash appears at 8 and is hidden at 0.
     */
    private int[] reffectTimer = new int[6];
    private int[] reffectxTimer = new int[6];
    private int extraMoneyTimer;
    /**
     * Set to 30 when the combo label updates; GameplayStep uses it to shrink the label from 3x
     * size back to 1x.
     */
    private int comboTimer;
    /**
     * Delay of 120 ticks after the result panel appears before a touch can leave the round.
     */
    private int gameClearTimer;
    /**
     * Started at 18 when a dish's last ingredient goes in; when it runs out the cooking panel
     * closes, and while it is non-zero taps on ordered tables do not open the panel.
     */
    private int showCookingFoodOffTimer;
    /**
     * What the current drag holds: RM_CATCH_GUESTFACE, RM_CATCH_WORKER, or -1 for nothing once a
     * drop is handled.
     */
    private int catchType;
    /**
     * Table the dragged guest or worker would land on, or -1 when none qualifies.
     */
    private int catchOkTable;

	/**
	 * For a guest drag this is the GuestFace index; for a worker drag 0 means the male worker and
	 * 1 the female, and doServing takes it as the worker sex.
	 */
	private int catchedUnit;
	private int catchedUnitState;

	private int best_dish_cnt;
	private int happiest_guest_cnt;
	private int lost_guest_cnt;
	/**
	 * This round's takings as whole dollars and cents, kept separately from the saved totals by
	 * IncEarnMoney.
	 */
	private int earnMoney_c;
	private int earnMoney_d;
	/**
	 * Number of tables in use, 4 to 8 depending on stage; table indices at or beyond it are off.
	 */
	private int tableCount;
	private int blindRecipeCount;
	/**
	 * Correct ingredients entered in a row; a wrong ingredient resets it to 0.
	 */
	private int comboCount;
	/**
	 * Streak length that switches on burst mode, which brings extra tips and the combo music
	 * track.
	 */
	private int comboBurstLimit;
	/**
	 * Set to 1 at the start of every round in LoadGameplayRes; the wait and spawn timing branch on
	 * it.
	 */
	private int difficultLevel;
	/**
	 * Current tutorial step from 1 to 7; each step waits for one specific player action before
	 * moving on.
	 */
	private int tutorialTurn;

	/**
	 * Set to 1 by LoadMissionRes; the map screen starts a round only when it is 1.
	 */
	private int missionReady;

	/**
	 * True while gameplay sprites are being built or torn down, so the timer callbacks skip their
	 * tick instead of touching half-built state.
	 */
	private boolean onLoadingRes = false;
	/**
	 * Set once the auto bar has fired in this round, so it cannot be dragged again until the next
	 * LoadGameplayRes.
	 */
	private boolean autoDone;

	/**
	 * While true, GameplayStep advances nothing and gameplay touches other than the pause button
	 * are ignored.
	 */
	private boolean pauseOn;
	private int pausetipcnt;
	private boolean gameOver;
	private boolean gameClear;
	private boolean readyOn;
	/**
	 * Help state: whether the pages are open, whether their textures are loaded (this stays true
	 * for the rest of the activity), and the page shown.
	 */
	private boolean helpshowOn = false;
	private boolean helploaded = false;
	private int helppage = 0;
	private boolean RankShowOn = false;
	/**
	 * tutorialOn marks a tutorial round; tutorpause holds tables, cooking and the clock while the
	 * tutorial waits for the player.
	 */
	private boolean tutorialOn;
	private boolean tutorpause;
	/**
	 * While stopGuestOn is set, belt guests do not move and none spawn; stopGuestTimer counts the
	 * 330 ticks it lasts.
	 */
	private boolean stopGuestOn;
	private int stopGuestTimer;
	private boolean extraMoneyOn;
	/**
	 * Adds two more pixels to every belt step in MovingGuestFace.
	 */
	private boolean fastGuestOn;
	/**
	 * True while the finger is dragging the auto bar knob.
	 */
	private boolean autodragOn;
	/**
	 * While set, each finished dish decrements blindRecipeCount, and the flag clears when the
	 * count reaches zero.
	 */
	private boolean blindRecipeOn;

	/**
	 * Every sound is an AndEngine Music made in onLoadResources, and each call site checks
	 * config.soundOn before playing.
	 */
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
	private Music msCombobgm;   // combo BGM
	private Music msBgm;        // main BGM
	private Music mBtn1;

	/**
	 * The 24-point Arial font for the large outlined labels and the result money text.
	 */
	private Texture mFontTexture;
	private Font mFont;

	/**
	 * Atlases built once in LoadPreRes, apart from the two help atlases, which LoadHelpTexture
	 * fills on first use.
	 */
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
	 * Table centres in game coordinates, set per layout in LoadGameplayRes and then shifted by
	 * (19, 10). getTouchedTable and every per-table sprite position are measured from them.
	 */
	private int[] tableX = new int[MAX_TABLES];

	private int[] tableY = new int[MAX_TABLES];

	/**
	 * Marks that the drag is over a valid drop table; the actual drop decision uses catchOkTable.
	 */
	private boolean catchDropReady;

	private TextureRegion mTitleRegion;
	/**
	 * Background hall for each of the ten stages, picked with record.stage - 1.
	 */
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
	/**
	 * Worker frames indexed as [stage][frame]; frame 0 stands, and frames 1 and 2 alternate while
	 * the worker talks.
	 */
	private TextureRegion[][] mWorkerMRegion = new TextureRegion[10][3];
	private TextureRegion[][] mWorkerWRegion = new TextureRegion[10][3];
	/**
	 * Ingredient button flash images indexed as [ingredient][frame]; mREffectxRegion holds the
	 * wrong-press versions.
	 */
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
	/**
	 * Guest frames indexed as [guestType][frame]. TableProcess uses frame 0 for idle, 1 for smile,
	 * 2 for angry and 3 to 7 for eating.
	 */
	private TextureRegion[][] mGuestRegion = new TextureRegion[8][8];
	private TextureRegion[] mRecipeRegion = new TextureRegion[6];
	private TextureRegion mHeartRegion;
	private TextureRegion[] mSideEffectRegion = new TextureRegion[2];
	/**
	 * Small digits for the round clock.
	 */
	private TextureRegion[] mDnumberRegion = new TextureRegion[10];
	private TextureRegion[] mBalloonRegion = new TextureRegion[2];
	private TextureRegion[] mHelpRegion =new TextureRegion[8];
	private TextureRegion[] mResultftRegion = new TextureRegion[2];
	private TextureRegion[] mStageRegion = new TextureRegion[10];

	/**
	 * Value GameplayStep returns. Setting it false ends the round, and the registered TimerHandler
	 * then unregisters itself and rebuilds the next screen.
	 */
	private boolean GameplayStepReturn;

	/**
	 * Starts true so the title shows the free-version intro, is cleared each round, and is set
	 * again after a cleared day at stage 5 to show the ending screen.
	 */
	private boolean freeopenOn = true;

	private int GameMode = MODE_TITLE;       // GameTitle =0, Mainmenu=1, Mission=2, Gameplay=3

	/**
	 * Saved progress and settings; their load and save methods take the file names below.
	 */
	RecordData record = new RecordData(this);
	ConfigData config = new ConfigData(this);
	String cfgFile = "dinnerrushCfg.dat";
	String recFile = "dinnerrushSav.dat";

	/**
	 * Fixed pools, each created once in onLoadResources; LoadGameplayRes gives them fresh sprites
	 * every round and RemoveGameplayRes drops those sprites again.
	 */
	Message_Info[] msgInfo = new Message_Info[MAX_MESSAGES];
	GuestFaceInfo[] GuestFace = new GuestFaceInfo[MAX_FACES];
	PlayerTableInfo[] tableInfo = new PlayerTableInfo[MAX_TABLES];
	PlayInfo_Cook[] CookInfo = new PlayInfo_Cook[MAX_COOKS];
	CookList_Info[] CookListInfo = new CookList_Info[MAX_COOKLIST];
	BalloonInfo[] balloon = new BalloonInfo[MAX_BALLOONS];
	BlowEffectInfo[] bloweffect = new BlowEffectInfo[MAX_BLOWEFFECT];
	BlingEffectInfo[] blingeffect = new BlingEffectInfo[MAX_BLINGEFFECT];
	FungEffectInfo[] fungeffect = new FungEffectInfo[MAX_FUNGEFFECT];
	LifeLostEffectInfo[] lifelosteffect = new LifeLostEffectInfo[MAX_LIFELOSTEFFECT];

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected int getLayoutID() {
		// Layout that holds both the render surface and the ad banner.
		return R.layout.xmllayoutexample;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutexample_rendersurfaceview;
	}

	@Override
	public Engine onLoadEngine() {
		// Logical 480x320 view; all hard-coded positions in this class assume it.
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Landscape with a ratio policy keeps 3:2 on any screen; setNeedsMusic must be on for
		// MusicFactory to create the tracks below.
		return new Engine(new EngineOptions(true, ScreenOrientation.LANDSCAPE,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera)
				.setNeedsMusic(true));
	}

	@Override
	public void onLoadResources() {
		// Loads the 24-point Arial from assets into a 512x512 atlas; both the atlas and the font
		// must be registered before text is drawn.
		FontFactory.setAssetBasePath("font/");
		this.mFontTexture = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = FontFactory.createFromAsset(this.mFontTexture, this,
				"arial.ttf", 24, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);

		// Builds the bold 14-point font from the system typeface rather than an asset file.
		this.mChgFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mChgFont = new Font(this.mChgFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 14, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mChgFontTexture);
		this.mEngine.getFontManager().loadFont(this.mChgFont);

		
		// Loads every image atlas before the scene is made, because onLoadScene already needs the
		// title regions.
		LoadPreRes();

		MusicFactory.setAssetBasePath("sound/");
		// Any failing asset stops this block at that file; the remaining tracks stay null and the
		// error is only logged.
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
			// The two background tracks loop so they play for the whole round; the effect sounds
			// play once.
			this.msCombobgm.setLooping(true);
			this.msBgm = MusicFactory.createMusicFromAsset(this.mEngine
					.getMusicManager(), this, "0bgm.ogg");
			this.msBgm.setLooping(true);

		} catch (final IOException e) {
			Debug.e("Error", e);
		}

		// When no settings file loads, sound defaults to on and the best score to 0.
		if (config.load(cfgFile) == false) {
			config.soundOn = true;
			config.hiscore = 0;
		}

		// Pool objects are made once here and reused by every round; only their sprites are
		// rebuilt per round.
		for (int loop = 0; loop < MAX_MESSAGES; loop++) {
			msgInfo[loop] = new Message_Info();
		}
		for (int loop = 0; loop < MAX_FACES; loop++) {
			this.GuestFace[loop] = new GuestFaceInfo();
		}

		for (int loop = 0; loop < MAX_TABLES; loop++) {
			this.tableInfo[loop] = new PlayerTableInfo();
		}

		for (int loop = 0; loop < MAX_BALLOONS; loop++) {
			this.balloon[loop] = new BalloonInfo();
		}
		for (int loop = 0; loop < MAX_COOKLIST; loop++) {
			CookListInfo[loop] = new CookList_Info();
		}
		for (int loop = 0; loop < MAX_COOKS; loop++) {
			CookInfo[loop] = new PlayInfo_Cook();
		}

		for (int loop = 0; loop < MAX_BLOWEFFECT; loop++) {
			this.bloweffect[loop] = new BlowEffectInfo();
		}

		for (int loop = 0; loop < MAX_BLINGEFFECT; loop++) {
			this.blingeffect[loop] = new BlingEffectInfo();
		}

		for (int loop = 0; loop < MAX_FUNGEFFECT; loop++) {
			this.fungeffect[loop] = new FungEffectInfo();
		}

		for (int loop = 0; loop < MAX_LIFELOSTEFFECT; loop++) {
			this.lifelosteffect[loop] = new LifeLostEffectInfo();
		}
		callOn = false;
	}

	@Override
	public Scene onLoadScene() {
		// The scene has 16 layers and the game uses all of them for draw order: backgrounds on 0
		// and 1, tables on 5 to 10, HUD on 11 to 13 and overlays on 14 and 15.
		final Scene scene = new Scene(16);

		scene.setBackgroundEnabled(false);
		ttx[0] = 384;
		ttx[1] = 295;
		ttx[2] = 134;
		ttx[3] = 58;
		tty[0] = 126;
		tty[1] = 109;
		tty[2] = 111;
		tty[3] = 102;

		// The title goes on layer 0 and the free-version intro above it on layer 1, visible
		// because freeopenOn starts true.
		spr_title = new Sprite(0, 0, mTitleRegion);
		scene.getLayer(0).addEntity(spr_title);		
		spr_freescene = new Sprite(0, 0, mFreeOpenRegion);
		scene.getLayer(1).addEntity(spr_freescene);

		
		// This activity handles its own touches through onSceneTouchEvent.
		scene.setOnSceneTouchListener(this);
		// A round ends only when something sets this false, so it must start true.
		GameplayStepReturn = true;
		titleTimer = 0;
		return scene;
	}

	@Override
	public void onLoadComplete() {
	    // the banner declared in the layout is the one that gets shown
	    ad = (AdView)this.findViewById(R.id.ad);
	    // Starts the first ad request once the layout exists.
	    ad.loadAd(new AdRequest());
	}

	private AdView ad;

	@Override
	public void onPause() {

		// Auto-pauses only during live play, not on ready, result, game-over or ending screens.
		if (this.GameMode == MODE_GAMEPLAY && gameOver == false && gameClear == false && readyOn == false && freeopenOn == false) {
			pauseOn = true;
			this.spr_pause.setVisible(true);
			// alternate between the two pause tips
			if (pausetipcnt == 0) {
				pausetipcnt = 1;
			} else {
				pausetipcnt = 0;
			}
			// Shows the other pause tip than the previous pause did, by flipping pausetipcnt
			// first.
			this.spr_pausetip[pausetipcnt].setVisible(true);
			if (msBgm.isPlaying())
				msBgm.pause();
			if (msCombobgm.isPlaying())
				msCombobgm.pause();
		}
		// The superclass call runs whatever the game state, so the engine always gets its pause.
		super.onPause();
	}

	@Override
	public void onResume() {
		// Uses the same condition as onPause, so the overlay is only hidden when onPause would
		// have shown it.
		if(GameMode == MODE_GAMEPLAY && !gameOver && !gameClear && !readyOn && !freeopenOn) {
			pauseOn = false;
			spr_pause.setVisible(false);
			spr_pausetip[pausetipcnt].setVisible(false);
	    	
	    	// when combo mode, play combo sound
	    	// when non-combo mode, main sound; with sound off neither
	    	if (config.soundOn && comboCount >= comboBurstLimit) {
	    		msCombobgm.resume();
	    	} else if (config.soundOn) {
	    		msBgm.resume();    			
	    	}      	
		}
		super.onResume();
	}
	
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	// The back key opens an exit confirmation instead of leaving at once.
	if (keyCode == KeyEvent.KEYCODE_BACK) {  
		String alertTitle = "EXIT";  
		new AlertDialog.Builder(this).setTitle(alertTitle)  
        .setMessage("Do you want to exit?")  
        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {  
	        public void onClick(DialogInterface dialog, int which) {
	        	// Moves the task to the back before finishing, so the exit does not return to a
	        	// previous screen first.
	        	moveTaskToBack(true);
	        	finish();
            }  
        }).setNegativeButton("No", null).show();
		// The back key is consumed, so the system back action never runs; leaving only happens
		// through the dialog. Every other key goes on to the system.
		return true;
    }
	// Other keys keep their normal behaviour.
	return super.onKeyDown(keyCode, event);
}

@Override
public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
	
	// Queued onto the update thread, so scene edits and state changes run on the same thread as
	// the timer handlers and never mid-update.
	runOnUpdateThread(new Runnable() {

        public void run() {
        	// Game logic uses a bottom-left origin, so y is flipped here; a touch at screen y 300
        	// becomes 20.
        	CGPoint location = new CGPoint();
        	location.x = pSceneTouchEvent.getX();
        	location.y = CAMERA_HEIGHT - pSceneTouchEvent.getY();

        	// On the title, with the intro showing, the bottom-left corner opens the store page
        	// and the bottom-right corner dismisses the intro; other touches do nothing.
        	if (GameMode == MODE_TITLE) {
        		if (freeopenOn) {
        			if(location.x < 200 && location.y < 80) {
        				if (config.soundOn) {
	        				mBtn1.play();
        				}
        				if(amazonOn) {        					
        					Intent itt= new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.amazon.com/gp/product/B005EMZHCA"));        					 
        					startActivity(itt); 
        				} else {
	        				Intent itt= new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.dinnerrush2011"));        					 
							startActivity(itt); 
        				}
        			} else if(location.x > 280 && location.y < 80) {
        				if (config.soundOn) {
        					msSound70.play();
        				}
	        			freeopenOn = false;
	        			spr_freescene.setVisible(false);
        			}
        			
        		} else {        		      			
	        		if (config.soundOn) {
	        			mBtn1.play();
	        		}
	            	pScene.getLayer(0).removeEntity(spr_title);
	            	spr_title = null;
	            	pScene.getLayer(1).removeEntity(spr_freescene);
	            	spr_freescene = null;
	            	LoadMainmenuRes();
	            	GameMode = MODE_MAINMENU;
        		}
        		
        		
            } else if (GameMode == MODE_MAINMENU) {
            	// The help screen reads raw screen coordinates with y downward. On the right edge
            	// (x over 430), the middle band y 105 to 214 closes help, above it goes to the
            	// next page and below it to the previous one.
            	if (helpshowOn) {  // help screen
            		// helpscene remove
                    if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {                    
            			if(pSceneTouchEvent.getX() > 430 && pSceneTouchEvent.getY() > 105 && pSceneTouchEvent.getY() < 214) {
	            			
	            			helpshowOn = false;
	            			spr_help[0].setVisible(false);
	            	    	spr_help[1].setVisible(false);
	            	    	spr_help[2].setVisible(false);   
	            	    	spr_help[3].setVisible(false);
	            	    	spr_help[4].setVisible(false);
	            	    	spr_help[5].setVisible(false);
	            	    	spr_help[6].setVisible(false);   
	            	    	spr_help[7].setVisible(false);
	            	    	for(int i=0;i<8;i++){
	            	    		// The page sprites are removed, but their textures stay loaded and
	            	    		// helploaded stays true, so reopening only makes new sprites.
	            	    		pScene.getLayer(2).removeEntity(spr_help[i]);
	            	    		spr_help[i] = null;
	            	    	}
	            			
	        				if (config.soundOn) {
	        					mBtn1.play();
	        				}
	        				return;
	            		} else if(pSceneTouchEvent.getX() > 430 && pSceneTouchEvent.getY() < 105) {
	            			spr_help[helppage].setVisible(false);
	            			helppage++;
	            			// Page changes are clamped to pages 0 to 7, so pressing next on the
	            			// last page redraws page 7.
	            			if(helppage > 7) helppage = 7;
	            			spr_help[helppage].setVisible(true);
	        				if (config.soundOn) {
	        					mBtn1.play();
	        				}
		            	} else if(pSceneTouchEvent.getX() > 430 && pSceneTouchEvent.getY() > 214) {
		            		spr_help[helppage].setVisible(false);
	            			helppage--;
	            			if(helppage < 0) helppage = 0;
	            			spr_help[helppage].setVisible(true);
	        				if (config.soundOn) {
	        					mBtn1.play();
	        				}
	            		}	        				
                    } 				    
            	} else if (RankShowOn) { // ranking screen // remove rankingscene
            		RankShowOn = false;
            		spr_popup.setVisible(false);
            		hs_txt[0].setVisible(false);
                	hs_txt[1].setVisible(false);
                	hs_txt[2].setVisible(false);
                	hs_txt[3].setVisible(false);
                	hs_txt[4].setVisible(false);
        		
    				if (config.soundOn) {
    					mBtn1.play();
    				}
            	} else {
                	
            		// main screen
	                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
	                	
	                	// Main menu buttons lie in one band, y 115 to 205 in game coordinates,
	                	// split by x: 380 to 480 sound, 285 to 379 help, 193 to 284 tutorial, 100
	                	// to 192 continue, 0 to 99 new game.
	                	if (location.x > 380 && location.x < 480 && location.y > 115 && location.y < 205) {
	                		// APPLY SOUND SETTING
	                		if(config.soundOn) {	
	                			spr_on.setVisible(false);
	                			spr_off.setVisible(true);
	                			// No click sound is played when turning sound off.
	                			config.soundOn = false;               			
	                		} else {
	                			spr_on.setVisible(true);
	                			spr_off.setVisible(false);
	                			config.soundOn = true;
	                			if (config.soundOn){
	                				mBtn1.play();
	                			}
	                		}
	            			// SOUND SAVE
	                		config.save(cfgFile);
	                        
	        			} else if(location.x > 285 && location.x < 379 && location.y > 115 && location.y < 205) {
	        				// SETTING & HELP
	        				if (config.soundOn){
	        					mBtn1.play();
	        				}
	        				
	        				//LOAD HELP IMAGES
	        				if (!helploaded) {
			        			// Help atlases are loaded only the first time help opens.
			        			LoadHelpTexture();
		        				helploaded = true;
	        				}
		    				
		    				// Makes all eight page sprites hidden, then shows page 0.
		    				for(int i=0;i<8;i++){
		        				spr_help[i] = new Sprite(0, 0, mHelpRegion[i]);
		        				pScene.getLayer(2).addEntity(spr_help[i]);
		        				spr_help[i].setVisible(false);	    					
		    				}
	        				helpshowOn = true;
	        				helppage=0;
	    					spr_help[helppage].setVisible(true);
	        			} else if(location.x > 193 && location.x < 284 && location.y > 115 && location.y < 205) {
	        				if (config.soundOn){
	        					mBtn1.play();
	        				}
	        				
	        				// START TUTORIAL
	        				RemoveMainmenuRes();
	        				
	        				// A tutorial round starts straight from a fresh record and skips the
	        				// stage map.
	        				tutorialOn = true;
	        				tutorialTurn = 1;
	        				tutorpause = false;
   
	        				// set player's status
	        				record.day                 = 1;
	        				record.stage               = 1;
	        				record.total_money_d       = 0;
	        				record.total_money_c       = 0;
	        				record.earn_money          = 0;
	        				record.life   = 15;
	        				record.earn_money          = 0;
	        				
	        				LoadGameplayRes();
	        		        
	        				GameMode = MODE_GAMEPLAY;
            				GameplayStepReturn = true;
	        				// Repeats every 1/30 s. A tick is skipped while resources are being
	        				// rebuilt, and once GameplayStep returns false the handler unregisters
	        				// itself and swaps the gameplay scene for the main menu.
	        				pScene.registerUpdateHandler(new TimerHandler(1 / 30.0f, true, new ITimerCallback() {
	    	            		public void onTimePassed(final TimerHandler pTimerHandler) {
	    	            			if(!onLoadingRes) {
	    	            				if(GameMode == MODE_GAMEPLAY && !GameplayStep() ) {
	    	            					pScene.unregisterUpdateHandler(pTimerHandler);
	    	            					onLoadingRes = true;
	    	            					RemoveGameplayRes();
	    	            					LoadMainmenuRes();
	    	            					GameMode = MODE_MAINMENU;
	    	            					onLoadingRes = false;
	    	            				}
	    	            			}
	    	            		}			
	        				}));
	        				
	        			} else if (location.x > 100 && location.x < 192 && location.y > 115 && location.y < 205) {
	        				if (config.soundOn){
	        					mBtn1.play();
	        				}
	        				
	        				// CONTINUE FROM SAVED RECORD
	        				if (record.load(recFile)) {
	        					RemoveMainmenuRes();
		        				tutorialOn = false;
		        				
		        				GameMode = MODE_MISSION;
		        				LoadMissionRes();
	        				}
	        			} else if (location.x > 0 && location.x < 99 && location.y > 115 && location.y < 205) {
	        				if (config.soundOn){
	        					mBtn1.play();
	        				}
	        				
	        				// START NEW GAME
	        				RemoveMainmenuRes();
	        				tutorialOn = false;
	        				
	        			    // set player's status
	        				record.day                 = 1;
	        				record.stage               = 1;
	        				record.total_money_d       = 0;
	        				record.total_money_c       = 0;
	        				record.earn_money          = 0;
	        				record.life        = 15;
	        				
	        				GameMode = MODE_MISSION;
	        				LoadMissionRes();
	        				
	        			// PROMO APP
	        			} else if(location.x < 124 && location.y < 110) {
	        				if (config.soundOn) {
	        					mBtn1.play();
	        				}
	        				Intent itt= new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.parkinglotmasterlite"));        					 
							startActivity(itt); 
	        			} else if(location.x > 124 && location.x < 242 && location.y < 110) {
	        				if (config.soundOn) {
	        					mBtn1.play();
	        				}
		            		Intent itt= new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.icecreamdashlite"));        					 
							startActivity(itt); 	       			
	        			} else if(location.x > 242 && location.x < 360 && location.y < 110) {
	        				if (config.soundOn) {
	        					mBtn1.play();
	        				}
		            		Intent itt= new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.buffetdashlite"));        					 
							startActivity(itt); 		            		
	        			} else if(location.x > 360 && location.x < 480 && location.y < 110) {
	        				if (config.soundOn) {
	        					mBtn1.play();
	        				}
		            		Intent itt= new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.sushidashlite"));        					 
							startActivity(itt); 		            		
	        			} else if(location.x > 324 && location.x < 401 && location.y > 215) {
	        				if (config.soundOn) {
	        					mBtn1.play();
	        				}
        					Intent itt= new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.bvpbaseball2012lite"));        					 
							startActivity(itt); 
	        		    } else if(location.x > 401 && location.x < 480 && location.y > 215) {
	        		    	if (config.soundOn) {
	        					mBtn1.play();
	        				}
        					Intent itt= new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.example.santashooter"));        					 
							startActivity(itt); 
	        			}
	            	}
            	}
            } else if (GameMode == MODE_MISSION) {
            	
            	// mission ready to start game
            	if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {				        				
    				// The mission screen starts a round only when missionReady is 1; other touches are
    				// ignored.
    				if (missionReady == 1) {
	    				if (config.soundOn){
	    					mBtn1.play();
	    				}					
						
	    				// Cleared so this round's earnings can be measured for the next day's
	    				// goal.
	    				record.earn_money = 0;	            				
	    				
	    				RemoveMissionRes();
	    				
	    				LoadGameplayRes();
	    				
	    				GameMode = MODE_GAMEPLAY;
	    				GameplayStepReturn = true;
	    				// Same loop as the tutorial start, but after a cleared non-tutorial round
	    				// outside the free ending it returns to the stage map; otherwise,
	    				// including after game over, it returns to the main menu.
	    				pScene.registerUpdateHandler(new TimerHandler(1 / 30.0f, true, new ITimerCallback() {
		            		public void onTimePassed(final TimerHandler pTimerHandler) {
		            			if(!onLoadingRes) {
		            				if(GameMode == MODE_GAMEPLAY && !GameplayStep() ) {
		            					pScene.unregisterUpdateHandler(pTimerHandler);
		            					onLoadingRes = true;
		            					RemoveGameplayRes();
		            					
		            				    // clear status
		            					if (gameClear && !freeopenOn && !tutorialOn) {
		        	    					LoadMissionRes();	
		        	            	    	GameMode = MODE_MISSION;		        	                
		        	                	} else {
		        	                		LoadMainmenuRes();
		        	                		GameMode = MODE_MAINMENU;
		        	                	}
		        	            		
		            					onLoadingRes = false;
		            				}
		            			}
		            		}			
	    				}));		
    				}
    			}  	
            } else if (GameMode == MODE_GAMEPLAY) {
	            // During play, down, move and up are routed to the three cc handlers in game
	            // coordinates.
	            if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					ccTouchesBegan(location.x, location.y);
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					ccTouchesMoved(location.x, location.y);
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					ccTouchesEnded(location.x, location.y);
				}   
            }
        }
    });	
	
  	// The work above is queued with runOnUpdateThread and may not have run yet; a touch counts
  	// as handled in gameplay.
  	return GameMode == MODE_GAMEPLAY;  
}

	/**
	 * Packs every image except the help pages into six atlases and loads them, so later sprite
	 * creation only needs the region fields.
	 */
	public void LoadPreRes() {
		// All image paths below are relative to this asset folder.
		TextureRegionFactory.setAssetBasePath("grp/");

		// 1: frame, halls 1-7, UI marks, effects and numbers
		mGame1Texture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The frame sits at the atlas origin; Hall1 starts at x 481, just right of it.
		mFrameRegion = TextureRegionFactory.createFromAsset(mGame1Texture, this, "frame.png", 0, 0);

		int xxx = 0;
		int yyy = 0;

		mHallRegion[0] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "Hall1.png", xxx * 321 + 481, yyy * 251 + 0);
		// halls 2-7 in a grid of three columns below the frame
		for(yyy = 0; yyy < 6; yyy++) {
			// Halls 2 to 7 form a three-column grid of 321x251 cells starting at y 321. For
			// example Hall6 (yyy 4) lands at x 321, y 572.
			mHallRegion[1+yyy] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "Hall" + (yyy+2) + ".png", yyy % 3 * 321 + 0, yyy / 3 * 251 + 0 + 321);	}
		mResultftRegion[0] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "result_succ.png", 481, 251);
		mResultftRegion[1] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "result_fail.png", 740, 251);
		// Rail frames are stacked 33 pixels apart below the hall grid.
		mRailRegion[0] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "rail0.png", 0, 823);
		mRailRegion[1] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "rail1.png", 0, 856);
		mRailRegion[2] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "rail2.png", 0, 889);

		mButtonPilsalRegion = TextureRegionFactory.createFromAsset(mGame1Texture, this, "button_pilsal.png", 481, 289);
		mHeartRegion = TextureRegionFactory.createFromAsset(mGame1Texture, this, "heart.png", 481, 304);
		mBillRegion = TextureRegionFactory.createFromAsset(mGame1Texture, this, "bill.png", 516, 289);
		mCheckRegion = TextureRegionFactory.createFromAsset(mGame1Texture, this, "check.png", 491, 304);

		mCookmarkRegion = TextureRegionFactory.createFromAsset(mGame1Texture, this, "cookmark.png", 537, 289);
		mHappymarkRegion = TextureRegionFactory.createFromAsset(mGame1Texture, this, "happymark.png", 556, 289);
		mUnhappymarkRegion = TextureRegionFactory.createFromAsset(mGame1Texture, this, "unhappymark.png", 556, 301);
		mBonustagRegion = TextureRegionFactory.createFromAsset(mGame1Texture, this, "bonustag.png", 596, 289);
		mGoodsignRegion = TextureRegionFactory.createFromAsset(mGame1Texture, this, "good_sign.png", 567, 289);
		mExcellentRegion = TextureRegionFactory.createFromAsset(mGame1Texture, this, "excellent.png", 614, 289);
		mBadRegion = TextureRegionFactory.createFromAsset(mGame1Texture, this, "bad.png", 614, 302);
		mButtongoRegion = TextureRegionFactory.createFromAsset(mGame1Texture, this, "button_go.png", 642, 303);
		mComboRegion = TextureRegionFactory.createFromAsset(mGame1Texture, this, "combo.png", 674, 289);

		mTutorCircleRegion = TextureRegionFactory.createFromAsset(mGame1Texture, this, "tutorCircle.png", 962, 197);
		mTutorFirstRegion = TextureRegionFactory.createFromAsset(mGame1Texture, this, "tutorfirst.png", 720, 289);
		mTutorSecondRegion = TextureRegionFactory.createFromAsset(mGame1Texture, this, "tutorsecond.png", 674, 305);
		mTutorThirdRegion = TextureRegionFactory.createFromAsset(mGame1Texture, this, "tutorthird.png", 733, 305);

		mBalloonRegion[0] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "balloon.png", 0, 922);
		mBalloonRegion[1] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "balloon2.png", 0, 951);

		for(yyy = 0; yyy < 14; yyy++) {
			// Fourteen blow frames in rows of four, 48 wide and 49 tall, from x 802. The last
			// frame (yyy 13) lands at x 850, y 147.
			mBlowEffectRegion[yyy] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "smobut_effect" + (yyy+1) + ".png", yyy % 4 * 48 + 802, yyy / 4 * 49);	}
		for(yyy = 0; yyy < 4; yyy++) {
			// Bling frames are 21 pixels apart in one row at y 148.
			mBlingEffectRegion[yyy] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "moneybling_effect" + (yyy+1) + ".png", 899 + yyy * 21, 148);	}
		for(yyy = 0; yyy < 5; yyy++) {
			mFungEffectRegion[yyy] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "dishfung_effect" + (yyy+1) + ".png", 802 + yyy * 32, 197);	}
		for(yyy = 0; yyy < 10; yyy++) {
			// Life-burn frames are 54 pixels apart from x 308, so the tenth starts at x 794.
			mLifeLostEffectRegion[yyy] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "life_burn" + (yyy+1) + ".png", 308 + 54 * yyy, 823);	}
		for(yyy = 0; yyy < 10; yyy++) {
			// Table images are 64 pixels apart from x 308; LoadGameplayRes picks one per stage.
			mTableRegion[yyy] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "table" + (yyy+1) + ".png", (yyy * 64) + 308, 877);	}
		for(yyy = 0; yyy < 5; yyy++) {
			mCntRegion[yyy] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "cnt_" + (yyy+1) + ".png", 963, 321 + yyy * 41);	}
		for(yyy = 0; yyy < 10; yyy++) {
			// Big digits run down the column at x 963, 21 pixels apart from y 526.
			mNumberRegion[yyy] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "num_" + yyy + ".png", 963, 526 + yyy * 21);	}
		for(yyy = 0; yyy < 10; yyy++) {
			// Clock digits are only 8 pixels apart, so each must be at most 8 pixels wide.
			mDnumberRegion[yyy] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "dnumber" + yyy + ".png", 78 + yyy * 8, 922);	}

		mEngine.getTextureManager().loadTextures(mGame1Texture);

		// 2: halls 8-10, result panels, workers, effects, cooks and recipes
		mGame2Texture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		for(yyy = 0; yyy < 3; yyy++) {
			// Halls 8 to 10 fill the top row of the second atlas.
			mHallRegion[7+yyy] = TextureRegionFactory.createFromAsset(mGame2Texture, this, "Hall" + (yyy+8) + ".png", yyy % 3 * 321 + 0, yyy / 3 * 251 + 0); }

		mResultpanRegion = TextureRegionFactory.createFromAsset(mGame2Texture, this, "resultpan.png", 0, 251);
		mGameoverRegion = TextureRegionFactory.createFromAsset(mGame2Texture, this, "game_over.png", 321, 251);
		mReadyRegion = TextureRegionFactory.createFromAsset(mGame2Texture, this, "ready.png", 642, 251);

		for(yyy = 0; yyy < 10; yyy++) {
			// Ten stage workers in two columns of five: yyy / 5 picks a 150-pixel column pair, and
			// yyy % 5 an 80-pixel row from y 502. Male frames sit at +0, +50 and +100, female
			// frames 300 further right; worker 7 (yyy 6) starts at x 150, y 582.
			mWorkerMRegion[yyy][0] = TextureRegionFactory.createFromAsset(mGame2Texture, this, "workerM" + (yyy+1) + "_0.png", yyy / 5 * 150 + 0, yyy % 5 * 80 + 502);
			mWorkerMRegion[yyy][1] = TextureRegionFactory.createFromAsset(mGame2Texture, this, "workerM" + (yyy+1) + "_1.png", yyy / 5 * 150 + 50, yyy % 5 * 80 + 502);
			mWorkerMRegion[yyy][2] = TextureRegionFactory.createFromAsset(mGame2Texture, this, "workerM" + (yyy+1) + "_2.png", yyy / 5 * 150 + 100, yyy % 5 * 80 + 502);
			mWorkerWRegion[yyy][0] = TextureRegionFactory.createFromAsset(mGame2Texture, this, "workerW" + (yyy+1) + "_0.png", yyy / 5 * 150 + 300, yyy % 5 * 80 + 502);
			mWorkerWRegion[yyy][1] = TextureRegionFactory.createFromAsset(mGame2Texture, this, "workerW" + (yyy+1) + "_1.png", yyy / 5 * 150 + 350, yyy % 5 * 80 + 502);
			mWorkerWRegion[yyy][2] = TextureRegionFactory.createFromAsset(mGame2Texture, this, "workerW" + (yyy+1) + "_2.png", yyy / 5 * 150 + 400, yyy % 5 * 80 + 502);
		}

		mREffectRegion[0][0] = TextureRegionFactory.createFromAsset(mGame2Texture, this, "r1_effect1.png", 0, 902);
		mREffectRegion[0][1] = TextureRegionFactory.createFromAsset(mGame2Texture, this, "r1_effect2.png", 100, 902);
		mREffectxRegion[0][0] = TextureRegionFactory.createFromAsset(mGame2Texture, this, "r1_effectx1.png", 200, 902);
		mREffectxRegion[0][1] = TextureRegionFactory.createFromAsset(mGame2Texture, this, "r1_effectx2.png", 300, 902);

		for(yyy = 0; yyy < 5; yyy++) {
			// Effects for ingredients 2 to 6 are in rows 90 pixels apart, with right and wrong
			// frames side by side from x 600.
			mREffectRegion[1+yyy][0] = TextureRegionFactory.createFromAsset(mGame2Texture, this, "r" + (yyy+2) + "_effect1.png", 600, yyy * 90 + 502);
			mREffectRegion[1+yyy][1] = TextureRegionFactory.createFromAsset(mGame2Texture, this, "r" + (yyy+2) + "_effect2.png", 700, yyy * 90 + 502);
			mREffectxRegion[1+yyy][0] = TextureRegionFactory.createFromAsset(mGame2Texture, this, "r" + (yyy+2) + "_effectx1.png", 800, yyy * 90 + 502);
			mREffectxRegion[1+yyy][1] = TextureRegionFactory.createFromAsset(mGame2Texture, this, "r" + (yyy+2) + "_effectx2.png", 900, yyy * 90 + 502);
		}
		for(yyy = 0; yyy < 7; yyy++) {
			// Belt faces run down the column at x 963, 41 pixels apart.
			mGuestFaceRegion[yyy] = TextureRegionFactory.createFromAsset(mGame2Texture, this, "GuestFace" + (yyy + 1) + ".png", 963, yyy * 41 + 0); }
		for(yyy = 0; yyy < 18; yyy++) {
			// Small dish icons fill rows of six 27x21 cells starting at (401, 903).
			mCookRegion[yyy] = TextureRegionFactory.createFromAsset(mGame2Texture, this, "cook" + (yyy + 1) + ".png", 401 + yyy % 6 * 27, 903 + yyy / 6 * 21); }
		for(yyy = 0; yyy < 6; yyy++) {
			mRecipeRegion[yyy] = TextureRegionFactory.createFromAsset(mGame2Texture, this, "recipe_" + (yyy + 1) + ".png", 0 + yyy * 17, 993); }

		mEngine.getTextureManager().loadTextures(mGame2Texture);

		// 3: guests, cooked dishes, pause tips, tutorials and popup
		mGame3Texture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Guests form an 8x8 grid of 70-pixel cells, row = guest type and column = animation
		// frame.
		for(int z = 0; z < 8; z++) {
			for(int c = 0; c < 8; c++) {
				mGuestRegion[z][c] = TextureRegionFactory.createFromAsset(mGame3Texture, this, "Guest" + (z + 1) + "_" + c + ".png", c * 70 + 0, z * 70 + 0); }	}
		for(yyy = 0; yyy < 18; yyy++) {
			// Large dish images fill two rows of nine 51x41 cells from y 561.
			mC_CookRegion[yyy] = TextureRegionFactory.createFromAsset(mGame3Texture, this, "C_cook" + (yyy + 1) + ".png", yyy % 9 * 51 + 0, yyy / 9 * 41 + 561); }

		mPausetip1Region = TextureRegionFactory.createFromAsset(mGame3Texture, this, "pausetip_1.png", 0, 643);
		mPausetip2Region = TextureRegionFactory.createFromAsset(mGame3Texture, this, "pausetip_2.png", 300, 643);

		mTutorRegion[0] = TextureRegionFactory.createFromAsset(mGame3Texture, this, "tutor1.png", 600, 591);
		mTutorRegion[1] = TextureRegionFactory.createFromAsset(mGame3Texture, this, "tutor2.png", 600, 730);
		mTutorRegion[2] = TextureRegionFactory.createFromAsset(mGame3Texture, this, "tutor3.png", 0, 869);
		mTutorRegion[3] = TextureRegionFactory.createFromAsset(mGame3Texture, this, "tutor4.png", 260, 869);
		mTutorRegion[4] = TextureRegionFactory.createFromAsset(mGame3Texture, this, "tutor5.png", 520, 869);

		mSideEffectRegion[0] = TextureRegionFactory.createFromAsset(mGame3Texture, this, "side_effect1.png", 561, 0);
		mSideEffectRegion[1] = TextureRegionFactory.createFromAsset(mGame3Texture, this, "side_effect2.png", 561, 259);
		mPopupRegion = TextureRegionFactory.createFromAsset(mGame3Texture, this, "popup_ui.png", 780, 869);
		mEngine.getTextureManager().loadTextures(mGame3Texture);

		// 4 with StageTexture
		mStageTexture = new Texture(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mStageMapRegion = TextureRegionFactory.createFromAsset(mStageTexture, this, "stage_map.png", 0, 0);
		mNewStageRegion = TextureRegionFactory.createFromAsset(mStageTexture, this, "newstage.png", 0, 321);

		// Each stage sprite has its own hand-set offset in three rows at y 0, 110 and 207. For
		// example stage_2 lands at x 95 + 479 = 574.
		mStageRegion[0] = TextureRegionFactory.createFromAsset(mStageTexture, this, "stage_1.png", 0 * 93 + 481, 0 * 110);
		mStageRegion[1] = TextureRegionFactory.createFromAsset(mStageTexture, this, "stage_2.png", 1 * 95 + 479, 0 * 110);
		mStageRegion[2] = TextureRegionFactory.createFromAsset(mStageTexture, this, "stage_3.png", 2 * 78 + 513, 0 * 110);
		mStageRegion[3] = TextureRegionFactory.createFromAsset(mStageTexture, this, "stage_4.png", 3 * 145 + 389, 0 * 110);
		mStageRegion[4] = TextureRegionFactory.createFromAsset(mStageTexture, this, "stage_5.png", 0 * 103 + 481, 1 * 110);
		mStageRegion[5] = TextureRegionFactory.createFromAsset(mStageTexture, this, "stage_6.png", 1 * 110 + 474, 1 * 110);
		mStageRegion[6] = TextureRegionFactory.createFromAsset(mStageTexture, this, "stage_7.png", 2 * 132 + 452, 1 * 110);
		mStageRegion[7] = TextureRegionFactory.createFromAsset(mStageTexture, this, "stage_8.png", 3 * 102 + 508, 1 * 110);
		mStageRegion[8] = TextureRegionFactory.createFromAsset(mStageTexture, this, "stage_9.png", 0 * 115 + 481, 207);
		mStageRegion[9] = TextureRegionFactory.createFromAsset(mStageTexture, this, "stage_10.png", 1 * 103 + 469, 207);

		mEngine.getTextureManager().loadTextures(mStageTexture);

		// 5 with TitleTexture
		mTitleTexture = new Texture(512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTitleRegion = TextureRegionFactory.createFromAsset(mTitleTexture, this, "title.png", 0, 0);
		mFreeOpenRegion = TextureRegionFactory.createFromAsset(mTitleTexture, this, "free_open.png", 0, 321);
		mFreeEndRegion = TextureRegionFactory.createFromAsset(mTitleTexture, this, "free_ending.png", 0, 642);

		mEngine.getTextureManager().loadTextures(mTitleTexture);

		// 6 with MainmenuTexture
		mMainmenuTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mMainmenuRegion = TextureRegionFactory.createFromAsset(mMainmenuTexture, this, "title_menu.png", 0, 0);
		mOnRegion = TextureRegionFactory.createFromAsset(mMainmenuTexture, this, "on.png", 0, 321);
		mOffRegion = TextureRegionFactory.createFromAsset(mMainmenuTexture, this, "off.png", 50, 321);

		mEngine.getTextureManager().loadTextures(mMainmenuTexture);
	}

	/**
	 * Packs help pages 1 to 6 into a 2x3 grid of 480x320 cells and pages 7 and 8 into a second
	 * atlas; it is called once, guarded by helploaded.
	 */
	public void LoadHelpTexture() {
		TextureRegionFactory.setAssetBasePath("grp/");
		
		mHelp1Texture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mHelpRegion[0] = TextureRegionFactory.createFromAsset(mHelp1Texture, this, "help_dinner1.png", 0, 0);
		mHelpRegion[1] = TextureRegionFactory.createFromAsset(mHelp1Texture, this, "help_dinner2.png", 480, 0);
		mHelpRegion[2] = TextureRegionFactory.createFromAsset(mHelp1Texture, this, "help_dinner3.png", 0, 320);
		mHelpRegion[3] = TextureRegionFactory.createFromAsset(mHelp1Texture, this, "help_dinner4.png", 480, 320);
		mHelpRegion[4] = TextureRegionFactory.createFromAsset(mHelp1Texture, this, "help_dinner5.png", 0, 640);
		mHelpRegion[5] = TextureRegionFactory.createFromAsset(mHelp1Texture, this, "help_dinner6.png", 480, 640);
		mEngine.getTextureManager().loadTextures(mHelp1Texture);
		
		mHelp2Texture = new Texture(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mHelpRegion[6] = TextureRegionFactory.createFromAsset(mHelp2Texture, this, "help_dinner7.png", 0, 0);
		mHelpRegion[7] = TextureRegionFactory.createFromAsset(mHelp2Texture, this, "help_dinner8.png", 480, 0);
		mEngine.getTextureManager().loadTextures(mHelp2Texture);

	}		
		
	/**
	 * Builds the menu background, the sound toggle, the hidden ranking popup and its score labels;
	 * RemoveMainmenuRes must run before it is called again.
	 */
	public void LoadMainmenuRes() {

		spr_mainmenu = new Sprite(0, 0, mMainmenuRegion);
		// Both toggle images are centred on (426, 150) and only one is visible, matching
		// config.soundOn.
		spr_on = new Sprite(getCocosX(426, mOnRegion.getWidth()), getCocosY(150, mOnRegion.getHeight()), mOnRegion);
		spr_off = new Sprite(getCocosX(426, mOffRegion.getWidth()), getCocosY(150, mOffRegion.getHeight()), mOffRegion);
		
		mEngine.getScene().getLayer(0).addEntity(spr_mainmenu);
		mEngine.getScene().getLayer(1).addEntity(spr_on);
		mEngine.getScene().getLayer(1).addEntity(spr_off);
		
		if (config.soundOn) {
			spr_on.setVisible(true);
			spr_off.setVisible(false);
		} else {
			spr_on.setVisible(false);
			spr_off.setVisible(true);
		}
		
		spr_popup = new Sprite(140, 103, mPopupRegion);
		mEngine.getScene().getLayer(2).addEntity(spr_popup);
		spr_popup.setVisible(false);
		
		
		// four offset black copies plus one colored copy give an outlined high score
		for(int i=0; i < 5; i++) {
			// Each label is made at the origin first, because its width is only known once the
			// text exists.
			hs_txt[i] = new Text(0, 0, mFont, config.hiscore + "", HorizontalAlign.CENTER);
			hs_txt[i].setColor(0,0,0);
			mEngine.getScene().getLayer(3).addEntity(hs_txt[i]);
			hs_txt[i].setVisible(false);
		}

		// Centred on (240, 160); copies 0 to 3 are shifted one pixel left, right, up and down.
		hs_txt[0].setPosition((240-1) - (hs_txt[0].getWidth() / 2), 160 - (hs_txt[0].getHeight() / 2));
		hs_txt[1].setPosition((240+1) - (hs_txt[1].getWidth() / 2), 160 - (hs_txt[1].getHeight() / 2));
		hs_txt[2].setPosition(240 - (hs_txt[2].getWidth() / 2), (160-1) - (hs_txt[2].getHeight() / 2));
		hs_txt[3].setPosition(240 - (hs_txt[3].getWidth() / 2), (160+1) - (hs_txt[3].getHeight() / 2));
		hs_txt[4].setPosition(240 - (hs_txt[4].getWidth() / 2), 160 - (hs_txt[4].getHeight() / 2));
		hs_txt[4].setColor(0.16862745098039f,0.85882352941176f,0.21568627450980f);

		RankShowOn = false;
		helpshowOn = false;
		// Help opening resets this to 0, so this value is not the first page shown.
		helppage = 1;
	}

	
	/**
	 * Removes every menu sprite and label from the layers LoadMainmenuRes used and drops the
	 * references.
	 */
	public void RemoveMainmenuRes() {
		mEngine.getScene().getLayer(0).removeEntity(spr_mainmenu);
		spr_mainmenu = null;
		mEngine.getScene().getLayer(1).removeEntity(spr_on);
		spr_on = null;
		mEngine.getScene().getLayer(1).removeEntity(spr_off);
		spr_off = null;
		
		mEngine.getScene().getLayer(2).removeEntity(spr_popup);
		spr_popup = null;
		for(int i=0; i < 5; i++) {
			mEngine.getScene().getLayer(3).removeEntity(hs_txt[i]);
			hs_txt[i] = null;
		}
		
		// Asks for a collection after many sprites were dropped; the runtime may ignore it.
		System.gc();
	}
	
	/**
	 * Sets today's goal and builds the stage map. After day 1 the goal is the saved dollar total
	 * plus 70 to 119 percent of the last round's dollar earnings; for example total 40, earnings
	 * 20 and a roll of 30 give 40 + 20 * 100 / 100 = 60.
	 */
	public void LoadMissionRes() {
		if (record.day == 1) {
			record.goal_money = 15;
		} else {
			record.goal_money = record.total_money_d + (record.earn_money * (RAND(50) + 70) / 100);
		}
		
		spr_mission = new Sprite(0, 0, mStageMapRegion);
		mEngine.getScene().getLayer(0).addEntity(spr_mission);
		spr_newstage = new Sprite(112, 141, mNewStageRegion);
		mEngine.getScene().getLayer(3).addEntity(spr_newstage);
		spr_newstage.setVisible(false);

		// Map centres for the ten stage sprites, in game coordinates.
		int mx[] = {60, 155, 265, 69, 212, 130, 332, 273, 413, 401};
		int my[] = {226, 225, 225, 150, 158, 56, 152, 65, 225, 77};
		for(int i=0;i < 10; i++) {
			spr_region[i] = new Sprite(getCocosX(mx[i], mStageRegion[i].getWidth()), getCocosY(my[i], mStageRegion[i].getHeight()), mStageRegion[i]);
			mEngine.getScene().getLayer(1).addEntity(spr_region[i]);		
			spr_region[i].setVisible(false);
		}

		// Cents below 10 get a leading zero, so 3 dollars and 5 cents shows as "$3.05".
		String temps;
		if (record.total_money_c < 10) {
			temps = "$" + record.total_money_d + ".0" + record.total_money_c;
		} else {
			temps = "$" + record.total_money_d + "." + record.total_money_c;
		}
		for(int i=0; i < 5; i++) {
			mm_txt[i] = new Text(0, 0, mFont, temps, HorizontalAlign.CENTER);
			mm_txt[i].setColor(0,0,0);
			mEngine.getScene().getLayer(3).addEntity(mm_txt[i]);		
		}

		// Centred on (380, 33), with copies 0 to 3 shifted by one pixel for the outline.
		mm_txt[0].setPosition((380-1) - (mm_txt[0].getWidth() / 2), 33 - (mm_txt[0].getHeight() / 2));
		mm_txt[1].setPosition((380+1) - (mm_txt[1].getWidth() / 2), 33 - (mm_txt[1].getHeight() / 2));
		mm_txt[2].setPosition(380 - (mm_txt[2].getWidth() / 2), (33+1) - (mm_txt[2].getHeight() / 2));
		mm_txt[3].setPosition(380 - (mm_txt[3].getWidth() / 2), (33-1) - (mm_txt[3].getHeight() / 2));
		mm_txt[4].setPosition(380 - (mm_txt[4].getWidth() / 2), 33 - (mm_txt[4].getHeight() / 2));
		mm_txt[4].setColor(0.16862745098039f,0.85882352941176f,0.21568627450980f);
		
		missionReady = 1;
		
		// money needed to open each stage region
		int ocost[] = new int[10];
		// Index 0 stays 0, so stage 1 is always affordable.
		ocost[1] = 100;		ocost[2] = 200;		ocost[3] = 450;		ocost[4] = 700;		ocost[5] = 1500;
		ocost[6] = 2500;	ocost[7] = 4000;	ocost[8] = 7000;	ocost[9] = 12000;
		
		int prvstg = record.stage;
		// Only the first five costs are checked. The stage becomes the highest one affordable; a
		// total of 450 passes indices 0 to 3, so stage becomes 4 and four regions show.
		for(int i=0;i < 5; i++) {
			if (record.total_money_d >= ocost[i]) {
				record.stage = i + 1;
				spr_region[i].setVisible(true);
			}
		}
		
		// Reaching a new stage shows the banner and tops lives back up to 15.
		if (record.stage > prvstg) {
			spr_newstage.setVisible(true);
			if (record.life < 15) {
				record.life = 15;
			}
		}
		
		gameTimer = 0;
	}
	
	/**
	 * Takes the map sprites off their layers; LoadMissionRes makes fresh ones next time.
	 */
	public void RemoveMissionRes() {

		mEngine.getScene().getLayer(0).removeEntity(spr_mission);
		
		mEngine.getScene().getLayer(3).removeEntity(spr_newstage);
		
		for(int i=0; i < 10; i++) {
			mEngine.getScene().getLayer(1).removeEntity(spr_region[i]);
		}
		
		for(int i=0; i < 5; i++) {
			mEngine.getScene().getLayer(3).removeEntity(mm_txt[i]);
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================

	/*
	 * Builds the scene sprites, texts, tables, cook list and balloons
	 * for the current stage and resets the play state.
	 */
	public void LoadGameplayRes()
	{
		 // Blocks the round's timer callback until building finishes at the end of this method.
		 onLoadingRes = true;
		 // Message texts were already removed with the last round, so only the flags need
		 // clearing.
		 for ( int i = 0 ; i < MAX_MESSAGES ; i++ ) {
			   msgInfo[i].on = false;
		 }
		 
		 RAND(100);
		 difficultLevel = 1;

		spr_scene = new Sprite(0,0, mFrameRegion);
		mEngine.getScene().getLayer(0).addEntity(spr_scene);
		
		// The hall is indexed by stage - 1, so record.stage must be 1 to 10 here.
		spr_hall = new Sprite(0,50, mHallRegion[record.stage-1]);
		mEngine.getScene().getLayer(1).addEntity(spr_hall);
		
		// Result, ready and game-over panels share layer 14 over the hall; only the ready panel
		// starts visible.
		spr_resultpan = new Sprite(0,50, mResultpanRegion);
		mEngine.getScene().getLayer(14).addEntity(spr_resultpan);
		spr_resultpan.setVisible(false);

		spr_ready = new Sprite(0,50, mReadyRegion);
		mEngine.getScene().getLayer(14).addEntity(spr_ready);

		spr_gameover = new Sprite(0,50, mGameoverRegion);
		mEngine.getScene().getLayer(14).addEntity(spr_gameover);
		spr_gameover.setVisible(false);

		// Both result stamps are centred on (164, 68) in game coordinates.
		spr_resultft[0] = new Sprite(getCocosX(164, mResultftRegion[0].getWidth()),getCocosY(68, mResultftRegion[0].getHeight()), mResultftRegion[0]);
		mEngine.getScene().getLayer(15).addEntity(spr_resultft[0]);
		spr_resultft[0].setVisible(false);

		spr_resultft[1] = new Sprite(getCocosX(164, mResultftRegion[1].getWidth()),getCocosY(68, mResultftRegion[1].getHeight()), mResultftRegion[1]);
		mEngine.getScene().getLayer(15).addEntity(spr_resultft[1]);
		spr_resultft[1].setVisible(false);
		
		// All three rail frames share one position, and frame 0 is shown first.
		for (int i=0;i<3;i++) {
			spr_rail[i] = new Sprite(getCocosX(160, mRailRegion[i].getWidth()),getCocosY(247, mRailRegion[i].getHeight()), mRailRegion[i]);
			mEngine.getScene().getLayer(2).addEntity(spr_rail[i]);				
			spr_rail[i].setVisible(false);
		}
		spr_rail[0].setVisible(true);
		
		String temps = ""+record.stage;
   	
   	    // four black copies shifted by one pixel form an outline behind the coloured fifth copy
   	    for ( int i = 0 ; i < 5 ; i++ ) {
   		   // Labels are made at the origin and then centred on (200, 88) once their width is
   		   // known.
   		   t_txt[i] = new Text(0,0,mFont, temps);
   		   t_txt[i].setColor(0f,0f,0f);
   		   mEngine.getScene().getLayer(15).addEntity(t_txt[i]);
   	    }
   	    t_txt[0].setPosition(199 - t_txt[0].getWidth()/2, 88- t_txt[0].getHeight()/2);
   	    t_txt[1].setPosition(201 - t_txt[1].getWidth()/2, 88- t_txt[1].getHeight()/2);
   	    t_txt[2].setPosition(200 - t_txt[2].getWidth()/2, 89- t_txt[2].getHeight()/2);
   	    t_txt[3].setPosition(200 - t_txt[3].getWidth()/2, 87- t_txt[3].getHeight()/2);
   	    t_txt[4].setPosition(200 - t_txt[4].getWidth()/2, 88- t_txt[4].getHeight()/2);		
        t_txt[4].setColor(55f/255f, 211f/255f, 64f/255f);
        
         // The day label uses the smaller font, centred on (262, 92).
         temps = record.day+" days";
        	
   	    for ( int i = 0 ; i < 5 ; i++ ) {
   		   d_txt[i] = new Text(0,0,mChgFont, temps);
   		   d_txt[i].setColor(0f,0f,0f);
   		   mEngine.getScene().getLayer(15).addEntity(d_txt[i]);
   	    }
   	    d_txt[0].setPosition(261 - d_txt[0].getWidth()/2, 92 - d_txt[0].getHeight()/2);
   	    d_txt[1].setPosition(263 - d_txt[1].getWidth()/2, 92 - d_txt[1].getHeight()/2);
   	    d_txt[2].setPosition(262 - d_txt[2].getWidth()/2, 93 - d_txt[2].getHeight()/2);
   	    d_txt[3].setPosition(262 - d_txt[3].getWidth()/2, 91 - d_txt[3].getHeight()/2);
   	    d_txt[4].setPosition(262 - d_txt[4].getWidth()/2, 92 - d_txt[4].getHeight()/2);
	    d_txt[4].setColor(55f/255f, 211f/255f, 64f/255f);
   	 
  	    // Cents are zero-padded as in LoadMissionRes.
  	    if ( record.total_money_c < 10 ) {
  	    	temps = "$"+record.total_money_d+".0"+record.total_money_c;
   	    } else {
   		   temps = "$"+record.total_money_d+"."+record.total_money_c;
   	    }
   	  for ( int i = 0 ; i < 5 ; i++ ) {
  		   m_txt[i] = new Text(0,0,mFont, temps);
  		   m_txt[i].setColor(0f,0f,0f);
  		   mEngine.getScene().getLayer(15).addEntity(m_txt[i]);
  	    }
  	    m_txt[0].setPosition(225 - m_txt[0].getWidth()/2, 151 - m_txt[0].getHeight()/2);
  	    m_txt[1].setPosition(227 - m_txt[1].getWidth()/2, 151 - m_txt[1].getHeight()/2);
  	    m_txt[2].setPosition(226 - m_txt[2].getWidth()/2, 152 - m_txt[2].getHeight()/2);
  	    m_txt[3].setPosition(226 - m_txt[3].getWidth()/2, 150 - m_txt[3].getHeight()/2);
  	    m_txt[4].setPosition(226 - m_txt[4].getWidth()/2, 151 - m_txt[4].getHeight()/2);
      	    m_txt[4].setColor(245f/255f, 243f/255f, 91f/255f);
   	 
   	 // Goals are whole dollars, so the cents are fixed at ".00".
   	 temps = "$" + record.goal_money + ".00";
   	 
   	 for ( int i = 0 ; i < 5 ; i++ ) {
		   g_txt[i] = new Text(0,0,mFont, temps);
		   g_txt[i].setColor(0f,0f,0f);
		   mEngine.getScene().getLayer(15).addEntity(g_txt[i]);
	    }
	    
	    g_txt[0].setPosition(225 - g_txt[0].getWidth()/2, 216 - g_txt[0].getHeight()/2);
  	    g_txt[1].setPosition(227 - g_txt[1].getWidth()/2, 216 - g_txt[1].getHeight()/2);
  	    g_txt[2].setPosition(226 - g_txt[2].getWidth()/2, 217 - g_txt[2].getHeight()/2);
  	    g_txt[3].setPosition(226 - g_txt[3].getWidth()/2, 215 - g_txt[3].getHeight()/2);
  	    g_txt[4].setPosition(226 - g_txt[4].getWidth()/2, 216 - g_txt[4].getHeight()/2);
	    g_txt[4].setColor(92f/255f, 120f/255f, 246f/255f);	    
		
		// Home spots are (23, 55) and (297, 55) for 50x80 frames, matching the touch zones in
		// ccTouchesBegan and the reset in ccTouchesEnded.
		spr_workerM = new Sprite(getCocosX(23, 50), getCocosY(55, 80), mWorkerMRegion[record.stage-1][0]);
		spr_workerM.setScale(0.9f);
		mEngine.getScene().getLayer(12).addEntity(spr_workerM);
		
		spr_workerW = new Sprite(getCocosX(297, 50), getCocosY(55, 80), mWorkerWRegion[record.stage-1][0]);
		spr_workerW.setScale(0.9f);
		mEngine.getScene().getLayer(12).addEntity(spr_workerW);
		
		// The auto bar knob starts at x 101, the rest position GameplayStep slides back to.
		spr_autobar = new Sprite(getCocosX(101,mButtonPilsalRegion.getWidth()), getCocosY(10,mButtonPilsalRegion.getHeight()), mButtonPilsalRegion);
		mEngine.getScene().getLayer(12).addEntity(spr_autobar);
		
		for (int i=0;i<2;i++) {
			spr_sideeffect[i] = new Sprite(getCocosX(160, mSideEffectRegion[i].getWidth()),getCocosY(145, mSideEffectRegion[i].getHeight()), mSideEffectRegion[i]);
			mEngine.getScene().getLayer(12).addEntity(spr_sideeffect[i]);				
			spr_sideeffect[i].setVisible(false);
		}
		
		// Ingredient flashes sit on a 2x3 grid: i % 2 picks x 364 or 434 and i / 2 picks y 39, 99
		// or 159. For example ingredient 3 is centred on (434, 99), matching the right column,
		// middle row of touch zones.
		for (int i=0;i<6;i++) {
			spr_reffect[i][0] = new Sprite(getCocosX(i %2*70+364, mREffectRegion[i][0].getWidth()),getCocosY((i/2)*60+39, mREffectRegion[i][0].getHeight()), mREffectRegion[i][0]);
			mEngine.getScene().getLayer(4).addEntity(spr_reffect[i][0]);				
			spr_reffect[i][0].setVisible(false);
			
			spr_reffect[i][1] = new Sprite(getCocosX(i %2*70+364, mREffectRegion[i][1].getWidth()),getCocosY((i/2)*60+39, mREffectRegion[i][1].getHeight()), mREffectRegion[i][1]);
			mEngine.getScene().getLayer(4).addEntity(spr_reffect[i][1]);				
			spr_reffect[i][1].setVisible(false);

			spr_reffectx[i][0] = new Sprite(getCocosX(i %2*70+364, mREffectxRegion[i][0].getWidth()),getCocosY((i/2)*60+39, mREffectxRegion[i][0].getHeight()), mREffectxRegion[i][0]);
			mEngine.getScene().getLayer(4).addEntity(spr_reffectx[i][0]);				
			spr_reffectx[i][0].setVisible(false);
			
			spr_reffectx[i][1] = new Sprite(getCocosX(i %2*70+364, mREffectxRegion[i][1].getWidth()),getCocosY((i/2)*60+39, mREffectxRegion[i][1].getHeight()), mREffectxRegion[i][1]);
			mEngine.getScene().getLayer(4).addEntity(spr_reffectx[i][1]);				
			spr_reffectx[i][1].setVisible(false);			
			
			reffectTimer[i] = 0;
			reffectxTimer[i] = 0;
		}
		
		// Every pool slot gets a full set of effect frames at the origin; the set functions move
		// them when the slot is claimed.
		for (int i=0;i<MAX_BLOWEFFECT;i++) {
			bloweffect[i].on = false;
			for (int k=0;k<14;k++) {
				bloweffect[i].spr_eff[k] = new Sprite(0,0, mBlowEffectRegion[k]);
				mEngine.getScene().getLayer(4).addEntity(bloweffect[i].spr_eff[k]);
				bloweffect[i].spr_eff[k].setVisible(false);
			}
		}
		
		for (int i=0;i<MAX_BLINGEFFECT;i++) {
			blingeffect[i].on = false;
			for (int k=0;k<4;k++) {
				blingeffect[i].spr_eff[k] = new Sprite(0,0, mBlingEffectRegion[k]);
				mEngine.getScene().getLayer(12).addEntity(blingeffect[i].spr_eff[k]);
				blingeffect[i].spr_eff[k].setVisible(false);
			}
		}
		
		for (int i=0;i<MAX_FUNGEFFECT;i++) {
			fungeffect[i].on = false;
			for (int k=0;k<5;k++) {
				fungeffect[i].spr_eff[k] = new Sprite(0,0, mFungEffectRegion[k]);
				mEngine.getScene().getLayer(12).addEntity(fungeffect[i].spr_eff[k]);
				fungeffect[i].spr_eff[k].setVisible(false);
			}
		}
		
		for (int i=0;i<MAX_LIFELOSTEFFECT;i++) {
			lifelosteffect[i].on = false;
			for (int k=0;k<10;k++) {
				lifelosteffect[i].spr_eff[k] = new Sprite(0,0,mLifeLostEffectRegion[k]);
				mEngine.getScene().getLayer(4).addEntity(lifelosteffect[i].spr_eff[k]);
				lifelosteffect[i].spr_eff[k].setVisible(false);
			}
		}
			
		// Hearts are 14 pixels apart: indices 0 to 9 from x 346 at y 296, and the rest from x 339
		// at y 283.
		for (int i=0;i<MAX_LIFE;i++) {
			if ( i<10 ) {				
				spr_life[i] = new Sprite(getCocosX((i%10)*14+346,mHeartRegion.getWidth()),getCocosY(296, mHeartRegion.getHeight()), mHeartRegion);
				mEngine.getScene().getLayer(11).addEntity(spr_life[i]);
			} else {
				spr_life[i] = new Sprite(getCocosX((i%10)*14+339,mHeartRegion.getWidth()),getCocosY(283, mHeartRegion.getHeight()), mHeartRegion);
				mEngine.getScene().getLayer(11).addEntity(spr_life[i]);
			}
			if ( i>= record.life) {
				spr_life[i].setVisible(false);
			}
		}
		
		// Stages 1-2 use 4 tables, 3-4 use 5, 5-6 use 6, 7-8 use 7 and every later stage 8.
		if ( record.stage <= 2 ) {
			tableCount = 4;		
		} else if ( record.stage <= 4 ) {
			tableCount = 5;
		} else if ( record.stage <= 6 ) {			
			tableCount = 6;
		} else if ( record.stage <= 8 ) {
			tableCount = 7;
		} else {
			tableCount = 8; 
		}

        GuestFaceMovingTimer = 0;
        
        // Each face slot holds one sprite per guest type, and only the slot's own type is shown.
        for ( int i = 0 ; i < MAX_FACES ; i++ ) {
        	GuestFace[i].on = false;
        	for (int j=0;j<7;j++) {
        		GuestFace[i].spr_face[j] = new Sprite(0, 0, mGuestFaceRegion[j]);
        		mEngine.getScene().getLayer(12).addEntity(GuestFace[i].spr_face[j]);
        		GuestFace[i].spr_face[j].setVisible(false);
        	}        	
        }
  
        // Hard-coded table layouts per count; entries past tableCount keep values from earlier
        // rounds and are not read.
        if ( tableCount == 4 ) {
		     tableX[0] = 112; tableY[0] = 73;
		     tableX[1] = 174; tableY[1] = 111;
 		     tableX[2] = 44; tableY[2] = 107;
		     tableX[3] = 106; tableY[3] = 145;
		}else if(tableCount == 5){
		     tableX[0] = 95; tableY[0] = 56;
		     tableX[1] = 157; tableY[1] = 94;
		     tableX[2] = 219; tableY[2] = 132;
		     tableX[3] = 89; tableY[3] = 128;
		     tableX[4] = 151; tableY[4] = 166;
		}else if(tableCount == 6){
		     tableX[0] =  95; tableY[0] = 56;
		     tableX[1] = 157; tableY[1] = 94;
		     tableX[2] = 219; tableY[2] = 132;
		     tableX[3] = 27; tableY[3] = 90;
		     tableX[4] = 89; tableY[4] = 128;
		     tableX[5] =151; tableY[5] = 166;
		}else if(tableCount == 7){
		     tableX[0] =89; tableY[0] = 46;
		     tableX[1] =151; tableY[1] = 84;
		     tableX[2] =213; tableY[2] = 122;
		     tableX[3] =33; tableY[3] = 73;
		     tableX[4] =95; tableY[4] = 111;
		     tableX[5] =157; tableY[5] = 149;
		     tableX[6] =101; tableY[6] = 176;
		}else if(tableCount == 8){
		     tableX[0] =89; tableY[0] = 46;
		     tableX[1] =151; tableY[1] = 84;
		     tableX[2] =213; tableY[2] = 122;
		     tableX[3] =33; tableY[3] = 73;
		     tableX[4] =95; tableY[4] = 111;
		     tableX[5] =157; tableY[5] = 149;
		     tableX[6] =39; tableY[6] = 138;
		     tableX[7] =101; tableY[7] = 176;
		} 
 
        // Shifts every entry, including unused ones, by (19, 10).
        for ( int i = 0 ; i < MAX_TABLES ; i++ ) {
	       tableX[i] += 19;
	       tableY[i] +=10;
        }
       // Tables use layers 5 to 10 from this base: tables and table workers on 5, order bill and
       // tip tags on 6, check, cook mark and dishes on 7, guests and mood tags on 8, serve effect
       // on 9 and the good sign on 10.
       int tzo = 5;
   	
	    // Built from the highest index down, so within each layer lower-index tables are added
	    // later and drawn over higher ones.
	    for ( int i = 7 ; i >= 0 ; i-- ) {
		    if ( i < tableCount ) {
			     tableInfo[i].on = true;
   	   		     tableInfo[i].state = SR_TBL_EMPTY;
   	   		     
   	   		     int k;   	   		     
   	   		     for (k=0;k<3;k++) {
   	   		    	// Each table has its own copies of the stage worker, drawn 23 right and 28 up
   	   		    	// from the table centre when serving.
   	   		    	tableInfo[i].spr_workerM[k] = new Sprite(getCocosX(tableX[i]+23, mWorkerMRegion[record.stage-1][k].getWidth()),getCocosY(tableY[i]+28, mWorkerMRegion[record.stage-1][k].getHeight()), mWorkerMRegion[record.stage-1][k]);				
 				        mEngine.getScene().getLayer(tzo).addEntity(tableInfo[i].spr_workerM[k]);
				        tableInfo[i].spr_workerM[k].setScale(0.9f);
 				        tableInfo[i].spr_workerM[k].setVisible(false);   	   		    	 
   	   		    	tableInfo[i].spr_workerW[k] = new Sprite(getCocosX(tableX[i]+23, mWorkerWRegion[record.stage-1][k].getWidth()),getCocosY(tableY[i]+28, mWorkerWRegion[record.stage-1][k].getHeight()), mWorkerWRegion[record.stage-1][k]);				
 				        mEngine.getScene().getLayer(tzo).addEntity(tableInfo[i].spr_workerW[k]);
				        tableInfo[i].spr_workerW[k].setScale(0.9f);
 				        tableInfo[i].spr_workerW[k].setVisible(false);   	   		    	
   	   		     }

				tableInfo[i].spr_table = new Sprite(getCocosX(tableX[i], mTableRegion[record.stage-1].getWidth()),getCocosY(tableY[i], mTableRegion[record.stage-1].getHeight()), mTableRegion[record.stage-1]);
				mEngine.getScene().getLayer(tzo).addEntity(tableInfo[i].spr_table);
				
				tableInfo[i].spr_order = new Sprite(getCocosX(tableX[i]+4, mBillRegion.getWidth()),getCocosY(tableY[i]+4, mBillRegion.getHeight()), mBillRegion);
				mEngine.getScene().getLayer(tzo+1).addEntity(tableInfo[i].spr_order);
				tableInfo[i].spr_order.setVisible(false);

				tableInfo[i].spr_check = new Sprite(getCocosX(tableX[i]+4, mCheckRegion.getWidth()),getCocosY(tableY[i]+4, mCheckRegion.getHeight()), mCheckRegion);
				mEngine.getScene().getLayer(tzo+2).addEntity(tableInfo[i].spr_check);
				tableInfo[i].spr_check.setVisible(false);
				
				for (int j=0;j<8;j++) {
					for (k=0;k<8;k++) {
					   // All 64 guest frames are made per table; sitDownTable and TableProcess
					   // show only [guestType][frame].
					   tableInfo[i].spr_guest[j][k] = new Sprite(getCocosX(tableX[i]-10, mGuestRegion[j][k].getWidth()),getCocosY(tableY[i]+32, mGuestRegion[j][k].getHeight()), mGuestRegion[j][k]);
					   mEngine.getScene().getLayer(tzo+3).addEntity(tableInfo[i].spr_guest[j][k]);
					   tableInfo[i].spr_guest[j][k].setVisible(false);
					}
				}			
				
				tableInfo[i].spr_cookmark = new Sprite(getCocosX(tableX[i]+4, mCookmarkRegion.getWidth()),getCocosY(tableY[i]+3, mCookmarkRegion.getHeight()), mCookmarkRegion);
				mEngine.getScene().getLayer(tzo+2).addEntity(tableInfo[i].spr_cookmark);
				tableInfo[i].spr_cookmark.setVisible(false);
				
				for (int j=0;j<18;j++) {
				   tableInfo[i].spr_cook[j] = new Sprite(getCocosX(tableX[i]+4, mCookRegion[j].getWidth()),getCocosY(tableY[i]+4, mCookRegion[j].getHeight()), mCookRegion[j]);
				   mEngine.getScene().getLayer(tzo+2).addEntity(tableInfo[i].spr_cook[j]);
				   tableInfo[i].spr_cook[j].setVisible(false);
				}

				tableInfo[i].spr_happytag = new Sprite(getCocosX(tableX[i]-23, mHappymarkRegion.getWidth()),getCocosY(tableY[i]+45, mHappymarkRegion.getHeight()), mHappymarkRegion);
				mEngine.getScene().getLayer(tzo+3).addEntity(tableInfo[i].spr_happytag);
				tableInfo[i].spr_happytag.setVisible(false);
				
				tableInfo[i].spr_unhappytag = new Sprite(getCocosX(tableX[i]-23, mUnhappymarkRegion.getWidth()),getCocosY(tableY[i]+45, mUnhappymarkRegion.getHeight()), mUnhappymarkRegion);
				mEngine.getScene().getLayer(tzo+3).addEntity(tableInfo[i].spr_unhappytag);
				tableInfo[i].spr_unhappytag.setVisible(false);
				
				for (k=0;k<MAX_TIPTAG;k++) {
					// Tip tags step 6 pixels right and 3 up per tag from the table's lower left.
					tableInfo[i].spr_tiptag[k] = new Sprite(getCocosX(tableX[i]-8+k*6, mBonustagRegion.getWidth()),getCocosY(tableY[i]-15+k*3, mBonustagRegion.getHeight()), mBonustagRegion);
					mEngine.getScene().getLayer(tzo+1).addEntity(tableInfo[i].spr_tiptag[k]);
					tableInfo[i].spr_tiptag[k].setVisible(false);
				}
				
				tableInfo[i].spr_goodtag = new Sprite(getCocosX(tableX[i], mGoodsignRegion.getWidth()),getCocosY(tableY[i], mGoodsignRegion.getHeight()), mGoodsignRegion);
				mEngine.getScene().getLayer(tzo+5).addEntity(tableInfo[i].spr_goodtag);
				tableInfo[i].spr_goodtag.setVisible(false);				
				
				for (k=0;k<5;k++) {
					tableInfo[i].spr_workerfung[k] = new Sprite(getCocosX(tableX[i]+23, mFungEffectRegion[k].getWidth()),getCocosY(tableY[i]+28, mFungEffectRegion[k].getHeight()), mFungEffectRegion[k]);
					mEngine.getScene().getLayer(tzo+4).addEntity(tableInfo[i].spr_workerfung[k]);
					tableInfo[i].spr_workerfung[k].setVisible(false);
				}
			} else {
			    tableInfo[i].on = false;
		    }
	    }

        // The menu has 18 dishes in three grades: 0 to 5 are grade 0 at $2 with 3 ingredients, 6
        // to 11 grade 1 at $4 with 4, and 12 to 17 grade 2 at $10 with 5. Each ingredient value is
        // an ingredient button index from 0 to 5.
        CookListInfo[0].name = "Bacon and eggs";
	   CookListInfo[0].cookTime = 75;
	   CookListInfo[0].price_dollar = 2;
         CookListInfo[0].price_cent = 0;
         CookListInfo[0].grade = 0;        
         CookListInfo[0].rawcount = 3;
	   CookListInfo[0].rawmaterial[0] = 0;
	   CookListInfo[0].rawmaterial[1] = 3;
         CookListInfo[0].rawmaterial[2] = 4;                 
        
         CookListInfo[1].name = "Omelet";
	   CookListInfo[1].cookTime = 75;
	   CookListInfo[1].price_dollar = 2;
         CookListInfo[1].price_cent = 0;
         CookListInfo[1].grade = 0;        
         CookListInfo[1].rawcount = 3;
	   CookListInfo[1].rawmaterial[0] = 0;
	   CookListInfo[1].rawmaterial[1] = 1;
         CookListInfo[1].rawmaterial[2] = 4;

         CookListInfo[2].name = "Spaghetti";
	   CookListInfo[2].cookTime = 90;
	   CookListInfo[2].price_dollar = 2;
         CookListInfo[2].price_cent = 0;
         CookListInfo[2].grade = 0;        
         CookListInfo[2].rawcount = 3;
	   CookListInfo[2].rawmaterial[0] = 1;
	   CookListInfo[2].rawmaterial[1] = 5;
         CookListInfo[2].rawmaterial[2] = 4;

         CookListInfo[3].name = "Doughnuts";
	   CookListInfo[3].cookTime = 75;
	   CookListInfo[3].price_dollar = 2;
         CookListInfo[3].price_cent = 0;
         CookListInfo[3].grade = 0;        
         CookListInfo[3].rawcount = 3;
	   CookListInfo[3].rawmaterial[0] = 5;
	   CookListInfo[3].rawmaterial[1] = 3;
         CookListInfo[3].rawmaterial[2] = 4;
                  
         CookListInfo[4].name = "Fried chicken";
	   CookListInfo[4].cookTime = 90;
	   CookListInfo[4].price_dollar = 2;
         CookListInfo[4].price_cent = 0;
         CookListInfo[4].grade = 0;        
         CookListInfo[4].rawcount = 3;
	   CookListInfo[4].rawmaterial[0] = 0;
	   CookListInfo[4].rawmaterial[1] = 4;
         CookListInfo[4].rawmaterial[2] = 3;                 
        
         CookListInfo[5].name = "Chowder";
	   CookListInfo[5].cookTime = 75;
	   CookListInfo[5].price_dollar = 2;
         CookListInfo[5].price_cent = 0;
         CookListInfo[5].grade = 0;        
         CookListInfo[5].rawcount = 3;
	   CookListInfo[5].rawmaterial[0] = 2;
	   CookListInfo[5].rawmaterial[1] = 4;
         CookListInfo[5].rawmaterial[2] = 2;
                          
         CookListInfo[6].name = "Seafood salad";
	   CookListInfo[6].cookTime = 80;
	   CookListInfo[6].price_dollar = 4;
         CookListInfo[6].price_cent = 0;
         CookListInfo[6].grade = 1;        
         CookListInfo[6].rawcount = 4;
	   CookListInfo[6].rawmaterial[0] = 2;
	   CookListInfo[6].rawmaterial[1] = 4;
         CookListInfo[6].rawmaterial[2] = 3;
         CookListInfo[6].rawmaterial[3] = 1;
         
         CookListInfo[7].name = "Pizza";
	   CookListInfo[7].cookTime = 105;
	   CookListInfo[7].price_dollar = 4;
         CookListInfo[7].price_cent = 0;
         CookListInfo[7].grade = 1;        
         CookListInfo[7].rawcount = 4;
	   CookListInfo[7].rawmaterial[0] = 5;
	   CookListInfo[7].rawmaterial[1] = 0;
         CookListInfo[7].rawmaterial[2] = 3;
         CookListInfo[7].rawmaterial[3] = 4;
               
         CookListInfo[8].name = "Sushi";
	   CookListInfo[8].cookTime = 90;
	   CookListInfo[8].price_dollar = 4;
         CookListInfo[8].price_cent = 0;
         CookListInfo[8].grade = 1;        
         CookListInfo[8].rawcount = 4;
	   CookListInfo[8].rawmaterial[0] = 2;
	   CookListInfo[8].rawmaterial[1] = 5;
         CookListInfo[8].rawmaterial[2] = 1;         
         CookListInfo[8].rawmaterial[3] = 3;
               
         CookListInfo[9].name = "Paella";
	   CookListInfo[9].cookTime = 90;
	   CookListInfo[9].price_dollar = 4;
         CookListInfo[9].price_cent = 0;
         CookListInfo[9].grade = 1;        
         CookListInfo[9].rawcount = 4;
	   CookListInfo[9].rawmaterial[0] = 5;
	   CookListInfo[9].rawmaterial[1] = 2;         
          CookListInfo[9].rawmaterial[2] = 0;
         CookListInfo[9].rawmaterial[3] = 4;
               
         CookListInfo[10].name = "Tortilla";
	   CookListInfo[10].cookTime = 105;
	   CookListInfo[10].price_dollar = 4;
         CookListInfo[10].price_cent = 0;
         CookListInfo[10].grade = 1;        
         CookListInfo[10].rawcount = 4;
	   CookListInfo[10].rawmaterial[0] = 1;
	   CookListInfo[10].rawmaterial[1] = 5;         
          CookListInfo[10].rawmaterial[2] = 5;
         CookListInfo[10].rawmaterial[3] = 4;
               
         CookListInfo[11].name = "Cheese fondue";
	   CookListInfo[11].cookTime = 90;
	   CookListInfo[11].price_dollar = 4;
         CookListInfo[11].price_cent = 0;
         CookListInfo[11].grade = 1;        
         CookListInfo[11].rawcount = 4;
	   CookListInfo[11].rawmaterial[0] = 3;
	   CookListInfo[11].rawmaterial[1] = 1;         
          CookListInfo[11].rawmaterial[2] = 4;
         CookListInfo[11].rawmaterial[3] = 3;

         CookListInfo[12].name = "Beef steak";
	   CookListInfo[12].cookTime = 120;
	   CookListInfo[12].price_dollar = 10;
         CookListInfo[12].price_cent = 0;
         CookListInfo[12].grade = 2;        
         CookListInfo[12].rawcount = 5;
	   CookListInfo[12].rawmaterial[0] = 0;
	   CookListInfo[12].rawmaterial[1] = 3;         
          CookListInfo[12].rawmaterial[2] = 4;
         CookListInfo[12].rawmaterial[3] = 1;
         CookListInfo[12].rawmaterial[4] = 3;
               
         CookListInfo[13].name = "Beef stew";
	   CookListInfo[13].cookTime = 120;
	   CookListInfo[13].price_dollar = 10;
         CookListInfo[13].price_cent = 0;
         CookListInfo[13].grade = 2;        
         CookListInfo[13].rawcount = 5;
	   CookListInfo[13].rawmaterial[0] = 0;
	   CookListInfo[13].rawmaterial[1] = 1;         
          CookListInfo[13].rawmaterial[2] = 3;
         CookListInfo[13].rawmaterial[3] = 5;
         CookListInfo[13].rawmaterial[4] = 4;
               
         CookListInfo[14].name = "Lobster";
	   CookListInfo[14].cookTime = 135;
	   CookListInfo[14].price_dollar = 10;
         CookListInfo[14].price_cent = 0;
         CookListInfo[14].grade = 2;        
         CookListInfo[14].rawcount = 5;
	   CookListInfo[14].rawmaterial[0] = 3;
	   CookListInfo[14].rawmaterial[1] = 2;         
          CookListInfo[14].rawmaterial[2] = 4;
         CookListInfo[14].rawmaterial[3] = 1;
         CookListInfo[14].rawmaterial[4] = 4;
               
         CookListInfo[15].name = "Saengseon-hoe";
	   CookListInfo[15].cookTime = 105;
	   CookListInfo[15].price_dollar = 10;
         CookListInfo[15].price_cent = 0;
         CookListInfo[15].grade = 2;        
         CookListInfo[15].rawcount = 5;
	   CookListInfo[15].rawmaterial[0] = 2;
	   CookListInfo[15].rawmaterial[1] = 1;         
          CookListInfo[15].rawmaterial[2] = 2;
         CookListInfo[15].rawmaterial[3] = 3;
         CookListInfo[15].rawmaterial[4] = 1;
               
         CookListInfo[16].name = "Foiegras";
	   CookListInfo[16].cookTime = 135;
	   CookListInfo[16].price_dollar = 10;
         CookListInfo[16].price_cent = 0;
         CookListInfo[16].grade = 2;        
         CookListInfo[16].rawcount = 5;
	   CookListInfo[16].rawmaterial[0] = 0;
	   CookListInfo[16].rawmaterial[1] = 4;         
          CookListInfo[16].rawmaterial[2] = 2;
         CookListInfo[16].rawmaterial[3] = 4;
         CookListInfo[16].rawmaterial[4] = 3;
               
         CookListInfo[17].name = "Schnitzel";
	   CookListInfo[17].cookTime = 120;
	   CookListInfo[17].price_dollar = 10;
         CookListInfo[17].price_cent = 0;
         CookListInfo[17].grade = 2;        
         CookListInfo[17].rawcount = 5;
	   CookListInfo[17].rawmaterial[0] = 0;
	   CookListInfo[17].rawmaterial[1] = 3;         
          CookListInfo[17].rawmaterial[2] = 4;
         CookListInfo[17].rawmaterial[3] = 5;
         CookListInfo[17].rawmaterial[4] = 4;
        
        // Doubles every cook time. The list is reassigned above on every call, so the doubling
        // does not pile up across rounds; Bacon and eggs goes from 75 to 150 ticks, about five
        // seconds.
        for ( int i = 0 ; i < MAX_COOKLIST ; i++ ) {
      	   CookListInfo[i].cookTime*=2;
      	   spr_C_cook[i] = new Sprite(getCocosX(378, mC_CookRegion[i].getWidth()), getCocosY(231,mC_CookRegion[i].getHeight()), mC_CookRegion[i]);
			mEngine.getScene().getLayer(4).addEntity(spr_C_cook[i]);				
			spr_C_cook[i].setVisible(false);
        }

        // The placeholder sets the label's starting width for centring on (400, 260); no menu name
        // is longer than it.
        NowCookName = new ChangeableText(420, 260, mChgFont, "Bacon and eggs");
        NowCookName.setPosition(getCocosX(400,(int )NowCookName.getWidth()), getCocosY(260,(int )NowCookName.getHeight()));
        NowCookName.setColor(0f,0f,0f);
        mEngine.getScene().getLayer(4).addEntity(NowCookName);
        NowCookName.setVisible(false);
        
        NowCookPrice = new ChangeableText(426, 229, mChgFont, "$10.00");
        NowCookPrice.setPosition(getCocosX(426,(int )NowCookPrice.getWidth()), getCocosY(229,(int )NowCookPrice.getHeight()));
        NowCookPrice.setColor(0f,0f,0f);
        mEngine.getScene().getLayer(4).addEntity(NowCookPrice);
        NowCookPrice.setVisible(false);
        
        // Both cook stamps are centred on (424, 245); only one is shown at a time.
        spr_cookstate[0] = new Sprite(getCocosX(424, mExcellentRegion.getWidth()), getCocosY(245,mExcellentRegion.getHeight()), mExcellentRegion);
		mEngine.getScene().getLayer(4).addEntity(spr_cookstate[0]);				
		spr_cookstate[0].setVisible(false);

		spr_cookstate[1] = new Sprite(getCocosX(424, mBadRegion.getWidth()), getCocosY(245,mBadRegion.getHeight()), mBadRegion);
		mEngine.getScene().getLayer(4).addEntity(spr_cookstate[1]);				
		spr_cookstate[1].setVisible(false);
		cookstateTimer = 0;
		
		// Pause marker at the top right, inside the x over 425, y over 280 zone that toggles
		// pause.
		spr_pause = new Sprite(getCocosX(460, mButtongoRegion.getWidth()), getCocosY(312,mButtongoRegion.getHeight()), mButtongoRegion);
		mEngine.getScene().getLayer(12).addEntity(spr_pause);				
		spr_pause.setVisible(false);

		spr_pausetip[0] = new Sprite(getCocosX(160, mPausetip1Region.getWidth()),getCocosY(140, mPausetip1Region.getHeight()), mPausetip1Region);
		mEngine.getScene().getLayer(14).addEntity(spr_pausetip[0]);				
		spr_pausetip[0].setVisible(false);

		spr_pausetip[1] = new Sprite(getCocosX(160, mPausetip2Region.getWidth()),getCocosY(140, mPausetip2Region.getHeight()), mPausetip2Region);
		mEngine.getScene().getLayer(14).addEntity(spr_pausetip[1]);				
		spr_pausetip[1].setVisible(false);
		pausetipcnt = 0;
		
		// Recipe slot i is at x 361 + 20i, the same x used for the blow effect when that slot is
		// filled.
		for ( int i = 0 ; i < 5 ; i++ ) {
		   for ( int j = 0 ; j < 6 ; j++ ) {
			  spr_recipe[i][j] = new Sprite(getCocosX(361 + i * 20,mRecipeRegion[j].getWidth()), getCocosY(208,mRecipeRegion[j].getHeight()), mRecipeRegion[j]);
			  mEngine.getScene().getLayer(4).addEntity(spr_recipe[i][j]);				
			  spr_recipe[i][j].setVisible(false);
		   }
	    }

		// Each balloon slot carries one text per dish name, so showing an order only needs
		// visibility and position changes.
		for ( int i = 0 ; i < MAX_BALLOONS ; i++ ) {
    		balloon[i].on = false;
		
    		balloon[i].spr_balloon[0] = new Sprite(0,0, mBalloonRegion[0]);
    		mEngine.getScene().getLayer(12).addEntity(balloon[i].spr_balloon[0]);
    		balloon[i].spr_balloon[0].setVisible(false);
  	    
            balloon[i].spr_balloon[1] = new Sprite(0,0, mBalloonRegion[1]);
            mEngine.getScene().getLayer(12).addEntity(balloon[i].spr_balloon[1]);				
            balloon[i].spr_balloon[1].setVisible(false);
            
  	        for ( int j = 0 ; j < MAX_COOKLIST ; j++ ) {
                 balloon[i].btxt[j] = new Text(0,0,mChgFont, CookListInfo[j].name);
                 balloon[i].btxt[j].setColor(0f,0f,0f);
                 mEngine.getScene().getLayer(13).addEntity(balloon[i].btxt[j]);
                 balloon[i].btxt[j].setScaleX(0.7f);
    	  	     balloon[i].btxt[j].setVisible(false);
  	  	    }
	    }
		
		for ( int i = 0 ; i < 3 ; i++ ) {
		   for ( int j = 0 ; j < 10 ; j++ ) {
		      int k;
		      if ( i == 0 ) {
		    	  k = 400;
		      } else if (i==1) {
		    	  k = 412;
		      } else {
		    	  k = 421;
		      } 
		      spr_playtimer[i][j] = new Sprite(k, 4, mDnumberRegion[j]);						   
		      mEngine.getScene().getLayer(11).addEntity(spr_playtimer[i][j]);					
		      spr_playtimer[i][j].setVisible(false);
		   }
	    }

  	   // Made with a nine-character placeholder to fix its centring, then emptied until the first
  	   // cash refresh.
  	   cash_txt = new ChangeableText(303, 9 , mChgFont, "$10000.00");
  	   cash_txt.setColor(0f,33f/255f,139f/255f);
  	   cash_txt.setPosition(getCocosX(306,(int )cash_txt.getWidth()), getCocosY(9,(int )cash_txt.getHeight()));
  	   mEngine.getScene().getLayer(11).addEntity(cash_txt);
  	   cash_txt.setScaleX(0.7f);
  	   cash_txt.setText("");
  	   
  	   // The HUD goal shows whole dollars without cents.
  	   temps = "$" + record.goal_money;
  	   goal_txt = new Text(55, 9 , mChgFont, temps);
  	   goal_txt.setColor(0f,33f/255f,139f/255f);
  	   goal_txt.setPosition(getCocosX(55,(int )goal_txt.getWidth()), getCocosY(9,(int )goal_txt.getHeight()));
   	   goal_txt.setScaleX(0.9f);
	   mEngine.getScene().getLayer(11).addEntity(goal_txt);
  	   
	   spr_combo = new Sprite(getCocosX(288, mComboRegion.getWidth()), getCocosY(218,mComboRegion.getHeight()), mComboRegion);
	   mEngine.getScene().getLayer(12).addEntity(spr_combo);				
	   spr_combo.setVisible(false);
   	  	  
	   // Combo digits are placed right to left: ones at 258, tens at 247 and hundreds at 236.
	   for ( int i = 0 ; i < 10 ; i++ ) {
  	       spr_cnum[0][i] = new Sprite(getCocosX(258, mNumberRegion[i].getWidth()), getCocosY(218,mNumberRegion[i].getHeight()), mNumberRegion[i]);
	       mEngine.getScene().getLayer(12).addEntity(spr_cnum[0][i]);				
	       spr_cnum[0][i].setVisible(false);
		
	       spr_cnum[1][i] = new Sprite(getCocosX(247, mNumberRegion[i].getWidth()), getCocosY(218,mNumberRegion[i].getHeight()), mNumberRegion[i]);
	       mEngine.getScene().getLayer(12).addEntity(spr_cnum[1][i]);				
	       spr_cnum[1][i].setVisible(false);
	   	
	       spr_cnum[2][i] = new Sprite(getCocosX(236, mNumberRegion[i].getWidth()), getCocosY(218,mNumberRegion[i].getHeight()), mNumberRegion[i]);
	       mEngine.getScene().getLayer(12).addEntity(spr_cnum[2][i]);				
	       spr_cnum[2][i].setVisible(false);
        }
	   
		for (int i=0;i<5;i++) {
			spr_timernum[i] = new Sprite(getCocosX(152, mCntRegion[i].getWidth()), getCocosY(203,mCntRegion[i].getHeight()), mCntRegion[i]);
			mEngine.getScene().getLayer(12).addEntity(spr_timernum[i]);				
			spr_timernum[i].setVisible(false);
		}
  	    
		// All five outline copies are placed using copy 0's size, since they hold the same text.
		for ( int i = 0 ; i < 5 ; i++ ) {
		  res_score_txt[i] = new ChangeableText(226, 173, mFont, "$10000.00");		
		  res_score_txt[i].setColor(0f,0f,0f);
		  mEngine.getScene().getLayer(15).addEntity(res_score_txt[i]);
		  res_score_txt[i].setVisible(false);
		}
		
		res_score_txt[0].setPosition(getCocosX(225,(int) res_score_txt[0].getWidth()), getCocosY(173,(int) res_score_txt[0].getHeight()));
 	    res_score_txt[1].setPosition(getCocosX(227,(int) res_score_txt[0].getWidth()), getCocosY(173,(int) res_score_txt[0].getHeight()));
 	    res_score_txt[2].setPosition(getCocosX(226,(int) res_score_txt[0].getWidth()), getCocosY(172,(int) res_score_txt[0].getHeight()));
 	    res_score_txt[3].setPosition(getCocosX(226,(int) res_score_txt[0].getWidth()), getCocosY(174,(int) res_score_txt[0].getHeight()));
 	    res_score_txt[4].setPosition(getCocosX(226,(int) res_score_txt[0].getWidth()), getCocosY(173,(int) res_score_txt[0].getHeight()));
		res_score_txt[4].setColor(230f/255f, 228f/255f, 109f/255f);	  
   	    	 
  	    // Tutorial sprites exist only in tutorial rounds; RemoveGameplayRes checks the same flag,
  	    // so tutorialOn must not change between building and teardown.
  	    if ( tutorialOn ) {
   	        	
   	    	spr_tutorcircle = new Sprite(0,0, mTutorCircleRegion);
   			mEngine.getScene().getLayer(12).addEntity(spr_tutorcircle);				
   			spr_tutorcircle.setVisible(false);    	   		
     		
   			spr_tutorclk[0] = new Sprite(getCocosX(365, mTutorFirstRegion.getWidth()),getCocosY(55, mTutorFirstRegion.getHeight()), mTutorFirstRegion);
   			mEngine.getScene().getLayer(12).addEntity(spr_tutorclk[0]);				
   			spr_tutorclk[0].setVisible(false);

   			spr_tutorclk[1] = new Sprite(getCocosX(436, mTutorSecondRegion.getWidth()),getCocosY(109, mTutorSecondRegion.getHeight()), mTutorSecondRegion);
   			mEngine.getScene().getLayer(12).addEntity(spr_tutorclk[1]);				
   			spr_tutorclk[1].setVisible(false);

   			spr_tutorclk[2] = new Sprite(getCocosX(366, mTutorThirdRegion.getWidth()),getCocosY(175, mTutorThirdRegion.getHeight()), mTutorThirdRegion);
   			mEngine.getScene().getLayer(12).addEntity(spr_tutorclk[2]);				
   			spr_tutorclk[2].setVisible(false);
   			
   			for ( int j = 0 ; j < 5 ; j++ ) {
   			    spr_tutortxt[j] = new Sprite(0,0, mTutorRegion[j]);
   			    mEngine.getScene().getLayer(12).addEntity( spr_tutortxt[j]);				
   			    spr_tutortxt[j].setVisible(false);
   			}
   			spr_tutortxt[0].setPosition(getCocosX(347, 259), getCocosY(210,138));
   			spr_tutortxt[1].setPosition(getCocosX(333, 259), getCocosY(163,138));
   			spr_tutortxt[2].setPosition(getCocosX(333, 259), getCocosY(163,138));
   			spr_tutortxt[3].setPosition(getCocosX(191, 259), getCocosY(95,138));
   			spr_tutortxt[4].setPosition(getCocosX(351, 259), getCocosY(70,138));
   	   	}
	
   		// The free-version ending overlay is created hidden every round and shown only after a
   		// cleared stage 5 day.
   		spr_freescene = new Sprite(0, 0, mFreeEndRegion);
  		mEngine.getScene().getLayer(15).addEntity( spr_freescene);				
  		spr_freescene.setVisible(false);  
		
		cookModeOn = false;
		pauseOn = false;
		autodragOn = false;
		autoDone = false;
		
		// Each round starts on the ready panel; a touch after readyTimer reaches 0 begins play.
		readyOn = true;
		readyTimer = 10;
		
		nowCookingFood = -1;
		showCookingFoodOffTimer = 0;
		
		lost_guest_cnt=0;
		happiest_guest_cnt=0;
		score = 0;
		gameClear = false;
		gameOver = false;
		freeopenOn = false;
		
		comboCount = 0;
		// The burst limit is 35 up to stage 4, then 27 + 3 * stage, so stage 5 needs 42 and stage
		// 10 needs 57.
		if (record.stage<=4) {
		    comboBurstLimit = 35;
		} else {
		    comboBurstLimit = 27+record.stage*3;
		}
		
		earnMoney_c = 0;
		earnMoney_d = 0;
		
		stopGuestOn = false;
		fastGuestOn = false;
		
		addGuestFaceTimer = 0;
		
		// Two minutes on the clock.
		playTimer = 120;
		
		touchableTimer = 2;
		
		gameTimer = 0;
		
		if (config.soundOn) {
			msReady.play();
		}		

		onLoadingRes = false;		

	}

	/**
	 * Undoes LoadGameplayRes layer for layer; the layer numbers here must match the ones used when
	 * adding.
	 */
	public void RemoveGameplayRes() {

		// Only live messages still hold text entities.
		for (int i = 0; i < MAX_MESSAGES; i++) {
			if (msgInfo[i].on) {
				msgInfo[i].on = false;
				mEngine.getScene().getLayer(15).removeEntity(msgInfo[i].mtext[0]);
				mEngine.getScene().getLayer(15).removeEntity(msgInfo[i].mtext[1]);
				msgInfo[i].mtext[0] = null;
				msgInfo[i].mtext[1] = null;
			}
		}
		mEngine.getScene().getLayer(0).removeEntity(spr_scene);
		spr_scene = null;
		mEngine.getScene().getLayer(1).removeEntity(spr_hall);
		spr_hall = null;
		mEngine.getScene().getLayer(14).removeEntity(spr_resultpan);
		spr_resultpan = null;
		mEngine.getScene().getLayer(14).removeEntity(spr_ready);
		spr_ready = null;
		mEngine.getScene().getLayer(14).removeEntity(spr_gameover);
		spr_gameover = null;
		
		mEngine.getScene().getLayer(15).removeEntity(spr_resultft[0]);
		spr_resultft[0] = null;
		mEngine.getScene().getLayer(15).removeEntity(spr_resultft[1]);
		spr_resultft[1] = null;

		for (int i = 0; i < 3; i++) {
			mEngine.getScene().getLayer(2).removeEntity(spr_rail[i]);
			spr_rail[i] = null;
		}
		for (int i = 0; i < 5; i++) {
			mEngine.getScene().getLayer(15).removeEntity(t_txt[i]);
			t_txt[i] = null;
		}
		for (int i = 0; i < 5; i++) {
			mEngine.getScene().getLayer(15).removeEntity(d_txt[i]);
			d_txt[i] = null;
		}
		for (int i = 0; i < 5; i++) {
			mEngine.getScene().getLayer(15).removeEntity(m_txt[i]);
			m_txt[i] = null;
		}
		for (int i = 0; i < 5; i++) {
			mEngine.getScene().getLayer(15).removeEntity(g_txt[i]);
			g_txt[i] = null;
		}
		mEngine.getScene().getLayer(12).removeEntity(spr_workerM);
		spr_workerM = null;
		mEngine.getScene().getLayer(12).removeEntity(spr_workerW);
		spr_workerW = null;
		mEngine.getScene().getLayer(12).removeEntity(spr_autobar);
		spr_autobar = null;
		for (int i = 0; i < 2; i++) {
			mEngine.getScene().getLayer(12).removeEntity(spr_sideeffect[i]);
			spr_sideeffect[i] = null;
		}

		for (int i = 0; i < 6; i++) {
			mEngine.getScene().getLayer(4).removeEntity(spr_reffect[i][0]);
			spr_reffect[i][0] = null;
			mEngine.getScene().getLayer(4).removeEntity(spr_reffect[i][1]);
			spr_reffect[i][1] = null;
			mEngine.getScene().getLayer(4).removeEntity(spr_reffectx[i][0]);
			spr_reffectx[i][0] = null;
			mEngine.getScene().getLayer(4).removeEntity(spr_reffectx[i][1]);
			spr_reffectx[i][1] = null;
		}

		for (int i = 0; i < MAX_BLOWEFFECT; i++) {
			for (int k = 0; k < 14; k++) {
				mEngine.getScene().getLayer(4).removeEntity(bloweffect[i].spr_eff[k]);
				bloweffect[i].spr_eff[k] = null;
			}
		}
		for (int i = 0; i < MAX_BLINGEFFECT; i++) {
			for (int k = 0; k < 4; k++) {
				mEngine.getScene().getLayer(12).removeEntity(blingeffect[i].spr_eff[k]);
				blingeffect[i].spr_eff[k] = null;
			}
		}
		for (int i = 0; i < MAX_FUNGEFFECT; i++) {
			for (int k = 0; k < 5; k++) {
				mEngine.getScene().getLayer(12).removeEntity(fungeffect[i].spr_eff[k]);
				fungeffect[i].spr_eff[k] = null;
			}
		}

		for (int i = 0; i < MAX_LIFELOSTEFFECT; i++) {
			for (int k = 0; k < 10; k++) {
				mEngine.getScene().getLayer(4).removeEntity(lifelosteffect[i].spr_eff[k]);
				lifelosteffect[i].spr_eff[k] = null;
			}
		}

		for (int i = 0; i < MAX_LIFE; i++) {
			mEngine.getScene().getLayer(11).removeEntity(spr_life[i]);
			spr_life[i] = null;
		}
		for (int i = 0; i < MAX_FACES; i++) {
			for (int j = 0; j < 7; j++) {
				mEngine.getScene().getLayer(12).removeEntity(GuestFace[i].spr_face[j]);
				GuestFace[i].spr_face[j] = null;
			}
		}
		int tzo = 5;
		for (int i = 0; i < MAX_TABLES; i++) {
			// Tables that are off were never given sprites in this round.
			if (tableInfo[i].on) {
				mEngine.getScene().getLayer(tzo).removeEntity(tableInfo[i].spr_table);
				tableInfo[i].spr_table = null;
				mEngine.getScene().getLayer(tzo + 1).removeEntity(tableInfo[i].spr_order);
				tableInfo[i].spr_order = null;
				mEngine.getScene().getLayer(tzo + 2).removeEntity(tableInfo[i].spr_check);
				tableInfo[i].spr_check = null;

				for (int j = 0; j < 8; j++) {
					for (int k = 0; k < 8; k++) {
						mEngine.getScene().getLayer(tzo + 3).removeEntity(tableInfo[i].spr_guest[j][k]);
						tableInfo[i].spr_guest[j][k] = null;
					}
				}
				mEngine.getScene().getLayer(tzo + 2).removeEntity(tableInfo[i].spr_cookmark);
				tableInfo[i].spr_cookmark = null;
				for (int j = 0; j < 18; j++) {
					mEngine.getScene().getLayer(tzo + 2).removeEntity(tableInfo[i].spr_cook[j]);
					tableInfo[i].spr_cook[j] = null;
				}

				for (int k = 0; k < 3; k++) {
					mEngine.getScene().getLayer(tzo).removeEntity(tableInfo[i].spr_workerM[k]);
					tableInfo[i].spr_workerM[k] = null;
					mEngine.getScene().getLayer(tzo).removeEntity(tableInfo[i].spr_workerW[k]);
					tableInfo[i].spr_workerW[k] = null;
				}
				mEngine.getScene().getLayer(tzo + 3).removeEntity(tableInfo[i].spr_happytag);
				tableInfo[i].spr_happytag = null;
				mEngine.getScene().getLayer(tzo + 3).removeEntity(tableInfo[i].spr_unhappytag);
				tableInfo[i].spr_unhappytag = null;

				for (int k = 0; k < MAX_TIPTAG; k++) {
					mEngine.getScene().getLayer(tzo + 1).removeEntity(tableInfo[i].spr_tiptag[k]);
					tableInfo[i].spr_tiptag[k] = null;
				}
				mEngine.getScene().getLayer(tzo + 5).removeEntity(tableInfo[i].spr_goodtag);
				tableInfo[i].spr_goodtag = null;

				for (int k = 0; k < 5; k++) {
					mEngine.getScene().getLayer(tzo + 4).removeEntity(tableInfo[i].spr_workerfung[k]);
					tableInfo[i].spr_workerfung[k] = null;
				}

			}
		}

		for (int i = 0; i < 18; i++) {
			mEngine.getScene().getLayer(4).removeEntity(spr_C_cook[i]);
			spr_C_cook[i] = null;
		}
		mEngine.getScene().getLayer(4).removeEntity(NowCookName);
		NowCookName = null;
		mEngine.getScene().getLayer(4).removeEntity(NowCookPrice);
		NowCookPrice = null;
		mEngine.getScene().getLayer(4).removeEntity(spr_cookstate[0]);
		spr_cookstate[0] = null;
		mEngine.getScene().getLayer(4).removeEntity(spr_cookstate[1]);
		spr_cookstate[1] = null;

		mEngine.getScene().getLayer(12).removeEntity(spr_pause);
		spr_pause = null;
		mEngine.getScene().getLayer(14).removeEntity(spr_pausetip[0]);
		spr_pausetip[0] = null;
		mEngine.getScene().getLayer(14).removeEntity(spr_pausetip[1]);
		spr_pausetip[1] = null;

		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 6; j++) {
				mEngine.getScene().getLayer(4).removeEntity(spr_recipe[i][j]);
				spr_recipe[i][j] = null;
			}
		}
		for (int i = 0; i < MAX_BALLOONS; i++) {
			mEngine.getScene().getLayer(12).removeEntity(balloon[i].spr_balloon[0]);
			balloon[i].spr_balloon[0] = null;
			mEngine.getScene().getLayer(12).removeEntity(balloon[i].spr_balloon[1]);
			balloon[i].spr_balloon[1] = null;

			for (int j = 0; j < MAX_COOKLIST; j++) {
				mEngine.getScene().getLayer(13).removeEntity(balloon[i].btxt[j]);
				balloon[i].btxt[j] = null;
			}
		}

		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 10; j++) {
				mEngine.getScene().getLayer(11).removeEntity(spr_playtimer[i][j]);
				spr_playtimer[i][j] = null;
			}
		}
		mEngine.getScene().getLayer(11).removeEntity(cash_txt);
		cash_txt = null;
		mEngine.getScene().getLayer(11).removeEntity(goal_txt);
		goal_txt = null;
		mEngine.getScene().getLayer(12).removeEntity(spr_combo);
		spr_combo = null;
		for (int i = 0; i < 10; i++) {
			mEngine.getScene().getLayer(12).removeEntity(spr_cnum[0][i]);
			spr_cnum[0][i] = null;
			mEngine.getScene().getLayer(12).removeEntity(spr_cnum[1][i]);
			spr_cnum[1][i] = null;
			mEngine.getScene().getLayer(12).removeEntity(spr_cnum[2][i]);
			spr_cnum[2][i] = null;
		}
		for (int i = 0; i < 5; i++) {
			mEngine.getScene().getLayer(12).removeEntity(spr_timernum[i]);
			spr_timernum[i] = null;
		}
		for (int i = 0; i < 5; i++) {
			mEngine.getScene().getLayer(15).removeEntity(res_score_txt[i]);
			res_score_txt[i] = null;
		}

		if (tutorialOn) {
			
			mEngine.getScene().getLayer(12).removeEntity(spr_tutorcircle);
			spr_tutorcircle = null;
			mEngine.getScene().getLayer(12).removeEntity(spr_tutorclk[0]);
			spr_tutorclk[0] = null;
			mEngine.getScene().getLayer(12).removeEntity(spr_tutorclk[1]);
			spr_tutorclk[1] = null;
			mEngine.getScene().getLayer(12).removeEntity(spr_tutorclk[2]);
			spr_tutorclk[2] = null;
			for (int i = 0; i < 5; i++) {
				mEngine.getScene().getLayer(12).removeEntity(spr_tutortxt[i]);
				spr_tutortxt[i] = null;
			}
			
		}
		mEngine.getScene().getLayer(15).removeEntity(spr_freescene);
		spr_freescene = null;
		
		// As in RemoveMainmenuRes, only a hint to collect the dropped sprites.
		System.gc();
	}

	/**
	 * MathUtils.random includes both bounds, so the result is 0 to r - 1; RAND(6) gives 0 to 5.
	 */
	public int RAND(int r) {
		return MathUtils.random(0, r - 1);
	}

	/**
	 * Turns a centre x into the left edge; centre 426 with width 40 gives 406.
	 */
	public int getCocosX(int x, int wd) {
		return x - wd / 2;
	}

	/**
	 * Turns a bottom-origin centre y into AndEngine's top edge; centre 150 with height 20 gives
	 * 320 - 150 - 10 = 160.
	 */
	public int getCocosY(int y, int hd) {
		return CAMERA_HEIGHT - y - hd / 2;
	}

	/**
	 * Returns the in-use table whose centre is nearest to the point by straight-line distance.
	 * Ties keep the lower index, and the result is 0 when tableCount is 0.
	 */
	public int getTouchedTable(int x, int y) {
		int res = 0;
		float nearest = 5000.0f, distance;
		for (int i = 0; i < tableCount; i++) {
			int dx, dy;

			dx = Math.abs(x - tableX[i]);
			dy = Math.abs(y - tableY[i]);
			distance = (float) Math.sqrt(dx * dx + dy * dy);
			if (distance < nearest) {
				nearest = distance;
				res = i;
			}
		}
		return res;
	}

	/**
	 * Claims the first free message slot for 90 ticks and does nothing if all are busy. The y is
	 * flipped to screen space once here, because GameplayStep moves the text directly and drifts
	 * it up one pixel per tick.
	 */
	public void setNewMessage(int mtype, int x, int y, int pt,
			int pt2) {
		for (int i = 0; i < MAX_MESSAGES; i++) {
			if (!msgInfo[i].on) {
				msgInfo[i].on = true;
				msgInfo[i].x = x - 20;
				msgInfo[i].y = CAMERA_HEIGHT - y;
				msgInfo[i].timer = 90;
				String temps = "";
				switch (mtype) {
				// A black copy one pixel down and right sits under the white copy as a shadow.
				case MSG_INCSCORE:
					temps = "+" + pt + " point";

					msgInfo[i].mtext[0] = new Text(msgInfo[i].x + 1, msgInfo[i].y + 1, mChgFont, temps, HorizontalAlign.CENTER);
					msgInfo[i].mtext[0].setColor(0, 0, 0);
					mEngine.getScene().getLayer(15).addEntity(msgInfo[i].mtext[0]);
					msgInfo[i].mtext[1] = new Text(msgInfo[i].x, msgInfo[i].y, mChgFont, temps, HorizontalAlign.CENTER);
					msgInfo[i].mtext[1].setColor(1, 1, 1);
					mEngine.getScene().getLayer(15).addEntity(msgInfo[i].mtext[1]);
					break;
				case MSG_DECSCORE:
					temps = "-" + pt + " point";
					msgInfo[i].mtext[0] = new Text(msgInfo[i].x + 1, msgInfo[i].y + 1, mChgFont, temps, HorizontalAlign.CENTER);
					msgInfo[i].mtext[0].setColor(0, 0, 0);
					mEngine.getScene().getLayer(15).addEntity(msgInfo[i].mtext[0]);
					msgInfo[i].mtext[1] = new Text(msgInfo[i].x, msgInfo[i].y, mChgFont, temps, HorizontalAlign.CENTER);
					msgInfo[i].mtext[1].setColor(1, 1, 1);
					mEngine.getScene().getLayer(15).addEntity(msgInfo[i].mtext[1]);
					break;
				case MSG_EARNS:
					// Cents below 10 get a leading zero, so 4 and 6 shows "+$4.06".
					if (pt2 < 10) {
						temps = "+$" + pt + "." + "0" + pt2;
					} else {
						temps = "+$" + pt + "." + pt2;
					}
					msgInfo[i].mtext[0] = new Text(msgInfo[i].x + 1, msgInfo[i].y + 1, mChgFont, temps, HorizontalAlign.CENTER);
					msgInfo[i].mtext[0].setColor(0, 0, 0);
					mEngine.getScene().getLayer(15).addEntity(msgInfo[i].mtext[0]);
					msgInfo[i].mtext[1] = new Text(msgInfo[i].x, msgInfo[i].y, mChgFont, temps, HorizontalAlign.CENTER);
					msgInfo[i].mtext[1].setColor(1, 1, 1);
					mEngine.getScene().getLayer(15).addEntity(msgInfo[i].mtext[1]);
					break;
				default:
				}
				break;
			}
		}
	}

	/**
	 * Fills or clears the cooking panel for nowCookingFood, which must be a valid order index when
	 * showOn is true. Recipe slots already filled stay hidden, so only the remaining ingredients
	 * show.
	 */
	public void showCookingFoodInfo(boolean showOn) {

		if (showOn) {
			for (int i = 0; i < 18; i++) spr_C_cook[i].setVisible(false);
			spr_C_cook[CookInfo[nowCookingFood].type].setVisible(true); 
			spr_C_cook[CookInfo[nowCookingFood].type].setPosition(getCocosX(378,50),getCocosY(231, 40));

			NowCookName.setText(CookListInfo[CookInfo[nowCookingFood].type].name);
			NowCookName.setVisible(true);
			String temps;
			if (CookListInfo[CookInfo[nowCookingFood].type].price_cent < 10) {
				temps = "$" + CookListInfo[CookInfo[nowCookingFood].type].price_dollar + ".0" + CookListInfo[CookInfo[nowCookingFood].type].price_cent;
			} else {
				temps = "$" + CookListInfo[CookInfo[nowCookingFood].type].price_dollar + "." + CookListInfo[CookInfo[nowCookingFood].type].price_cent;
			}
			NowCookPrice.setText(temps);
			NowCookPrice.setVisible(true);

			for (int i = 0; i < 5; i++) for (int j = 0; j < 6; j++) spr_recipe[i][j].setVisible(false);
			for (int i = 0; i < CookInfo[nowCookingFood].rawNeedCount; i++) {
				spr_recipe[i][CookInfo[nowCookingFood].rawmaterial[i]].setVisible(true);
				if (i < CookInfo[nowCookingFood].rawNowTurn) spr_recipe[i][CookInfo[nowCookingFood].rawmaterial[i]].setVisible(false);
			}
			// The check mark marks which table the open panel belongs to.
			tableInfo[nowCookingFood].spr_check.setVisible(true);

		} else {
			for (int i = 0; i < 18; i++) spr_C_cook[i].setVisible(false);
			NowCookName.setVisible(false);
			NowCookPrice.setVisible(false);
			for (int i = 0; i < 5; i++) for (int j = 0; j < 6; j++) spr_recipe[i][j].setVisible(false);
		}
	}

    /**
     * Puts one guest on the belt in the first free slot, unless guests are stopped or every slot
     * is busy.
     */
    public void SetNextFace() {
        int nf = -1;
        if (stopGuestOn) return;
        for (int i = 0; i < MAX_FACES; i++) {
            if (!GuestFace[i].on) {
                nf = i;
                break;
            }
        }
        if (nf != -1) {
            GuestFace[nf].on = true;
            // From stage 5 there is a 15 percent chance of the special type 6, but not while a
            // delayed spawn is pending; tutorial rounds always use an ordinary type 0 to 5.
            if (RAND(100) < 15 && record.stage >= 5 && addGuestFaceTimer == 0) GuestFace[nf].type = 6;
            else GuestFace[nf].type = RAND(6);
            if (tutorialOn) GuestFace[nf].type = RAND(6);
            // New faces start at the left end of the belt, x 30 and y 247.
            GuestFace[nf].x = 30;
            GuestFace[nf].y = 247;
            GuestFace[nf].state = 1;
            GuestFace[nf].spr_face[GuestFace[nf].type].setVisible(true);
            GuestFace[nf].spr_face[GuestFace[nf].type].setPosition(
                    getCocosX((int) GuestFace[nf].x, 40),
                    getCocosY(GuestFace[nf].y, 40));
        }
    }

    /**
     * Moves faces by state: 1 means on the belt, 2 held under the finger, 3 walking to a table
     * over 20 ticks, after which the guest is seated.
     */
    public void MovingGuestFace() {
        short timeAdj = 3;
        for (short i = 0; i < MAX_FACES; i++) {
            if (!GuestFace[i].on) continue;
            if (GuestFace[i].state == 1 && !stopGuestOn) {
                if (GuestFaceMovingTimer == 0) {
                    // In the tutorial belt faces stand still. Otherwise they move 1 pixel per step
                    // up to stage 4, 1.5 up to stage 7 and 2 beyond, plus 2 in fast mode. At one
                    // step every six ticks, a stage-1 face needs 270 steps, about 54 seconds, to
                    // cross from 30 to 300.
                    if (!tutorialOn) {
                        if (record.stage <= 4) GuestFace[i].x += 1;
                        else if (record.stage <= 7) GuestFace[i].x += 1.5;
                        else GuestFace[i].x += 2;
                        if (fastGuestOn) GuestFace[i].x += 2;
                    }
                    // A face that reaches x 300 is lost. It costs getScore(SCORE_LOST_GUEST) (-2) and one life.
                    // If no life is left, the game ends instead.
                    if (GuestFace[i].x >= 300.0F) {
                        GuestFace[i].on = false;
                        GuestFace[i].spr_face[GuestFace[i].type].setVisible(false);
                        ModifyScore((int) (GuestFace[i].x + 12), GuestFace[i].y + 8, getScore(SCORE_LOST_GUEST));
                        lost_guest_cnt++;
                        if (record.life > 0) reduceLife();
                        else {
                            spr_gameover.setVisible(true);
                            gameOver = true;
                            gameOverTimer = 30;
                        }
                    } else GuestFace[i].spr_face[GuestFace[i].type].setPosition(
                            getCocosX((int) GuestFace[i].x, 40),
                            getCocosY(GuestFace[i].y, 40));
                }
            } else if (GuestFace[i].state == 2) {
                GuestFace[i].spr_face[GuestFace[i].type].setPosition(
                        getCocosX(curX + 35, 40),
                        getCocosY(curY + 35, 40));
            } else if (GuestFace[i].state == 3) {
                // The face moves in a straight line from its belt x to the seat at (table x - 10,
                // table y + 32). The timer goes from 20 to 0, so the first frame shows the belt
                // spot and the last one the seat.
                float dx = (tableX[GuestFace[i].gotoTable] - 10 - GuestFace[i].x) / 20.0F;
                float dy = (tableY[GuestFace[i].gotoTable] + 32 - GuestFace[i].y) / 20.0F;
                GuestFace[i].spr_face[GuestFace[i].type].setPosition(
                        getCocosX((int) (tableX[GuestFace[i].gotoTable] - 10 - GuestFace[i].gotoTableTimer * dx), 40),
                        getCocosY((int) (tableY[GuestFace[i].gotoTable] + 32 - GuestFace[i].gotoTableTimer * dy), 40));
                // On arrival the face slot is freed and the table takes over drawing the guest.
                if (--GuestFace[i].gotoTableTimer <= 0) {
                    sitDownTable(GuestFace[i].gotoTable, GuestFace[i].type);
                    GuestFace[i].on = false;
                    GuestFace[i].spr_face[GuestFace[i].type].setVisible(false);
                }
            }
        }
        // Wraps at timeAdj + 3 = 6, so belt movement happens on one tick in six.
        if (++GuestFaceMovingTimer >= timeAdj + 3) GuestFaceMovingTimer = 0;
    }

    public int getHowManyFaces() {
        int res = 0;
        for (int i = 0; i < MAX_FACES; i++) {
            if (GuestFace[i].on) res++;
        }
        return res;
    }

    /**
     * Removes one life, never going below zero, redraws the hearts and plays the burn effect where
     * the removed heart was. Going from 12 to 11 lives burns heart 11 at x 1 * 14 + 339 = 353 on
     * the second row.
     */
    public void reduceLife() {
        if (config.soundOn) msLifeloss.play();
        record.life -= 1;
        if (record.life < 0) record.life = 0;
        for (int i = 0; i < MAX_LIFE; i++) {
            if (i < record.life) spr_life[i].setVisible(true);
            else spr_life[i].setVisible(false);
        }
        if (record.life < 10) setLifeLostEffect((record.life % 10) * 14 + 346, 296, 0);
        else setLifeLostEffect((record.life % 10) * 14 + 339, 283, 0);
    }

    /**
     * The position arguments are not used; only the total changes.
     */
    public void ModifyScore(int x, int y, int sc) {
        score += sc;
    }

    /**
     * Cents carry into dollars before they are added. For example, 80 stored cents plus 50 gives
     * 130, so one dollar is carried and 30 cents stay. The run total and the all-time total each
     * carry on their own: the run's carry goes into earnMoney_d, the all-time carry into
     * total_money_d and earn_money.
     */
    public void IncEarnMoney(int dollar, int cent) {
        earnMoney_c += cent;
        if (earnMoney_c >= 100) {
            earnMoney_d += earnMoney_c / 100;
            earnMoney_c %= 100;
        }
        earnMoney_d += dollar;
        record.total_money_c += cent;
        if (record.total_money_c >= 100) {
            dollar += record.total_money_c / 100;
            record.total_money_c = record.total_money_c % 100;
        }
        record.total_money_d += dollar;
        // Only whole dollars, including any carried from cents, count toward earn_money, which
        // LoadMissionRes uses to set the next goal.
        record.earn_money += dollar;
    }

    /**
     * Point values per event; unlisted codes give 0.
     */
    public int getScore(int ss) {
        int res = 0;
        switch (ss) {
            case SCORE_LOST_GUEST:
                res = -2;
                break;
            case SCORE_BEST_DISH:
                res = 1;
                break;
            case SCORE_HAPPIST_GUEST:
                res = 1;
                break;
            case SCORE_WORST_DISH:
                res = -2;
                break;
            case SCORE_FURIOUS_GUEST:
                res = -2;
                break;
        }
        return res;
    }

    /**
     * Shows a 30-tick speech balloon at the first free slot and does nothing if all are busy. A
     * who of 4 or 10 shows the order balloon with the dish name above the table; other values show
     * the plain balloon up and to the right.
     */
    public void rmSetBalloon(int tbl, int tType, int who) {
        int bi = -1;
        for (int i = 0; i < MAX_BALLOONS; i++) {
            if (!balloon[i].on) {
                bi = i;
                break;
            }
        }
        if (bi >= 0) {
            int x, y;
            balloon[bi].on = true;
            balloon[bi].timer = 30;
            if (who == 4 || who == 10) {
                balloon[bi].spr_balloon[1].setVisible(true);
                balloon[bi].spr_balloon[1].setPosition(getCocosX(tableX[tbl] - 4, 77), getCocosY(tableY[tbl] + 60, 28));
                balloon[bi].type = tableInfo[tbl].orderMenuList;
                x = tableX[tbl] - 4;
                y = tableY[tbl] + 65;
                balloon[bi].btxt[balloon[bi].type].setVisible(true);
                balloon[bi].btxt[balloon[bi].type].setPosition(
                        getCocosX(x, (int) balloon[bi].btxt[balloon[bi].type].getWidth()),
                        getCocosY(y, (int) balloon[bi].btxt[balloon[bi].type].getHeight()));
            } else {
                balloon[bi].spr_balloon[0].setVisible(true);
                balloon[bi].spr_balloon[0].setPosition(getCocosX(tableX[tbl] + 24, 77), getCocosY(tableY[tbl] + 75, 28));
                balloon[bi].type = 0;
                x = tableX[tbl] + 24;
                y = tableY[tbl] + 75;
            }
        }
    }

    /**
     * True when every in-use table is empty; the round ends only then.
     */
    public boolean NoGuestWaiting() {
        boolean res = true;
        for (int i = 0; i < tableCount; i++) {
            if (tableInfo[i].on && tableInfo[i].state != SR_TBL_EMPTY) res = false;
        }
        return res;
    }

    /**
     * Changes happiness one step at a time, clamped to MIN_HAPPINESS and MAX_HAPPINESS. Each step
     * inside the range restarts the 30-tick happiness timer, and the happy or unhappy tag shows
     * for positive or negative values.
     */
    public void ModifyGuestHappy(int tbl, int n) {
        if (n > 0) {
            for (int i = 0; i < n; i++) {
                tableInfo[tbl].guestHappy++;
                if (tableInfo[tbl].guestHappy > MAX_HAPPINESS) tableInfo[tbl].guestHappy = MAX_HAPPINESS;
                else tableInfo[tbl].guestHappyTimer = 30;
            }
        } else {
            for (int i = 0; i > n; i--) {
                tableInfo[tbl].guestHappy--;
                if (tableInfo[tbl].guestHappy < MIN_HAPPINESS) tableInfo[tbl].guestHappy = MIN_HAPPINESS;
                else tableInfo[tbl].guestHappyTimer = 30;
            }
        }

        if (tableInfo[tbl].guestHappy > 0) {
            tableInfo[tbl].spr_happytag.setVisible(true);
        } else if (tableInfo[tbl].guestHappy < 0) {
            tableInfo[tbl].spr_unhappytag.setVisible(true);
        }
    }

    /**
     * Adds tips to a table, plus one more during a burst, capped at MAX_TIPTAG. It redraws the
     * tags and starts the rising good sign for 45 ticks and a 12-tick smile.
     */
    public void AddTipBuffer(int tbl, int n) {
        tableInfo[tbl].TbufferTip += n;
        if (comboCount >= comboBurstLimit) tableInfo[tbl].TbufferTip += 1;
        if (tableInfo[tbl].TbufferTip > MAX_TIPTAG) tableInfo[tbl].TbufferTip = MAX_TIPTAG;
        for (int i = 0; i < MAX_TIPTAG; i++) {
            if (i < tableInfo[tbl].TbufferTip) tableInfo[tbl].spr_tiptag[i].setVisible(true);
            else tableInfo[tbl].spr_tiptag[i].setVisible(false);
        }
        tableInfo[tbl].goodTimer = (int) (30 * 1.5);
        tableInfo[tbl].spr_goodtag.setVisible(true);
        tableInfo[tbl].smileTimer = 12;
    }

    /**
     * Hides everything drawn for a departing guest: frames, cook mark, mood and tip tags, good
     * sign and serve effect.
     */
    public void leaveGuest(int i) {
        int k;
        for (k = 0; k < 8; k++) tableInfo[i].spr_guest[tableInfo[i].guestType][k].setVisible(false);
        tableInfo[CookInfo[i].orderTable].spr_cookmark.setVisible(false);
        tableInfo[i].spr_happytag.setVisible(false);
        tableInfo[i].spr_unhappytag.setVisible(false);
        for (k = 0; k < MAX_TIPTAG; k++) tableInfo[i].spr_tiptag[k].setVisible(false);
        tableInfo[i].spr_goodtag.setVisible(false);
        for (k = 0; k < 5; k++) tableInfo[i].spr_workerfung[k].setVisible(false);
    }

    /**
     * Collects every dish of the grade and picks one uniformly; grade 0 has six choices, 0 to 5. A
     * grade with no dishes would give RAND(0), so it must be one that exists.
     */
    public int GetMenuOrder(int menuGrade) {
        int[] resTemp = new int[MAX_COOKLIST];
        int j = 0;
        for (int i = 0; i < MAX_COOKLIST; i++) {
            if (CookListInfo[i].grade == menuGrade) {
                resTemp[j] = i;
                j++;
            }
        }

        return resTemp[RAND(j)];
    }

    /**
     * Rolls 0 to 99 and compares it with two thresholds that depend on stage. At stage 5, for
     * example, rolls below 40 give grade 0, 40 to 79 grade 1 and 80 to 99 grade 2; tutorial rounds
     * always order dish 0.
     */
    public int GetRandomMenu() {
        int a, b;
        RAND(100);
        int rn = RAND(100);

        if (record.stage <= 2) {
            a = 70;
            b = 100;
        } else if (record.stage <= 4) {
            a = 70;
            b = 90;
        } else if (record.stage <= 7) {
            a = 40;
            b = 80;
        } else {
            a = 40;
            b = 70;
        }

        int res;
        if (rn < a) res = GetMenuOrder(0);
        else if (rn < b) res = GetMenuOrder(1);
        else res = GetMenuOrder(2);

        if (tutorialOn) res = 0;

        return res;
    }

    /**
     * Shows the combo label and up to three digits; counts of 1000 or more show 999.
     */
    public void drawCombo() {
        spr_combo.setVisible(true);
        int k;
        for (k = 0; k < 10; k++) {
            spr_cnum[0][k].setVisible(false);
            spr_cnum[1][k].setVisible(false);
            spr_cnum[2][k].setVisible(false);
        }
        if (comboCount < 10) {
            spr_cnum[0][comboCount].setVisible(true);
        } else if (comboCount < 100) {
            spr_cnum[0][comboCount % 10].setVisible(true);
            spr_cnum[1][comboCount / 10].setVisible(true);
        } else if (comboCount < 1000) {
            spr_cnum[0][comboCount % 10].setVisible(true);
            spr_cnum[1][comboCount / 10 % 10].setVisible(true);
            spr_cnum[2][comboCount / 100].setVisible(true);
        } else {
            spr_cnum[0][9].setVisible(true);
            spr_cnum[1][9].setVisible(true);
            spr_cnum[2][9].setVisible(true);
        }
    }

    /**
     * Splits playTimer into m:ss digits: 95 seconds gives 95 / 60 = 1, 35 / 10 = 3 and 95 % 10 =
     * 5, shown as 1:35.
     */
    public void drawPlaytimer() {
        for (int k = 0; k < 10; k++) {
            spr_playtimer[0][k].setVisible(false);
            spr_playtimer[1][k].setVisible(false);
            spr_playtimer[2][k].setVisible(false);
        }
        spr_playtimer[0][playTimer / 60].setVisible(true);
        spr_playtimer[1][playTimer % 60 / 10].setVisible(true);
        spr_playtimer[2][playTimer % 10].setVisible(true);
    }

    /**
     * Claims the first free blow effect at a centre point, or does nothing if all are busy; stm
     * delays the first frame by that many ticks. The three functions below work the same way with
     * their own pools and frame sizes.
     */
    public void setBlowEffect(int x, int y, int stm) {
        int bi = -1;
        for (int i = 0; i < MAX_BLOWEFFECT; i++) {
            if (!bloweffect[i].on) {
                bi = i;
                break;
            }
        }
        if (bi >= 0) {
            bloweffect[bi].on = true;
            bloweffect[bi].timer = 0;
            bloweffect[bi].stimer = stm;
            for (int i = 0; i < 14; i++) {
                bloweffect[bi].spr_eff[i].setPosition(getCocosX(x, 48), getCocosY(y, 49));
            }
        }
    }

    public void setBlingEffect(int x, int y, int stm) {
        int bi = -1;
        for (int i = 0; i < MAX_BLINGEFFECT; i++) {
            if (!blingeffect[i].on) {
                bi = i;
                break;
            }
        }
        if (bi >= 0) {
            blingeffect[bi].on = true;
            blingeffect[bi].timer = 0;
            blingeffect[bi].stimer = stm;
            for (int i = 0; i < 4; i++) {
                blingeffect[bi].spr_eff[i].setPosition(getCocosX(x, 20), getCocosY(y, 20));
            }
        }
    }

    public void setFungEffect(int x, int y, int stm) {
        int bi = -1;
        for (int i = 0; i < MAX_FUNGEFFECT; i++) {
            if (!fungeffect[i].on) {
                bi = i;
                break;
            }
        }
        if (bi >= 0) {
            fungeffect[bi].on = true;
            fungeffect[bi].timer = 0;
            fungeffect[bi].stimer = stm;
            for (int i = 0; i < 5; i++) {
                fungeffect[bi].spr_eff[i].setPosition(getCocosX(x, 31), getCocosY(y, 34));
            }
        }
    }

    public void setLifeLostEffect(int x, int y, int stm) {
        int bi = -1;
        for (int i = 0; i < MAX_LIFELOSTEFFECT; i++) {
            if (!lifelosteffect[i].on) {
                bi = i;
                break;
            }
        }
        if (bi >= 0) {
            lifelosteffect[bi].on = true;
            lifelosteffect[bi].timer = 0;
            lifelosteffect[bi].stimer = stm;
            for (int i = 0; i < 10; i++) {
                lifelosteffect[bi].spr_eff[i].setPosition(getCocosX(x, 53), getCocosY(y, 53));
            }
        }
    }

    /**
     * Checks one neighbouring table for a match: same guest type, or a special type-6 neighbour,
     * but never type 7. A match gives both tables one tip each, two during a burst, before capping
     * at MAX_TIPTAG, plus the good sign and a smile; tags for both tables are redrawn either way.
     */
    public boolean checkComboEachTable(int ctbl, int tbl) {
        boolean res = false;
        if (tableInfo[tbl].state == SR_TBL_EMPTY) return res;
        if ((tableInfo[tbl].guestType == tableInfo[ctbl].guestType || tableInfo[tbl].guestType == 6) && tableInfo[tbl].guestType != 7) {
            if (comboCount >= comboBurstLimit) {
                tableInfo[tbl].TbufferTip += 1;
                tableInfo[ctbl].TbufferTip += 1;
            }
            tableInfo[tbl].TbufferTip += 1;
            if (tableInfo[tbl].TbufferTip > MAX_TIPTAG) tableInfo[tbl].TbufferTip = MAX_TIPTAG;
            tableInfo[ctbl].TbufferTip += 1;
            if (tableInfo[ctbl].TbufferTip > MAX_TIPTAG) tableInfo[ctbl].TbufferTip = MAX_TIPTAG;

            res = true;
            tableInfo[tbl].goodTimer = 45;
            tableInfo[tbl].spr_goodtag.setVisible(true);
            tableInfo[ctbl].goodTimer = 45;
            tableInfo[ctbl].spr_goodtag.setVisible(true);
            tableInfo[tbl].smileTimer = 12;
            tableInfo[ctbl].smileTimer = 12;
        }
        for (int i = 0; i < MAX_TIPTAG; i++) {
            if (i < tableInfo[tbl].TbufferTip) tableInfo[tbl].spr_tiptag[i].setVisible(true);
            else tableInfo[tbl].spr_tiptag[i].setVisible(false);
            if (i < tableInfo[ctbl].TbufferTip) tableInfo[ctbl].spr_tiptag[i].setVisible(true);
            else tableInfo[ctbl].spr_tiptag[i].setVisible(false);
        }
        return res;
    }

	/**
	 * For the table just seated, checks its neighbours under the current layout, using hard-coded
	 * adjacency lists per table count. Every matching neighbour and the table itself get a 15-tick
	 * combo mark.
	 */
	public void checkTableCombo(int tbl){
        int[] comtbl = new int[8];
        int comcount = 0;


        switch (tableCount) {
		case 4:
			if (tbl == 0 || tbl == 3){
				if (checkComboEachTable(tbl, 1)){
					comtbl[comcount] = 1;
					comcount++;
				}
				if (checkComboEachTable(tbl, 2)){
					comtbl[comcount] = 2;
					comcount++;
				}
			}
			if (tbl == 1 || tbl == 2) {
				if (checkComboEachTable(tbl, 0)){
					comtbl[comcount] = 0;
					comcount++;
				}
				if (checkComboEachTable(tbl, 3)){
					comtbl[comcount] = 3;
					comcount++;
				}
			}
			break;
		case 5:
			if (tbl == 0)
				if (checkComboEachTable(tbl, 1)){
					comtbl[comcount] = 1;
					comcount++;
				}
			if (tbl == 1) {
				if (checkComboEachTable(tbl, 0)){
					comtbl[comcount] = 0;
					comcount++;
				}
				if (checkComboEachTable(tbl, 2)){
					comtbl[comcount] = 2;
					comcount++;
				}
				if (checkComboEachTable(tbl, 3)){
					comtbl[comcount] = 3;
					comcount++;
				}
			}
			if (tbl == 2 || tbl == 3) {
				if ( checkComboEachTable(tbl, 1)){
					comtbl[comcount] = 1;
					comcount++;
				}
				if (checkComboEachTable(tbl, 4)){
					comtbl[comcount] = 4;
					comcount++;
				}
			}
			if (tbl == 4){
				if (checkComboEachTable(tbl, 2)){
					comtbl[comcount] = 2;
					comcount++;
				}
				if (checkComboEachTable(tbl, 3)){
					comtbl[comcount] = 3;
					comcount++;
				}
			}
			break;
		case 6:
			if (tbl == 0) {
				if (checkComboEachTable(tbl, 1)){
					comtbl[comcount] = 1;
					comcount++;
				}
				if (checkComboEachTable(tbl, 3)){
					comtbl[comcount] = 3;
					comcount++;
				}
			}
			if (tbl == 1) {
				if (checkComboEachTable(tbl, 0)){
					comtbl[comcount] = 0;
					comcount++;
				}
				if (checkComboEachTable(tbl, 2)){
					comtbl[comcount] = 2;
					comcount++;
				}
				if (checkComboEachTable(tbl, 4)){
					comtbl[comcount] = 4;
					comcount++;
				}
			}
			if (tbl == 2) {
				if (checkComboEachTable(tbl, 1)){
					comtbl[comcount] = 1;
					comcount++;
				}
				if (checkComboEachTable(tbl, 5)){
					comtbl[comcount] = 5;
					comcount++;
				}
			}
			if (tbl == 3) {
				if (checkComboEachTable(tbl, 0)){
					comtbl[comcount] = 0;
					comcount++;
				}
				if (checkComboEachTable(tbl, 4)){
					comtbl[comcount] = 4;
					comcount++;
				}
			}
			if (tbl == 4) {
				if (checkComboEachTable(tbl, 1)){
					comtbl[comcount] = 1;
					comcount++;
				}
				if (checkComboEachTable(tbl, 3)){
					comtbl[comcount] = 3;
					comcount++;
				}
				if (checkComboEachTable(tbl, 5)){
					comtbl[comcount] = 5;
					comcount++;
				}
			}
			if (tbl == 5) {
				if (checkComboEachTable(tbl, 2)){
					comtbl[comcount] = 2;
					comcount++;
				}
				if (checkComboEachTable(tbl, 4)){
					comtbl[comcount] = 4;
					comcount++;
				}
			}
			break;
		case 7:
			if (tbl == 0) {
				if (checkComboEachTable(tbl, 1)){
					comtbl[comcount] = 1;
					comcount++;
				}
				if (checkComboEachTable(tbl, 3)){
					comtbl[comcount] = 3;
					comcount++;
				}
			}
			if (tbl == 1) {
				if (checkComboEachTable(tbl, 0)){
					comtbl[comcount] = 0;
					comcount++;
				}
				if (checkComboEachTable(tbl, 2)){
					comtbl[comcount] = 2;
					comcount++;
				}
				if (checkComboEachTable(tbl, 4)){
					comtbl[comcount] = 4;
					comcount++;
				}
			}
			if (tbl == 2) {
				if (checkComboEachTable(tbl, 1)){
					comtbl[comcount] = 1;
					comcount++;
				}
				if (checkComboEachTable(tbl, 5)){
					comtbl[comcount] = 5;
					comcount++;
				}
			}
			if (tbl == 3) {
				if (checkComboEachTable(tbl, 0)){
					comtbl[comcount] = 0;
					comcount++;
				}
				if (checkComboEachTable(tbl, 4)){
					comtbl[comcount] = 4;
					comcount++;
				}
			}
			if (tbl == 4) {
				if (checkComboEachTable(tbl, 1)){
					comtbl[comcount] = 1;
					comcount++;
				}
				if (checkComboEachTable(tbl, 3)){
					comtbl[comcount] = 3;
					comcount++;
				}
				if (checkComboEachTable(tbl, 5)){
					comtbl[comcount] = 5;
					comcount++;
				}
			}
			if (tbl == 5) {
				if (checkComboEachTable(tbl, 2)){
					comtbl[comcount] = 2;
					comcount++;
				}
				if (checkComboEachTable(tbl, 4)){
					comtbl[comcount] = 4;
					comcount++;
				}
				if (checkComboEachTable(tbl, 6)){
					comtbl[comcount] = 6;
					comcount++;
				}
			}
			if (tbl == 6) {
				if (checkComboEachTable(tbl, 5)){
					comtbl[comcount] = 5;
					comcount++;
				}
			}
			break;
		case 8:
			if (tbl == 0) {
				if (checkComboEachTable(tbl, 1)){
					comtbl[comcount] = 1;
					comcount++;
				}
				if (checkComboEachTable(tbl, 3)){
					comtbl[comcount] = 3;
					comcount++;
				}
			}
			if (tbl == 1) {
				if (checkComboEachTable(tbl, 0)){
					comtbl[comcount] = 0;
					comcount++;
				}
				if (checkComboEachTable(tbl, 2)){
					comtbl[comcount] = 2;
					comcount++;
				}
				if (checkComboEachTable(tbl, 4)){
					comtbl[comcount] = 4;
					comcount++;
				}
			}
			if (tbl == 2) {
				if (checkComboEachTable(tbl, 1)){
					comtbl[comcount] = 1;
					comcount++;
				}
				if (checkComboEachTable(tbl, 5)){
					comtbl[comcount] = 5;
					comcount++;
				}
			}
			if (tbl == 3) {
				if (checkComboEachTable(tbl, 0)){
					comtbl[comcount] = 0;
					comcount++;
				}
				if (checkComboEachTable(tbl, 4)){
					comtbl[comcount] = 4;
					comcount++;
				}
			}
			if (tbl == 4) {
				if (checkComboEachTable(tbl, 1)){
					comtbl[comcount] = 1;
					comcount++;
				}
				if (checkComboEachTable(tbl, 3)){
					comtbl[comcount] = 3;
					comcount++;
				}
				if (checkComboEachTable(tbl, 5)){
					comtbl[comcount] = 5;
					comcount++;
				}
				if (checkComboEachTable(tbl, 6)){
					comtbl[comcount] = 6;
					comcount++;
				}
			}
			if (tbl == 5) {
				if (checkComboEachTable(tbl, 2)){
					comtbl[comcount] = 2;
					comcount++;
				}
				if (checkComboEachTable(tbl, 4)){
					comtbl[comcount] = 4;
					comcount++;
				}
				if (checkComboEachTable(tbl, 7)){
					comtbl[comcount] = 7;
					comcount++;
				}
			}
			if (tbl == 6){
				if (checkComboEachTable(tbl, 4)){
					comtbl[comcount] = 4;
					comcount++;
				}
				if (checkComboEachTable(tbl, 7)){
					comtbl[comcount] = 7;
					comcount++;
				}
			}
			if (tbl == 7){
				if (checkComboEachTable(tbl, 5)){
					comtbl[comcount] = 5;
					comcount++;
				}
				if (checkComboEachTable(tbl, 6)){
					comtbl[comcount] = 6;
					comcount++;
				}
			}
			break;
		}

        // The combo mark lasts until TableProcess counts comboCount down past zero.
        if (comcount > 0){
        	tableInfo[tbl].comboOn = true;
        	tableInfo[tbl].comboCount = 15;

        	for (int i = 0 ; i < comcount ; i++){
            	tableInfo[comtbl[i]].comboOn = true;
            	tableInfo[comtbl[i]].comboCount = 15;
        	}
        }
    }


	/**
	 * Handles one ingredient press for the open order; callers make sure nowCookingFood is not -1.
	 * It returns true only when the ingredient matches the next recipe slot while the order is
	 * still taking ingredients.
	 */
	public boolean checkRawmaterial(int which)
	{
		boolean res = false;
		boolean wrongMaterial = false;

		if ( (CookInfo[nowCookingFood].on && CookInfo[nowCookingFood].cookState == 1) )
		{
			// A wrong ingredient ends the streak, hides the burst and combo displays, and switches
			// back to the main track.
			if ( CookInfo[nowCookingFood].rawmaterial[CookInfo[nowCookingFood].rawNowTurn] != which )
			{
				comboCount = 0;
				spr_sideeffect[0].setVisible(false);
				spr_sideeffect[1].setVisible(false);
				if (config.soundOn){
					if (msCombobgm.isPlaying()){
						msCombobgm.pause();
					}
					msBgm.resume();
				}
				spr_combo.setVisible(false);
				for (int k = 0 ; k < 10 ; k++){
					spr_cnum[0][k].setVisible(false);
					spr_cnum[1][k].setVisible(false);
					spr_cnum[2][k].setVisible(false);
				}
				wrongMaterial = true;
				res = false;
			}
			else
			{
				if (config.soundOn){
					if (msInsertraw.isPlaying())
						msInsertraw.seekTo(0);
					else
						msInsertraw.play();
				}
				res = true;
				comboCount++;
				// The combo display only appears from the third correct ingredient in a row.
				if (comboCount > 2){
					drawCombo();
					comboTimer = 30;
					// Uses equality, so the burst music starts once when the streak reaches the
					// limit, not on every later ingredient.
					if (comboCount == comboBurstLimit){
						if (config.soundOn){
							if (msBgm.isPlaying()){
								msBgm.pause();
							}
							msStbgm.play();
							msCombobgm.play();
						}
					}
				}
				// A streak of exactly 100 gives one extra life, up to 19.
				if (comboCount == 100){
					if (record.life < 19)
						record.life++;
					for (int i = 0 ; i < MAX_LIFE ; i++){
						if (i < record.life){
							spr_life[i].setVisible(true);
						} else {
							spr_life[i].setVisible(false);
						}
					}
				}

				// The order is complete when every recipe slot is filled; the table moves to
				// cooking and the panel closes 18 ticks later.
				if (++(CookInfo[nowCookingFood].rawNowTurn) >= CookInfo[nowCookingFood].rawNeedCount)
				{

					//cook complete
					if (blindRecipeOn){
						if (--blindRecipeCount <= 0)
							blindRecipeOn = false;
					}

					tableInfo[nowCookingFood].state = SR_TBL_COOKING;
					tableInfo[nowCookingFood].spr_check.setVisible(false);
					CookInfo[nowCookingFood].cookState = 0;
					// After the increment, rawNowTurn - 1 is the slot just filled; the third
					// ingredient bursts at x 361 + 2 * 20 = 401.
					setBlowEffect(361 + ((CookInfo[nowCookingFood].rawNowTurn-1) * 20), 208,0);
					showCookingFoodOffTimer = 18;
					spr_recipe[CookInfo[nowCookingFood].rawNowTurn - 1][CookInfo[nowCookingFood].rawmaterial[CookInfo[nowCookingFood].rawNowTurn - 1]].setVisible(false);
					// Freshness starts at 4 and drops with each mistake, so the excellent stamp
					// means no wrong ingredient on this dish.
					if ( CookInfo[nowCookingFood].cookFresh >= 4 ){ //good ...
						cookstateWhat = 0;
						cookstateTimer = 20;
						spr_cookstate[0].setVisible(false);
						spr_cookstate[1].setVisible(false);
					} else {
						cookstateWhat = 1;
						cookstateTimer = 20;
						spr_cookstate[0].setVisible(false);
						spr_cookstate[1].setVisible(false);
					}
					tableInfo[nowCookingFood].spr_order.setVisible(false);
					tableInfo[nowCookingFood].spr_cookmark.setVisible(true);

					// During a burst each finished dish also adds one tip.
					if (comboCount >= comboBurstLimit)
						AddTipBuffer(nowCookingFood, 1);

					nowCookingFood = -1;



					// Completing the tutorial dish frees the tutorial and leaves ten seconds on
					// the clock.
					if (tutorialOn){
						if (tutorialTurn == 6){
							tutorialTurn = 7;
							spr_tutortxt[3].setVisible(false);
							spr_tutortxt[4].setVisible(true);
							spr_tutorcircle.setVisible(false);
							spr_tutorclk[0].setVisible(false);
							spr_tutorclk[1].setVisible(false);
							spr_tutorclk[2].setVisible(false);
							tutorpause = false;
							playTimer = 10;
						}
					}
				}
				else
				{
					setBlowEffect(361 + ((CookInfo[nowCookingFood].rawNowTurn-1) * 20), 208,0);
					spr_recipe[CookInfo[nowCookingFood].rawNowTurn - 1][CookInfo[nowCookingFood].rawmaterial[CookInfo[nowCookingFood].rawNowTurn - 1]].setVisible(false);
				}
			}
		}

		// Each wrong press costs one freshness point, not below zero; freshness 0 at serving costs
		// extra points in GameplayStep.
		if (wrongMaterial){

			if (config.soundOn){
				if (msMiss.isPlaying())
					msMiss.seekTo(0);
				else
					msMiss.play();
			}

			CookInfo[nowCookingFood].cookFresh--;

			if (CookInfo[nowCookingFood].cookFresh < 0) 
				CookInfo[nowCookingFood].cookFresh = 0;

		}
		return res;
	}

	/**
	 * Runs every in-use table's state machine once per tick. A seated guest is served by a worker,
	 * talks, orders, waits while the player cooks, eats, is billed and leaves; timeouts along the
	 * way make the guest leave, costing a life.
	 */
	public void TableProcess() {
		int deftime = 30;
		// Eating frames 3 to 7; GameplayStep-driven timer / 3 indexes it, so each frame lasts
		// three ticks and the 21 entries repeat every 63 ticks.
		int eatmotion[] = { 3, 3, 3, 4, 4, 4, 5, 5, 5, 6, 6, 6, 7, 7, 7, 6, 6,
				6, 7, 7, 7 };

		for (int i = 0; i < MAX_TABLES; i++) {

			if ((tableInfo[i].on)) {

				// Only states ordered at or after SR_TBL_GUEST_SIT get timers, animation and
				// transitions.
				if (tableInfo[i].state >= SR_TBL_GUEST_SIT) {
					if (tableInfo[i].smileTimer > 0) {
						tableInfo[i].smileTimer--;
						// A smile shows frame 1 from tick 11 of the 12-tick timer and returns to
						// idle at 0.
						if (tableInfo[i].smileTimer == 11) {
							for (int j = 0; j < 8; j++)
								tableInfo[i].spr_guest[tableInfo[i].guestType][j]
										.setVisible(false);
							tableInfo[i].spr_guest[tableInfo[i].guestType][1]
									.setVisible(true);
						}

						if (tableInfo[i].smileTimer == 0) {
							tableInfo[i].spr_guest[tableInfo[i].guestType][1]
									.setVisible(false);
							tableInfo[i].spr_guest[tableInfo[i].guestType][0]
									.setVisible(true);
						}

					} else if (tableInfo[i].angryTimer > 0) {
						tableInfo[i].angryTimer--;
						// An anger of 30 ticks shows frame 2 at 29 and again at 15, with idle
						// between 19 and 16 and at the end, so the guest flashes angry twice.
						if (tableInfo[i].angryTimer == 29
								|| tableInfo[i].angryTimer == 15) {
							for (int j = 0; j < 8; j++)
								tableInfo[i].spr_guest[tableInfo[i].guestType][j]
										.setVisible(false);
							tableInfo[i].spr_guest[tableInfo[i].guestType][2]
									.setVisible(true);
						}

						if (tableInfo[i].angryTimer == 0
								|| ((tableInfo[i].angryTimer >= 16) && (tableInfo[i].angryTimer <= 19))) {
							tableInfo[i].spr_guest[tableInfo[i].guestType][2]
									.setVisible(false);
							tableInfo[i].spr_guest[tableInfo[i].guestType][0]
									.setVisible(true);
						}

					}

					// At difficulty 1 an unserved guest waits 300 ticks, about ten seconds, before
					// complaining and losing one happiness.
					int wait_tmp = 0;
					if (difficultLevel == 1)
						wait_tmp = 150;
					if (tableInfo[i].state == SR_TBL_GUEST_SIT
							&& tableInfo[i].timer > (150 + wait_tmp)) {

						tableInfo[i].state = SR_TBL_TALK_GUEST;
						tableInfo[i].talkTimer = 0;
						tableInfo[i].talkType = SR_TALK_NOSERVING;
						tableInfo[i].angryTimer = 30;
						ModifyGuestHappy(i, -1);

					}

					else if (tableInfo[i].state == SR_TBL_SPGUEST_SIT && tableInfo[i].timer > 45) {
						tableInfo[i].state = SR_TBL_EMPTY;
						leaveGuest(i);

						// A type 9 guest leaving lowers every other occupied table's happiness by
						// 4.
						switch (tableInfo[i].guestType) {
						case 9:
							for (int j = 0; j < tableCount; j++) {
								if (tableInfo[j].on) {
									if (tableInfo[j].state != SR_TBL_EMPTY)
										ModifyGuestHappy(j, -4);
								}
							}
							break;
						}
					}

					else
						if (tableInfo[i].state == SR_TBL_TALK_GUEST) {
							// Talks end after deftime, 30 ticks, except eat results, which are
							// handled after 2 ticks.
							if (tableInfo[i].talkType == SR_TALK_CANT_ORDER
									&& tableInfo[i].talkTimer > deftime) {
								tableInfo[i].state = SR_TBL_EMPTY;
							}

							// A guest left unserved walks out, costing points and a life, or ends
							// the game when no lives remain.
							if (tableInfo[i].talkType == SR_TALK_NOSERVING
									&& tableInfo[i].talkTimer > deftime) {
								tableInfo[i].state = SR_TBL_EMPTY;
								leaveGuest(i);

								ModifyScore(tableX[i] + 2, tableY[i] - 8, getScore(SCORE_LOST_GUEST));
								lost_guest_cnt++;

								if (record.life > 0)
									reduceLife();
								else {
									spr_gameover.setVisible(true);
									gameOver = true;
									gameOverTimer = 30;
								}

							}

							// A guest whose dish was never finished walks out the same way, and
							// the table's cook slot is freed.
							if (tableInfo[i].talkType == SR_TALK_NOCOOKING
									&& tableInfo[i].talkTimer > deftime) {
								tableInfo[i].state = SR_TBL_EMPTY;

								leaveGuest(i);

								CookInfo[i].on = false;
								ModifyScore(tableX[i] + 2, tableY[i] - 8, getScore(SCORE_LOST_GUEST));
								lost_guest_cnt++;

								if (record.life > 0)
									reduceLife();
								else {
									spr_gameover.setVisible(true);
									gameOver = true;
									gameOverTimer = 30;
								}

							}

							if ((tableInfo[i].talkType == SR_TALK_MENU_ORDER || tableInfo[i].talkType == SR_TALK_MENU_MAGIC_ORDER)
									&& tableInfo[i].talkTimer > deftime) {

								// Cook slots share the table's index, so each table can hold at
								// most one open order.
								int j = i;

								if (CookInfo[j].on == false) {
									tableInfo[i].state = SR_TBL_COOKORDER;
									tableInfo[i].workerSex = -1;
									tableInfo[i].timer = 0;
									int k;
									for (k = 0; k < 3; k++) {
										tableInfo[i].spr_workerM[k].setVisible(false);
										tableInfo[i].spr_workerW[k].setVisible(false);
									}
									tableInfo[i].whoServing = -1;
									tableInfo[i].spr_order.setVisible(true);

									CookInfo[j].on = true;
									CookInfo[j].rawAlert = false;
									CookInfo[j].rawNowTurn = 0;
									// Copies the recipe into the cook slot, where checkRawmaterial
									// walks through it slot by slot.
									CookInfo[j].rawNeedCount = CookListInfo[tableInfo[i].orderMenuList].rawcount;
									for (k = 0; k < CookInfo[j].rawNeedCount; k++)
										CookInfo[j].rawmaterial[k] = CookListInfo[tableInfo[i].orderMenuList].rawmaterial[k];
									CookInfo[j].type = tableInfo[i].orderMenuList;
									CookInfo[j].cookState = 1;
									// Freshness starts at 4, the best, and each wrong ingredient
									// lowers it.
									CookInfo[j].cookFresh = 4;
									CookInfo[j].cookTimer = 0;
									CookInfo[j].cookTime = CookListInfo[tableInfo[i].orderMenuList].cookTime;

									CookInfo[j].orderTable = i;
									// The table timer was reset at the order, so the cooking
									// timeout below is 5 * cookTime ticks from the order. Bacon
									// and eggs at 150 gives 750 ticks, and eating takes 3 * 75 =
									// 225 ticks.
									tableInfo[i].waitTimer = CookInfo[j].cookTime;
									tableInfo[i].eatTimer = CookInfo[j].cookTime / 2;
									// A magic order gets a 50 percent price bonus at billing.
									if (tableInfo[i].talkType == SR_TALK_MENU_MAGIC_ORDER)
										tableInfo[i].TbufferMul = 1;

									if (tutorialOn) {
										if (tutorialTurn == 4) {
											tutorialTurn = 5;
											tutorpause = true;
											spr_tutortxt[2].setVisible(true);
											spr_tutorcircle.setPosition(
													getCocosX(tableX[i], 46),
													getCocosY(tableY[i], 46));
										}
									}

								} else {
									tableInfo[i].talkType = SR_TALK_CANT_ORDER;
									tableInfo[i].talkTimer = 0;
									tableInfo[i].state = SR_TBL_TALK_GUEST;
								}
							}

							// A successful talk makes the guest order a random dish.
							if ((tableInfo[i].talkType >= SR_TALK_SUCCESS_START && tableInfo[i].talkType <= SR_TALK_SUCCESS_END)
									&& tableInfo[i].talkTimer > deftime) {
								tableInfo[i].orderMenuCount = 1;
								tableInfo[i].orderMenuList = GetRandomMenu();
								tableInfo[i].talkType = SR_TALK_MENU_ORDER;
								tableInfo[i].talkTimer = 0;
								tableInfo[i].state = SR_TBL_TALK_GUEST;
								tableInfo[i].canTalk = false;
							}

							if ((tableInfo[i].talkType >= SR_TALK_EAT_RESULT_START && tableInfo[i].talkType <= SR_TALK_EAT_RESULT_END)) {
								if (tableInfo[i].talkTimer > 1) {
									// Builds the bill. Type 7 pays nothing, type 6 pays double
									// dollars, each tip adds 5 * stage + 5 cents, and a magic
									// order then adds 50 percent. At stage 3 a $4 dish with three
									// tips becomes $4.60, and with the bonus 460 + 230 = 690
									// cents, or $6.90.
									tableInfo[i].bill_dollar = CookListInfo[tableInfo[i].orderMenuList].price_dollar;
									tableInfo[i].bill_cent = CookListInfo[tableInfo[i].orderMenuList].price_cent;

									if (tableInfo[i].guestType == 7) {
										tableInfo[i].bill_dollar = 0;
										tableInfo[i].bill_cent = 0;
									} else if (tableInfo[i].guestType == 6) {
										tableInfo[i].bill_dollar += CookListInfo[tableInfo[i].orderMenuList].price_dollar;
									}

									if (tableInfo[i].TbufferTip > 0
											&& tableInfo[i].guestType != 7) {
										tableInfo[i].bill_cent = tableInfo[i].bill_cent
												+ (record.stage * 5 + 5)
												* tableInfo[i].TbufferTip;
										if (tableInfo[i].bill_cent >= 100) {
											tableInfo[i].bill_dollar += tableInfo[i].bill_cent / 100;
											tableInfo[i].bill_cent = tableInfo[i].bill_cent % 100;
										}
										tableInfo[i].bill_state = 1;
									}

									if (tableInfo[i].TbufferMul > 0
											&& tableInfo[i].guestType != 7) {
										int price = tableInfo[i].bill_dollar * 100;
										price += tableInfo[i].bill_cent;

										price = price
												+ (tableInfo[i].TbufferMul * 50 * price / 100);

										tableInfo[i].bill_dollar = price / 100;
										tableInfo[i].bill_cent = price % 100;

										tableInfo[i].bill_state = 2;
									}

									tableInfo[i].state = SR_TBL_BILLING;
									tableInfo[i].timer = 0;

									// Points equal half the bill's dollars, at most 9, plus one
									// more for serving.
									int herostar = (tableInfo[i].bill_dollar/2);
									if(herostar>9) herostar = 9;
									ModifyScore(tableX[i] + 25, tableY[i],herostar);
									ModifyScore(tableX[i] + 25, tableY[i] + 17,1);

									IncEarnMoney(tableInfo[i].bill_dollar,tableInfo[i].bill_cent);
									setNewMessage(MSG_EARNS, tableX[i] + 25,tableY[i] + 17,tableInfo[i].bill_dollar,tableInfo[i].bill_cent);

									if (config.soundOn) {
										msIncome.play();
										// Up to four tips play the smaller bonus sound; five or
										// more the larger.
										if (tableInfo[i].TbufferTip <= 4)
											msBonus4.play();
										else
											msBonus5.play();
									}

									// Each paid tip bursts into a bling at its tag's spot,
									// starting two ticks after the previous one.
									for (int k = 0; k < tableInfo[i].TbufferTip; k++) {
										if (tableInfo[i].guestType != 7)
											setBlingEffect(
													tableX[i] - 8 + k * 6,
													tableY[i] - 15 + k * 3,
													k * 2);
										tableInfo[i].spr_tiptag[k].setVisible(false);
									}
									if (tableInfo[i].guestHappy >= 0) {

										if (tableInfo[i].guestHappy == 4) {
											ModifyScore(tableX[i] + 25,(tableY[i] + 34), getScore(SCORE_HAPPIST_GUEST));
											happiest_guest_cnt = happiest_guest_cnt + 1;
										}
									} else if (tableInfo[i].guestHappy <= -1) {
										ModifyScore(tableX[i] + 25,(tableY[i] + 34), getScore(SCORE_FURIOUS_GUEST));
									}
									// Any unhappy guest costs a life at payment, or ends the game
									// when no lives remain.
									if (tableInfo[i].guestHappy < 0) {
										if (record.life > 0)
											reduceLife();
										else {
											spr_gameover.setVisible(true);
											gameOver = true;
											gameOverTimer = 30;
										}

									}

								}
							}

							tableInfo[i].talkTimer++;

						} else if (tableInfo[i].state == SR_TBL_TALK_WORKER) {

							switch (tableInfo[i].talkType) {
							// After 30 ticks of the worker talking, the guest orders, the order
							// balloon appears and the worker returns to the standing frame.
							case SR_TALK_NORMAL_SERVING:
								if (tableInfo[i].talkTimer > deftime) {

									tableInfo[i].orderMenuCount = 1;
									tableInfo[i].orderMenuList = GetRandomMenu();
									tableInfo[i].talkType = SR_TALK_MENU_ORDER;
									tableInfo[i].talkTimer = 0;
									tableInfo[i].state = SR_TBL_TALK_GUEST;
									tableInfo[i].canTalk = false;

									rmSetBalloon(i, tableInfo[i].talkType, 4);
									if (tableInfo[i].workerSex == 0) {
										tableInfo[i].spr_workerM[0].setVisible(true);
										tableInfo[i].spr_workerM[1].setVisible(false);
										tableInfo[i].spr_workerM[2].setVisible(false);
									} else {
										tableInfo[i].spr_workerW[0].setVisible(true);
										tableInfo[i].spr_workerW[1].setVisible(false);
										tableInfo[i].spr_workerW[2].setVisible(false);
									}

								} else {

									if (tableInfo[i].workerSex == 0) {

										tableInfo[i].spr_workerM[0].setVisible(false);
										tableInfo[i].spr_workerM[1].setVisible(false);
										tableInfo[i].spr_workerM[2].setVisible(false);

										// While talking, the worker alternates frames 1 and 2
										// every 10 ticks.
										if ((tableInfo[i].talkTimer % 20) < 10)
											tableInfo[i].spr_workerM[1].setVisible(true);
										else
											tableInfo[i].spr_workerM[2].setVisible(true);

									} else {
										tableInfo[i].spr_workerW[0].setVisible(false);
										tableInfo[i].spr_workerW[1].setVisible(false);
										tableInfo[i].spr_workerW[2].setVisible(false);
										if ((tableInfo[i].talkTimer % 20) < 10)
											tableInfo[i].spr_workerW[1].setVisible(true);
										else
											tableInfo[i].spr_workerW[2].setVisible(true);
									}

								}
								break;

							// A magic talk makes the next order a magic order.
							case SR_TALK_MAGIC:
								if (tableInfo[i].talkTimer > deftime) {

									tableInfo[i].orderMenuCount = 1;
									tableInfo[i].orderMenuList = GetRandomMenu();
									tableInfo[i].talkType = SR_TALK_MENU_MAGIC_ORDER;
									tableInfo[i].talkTimer = 0;
									tableInfo[i].state = SR_TBL_TALK_GUEST;
									tableInfo[i].canTalk = false;

								}
								break;

							}

							tableInfo[i].talkTimer++;

						} else if (tableInfo[i].state == SR_TBL_ON_SERVING) {

							// The worker stands at the table for 30 ticks before talking.
							if (tableInfo[i].timer > deftime) {
								tableInfo[i].state = SR_TBL_TALK_WORKER;
								tableInfo[i].talkTimer = 0;
								tableInfo[i].talkType = SR_TALK_NORMAL_SERVING;
								rmSetBalloon(i, tableInfo[i].talkType, 5);
							}

						} else if (tableInfo[i].state == SR_TBL_COOKING) {

							wait_tmp = 0;
							if (tableInfo[i].timer > ((tableInfo[i].waitTimer * 5) + wait_tmp)) {
								tableInfo[i].state = SR_TBL_TALK_GUEST;
								tableInfo[i].talkTimer = 0;
								tableInfo[i].talkType = SR_TALK_NOCOOKING;

								tableInfo[i].angryTimer = 30;
							}

						} else if (tableInfo[i].state == SR_TBL_EATING) {

							int j;
							if (tableInfo[i].smileTimer == 0
									&& tableInfo[i].angryTimer == 0) {
								for (j = 0; j < 8; j++)
									tableInfo[i].spr_guest[tableInfo[i].guestType][j].setVisible(false);
								// Eating frames are shown only when no smile or anger animation is
								// running.
								tableInfo[i].spr_guest[tableInfo[i].guestType][eatmotion[(tableInfo[i].timer / 3) % 21]].setVisible(true);
							}
							int eattime_tmp = tableInfo[i].eatTimer * 3;
							// Type 7 guests eat for ten times eatTimer instead of three times.
							if (tableInfo[i].guestType == 7)
								eattime_tmp = tableInfo[i].eatTimer * 10;
							if (tableInfo[i].timer >= eattime_tmp) {
								tableInfo[i].state = SR_TBL_TALK_GUEST;
								tableInfo[i].talkTimer = 0;
								for (j = 0; j < 18; j++)
									tableInfo[i].spr_cook[j].setVisible(false);
								for (j = 0; j < 8; j++)
									tableInfo[i].spr_guest[tableInfo[i].guestType][j].setVisible(false);
								tableInfo[i].spr_guest[tableInfo[i].guestType][0].setVisible(true);

								// Only a dish served at full freshness counts as a good meal.
								if (tableInfo[i].orderResult == 4) {
									tableInfo[i].talkType = SR_TALK_EAT_RESULT_GOOD3;
								} else {
									tableInfo[i].talkType = SR_TALK_EAT_RESULT_BAD1;
								}
							}

						} else if (tableInfo[i].state == SR_TBL_BILLING) {
							// The bill stays up for 45 ticks before the table is cleared.
							if (tableInfo[i].timer >= ((deftime*15)/10)) {
								tableInfo[i].state = SR_TBL_EMPTY;

								leaveGuest(i);

							}

						} else if (tableInfo[i].state == SR_TBL_WORKERFUNG) {
							// The 20-tick serve effect shows frame (20 - fungTimer) / 4, so timer
							// 19 shows frame 0 and timer 4 frame 4; at 0 a random worker serves.
							tableInfo[i].spr_workerfung[0].setVisible(false);
							tableInfo[i].spr_workerfung[1].setVisible(false);
							tableInfo[i].spr_workerfung[2].setVisible(false);
							tableInfo[i].spr_workerfung[3].setVisible(false);
							tableInfo[i].spr_workerfung[4].setVisible(false);

							tableInfo[i].fungTimer--;
							if (tableInfo[i].fungTimer <= 0) {
								doServing(i, RAND(2));
							} else
								tableInfo[i].spr_workerfung[(20 - tableInfo[i].fungTimer) / 4].setVisible(true);

						}

					// The table timer runs every tick in every active state and is reset at each
					// state change that needs a fresh count.
					tableInfo[i].timer++;

					if (tableInfo[i].comboOn) {
						if ((--tableInfo[i].comboCount) < 0)
							tableInfo[i].comboOn = false;
					}

					// The good sign rises one pixel per tick while its timer runs.
					if (tableInfo[i].goodTimer > 0) {
						if ((--tableInfo[i].goodTimer) <= 0) {
							tableInfo[i].goodTimer = 0;
							tableInfo[i].spr_goodtag.setVisible(false);
						} else
							tableInfo[i].spr_goodtag.setPosition(getCocosX(tableX[i], 28),
									getCocosY(tableY[i] + (45 - tableInfo[i].goodTimer), 14));
					}

				}

				// After a happiness change, guestHappyPrev catches up once guestHappyTimer runs
				// out.
				if (tableInfo[i].guestHappy != tableInfo[i].guestHappyPrev) {
					if ((--tableInfo[i].guestHappyTimer) <= 0) {
						tableInfo[i].guestHappyTimer = 0;
						tableInfo[i].guestHappyPrev = tableInfo[i].guestHappy;
					}
				}

			}

		}

	}

	/**
	 * Sends a worker to the table; sex 0 is the male worker and 1 the female.
	 */
	public void doServing(int i, int sex) {
		if (config.soundOn)
			msStep.play();
		tableInfo[i].spr_workerfung[0].setVisible(false);
		tableInfo[i].spr_workerfung[1].setVisible(false);
		tableInfo[i].spr_workerfung[2].setVisible(false);
		tableInfo[i].spr_workerfung[3].setVisible(false);
		tableInfo[i].spr_workerfung[4].setVisible(false);

		tableInfo[i].needServing = false;

		tableInfo[i].state = SR_TBL_ON_SERVING;
		tableInfo[i].timer = 0;

		tableInfo[i].whoServing = -1;
		tableInfo[i].workerSex = sex;

		// Guest types 0, 2, 4 and 6 tip the male worker; every other type tips the female one.
		if ((tableInfo[i].guestType == 0)
				|| (tableInfo[i].guestType == 2)
				|| (tableInfo[i].guestType == 4)
				|| (tableInfo[i].guestType == 6)) {
			if (tableInfo[i].workerSex == 0)
				AddTipBuffer(i, 1);
		} else {
			if (tableInfo[i].workerSex == 1)
				AddTipBuffer(i, 1);
		}

		if (tableInfo[i].workerSex == 0) {
			tableInfo[i].spr_workerM[0].setVisible(true);
		} else {
			tableInfo[i].spr_workerW[0].setVisible(true);
		}

		if (tutorialOn) {
			if (tutorialTurn == 3) {
				tutorialTurn = 4;
				tutorpause = false;
				spr_tutortxt[1].setVisible(false);
				spr_tutorcircle.setVisible(false);
			}
		}
	}

	/**
	 * Seats a guest of the given belt type at an empty table and resets all per-guest state.
	 */
	public void sitDownTable(int tbl, int type) {

		// 테이블에 손님을 앉힘

		if (config.soundOn == true) {
			msStep.play();
		}

		tableInfo[tbl].state = SR_TBL_GUEST_SIT; // after sitdown 'prepare'

		tableInfo[tbl].needServing = true;
		tableInfo[tbl].whoServing = -1;
		// A special type-6 face becomes an ordinary guest 30 percent of the time, otherwise type 6
		// or 7.
		if (type == 6) { // random
			if (RAND(100) < 30) {
				type = RAND(6);
			} else {
				type = RAND(2) + 6;
			}
		}
		tableInfo[tbl].guestType = type;
		tableInfo[tbl].guestHappy = 0; // 'normal'
		if (tutorialOn == true) {
			tableInfo[tbl].guestHappy = 2; // 튜토리얼에서는 그냥 'happy'
		}
		tableInfo[tbl].guestHappyPrev = 0;
		tableInfo[tbl].guestHappyTimer = 0;
		tableInfo[tbl].guestMoney = 0;
		tableInfo[tbl].guestCount = 1; // 기본 한명
		tableInfo[tbl].timer = 0;
		tableInfo[tbl].spr_guest[tableInfo[tbl].guestType][0].setVisible(true);

		tableInfo[tbl].orderMenuCount = 0;
		tableInfo[tbl].workerSex = -1;

		tableInfo[tbl].canTalk = true;
		tableInfo[tbl].talkTimer = 0;
		tableInfo[tbl].talkType = SR_NONE;
		tableInfo[tbl].smileTimer = 0;
		tableInfo[tbl].angryTimer = 0;

		// Type-6 guests arrive with four tips already shown.
		if (tableInfo[tbl].guestType == 6) {
			tableInfo[tbl].TbufferTip = 4; // 팁
			for (int i = 0; i < MAX_TIPTAG; i++) {
				if (i < tableInfo[tbl].TbufferTip) {
					tableInfo[tbl].spr_tiptag[i].setVisible(true);
				} else {
					tableInfo[tbl].spr_tiptag[i].setVisible(false);
				}
			}
		} else {
			tableInfo[tbl].TbufferTip = 0; // 팁
		}
		tableInfo[tbl].TbufferMul = 0;
		tableInfo[tbl].comboOn = false; // 콤보 초기화

		// Checks neighbouring tables for matching guests as soon as the guest sits.
		if (tableInfo[tbl].state != SR_TBL_SPGUEST_SIT) {
			checkTableCombo(tbl); // 콤보 체크
		}

		if (tutorialOn == true && tutorialTurn == 2) {
			tutorialTurn = 3; // 주문 대기 설명

			spr_tutortxt[0].setVisible(false);
			spr_tutortxt[1].setVisible(true);
		}
	}

	/**
	 * Handles a press in game coordinates; nothing happens on the ready, ending, result, game-over
	 * or pause screens.
	 */
	public void ccTouchesBegan(float x, float y) {

		CGPoint location;
		location = new CGPoint();
		location.x = x;
		location.y = y;

		int i;
		int j;
		int k;

		if (readyOn == true)
			return;

		if (freeopenOn == true)
			return;

		if (gameClear == true)
			return;
		if (gameOver == true)
			return;

		if (pauseOn == true) {
			return;
		}

		// A press on the belt picks up the guest furthest along it, the one with the largest x.
		if (location.x >= 0 && location.x <= 320 && location.y >= 220) {
			curX = (int) location.x;
			curY = (int) location.y;

			j = 0;
			k = -1;
			for (i = 0; i < MAX_FACES; i++) {
				if (GuestFace[i].on == true
						&& GuestFace[i].state == 1) {
					if (GuestFace[i].x > j) {
						j = (int) GuestFace[i].x;
						k = i;
					}
				}
			}

			if (k != -1) {
				catchType = RM_CATCH_GUESTFACE; // 1=손님 2=웨이터
				catchDropReady = false;
				GuestFace[k].state = 2;
				catchedUnit = k;
				catchOkTable = -1;
			}
		}

		// The right-hand worker zone picks up worker 1 and the left-hand zone worker 0, matching
		// the sex values doServing uses.
		if (location.x >= 250 && location.x <= 315 && location.y >= 0
				&& location.y <= 71) {

			curX = (int) location.x;
			curY = (int) location.y;

			catchType = RM_CATCH_WORKER;
			catchDropReady = false;
			catchedUnit = 1;
			catchOkTable = -1;
		}

		if (location.x <= 44 && location.y <= 71) {

			curX = (int) location.x;
			curY = (int) location.y;

			catchType = RM_CATCH_WORKER;
			catchDropReady = false;
			catchedUnit = 0;
			catchOkTable = -1;
		}

		// A press on the bar starts the auto drag, once per round.
		if (location.x > 90 && location.x < 230 && location.y < 40) {
			if (autodragOn == false && autoDone == false) {
				autodragOn = true;
				autoX = (int) location.x;
			}
		}

		// A press in the hall acts on the nearest table.
		if (location.x > 30 && location.x < 250 && location.y > 40
				&& location.y < 230) {
			i = getTouchedTable((int) location.x, (int) location.y);

			// Tapping an ordered table opens its cooking panel, or closes it if it is already
			// open; no table's panel opens while a finished dish's panel is still closing.
			if (showCookingFoodOffTimer == 0) {
				if (tableInfo[i].state == SR_TBL_COOKORDER) // 요리 나온 테이블 클릭
				{
					if (config.soundOn == true) {
						mBtn1.play();
					}

					if (nowCookingFood == i) {

						if (tutorialOn == true && tutorialTurn == 6) {
							// 튜토리얼 중에는 요리 정보창을 유지
						} else {
							// 요리 정보창 off
							showCookingFoodInfo(false);
							tableInfo[nowCookingFood].spr_check
									.setVisible(false);
							nowCookingFood = -1;
						}
					} else {
						if (nowCookingFood != -1) {
							tableInfo[nowCookingFood].spr_check
									.setVisible(false);
						}
						nowCookingFood = i;
						// 요리 정보창 on
						showCookingFoodInfo(true);
					}

					if (tutorialOn == true && tutorialTurn == 5) {
						tutorialTurn = 6;

						tutorpause = true;

						spr_tutortxt[2].setVisible(false);
						spr_tutortxt[3].setVisible(true);

						spr_tutorcircle.setPosition(
								getCocosX(381, 46), getCocosY(208, 46));

						spr_tutorclk[0].setVisible(true);
						spr_tutorclk[1].setVisible(true);
						spr_tutorclk[2].setVisible(true);
					}
				}
			}

			// Tapping an empty table sends the front belt guest walking there and reserves the
			// table.
			if (tableInfo[i].state == SR_TBL_EMPTY) // 빈 테이블 클릭
			{
				j = 0;
				k = -1;
				for (int l = 0; l < MAX_FACES; l++) {
					if (GuestFace[l].on == true
							&& GuestFace[l].state == 1) {
						if (GuestFace[l].x > j) {
							j = (int) GuestFace[l].x;
							k = l;
						}
					}
				}

				if (k != -1) {
					GuestFace[k].state = 3;
					GuestFace[k].gotoTable = i;
					GuestFace[k].gotoTableTimer = 20;

					tableInfo[i].state = SR_TBL_GUEST_COME;
				}
			}

			// Tapping a seated guest who needs service starts the serve effect, and a random
			// worker serves when it ends.
			if (tableInfo[i].state == SR_TBL_GUEST_SIT) // 손님 앉아있는 테이블 클릭
			{
				if (tableInfo[i].needServing == true) // 주문 대기중이면
				{

					tableInfo[i].state = SR_TBL_WORKERFUNG; // ask jusmun
					tableInfo[i].fungTimer = 20;

					if (tutorialOn == true && tutorialTurn == 3) {
						tutorpause = false;
					}
				}
			}
		}

		return;

	}

	/**
	 * Handles a drag: the auto bar takes priority; otherwise it moves the held guest or worker and
	 * tracks a valid drop table.
	 */
	public void ccTouchesMoved(float x, float y) {

		CGPoint location;
		location = new CGPoint();
		location.x = x;
		location.y = y;

		int i;

		if (readyOn == true)
			return;

		if (freeopenOn == true)
			return;

		if (gameClear == true)
			return;
		if (gameOver == true)
			return;

		if (pauseOn == true)
			return;

		if (autodragOn == true && autoDone == false) {
			autoX = (int) location.x;

			// Dragging the knob to x 221 fires it once. With fewer than three guests on the belt
			// one spawns now and another 60 ticks later; otherwise the belt stops for 330 ticks,
			// about 11 seconds.
			if (autoX >= 221) {
				autoX = 221;
				autodragOn = false;
				autoDone = true;

				if (config.soundOn == true) {
					msSpecial.play();
				}

				if (getHowManyFaces() < 3) {
					addGuestFaceTimer = 65;
					SetNextFace();
				} else {
					stopGuestOn = true;
					stopGuestTimer = 330;

				}
			}
		} else {
			if (catchType == RM_CATCH_GUESTFACE || catchType == RM_CATCH_WORKER) {
				curX = (int) location.x;
				curY = (int) location.y;

				// Leaving the play area clears the drop target.
				if (curX < 40 || curX > 320 || curY < 56 || curY > 287) {
					catchDropReady = false;
					catchOkTable = -1;

				}

				if (location.x > 30 && location.x < 250 && location.y > 40
						&& location.y < 230) // 테이블 범위
				{
					i = getTouchedTable((int) location.x, (int) location.y);
					// AND binds tighter than OR here: a guest needs an empty table, and a worker
					// needs an occupied one that needs service.
					if (tableInfo[i].state == SR_TBL_EMPTY && catchType == RM_CATCH_GUESTFACE
							|| tableInfo[i].state != SR_TBL_EMPTY
							&& tableInfo[i].needServing == true
							&& catchType == RM_CATCH_WORKER) {
						catchDropReady = true;
						catchOkTable = i;
					}

				}

			}
		}

	}

	/**
	 * Handles a release in game coordinates; screen-specific releases return early before the
	 * in-play handling.
	 */
	public void ccTouchesEnded(float x, float y) {

		CGPoint location;
		location = new CGPoint();
		location.x = x;
		location.y = y;

		int i;

		if (readyOn == true) {

			// The ready panel closes on the first release after its 10-tick delay, and the music
			// starts.
			if (readyTimer == 0) {
				readyOn = false;
				spr_ready.setVisible(false);

				for (i = 0; i < 5; i++) {
					t_txt[i].setVisible(false);
					d_txt[i].setVisible(false);
					m_txt[i].setVisible(false);
					g_txt[i].setVisible(false);
				}

				if (config.soundOn == true) {
					msStart.play();
					msBgm.play();
				}

			}

			return;
		}

		// On the free ending screen the bottom-left corner opens the store page and the
		// bottom-right corner ends the round.
		if (freeopenOn == true) {
			Intent itt = null;

			if (location.x < 200 && location.y < 80) {
				if (config.soundOn == true) {
					mBtn1.play();
				}
				itt = new Intent(
						Intent.ACTION_VIEW,
						Uri
								.parse("market://details?id=com.example.dinnerrush2011"));
				startActivity(itt);
			} else {
				if (location.x > 280 && location.y < 80) {
					if (config.soundOn == true) {
						mBtn1.play();
					}

					GameplayStepReturn = false;
				}
			}

			return;
		}

		if (gameOver == true) {
			// After game over, a release saves a new best score when the dollar total beats it and
			// ends the round.
			if (gameOverTimer == 0) {
				if (config.hiscore < record.total_money_d) {
					config.hiscore = record.total_money_d;
					config.save(cfgFile);
				}

				GameplayStepReturn = false;
			}
			return;
		}

		if (gameClear == true) {
			if (gameClearTimer == 0) {
				if (tutorialOn == true) {
					GameplayStepReturn = false;
				} else {
					// A cleared day advances the day and saves. At stage 5 the free ending is
					// shown instead of leaving, and its close button ends the round.
					record.day++;
					record.save(recFile);

					if (record.stage == 5) {
						freeopenOn = true;
						spr_freescene.setVisible(true);
					} else {
						GameplayStepReturn = false;
					}
				}
			}
			return;
		}

		// Letting go of the auto bar before it fires stops the drag; GameplayStep slides the knob
		// back to rest.
		if (autodragOn == true) {
			autodragOn = false;
			spr_autobar.setPosition(getCocosX(101, 34), getCocosY(10,
					7 * 2));
			return;
		}

		// The top-right corner toggles pause, with the same music handling as onPause and
		// onResume.
		if (location.x > 425 && location.y > 280) {
			if (pauseOn == true) {
				pauseOn = false;
				spr_pause.setVisible(false);
				spr_pausetip[pausetipcnt].setVisible(false);

				// Resume the track that was playing: the combo track once comboCount has reached
				// comboBurstLimit. With sound off no track was playing.
				if (config.soundOn && comboCount >= comboBurstLimit) {
					msCombobgm.resume();
				} else if (config.soundOn) {
					msBgm.resume();
				}

			} else {
				pauseOn = true;
				spr_pause.setVisible(true);

				if (pausetipcnt == 0) {
					pausetipcnt = 1;
				} else {
					pausetipcnt = 0;
				}

				spr_pausetip[pausetipcnt].setVisible(true);

				if (msBgm.isPlaying() == true)
					msBgm.pause();
				if (msCombobgm.isPlaying() == true)
					msCombobgm.pause();
			}
		}

		if (pauseOn == true) {
			return;
		}

		// The ingredient grid covers x 332 to 480 in two columns split at 400/401 and three rows
		// of y 0-70, 71-130 and 131-188. From the bottom up the rows are ingredients 0 and 1, 2
		// and 3, then 4 and 5.
		if (location.x >= 332 && location.y <= 188 && touchableTimer == 0) {
			// 재료 선택 영역
			if (location.x >= 332 && location.x <= 400 && location.y >= 131
					&& location.y <= 188) {

				if (nowCookingFood != -1) {
					if (checkRawmaterial(4) == true) {
						reffectTimer[4] = 9;
					} else {
						reffectxTimer[4] = 9;
					}
				}

				touchableTimer = 2; // 연속 터치 방지
			}
			if (location.x >= 401 && location.x <= 480 && location.y >= 131
					&& location.y <= 188) {

				if (nowCookingFood != -1) {
					if (checkRawmaterial(5) == true) {
						reffectTimer[5] = 9;
					} else {
						reffectxTimer[5] = 9;
					}
				}

				touchableTimer = 2; // 연속 터치 방지
			}
			if (location.x >= 332 && location.x <= 400 && location.y >= 71
					&& location.y <= 130) {

				if (nowCookingFood != -1) {
					if (checkRawmaterial(2) == true) {
						reffectTimer[2] = 9;
					} else {
						reffectxTimer[2] = 9;
					}
				}

				touchableTimer = 2; // 연속 터치 방지
			}
			if (location.x >= 401 && location.x <= 480 && location.y >= 71
					&& location.y <= 130) {

				if (nowCookingFood != -1) {
					if (checkRawmaterial(3) == true) {
						reffectTimer[3] = 9;
					} else {
						reffectxTimer[3] = 9;
					}
				}

				touchableTimer = 2; // 연속 터치 방지
			}
			if (location.x >= 332 && location.x <= 400 && location.y >= 0
					&& location.y <= 70) {

				if (nowCookingFood != -1) {
					if (checkRawmaterial(0) == true) {
						reffectTimer[0] = 9;
					} else {
						reffectxTimer[0] = 9;
					}
				}

				touchableTimer = 2; // 연속 터치 방지
			}
			if (location.x >= 401 && location.x <= 480 && location.y >= 0
					&& location.y <= 70) {

				if (nowCookingFood != -1) {
					if (checkRawmaterial(1) == true) {
						reffectTimer[1] = 9;
					} else {
						reffectxTimer[1] = 9;
					}
				}

				touchableTimer = 2; // 연속 터치 방지
			}
		}

		// Dropping a guest seats it at the nearest empty table under the finger or at the last
		// valid target; otherwise the guest goes back to the belt.
		if (catchType == RM_CATCH_GUESTFACE) {
			curX = (int) location.x;
			curY = (int) location.y;

			// 손님을 테이블에 앉히는 작업

			if (location.x > 20 && location.x < 250 && location.y > 40
					&& location.y < 230) // 테이블 범위
			{
				// 지정된 테이블 위에만.
				i = getTouchedTable((int) location.x, (int) location.y);
				if (tableInfo[i].state == SR_TBL_EMPTY) {
					catchDropReady = true;
					catchOkTable = i;
				}

			}

			if (catchOkTable != -1 && tableInfo[catchOkTable].on == true
					&& tableInfo[catchOkTable].state == SR_TBL_EMPTY) {
				sitDownTable(catchOkTable, GuestFace[catchedUnit].type);

				GuestFace[catchedUnit].on = false;
				GuestFace[catchedUnit].spr_face[GuestFace[catchedUnit].type]
						.setVisible(false);
			}

			if (GuestFace[catchedUnit].on == true) {
				GuestFace[catchedUnit].state = 1;
			}
			catchType = -1;
			catchDropReady = false;
			catchOkTable = -1;
		}

		// Dropping a worker on a table needing service serves it; the worker sprite returns home
		// either way.
		if (catchType == RM_CATCH_WORKER) {
			curX = (int) location.x;
			curY = (int) location.y;

			// 테이블에 음식 갖다 놓기 작업
			if (location.x > 20 && location.x < 250 && location.y > 40
					&& location.y < 230) // 테이블 범위
			{
				// 지정된 테이블 위에만.
				i = getTouchedTable((int) location.x, (int) location.y);
				if (tableInfo[i].state != SR_TBL_EMPTY && tableInfo[i].needServing == true) {
					catchDropReady = true;
					catchOkTable = i;
				}

			}

			if (catchOkTable != -1 && tableInfo[catchOkTable].on == true
					&& tableInfo[catchOkTable].state != SR_TBL_EMPTY
					&& tableInfo[catchOkTable].needServing == true) {
				doServing(catchOkTable, catchedUnit);
			}

			// reset 다시
			spr_workerM.setPosition(getCocosX(23, 50), getCocosY(55, 40 * 2));
			spr_workerW.setPosition(getCocosX(297, 50), getCocosY(55, 40 * 2));

			catchType = -1;
			catchDropReady = false;
			catchOkTable = -1;

		}

	}

	// The per-frame game step: advances timers and effects, animates sprites, runs cooking and
	// table logic, and decides when guests arrive, the timer runs out, or the stage ends.
	public boolean GameplayStep() {		
		// On the ready or ending screen only readyTimer counts down, never below 0.
		if(readyOn || freeopenOn){
			if(--readyTimer <= 0) {
				readyTimer = 0;
			}
			return GameplayStepReturn;
		}
		
		// While paused nothing below runs, gameTimer included.
		if(!pauseOn) {
			int j;
			// Messages drift up one pixel per tick and are removed after 90 ticks.
			for(int i=0;i<MAX_MESSAGES;i++){
				if(msgInfo[i].on){
					msgInfo[i].y--;
					msgInfo[i].mtext[0].setPosition(msgInfo[i].x + 1, msgInfo[i].y + 1);
					msgInfo[i].mtext[1].setPosition(msgInfo[i].x, msgInfo[i].y);
					if(--msgInfo[i].timer <= 0) {
						msgInfo[i].on = false;
	 					mEngine.getScene().getLayer(15).removeEntity(msgInfo[i].mtext[0]);
	 					mEngine.getScene().getLayer(15).removeEntity(msgInfo[i].mtext[1]);
	 					msgInfo[i].mtext[0] = null;
						msgInfo[i].mtext[1] = null;
					}
				}
			}
			
			// Balloons hide themselves when their 30 ticks run out.
			for(int i=0;i<MAX_BALLOONS;i++){
				if(balloon[i].on){
					if(--balloon[i].timer <= 0) {
						balloon[i].on = false;
						balloon[i].spr_balloon[0].setVisible(false);
						balloon[i].spr_balloon[1].setVisible(false);
						balloon[i].btxt[balloon[i].type].setVisible(false);
					}
				}
			}

			if(touchableTimer > 0) {
				if(--touchableTimer <= 0) {
					touchableTimer = 0;
				}
			}
			
			for(int i=0;i<6;i++){
				if(reffectTimer[i] > 0){
					reffectTimer[i]--;
					if(reffectTimer[i] == 8){
						spr_reffect[i][0].setVisible(true);
					}
					if(reffectTimer[i] == 0){
						spr_reffect[i][0].setVisible(false);
						spr_reffect[i][1].setVisible(false);
					}
				}
				if(reffectxTimer[i] > 0){
					reffectxTimer[i]--;
					if(reffectxTimer[i] == 8){
						spr_reffectx[i][0].setVisible(true);
					}
					if(reffectxTimer[i] == 0){
						spr_reffectx[i][0].setVisible(false);
						spr_reffectx[i][1].setVisible(false);
					}
				}
			}

			// Each effect waits out its start delay, then steps through its frames. Blow effects
			// show frame timer / 2, so 14 frames last two ticks each over 28 ticks.
			for(int i=0;i<MAX_BLOWEFFECT;i++){
				if(bloweffect[i].on){
					if(--bloweffect[i].stimer <= 0) {
						bloweffect[i].stimer = 0;
						if (bloweffect[i].timer>1) bloweffect[i].spr_eff[bloweffect[i].timer/2-1].setVisible(false);
						bloweffect[i].spr_eff[bloweffect[i].timer/2].setVisible(true);
						if(++bloweffect[i].timer > 27) {
							bloweffect[i].on = false;
							for(j=0;j<14;j++){
								bloweffect[i].spr_eff[j].setVisible(false);
							}
						}
					}
				}
			}

			// Bling cycles its four frames every 16 ticks for 31 ticks.
			for(int i=0;i<MAX_BLINGEFFECT;i++){
				if(blingeffect[i].on){
					if(--blingeffect[i].stimer <= 0) {
						blingeffect[i].stimer = 0;
						blingeffect[i].spr_eff[0].setVisible(false);
						blingeffect[i].spr_eff[1].setVisible(false);
						blingeffect[i].spr_eff[2].setVisible(false);
						blingeffect[i].spr_eff[3].setVisible(false);
						blingeffect[i].spr_eff[(blingeffect[i].timer/4)%4].setVisible(true);
						if(++blingeffect[i].timer > 30) {
							blingeffect[i].on = false;
							for(j=0;j<4;j++){
								blingeffect[i].spr_eff[j].setVisible(false);
							}
						}
					}
				}
			}

			// Fung shows frame timer / 3, so its five frames take 15 ticks.
			for(int i=0;i<MAX_FUNGEFFECT;i++){
				if(fungeffect[i].on){
					if(--fungeffect[i].stimer <= 0) {
						fungeffect[i].stimer = 0;
						if (fungeffect[i].timer>2) fungeffect[i].spr_eff[fungeffect[i].timer/3-1].setVisible(false);
						fungeffect[i].spr_eff[fungeffect[i].timer/3].setVisible(true);
						if(++fungeffect[i].timer > 14) {
							fungeffect[i].on = false;
							for(int k=0;k<5;k++){
								fungeffect[i].spr_eff[k].setVisible(false);
							}
						}
					}
				}
			}

			// Life burn shows frame timer / 3, so its ten frames take 30 ticks.
			for(int i=0;i<MAX_LIFELOSTEFFECT;i++){
				if(lifelosteffect[i].on){
					if(--lifelosteffect[i].stimer <= 0) {
						lifelosteffect[i].stimer = 0;
						if (lifelosteffect[i].timer>2) lifelosteffect[i].spr_eff[lifelosteffect[i].timer/3-1].setVisible(false);
						lifelosteffect[i].spr_eff[lifelosteffect[i].timer/3].setVisible(true);
						if(++lifelosteffect[i].timer > 29) {
							lifelosteffect[i].on = false;
							for(int k=0;k<10;k++){
								lifelosteffect[i].spr_eff[k].setVisible(false);
							}
						}
					}
				}
			}
			
			// The combo label starts at 3x (30 / 10) and shrinks to normal size by tick 10.
			if(comboTimer > 0){
				if(comboTimer > 10){
					spr_combo.setScale(comboTimer/10.0f);
				}else{
					spr_combo.setScale(1.0f);
				}
				if(--comboTimer <= 0){
					comboTimer = 0;
				}
			}
			
			if(comboCount >= comboBurstLimit){
				if(gameTimer%30 < 15){
					spr_sideeffect[0].setVisible(true);
					spr_sideeffect[1].setVisible(false);
				}else{
					spr_sideeffect[0].setVisible(false);
					spr_sideeffect[1].setVisible(true);
				}
			}

			// Closes the panel 18 ticks after a dish is completed.
			if(showCookingFoodOffTimer > 0){
				if(--showCookingFoodOffTimer <= 0){
					showCookingFoodOffTimer = 0;
					showCookingFoodInfo(false);
				}
			}
			
			// The cook stamp starts at 2x size (1 + 20 / 20) and shrinks each tick until hidden.
			if(cookstateTimer > 0){
				spr_cookstate[cookstateWhat].setVisible(true);
				spr_cookstate[cookstateWhat].setScale(1.0f + cookstateTimer / 20.0f);
				if(--cookstateTimer <= 0){
					cookstateTimer = 0;
					spr_cookstate[0].setVisible(false);
					spr_cookstate[1].setVisible(false);
				}
			}

			// Once released, the knob slides back 15 pixels per tick to x 101.
			if(autodragOn){
				spr_autobar.setPosition(getCocosX(autoX,34), getCocosY(10,14));
			}else if(autoX > 101){
				autoX -= 15;
				if(autoX <= 101) {
					autoX = 101;
				}
				spr_autobar.setPosition(getCocosX(autoX,34), getCocosY(10,14));
			}
			
			// The stop and delayed spawn timers only run while not paused and before the game-over
			// and clear checks.
			if(stopGuestOn && --stopGuestTimer <= 0){
				stopGuestOn = false;
			}
			if(addGuestFaceTimer > 0){
				if (addGuestFaceTimer == 5){
					SetNextFace();
				}
				if(--addGuestFaceTimer <= 0) {
					addGuestFaceTimer = 0;
				}
			}
			
			// Game over plays its sound once the countdown reaches 29. Returning here freezes
			// tables, cooking, spawns and gameTimer until the player leaves.
			if(gameOver){
				if(gameOverTimer == 29){
					if(config.soundOn){
						if(msBgm.isPlaying()){
							msBgm.pause();
						}
						if(msCombobgm.isPlaying()){
							msCombobgm.pause();
						}
						msGameover.play();
					}
				}
				if(--gameOverTimer <= 0){
		            gameOverTimer = 0;
				}
				return GameplayStepReturn;
			}

			// A cleared round freezes the same way while its result panel shows.
			if(gameClear){
				if(--gameClearTimer <= 0){
		            gameClearTimer = 0;
				}
				return GameplayStepReturn;
			}

			if(!stopGuestOn){
				if((gameTimer%90)<30){
					spr_rail[0].setVisible(true);
					spr_rail[1].setVisible(false);
					spr_rail[2].setVisible(false);
				}else if((gameTimer%90)<60){
					spr_rail[0].setVisible(false);
					spr_rail[1].setVisible(true);
					spr_rail[2].setVisible(false);
				}else{
					spr_rail[0].setVisible(false);
					spr_rail[1].setVisible(false);
					spr_rail[2].setVisible(true);
				}
			}

			MovingGuestFace();

			// A held worker follows the finger, 35 pixels up and right.
			if(catchType==RM_CATCH_WORKER){
				if(catchedUnit==0){
					spr_workerM.setPosition(getCocosX(curX + 35, 50), getCocosY(curY + 35, 80));
				}else{
					spr_workerW.setPosition(getCocosX(curX + 35, 50), getCocosY(curY + 35, 80));
				}
			}
			
			// The tutorial circle blinks on a 40-tick cycle. In step 3 it jumps between the two
			// worker spots instead.
			if(tutorialOn){
				if(tutorialTurn == 2 || tutorialTurn == 5){ 
					if(gameTimer%40<20){
						spr_tutorcircle.setVisible(true);
					}else{
						spr_tutorcircle.setVisible(false);
					}
				}else if(tutorialTurn == 3){
					if(gameTimer%40<20){
						spr_tutorcircle.setPosition(getCocosX(23,46), getCocosY(53,46));
						spr_tutorcircle.setVisible(true);
					}else{
						spr_tutorcircle.setVisible(true);
						spr_tutorcircle.setPosition(getCocosX(297,46), getCocosY(53,46));
					}
				}else if(tutorialTurn == 6){
					if(gameTimer%40<20){
						spr_tutorcircle.setVisible(true);
						spr_tutorclk[0].setVisible(true);
						spr_tutorclk[1].setVisible(true);
						spr_tutorclk[2].setVisible(true);
					}else{
						spr_tutorcircle.setVisible(false);
						spr_tutorclk[0].setVisible(false);
						spr_tutorclk[1].setVisible(false);
						spr_tutorclk[2].setVisible(false);
					}
				}
				// A tutorial pause holds tables, cooking and the clock while gameTimer keeps
				// counting, so the blinking still runs.
				if(tutorpause){
					gameTimer++;
					return GameplayStepReturn;                      
				}
			}
			
			TableProcess();
			
			// Each cooking dish counts up to its cook time, then the table gets the dish with its
			// freshness as the result.
			for(int i=0;i<MAX_COOKS;i++){
				if(CookInfo[i].on){
					if(CookInfo[i].cookState == 0){ //cooking
						if(++CookInfo[i].cookTimer >= CookInfo[i].cookTime){
							tableInfo[CookInfo[i].orderTable].orderResult = CookInfo[i].cookFresh;
							tableInfo[CookInfo[i].orderTable].state = 8;
							tableInfo[CookInfo[i].orderTable].timer = 0;
							tableInfo[CookInfo[i].orderTable].spr_cook[CookInfo[i].type].setVisible(true);
							tableInfo[CookInfo[i].orderTable].spr_cookmark.setVisible(false);
							setFungEffect(tableX[i]+4,tableY[i]+6,0);
							CookInfo[i].on = false;
							// A dish at full freshness earns a point, a happier guest and a tip;
							// anything less makes the guest unhappy and angry.
							if(CookInfo[i].cookFresh == 4){ //best
								ModifyScore(tableX[CookInfo[i].orderTable]+23, tableY[CookInfo[i].orderTable]+15,getScore(SCORE_BEST_DISH));
								best_dish_cnt++;
								ModifyGuestHappy(CookInfo[i].orderTable,1);
								AddTipBuffer(CookInfo[i].orderTable,1);
							}else {
								ModifyGuestHappy(CookInfo[i].orderTable,-1);
								tableInfo[CookInfo[i].orderTable].angryTimer=30;
							}
							if(CookInfo[i].cookFresh == 0){ //over
								ModifyScore(tableX[CookInfo[i].orderTable]+23, tableY[CookInfo[i].orderTable]+15,getScore(SCORE_WORST_DISH));
							}
							if(config.soundOn){
								msCookeffect.play();
							}
						}
					}
				}
			}
			
			// The tutorial puts its first guest on the belt after 30 ticks, then waits for the
			// player.
			if(tutorialOn){
				if(gameTimer%30 == 29){
					if(tutorialTurn == 1){
						SetNextFace();
						tutorialTurn = 2;
						spr_tutorcircle.setPosition(getCocosX(28,46), getCocosY(250,46));
						spr_tutortxt[0].setVisible(true);
						tutorpause=true;
					}
				}
			}else{
				// Every spawn period is halved by spawnDivisor. For example, stage 1–2 at difficulty 1 uses
				// a 595-tick cycle; guests can arrive only in its first 490 ticks, one every 195
				// ticks, or one every 135 during a combo burst. Spawns fire on remainder 1, so
				// tick 0 never spawns, and no guests arrive in the last five playTimer units.
				int spawnDivisor = 2;
				if(playTimer > 5){
					if(record.stage <= 2){
						if(difficultLevel==1){
							if(gameTimer%((14*85)/spawnDivisor) < (14*70)/spawnDivisor){
								if(comboCount >= comboBurstLimit){
									if(gameTimer%(18*15/spawnDivisor) == 1){
										SetNextFace();
									}
								}else{
									if(gameTimer%(13*30/spawnDivisor) == 1){
										SetNextFace();
									}
								}
							}
						}else{
							if(gameTimer%(15*45/spawnDivisor) < (15*38)/spawnDivisor){
								if(gameTimer%(18*15/spawnDivisor) == 1){
									SetNextFace();
								}
							}
						}
					}else if(record.stage <= 4){
						// Stages 3-4 use the same window with guests every 165 ticks, or 135
						// during a burst.
						if(difficultLevel==1){
							if(gameTimer%((14*85)/spawnDivisor) < (14*70)/spawnDivisor){
								if(comboCount >= comboBurstLimit){
									if(gameTimer%(18*15/spawnDivisor) == 1){
										SetNextFace();
									}
								}else{
									if(gameTimer%(11*30/spawnDivisor) == 1){
										SetNextFace();
									}
								}
							}
						}else{
							if(gameTimer%(15*45/spawnDivisor) < (15*38)/spawnDivisor){
								if(gameTimer%(16*15/spawnDivisor) == 1){
									SetNextFace();
								}
							}
						}
					}else if(record.stage <= 7){
						// Stages 5-7 use a 675-tick cycle with a 285-tick window, and guests every
						// 135 ticks.
						if(difficultLevel==1){
							if(gameTimer%(15*45/spawnDivisor) < (15*38)/spawnDivisor){
								if(gameTimer%(18*15/spawnDivisor) == 1){
									SetNextFace();
								}
							}
						}else{
							if(gameTimer%(20*30/spawnDivisor) < (15*30)/spawnDivisor){
								if(gameTimer%(12*15/spawnDivisor) == 1){
									SetNextFace();
								}
							}
						}
					}else if(record.stage <= 8){
						// Stage 8 uses a 300-tick cycle with a 225-tick window, and guests every
						// 90 ticks.
						if(difficultLevel==1){
							if(gameTimer%(20*30/spawnDivisor) < (15*30)/spawnDivisor){
								if(gameTimer%(12*15/spawnDivisor) == 1){
									SetNextFace();
								}
							}
						}else{
							if(gameTimer%(20*24/spawnDivisor) < (13*30)/spawnDivisor){
								if(gameTimer%(10*15/spawnDivisor) == 1){
									SetNextFace();
								}
							}
						}
					}else if(record.stage <= 9){
						// Stage 9 uses the same cycle with guests every 82 ticks; later stages use
						// a 240-tick cycle with a 195-tick window and guests every 75 ticks.
						if(gameTimer%(20*30/spawnDivisor) < (15*30)/spawnDivisor){
							if(gameTimer%(11*15/spawnDivisor) == 1){
								SetNextFace();
							}
						}
					}else{
						if(gameTimer%(20*24/spawnDivisor) < (13*30)/spawnDivisor){
							if(gameTimer%(10*15/spawnDivisor) == 1){
								SetNextFace();
							}
						}
					}
				}
			}
    		
    		// Cash is redrawn every 60 ticks, with cents zero-padded.
    		if(gameTimer%60 == 0 && playTimer > 0){
        		String temps;
				if(record.total_money_c < 10){
					temps = "$" + record.total_money_d + ".0" + record.total_money_c;
				}else{
					temps = "$" + record.total_money_d + "." + record.total_money_c;
				}
    			cash_txt.setText(temps);
    		}

			// Once per second the clock is redrawn; in the last five seconds the buzzer sounds and
			// the matching countdown image shows.
			if(gameTimer%30 == 29){
				drawPlaytimer();
				if(playTimer <=5 && playTimer>= 1){
					if(config.soundOn){
						msBuzzer.play();
					}
					spr_timernum[0].setVisible(false);
					spr_timernum[1].setVisible(false);
					spr_timernum[2].setVisible(false);
					spr_timernum[3].setVisible(false);
					spr_timernum[4].setVisible(false);
					spr_timernum[playTimer-1].setVisible(true);
				}
				// When time runs out, belt guests are removed and the result waits until every
				// table is empty. Until then this block repeats every second with playTimer held
				// at 0.
				if(--playTimer < 0) {
					playTimer = 0;
					String temps;
					if(record.total_money_c < 10){
						temps = "$" + record.total_money_d + ".0" + record.total_money_c;
					}else{
						temps = "$" + record.total_money_d + "." + record.total_money_c;
					}
					cash_txt.setText(temps);
					for(int i=0;i<MAX_FACES;i++){
						if(GuestFace[i].state == 1){
							GuestFace[i].on=false;
							GuestFace[i].spr_face[GuestFace[i].type].setVisible(false);
						}
					}
					spr_timernum[0].setVisible(false);
					spr_timernum[1].setVisible(false);
					spr_timernum[2].setVisible(false);
					spr_timernum[3].setVisible(false);
					spr_timernum[4].setVisible(false);
					if(NoGuestWaiting()){
						if(config.soundOn){
							if(msBgm.isPlaying()){
								msBgm.pause();
							}
							if(msCombobgm.isPlaying()){
								msCombobgm.pause();
							}
						}
						spr_combo.setVisible(false);
						for(int i=0;i<10;i++){
							spr_cnum[0][i].setVisible(false);
							spr_cnum[1][i].setVisible(false);
							spr_cnum[2][i].setVisible(false);
						}
						
						gameClear = true;
						gameClearTimer = 120;
						if(tutorialOn){
							spr_tutortxt[4].setVisible(false);
						}
						spr_resultpan.setVisible(true);
						if(record.total_money_c < 10){
							temps = "$" + record.total_money_d + ".0" + record.total_money_c;
						}else{
							temps = "$" + record.total_money_d + "." + record.total_money_c;
						}
						for(int i=0;i<5;i++){
							res_score_txt[i].setText(temps);
							res_score_txt[i].setVisible(true);
						}

						// Success compares the goal with the saved dollar total, not just this
						// round's earnings, and grants one life up to 19.
						if(record.goal_money <= record.total_money_d){
							if(config.soundOn){
								msGoodevent.play();
							}
							spr_resultft[0].setVisible(true);
							if(record.life < 19) {
								record.life++;
							}
							for(int i=0;i<MAX_LIFE;i++){
								if (i<record.life){
									spr_life[i].setVisible(true);
								}else{
									spr_life[i].setVisible(false);
								}
							}
						}else{
							// Missing the goal with no lives left turns the result into game over;
							// otherwise it shows the fail stamp and costs a life.
							if(record.life <= 0){
								gameClear = false;
								spr_resultpan.setVisible(false);
								for(int i=0;i<5;i++){
									res_score_txt[i].setVisible(false);
								}
								spr_gameover.setVisible(true);
								gameOver = true;
								gameOverTimer = 30;
							}else{ //실패
								spr_resultft[1].setVisible(true);
								reduceLife();
							}
							if(config.soundOn){
								msBadevent.play();
							}
						}
					}
				}
			}

			// Advances only on unpaused ticks that reach the end of the step.
			gameTimer++;
		}
		return GameplayStepReturn;
	}

}
