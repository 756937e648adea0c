/*
 * Holds two text objects with an on flag, timer, position and type.
 */
package net.privovik.dinnerrush2011lite;

import org.anddev.andengine.entity.text.Text;

public class Message_Info{
	boolean on;
	int timer;
	Text [] mtext = new Text[2]; 
	int x,y;
	int type;
};
