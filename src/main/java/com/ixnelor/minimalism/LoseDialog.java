/*
 * Builds the window that Minimalism.onLose shows once the countdown reaches zero. Two centred
 * labels sit in a one-column grid, with a single button below them. That button is also the root
 * pane's default button, and it ends the whole process rather than closing just this dialog.
 */
package com.ixnelor.minimalism;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * The lose dialog shown when the player loses the game
 */
public class LoseDialog extends JDialog {
	private static final long serialVersionUID = -4338777408377853458L;
	private final JPanel contentPanel = new JPanel();

	/**
	 * Create the dialog.
	 */
	public LoseDialog() {
		setTitle("You Lose");
		// Fixed screen position and size in pixels: x 100, y 100, width 469, height 253.
		setBounds(100, 100, 469, 253);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// Zero rows lets the grid grow with its contents, so the two labels each get half the
		// height. Their BOTTOM and TOP alignments pull both lines toward the middle.
		contentPanel.setLayout(new GridLayout(0, 1, 0, 0));
		{
			JLabel lblYouLostTheGame = new JLabel("You lost the game!");
			lblYouLostTheGame.setVerticalAlignment(SwingConstants.BOTTOM);
			lblYouLostTheGame.setHorizontalAlignment(SwingConstants.CENTER);
			lblYouLostTheGame.setFont(new Font("Tahoma", Font.BOLD, 25));
			contentPanel.add(lblYouLostTheGame);
		}
		{
			JLabel lblNewLabel = new JLabel(" Better luck next time.");
			lblNewLabel.setVerticalAlignment(SwingConstants.TOP);
			lblNewLabel.setHorizontalAlignment(SwingConstants.CENTER);
			contentPanel.add(lblNewLabel);
		}
		{
			JPanel buttonPane = new JPanel();
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton okButton = new JButton("Aww.");
				okButton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						// Ending the process also stops the player and timer threads and closes
						// the game frame.
						System.exit(0);
					}
				});
				// The button is the only card, so CardLayout stretches it across the whole bottom
				// strip.
				buttonPane.setLayout(new CardLayout(0, 0));
				okButton.setActionCommand("OK");
				buttonPane.add(okButton, "name_143263629779019");
				// Pressing Enter anywhere in the dialog triggers this button.
				getRootPane().setDefaultButton(okButton);
			}
		}
	}

}
