/*
 * Plain field holder: two sprites, eighteen texts, an on flag, tbl, position, timer and type.
 */
package net.privovik.dinnerrush2011lite;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;

public class BalloonInfo implements Constants{
	Sprite  [] spr_balloon = new Sprite[2];
	boolean on;
	int		tbl;
	int 	x;
	int 	y;
	int 	timer;
	int		type;
	Text []	btxt = new Text[18];
}
