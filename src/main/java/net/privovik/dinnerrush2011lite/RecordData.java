/*
 * Saves and restores progress fields as a fixed run of ints: six values, then a ten-int block of
 * zeros. load reads in the order save writes, so the two lists must change together; goal_money is
 * in neither.
 */
package net.privovik.dinnerrush2011lite;

import android.content.Context;

public class RecordData implements Constants{
	int day;
	int stage;
	int life;
	int total_money_d;
	int total_money_c;
	int earn_money;
	int goal_money;
	
	Context context;
	
	public RecordData(Context CT){
		context = CT;
	}
	
	boolean save(String file)
	{
		int [] reserv = new int[10];
		SFileWrite sfw = new SFileWrite(context);
		try{
			if(sfw.wOpenF(file)){
    			sfw.writeI(day);
    			sfw.writeI(stage);
    			sfw.writeI(life);
    			sfw.writeI(total_money_d);
    			sfw.writeI(total_money_c);
    			sfw.writeI(earn_money);
    			
    			for(int i=0;i<10;i++)
    				reserv[i] = 0;
    			
    			sfw.writeIA(reserv);
    			sfw.close();
    			return true;
    		}
		}catch(Exception e){}
		return false;
	}
	
	/**
	 * A file that is too short fails inside a read and returns false, yet fields assigned before
	 * the failure keep their new values.
	 */
	boolean load(String file)
	{
		int [] reserv = new int[10];
		SFileRead sfr = new SFileRead(context);
		try{
			if(sfr.rOpenF(file)){
				day = sfr.readI();
    			stage = sfr.readI();
    			life = sfr.readI();
    			total_money_d = sfr.readI();
    			total_money_c = sfr.readI();
    			earn_money = sfr.readI();
    			
    			// The ten trailing ints are read into a scratch array only to move past them.
    			sfr.readIA(reserv);
    			sfr.close();
    			return true;
    		}
		}catch(Exception e){}
		return false;
	}
}
