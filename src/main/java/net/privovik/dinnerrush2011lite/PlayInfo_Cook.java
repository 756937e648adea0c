/*
 * Holds one cook entry's state, timers, freshness, a five-slot rawmaterial array with turn and
 * need counts, and orderTable.
 */
package net.privovik.dinnerrush2011lite;

public class PlayInfo_Cook implements Constants{
	boolean on;
	int type;
	int cookTime;
	int cookFresh;
	int cookState;
	int cookTimer;
	
	int rawmaterial [] = new int[MAX_RAWMATERIAL];
	int rawNowTurn;
	int rawNeedCount;
	boolean rawAlert;
	
	int orderTable;
};
