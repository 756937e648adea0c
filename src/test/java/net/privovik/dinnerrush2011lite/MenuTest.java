/*
 * Drives the screens before play with taps and key events and checks them two ways: the sprites on
 * layers 0 to 2, and the intents Robolectric records when the game opens a store page. The
 * back-key test also clicks the confirm dialog's buttons and idles the looper so that their
 * effects land.
 */
package net.privovik.dinnerrush2011lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The title, its free-version popup, the main menu, its sound switch, help and links, and the back key. */
public class MenuTest extends GameDriver {
	private String nextStartedPage() {
		// getNextStartedActivity takes the intent off Robolectric's list, so each call sees the
		// next one and null once all have been read; the links test relies on this at its end.
		Intent intent = shadowOf(game).getNextStartedActivity();
		return intent == null ? null : intent.getDataString();
	}

	@Test
	public void freePopupOpensStorePageAndCloses() {
		launch();
		// Only a press is sent, with one update to handle it: the popup reacts to the press alone.
		touch(MotionEvent.ACTION_DOWN, 100, 280);
		run(1);
		assertEquals("market://details?id=com.example.dinnerrush2011", nextStartedPage());
		// The popup stays up after the store link, so CLOSE can still be pressed.
		assertEquals(Arrays.asList("grp/free_open.png"), shown(1));

		touch(MotionEvent.ACTION_DOWN, 400, 280);
		run(1);
		// A press alone on CLOSE leaves the title showing, while openMenu's full tap, with its
		// release, goes on to the menu.
		assertEquals(Collections.emptyList(), shown(1));
		assertEquals(Arrays.asList("grp/title.png"), shown(0));
	}

	@Test
	public void touchOnTitleOpensMainMenu() {
		openMenu();
		assertEquals(Arrays.asList("grp/title_menu.png"), shown(0));
		assertEquals(Arrays.asList("grp/on.png"), shown(1));
	}

	@Test
	public void soundSwitchIsSavedAndKeptAtNextLaunch() {
		openMenu();
		// The switch flips config.soundOn and swaps the on and off images on layer 1.
		tap(430, 170);
		assertFalse(game.config.soundOn);
		assertEquals(Arrays.asList("grp/off.png"), shown(1));

		// A destroyed activity and a fresh launch still show sound off, so the setting was read
		// back from the settings file.
		controller.pause().stop().destroy();
		openMenu();
		assertFalse(game.config.soundOn);
		assertEquals(Arrays.asList("grp/off.png"), shown(1));

		tap(430, 170);
		assertTrue(game.config.soundOn);
		assertEquals(Arrays.asList("grp/on.png"), shown(1));
	}

	@Test
	public void helpPagesWithinOneToEightAndCloses() {
		openMenu();
		tap(330, 160);
		assertEquals(Arrays.asList("grp/help_dinner1.png"), shown(2));
		// (455, 270) pages back, (455, 50) forward and (455, 160) closes. A back tap on page one
		// stays there, and eight more forward taps from page two would reach page ten, so paging
		// stops at eight.
		tap(455, 270);
		assertEquals(Arrays.asList("grp/help_dinner1.png"), shown(2));
		tap(455, 50);
		assertEquals(Arrays.asList("grp/help_dinner2.png"), shown(2));
		for (int i = 0; i < 8; i++) {
			tap(455, 50);
		}
		assertEquals(Arrays.asList("grp/help_dinner8.png"), shown(2));
		tap(455, 270);
		assertEquals(Arrays.asList("grp/help_dinner7.png"), shown(2));

		tap(455, 160);
		assertEquals(Collections.emptyList(), shown(2));
		assertEquals(Arrays.asList("grp/title_menu.png"), shown(0));
		// the menu takes touches again: help opens on page one
		tap(330, 160);
		assertEquals(Arrays.asList("grp/help_dinner1.png"), shown(2));
	}

	@Test
	public void sixPromotionLinksOpenTheirStorePages() {
		openMenu();
		Set<String> pages = new HashSet<String>();
		float[][] links = { { 60, 260 }, { 180, 260 }, { 300, 260 }, { 420, 260 }, { 360, 50 }, { 440, 50 } };
		for (float[] link : links) {
			tap(link[0], link[1]);
			String page = nextStartedPage();
			assertTrue(page, page.startsWith("market://details?id="));
			pages.add(page);
		}
		// Six different pages in the set show that no two links open the same one.
		assertEquals(6, pages.size());
		assertNull(nextStartedPage());
	}

	@Test
	public void backKeyAsksBeforeLeavingAndOtherKeysGoOnToTheSystem() {
		openMenu();
		// False leaves any key other than back to the system, so volume keys keep working.
		assertFalse(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling runs whatever the click left queued on the main looper before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(game.isFinishing());

		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The positive button finishes the activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
	}
}
