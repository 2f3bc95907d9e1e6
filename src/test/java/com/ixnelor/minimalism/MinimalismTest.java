/*
 * Tests a real Minimalism frame: each test gets a fresh game and a short delay to settle, then
 * feeds it synthetic key events or menu clicks. The helpers then check its state: player position,
 * level label, timer text, tile icons and open dialogs. Teardown stops the player and timer and
 * disposes every window, and the static win flag is cleared on both sides.
 */
package com.ixnelor.minimalism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Plays the shipped levels through a real frame; needs a display (Xvfb in CI).
 */
public class MinimalismTest {

	private Minimalism game;

	@Before
	public void start() throws Exception {
		// win is static, so a value left by an earlier test would carry into this one.
		Minimalism.win = false;
		game = new Minimalism();
		game.setVisible(true);
		Thread.sleep(400); // the player settles on the ground
	}

	@After
	public void stop() {
		// plr can be null, as it briefly is while a level loads.
		if (game.plr != null) game.plr.continueThread = false;
		game.timer.pauseTimer();
		// Disposes every window, dialogs included, so one test's Win, Lose or Paused dialog cannot
		// satisfy showing in a later test.
		for (Window w : Window.getWindows()) w.dispose();
		Minimalism.win = false;
	}

	private void key(int code, char ch, boolean down) {
		KeyEvent e = new KeyEvent(game, down ? KeyEvent.KEY_PRESSED : KeyEvent.KEY_RELEASED, 0, 0, code, ch);
		// Calls the frame's first key listener directly on the test thread rather than posting to
		// the event queue, so the key state has already changed when key returns.
		if (down) game.getKeyListeners()[0].keyPressed(e);
		else game.getKeyListeners()[0].keyReleased(e);
	}

	private JMenuItem item(int menu, int index) {
		for (Component c : game.contentPane.getComponents()) {
			if (c instanceof JMenuBar) return ((JMenuBar) c).getMenu(menu).getItem(index);
		}
		throw new AssertionError("no menu bar");
	}

	/**
	 * Expected timer text is the trimmed first line of the level file with two leading spaces,
	 * e.g. a first line of 60 gives "  60".
	 */
	private static String time(int lvl) throws Exception {
		return "  " + Files.readAllLines(Paths.get("levels/Level" + lvl + ".txt")).get(0).trim();
	}

	private int count(Icon icon) {
		int n = 0;
		for (Component c : game.contentPane.getComponents()) {
			// Player is itself a Tile, so it is skipped; icons are compared by identity with the
			// LEGEND entry.
			if (c instanceof Tile && !(c instanceof Player) && ((Tile) c).getIcon() == icon) n++;
		}
		return n;
	}

	private static boolean showing(String title) {
		for (Window w : Window.getWindows()) {
			if (w.isShowing() && w instanceof JDialog && title.equals(((JDialog) w).getTitle())) return true;
		}
		return false;
	}

	private static void waitFor(BooleanSupplier done, long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) Thread.sleep(10);
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void startsOnLevelOne() throws Exception {
		assertEquals(1, game.currLvl);
		assertEquals("Level: 1 / 10", game.lblLevel.getText());
		assertEquals(time(1), game.timer.getText());
		assertEquals(1, count(LevelLoader.LEGEND[2]));
	}

	@Test
	public void walksBothWaysAndStandsOnGround() throws Exception {
		Player p = game.plr;
		int y = p.pos.y;
		assertEquals(14 * Tile.SIZE + Tile.OFFSET, y + Tile.SIZE); // stands on the bottom row
		key(KeyEvent.VK_D, 'd', true);
		Thread.sleep(300);
		key(KeyEvent.VK_D, 'd', false);
		int x = p.pos.x;
		assertTrue(x > 0);
		key(KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED, true);
		Thread.sleep(100);
		key(KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED, false);
		assertTrue(p.pos.x < x);
		assertEquals(y, p.pos.y);
	}

	@Test
	public void walkingIntoPowerupTakesIt() throws Exception {
		key(KeyEvent.VK_D, 'd', true);
		// canJump turning true shows the powerup was reached.
		waitFor(() -> game.plr.canJump, 5000);
		assertEquals(0, count(LevelLoader.LEGEND[3]));
	}

	@Test
	public void touchingPotatoLoadsNextLevel() throws Exception {
		Player p = game.plr;
		key(KeyEvent.VK_D, 'd', true);
		long end = System.currentTimeMillis() + 15000;
		int lastX = -1;
		// lastX starts at -1 so the first poll never jumps; afterwards an unchanged x between 100
		// ms polls means the player is stuck at the step. p stays the level 1 player throughout.
		while (game.currLvl == 1 && System.currentTimeMillis() < end) {
			// Jump when blocked by the step; set directly, as game.plr is briefly null while the
			// next level loads.
			if (p.pos.x == lastX && p.canJump && p.onGround) game.keysPressed[0] = true;
			lastX = p.pos.x;
			Thread.sleep(100);
		}
		waitFor(() -> game.lblLevel.getText().equals("Level: 2 / 10"), 2000);
		assertEquals(time(2), game.timer.getText());
	}

	@Test
	public void resetLevelReloadsLevelAndTime() throws Exception {
		Player old = game.plr;
		key(KeyEvent.VK_D, 'd', true);
		waitFor(() -> old.canJump, 5000);
		// Waits over a second past the powerup so the timer has ticked at least once before the
		// reset.
		Thread.sleep(1100);
		assertNotEquals(time(1), game.timer.getText());
		item(0, 0).doClick();
		assertEquals(1, game.currLvl);
		assertEquals(time(1), game.timer.getText());
		assertNotSame(old, game.plr);
		assertEquals(0, game.plr.pos.x);
		assertEquals(1, count(LevelLoader.LEGEND[3]));
	}

	@Test
	public void timeRunningOutOpensLoseDialog() throws Exception {
		game.timer.setTime(1);
		game.timer.startTimer();
		waitFor(() -> showing("You Lose"), 3000);
		assertFalse(game.plr.continueThread);
	}

	@Test
	public void pauseStopsTimerUntilClosed() throws Exception {
		// Clicked off the test thread because the click returns only once the Paused dialog
		// closes, which the join relies on.
		Thread t = new Thread(() -> item(0, 1).doClick());
		t.start();
		waitFor(() -> showing("Paused"), 3000);
		String paused = game.timer.getText();
		Thread.sleep(1500);
		assertEquals(paused, game.timer.getText());
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog) w.dispose();
		}
		t.join(3000);
		Thread.sleep(1500);
		assertNotEquals(paused, game.timer.getText());
	}

	@Test
	public void missingLevelAfterLastWins() throws Exception {
		// Levels 9 and 10 exist; the second call finds no level 11, so the game is won and the
		// label stays at 10.
		game.currLvl = 9;
		game.nextLvl();
		game.nextLvl();
		assertTrue(Minimalism.win);
		assertTrue(showing("You Win"));
		assertEquals("Level: 10 / 10", game.lblLevel.getText());
		key(KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED, true); // ignored, does not throw
		String stopped = game.timer.getText();
		Thread.sleep(1200);
		assertEquals(stopped, game.timer.getText());
	}

	@Test
	public void wDoesNotJumpBeforePowerup() throws Exception {
		int y = game.plr.pos.y;
		key(KeyEvent.VK_W, 'w', true);
		Thread.sleep(100);
		// keysPressed[0] is the jump flag the potato test sets directly; without the powerup, W
		// must leave it false.
		assertFalse(game.keysPressed[0]);
		assertEquals(y, game.plr.pos.y);
	}

	@Test
	public void tileAboveStopsJump() {
		Player p = game.plr;
		((Tile) game.contentPane.getComponentAt(p.pos.x + 16, p.pos.y - 16)).canCollide = true;
		p.canJump = true;
		int y = p.pos.y;
		p.jump();
		assertEquals(y, p.pos.y);
	}
}
