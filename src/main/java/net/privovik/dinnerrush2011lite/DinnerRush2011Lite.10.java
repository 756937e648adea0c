package net.privovik.dinnerrush2011lite;

import android.content.Intent;
import android.net.Uri;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class DinnerRush2011Lite extends LayoutGameActivity implements
		Scene.IOnSceneTouchListener, Constants {
	private Sprite spr_pause;
	private int curX;
	private int curY;
	private boolean pauseOn;
	private Sprite[] spr_pausetip;
	private int pausetipcnt;
	private int comboCount;
	private Music msBgm;
	private Music msCombobgm;
	private boolean freeopenOn;
	private int comboBurstLimit;
	private Sprite[] spr_tutortxt;
	private Sprite[] spr_tutorclk;
	private Sprite spr_tutorcircle;
	private boolean tutorpause;
	private Text[] t_txt;
	private Text[] m_txt;
	private Text[] g_txt;
	private Text[] d_txt;
	private int catchedUnit;
	/**
	 * 1 means a guest face is held and 2 means a worker; -1 means nothing. catchedUnit is then a
	 * face index, or 0 for the left worker and 1 for the right.
	 */
	private int catchType;
	private boolean catchDropReady;
	private int catchOkTable;
	private boolean GameplayStepReturn;
	private int addGuestFaceTimer;
	private int touchableTimer;
	private boolean autoDone;
	private boolean autodragOn;
	private Sprite spr_autobar;
	private int autoX;
	private boolean stopGuestOn;
	private int stopGuestTimer;
	private boolean readyOn;
	private int readyTimer;
	private boolean gameOver;
	private int gameOverTimer;
	private boolean gameClear;
	private int gameClearTimer;
	private int showCookingFoodOffTimer;
	private int nowCookingFood;
	private int[] reffectTimer;
	private int[] reffectxTimer;
	private boolean tutorialOn;
	private int tutorialTurn;
	GuestFaceInfo[] GuestFace;
	PlayerTableInfo[] tableInfo;
	RecordData record;
	ConfigData config;
	String recFile;
	String cfgFile;
	private Sprite spr_ready;
	private Sprite spr_freescene;
	private Sprite spr_workerM;
	private Sprite spr_workerW;
	private Music msStart;
	private Music msStep;
	private Music msSpecial;
	private Music mBtn1;

	public void sitDownTable(int tbl, int type) {

		// 테이블에 손님을 앉힘

		if (config.soundOn == true) {
			msStep.play();
		}

		tableInfo[tbl].state = 2; // after sitdown 'prepare'

		tableInfo[tbl].needServing = true;
		tableInfo[tbl].whoServing = -1;
		// A type of 6 means "pick at random", so a caller can never ask for guest type 6 directly.
		// When RAND(100) is below 30 the type comes from RAND(6); otherwise it is 6 plus RAND(2),
		// which can itself land on 6.
		if (type == 6) { // random
			if (RAND(100) < 30) {
				type = RAND(6) + 0;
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
		tableInfo[tbl].talkType = -1;
		tableInfo[tbl].smileTimer = 0;
		tableInfo[tbl].angryTimer = 0;

		// A type 6 guest starts with a tip of 4, so tip tags 0 to 3 show and 4 to 6 hide;
		// spr_tiptag must hold at least 7 sprites. Tags are left untouched for other guest types.
		if (tableInfo[tbl].guestType == 6) {
			tableInfo[tbl].TbufferTip = 4; // 팁
			for (int i = 0; i < 7; i++) {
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

		if (tableInfo[tbl].state != 10) {
			checkTableCombo(tbl); // 콤보 체크
		}

		if (tutorialOn == true && tutorialTurn == 2) {
			tutorialTurn = 3; // 주문 대기 설명

			spr_tutortxt[0].setVisible(false);
			spr_tutortxt[1].setVisible(true);
		}
	}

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

		// The touch areas are not exclusive; each later test still runs on the same touch.
		if (location.x >= 0 && location.x <= 320 && location.y >= 220) {
			curX = (int) location.x;
			curY = (int) location.y;

			j = 0;
			k = -1;
			// Picks the waiting face (state 1) with the largest x, which is the front of the
			// queue. j starts at 0, so a face at x 0 or less is never picked.
			for (i = 0; i < 10; i++) {
				if (GuestFace[i].on == true
						&& GuestFace[i].state == 1) {
					if (GuestFace[i].x > j) {
						j = (int) GuestFace[i].x;
						k = i;
					}
				}
			}

			if (k != -1) {
				catchType = 1; // 1=손님 2=웨이터
				catchDropReady = false;
				GuestFace[k].state = 2;
				catchedUnit = k;
				catchOkTable = -1;
			}
		}

		if (location.x >= 250 && location.x <= 315 && location.y >= 0
				&& location.y <= 71) {

			curX = (int) location.x;
			curY = (int) location.y;

			catchType = 2;
			catchDropReady = false;
			catchedUnit = 1;
			catchOkTable = -1;
		}

		if (location.x <= 44 && location.y <= 71) {

			curX = (int) location.x;
			curY = (int) location.y;

			catchType = 2;
			catchDropReady = false;
			catchedUnit = 0;
			catchOkTable = -1;
		}

		if (location.x > 90 && location.x < 230 && location.y < 40) {
			if (autodragOn == false && autoDone == false) {
				autodragOn = true;
				autoX = (int) location.x;
			}
		}

		if (location.x > 30 && location.x < 250 && location.y > 40
				&& location.y < 230) {
			i = getTouchedTable((int) location.x, (int) location.y);

			if (showCookingFoodOffTimer == 0) {
				if (tableInfo[i].state == 6) // 요리 나온 테이블 클릭
				{
					if (config.soundOn == true) {
						mBtn1.play();
					}

					// Tapping the selected table again closes the info window, except at tutorial
					// step 6, where it must stay open.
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

			if (tableInfo[i].state == 0) // 빈 테이블 클릭
			{
				j = 0;
				k = -1;
				for (int l = 0; l < 10; l++) {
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

					// State 1 reserves the table for the walking guest, so a later drag cannot
					// seat anyone here; dropping a guest needs state 0.
					tableInfo[i].state = 1;
				}
			}

			if (tableInfo[i].state == 2) // 손님 앉아있는 테이블 클릭
			{
				if (tableInfo[i].needServing == true) // 주문 대기중이면
				{

					tableInfo[i].state = 11; // ask jusmun
					tableInfo[i].fungTimer = 20;

					if (tutorialOn == true && tutorialTurn == 3) {
						tutorpause = false;
					}
				}
			}
		}

		return;

	}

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

			// The auto bar counts as done once the drag reaches x 221. With fewer than 3 faces
			// waiting, the next face is brought in; otherwise new guests are held back for 330
			// ticks.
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
			if (catchType == 1 || catchType == 2) {
				curX = (int) location.x;
				curY = (int) location.y;

				if (curX < 40 || curX > 320 || curY < 56 || curY > 287) {
					catchDropReady = false;
					catchOkTable = -1;

				}

				if (location.x > 30 && location.x < 250 && location.y > 40
						&& location.y < 230) // 테이블 범위
				{
					i = getTouchedTable((int) location.x, (int) location.y);
					// && binds tighter than ||, so this reads: an empty table while holding a
					// guest, or an occupied table that needs serving while holding a worker.
					if (tableInfo[i].state == 0 && catchType == 1
							|| tableInfo[i].state != 0
							&& tableInfo[i].needServing == true
							&& catchType == 2) {
						catchDropReady = true;
						catchOkTable = i;
					}

				}

			}
		}

	}

	public void ccTouchesEnded(float x, float y) {

		CGPoint location;
		location = new CGPoint();
		location.x = x;
		location.y = y;

		int i;

		if (readyOn == true) {

			// The ready screen can be dismissed only after readyTimer reaches 0; every touch
			// during it ends here.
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

		if (freeopenOn == true) {
			Intent itt = null;

			if (location.x < 200 && location.y < 80) {
				if (config.soundOn == true) {
					mBtn1.play();
				}
				itt = new Intent(
						"android.intent.action.VIEW",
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
			if (gameOverTimer == 0) {
				// The high score is written only when it is beaten, and before leaving gameplay.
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
					// The day is saved before the stage check, so the free screen at stage 5 is
					// shown after the progress is stored. Tutorial clears never advance the day.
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

		// Releasing before the bar reached 221 snaps it back, and the touch does nothing else.
		if (autodragOn == true) {
			autodragOn = false;
			spr_autobar.setPosition(getCocosX(101, 34), getCocosY(10,
					7 * 2));
			return;
		}

		if (location.x > 425 && location.y > 280) {
			if (pauseOn == true) {
				pauseOn = false;
				spr_pause.setVisible(false);
				spr_pausetip[pausetipcnt].setVisible(false);

				// Resume the track that was playing: the combo track once comboCount has reached
				// comboBurstLimit.
				if (comboCount >= comboBurstLimit) {
					msCombobgm.resume();
				} else {
					msBgm.resume();
				}

			} else {
				pauseOn = true;
				spr_pause.setVisible(true);

				// The tip alternates between 0 and 1 on each pause, so spr_pausetip needs two
				// entries.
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

		// Ingredient grid: columns 332-400 and 401-480, rows 0-70, 71-130 and 131-188. The top row
		// gives ingredients 0 and 1, the middle 2 and 3, the bottom 4 and 5.
		if (location.x >= 332 && location.y <= 188 && touchableTimer == 0) {
			// 재료 선택 영역
			if (location.x >= 332 && location.x <= 400 && location.y >= 131
					&& location.y <= 188) {

				if (nowCookingFood != -1) {
					if (checkRawmaterial(4) == true) {
						// A 9-tick effect; the reffect array marks an accepted ingredient and
						// reffectx a rejected one.
						reffectTimer[4] = 9;
					} else {
						reffectxTimer[4] = 9;
					}
				}

				// This is set even when no dish is selected, so any grid tap blocks the next one
				// until touchableTimer counts back to 0.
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

		if (catchType == 1) {
			curX = (int) location.x;
			curY = (int) location.y;

			// 손님을 테이블에 앉히는 작업

			if (location.x > 20 && location.x < 250 && location.y > 40
					&& location.y < 230) // 테이블 범위
			{
				// 지정된 테이블 위에만.
				i = getTouchedTable((int) location.x, (int) location.y);
				if (tableInfo[i].state == 0) {
					catchDropReady = true;
					catchOkTable = i;
				}

			}

			// The table is checked again at release because it may have been filled or turned off
			// since the drag began. A face that was not seated goes back to waiting (state 1).
			if (catchOkTable != -1 && tableInfo[catchOkTable].on == true
					&& tableInfo[catchOkTable].state == 0) {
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

		if (catchType == 2) {
			curX = (int) location.x;
			curY = (int) location.y;

			// 테이블에 음식 갖다 놓기 작업
			if (location.x > 20 && location.x < 250 && location.y > 40
					&& location.y < 230) // 테이블 범위
			{
				// 지정된 테이블 위에만.
				i = getTouchedTable((int) location.x, (int) location.y);
				if (tableInfo[i].state != 0 && tableInfo[i].needServing == true) {
					catchDropReady = true;
					catchOkTable = i;
				}

			}

			if (catchOkTable != -1 && tableInfo[catchOkTable].on == true
					&& tableInfo[catchOkTable].state != 0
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
}
