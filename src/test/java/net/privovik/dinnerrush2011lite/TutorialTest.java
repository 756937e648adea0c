/*
 * Walks the tutorial with the play helpers and waits for each tutor image on layer 12 before the
 * next step, so a late step fails under its own name. It ends by checking that the tutorial paid
 * at least $2, returned to the menu and left the record at day 1.
 */
package net.privovik.dinnerrush2011lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** The tutorial, from the main menu through one guest served to the end of its day. */
public class TutorialTest extends GameDriver {
	@Test
	public void tutorialGuidesThroughOneDishAndReturnsToTheMenu() {
		openMenu();
		// The tap ten updates after this one starts play, as in startRound.
		tap(238, 160);
		run(10);
		tap(240, 160);
		runUntil("first step", 40, () -> shown(12).contains("grp/tutor1.png"));
		assertEquals(1, faces());

		tapTable(0);
		runUntil("guest seated", 30, () -> shown(12).contains("grp/tutor2.png"));
		tapTable(0);
		runUntil("order taken", 200, () -> shown(12).contains("grp/tutor3.png"));
		// the tutorial's order is always Bacon and eggs: ingredients 0, 3 and 4
		assertEquals(0, game.tableInfo[0].orderMenuList);
		tapTable(0);
		assertTrue(shown(12).contains("grp/tutor4.png"));
		for (int ingredient : new int[] { 0, 3, 4 }) {
			tapIngredient(ingredient);
		}
		assertTrue(shown(12).contains("grp/tutor5.png"));

		runToResult();
		assertTrue(game.record.total_money_d >= 2);
		run(120);
		tap(240, 160);
		assertEquals(Arrays.asList("grp/title_menu.png"), shown(0));
		assertEquals(1, game.record.day);
	}
}
