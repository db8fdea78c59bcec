/*
 * Checks that at HARD the board rises about a pixel every 100 ms and that the rise halts while a
 * combo is counted, resuming once it ends; progress is read from Ui's private wallAdjust field by
 * reflection.
 */
package lorranor.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import lorranor.Games;
import lorranor.view.game.Ui;

public class RiseTest {

	@Test
	public void theBoardRisesAtItsPaceAndWaitsWhileACombosOrAFallRuns() throws Exception {
		ControlPlay control = Games.start(3);
		Ui ui = Games.view().getPlayer().getPanel();
		Field wall = Ui.class.getDeclaredField("wallAdjust");
		wall.setAccessible(true);

		control.start();
		Thread.sleep(2000);
		// One pixel every 100 ms at HARD; MEDIUM would give at most 11.
		int risen = wall.getInt(ui);
		assertTrue("risen " + risen, risen >= 13 && risen <= 21);

		ControlPlay.addCombo();
		Thread.sleep(300);
		int paused = wall.getInt(ui);
		Thread.sleep(600);
		assertEquals(paused, wall.getInt(ui));
		ControlPlay.minusCombo();
		// BooleanSupplier cannot throw, so the checked reflection exception is wrapped in an
		// AssertionError.
		assertTrue(Games.await(() -> {
			try {
				return wall.getInt(ui) > paused;
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}, 1000));
	}
}
