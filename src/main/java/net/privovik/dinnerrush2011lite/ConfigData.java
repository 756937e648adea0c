/*
 * Persists the sound flag and high score to an app file, writing a boolean and then an int and
 * reading them back in that order; both methods return false on any failure.
 */
package net.privovik.dinnerrush2011lite;

import android.content.Context;

public class ConfigData{
	Context context;
	
	public ConfigData(Context CT){
		context = CT;
	}
	boolean soundOn;
	int hiscore;
	
	boolean save(String file)
	{
		SFileWrite sfw = new SFileWrite(context);
		try{
			if(sfw.wOpenF(file)){
    			sfw.writeB(soundOn);
    			sfw.writeI(hiscore);
    			sfw.close();
    			return true;
    		}
		}catch(Exception e){}
		return false;
	}
	
	boolean load(String file)
	{
		SFileRead sfr = new SFileRead(context);
		try{
			if(sfr.rOpenF(file)){
    			soundOn = sfr.readB();
    			hiscore = sfr.readI();
    			sfr.close();
    			return true;
    		}
		}catch(Exception e){}
		return false;
	}
}
