/*
 * Same field layout as BlingEffectInfo, but with five sprites.
 */
package net.privovik.dinnerrush2011lite;

import org.anddev.andengine.entity.sprite.Sprite;

public class FungEffectInfo {
	Sprite [] spr_eff = new Sprite[5]; 
	int stimer;
	int timer;
	boolean on;
	int x;
	int y;
}
