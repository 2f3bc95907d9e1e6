/*
 * Counts down whole seconds in a label with a stopwatch icon, using one background thread per run.
 * Every thread runs the same Runnable, which shares currTime and counting. Pause, reset and
 * setTime stop a run by interrupting the current thread. Start and resume then need a fresh
 * Thread, because a started Thread cannot be started again. When the count reaches zero, the
 * counting thread calls listener.onLose, so setLoseListener must come before the first start.
 */
package com.ixnelor.minimalism;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Timer used to keep track of the amount
 * of time left
 */
public class Timer extends JLabel {

	private static final long serialVersionUID = -7610968610630632862L;
	
	public static final long MS_PER_SEC = 1000;
	
	protected int maxTime;
	protected int currTime;
	
	protected boolean counting;
	
	protected final Runnable countRunnable;
	protected Thread countThread;
	
	protected Timer thisPtr;
	
	protected LoseListener listener;
	
	public Timer(int time) {
		// The two leading spaces keep the number apart from the icon.
		super( "  " + time, new ImageIcon("assets/img/stopwatch.png") , SwingConstants.CENTER);
		
		maxTime = time;
		currTime = time;
		
		counting = false;
		
		setText( "  " + currTime );
		
		thisPtr = this;
		
		countRunnable = new Runnable() {
			@Override
			public void run() {
				counting = true;
				try {
					while(counting) {
						Thread.sleep( MS_PER_SEC );
						if(!counting) break;
						currTime--;
						thisPtr.setText("  " + currTime);
						// With a time of 5, the fifth tick shows 0 and triggers the loss.
						if( currTime <= 0 ) {
							counting = false;
							listener.onLose();
						}
					}
				} catch ( InterruptedException ie ) {
					// Interrupting is how pause, reset and setTime stop a count, and currTime is
					// kept. counting stays set, as it is shared with the thread that replaced this one.
				}
			}
		};
		
		countThread = new Thread( countRunnable );
	}
	
	// ====================================================================
	// ======================== THREAD METHODS ============================
	// ====================================================================
	
	public synchronized void resetTimer() {
		countThread.interrupt();
		currTime = maxTime;
		
		// The new thread is left unstarted, and startTimer starts it.
		countThread = new Thread( countRunnable );
	}
	
	public synchronized void startTimer() {
		resetTimer();
		countThread.start();
	}
	
	public synchronized void pauseTimer() {
		countThread.interrupt();
	}
	
	public synchronized void resumeTimer() {
		// currTime is kept, so a pause at 3 continues from 3.
		countThread = new Thread( countRunnable );
		countThread.start();
	}
	
	// ====================================================================
	// =========================== Misc Methods ===========================
	// ====================================================================
	
	public synchronized void setTime(int time) {
		// Nothing is started here, so the caller must call startTimer afterwards.
		countThread.interrupt();
		countThread = new Thread(countRunnable);
		currTime = time;
		maxTime = time;
		setText("  " + time);
	}
	
	public void setLoseListener(LoseListener listener) {
		this.listener = listener;
	}
}
