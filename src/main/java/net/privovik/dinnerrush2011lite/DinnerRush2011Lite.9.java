package net.privovik.dinnerrush2011lite;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class DinnerRush2011Lite extends LayoutGameActivity implements
		Scene.IOnSceneTouchListener, Constants {

	private Sprite spr_tutorcircle;
	private Sprite[] spr_tutortxt;
	private int tutorialTurn;
	private boolean tutorialOn;
	private boolean tutorpause;
	private boolean gameOver;
	private int gameOverTimer;
	private int difficultLevel;

	private int happist_guest_cnt;
	private int lost_guest_cnt;
	private Sprite spr_gameover;

	private Music msBonus4;
	private Music msBonus5;

	private Music msStep;
	private Music msIncome;

	private int[] tableX;
	private int[] tableY;
	private int tableCount;

	PlayerTableInfo[] tableInfo;

	CookList_Info[] CookListInfo;
	PlayInfo_Cook[] CookInfo;

	RecordData record;
	ConfigData config;

	public void TableProcess() {
		int deftime = 30;
		int eatmotion[] = { 3, 3, 3, 4, 4, 4, 5, 5, 5, 6, 6, 6, 7, 7, 7, 6, 6,
				6, 7, 7, 7 };

		// The loop always visits eight tables, regardless of tableCount, so tableInfo, tableX,
		// tableY and CookInfo must each hold at least eight entries.
		for (int i = 0; i < 8; i++) {

			if ((tableInfo[i].on)) {

				// States 0 and 1 skip the per-tick logic below and only run the happiness lag.
				if (tableInfo[i].state >= 2) {
					if (tableInfo[i].smileTimer > 0) {
						tableInfo[i].smileTimer--;
						// A smile shows frame 1 from tick 11 until the timer reaches 0, then
						// returns to frame 0.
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
						// The angry face blinks: frame 2 is shown at 29, cleared once the timer
						// reaches 19, shown again at 15, and cleared at 0.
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

					int wait_tmp = 0;
					if (difficultLevel == 1)
						wait_tmp = 150;
					// The guest waits 150 ticks to be served, or 300 ticks on difficulty 1.
					if (tableInfo[i].state == 2
							&& tableInfo[i].timer > (150 + wait_tmp)) {

						tableInfo[i].state = 4;
						tableInfo[i].talkTimer = 0;
						tableInfo[i].talkType = 0;
						tableInfo[i].angryTimer = 30;
						ModifyGuestHappy(i, -1);

					}

					else if (tableInfo[i].state == 10 && tableInfo[i].timer > 45) {
						tableInfo[i].state = 0;
						leaveGuest(i);

						switch (tableInfo[i].guestType) {
						case 9:
							// The leaving table's state is already 0, so it is skipped. Every
							// other occupied table loses 4 happiness.
							for (int j = 0; j < tableCount; j++) {
								if (tableInfo[j].on) {
									if (tableInfo[j].state != 0)
										ModifyGuestHappy(j, -4);
								}
							}
							break;
						}
					}

					else
						if (tableInfo[i].state == 4) {
							if (tableInfo[i].talkType == 4
									&& tableInfo[i].talkTimer > deftime) {
								// This clears the table without calling leaveGuest, unlike the
								// other exits.
								tableInfo[i].state = 0;
							}

							if (tableInfo[i].talkType == 0
									&& tableInfo[i].talkTimer > deftime) {
								tableInfo[i].state = 0;
								leaveGuest(i);

								ModifyScore(tableX[i] + 2, tableY[i] - 8, getScore(2));
								lost_guest_cnt++;

								// The game ends only when a life is lost while no lives remain.
								if (record.life > 0)
									reduceLife();
								else {
									spr_gameover.setVisible(true);
									gameOver = true;
									gameOverTimer = 30;
								}

							}

							if (tableInfo[i].talkType == 1
									&& tableInfo[i].talkTimer > deftime) {
								tableInfo[i].state = 0;

								leaveGuest(i);

								CookInfo[i].on = false;
								ModifyScore(tableX[i] + 2, tableY[i] - 8, getScore(2));
								lost_guest_cnt++;

								if (record.life > 0)
									reduceLife();
								else {
									spr_gameover.setVisible(true);
									gameOver = true;
									gameOverTimer = 30;
								}

							}

							if ((tableInfo[i].talkType == 3 || tableInfo[i].talkType == 8)
									&& tableInfo[i].talkTimer > deftime) {

								int j = i;

								// The cook slot index is the table index. If that slot is busy,
								// talkType 4 is shown and the table is cleared to state 0 after
								// deftime.
								if (CookInfo[j].on == false) {
									tableInfo[i].state = 6;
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
									CookInfo[j].rawNeedCount = CookListInfo[tableInfo[i].orderMenuList].rawcount;
									for (k = 0; k < CookInfo[j].rawNeedCount; k++)
										CookInfo[j].rawmaterial[k] = CookListInfo[tableInfo[i].orderMenuList].rawmaterial[k];
									CookInfo[j].type = tableInfo[i].orderMenuList;
									CookInfo[j].cookState = 1;
									CookInfo[j].cookFresh = 4;
									CookInfo[j].cookTimer = 0;
									CookInfo[j].cookTime = CookListInfo[tableInfo[i].orderMenuList].cookTime;

									CookInfo[j].orderTable = (short) i;
									tableInfo[i].waitTimer = CookInfo[j].cookTime;
									// Cooking time drives both later phases. For example, cookTime
									// 40 gives a wait of 40*5 = 200 ticks in state 7 and an eating
									// time of 20*3 = 60 ticks in state 8, or 20*10 = 200 ticks for
									// guestType 7.
									tableInfo[i].eatTimer = (short) (CookInfo[j].cookTime / 2);
									if (tableInfo[i].talkType == 8)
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
									tableInfo[i].talkType = 4;
									tableInfo[i].talkTimer = 0;
									tableInfo[i].state = 4;
								}
							}

							if ((tableInfo[i].talkType >= 10 && tableInfo[i].talkType <= 15)
									&& tableInfo[i].talkTimer > deftime) {
								tableInfo[i].orderMenuCount = 1;
								tableInfo[i].orderMenuList = GetRandomMenu();
								tableInfo[i].talkType = 3;
								tableInfo[i].talkTimer = 0;
								tableInfo[i].state = 4;
								tableInfo[i].canTalk = false;
							}

							// This fires once talkTimer exceeds 1. talkTimer is incremented only
							// after this check, so billing happens on the third tick of this talk.
							if ((tableInfo[i].talkType >= 22 && tableInfo[i].talkType <= 28)) {
								if (tableInfo[i].talkTimer > 1) {
									tableInfo[i].bill_dollar = CookListInfo[tableInfo[i].orderMenuList].price_dollar;
									tableInfo[i].bill_cent = CookListInfo[tableInfo[i].orderMenuList].price_cent;

									// guestType 7 pays nothing, and the tip and multiplier below
									// are skipped for it.
									if (tableInfo[i].guestType == 7) {
										tableInfo[i].bill_dollar = 0;
										tableInfo[i].bill_cent = 0;
									} else if (tableInfo[i].guestType == 6) {
										// guestType 6 pays the dollar part twice and the cent part
										// once.
										tableInfo[i].bill_dollar += CookListInfo[tableInfo[i].orderMenuList].price_dollar;
									}

									if (tableInfo[i].TbufferTip > 0
											&& tableInfo[i].guestType != 7) {
										// The tip adds (stage*5+5) cents per tip level. For
										// example, stage 2 with TbufferTip 3 adds 15*3 = 45 cents,
										// and any overflow past 100 is carried into dollars.
										tableInfo[i].bill_cent = tableInfo[i].bill_cent
												+ (record.stage * 5 + 5)
												* tableInfo[i].TbufferTip;
										if (tableInfo[i].bill_cent >= 100) {
											tableInfo[i].bill_dollar += tableInfo[i].bill_cent / 100;
											tableInfo[i].bill_cent = tableInfo[i].bill_cent % 100;
										}
										tableInfo[i].bill_state = 1;
									}

									// The multiplier runs after the tip, so it also scales the
									// tip. It overwrites bill_state 1 with 2.
									if (tableInfo[i].TbufferMul > 0
											&& tableInfo[i].guestType != 7) {
										int price = tableInfo[i].bill_dollar * 100;
										price += tableInfo[i].bill_cent;

										// Each multiplier level adds 50% in whole cents. For
										// example, 1000 cents with TbufferMul 1 becomes 1500; 333
										// cents becomes 499, because integer division drops the
										// half cent.
										price = price
												+ (tableInfo[i].TbufferMul * 50 * price / 100);

										tableInfo[i].bill_dollar = price / 100;
										tableInfo[i].bill_cent = price % 100;

										tableInfo[i].bill_state = 2;
									}

									tableInfo[i].state = 9;
									tableInfo[i].timer = 0;

									// The star score is half the dollars, capped at 9.
									int herostar = (tableInfo[i].bill_dollar/2);
									if(herostar>9) herostar = 9;
									ModifyScore(tableX[i] + 25, tableY[i],herostar);
									ModifyScore(tableX[i] + 25, tableY[i] + 17,1);

									IncEarnMoney(tableInfo[i].bill_dollar,tableInfo[i].bill_cent);
									setNewMessage(3, tableX[i] + 25,tableY[i] + 17,tableInfo[i].bill_dollar,tableInfo[i].bill_cent);

									if (config.soundOn) {
										msIncome.play();
										if (tableInfo[i].TbufferTip <= 4)
											msBonus4.play();
										else
											msBonus5.play();
									}

									// spr_tiptag must have at least TbufferTip entries.
									for (int k = 0; k < tableInfo[i].TbufferTip; k++) {
										if (tableInfo[i].guestType != 7)
											setBLingEffect(
													tableX[i] - 8 + k * 6,
													tableY[i] - 15 + k * 3,
													k * 2);
										tableInfo[i].spr_tiptag[k].setVisible(false);
									}
									if (tableInfo[i].guestHappy >= 0) {

										if (tableInfo[i].guestHappy == 4) {
											ModifyScore(tableX[i] + 25,(tableY[i] + 34), getScore(4));
											happist_guest_cnt = happist_guest_cnt + 1;
										}
									} else if (tableInfo[i].guestHappy <= -1) {
										ModifyScore(tableX[i] + 25,(tableY[i] + 34), getScore(6));
									}
									// An unhappy guest still pays, but also costs a life.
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

						} else if (tableInfo[i].state == 5) {

							switch (tableInfo[i].talkType) {
							case 2:
								if (tableInfo[i].talkTimer > deftime) {

									tableInfo[i].orderMenuCount = 1;
									tableInfo[i].orderMenuList = GetRandomMenu();
									tableInfo[i].talkType = 3;
									tableInfo[i].talkTimer = 0;
									tableInfo[i].state = 4;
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

										// The worker alternates frames 1 and 2 every 10 ticks
										// while talking.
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

							case 7:
								if (tableInfo[i].talkTimer > deftime) {

									tableInfo[i].orderMenuCount = 1;
									tableInfo[i].orderMenuList = GetRandomMenu();
									tableInfo[i].talkType = 8;
									tableInfo[i].talkTimer = 0;
									tableInfo[i].state = 4;
									tableInfo[i].canTalk = false;

								}
								break;

							}

							tableInfo[i].talkTimer++;

						} else if (tableInfo[i].state == 3) {

							if ((int) tableInfo[i].timer > deftime) {
								tableInfo[i].state = 5;
								tableInfo[i].talkTimer = 0;
								tableInfo[i].talkType = 2;
								rmSetBalloon(i, tableInfo[i].talkType, 5);
							}

						} else if (tableInfo[i].state == 7) {

							wait_tmp = 0;
							// The order turns angry once waitTimer*5 ticks pass in state 7.
							if (tableInfo[i].timer > (((int) tableInfo[i].waitTimer * 5) + wait_tmp)) {
								tableInfo[i].state = 4;
								tableInfo[i].talkTimer = 0;
								tableInfo[i].talkType = 1;

								tableInfo[i].angryTimer = 30;
							}

						} else if (tableInfo[i].state == 8) {

							int j;
							if (tableInfo[i].smileTimer == 0
									&& tableInfo[i].angryTimer == 0) {
								for (j = 0; j < 8; j++)
									tableInfo[i].spr_guest[tableInfo[i].guestType][j].setVisible(false);
								// The guest frame advances every 3 ticks and the 21-entry
								// eatmotion table repeats every 63 ticks. Its values 3..7 index
								// into the eight-frame guest sprite row.
								tableInfo[i].spr_guest[tableInfo[i].guestType][eatmotion[(tableInfo[i].timer / 3) % 21]].setVisible(true);
							}
							int eattime_tmp = (int) tableInfo[i].eatTimer * 3;
							if (tableInfo[i].guestType == 7)
								eattime_tmp = (int) tableInfo[i].eatTimer * 10;
							if (tableInfo[i].timer >= eattime_tmp) {
								tableInfo[i].state = 4;
								tableInfo[i].talkTimer = 0;
								for (j = 0; j < 18; j++)
									tableInfo[i].spr_cook[j].setVisible(false);
								for (j = 0; j < 8; j++)
									tableInfo[i].spr_guest[tableInfo[i].guestType][j].setVisible(false);
								tableInfo[i].spr_guest[tableInfo[i].guestType][0].setVisible(true);

								if (tableInfo[i].orderResult == 4) {
									tableInfo[i].talkType = 23;
								} else {
									tableInfo[i].talkType = 26;
								}
							}

						} else if (tableInfo[i].state == 9) {
							// This is (30*15)/10 = 45 ticks before the paid guest leaves.
							if ((int) tableInfo[i].timer >= ((deftime*15)/10)) {
								tableInfo[i].state = 0;

								leaveGuest(i);

							}

						} else if (tableInfo[i].state == 11) {
							tableInfo[i].spr_workerfung[0].setVisible(false);
							tableInfo[i].spr_workerfung[1].setVisible(false);
							tableInfo[i].spr_workerfung[2].setVisible(false);
							tableInfo[i].spr_workerfung[3].setVisible(false);
							tableInfo[i].spr_workerfung[4].setVisible(false);

							tableInfo[i].fungTimer--;
							if (tableInfo[i].fungTimer <= 0) {
								doServing(i, RAND(2) + 0);
							} else
								tableInfo[i].spr_workerfung[(20 - tableInfo[i].fungTimer) / 4].setVisible(true);

						}

					// timer is incremented after the state checks, so each check sees the previous
					// tick's count.
					tableInfo[i].timer++;

					if (tableInfo[i].comboOn) {
						// The combo stays on until comboCount drops below 0.
						if ((--tableInfo[i].comboCount) < 0)
							tableInfo[i].comboOn = false;
					}

					if (tableInfo[i].goodTimer > 0) {
						if ((--tableInfo[i].goodTimer) <= 0) {
							tableInfo[i].goodTimer = 0;
							tableInfo[i].spr_goodtag.setVisible(false);
						} else
							tableInfo[i].spr_goodtag.setPosition(getCocosX(tableX[i], 28),
									getCocosY(tableY[i] + (45 - tableInfo[i].goodTimer), 14));
					}

				}

				// This runs for every occupied table, whatever its state. guestHappyPrev follows
				// guestHappy only after guestHappyTimer runs down.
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
	 * A sex value of 0 uses the M worker sprites and any other value uses the W sprites. doServing
	 * moves the table to state 3, which turns into the order talk after deftime ticks.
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

		tableInfo[i].state = 3;
		tableInfo[i].timer = 0;

		tableInfo[i].whoServing = -1;
		tableInfo[i].workerSex = sex;

		// Guest types 0, 2, 4 and 6 earn a tip level when sex is 0; all other types earn it when
		// sex is 1.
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

}
