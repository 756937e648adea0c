/*
 * Reaches the mission screen two ways and checks the record and the five money texts on layer 3.
 * New game starts a fixed first day, and Continue loads what saveRecord wrote, or stays on the
 * menu while no save file exists.
 */
package net.privovik.dinnerrush2011lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** New game and Continue, to the mission screen. */
public class MissionTest extends GameDriver {
	@Test
	public void newGameStartsDayOneAtStageOne() {
		newGame();
		assertEquals(1, game.record.day);
		assertEquals(1, game.record.stage);
		assertEquals(15, game.record.life);
		assertEquals(0, game.record.total_money_d);
		assertEquals(0, game.record.total_money_c);
		assertEquals(15, game.record.goal_money);
		assertEquals(Arrays.asList("grp/stage_map.png"), shown(0));
		assertEquals(Arrays.asList("grp/stage_1.png"), shown(1));
		assertEquals(Collections.nCopies(5, "$0.00"), texts(3));
	}

	@Test
	public void continueLoadsTheSavedRecordOrStaysOnTheMenu() {
		openMenu();
		// No save file exists yet, so Continue leaves the menu as it is.
		tap(146, 160);
		assertEquals(Arrays.asList("grp/title_menu.png"), shown(0));

		saveRecord(4, 1, 9, 40, 5, 12);

		tap(146, 160);
		assertEquals(Arrays.asList("grp/stage_map.png"), shown(0));
		assertEquals(4, game.record.day);
		assertEquals(9, game.record.life);
		// $40.05 is 40 dollars and 5 cents, padded to two digits. With 12 earned, the goal runs
		// from 40 + 8.4 = 48.4 to 40 + 14.28 = 54.28, so 48 to 54 in whole dollars.
		assertEquals(Collections.nCopies(5, "$40.05"), texts(3));
		// later days: the money plus 70 to 119 percent of the last earnings
		assertTrue(game.record.goal_money >= 48 && game.record.goal_money <= 54);
	}
}
