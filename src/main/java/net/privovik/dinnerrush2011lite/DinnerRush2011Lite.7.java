package net.privovik.dinnerrush2011lite;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * Game activity for one session. Guests, balloons and effects live in fixed pools; a new entry
 * takes the first slot whose on flag is false, and nothing is added when every slot is busy.
 */
public class DinnerRush2011Lite extends LayoutGameActivity implements Scene.IOnSceneTouchListener, Constants {
    private int score, earnMoney_c, earnMoney_d, comboCount, lost_guest_cnt;
    private boolean tutorialOn, gameOver;
    private int gameOverTimer, GuestFaceMovingTimer, addGuestFaceTimer, comboBurstLimit;
    private int playTimer;
    private int curX, curY;
    private boolean fastGuestOn, stopGuestOn;
    private Sprite spr_combo, spr_gameover;
    private Sprite[][] spr_cnum;
    private Sprite[][] spr_playtimer;
    private Sprite[] spr_life;
    GuestFaceInfo[] GuestFace;
    PlayerTableInfo[] tableInfo;
    BalloonInfo[] balloon;
    BlowEffectInfo[] bloweffect;
    BlingEffectInfo[] blingeffect;
    FungEffectInfo[] fungeffect;
    LifeLostEffectInfo[] lifelosteffect;
    CookList_Info[] CookListInfo;
    PlayInfo_Cook[] CookInfo;
    private Music msLifeloss;
    RecordData record;
    ConfigData config;
    private int[] tableX, tableY;
    private int tableCount;

    public void SetNextFace() {
        int nf = -1;
        if (stopGuestOn) return;
        for (int i = 0; i < 10; i++) {
            if (!GuestFace[i].on) {
                nf = i;
                break;
            }
        }
        if (nf != -1) {
            GuestFace[nf].on = true;
            // Type 6 needs stage 5 or later, addGuestFaceTimer at 0 and a 15 in 100 roll. The
            // tutorial always uses an ordinary type from RAND(6).
            if (RAND(100) < 15 && record.stage >= 5 && addGuestFaceTimer == 0) GuestFace[nf].type = 6;
            else GuestFace[nf].type = RAND(6) + 0;
            if (tutorialOn) GuestFace[nf].type = RAND(6) + 0;
            GuestFace[nf].x = 30;
            GuestFace[nf].y = 247;
            GuestFace[nf].state = 1;
            GuestFace[nf].spr_face[GuestFace[nf].type].setVisible(true);
            GuestFace[nf].spr_face[GuestFace[nf].type].setPosition(
                    getCocosX((int) GuestFace[nf].x, 40),
                    getCocosY(GuestFace[nf].y, 40));
        }
    }

    public void MovingGuestFace() {
        short timeAdj = 3;
        for (short i = 0; i < 10; i++) {
            if (!GuestFace[i].on) continue;
            if (GuestFace[i].state == 1 && !stopGuestOn) {
                // Faces step only when the timer is 0. The timer cycles from 0 to 5, so they step
                // once every 6 calls. Each step is 1, 1.5 or 2 px by stage, plus 2 more when
                // fastGuestOn is set. In the tutorial they do not move.
                if (GuestFaceMovingTimer == 0) {
                    if (!tutorialOn) {
                        if (record.stage <= 4) GuestFace[i].x += 1;
                        else if (record.stage <= 7) GuestFace[i].x += 1.5;
                        else GuestFace[i].x += 2;
                        if (fastGuestOn) GuestFace[i].x += 2;
                    }
                    // A face that reaches x 300 is lost. It costs getScore(2) (-2) and one life.
                    // If no life is left, the game ends instead.
                    if (GuestFace[i].x >= 300.0F) {
                        GuestFace[i].on = false;
                        GuestFace[i].spr_face[GuestFace[i].type].setVisible(false);
                        ModifyScore((int) (GuestFace[i].x + 12), GuestFace[i].y + 8, getScore(2));
                        lost_guest_cnt++;
                        if (record.life > 0) reduceLife();
                        else {
                            spr_gameover.setVisible(true);
                            gameOver = true;
                            gameOverTimer = (int) (30);
                        }
                    } else GuestFace[i].spr_face[GuestFace[i].type].setPosition(
                            getCocosX((int) GuestFace[i].x, 40),
                            getCocosY(GuestFace[i].y, 40));
                }
            } else if (GuestFace[i].state == 2) {
                // While dragged, the face follows the touch point, offset by 35.
                GuestFace[i].spr_face[GuestFace[i].type].setPosition(
                        getCocosX(curX + 35, 40),
                        getCocosY(curY + 35, 40));
            } else if (GuestFace[i].state == 3) {
                // dx and dy are one twentieth of the way from the stored x and y to the seat
                // point. A timer of 20 puts the face at its stored spot, and 0 puts it on the
                // seat. x and y are not updated here.
                float dx = (tableX[GuestFace[i].gotoTable] - 10 - GuestFace[i].x) / 20.0F;
                float dy = (tableY[GuestFace[i].gotoTable] + 32 - GuestFace[i].y) / 20.0F;
                GuestFace[i].spr_face[GuestFace[i].type].setPosition(
                        getCocosX((int) (tableX[GuestFace[i].gotoTable] - 10 - GuestFace[i].gotoTableTimer * dx), 40),
                        getCocosY((int) (tableY[GuestFace[i].gotoTable] + 32 - GuestFace[i].gotoTableTimer * dy), 40));
                if (--GuestFace[i].gotoTableTimer <= 0) {
                    sitDownTable(GuestFace[i].gotoTable, GuestFace[i].type);
                    GuestFace[i].on = false;
                    GuestFace[i].spr_face[GuestFace[i].type].setVisible(false);
                }
            }
        }
        if (++GuestFaceMovingTimer >= (int) (timeAdj + 3)) GuestFaceMovingTimer = 0;
    }

    public int getHowManyFaces() {
        int res = 0;
        for (int i = 0; i < 10; i++) {
            if (GuestFace[i].on) res++;
        }
        return res;
    }

    public void reduceLife() {
        if (config.soundOn) msLifeloss.play();
        record.life -= 1;
        // Life never drops below 0. The 20 icons are shown up to the current life.
        if (record.life < 0) record.life = 0;
        for (int i = 0; i < 20; i++) {
            if (i < record.life) spr_life[i].setVisible(true);
            else spr_life[i].setVisible(false);
        }
        // For example, life 3 places the effect at x 3*14+346 = 388, y 296. Life 12 places it at x
        // 2*14+339 = 367, y 283.
        if (record.life < 10) setLifeLostEffect((int) (record.life % 10) * 14 + 346, 296, 0);
        else setLifeLostEffect((int) (record.life % 10) * 14 + 339, 283, 0);
    }

    /**
     * x and y are not used. Only the score changes.
     */
    public void ModifyScore(int x, int y, int sc) {
        score += sc;
    }

    /**
     * Cents carry into dollars before they are added. For example, 80 stored cents plus 50 gives
     * 130, so one dollar is carried and 30 cents stay. The run total and the all-time total each
     * carry on their own, and both carries go into the same dollar value that is added to
     * total_money_d and earn_money.
     */
    public void IncEarnMoney(int dollar, int cent) {
        earnMoney_c += cent;
        if (earnMoney_c >= 100) {
            dollar += (int) (earnMoney_c / 100);
            earnMoney_c %= 100;
        }
        earnMoney_d += dollar;
        record.total_money_c += cent;
        if (record.total_money_c >= 100) {
            dollar += (int) (record.total_money_c / 100);
            record.total_money_c = (int) (record.total_money_c % 100);
        }
        record.total_money_d += dollar;
        record.earn_money += dollar;
    }

    /**
     * Codes 2, 5 and 6 give -2, codes 3 and 4 give +1, and any other code gives 0.
     */
    public int getScore(int ss) {
        int res = 0;
        switch (ss) {
            case 2:
                res = -2;
                break;
            case 3:
                res = 1;
                break;
            case 4:
                res = 1;
                break;
            case 5:
                res = -2;
                break;
            case 6:
                res = -2;
                break;
        }
        return res;
    }

    public void rmSetBalloon(int tbl, int tType, int who) {
        int bi = -1;
        for (int i = 0; i < 8; i++) {
            if (!balloon[i].on) {
                bi = i;
                break;
            }
        }
        if (bi >= 0) {
            int x, y;
            balloon[bi].on = true;
            balloon[bi].timer = 30;
            // For who 4 or 10, the order balloon shows the text of the table's ordered menu.
            // Otherwise the plain balloon is used with type 0.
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

    public boolean NoGuestWaiting() {
        boolean res = true;
        // With tableCount 0 this stays true.
        for (int i = 0; i < tableCount; i++) {
            if (tableInfo[i].on && tableInfo[i].state != 0) res = false;
        }
        return res;
    }

    /**
     * guestHappy is held between -5 and 4. The timer restarts only on steps that did not hit the
     * limit. With n of 0 nothing changes.
     */
    public void ModifyGuestHappy(int tbl, int n) {
        if (n > 0) {
            for (int i = 0; i < n; i++) {
                tableInfo[tbl].guestHappy++;
                if (tableInfo[tbl].guestHappy > 4) tableInfo[tbl].guestHappy = 4;
                else tableInfo[tbl].guestHappyTimer = 30;
            }
        } else {
            for (int i = 0; i > n; i--) {
                tableInfo[tbl].guestHappy--;
                if (tableInfo[tbl].guestHappy < -5) tableInfo[tbl].guestHappy = -5;
                else tableInfo[tbl].guestHappyTimer = 30;
            }
        }

        // Tags are only switched on here, so at 0 a tag shown earlier stays visible. leaveGuest
        // hides them.
        if (tableInfo[tbl].guestHappy > 0) {
            tableInfo[tbl].spr_happytag.setVisible(true);
        } else if (tableInfo[tbl].guestHappy < 0) {
            tableInfo[tbl].spr_unhappytag.setVisible(true);
        }
    }

    public void AddTipBuffer(int tbl, int n) {
        tableInfo[tbl].TbufferTip += n;
        // At or above comboBurstLimit one extra tip is added before the cap of 7.
        if (comboCount >= comboBurstLimit) tableInfo[tbl].TbufferTip += 1;
        if (tableInfo[tbl].TbufferTip > 7) tableInfo[tbl].TbufferTip = 7;
        for (int i = 0; i < 7; i++) {
            if (i < tableInfo[tbl].TbufferTip) tableInfo[tbl].spr_tiptag[i].setVisible(true);
            else tableInfo[tbl].spr_tiptag[i].setVisible(false);
        }
        tableInfo[tbl].goodTimer = (int) (30 * 1.5);
        tableInfo[tbl].spr_goodtag.setVisible(true);
        tableInfo[tbl].smileTimer = 12;
    }

    public void leaveGuest(int i) {
        int k;
        for (k = 0; k < 8; k++) tableInfo[i].spr_guest[tableInfo[i].guestType][k].setVisible(false);
        // The cook mark hidden belongs to the table in CookInfo[i].orderTable, not to table i
        // itself.
        tableInfo[CookInfo[i].orderTable].spr_cookmark.setVisible(false);
        tableInfo[i].spr_happytag.setVisible(false);
        tableInfo[i].spr_unhappytag.setVisible(false);
        for (k = 0; k < 7; k++) tableInfo[i].spr_tiptag[k].setVisible(false);
        tableInfo[i].spr_goodtag.setVisible(false);
        for (k = 0; k < 5; k++) tableInfo[i].spr_workerfung[k].setVisible(false);
    }

    public int GetMenuOrder(int menuGrade) {
        int[] resTemp = new int[18];
        int j = 0;
        for (int i = 0; i < 18; i++) {
            if (CookListInfo[i].grade == menuGrade) {
                resTemp[j] = i;
                j++;
            }
        }

        // Needs at least one of the 18 entries to have this grade, because j is the range passed
        // to RAND.
        int res = (int) resTemp[RAND(j)];
        return res;
    }

    public int GetRandomMenu() {
        int a, b;
        // This first draw is thrown away. Removing it would shift every later random value.
        RAND(100);
        int rn = RAND(100);

        // If RAND(100) yields 0 to 99, the grade 0/1/2 split is 70/30/0 for stages up to 2,
        // 70/20/10 up to 4, 40/40/20 up to 7, and 40/30/30 after that.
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

    public void drawCombo() {
        spr_combo.setVisible(true);
        int k;
        for (k = 0; k < 10; k++) {
            spr_cnum[0][k].setVisible(false);
            spr_cnum[1][k].setVisible(false);
            spr_cnum[2][k].setVisible(false);
        }
        // spr_cnum rows are ones, tens and hundreds, with no leading zeros. For example, 123
        // lights 3, 2 and 1. Counts of 1000 or more show 999.
        if (comboCount < 10) {
            spr_cnum[0][(int) (comboCount)].setVisible(true);
        } else if (comboCount < 100) {
            spr_cnum[0][(int) (comboCount % 10)].setVisible(true);
            spr_cnum[1][(int) (comboCount / 10)].setVisible(true);
        } else if (comboCount < 1000) {
            spr_cnum[0][(int) (comboCount % 10)].setVisible(true);
            spr_cnum[1][(int) (comboCount / 10 % 10)].setVisible(true);
            spr_cnum[2][(int) (comboCount / 100)].setVisible(true);
        } else {
            spr_cnum[0][9].setVisible(true);
            spr_cnum[1][9].setVisible(true);
            spr_cnum[2][9].setVisible(true);
        }
    }

    public void drawPlaytimer() {
        for (int k = 0; k < 10; k++) {
            spr_playtimer[0][k].setVisible(false);
            spr_playtimer[1][k].setVisible(false);
            spr_playtimer[2][k].setVisible(false);
        }
        // The digits are minutes, tens of seconds and seconds. For example, 125 shows 2, 0 and 5.
        // The minutes digit needs playTimer below 600 to stay within the 10 sprites.
        spr_playtimer[0][(int) (playTimer / 60)].setVisible(true);
        spr_playtimer[1][(int) (playTimer % 60 / 10)].setVisible(true);
        spr_playtimer[2][(int) (playTimer % 10)].setVisible(true);
    }

    public void setBlowEffect(int x, int y, int stm) {
        int bi = -1;
        for (int i = 0; i < 5; i++) {
            if (!bloweffect[i].on) {
                bi = i;
                break;
            }
        }
        if (bi >= 0) {
            bloweffect[bi].on = true;
            bloweffect[bi].timer = 0;
            bloweffect[bi].stimer = stm;
            // All 14 frames sit at one point. Blow, bling, fung and life-loss use pools of 5, 8, 5
            // and 2.
            for (int i = 0; i < 14; i++) {
                bloweffect[bi].spr_eff[i].setPosition(getCocosX(x, 48), getCocosY(y, 49));
            }
        }
    }

    public void setBLingEffect(int x, int y, int stm) {
        int bi = -1;
        for (int i = 0; i < 8; i++) {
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
        for (int i = 0; i < 5; i++) {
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
        for (int i = 0; i < 2; i++) {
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

    public boolean checkComboEachTable(int ctbl, int tbl) {
        boolean res = false;
        // An empty table returns false without redrawing any tags.
        if (tableInfo[tbl].state == 0) return res;
        // A match is the same guest type, or type 6 at tbl. Type 7 never matches.
        if ((tableInfo[tbl].guestType == tableInfo[ctbl].guestType || tableInfo[tbl].guestType == 6) && tableInfo[tbl].guestType != 7) {
            // The burst bonus is added before the caps, so the totals still stop at 7.
            if (comboCount >= comboBurstLimit) {
                tableInfo[tbl].TbufferTip += 1;
                tableInfo[ctbl].TbufferTip += 1;
            }
            tableInfo[tbl].TbufferTip += 1;
            if (tableInfo[tbl].TbufferTip > 7) tableInfo[tbl].TbufferTip = 7;
            tableInfo[ctbl].TbufferTip += 1;
            if (tableInfo[ctbl].TbufferTip > 7) tableInfo[ctbl].TbufferTip = 7;

            res = true;
            tableInfo[tbl].goodTimer = (int) (45);
            tableInfo[tbl].spr_goodtag.setVisible(true);
            tableInfo[ctbl].goodTimer = (int) (45);
            tableInfo[ctbl].spr_goodtag.setVisible(true);
            tableInfo[tbl].smileTimer = 12;
            tableInfo[ctbl].smileTimer = 12;
        }
        // Tags on both tables are redrawn whether or not there was a match.
        for (int i = 0; i < 7; i++) {
            if (i < tableInfo[tbl].TbufferTip) tableInfo[tbl].spr_tiptag[i].setVisible(true);
            else tableInfo[tbl].spr_tiptag[i].setVisible(false);
            if (i < tableInfo[ctbl].TbufferTip) tableInfo[ctbl].spr_tiptag[i].setVisible(true);
            else tableInfo[ctbl].spr_tiptag[i].setVisible(false);
        }
        return res;
    }
}
