/*
 * Field holder for one effect: four sprites, two timers, an on flag and a position.
 */
package net.privovik.dinnerrush2011lite;

import org.anddev.andengine.entity.sprite.Sprite;

public class BlingEffectInfo {
	Sprite [] spr_eff = new Sprite[4];
	int stimer;
	int timer;
	boolean on;
	int x;
	int y;
}
