package com.ixnelor.minimalism;

/**
 * This listener is notified when the player loses
 */
public interface LoseListener {
	
	/**
	 * Called on the timer's counting thread, not the event thread, once time reaches zero.
	 */
	public void onLose();

}
