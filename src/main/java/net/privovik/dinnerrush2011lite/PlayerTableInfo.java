/*
 * Holds one table's sprites and play state as package-visible fields that other code reads and
 * writes directly; the class has no behaviour of its own.
 */
package net.privovik.dinnerrush2011lite;

import org.anddev.andengine.entity.sprite.Sprite;

public class PlayerTableInfo implements Constants{
	Sprite spr_table;
	Sprite [][] spr_guest;
	Sprite spr_order;
	Sprite [] spr_cook;
	Sprite spr_check;
	Sprite spr_cookmark;
	Sprite spr_goodtag;
	Sprite spr_happytag;
	Sprite spr_unhappytag;
	Sprite [] spr_workerfung;
	Sprite [] spr_workerM;
	Sprite [] spr_workerW;
	Sprite [] spr_tiptag;
	
	boolean on;
	short type;
	int state;
	int bill_state;
	int timer;
	int talkTimer;
	int talkType;
	boolean canTalk;
	
	int guestCount;
	int guestType;
	int workerSex;
	int guestHappy;
	int guestHappyPrev;
	int guestHappyTimer;
	
	int waitTimer;
	
	int eatTimer;
	int fungTimer;
	int goodTimer;
	int smileTimer;
	
	int angryTimer;
	
	int orderMenuList	;
	int orderMenuCount	;
	int orderResult		;
	
	int bill_dollar;
	int bill_cent;
	
	int guestMoney;
	boolean needServing;
	
	int whoServing;
	int comboCount;
	boolean comboOn;
	int TbufferMul;
	int TbufferTip;
	
	/**
	 * Only the arrays are allocated: their elements are null and every scalar starts at zero or
	 * false, so spr_table and the other single sprites stay null until set; spr_guest has 8 x 8 =
	 * 64 slots and spr_cook 18.
	 */
	public PlayerTableInfo(){
		spr_guest = new Sprite[MAX_TABLES][MAX_GUESTS];
		spr_cook = new Sprite[16 + 2];
		spr_workerfung = new Sprite[5];
		spr_workerM = new Sprite[3];
		spr_workerW = new Sprite[3];
		spr_tiptag = new Sprite[MAX_TIPTAG];
	}
};
