package net.privovik.dinnerrush2011lite;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.HorizontalAlign;

public class DinnerRush2011Lite extends LayoutGameActivity implements Scene.IOnSceneTouchListener, Constants {
	
	private int ctst;
	
	private Font mFont;
	
	private TextureRegion mPopupRegion;
	private TextureRegion mMainmenuRegion;
	private TextureRegion mOnRegion;
	private TextureRegion mOffRegion;
	private TextureRegion mNewStageRegion;
	private TextureRegion mStageMapRegion;
	private TextureRegion mStageRegion[] = new TextureRegion[10];
	
	private Texture mHelp1Texture;
	private TextureRegion mHelpRegion[] = new TextureRegion[8];
	private Texture mHelp2Texture;
	
	private Text hs_txt[] = new Text[5];
	private Text mm_txt[] = new Text[5];
	
	private Sprite spr_popup;
	private Sprite spr_mainmenu;
	private Sprite spr_mission;
	private Sprite spr_on;
	private Sprite spr_off;
	private Sprite spr_newstage;
	private Sprite spr_region[] = new Sprite[10];

	private int gameTimer;
	RecordData record;
	ConfigData config;
	private boolean helpshowOn;
	private int helppage;
	private boolean RankShowOn;

	
	public void LoadHelpTexture() {
		TextureRegionFactory.setAssetBasePath("grp/");
		
		// Six 480x320 help pages fit two per row in three rows (up to y 960); the last two go on a
		// second 1024x512 texture.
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
		
	public void LoadMainmenuRes() {

		spr_mainmenu = new Sprite(0, 0, mMainmenuRegion);
		// Both sound icons share one spot; only the one matching config.soundOn is visible.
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
		
		// The popup starts hidden on layer 2, above the menu and icons.
		spr_popup = new Sprite(140, 103, mPopupRegion);
		mEngine.getScene().getLayer(2).addEntity(spr_popup);
		spr_popup.setVisible(false);
		
		
		// four offset black copies plus one colored copy give an outlined high score
		for(int i=0; i < 5; i++) {
			hs_txt[i] = new Text(0, 0, mFont, config.hiscore + "", HorizontalAlign.CENTER);
			hs_txt[i].setColor(0,0,0);
			mEngine.getScene().getLayer(3).addEntity(hs_txt[i]);
			hs_txt[i].setVisible(false);
		}

		// Each copy is centered on (240, 160) by subtracting half its own size.
		hs_txt[0].setPosition((240-1) - (hs_txt[0].getWidth() / 2), 160 - (hs_txt[0].getHeight() / 2));
		hs_txt[1].setPosition((240+1) - (hs_txt[1].getWidth() / 2), 160 - (hs_txt[1].getHeight() / 2));
		hs_txt[2].setPosition(240 - (hs_txt[2].getWidth() / 2), (160-1) - (hs_txt[2].getHeight() / 2));
		hs_txt[3].setPosition(240 - (hs_txt[3].getWidth() / 2), (160+1) - (hs_txt[3].getHeight() / 2));
		hs_txt[4].setPosition(240 - (hs_txt[4].getWidth() / 2), 160 - (hs_txt[4].getHeight() / 2));
		hs_txt[4].setColor(0.16862745098039f,0.85882352941176f,0.21568627450980f);

		RankShowOn = false;
		helpshowOn = false;
		helppage = 1;
	}

	
	public void RemoveMainmenuRes() {
		mEngine.getScene().getLayer(0).removeEntity(spr_mainmenu);
		// References are nulled, so LoadMainmenuRes must run again before these sprites or hs_txt
		// are used.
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
		
		System.gc();
	}
	
	public void LoadMissionRes() {
		if (record.day == 1) {
			record.goal_money = 15;
		} else {
			// Later days set the goal to current dollars plus a RAND-scaled share of earn_money,
			// truncated by integer division; with earn_money 200 and RAND(50) returning 10, that
			// adds 200 * 80 / 100 = 160.
			record.goal_money = record.total_money_d + (record.earn_money * (RAND(50) + 70) / 100);
		}
		
		spr_mission = new Sprite(0, 0, mStageMapRegion);
		mEngine.getScene().getLayer(0).addEntity(spr_mission);
		spr_newstage = new Sprite(112, 141, mNewStageRegion);
		mEngine.getScene().getLayer(3).addEntity(spr_newstage);
		spr_newstage.setVisible(false);

		int mx[] = {60, 155, 265, 69, 212, 130, 332, 273, 413, 401};
		int my[] = {226, 225, 225, 150, 158, 56, 152, 65, 225, 77};
		for(int i=0;i < 10; i++) {
			spr_region[i] = new Sprite(getCocosX(mx[i], mStageRegion[i].getWidth()), getCocosY(my[i], mStageRegion[i].getHeight()), mStageRegion[i]);
			mEngine.getScene().getLayer(1).addEntity(spr_region[i]);		
			spr_region[i].setVisible(false);
		}

		String temps;
		// Cents under 10 need a leading zero, e.g. 5 dollars 7 cents gives "$5.07".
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

		// As with the high score, four black copies are offset by one pixel and the colored copy
		// is added last so it draws over them, all centered on (380, 33).
		mm_txt[0].setPosition((380-1) - (mm_txt[0].getWidth() / 2), 33 - (mm_txt[0].getHeight() / 2));
		mm_txt[1].setPosition((380+1) - (mm_txt[1].getWidth() / 2), 33 - (mm_txt[1].getHeight() / 2));
		mm_txt[2].setPosition(380 - (mm_txt[2].getWidth() / 2), (33+1) - (mm_txt[2].getHeight() / 2));
		mm_txt[3].setPosition(380 - (mm_txt[3].getWidth() / 2), (33-1) - (mm_txt[3].getHeight() / 2));
		mm_txt[4].setPosition(380 - (mm_txt[4].getWidth() / 2), 33 - (mm_txt[4].getHeight() / 2));
		mm_txt[4].setColor(0.16862745098039f,0.85882352941176f,0.21568627450980f);
		
		ctst = 1;
		
		// money needed to open each stage region
		int ocost[] = new int[10];
		// Costs rise with the index, so the loop below leaves record.stage at the highest reached
		// region; ocost[0] stays 0, so region 0 is always shown and stage is at least 1.
		ocost[1] = 100;		ocost[2] = 200;		ocost[3] = 450;		ocost[4] = 700;		ocost[5] = 1500;
		ocost[6] = 2500;	ocost[7] = 4000;	ocost[8] = 7000;	ocost[9] = 12000;
		
		// Kept before the loop so a newly reached stage can be detected afterwards.
		int prvstg = record.stage;
		// Only regions 0 to 4 are tested and revealed here.
		for(int i=0;i < 5; i++) {
			if (record.total_money_d >= ocost[i]) {
				record.stage = i + 1;
				spr_region[i].setVisible(true);
			}
		}
		
		// Reaching a new stage shows the banner and tops life up to at least 15.
		if (record.stage > prvstg) {
			spr_newstage.setVisible(true);
			if (record.life < 15) {
				record.life = 15;
			}
		}
		
		gameTimer = 0;
	}
	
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
	
}
