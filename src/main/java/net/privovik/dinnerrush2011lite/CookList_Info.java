/*
 * Record of grade, a price split into dollars and cents, cook time, name and five rawmaterial
 * slots.
 */
package net.privovik.dinnerrush2011lite;

public class CookList_Info implements Constants{
	int grade;
	int price_dollar		;
	int price_cent			;
	int cookTime			;
	int rawcount			;
	int[] rawmaterial = new int[MAX_RAWMATERIAL];
	String name;
};
