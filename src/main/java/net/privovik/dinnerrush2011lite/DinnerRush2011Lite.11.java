package net.privovik.dinnerrush2011lite;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

// The per-frame game step: advances timers and effects, animates sprites, runs cooking and
// table logic, and decides when guests arrive, the timer runs out, or the stage ends.
// Members used here but declared elsewhere in the class:
//   public int getCocosX(int x, int wd)
//   public int getCocosY(int y, int hd)
//   public void showCookingFoodInfo(boolean showOn)
//   public void SetNextFace()
//   public void MovingGuestFace()
//   public void reduceLife()
//   public void ModifyScore(int x, int y, int sc)
//   public int getScore(int ss)
//   public boolean NoGuestWaiting()
//   public void ModifyGuestHappy(int tbl, int n)
//   public void AddTipBuffer(int tbl, int n)
//   public void drawPlaytimer()
//   public void setFungEffect(int x, int y, int stm)
//   public void TableProcess()
public class DinnerRush2011Lite extends LayoutGameActivity implements Scene.IOnSceneTouchListener, Constants {
	
	RecordData record;
	ConfigData config;
	Message_Info[] msgInfo;
	
	private boolean pauseOn, readyOn, freeopenOn;
	private boolean gameOver, gameClear, stopGuestOn, autodragOn, tutorialOn, tutorpause;
	private int tutorialTurn, stopGuestTimer, addGuestFaceTimer, catchType, catchedUnit, curX, curY, gameTimer, autoX;
	private int gameOverTimer, gameClearTimer, showCookingFoodOffTimer, cookstateTimer, cookstateWhat;
	private int comboTimer, comboCount, comboBurstLimit, best_dish_cnt, difficultLevel, touchableTimer;
	private int playTimer, readyTimer;
	
	private ChangeableText cash_txt;
	private Music msBadevent, msBgm, msBuzzer, msCombobgm, msCookeffect, msGameover, msGoodevent;
	private Sprite spr_autobar, spr_combo, spr_gameover, spr_resultpan, spr_tutorcircle, spr_workerM, spr_workerW;
	
	private int[] tableX;
	private int[] tableY;
	
	private Sprite[] spr_rail;
	private Sprite[] spr_cookstate;
	private Sprite[][] spr_reffect;
	private Sprite[][] spr_reffectx;
	private Sprite[][] spr_cnum;
	private Sprite[] spr_life;
	private Sprite[] spr_timernum;
	private Sprite[] spr_sideeffect;
	private Sprite[] spr_resultft;
	private Sprite[] spr_tutortxt;
	private Sprite[] spr_tutorclk;
	private ChangeableText[] res_score_txt;
	private int[] reffectTimer;
	private int[] reffectxTimer;
	
	GuestFaceInfo[] GuestFace;
	PlayerTableInfo[] tableInfo;
	PlayInfo_Cook[] CookInfo;	
	BalloonInfo[] balloon;
	BlowEffectInfo[] bloweffect;
	BlingEffectInfo[] blingeffect;
	FungEffectInfo[] fungeffect;
	LifeLostEffectInfo[] lifelosteffect;
	
	private boolean GameplayStepReturn = false;
	/**
	 * The return value is always GameplayStepReturn. During ready or free-open only readyTimer
	 * counts down, and while paused nothing runs, not even gameTimer.
	 */
	public boolean GameplayStep() {		
		if(readyOn || freeopenOn){
			if(--readyTimer <= 0) {
				readyTimer = 0;
			}
			return GameplayStepReturn;
		}
		
		if(!pauseOn) {
			int j;
			for(int i=0;i<10;i++){
				// Messages rise 1 pixel per tick with a 1-pixel offset shadow. On expiry both
				// texts leave layer 15 and are nulled, so they must not be used after on goes
				// false.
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
			
			for(int i=0;i<8;i++){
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
					// The second sprite is assumed visible already. The first joins it at 8 ticks
					// left, and both hide at 0.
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

			for(int i=0;i<5;i++){
				if(bloweffect[i].on){
					if(--bloweffect[i].stimer <= 0) {
						bloweffect[i].stimer = 0;
						// Each frame shows timer/2 and hides the one before. The 14 sprites cover
						// timer 0–27 (27/2 = 13), and this clearing needs that bound. Once stimer
						// reaches 0 it stays 0, so the effect advances every tick.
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

			for(int i=0;i<8;i++){
				if(blingeffect[i].on){
					if(--blingeffect[i].stimer <= 0) {
						blingeffect[i].stimer = 0;
						blingeffect[i].spr_eff[0].setVisible(false);
						blingeffect[i].spr_eff[1].setVisible(false);
						blingeffect[i].spr_eff[2].setVisible(false);
						blingeffect[i].spr_eff[3].setVisible(false);
						// Cycles the 4 sprites every 4 ticks, for example timer 13 gives frame 3.
						// All four are hidden first, so only one shows.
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

			for(int i=0;i<5;i++){
				if(fungeffect[i].on){
					if(--fungeffect[i].stimer <= 0) {
						fungeffect[i].stimer = 0;
						// Frames advance every 3 ticks: 5 sprites for timer 0–14 (14/3 = 4). The
						// previous frame is hidden only from timer 3 on.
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

			for(int i=0;i<2;i++){
				if(lifelosteffect[i].on){
					if(--lifelosteffect[i].stimer <= 0) {
						lifelosteffect[i].stimer = 0;
						// Same 3-tick stepping over 10 sprites; 29/3 = 9 is the last index.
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
			
			if(comboTimer > 0){
				if(comboTimer > 10){
					// The combo badge shrinks from comboTimer/10 down to 1.0, for example 25 gives
					// 2.5x.
					spr_combo.setScale((float)comboTimer/10.0f);
				}else{
					spr_combo.setScale(1.0f);
				}
				if(--comboTimer <= 0){
					comboTimer = 0;
				}
			}
			
			if(comboCount >= comboBurstLimit){
				// This alternates the two side sprites every 15 ticks while the burst lasts.
				// Nothing here hides them afterwards.
				if(gameTimer%30 < 15){
					spr_sideeffect[0].setVisible(true);
					spr_sideeffect[1].setVisible(false);
				}else{
					spr_sideeffect[0].setVisible(false);
					spr_sideeffect[1].setVisible(true);
				}
			}

			if(showCookingFoodOffTimer > 0){
				if(--showCookingFoodOffTimer <= 0){
					showCookingFoodOffTimer = 0;
					showCookingFoodInfo(false);
				}
			}
			
			if(cookstateTimer > 0){
				spr_cookstate[cookstateWhat].setVisible(true);
				// It pops at 1 + t/20, for example 20 ticks gives 2.0x, then both state sprites
				// hide.
				spr_cookstate[cookstateWhat].setScale(1.0f + cookstateTimer / 20.0f);
				if(--cookstateTimer <= 0){
					cookstateTimer = 0;
					spr_cookstate[0].setVisible(false);
					spr_cookstate[1].setVisible(false);
				}
			}

			if(autodragOn){
				spr_autobar.setPosition(getCocosX(autoX,34), getCocosY(10,14));
			}else if(autoX > 101){
				autoX -= 15;
				if(autoX <= 101) {
					autoX = 101;
				}
				spr_autobar.setPosition(getCocosX(autoX,34), getCocosY(10,14));
			}
			
			if(stopGuestOn && --stopGuestTimer <= 0){
				stopGuestOn = false;
			}
			if(addGuestFaceTimer > 0){
				// The delayed guest appears when the countdown passes 5, not at 0.
				if (addGuestFaceTimer == 5){
					SetNextFace();
				}
				if(--addGuestFaceTimer <= 0) {
					addGuestFaceTimer = 0;
				}
			}
			
			// Game over and stage clear return here, so effects keep animating, but gameTimer,
			// guests, cooking and the play timer freeze.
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

			if(gameClear){
				if(--gameClearTimer <= 0){
		            gameClearTimer = 0;
				}
				return GameplayStepReturn;
			}

			// The rail cycles three frames of 30 ticks each and freezes while guests are stopped.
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

			// While a worker is dragged it follows the touch point offset by 35.
			if(catchType==2){
				if(catchedUnit==0){
					spr_workerM.setPosition(getCocosX(curX + 35, 50), getCocosY(curY + 35, 80));
				}else{
					spr_workerW.setPosition(getCocosX(curX + 35, 50), getCocosY(curY + 35, 80));
				}
			}
			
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
				// The tutorial pause still advances gameTimer so the hint blinking continues,
				// while tables, cooking and spawning stay halted.
				if(tutorpause){
					gameTimer++;
					return GameplayStepReturn;                      
				}
			}
			
			TableProcess();
			
			for(int i=0;i<8;i++){
				if(CookInfo[i].on){
					if(CookInfo[i].cookState == 0){ //cooking
						// A dish is done when cookTimer reaches cookTime. The table moves to state
						// 8 with its timer reset, and the slot is freed before scoring.
						if(++CookInfo[i].cookTimer >= CookInfo[i].cookTime){
							tableInfo[CookInfo[i].orderTable].orderResult = CookInfo[i].cookFresh;
							tableInfo[CookInfo[i].orderTable].state = 8;
							tableInfo[CookInfo[i].orderTable].timer = 0;
							tableInfo[CookInfo[i].orderTable].spr_cook[CookInfo[i].type].setVisible(true);
							tableInfo[CookInfo[i].orderTable].spr_cookmark.setVisible(false);
							setFungEffect(tableX[i]+4,tableY[i]+6,0);
							CookInfo[i].on = false;
							// Only freshness 4 raises happiness and tips. Any other value angers
							// the guest, and 0 also costs score.
							if(CookInfo[i].cookFresh == 4){ //best
								ModifyScore(tableX[CookInfo[i].orderTable]+23, tableY[CookInfo[i].orderTable]+15,getScore(3));
								best_dish_cnt++;
								ModifyGuestHappy(CookInfo[i].orderTable,1);
								AddTipBuffer(CookInfo[i].orderTable,1);
							}else {
								ModifyGuestHappy(CookInfo[i].orderTable,-1);
								tableInfo[CookInfo[i].orderTable].angryTimer=30;
							}
							if(CookInfo[i].cookFresh == 0){ //over
								ModifyScore(tableX[CookInfo[i].orderTable]+23, tableY[CookInfo[i].orderTable]+15,getScore(5));
							}
							if(config.soundOn){
								msCookeffect.play();
							}
						}
					}
				}
			}
			
			if(tutorialOn){
				// Tutorial turn 1 adds the first guest at the end of a 30-tick cycle, then pauses
				// for the player.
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
				// Every spawn period is halved by ddd. For example, stage 1–2 at difficulty 1 uses
				// a 595-tick cycle; guests can arrive only in its first 490 ticks, one every 195
				// ticks, or one every 135 during a combo burst. Spawns fire on remainder 1, so
				// tick 0 never spawns, and no guests arrive in the last five playTimer units.
				int ddd = 2;
				if(playTimer > 5){
					if(record.stage <= 2){
						if(difficultLevel==1){
							if(gameTimer%((14*85)/ddd) < (14*70)/ddd){
								if(comboCount >= comboBurstLimit){
									if(gameTimer%(18*15/ddd) == 1){
										SetNextFace();
									}
								}else{
									if(gameTimer%(13*30/ddd) == 1){
										SetNextFace();
									}
								}
							}
						}else{
							if(gameTimer%(15*45/ddd) < (15*38)/ddd){
								if(gameTimer%(18*15/ddd) == 1){
									SetNextFace();
								}
							}
						}
					}else if(record.stage <= 4){
						if(difficultLevel==1){
							if(gameTimer%((14*85)/ddd) < (14*70)/ddd){
								if(comboCount >= comboBurstLimit){
									if(gameTimer%(18*15/ddd) == 1){
										SetNextFace();
									}
								}else{
									if(gameTimer%(11*30/ddd) == 1){
										SetNextFace();
									}
								}
							}
						}else{
							if(gameTimer%(15*45/ddd) < (15*38)/ddd){
								if(gameTimer%(16*15/ddd) == 1){
									SetNextFace();
								}
							}
						}
					}else if(record.stage <= 7){
						if(difficultLevel==1){
							if(gameTimer%(15*45/ddd) < (15*38)/ddd){
								if(gameTimer%(18*15/ddd) == 1){
									SetNextFace();
								}
							}
						}else{
							if(gameTimer%(20*30/ddd) < (15*30)/ddd){
								if(gameTimer%(12*15/ddd) == 1){
									SetNextFace();
								}
							}
						}
					}else if(record.stage <= 8){
						if(difficultLevel==1){
							if(gameTimer%(20*30/ddd) < (15*30)/ddd){
								if(gameTimer%(12*15/ddd) == 1){
									SetNextFace();
								}
							}
						}else{
							if(gameTimer%(20*24/ddd) < (13*30)/ddd){
								if(gameTimer%(10*15/ddd) == 1){
									SetNextFace();
								}
							}
						}
					}else if(record.stage <= 9){
						if(gameTimer%(20*30/ddd) < (15*30)/ddd){
							if(gameTimer%(11*15/ddd) == 1){
								SetNextFace();
							}
						}
					}else{
						if(gameTimer%(20*24/ddd) < (13*30)/ddd){
							if(gameTimer%(10*15/ddd) == 1){
								SetNextFace();
							}
						}
					}
				}
			}
    		
    		if(gameTimer%60 == 0 && playTimer > 0){
        		String temps;
				// Cents are zero-padded, so d=3, c=5 shows "$3.05".
				if(record.total_money_c < 10){
					temps = "$" + record.total_money_d + ".0" + record.total_money_c;
				}else{
					temps = "$" + record.total_money_d + "." + record.total_money_c;
				}
    			cash_txt.setText(temps);
    		}

			// One playTimer unit passes every 30 ticks. In the last five units the matching digit
			// sprite shows, for example 3 shows index 2.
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
				// playTimer drops below 0 only one tick after reaching 0. It is then clamped to 0,
				// so this block re-runs every 30 ticks until NoGuestWaiting() is true. Only guests
				// in state 1 are removed here.
				if(--playTimer < 0) {
					playTimer = 0;
					String temps;
					if(record.total_money_c < 10){
						temps = "$" + record.total_money_d + ".0" + record.total_money_c;
					}else{
						temps = "$" + record.total_money_d + "." + record.total_money_c;
					}
					cash_txt.setText(temps);
					for(int i=0;i<10;i++){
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

						// Only whole dollars count toward the goal. With goal 50, $49.99 fails.
						if(record.goal_money <= record.total_money_d){
							if(config.soundOn){
								msGoodevent.play();
							}
							spr_resultft[0].setVisible(true);
							// A cleared stage grants a life up to at most 19. All 20 life sprites
							// are then re-synced to the new count.
							if(record.life < 19) {
								record.life++;
							}
							for(int i=0;i<20;i++){
								if (i<record.life){
									spr_life[i].setVisible(true);
								}else{
									spr_life[i].setVisible(false);
								}
							}
						}else{
							// With no lives left, a failed stage becomes game over. gameClear is
							// reset so the gameOver branch runs on later ticks, and gameOverTimer
							// 30 makes the game-over music fire when it reaches 29.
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

			gameTimer++;
		}
		return GameplayStepReturn;
	}
}
