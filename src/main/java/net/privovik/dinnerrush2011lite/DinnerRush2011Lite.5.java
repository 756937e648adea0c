package net.privovik.dinnerrush2011lite;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * This activity is itself the scene touch listener, and it takes its shared constants from
 * Constants.
 */
public class DinnerRush2011Lite extends LayoutGameActivity implements
		Scene.IOnSceneTouchListener, Constants
	{

	private int tableCount;
	private int gameTimer;
	private int readyTimer;
	private boolean readyOn;

	private boolean gameClear;
	private boolean gameOver;
	private int touchableTimer;

	private boolean onLoadingRes;
	
	RecordData record;
	ConfigData config;
	
	private boolean freeopenOn;

	private boolean tutorialOn;
	
	private int[] tableX;
	private int[] tableY;

	private Sprite spr_scene,spr_hall,spr_resultpan,spr_ready,spr_gameover;
	private Sprite[] spr_rail;	
	private Sprite spr_workerM, spr_workerW;
	private Sprite spr_autobar;
	
	private Sprite[] spr_sideeffect,spr_C_cook;
	
	private Sprite[][] spr_recipe;

	private Sprite[] spr_cookstate;
	private Sprite[][] spr_reffect;
	private Sprite[][] spr_reffectx;
	private Sprite[][] spr_cnum ;
	private Sprite[] spr_life ;
	private Sprite[] spr_timernum;
	private Sprite[] spr_resultft;
	private Sprite[] spr_tutortxt;
	private Sprite[] spr_tutorclk;
	private Sprite[] spr_pausetip;
	private Sprite spr_pause;
	private Sprite spr_tutorcircle;
	private Sprite spr_combo;
	private Sprite spr_freescene;
	private Sprite[][] spr_playtimer;
	
	private Text goal_txt;
	private ChangeableText cash_txt;
	private ChangeableText[] res_score_txt;	
	private ChangeableText NowCookName;
	private ChangeableText NowCookPrice;
	private Text[] t_txt;
	private Text[] m_txt;
	private Text[] g_txt;
	private Text[] d_txt;
	
	private Font mFont,mChgFont;
	
	/**
	 * mHallRegion has 10 entries, and this limits record.stage to the range 1 to 10.
	 */
	private TextureRegion mFrameRegion,mHallRegion[]  = new TextureRegion[10];
	private TextureRegion mResultpanRegion,mResultftRegion[]  = new TextureRegion[2];
	private TextureRegion mReadyRegion,mGameoverRegion ;
	private TextureRegion mRailRegion[] = new TextureRegion[3];
	
	private TextureRegion mButtonPilsalRegion,mButtongoRegion;
	
	private TextureRegion mBillRegion,mCheckRegion,mCookmarkRegion ;
	
	private TextureRegion[][] mWorkerMRegion,mWorkerWRegion,mREffectRegion,mREffectxRegion;
	private TextureRegion[] mBlowEffectRegion,mBlingEffectRegion,mFungEffectRegion,mLifeLostEffectRegion,mGuestFaceRegion;
	private TextureRegion[] mTableRegion,mCookRegion,mC_CookRegion,mRecipeRegion,mNumberRegion,mCntRegion,mTutorRegion,mSideEffectRegion;
	private TextureRegion[] mDnumberRegion;
		
	private TextureRegion mHeartRegion;
		
	private TextureRegion[][] mGuestRegion;
	
	private TextureRegion mHappymarkRegion,mUnhappymarkRegion,mBonustagRegion,mGoodsignRegion;
	
	private TextureRegion mTutorFirstRegion,mTutorSecondRegion,mTutorThirdRegion,mTutorCircleRegion;
	
	private TextureRegion[] mBalloonRegion;
	
	private TextureRegion mComboRegion, mBadRegion,mExcellentRegion;
	
	private TextureRegion mPausetip1Region,mPausetip2Region;
	private TextureRegion mFreeEndRegion;
	
	private Music msReady;
	
	private int difficultLevel;

	Message_Info[] msgInfo;

	/**
	 * There is one timer for each of the six effect grid slots built in LoadGameplayRes.
	 */
	private int [] reffectTimer;
	private int [] reffectxTimer;
	
	private int cookstateTimer;
	private int nowCookingFood;
	private int showCookingFoodOffTimer;
	private int lost_guest_cnt;
	private int happist_guest_cnt;
	private int score;
	
	private int playTimer;
	
	private boolean cookModeOn;
	private boolean pauseOn;
	private boolean autodragOn;
	private boolean autoDone;
	
	private int pausetipcnt;
	
	private int comboCount;
	private int comboBurstLimit;

	private int earnMoney_c;
	private int earnMoney_d;

	private boolean stopGuestOn;
	private boolean fastGuestOn;

	private int addGuestFaceTimer;
	
	GuestFaceInfo[] GuestFace;
	
	private int GuestFaceMovingTimer;
	
	// ===========================================================
	// Methods
	// ===========================================================

	/*
	 * Builds the scene sprites, texts, tables, cook list and balloons
	 * for the current stage and resets the play state.
	 */
	public void LoadGameplayRes()
	{
		 // This flag stays true for the whole rebuild and is cleared only at the last line, so any
		 // early exit added in between would leave it set.
		 onLoadingRes = true;
		 // Ten message slots are switched off. Each msgInfo element must already be allocated.
		 for ( int i = 0 ; i < 10 ; i++ ) {
			   msgInfo[i].on = false;
		 }
		 
		 RAND(100);
		 // The difficulty goes back to 1 on every load, whatever the stage.
		 difficultLevel = 1;

		spr_scene = new Sprite(0,0, mFrameRegion);
		mEngine.getScene().getLayer(0).addEntity(spr_scene);
		
		// record.stage is used as stage-1 to index the hall, worker and table region sets.
		// mHallRegion has 10 entries, so the stage must be between 1 and 10.
		spr_hall = new Sprite(0,50, mHallRegion[record.stage-1]);
		mEngine.getScene().getLayer(1).addEntity(spr_hall);
		
		spr_resultpan = new Sprite(0,50, mResultpanRegion);
		mEngine.getScene().getLayer(14).addEntity(spr_resultpan);
		spr_resultpan.setVisible(false);

		spr_ready = new Sprite(0,50, mReadyRegion);
		mEngine.getScene().getLayer(14).addEntity(spr_ready);

		spr_gameover = new Sprite(0,50, mGameoverRegion);
		mEngine.getScene().getLayer(14).addEntity(spr_gameover);
		spr_gameover.setVisible(false);

		spr_resultft[0] = new Sprite(getCocosX(164, mResultftRegion[0].getWidth()),getCocosY(68, mResultftRegion[0].getHeight()), mResultftRegion[0]);
		mEngine.getScene().getLayer(15).addEntity(spr_resultft[0]);
		spr_resultft[0].setVisible(false);

		spr_resultft[1] = new Sprite(getCocosX(164, mResultftRegion[1].getWidth()),getCocosY(68, mResultftRegion[1].getHeight()), mResultftRegion[1]);
		mEngine.getScene().getLayer(15).addEntity(spr_resultft[1]);
		spr_resultft[1].setVisible(false);
		
		for (int i=0;i<3;i++) {
			spr_rail[i] = new Sprite(getCocosX(160, mRailRegion[i].getWidth()),getCocosY(247, mRailRegion[i].getHeight()), mRailRegion[i]);
			mEngine.getScene().getLayer(2).addEntity(spr_rail[i]);				
			spr_rail[i].setVisible(false);
		}
		// Only the first rail image starts out visible.
		spr_rail[0].setVisible(true);
		
		String temps = ""+record.stage;
   	
   	    // four black copies shifted by one pixel form an outline behind the coloured fifth copy
   	    for ( int i = 0 ; i < 5 ; i++ ) {
   		   t_txt[i] = new Text(0,0,mFont, temps);
   		   t_txt[i].setColor(0f,0f,0f);
   		   mEngine.getScene().getLayer(15).addEntity(t_txt[i]);
   	    }
   	    // The offsets put copies 0 to 3 one pixel left, right, below and above the centre point
   	    // (200, 88). Copy 4 sits exactly on the centre.
   	    t_txt[0].setPosition(199 - t_txt[0].getWidth()/2, 88- t_txt[0].getHeight()/2);
   	    t_txt[1].setPosition(201 - t_txt[1].getWidth()/2, 88- t_txt[1].getHeight()/2);
   	    t_txt[2].setPosition(200 - t_txt[2].getWidth()/2, 89- t_txt[2].getHeight()/2);
   	    t_txt[3].setPosition(200 - t_txt[3].getWidth()/2, 87- t_txt[3].getHeight()/2);
   	    t_txt[4].setPosition(200 - t_txt[4].getWidth()/2, 88- t_txt[4].getHeight()/2);		
        t_txt[4].setColor(55f/255f, 211f/255f, 64f/255f);
        
         temps = record.day+" days";
        	
   	    // The day count uses the same four-black-plus-one-coloured outline as the stage number,
   	    // centred on (262, 92).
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
   	 
  	    // Cents below 10 get a leading zero, so 12 dollars and 5 cents shows as "$12.05" instead
  	    // of "$12.5". This assumes total_money_c stays between 0 and 99.
  	    if ( record.total_money_c < 10 ) {
  	    	temps = "$"+record.total_money_d+".0"+record.total_money_c;
   	    } else {
   		   temps = "$"+record.total_money_d+"."+record.total_money_c;
   	    }
   	  // The money text uses the same outline pattern, centred on (226, 151) and drawn in yellow.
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
   	 
   	 // goal_money is in whole dollars, so the cents are always written as ".00".
   	 temps = "$" + record.goal_money + ".00";
   	 
   	 // The goal text uses the same outline pattern, centred on (226, 216) and drawn in blue.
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
		
		// The standing workers start on frame 0 of the current stage's worker set.
		spr_workerM = new Sprite(getCocosX(23, 50), getCocosY(55, 80), mWorkerMRegion[record.stage-1][0]);
		spr_workerM.setScale(0.9f);
		mEngine.getScene().getLayer(12).addEntity(spr_workerM);
		
		spr_workerW = new Sprite(getCocosX(297, 50), getCocosY(55, 80), mWorkerWRegion[record.stage-1][0]);
		spr_workerW.setScale(0.9f);
		mEngine.getScene().getLayer(12).addEntity(spr_workerW);
		
		spr_autobar = new Sprite(getCocosX(101,mButtonPilsalRegion.getWidth()), getCocosY(10,mButtonPilsalRegion.getHeight()), mButtonPilsalRegion);
		mEngine.getScene().getLayer(12).addEntity(spr_autobar);
		
		for (int i=0;i<2;i++) {
			spr_sideeffect[i] = new Sprite(getCocosX(160, mSideEffectRegion[i].getWidth()),getCocosY(145, mSideEffectRegion[i].getHeight()), mSideEffectRegion[i]);
			mEngine.getScene().getLayer(12).addEntity(spr_sideeffect[i]);				
			spr_sideeffect[i].setVisible(false);
		}
		
		for (int i=0;i<6;i++) {
			// The six effect slots form a 2 × 3 grid. The column comes from i % 2 (x = 364 or 434)
			// and the row from i / 2 (y = 39, 99 or 159). For example, i = 3 sits at (434, 99).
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
			
			// Both timers of each effect slot start at zero, so no effect carries over from a
			// previous load.
			reffectTimer[i] = 0;
			reffectxTimer[i] = 0;
		}
		
		// These are the effect pools: 5 blow effects of 14 frames, 8 bling effects of 4, 5 fung
		// effects of 5 and 2 life-lost effects of 10. The holder objects must already be
		// allocated, because only their sprites are created here.
		for (int i=0;i<5;i++) {
			bloweffect[i].on = false;
			for (int k=0;k<14;k++) {
				bloweffect[i].spr_eff[k] = new Sprite(0,0, mBlowEffectRegion[k]);
				mEngine.getScene().getLayer(4).addEntity(bloweffect[i].spr_eff[k]);
				bloweffect[i].spr_eff[k].setVisible(false);
			}
		}
		
		for (int i=0;i<8;i++) {
			blingeffect[i].on = false;
			for (int k=0;k<4;k++) {
				blingeffect[i].spr_eff[k] = new Sprite(0,0, mBlingEffectRegion[k]);
				mEngine.getScene().getLayer(12).addEntity(blingeffect[i].spr_eff[k]);
				blingeffect[i].spr_eff[k].setVisible(false);
			}
		}
		
		for (int i=0;i<5;i++) {
			fungeffect[i].on = false;
			for (int k=0;k<5;k++) {
				fungeffect[i].spr_eff[k] = new Sprite(0,0, mFungEffectRegion[k]);
				mEngine.getScene().getLayer(12).addEntity(fungeffect[i].spr_eff[k]);
				fungeffect[i].spr_eff[k].setVisible(false);
			}
		}
		
		for (int i=0;i<2;i++) {
			lifelosteffect[i].on = false;
			for (int k=0;k<10;k++) {
				lifelosteffect[i].spr_eff[k] = new Sprite(0,0,mLifeLostEffectRegion[k]);
				mEngine.getScene().getLayer(4).addEntity(lifelosteffect[i].spr_eff[k]);
				lifelosteffect[i].spr_eff[k].setVisible(false);
			}
		}
			
		// The 20 hearts form two rows of 10. The lower row starts at x = 346, y = 296, and the
		// upper row starts 7 pixels further left at y = 283, with hearts 14 pixels apart. Hearts
		// at index record.life and above are hidden, so a life count above 20 still shows only 20
		// hearts.
		for (int i=0;i<20;i++) {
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
		
		// The table count is set by stage: stages 1-2 get 4 tables, 3-4 get 5, 5-6 get 6, 7-8 get
		// 7, and any higher stage gets 8. tableX, tableY and tableInfo must each have at least 8
		// slots.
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
        
        // Ten guest-face slots are set up, each with one hidden sprite for each of the seven face
        // regions.
        for ( int i = 0 ; i < 10 ; i++ ) {
        	GuestFace[i].on = false;
        	for (int j=0;j<7;j++) {
        		if (j<7) {
        			GuestFace[i].spr_face[j] = new Sprite(0, 0, mGuestFaceRegion[j]);
        			mEngine.getScene().getLayer(12).addEntity(GuestFace[i].spr_face[j]);
        			GuestFace[i].spr_face[j].setVisible(false);
        		}
        	}        	
        }
  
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
 
        // All eight slots get the offset, but only the first tableCount are read afterwards. For
        // example, table 0 of the 4-table layout ends up at (131, 83).
        for ( int i = 0 ; i < 8 ; i++ ) {
	       tableX[i] += 19;
	       tableY[i] +=10;
        }
       // Table parts use layers tzo to tzo+5, which is 5 to 10 here. That keeps them above the
       // layer-4 effects and below the layer-11 hearts and timer. Raising tzo would push them into
       // the HUD layers.
       int tzo = 5;
   	
	    // Tables are built from 7 down to 0. Entities in a layer are drawn in the order they were
	    // added, so lower-numbered tables are drawn over higher-numbered ones on the same layer.
	    // Slots at or above tableCount are only switched off.
	    for ( int i = 7 ; i >= 0 ; i-- ) {
		    if ( i < tableCount ) {
			     tableInfo[i].on = true;
   	   		     tableInfo[i].state = 0;
   	   		     
   	   		     int k;   	   		     
   	   		     for (k=0;k<3;k++) {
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
				
				// Each table gets an 8 × 8 set of guest sprites, 64 in total, all at the same spot
				// and hidden. Which ones are shown is decided later.
				for (int j=0;j<8;j++) {
					for (k=0;k<8;k++) {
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
				
				// The seven tip tags step 6 pixels right and 3 pixels down each, forming a
				// diagonal row above the table.
				for (k=0;k<7;k++) {
					tableInfo[i].spr_tiptag[k] = new Sprite(getCocosX(tableX[i]-8+k*6, mBonustagRegion.getWidth()),getCocosY(tableY[i]-15+k*3, mBonustagRegion.getHeight()), mBonustagRegion);
					mEngine.getScene().getLayer(tzo+1).addEntity(tableInfo[i].spr_tiptag[k]);
					tableInfo[i].spr_tiptag[k].setVisible(false);
				}
				
				tableInfo[i].spr_goodtag = new Sprite(getCocosX(tableX[i], mGoodsignRegion.getWidth()),getCocosY(tableY[i], mGoodsignRegion.getHeight()), mGoodsignRegion);
				mEngine.getScene().getLayer(tzo+5).addEntity(tableInfo[i].spr_goodtag);
				tableInfo[i].spr_goodtag.setVisible(false);				
				
				// The fung frames sit at the same point as the table's worker sprites (+23, +28),
				// so the effect overlays the worker.
				for (k=0;k<5;k++) {
					tableInfo[i].spr_workerfung[k] = new Sprite(getCocosX(tableX[i]+23, mFungEffectRegion[k].getWidth()),getCocosY(tableY[i]+28, mFungEffectRegion[k].getHeight()), mFungEffectRegion[k]);
					mEngine.getScene().getLayer(tzo+4).addEntity(tableInfo[i].spr_workerfung[k]);
					tableInfo[i].spr_workerfung[k].setVisible(false);
				}
			} else {
			    tableInfo[i].on = false;
		    }
	    }

        // There are 18 dishes in three grades: grade 0 costs $2, grade 1 costs $4 and grade 2
        // costs $10. The rawcount of each dish equals the number of rawmaterial entries filled,
        // with a maximum of 5 to match the five recipe slots. Ingredient ids run 0 to 5 to match
        // the six recipe sprites. An ingredient may repeat, as in Chowder (2, 4, 2).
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
        
        // The table above holds half the cook times, and this loop doubles them, so Bacon and eggs
        // ends up at 150 and Lobster at 270. Every field is reassigned just above on each call, so
        // running this method again does not double the times a second time.
        for ( int i = 0 ; i < 18 ; i++ ) {
      	   CookListInfo[i].cookTime*=2;
      	   spr_C_cook[i] = new Sprite(getCocosX(378, mC_CookRegion[i].getWidth()), getCocosY(231,mC_CookRegion[i].getHeight()), mC_CookRegion[i]);
			mEngine.getScene().getLayer(4).addEntity(spr_C_cook[i]);				
			spr_C_cook[i].setVisible(false);
        }

        // A ChangeableText takes its character capacity from the text it is built with, and the
        // position is worked out from that text's width. "Bacon and eggs" and "$10.00" therefore
        // set the size limit for every later name and price.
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
        
        // Entry 0 of spr_cookstate is the excellent mark and entry 1 is the bad mark, and both sit
        // at the same point.
        spr_cookstate[0] = new Sprite(getCocosX(424, mExcellentRegion.getWidth()), getCocosY(245,mExcellentRegion.getHeight()), mExcellentRegion);
		mEngine.getScene().getLayer(4).addEntity(spr_cookstate[0]);				
		spr_cookstate[0].setVisible(false);

		spr_cookstate[1] = new Sprite(getCocosX(424, mBadRegion.getWidth()), getCocosY(245,mBadRegion.getHeight()), mBadRegion);
		mEngine.getScene().getLayer(4).addEntity(spr_cookstate[1]);				
		spr_cookstate[1].setVisible(false);
		cookstateTimer = 0;
		
		spr_pause = new Sprite(getCocosX(460, mButtongoRegion.getWidth()), getCocosY(312,mButtongoRegion.getHeight()), mButtongoRegion);
		mEngine.getScene().getLayer(12).addEntity(spr_pause);				
		spr_pause.setVisible(false);

		// The two pause tips share one position, and pausetipcnt is reset along with them.
		spr_pausetip[0] = new Sprite(getCocosX(160, mPausetip1Region.getWidth()),getCocosY(140, mPausetip1Region.getHeight()), mPausetip1Region);
		mEngine.getScene().getLayer(14).addEntity(spr_pausetip[0]);				
		spr_pausetip[0].setVisible(false);

		spr_pausetip[1] = new Sprite(getCocosX(160, mPausetip2Region.getWidth()),getCocosY(140, mPausetip2Region.getHeight()), mPausetip2Region);
		mEngine.getScene().getLayer(14).addEntity(spr_pausetip[1]);				
		spr_pausetip[1].setVisible(false);
		pausetipcnt = 0;
		
		// This builds five recipe slots, 20 pixels apart starting at x = 361. Each slot has one
		// hidden sprite per ingredient id 0 to 5, and one sprite per slot is shown to spell out a
		// dish's rawmaterial list.
		for ( int i = 0 ; i < 5 ; i++ ) {
		   for ( int j = 0 ; j < 6 ; j++ ) {
			  spr_recipe[i][j] = new Sprite(getCocosX(361 + i * 20,mRecipeRegion[j].getWidth()), getCocosY(208,mRecipeRegion[j].getHeight()), mRecipeRegion[j]);
			  mEngine.getScene().getLayer(4).addEntity(spr_recipe[i][j]);				
			  spr_recipe[i][j].setVisible(false);
		   }
	    }

		for ( int i = 0 ; i < 8 ; i++ ) {
    		balloon[i].on = false;
		
    		balloon[i].spr_balloon[0] = new Sprite(0,0, mBalloonRegion[0]);
    		mEngine.getScene().getLayer(12).addEntity(balloon[i].spr_balloon[0]);
    		balloon[i].spr_balloon[0].setVisible(false);
  	    
            balloon[i].spr_balloon[1] = new Sprite(0,0, mBalloonRegion[1]);
            mEngine.getScene().getLayer(12).addEntity(balloon[i].spr_balloon[1]);				
            balloon[i].spr_balloon[1].setVisible(false);
            
  	        // This must run after the CookListInfo names are set. Each Text gets its string when
  	        // it is built, so the 18 dish labels are fixed at this point.
  	        for ( int j = 0 ; j < 18 ; j++ ) {
                 balloon[i].btxt[j] = new Text(0,0,mChgFont, CookListInfo[j].name);
                 balloon[i].btxt[j].setColor(0f,0f,0f);
                 mEngine.getScene().getLayer(13).addEntity(balloon[i].btxt[j]);
                 balloon[i].btxt[j].setScaleX(0.7f);
    	  	     balloon[i].btxt[j].setVisible(false);
  	  	    }
	    }
		
		// k is the x position of each timer digit column.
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
		      // Each of the three timer digit columns (x = 400, 412 and 421) holds ten hidden
		      // digit sprites, one for each value 0 to 9. Showing one sprite per column draws a
		      // three-digit value such as the starting playTimer of 120.
		      spr_playtimer[i][j] = new Sprite(k, 4, mDnumberRegion[j]);						   
		      mEngine.getScene().getLayer(11).addEntity(spr_playtimer[i][j]);					
		      spr_playtimer[i][j].setVisible(false);
		   }
	    }

  	   // The text "$10000.00" reserves nine characters and sets the width used for placement, and
  	   // then it is blanked. Longer amounts will not fit.
  	   cash_txt = new ChangeableText(303, 9 , mChgFont, "$10000.00");
  	   cash_txt.setColor(0f,33f/255f,139f/255f);
  	   cash_txt.setPosition(getCocosX(306,(int )cash_txt.getWidth()), getCocosY(9,(int )cash_txt.getHeight()));
  	   mEngine.getScene().getLayer(11).addEntity(cash_txt);
  	   cash_txt.setScaleX(0.7f);
  	   cash_txt.setText("");
  	   
  	   temps = "$" + record.goal_money;
  	   goal_txt = new Text(55, 9 , mChgFont, temps);
  	   goal_txt.setColor(0f,33f/255f,139f/255f);
  	   goal_txt.setPosition(getCocosX(55,(int )goal_txt.getWidth()), getCocosY(9,(int )goal_txt.getHeight()));
   	   goal_txt.setScaleX(0.9f);
	   mEngine.getScene().getLayer(11).addEntity(goal_txt);
  	   
	   spr_combo = new Sprite(getCocosX(288, mComboRegion.getWidth()), getCocosY(218,mComboRegion.getHeight()), mComboRegion);
	   mEngine.getScene().getLayer(12).addEntity(spr_combo);				
	   spr_combo.setVisible(false);
   	  	  
	   for ( int i = 0 ; i < 10 ; i++ ) {
  	       // These are three combo digit columns at x = 258, 247 and 236. Row 0 is the rightmost
  	       // column, and each step moves 11 pixels to the left.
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
  	    
		for ( int i = 0 ; i < 5 ; i++ ) {
		  // As with cash_txt, "$10000.00" sets the nine-character capacity of each result score
		  // text.
		  res_score_txt[i] = new ChangeableText(226, 173, mFont, "$10000.00");		
		  res_score_txt[i].setColor(0f,0f,0f);
		  mEngine.getScene().getLayer(15).addEntity(res_score_txt[i]);
		  res_score_txt[i].setVisible(false);
		}
		
		// All five copies are placed using the width of copy 0. They hold the same text, so the
		// widths match. The offsets (225, 227, 226/172, 226/174, 226/173) make the same one-pixel
		// outline used for the stage text.
		res_score_txt[0].setPosition(getCocosX(225,(int) res_score_txt[0].getWidth()), getCocosY(173,(int) res_score_txt[0].getHeight()));
 	    res_score_txt[1].setPosition(getCocosX(227,(int) res_score_txt[0].getWidth()), getCocosY(173,(int) res_score_txt[0].getHeight()));
 	    res_score_txt[2].setPosition(getCocosX(226,(int) res_score_txt[0].getWidth()), getCocosY(172,(int) res_score_txt[0].getHeight()));
 	    res_score_txt[3].setPosition(getCocosX(226,(int) res_score_txt[0].getWidth()), getCocosY(174,(int) res_score_txt[0].getHeight()));
 	    res_score_txt[4].setPosition(getCocosX(226,(int) res_score_txt[0].getWidth()), getCocosY(173,(int) res_score_txt[0].getHeight()));
		res_score_txt[4].setColor(230f/255f, 228f/255f, 109f/255f);	  
   	    	 
  	    // Tutorial sprites are created only when tutorialOn is set. Otherwise spr_tutorcircle,
  	    // spr_tutorclk and spr_tutortxt keep whatever they held before, and they must not be
  	    // touched.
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
   			// The tutorial texts are placed using a fixed size of 259 × 138 rather than their
   			// region sizes. Texts 1 and 2 share a position.
   			spr_tutortxt[0].setPosition(getCocosX(347, 259), getCocosY(210,138));
   			spr_tutortxt[1].setPosition(getCocosX(333, 259), getCocosY(163,138));
   			spr_tutortxt[2].setPosition(getCocosX(333, 259), getCocosY(163,138));
   			spr_tutortxt[3].setPosition(getCocosX(191, 259), getCocosY(95,138));
   			spr_tutortxt[4].setPosition(getCocosX(351, 259), getCocosY(70,138));
   	   	}
	
   		spr_freescene = new Sprite(0, 0, mFreeEndRegion);
  		mEngine.getScene().getLayer(15).addEntity( spr_freescene);				
  		spr_freescene.setVisible(false);  
		
		cookModeOn = false;
		pauseOn = false;
		autodragOn = false;
		autoDone = false;
		
		// Play starts in the ready phase, with readyTimer at 10.
		readyOn = true;
		readyTimer = 10;
		
		// A value of -1 means no dish is being cooked.
		nowCookingFood = -1;
		showCookingFoodOffTimer = 0;
		
		lost_guest_cnt=0;
		happist_guest_cnt=0;
		score = 0;
		gameClear = false;
		gameOver = false;
		freeopenOn = false;
		
		comboCount = 0;
		// Stages 1 to 4 share a limit of 35. From stage 5 the limit is 27 + 3 × stage, so stage 5
		// gives 42 and stage 10 gives 57.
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
		
		// The play timer starts at 120, which fits the three timer digit columns.
		playTimer = 120;
		
		touchableTimer = 2;
		
		gameTimer = 0;
		
		// The ready music plays only when sound is switched on in the config.
		if (config.soundOn) {
			msReady.play();
		}		

		// This is cleared last, only after every sprite and every state field has been reset.
		onLoadingRes = false;		

	}
}
