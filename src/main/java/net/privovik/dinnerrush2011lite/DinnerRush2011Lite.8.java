package net.privovik.dinnerrush2011lite;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class DinnerRush2011Lite extends LayoutGameActivity implements Scene.IOnSceneTouchListener, Constants{

	RecordData record;
	ConfigData config;

	private Sprite[][] spr_recipe;
	private Sprite[] spr_cookstate;
	private Sprite[][] spr_cnum;
	private Sprite[] spr_life;
	private Sprite[] spr_sideeffect;

	private Music msBgm,msStbgm;
	private Music msCombobgm;
	private Music msInsertraw,msMiss;

	PlayerTableInfo tableInfo[];

	private int tableCount;
	private int playTimer;
	private int comboCount;
	private int comboTimer;
	private int comboBurstLimit;

	private int cookstateWhat;
	private int cookstateTimer;

	PlayInfo_Cook CookInfo[];
	private int nowCookingFood;
	private int showCookingFoodOffTimer;

	private Sprite spr_combo;

	private boolean blindRecipeOn;
	private int blindRecipeCount;

	private boolean tutorialOn;
	private int tutorialTurn;

	private Sprite[] spr_tutortxt;
	private Sprite[] spr_tutorclk;
	private Sprite spr_tutorcircle;
	private boolean tutorpause;


	/**
	 * Marks a combo on table tbl and on each neighbouring table whose check passes. Every marked
	 * table gets comboOn and a counter of 15; a table already in combo has its counter reset to
	 * 15.
	 */
	public void checkTableCombo(int tbl){
        // Eight slots are enough, since no table lists more than four neighbours.
        int[] comtbl = new int[8];
        int comcount = 0;


        // Each case lists the neighbours of every table for that table count. A table count
        // outside 4 to 8 finds no neighbours, so no combo is set.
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

        if (comcount > 0){
        	boolean soundOn = config.soundOn;
        	tableInfo[tbl].comboOn = true;
        	tableInfo[tbl].comboCount = 15;

        	for (int i = 0 ; i < comcount ; i++){
            	tableInfo[comtbl[i]].comboOn = true;
            	tableInfo[comtbl[i]].comboCount = 15;
        	}
        }
    }


	/**
	 * Checks a tapped raw material against the next one the current dish expects. Returns true
	 * only when it matches. Needs nowCookingFood to be a valid index, because it is read before
	 * any check.
	 */
	public boolean checkRawmaterial(int which)
	{
		boolean res = false;
		boolean tmp = false;

		// Nothing happens unless the selected dish is on and in cook state 1; the method then
		// returns false without a miss.
		if ( (CookInfo[nowCookingFood].on && CookInfo[nowCookingFood].cookState == 1) )
		{
			// A wrong material resets the combo to 0 and hides the combo sprites. With sound on,
			// it also switches from combo music back to the normal track.
			if ( CookInfo[nowCookingFood].rawmaterial[CookInfo[nowCookingFood].rawNowTurn] != which )
			{
				comboCount = 0;
				if (config.soundOn){
					spr_sideeffect[0].setVisible(false);
					spr_sideeffect[1].setVisible(false);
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
				tmp = true;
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
				// The combo is shown from the third correct material in a row, and each hit
				// restarts its timer at 30.
				if (comboCount > 2){
					drawCombo();
					comboTimer = 30;
					// The check is for equality, so the music switches once when the streak
					// reaches the limit and not again after it.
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
				// Only a streak of exactly 100 grants a life, and life stays at 19 or below. The
				// loop redraws all 20 life sprites to match.
				if (comboCount == 100){
					if (record.life < 19)
						record.life++;
					for (int i = 0 ; i < 20 ; i++){
						if (i < record.life){
							spr_life[i].setVisible(true);
						} else {
							spr_life[i].setVisible(false);
						}
					}
				}

				// rawNowTurn is raised first, so rawNowTurn - 1 below is the slot just filled. For
				// example, the first material gives x = 361 and the third gives 361 + 2 * 20 =
				// 401.
				if (++(CookInfo[nowCookingFood].rawNowTurn) >= CookInfo[nowCookingFood].rawNeedCount)
				{

					//cook complete
					if (blindRecipeOn){
						// While blind recipes are on, each finished dish uses up one; the mode
						// ends at zero.
						if (--blindRecipeCount <= 0)
							blindRecipeOn = false;
					}

					tableInfo[nowCookingFood].state = 7;
					tableInfo[nowCookingFood].spr_check.setVisible(false);
					CookInfo[nowCookingFood].cookState = 0;
					setBlowEffect(361 + ((CookInfo[nowCookingFood].rawNowTurn-1) * 20), 208,0);
					showCookingFoodOffTimer = 18;
					spr_recipe[CookInfo[nowCookingFood].rawNowTurn - 1][CookInfo[nowCookingFood].rawmaterial[CookInfo[nowCookingFood].rawNowTurn - 1]].setVisible(false);
					// A freshness of 4 or more selects cook state sprite 0, and anything lower
					// selects sprite 1. Both are hidden here, and the timer of 20 governs them
					// from then on.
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

					// A tip bonus needs a streak at or above the burst limit when the dish is
					// finished.
					if (comboCount >= comboBurstLimit)
						AddTipBuffer(nowCookingFood, 1);

					// This must stay after every CookInfo and tableInfo access above that uses
					// nowCookingFood.
					nowCookingFood = -1;



					if (tutorialOn){
						// Finishing the first dish in tutorial step 6 moves to step 7, swaps the
						// hint text, and unpauses play with playTimer at 10.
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

		// Set only on a mismatch, where nowCookingFood is still valid.
		if (tmp){

			if (config.soundOn){
				if (msMiss.isPlaying())
					msMiss.seekTo(0);
				else
					msMiss.play();
			}

			// Each miss lowers the dish's freshness by one, never below 0, which can drop it under
			// the threshold of 4.
			CookInfo[nowCookingFood].cookFresh--;

			if (CookInfo[nowCookingFood].cookFresh < 0) 
				CookInfo[nowCookingFood].cookFresh = 0;

		}
		return res;
	}

}
