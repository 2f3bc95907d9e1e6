package com.ixnelor.minimalism;

import javax.swing.JOptionPane;

/**
 * General utilities 
 */
public class Util {
	
	/**
	 * Shows a JOptionPane dialog with the title and the body
	 * @param title - the title of the Dialog
	 * @param body - the main body of the dialog
	 */
	public static void showDialog(String title, String body) {
		// The null parent centres the dialog, and the call blocks until it is dismissed.
		JOptionPane.showMessageDialog(null, body, title, JOptionPane.PLAIN_MESSAGE);
	}
}
