/*
 * Plays rounds through the update loop and checks table states, faces, money, lives, music and
 * layer sprites. Table states are read as the tests see them: 1 just after a tap seats a guest, 2
 * seated, 3 a waiter there, 6 order taken, 7 dish served, 9 paid, and 0 empty again once a guest
 * leaves.
 */
package net.privovik.dinnerrush2011lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** A round: its start, serving guests, the auto bar, lives, the end of the day, pause and the free version's end. */
public class RoundTest extends GameDriver {
	@Test
	public void roundStartsWithTheStagesRestaurantAndPlaysAfterTheReadyCount() {
		newGame();
		tap(240, 160);
		assertEquals(Arrays.asList("grp/Hall1.png"), shown(1));
		assertEquals(4, Collections.frequency(shown(5), "grp/table1.png"));
		assertTrue(shown(14).contains("grp/ready.png"));

		// A tap three updates in leaves the ready sign up; after ten more updates a tap starts
		// play and the music.
		run(3);
		tap(240, 160);
		assertTrue(shown(14).contains("grp/ready.png"));
		run(10);
		tap(240, 160);
		assertFalse(shown(14).contains("grp/ready.png"));
		assertTrue(music("0bgm.ogg").isPlaying());
		run(1);
		assertEquals(1, faces());
	}

	@Test
	public void servedGuestEatsAndPaysTheBillWithTips() {
		startRound();
		run(1);
		// Dragging the face from (30, 73) onto table 0 seats its guest straight in state 2, where
		// a tapped table passes through state 1 first.
		drag(30, 73, TABLE[0][0], TABLE[0][1]);
		assertEquals(0, faces());
		assertEquals(2, game.tableInfo[0].state);

		tapTable(0);
		runUntil("order taken", 200, () -> game.tableInfo[0].state == 6);
		assertTrue(shown(6).contains("grp/bill.png"));

		tapTable(0);
		CookList_Info dish = game.CookListInfo[game.tableInfo[0].orderMenuList];
		assertTrue(texts(4).contains(dish.name));
		cook(0);
		assertEquals(7, game.tableInfo[0].state);
		// Freshness is still 4 because no wrong ingredient was tapped; RulesTest shows that each
		// miss takes one.
		assertEquals(4, game.CookInfo[0].cookFresh);

		runUntil("bill paid", 1000, () -> game.tableInfo[0].state == 9);
		int bill = game.tableInfo[0].bill_dollar * 100 + game.tableInfo[0].bill_cent;
		// For example, a $2 dish with three tip levels at stage 1 bills 200 + 10 × 3 = 230 cents,
		// and that whole bill is the day's money so far.
		assertEquals(dish.price_dollar * 100 + 10 * game.tableInfo[0].TbufferTip, bill);
		assertTrue(game.tableInfo[0].TbufferTip >= 1);
		assertEquals(bill, game.record.total_money_d * 100 + game.record.total_money_c);
		assertTrue(texts(15).contains(String.format("+$%d.%02d", bill / 100, bill % 100)));
		assertTrue(music("0income.ogg").isPlaying());
		assertEquals(15, game.record.life);
	}

	@Test
	public void tappedTableSeatsTheFrontGuestAndADraggedWaiterTakesTheOrder() {
		startRound();
		run(1);
		tapTable(2);
		// A tapped table takes the front guest: state 1 at once, 2 within twenty updates, and the
		// face is gone from the rail.
		assertEquals(1, game.tableInfo[2].state);
		run(20);
		assertEquals(2, game.tableInfo[2].state);
		assertEquals(0, faces());

		// A drag from (20, 300) brings a waiter to table 2: state 3, workerSex 0, and the order
		// follows within 200 updates.
		drag(20, 300, TABLE[2][0], TABLE[2][1]);
		assertEquals(3, game.tableInfo[2].state);
		assertEquals(0, game.tableInfo[2].workerSex);
		runUntil("order taken", 200, () -> game.tableInfo[2].state == 6);
	}

	@Test
	public void autoBarDraggedToItsEndBringsTheNextGuest() {
		startRound();
		run(1);
		// The auto bar runs from x 100 to 225. Dragged to its end, it brings the next face at
		// once, two in all, with the special sound.
		drag(100, 300, 225, 300);
		assertEquals(2, faces());
		assertTrue(music("0special.ogg").isPlaying());
	}

	@Test
	public void autoBarHoldsGuestsBackWhenThreeWait() {
		startRound();
		runUntil("three waiting", 400, () -> faces() == 3);
		float x = game.GuestFace[0].x;
		// With three faces waiting, the drag adds none and holds the front face still for at least
		// 300 updates, about 10 seconds, while 60 more updates let it move on.
		drag(100, 300, 225, 300);
		assertEquals(3, faces());
		run(300);
		assertEquals(x, game.GuestFace[0].x, 0);
		run(60);
		assertTrue(game.GuestFace[0].x > x);
	}

	@Test
	public void lostGuestsCostLivesAndTheLastOneEndsTheGame() {
		startRound();
		run(1);
		// a guest left waiting at a table
		tapTable(0);
		// A guest who is seated and never served leaves within 400 updates, which costs one life
		// and empties the table.
		runUntil("waiting guest leaves", 400, () -> game.record.life == 14);
		assertEquals(0, game.tableInfo[0].state);
		// a guest face that reaches the end of the rail
		runUntil("face lost on the rail", 1700, () -> game.record.life == 13);
		assertTrue(music("0lifeloss.ogg").isPlaying());

		// Setting lives and money straight on the record makes the next check end the game, and
		// the 42 dollars become the high score.
		game.record.life = 0;
		game.record.total_money_d = 42;
		runUntil("game over", 300, () -> shown(14).contains("grp/game_over.png"));
		tap(240, 160);
		assertTrue(shown(14).contains("grp/game_over.png"));
		run(30);
		tap(240, 160);
		assertEquals(Arrays.asList("grp/title_menu.png"), shown(0));
		ConfigData saved = new ConfigData(game);
		assertTrue(saved.load(game.cfgFile));
		assertEquals(42, saved.hiscore);
	}

	@Test
	public void missedGoalCostsALifeAndTheNextDayIsSaved() {
		startRound();
		int life = runToResult();
		assertTrue(shown(15).contains("grp/result_fail.png"));
		assertEquals(life - 1, game.record.life);

		run(120);
		// After 120 updates, a tap leaves the result for the next day's mission screen and saves
		// day 2.
		tap(240, 160);
		assertEquals(Arrays.asList("grp/stage_map.png"), shown(0));
		RecordData saved = new RecordData(game);
		assertTrue(saved.load(game.recFile));
		assertEquals(2, saved.day);
		assertEquals(game.record.life, saved.life);
		// the new goal: the money plus 70 to 119 percent of the day's earnings, none here
		assertEquals(0, game.record.goal_money);
	}

	@Test
	public void metGoalAddsALife() {
		startRound();
		// Twenty dollars set before the day ends already meet day one's goal of 15.
		game.record.total_money_d = 20;
		int life = runToResult();
		assertTrue(shown(15).contains("grp/result_succ.png"));
		assertEquals(life + 1, game.record.life);
		assertTrue(texts(15).contains("$20.00"));
	}

	@Test
	public void pauseButtonAndActivityPauseStopAndResumePlay() {
		startRound();
		run(1);
		tap(450, 20);
		assertTrue(shown(12).contains("grp/button_go.png"));
		assertTrue(shown(14).contains("grp/pausetip_2.png"));
		assertFalse(music("0bgm.ogg").isPlaying());
		float x = game.GuestFace[0].x;
		run(60);
		assertEquals(x, game.GuestFace[0].x, 0);

		tap(450, 20);
		assertFalse(shown(12).contains("grp/button_go.png"));
		assertTrue(music("0bgm.ogg").isPlaying());
		run(60);
		assertTrue(game.GuestFace[0].x > x);

		// An activity pause stops play the same way but shows pausetip_1 instead of the button's
		// pausetip_2, and resume undoes it.
		controller.pause();
		assertTrue(shown(12).contains("grp/button_go.png"));
		assertTrue(shown(14).contains("grp/pausetip_1.png"));
		assertFalse(music("0bgm.ogg").isPlaying());
		controller.resume();
		assertFalse(shown(12).contains("grp/button_go.png"));
		assertTrue(music("0bgm.ogg").isPlaying());
	}

	@Test
	public void pauseAndResumeWithSoundOffStartNoMusic() {
		openMenu();
		tap(430, 170);
		tap(50, 160);
		tap(240, 160);
		run(10);
		tap(240, 160);
		tap(450, 20);
		tap(450, 20);
		assertFalse(music("0bgm.ogg").isPlaying());
		controller.pause().resume();
		// With sound off, neither unpausing nor an activity resume starts the music.
		assertFalse(music("0bgm.ogg").isPlaying());
	}

	@Test
	public void clearedDayAtStageFiveShowsTheFreeVersionsEnd() {
		openMenu();
		// With nothing earned, the goal is the 800 dollars held, and stage 5 picks Hall5 for the
		// round; fifty lives keep lost guests from ending the game before the result.
		saveRecord(9, 5, 15, 800, 0, 0);
		tap(146, 160);
		assertEquals(5, game.record.stage);
		tap(240, 160);
		assertEquals(Arrays.asList("grp/Hall5.png"), shown(1));
		run(10);
		tap(240, 160);
		game.record.life = 50;
		runToResult();
		run(120);
		tap(240, 160);
		// Past stage 5's result, the free version's end shows on layer 15, with the same store and
		// close points as the opening popup.
		assertTrue(shown(15).contains("grp/free_ending.png"));

		tap(100, 280);
		assertEquals("market://details?id=com.example.dinnerrush2011",
				shadowOf(game).getNextStartedActivity().getDataString());
		tap(400, 280);
		assertEquals(Arrays.asList("grp/title_menu.png"), shown(0));
		RecordData saved = new RecordData(game);
		assertTrue(saved.load(game.recFile));
		assertEquals(10, saved.day);
	}
}
