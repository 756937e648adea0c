package net.privovik.dinnerrush2011lite;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * Activity that packs the game art into six texture atlases: three 1024x1024 game sheets, a
 * 1024x512 stage sheet, a 512x1024 title sheet and a 512x512 menu sheet. Each image sits at a
 * fixed pixel offset, so resizing or adding one means checking that it still clears its neighbours
 * on the same sheet.
 */
public class DinnerRush2011Lite extends LayoutGameActivity implements Scene.IOnSceneTouchListener, Constants {

	private Texture mGame1Texture, mGame2Texture, mGame3Texture, mStageTexture, mMainmenuTexture, mTitleTexture;

	private TextureRegion mStageMapRegion, mNewStageRegion, mTitleRegion, mMainmenuRegion, mFreeOpenRegion, mFreeEndRegion, mOnRegion, mOffRegion, mResultpanRegion, mGameoverRegion, mReadyRegion, mButtongoRegion;

	private TextureRegion[] mTableRegion;
	private TextureRegion[] mStageRegion = new TextureRegion[10];
	private TextureRegion[] mHallRegion = new TextureRegion[10];
	private TextureRegion[] mResultftRegion = new TextureRegion[2];
	private TextureRegion[] mRailRegion = new TextureRegion[3];
	private TextureRegion[] mSideEffectRegion, mBlowEffectRegion, mBlingEffectRegion, mFungEffectRegion, mLifeLostEffectRegion;

	private TextureRegion mFrameRegion, mButtonPilsalRegion, mHeartRegion, mBillRegion, mCheckRegion, mCookmarkRegion, mHappymarkRegion, mUnhappymarkRegion, mBonustagRegion, mGoodsignRegion, mExcellentRegion, mBadRegion,
					mComboRegion;
	private TextureRegion mTutorCircleRegion, mTutorFirstRegion, mTutorSecondRegion, mTutorThirdRegion, mPausetip1Region, mPausetip2Region;

	private TextureRegion[] mWorkerMRegion[];
	private TextureRegion[] mWorkerWRegion[];
	private TextureRegion[] mREffectRegion[];
	private TextureRegion[] mREffectxRegion[];
	private TextureRegion[] mCookRegion, mC_CookRegion;
	private TextureRegion[] mGuestRegion[];

	private TextureRegion[] mTutorRegion;
	private TextureRegion[] mGuestFaceRegion, mNumberRegion, mCntRegion, mDnumberRegion, mRecipeRegion;
	private TextureRegion[] mBalloonRegion;
	private TextureRegion mPopupRegion;

	/**
	 * Builds every region and loads each atlas. It uses mEngine, so it must run after the engine
	 * exists, and the region fields stay null until it has run.
	 */
	public void LoadPreRes() {
		// Set first so every file name below resolves under the grp/ asset folder.
		TextureRegionFactory.setAssetBasePath("grp/");

		// 1: frame, halls 1-7, UI marks, effects and numbers
		mGame1Texture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFrameRegion = TextureRegionFactory.createFromAsset(mGame1Texture, this, "frame.png", 0, 0);

		// yyy is the shared loop index for the loops below, and xxx stays 0.
		int xxx = 0;
		int yyy = 0;

		// With xxx and yyy both 0 this lands Hall1 at (481, 0), to the right of the frame.
		mHallRegion[0] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "Hall1.png", xxx * 321 + 481, yyy * 251 + 0);
		// halls 2-7 in a grid of three columns below the frame
		for(yyy = 0; yyy < 6; yyy++) {
			// Three columns 321 wide and two rows 251 tall starting at y 321. Hall6 (yyy 4) lands
			// at (321, 572), and the second row ends at 823, where the rails begin.
			mHallRegion[1+yyy] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "Hall" + (yyy+2) + ".png", yyy % 3 * 321 + 0, yyy / 3 * 251 + 0 + 321);	}
		mResultftRegion[0] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "result_succ.png", 481, 251);
		mResultftRegion[1] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "result_fail.png", 740, 251);
		// Rails are stacked 33 apart at 823, 856 and 889, and the balloons follow at 922.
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
			// Four columns 48 wide from x 802, with rows 49 tall from y 0. Frame 14 (yyy 13) sits
			// at (850, 147), just above the bling row at y 148.
			mBlowEffectRegion[yyy] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "smobut_effect" + (yyy+1) + ".png", yyy % 4 * 48 + 802, yyy / 4 * 49);	}
		for(yyy = 0; yyy < 4; yyy++) {
			mBlingEffectRegion[yyy] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "moneybling_effect" + (yyy+1) + ".png", 899 + yyy * 21, 148);	}
		for(yyy = 0; yyy < 5; yyy++) {
			mFungEffectRegion[yyy] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "dishfung_effect" + (yyy+1) + ".png", 802 + yyy % 4 * 32, 197);	}
		for(yyy = 0; yyy < 10; yyy++) {
			// Ten frames 54 apart from x 308, so the last starts at 794. The table row below uses
			// a 64 pixel step and ends its last start at 884.
			mLifeLostEffectRegion[yyy] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "life_burn" + (yyy+1) + ".png", 308 + 54 * yyy, 823);	}
		for(yyy = 0; yyy < 10; yyy++) {
			mTableRegion[yyy] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "table" + (yyy+1) + ".png", (yyy * 64) + 308, 877);	}
		for(yyy = 0; yyy < 5; yyy++) {
			// Five counters 41 apart from y 321 end at 485. The digits start at 526, which is 321
			// + 5 * 41, so the two columns share x 963 without overlapping.
			mCntRegion[yyy] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "cnt_" + (yyy+1) + ".png", 963, 321 + yyy * 41);	}
		for(yyy = 0; yyy < 10; yyy++) {
			mNumberRegion[yyy] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "num_" + yyy + ".png", 963, 526 + yyy * 21);	}
		for(yyy = 0; yyy < 10; yyy++) {
			// Eight pixel digit strip from x 78, beside the balloons at y 922.
			mDnumberRegion[yyy] = TextureRegionFactory.createFromAsset(mGame1Texture, this, "dnumber" + yyy + ".png", 78 + yyy * 8, 922);	}

		// Each atlas is loaded only after all of its regions have been placed on it.
		mEngine.getTextureManager().loadTextures(mGame1Texture);

		// 2: halls 8-10, result panels, workers, effects, cooks and recipes
		mGame2Texture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		for(yyy = 0; yyy < 3; yyy++) {
			// With yyy below 3, yyy / 3 is always 0, so halls 8 to 10 sit in one row at x 0, 321
			// and 642.
			mHallRegion[7+yyy] = TextureRegionFactory.createFromAsset(mGame2Texture, this, "Hall" + (yyy+8) + ".png", yyy % 3 * 321 + 0, yyy / 3 * 251 + 0); }

		mResultpanRegion = TextureRegionFactory.createFromAsset(mGame2Texture, this, "resultpan.png", 0, 251);
		mGameoverRegion = TextureRegionFactory.createFromAsset(mGame2Texture, this, "game_over.png", 321, 251);
		mReadyRegion = TextureRegionFactory.createFromAsset(mGame2Texture, this, "ready.png", 642, 251);

		for(yyy = 0; yyy < 10; yyy++) {
			// Three frames 50 wide per worker, with workers 1 to 5 in the first column and 6 to 10
			// 150 pixels to the right. The W set is shifted 300 further, so workerW7 frame 0 (yyy
			// 6) is at (450, 582). The rows end at 902, where the r1 effects start.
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
			// Effects r2 to r6 are stacked 90 apart from y 502 in four columns at x 600 to 900, to
			// the right of the worker block.
			mREffectRegion[1+yyy][0] = TextureRegionFactory.createFromAsset(mGame2Texture, this, "r" + (yyy+2) + "_effect1.png", 600, yyy * 90 + 502);
			mREffectRegion[1+yyy][1] = TextureRegionFactory.createFromAsset(mGame2Texture, this, "r" + (yyy+2) + "_effect2.png", 700, yyy * 90 + 502);
			mREffectxRegion[1+yyy][0] = TextureRegionFactory.createFromAsset(mGame2Texture, this, "r" + (yyy+2) + "_effectx1.png", 800, yyy * 90 + 502);
			mREffectxRegion[1+yyy][1] = TextureRegionFactory.createFromAsset(mGame2Texture, this, "r" + (yyy+2) + "_effectx2.png", 900, yyy * 90 + 502);
		}
		for(yyy = 0; yyy < 7; yyy++) {
			mGuestFaceRegion[yyy] = TextureRegionFactory.createFromAsset(mGame2Texture, this, "GuestFace" + (yyy + 1) + ".png", 963, yyy * 41 + 0); }
		for(yyy = 0; yyy < 18; yyy++) {
			// Six columns 27 wide and three rows 21 tall from (401, 903). cook18 (yyy 17) lands at
			// (536, 945).
			mCookRegion[yyy] = TextureRegionFactory.createFromAsset(mGame2Texture, this, "cook" + (yyy + 1) + ".png", 401 + yyy % 6 * 27, 903 + yyy / 6 * 21); }
		for(yyy = 0; yyy < 6; yyy++) {
			mRecipeRegion[yyy] = TextureRegionFactory.createFromAsset(mGame2Texture, this, "recipe_" + (yyy + 1) + ".png", 0 + yyy * 17, 993); }

		mEngine.getTextureManager().loadTextures(mGame2Texture);

		// 3: guests, cooked dishes, pause tips, tutorials and popup
		mGame3Texture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		for(int z = 0; z < 8; z++) {
			for(int c = 0; c < 8; c++) {
				// Eight guests by eight frames on a 70 pixel grid. Guest3_5 is at (350, 140), and
				// the grid ends at y 560, just above the cooked dishes at 561.
				mGuestRegion[z][c] = TextureRegionFactory.createFromAsset(mGame3Texture, this, "Guest" + (z + 1) + "_" + c + ".png", c * 70 + 0, z * 70 + 0); }	}
		for(yyy = 0; yyy < 18; yyy++) {
			// Nine columns 51 wide, two rows 41 tall from y 561, ending at 643 where the pause
			// tips start.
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

		// The column-times-width sums give fixed x positions: 481, 574, 669 and 824 on row y 0,
		// then 481, 584, 716 and 814 on row y 110, then 481 and 572 on row y 207. Edit the
		// resulting offset rather than one factor alone.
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
		// Title screens are stacked 321 apart at y 0, 321 and 642.
		mFreeOpenRegion = TextureRegionFactory.createFromAsset(mTitleTexture, this, "free_open.png", 0, 321);
		mFreeEndRegion = TextureRegionFactory.createFromAsset(mTitleTexture, this, "free_ending.png", 0, 642);

		mEngine.getTextureManager().loadTextures(mTitleTexture);

		// 6 with MainmenuTexture
		mMainmenuTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mMainmenuRegion = TextureRegionFactory.createFromAsset(mMainmenuTexture, this, "title_menu.png", 0, 0);
		mOnRegion = TextureRegionFactory.createFromAsset(mMainmenuTexture, this, "on.png", 0, 321);
		// The off toggle sits 50 pixels right of the on toggle on the same row.
		mOffRegion = TextureRegionFactory.createFromAsset(mMainmenuTexture, this, "off.png", 50, 321);

		mEngine.getTextureManager().loadTextures(mMainmenuTexture);
	}

}
