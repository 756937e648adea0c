/*
 * Same field layout as BlingEffectInfo, but with fourteen sprites.
 */
package net.privovik.dinnerrush2011lite;

import org.anddev.andengine.entity.sprite.Sprite;

public class BlowEffectInfo {
	Sprite [] spr_eff = new Sprite[14];
	int stimer;
	int timer;
	boolean on;
	int x;
	int y;
}
