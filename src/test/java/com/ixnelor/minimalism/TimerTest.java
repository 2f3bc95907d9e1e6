/*
 * Starts twenty timers the way level loading does, setting the time and then calling startTimer
 * twice, and checks after 1.6 s that every one has counted down from 3.
 */
package com.ixnelor.minimalism;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TimerTest {

	@Test
	public void countsAfterSetTimeAndTwoStarts() throws Exception {
		// As LevelLoader and nextLvl do; the lost count was a race, so it is tried on many timers.
		Timer[] timers = new Timer[20];
		for (int i = 0; i < timers.length; i++) {
			timers[i] = new Timer(5);
			timers[i].setTime(3);
			timers[i].startTimer();
			timers[i].startTimer();
		}
		Thread.sleep(1600);
		for (Timer t : timers) {
			t.pauseTimer();
			assertTrue(t.currTime < 3);
		}
	}
}
