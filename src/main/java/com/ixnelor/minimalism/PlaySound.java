/*
 * Plays a sound without blocking the caller: the constructor stores the file name, volume and loop
 * count, then starts a thread whose run opens the clip, sets its gain and starts playback. Any
 * failure is only printed.
 */
package com.ixnelor.minimalism;

import java.io.File;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineEvent;

/**
 * Plays a WAV file from assets/sound/ on its own thread, so the caller is not held up.
 */
public class PlaySound implements Runnable {

	protected String file;
	protected float volume; // in percent
	protected int loops; // how many more times the clip plays after the first

	public PlaySound(String file, float volume, int loops) {
		this.file = file;
		this.volume = volume;
		this.loops = loops;
		new Thread(this).start();
	}

	@Override
	public void run() {
		try {
			Clip clip = AudioSystem.getClip();
			clip.open(AudioSystem.getAudioInputStream(new File("assets/sound/" + file)));
			if (clip.isControlSupported(FloatControl.Type.MASTER_GAIN)) {
				FloatControl gain = (FloatControl) clip.getControl(FloatControl.Type.MASTER_GAIN);
				// Turns the percent into decibels: 50 gives 20 * log10(0.5), about -6 dB, and 100
				// gives 0 dB.
				gain.setValue((float) (20 * Math.log10(volume / 100))); // percent to decibels
			}
			clip.addLineListener(e -> {
				if (e.getType() == LineEvent.Type.STOP) {
					clip.close(); // the clip has played
				}
			});
			// A loops value of 0 plays the clip once; 2 plays it three times.
			clip.loop(loops);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
