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

public class WinDialog extends JDialog {

	private final JPanel contentPanel = new JPanel();

	/**
	 * Create the dialog.
	 */
	public WinDialog() {
		setTitle("You Win");
		// Places the dialog at screen position 100,100 and sizes it to 469 by 253 pixels; pack is
		// never called, so this size stays as set.
		setBounds(100, 100, 469, 253);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// Zero rows with one column stacks the two labels vertically, and each gets half of the
		// panel's height.
		contentPanel.setLayout(new GridLayout(0, 1, 0, 0));
		{
			JLabel lblCongratulationsYouveWon = new JLabel("Congratulations, you've won!");
			// Bottom alignment here and top alignment on the second label pull both lines toward
			// the middle, where the two grid cells meet.
			lblCongratulationsYouveWon.setVerticalAlignment(SwingConstants.BOTTOM);
			lblCongratulationsYouveWon.setHorizontalAlignment(SwingConstants.CENTER);
			lblCongratulationsYouveWon.setFont(new Font("Tahoma", Font.BOLD, 25));
			contentPanel.add(lblCongratulationsYouveWon);
		}
		{
			JLabel lblNewLabel = new JLabel("(not spam, I promise)");
			lblNewLabel.setVerticalAlignment(SwingConstants.TOP);
			lblNewLabel.setHorizontalAlignment(SwingConstants.CENTER);
			contentPanel.add(lblNewLabel);
		}
			JPanel buttonPane = new JPanel();
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton okButton = new JButton("Yay!");
				okButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Ends the whole program, not just this dialog.
						System.exit(0);
					}
				});
				// A CardLayout holding a single card stretches the button across the whole
				// southern strip.
				buttonPane.setLayout(new CardLayout(0, 0));
				okButton.setActionCommand("OK");
				buttonPane.add(okButton, "name_143263629779019");
				// Pressing Enter in the dialog fires this button, so it also exits the program.
				getRootPane().setDefaultButton(okButton);
			}
	}
}
