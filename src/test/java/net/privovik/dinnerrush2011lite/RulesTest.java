/*
 * Sets game fields by hand and calls the rule methods directly, so bills, combo tips, freshness,
 * cent carries and the life floor can be checked against exact numbers that play would reach
 * slowly or at random. Most tests start a round so the game's state exists, then call a method
 * such as TableProcess, sitDownTable, IncEarnMoney or reduceLife, or run updates over the planted
 * state.
 */
package net.privovik.dinnerrush2011lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Test;

/** The rules that the jobs rest on: the bill, combos, ingredients, money, lives and the save files. */
public class RulesTest extends GameDriver {
	/** A guest at the table about to pay for a dish. */
	void readyToPay(int table, int dish, int guestType, int tips, int multiplier) {
		PlayerTableInfo info = game.tableInfo[table];
		// These fields leave the table where a single TableProcess call charges the bill, as the
		// next test shows by ending every table in state 9.
		info.state = 4;
		info.talkType = 23;
		info.talkTimer = 2;
		info.orderMenuList = dish;
		info.guestType = guestType;
		info.TbufferTip = tips;
		info.TbufferMul = multiplier;
	}

	int bill(int table) {
		return game.tableInfo[table].bill_dollar * 100 + game.tableInfo[table].bill_cent;
	}

	@Test
	public void billAddsTipsByStageThenTheMultiplierAndGuestTypesPayTheirWay() {
		startRound();
		game.record.stage = 2;
		// $10 steak, three tips of 15 cents at stage 2, then half again
		readyToPay(0, 12, 0, 3, 1);
		// tips past a dollar carry: $2 and seven tips of 15 cents
		readyToPay(1, 0, 1, 7, 0);
		// type 6 pays the dollars twice, type 7 nothing
		readyToPay(2, 0, 6, 0, 0);
		readyToPay(3, 12, 7, 3, 1);
		game.TableProcess();

		// Table 0: 1000 cents for the dish plus 3 × 15 = 45 makes 1045, and half again is 1567.5,
		// kept as 1567. bill_state reads 2 with a multiplier and 1 without.
		assertEquals(1567, bill(0));
		assertEquals(2, game.tableInfo[0].bill_state);
		// Table 1: 200 + 7 × 15 = 305 cents, which is $3.05 once the cents carry.
		assertEquals(305, bill(1));
		assertEquals(1, game.tableInfo[1].bill_state);
		// Type 6 pays the $2 twice, 400, and type 7 pays nothing, so the total is 1567 + 305 + 400
		// = 2272 cents.
		assertEquals(400, bill(2));
		assertEquals(0, bill(3));
		assertEquals(1567 + 305 + 400, game.record.total_money_d * 100 + game.record.total_money_c);
		for (int table = 0; table < 4; table++) {
			assertEquals(9, game.tableInfo[table].state);
		}
	}

	@Test
	public void comboJoinsAlikeGuestsAtNeighbouringTablesOnly() {
		startRound();
		// at four tables, 0 and 3 each neighbour 1 and 2
		game.sitDownTable(0, 2);
		game.sitDownTable(3, 2);
		assertFalse(game.tableInfo[0].comboOn);
		assertFalse(game.tableInfo[3].comboOn);

		// Table 1 has two alike neighbours, so it gets tip level 2 and each of them gets 1.
		game.sitDownTable(1, 2);
		assertTrue(game.tableInfo[0].comboOn && game.tableInfo[1].comboOn && game.tableInfo[3].comboOn);
		assertEquals(2, game.tableInfo[1].TbufferTip);
		assertEquals(1, game.tableInfo[0].TbufferTip);
		assertEquals(1, game.tableInfo[3].TbufferTip);

		// A type 4 guest matches no neighbour, so table 2 gets no combo and no tip.
		game.sitDownTable(2, 4);
		assertFalse(game.tableInfo[2].comboOn);
		assertEquals(0, game.tableInfo[2].TbufferTip);
	}

	@Test
	public void ingredientsCountOnlyInTheRecipesOrderAndMissesCostFreshness() {
		startRound();
		run(1);
		tapTable(0);
		run(20);
		tapTable(0);
		runUntil("order taken", 200, () -> game.tableInfo[0].state == 6);
		tapTable(0);
		CookList_Info dish = game.CookListInfo[game.tableInfo[0].orderMenuList];
		// One past the first ingredient, wrapping at 6 (5 gives 0), so it never matches the first
		// step.
		int wrong = (dish.rawmaterial[0] + 1) % 6;

		tapIngredient(wrong);
		assertEquals(3, game.CookInfo[0].cookFresh);
		// A miss costs one freshness, 4 to 3, and leaves the recipe at step 0.
		assertEquals(0, game.CookInfo[0].rawNowTurn);
		tapIngredient(dish.rawmaterial[0]);
		assertEquals(1, game.CookInfo[0].rawNowTurn);
		for (int i = 0; i < 4; i++) {
			// The miss must also differ from the second step or it would count, so it steps one
			// further on when it equals that step.
			tapIngredient(wrong == dish.rawmaterial[1] ? (wrong + 1) % 6 : wrong);
		}
		// Four misses from 3 would give -1, but freshness stops at 0.
		assertEquals(0, game.CookInfo[0].cookFresh);
		for (int i = 1; i < dish.rawcount; i++) {
			tapIngredient(dish.rawmaterial[i]);
		}
		assertEquals(7, game.tableInfo[0].state);
		assertTrue(shown(4).contains("grp/bad.png"));

		// a stale dish angers the guest, who still pays but costs a life
		runUntil("bill paid", 1000, () -> game.tableInfo[0].state == 9);
		assertEquals(-1, game.tableInfo[0].guestHappy);
		assertEquals(14, game.record.life);
		// Staleness costs a life and the guest's mood, not money: the bill is the dish plus tips
		// as before.
		assertEquals(dish.price_dollar * 100 + 10 * game.tableInfo[0].TbufferTip, bill(0));
	}

	@Test
	public void centsCarryIntoEachTotalOnce() {
		startRound();
		// ten bills of $2.10: a $2 dish with one tip level at stage 1
		for (int i = 0; i < 10; i++) {
			game.IncEarnMoney(2, 10);
		}
		// 10 × $2 plus 10 × 10 cents; the 100 cents carry into one dollar for $21.00, and
		// earn_money counts the same 21.
		assertEquals(21, game.record.total_money_d);
		assertEquals(0, game.record.total_money_c);
		assertEquals(21, game.record.earn_money);
	}

	/** Makes table 0 hold a five-step order of ingredient 0 and opens its recipe. */
	void openFiveStepOrder() {
		// A new int array holds zeros, so all five planted steps are ingredient 0.
		game.tableInfo[0].state = 6;
		PlayInfo_Cook cook = game.CookInfo[0];
		cook.on = true;
		cook.cookState = 1;
		cook.type = 12;
		cook.cookFresh = 4;
		cook.cookTime = 240;
		cook.rawNowTurn = 0;
		cook.rawNeedCount = 5;
		cook.rawmaterial = new int[5];
		run(20);
		tapTable(0);
	}

	@Test
	public void wrongIngredientEndsTheComboBurstAndItsSideEffectWithSoundOff() {
		openMenu();
		tap(430, 170);
		assertFalse(game.config.soundOn);
		tap(50, 160);
		tap(240, 160);
		run(10);
		tap(240, 160);

		// 35 right ingredients in a row reach the burst at stage 1
		for (int dish = 0; dish < 7; dish++) {
			openFiveStepOrder();
			for (int i = 0; i < 5; i++) {
				tapIngredient(0);
			}
		}
		assertTrue(shown(12).contains("grp/side_effect1.png") || shown(12).contains("grp/side_effect2.png"));
		assertTrue(shown(12).contains("grp/combo.png"));

		openFiveStepOrder();
		tapIngredient(1);
		assertFalse(shown(12).contains("grp/side_effect1.png") || shown(12).contains("grp/side_effect2.png"));
		assertFalse(shown(12).contains("grp/combo.png"));
	}

	@Test
	public void lifeStopsAtZeroAndAMissedGoalWithoutOneEndsTheGame() {
		startRound();
		game.record.life = 1;
		game.reduceLife();
		game.reduceLife();
		assertEquals(0, game.record.life);
		// reduceLife stops at 0, and reaching 0 this way shows no game over at once.
		assertFalse(shown(14).contains("grp/game_over.png"));

		// past the last guest lost on the rail, the day ends with the goal missed
		game.record.life = 15;
		run(3605);
		game.record.life = 0;
		runUntil("game over", 60, () -> shown(14).contains("grp/game_over.png"));
		assertFalse(shown(14).contains("grp/resultpan.png"));
		// With no lives at the day's end, game over shows instead of the result panel and its fail
		// image.
		assertFalse(shown(15).contains("grp/result_fail.png"));
	}

	@Test
	public void saveFilesAreReadBackAsWritten() throws Exception {
		launch();
		ConfigData config = new ConfigData(game);
		config.soundOn = false;
		config.hiscore = 1234;
		assertTrue(config.save(game.cfgFile));
		byte[] bytes = new byte[6];
		FileInputStream in = game.openFileInput(game.cfgFile);
		assertEquals(5, in.read(bytes));
		in.close();
		// One byte for sound off, then 1234 as the big-endian int 00 00 04 D2. read returns 5, so
		// the sixth array byte stays zero.
		assertArrayEquals(new byte[] { 0, 0, 0, 4, (byte) 0xD2, 0 }, bytes);
		ConfigData loaded = new ConfigData(game);
		loaded.soundOn = true;
		assertTrue(loaded.load(game.cfgFile));
		assertFalse(loaded.soundOn);
		assertEquals(1234, loaded.hiscore);

		RecordData record = new RecordData(game);
		record.day = 70000;
		record.stage = 3;
		record.life = -1;
		record.total_money_d = 511;
		record.total_money_c = 99;
		// 70000 is past 16 bits, and -1 and Integer.MAX_VALUE use every bit, so these values only
		// come back as whole ints.
		record.earn_money = Integer.MAX_VALUE;
		assertTrue(record.save(game.recFile));
		RecordData back = new RecordData(game);
		assertTrue(back.load(game.recFile));
		assertEquals(70000, back.day);
		assertEquals(3, back.stage);
		assertEquals(-1, back.life);
		assertEquals(511, back.total_money_d);
		assertEquals(99, back.total_money_c);
		assertEquals(Integer.MAX_VALUE, back.earn_money);

		// a short file and a missing one do not load
		FileOutputStream out = game.openFileOutput(game.recFile, 0);
		out.write(new byte[] { 0, 0, 0, 2 });
		out.close();
		assertFalse(new RecordData(game).load(game.recFile));
		assertFalse(new RecordData(game).load("missing.dat"));
	}
}
