/*
 * Routes menu action commands to the game. "restart" reloads the current level, and "about",
 * "help" and "pause" show a message dialog with the countdown paused until it is closed. "close"
 * stops the countdown and ends the process, and any other command is only logged.
 */
package com.ixnelor.minimalism;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles menu actions
 */
public class ActionHandler implements ActionListener {
	Minimalism game = null;
	
	public ActionHandler(Minimalism game) {
		this.game = game;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		
		if(cmd == "restart") {
			// nextLvl adds one to currLvl before loading, so on level 3 this goes to 2 and nextLvl
			// loads Level3 again.
			game.currLvl--; // decrement because previous level is needed to reset level
			game.nextLvl();
			// Restarts the countdown from the reloaded level's full time.
			game.timer.startTimer();
		} else if(cmd == "about") {
			// showMessageDialog blocks until the user closes it, so time spent reading is not
			// counted and the resume below runs only after the dialog is dismissed.
			game.timer.pauseTimer();
			Util.showDialog("About", "PotatoQuest: A game made in 48 hours by spudcoder for Ixnelor Dare 26.\n"
					+ "Theme: Minimalism\n"
					+ "Background: You are a minimalist potato farmer. You have given up most of your"
					+ "worldly posessions (except the necessary).\n Due to your obsesson with a minimalist lifestlyle, you have gone on a"
					+ " diet that consists solely of water and potatos.\n You must collect your potatos quickly before you starve.\n\n"
					+ "Ixnelor Dare Website:"
					+ "http://www.ludumdare.com/compo");
			game.timer.resumeTimer();
		} else if (cmd == "help") {
			game.timer.pauseTimer();
			Util.showDialog("Help", "Use the w, and d keys or left and right arrow keys to move around.\nOnce you get the jumping powerup (up arrow icon), you will " +
					"be able to jump with the w or up arrow keys.\n\n" +
					"To win, just touch the poorly drawn potato before the timer reaches 0.\n\n" +
					"Powerups:\n" +
					"  - Jump\n" +
					"  - Speed");
			game.timer.resumeTimer();
		} else if (cmd == "close") {
			game.timer.pauseTimer();
			System.exit(0);
		} else if (cmd == "pause") {
			game.timer.pauseTimer();
			
			Util.showDialog("Paused", "The game is paused. Click \"Ok\" to resume");
			
			game.timer.resumeTimer();
		} else {
			// Unknown commands change nothing in the game.
			System.out.println("Invlalid ActionCommand");
		}
	}

}
