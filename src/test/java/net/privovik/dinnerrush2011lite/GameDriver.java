/*
 * The tests share the controller and game fields that launch fills, so every other helper needs a
 * launch first, either directly or through openMenu, newGame or startRound, each of which builds
 * on the one before. Helpers that give input end by running updates, so the game has handled the
 * input before a test asserts. The readers shown, texts, faces and music look at the scene's
 * layers, the guest faces and the loaded tracks.
 */
package net.privovik.dinnerrush2011lite;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Runs the game as a player does: launched by Robolectric, time advanced on the main looper (one
 * engine update every 33 ms) and touches given on the render view at screen points of the game's
 * 480x320 screen, top-left origin.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public abstract class GameDriver {
	// screen points of the four tables at stages 1 and 2, and of the six ingredients
	static final float[][] TABLE = { { 131, 237 }, { 193, 199 }, { 63, 203 }, { 125, 165 } };
	/**
	 * Indexed by ingredient number, as recipes hold it in rawmaterial: 0 and 1 are the bottom pair
	 * and 4 and 5 the top, with the even ones on the left.
	 */
	static final float[][] INGREDIENT = { { 366, 285 }, { 440, 285 }, { 366, 220 }, { 440, 220 }, { 366, 160 }, { 440, 160 } };

	void tapTable(int table) {
		tap(TABLE[table][0], TABLE[table][1]);
	}

	/** Taps the ingredients of a table's order in the recipe's order. */
	void cook(int table) {
		// The dish comes from the table's order, so the order must already be taken; each step
		// costs three updates, so a three-ingredient dish runs nine.
		CookList_Info dish = game.CookListInfo[game.tableInfo[table].orderMenuList];
		for (int i = 0; i < dish.rawcount; i++) {
			tapIngredient(dish.rawmaterial[i]);
		}
	}

	/** An ingredient tap, then the two updates before the next one counts. */
	void tapIngredient(int ingredient) {
		tap(INGREDIENT[ingredient][0], INGREDIENT[ingredient][1]);
		run(2);
	}

	ActivityController<DinnerRush2011Lite> controller;
	DinnerRush2011Lite game;

	DinnerRush2011Lite launch() {
		controller = Robolectric.buildActivity(DinnerRush2011Lite.class).setup();
		game = controller.get();
		return game;
	}

	void run(int updates) {
		// The engine posts its update every 1000 / 30 = 33 ms, so idling 33 ms per update runs
		// exactly as many updates; run(3) idles 99 ms and runs three.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33L * updates));
	}

	void touch(int action, float x, float y) {
		View view = game.findViewById(R.id.xmllayoutexample_rendersurfaceview);
		long now = SystemClock.uptimeMillis();
		// Game points are scaled up to view pixels here, and the engine scales them back by camera
		// size over view size: on a 960x640 view, (240, 160) goes out as (480, 320) and arrives as
		// (240, 160).
		MotionEvent event = MotionEvent.obtain(now, now, action,
				x * view.getWidth() / 480f, y * view.getHeight() / 320f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A tap: down and up at one point, then one update, which handles both. */
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		run(1);
	}

	/** A drag from one point to another, an update after each step. */
	void drag(float x0, float y0, float x1, float y1) {
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		run(1);
		touch(MotionEvent.ACTION_MOVE, x1, y1);
		run(1);
		touch(MotionEvent.ACTION_UP, x1, y1);
		run(1);
	}

	/** Launch, then CLOSE on the free-version popup: the same tap goes on to the main menu. */
	void openMenu() {
		launch();
		tap(400, 280);
	}

	/** A saved game, as the end of a day leaves it, for Continue to load. */
	void saveRecord(int day, int stage, int life, int dollars, int cents, int earned) {
		RecordData saved = new RecordData(game);
		saved.day = day;
		saved.stage = stage;
		saved.life = life;
		saved.total_money_d = dollars;
		saved.total_money_c = cents;
		saved.earn_money = earned;
		assertTrue(saved.save(game.recFile));
	}

	/** A new game's mission screen. */
	void newGame() {
		openMenu();
		// Main menu points, as the tests use them: (50, 160) new game, (146, 160) Continue, (238,
		// 160) tutorial, (330, 160) help, (430, 170) sound switch.
		tap(50, 160);
	}

	/** A round of a new game, past its ready screen: play runs. */
	void startRound() {
		newGame();
		// The first tap leaves the mission screen for the ready screen; the second starts play
		// only after ten updates have passed, since RoundTest shows that a tap three updates in is
		// ignored.
		tap(240, 160);
		run(10);
		tap(240, 160);
	}

	/** Updates until the condition holds, at most the given number; fails past it. */
	void runUntil(String what, int most, BooleanSupplier condition) {
		// The condition is checked before each update, so one that already holds runs none; at 33
		// ms per update, a bound of 400 is about 13 seconds of play.
		for (int i = 0; i < most && !condition.getAsBoolean(); i++) {
			run(1);
		}
		assertTrue(what, condition.getAsBoolean());
	}

	/** Updates until the day's result shows; returns the lives held just before. */
	int runToResult() {
		int life = game.record.life;
		for (int i = 0; i < 5000 && !shown(14).contains("grp/resultpan.png"); i++) {
			// Read before each update, so when the result panel appears this holds the lives from
			// before the update that showed it, ahead of the day's bonus or loss that the tests
			// compare against.
			life = game.record.life;
			run(1);
		}
		assertTrue(shown(14).contains("grp/resultpan.png"));
		return life;
	}

	int faces() {
		int count = 0;
		for (GuestFaceInfo face : game.GuestFace) {
			if (face.on) {
				count++;
			}
		}
		return count;
	}

	Layer layer(int index) {
		return game.getEngine().getScene().getLayer(index);
	}

	/** The images of the visible sprites on a layer, as asset paths, in drawing order. */
	List<String> shown(int index) {
		List<String> images = new ArrayList<String>();
		Layer layer = layer(index);
		for (int i = 0; i < layer.getEntityCount(); i++) {
			Entity entity = layer.getEntity(i);
			if (entity.isVisible() && entity instanceof Sprite) {
				// Only visible sprites are listed, so an empty list means nothing shows, not that
				// the layer is empty.
				images.add(((Sprite) entity).getTextureRegion().getAssetPath());
			}
		}
		return images;
	}

	/** The strings of the visible texts on a layer. */
	List<String> texts(int index) {
		List<String> strings = new ArrayList<String>();
		Layer layer = layer(index);
		for (int i = 0; i < layer.getEntityCount(); i++) {
			Entity entity = layer.getEntity(i);
			if (entity.isVisible() && entity instanceof Text) {
				strings.add(((Text) entity).getText());
			}
		}
		return strings;
	}

	Music music(String file) {
		// Tracks are found by their full asset path, sound/ plus the name; a name that was never
		// loaded gives null, and isPlaying on that throws NullPointerException.
		return game.getEngine().getMusicManager().getMusic("sound/" + file);
	}
}
