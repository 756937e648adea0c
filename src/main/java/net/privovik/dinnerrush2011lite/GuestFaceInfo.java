/*
 * Holds seven face sprites, an on flag, type, position, state and table target; x is a float while
 * y is an int.
 */
package net.privovik.dinnerrush2011lite;

import org.anddev.andengine.entity.sprite.Sprite;

public class GuestFaceInfo implements Constants{
	Sprite [] spr_face = new Sprite[MAX_GUESTS - 1];
	
	boolean on;
	int type;
	float x;
	int y;
	int state;
	int gotoTable;
	int gotoTableTimer;
};
