package net.privovik.dinnerrush2011lite;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.MathUtils;

/**
 * Game activity that also takes scene touches; the Constants interface supplies shared values.
 */
public class DinnerRush2011Lite extends LayoutGameActivity implements Scene.IOnSceneTouchListener, Constants {
	// ===========================================================
	// Fields
	// ===========================================================
	private Font mChgFont; // for show change font
	
	// Sprites material
	private Sprite spr_scene,spr_resultpan,spr_ready,spr_gameover;
	private Sprite spr_rail[];
	private Sprite spr_C_cook[];
	private ChangeableText NowCookName, NowCookPrice;
	private Text t_txt[];
	private Text d_txt[];
	private Text m_txt[];
	private Text g_txt[];
	private Sprite spr_recipe[][];
	private Sprite spr_pause,spr_pausetip[];
	private Sprite spr_playtimer[][];
	private Sprite spr_workerM,spr_workerW,spr_cookstate[];
	private Sprite spr_autobar,spr_combo;
	private Sprite spr_cnum[][];
	private Sprite spr_timernum[];
	private Sprite spr_reffect[][];
	private Sprite spr_reffectx[][];
	private Sprite spr_tutorclk[];
    private boolean tutorialOn;
    private Sprite spr_freescene;
    private ChangeableText cash_txt;
	private Text goal_txt;
	
	private Sprite spr_life[];
	private Sprite spr_sideeffect[];
	private Sprite spr_tutortxt[];
	private Sprite spr_hall, spr_resultft[];
	
	private ChangeableText res_score_txt[];
	
	private Sprite spr_tutorcircle;

	// GameMap
	private int tableX[];
	/**
	 * Paired with tableX; only the first tableCount entries count.
	 */
	private int tableY[];
	private int tableCount;

	// PlayerCookArea
	private int nowCookingFood;
	
	// Game play effect
	GuestFaceInfo GuestFace[];
	PlayerTableInfo tableInfo[];
	CookList_Info CookListInfo[];
	PlayInfo_Cook CookInfo[];
	BalloonInfo balloon[];
	BlowEffectInfo bloweffect[];
	BlingEffectInfo blingeffect[];
	FungEffectInfo fungeffect[];
	LifeLostEffectInfo lifelosteffect[];

	Message_Info msgInfo[];

	/**
	 * Takes every gameplay sprite and text off the layer it lives on and drops the reference. Loop
	 * bounds must match the array sizes, or an index goes out of range.
	 */
	public void RemoveGameplayRes() {

		for (int i = 0; i < 10; i++) {
			// Only live messages hold texts; free slots have nothing to remove.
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

		for (int i = 0; i < 5; i++) {
			for (int k = 0; k < 14; k++) {
				mEngine.getScene().getLayer(4).removeEntity(bloweffect[i].spr_eff[k]);
				bloweffect[i].spr_eff[k] = null;
			}
		}
		for (int i = 0; i < 8; i++) {
			for (int k = 0; k < 4; k++) {
				mEngine.getScene().getLayer(12).removeEntity(blingeffect[i].spr_eff[k]);
				blingeffect[i].spr_eff[k] = null;
			}
		}
		for (int i = 0; i < 5; i++) {
			for (int k = 0; k < 5; k++) {
				mEngine.getScene().getLayer(12).removeEntity(fungeffect[i].spr_eff[k]);
				fungeffect[i].spr_eff[k] = null;
			}
		}

		for (int i = 0; i < 2; i++) {
			for (int k = 0; k < 10; k++) {
				mEngine.getScene().getLayer(4).removeEntity(lifelosteffect[i].spr_eff[k]);
				lifelosteffect[i].spr_eff[k] = null;
			}
		}

		for (int i = 0; i < 20; i++) {
			mEngine.getScene().getLayer(11).removeEntity(spr_life[i]);
			spr_life[i] = null;
		}
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 7; j++) {
				if (j < 7) {
					mEngine.getScene().getLayer(12).removeEntity(GuestFace[i].spr_face[j]);
					GuestFace[i].spr_face[j] = null;
				}
			}
		}
		// Each table uses the six layers 5 to 10, counted from tzo.
		int tzo = 5;
		for (int i = 0; i < 8; i++) {
			// Only tables marked on are cleared.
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

				for (int k = 0; k < 7; k++) {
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
		for (int i = 0; i < 8; i++) {
			mEngine.getScene().getLayer(12).removeEntity(balloon[i].spr_balloon[0]);
			balloon[i].spr_balloon[0] = null;
			mEngine.getScene().getLayer(12).removeEntity(balloon[i].spr_balloon[1]);
			balloon[i].spr_balloon[1] = null;

			for (int j = 0; j < 18; j++) {
				mEngine.getScene().getLayer(13).removeEntity(balloon[i].btxt[j]);
				balloon[i].btxt[j] = null;
			}
		}

		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 10; j++) {
				mEngine.getScene().getLayer(11).removeEntity(spr_playtimer[i][j]);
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

		// Tutorial sprites are removed only while tutorialOn is set.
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
		
		// Asks for a collection once all references above are cleared.
		System.gc();
	}

	public int RAND(int r) {
		// The upper bound given to MathUtils.random is inclusive, so the result runs 0..r-1; r
		// must be at least 1, and r 1 always gives 0.
		return MathUtils.random(0, r - 1);
	}

	public int getCocosX(int x, int wd) {
		// Moves x from the sprite centre to its left edge: x 378, width 50 gives 378 - 25 = 353.
		return x - wd / 2;
	}

	public int getCocosY(int y, int hd) {
		// Flips y from a bottom-up value on a 320-pixel-high screen to a top-down one, then moves
		// it from centre to top edge: y 231, height 40 gives 320 - 231 - 20 = 69.
		return 320 - y - hd / 2;
	}

	/**
	 * Picks the table nearest to the point by straight-line distance. The strict less-than keeps
	 * the lower index on a tie, and with no tables it returns 0. Example: a point at (100,100)
	 * with tables at (90,100) and (130,100) gives distances 10 and 30, so 0.
	 */
	public int getTouchedTable(int x, int y) {
		int res = 0;
		// The start distance of 5000 sits above any on-screen distance, so the first table always
		// wins the first comparison.
		float tt1 = 5000.0f, tt2;
		for (int i = 0; i < tableCount; i++) {
			int aa1, bb1;

			aa1 = Math.abs(x - tableX[i]);
			bb1 = Math.abs(y - tableY[i]);
			tt2 = (float) Math.sqrt(aa1 * aa1 + bb1 * bb1);
			if (tt2 < tt1) {
				tt1 = tt2;
				res = i;
			}
		}
		return res;
	}

	public void setNewMessage(int mtype, int x, int y, int pt,
			int pt2) {
		// Uses the first free slot of ten; when all are busy the message is dropped without
		// notice.
		for (int i = 0; i < 10; i++) {
			if (!msgInfo[i].on) {
				msgInfo[i].on = true;
				msgInfo[i].x = x - 20;
				// Same bottom-up to top-down flip as getCocosY, without the half-height shift.
				msgInfo[i].y = 320 - y;
				msgInfo[i].timer = 90;
				String temps = "";
				switch (mtype) {
				case 1:
					temps = "+" + pt + " point";

					// The black copy sits one pixel down and right and is added first, so the
					// white copy drawn over it leaves a shadow.
					msgInfo[i].mtext[0] = new Text(msgInfo[i].x + 1, msgInfo[i].y + 1, mChgFont, temps, HorizontalAlign.CENTER);
					msgInfo[i].mtext[0].setColor(0, 0, 0);
					mEngine.getScene().getLayer(15).addEntity(msgInfo[i].mtext[0]);
					msgInfo[i].mtext[1] = new Text(msgInfo[i].x, msgInfo[i].y, mChgFont, temps, HorizontalAlign.CENTER);
					msgInfo[i].mtext[1].setColor(1, 1, 1);
					mEngine.getScene().getLayer(15).addEntity(msgInfo[i].mtext[1]);
					break;
				case 2:
					temps = "-" + pt + " point";
					msgInfo[i].mtext[0] = new Text(msgInfo[i].x + 1, msgInfo[i].y + 1, mChgFont, temps, HorizontalAlign.CENTER);
					msgInfo[i].mtext[0].setColor(0, 0, 0);
					mEngine.getScene().getLayer(15).addEntity(msgInfo[i].mtext[0]);
					msgInfo[i].mtext[1] = new Text(msgInfo[i].x, msgInfo[i].y, mChgFont, temps, HorizontalAlign.CENTER);
					msgInfo[i].mtext[1].setColor(1, 1, 1);
					mEngine.getScene().getLayer(15).addEntity(msgInfo[i].mtext[1]);
					break;
				case 3:
					// Pads cents to two digits: pt 3 and pt2 5 give "+$3.05". pt2 is taken to be
					// 0..99.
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

	public void showCookingFoodInfo(boolean showOn) {

		if (showOn) {
			for (int i = 0; i < 18; i++) spr_C_cook[i].setVisible(false);
			// All 18 dish sprites are hidden first so only the current dish shows.
			spr_C_cook[CookInfo[nowCookingFood].type].setVisible(true); 
			spr_C_cook[CookInfo[nowCookingFood].type].setPosition(getCocosX(378,50),getCocosY(231, 40));

			// nowCookingFood indexes CookInfo and tableInfo alike, so a cooking slot shares its
			// index with its table.
			NowCookName.setText(CookListInfo[CookInfo[nowCookingFood].type].name);
			NowCookName.setVisible(true);
			String temps;
			// Same two-digit cent padding as in setNewMessage.
			if (CookListInfo[CookInfo[nowCookingFood].type].price_cent < 10) {
				temps = "$" + CookListInfo[CookInfo[nowCookingFood].type].price_dollar + ".0" + CookListInfo[CookInfo[nowCookingFood].type].price_cent;
			} else {
				temps = "$" + CookListInfo[CookInfo[nowCookingFood].type].price_dollar + "." + CookListInfo[CookInfo[nowCookingFood].type].price_cent;
			}
			NowCookPrice.setText(temps);
			NowCookPrice.setVisible(true);

			for (int i = 0; i < 5; i++) for (int j = 0; j < 6; j++) spr_recipe[i][j].setVisible(false);
			// Row i shows the material needed at step i. Steps before rawNowTurn are done and stay
			// hidden. rawNeedCount may not pass 5, and material values must stay within 0..5.
			for (int i = 0; i < CookInfo[nowCookingFood].rawNeedCount; i++) {
				spr_recipe[i][CookInfo[nowCookingFood].rawmaterial[i]].setVisible(true);
				if (i < CookInfo[nowCookingFood].rawNowTurn) spr_recipe[i][CookInfo[nowCookingFood].rawmaterial[i]].setVisible(false);
			}
			tableInfo[nowCookingFood].spr_check.setVisible(true);

		} else {
			for (int i = 0; i < 18; i++) spr_C_cook[i].setVisible(false);
			NowCookName.setVisible(false);
			NowCookPrice.setVisible(false);
			for (int i = 0; i < 5; i++) for (int j = 0; j < 6; j++) spr_recipe[i][j].setVisible(false);
		}
	}
}
