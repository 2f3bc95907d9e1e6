package com.ixnelor.minimalism;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Main frame. It owns the level number, the shared key state, the timer and the current player.
 */
public class Minimalism extends JFrame implements LoseListener {

	public static final int UP_ARROW = KeyEvent.VK_UP;
	public static final int LEFT_ARROW = KeyEvent.VK_LEFT;
	public static final int RIGHT_ARROW = KeyEvent.VK_RIGHT;

	public static final int WIDTH = 486;
	public static final int HEIGHT = 600;

	private static final long serialVersionUID = 1224023795284069820L;
	public JPanel contentPane;

	public Player plr;

	public int currLvl = 0;

	/**
	 * Static so that LevelLoader and Player can read it without holding a game reference.
	 */
	public static boolean win = false;

	// keep track of which keys are pressed
	public boolean[] keysPressed = new boolean[] { false, false, false };

	/**
	 * 
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					Minimalism frame = new Minimalism();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	// ============== Menu Stuff =============
	private ActionHandler aHandler;

	private JMenu mnGame;
	private JMenu mnHelp;

	private JMenuItem[] gameMenu = new JMenuItem[3];
	private JMenuItem[] helpMenu = new JMenuItem[2];

	public Timer timer;
	public JLabel lblLevel;

	/**
	 * Create the frame.
	 */
	public Minimalism() {
		// ==================== Menu Bar Stuff ===================
		aHandler = new ActionHandler(this);
		setResizable(false);
		setTitle("PotatoQuest - LD48");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(450, 50, WIDTH, HEIGHT);
		contentPane = new JPanel();
		contentPane.setToolTipText("");
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));

		gameMenu[0] = new JMenuItem("Reset Level");
		gameMenu[0].addActionListener(aHandler);
		gameMenu[0].setActionCommand("restart");
		gameMenu[1] = new JMenuItem("Pause");
		gameMenu[1].addActionListener(aHandler);
		gameMenu[1].setActionCommand("pause");
		gameMenu[2] = new JMenuItem("Exit Application");
		gameMenu[2].addActionListener(aHandler);
		gameMenu[2].setActionCommand("close");
		helpMenu[0] = new JMenuItem("About");
		helpMenu[0].addActionListener(aHandler);
		helpMenu[0].setActionCommand("about");
		helpMenu[1] = new JMenuItem("Help");
		helpMenu[1].addActionListener(aHandler);
		helpMenu[1].setActionCommand("help");

		JMenuBar menuBar = new JMenuBar();
		// Tile.OFFSET, the bar's height, pushes every tile below the bar.
		menuBar.setBounds(0, 0, 480, Tile.OFFSET);
		contentPane.add(menuBar);

		mnGame = new JMenu("Game");
		menuBar.add(mnGame);
		for (JMenuItem jmi : gameMenu) {
			mnGame.add(jmi);
		}

		mnHelp = new JMenu("Help");
		menuBar.add(mnHelp);
		for (JMenuItem jmi : helpMenu) {
			mnHelp.add(jmi);
		}

		// ======================== End Menu Stuff ==========================

		// ================ layout stuff ==============
		timer = new Timer(5);
		timer.setToolTipText("Amount of time left");
		timer.setFont(new Font("Tahoma", Font.BOLD, 25));
		timer.setHorizontalAlignment(SwingConstants.CENTER);
		timer.setLocation(159, 511);
		timer.setSize(150, 50);
		timer.setLoseListener(this);
		contentPane.add(timer);
		setContentPane(contentPane);
		// With no layout manager, every child keeps its own bounds; tiles and the player rely on
		// this for pixel placement.
		contentPane.setLayout(null);

		lblLevel = new JLabel("Level: 1 / 10");
		lblLevel.setToolTipText("The level you're currently on");
		lblLevel.setBounds(10, 540, 93, 22);
		contentPane.add(lblLevel);

		if (!win) {
			nextLvl();
		} else {
			Util.showDialog("", "You win!");
		}

		addKeyListener(new KeyListener() {
			@Override
			public void keyPressed(KeyEvent e) {
				char key = e.getKeyChar();
				int keycode = e.getKeyCode();

				if(win) return;

				// keysPressed indexes are 0 jump, 1 left, 2 right. W and the up arrow set the jump
				// flag only when the player can jump and is on the ground.
				if ((key == 'W' || key == 'w' || keycode == Minimalism.UP_ARROW) && plr.canJump && plr.onGround) {
					keysPressed[0] = true;
				}

				if (key == 'A' || key == 'a' || keycode == Minimalism.LEFT_ARROW) {
					keysPressed[1] = true;
				}

				if (key == 'D' || key == 'd' || keycode == Minimalism.RIGHT_ARROW) {
					keysPressed[2] = true;
				}
			}

			@Override
			public void keyReleased(KeyEvent e) {
				char key = e.getKeyChar();
				int keycode = e.getKeyCode();

				if(win) return;

				if (key == 'W' || key == 'w'
						|| keycode == Minimalism.UP_ARROW) {
					keysPressed[0] = false;
				}

				if (key == 'A' || key == 'a' || keycode == Minimalism.LEFT_ARROW) {
					keysPressed[1] = false;
				}

				if (key == 'D' || key == 'd' || keycode == Minimalism.RIGHT_ARROW) {
					keysPressed[2] = false;
				}
			}

			@Override
			public void keyTyped(KeyEvent e) {
			}
		});
	}

	// ==============================================================================
	// ====================== Loads tile to form map in model ======================= 
	// ==============================================================================

	private void loadTiles(Tile[][] tiles) {
		if(!win) {
			// Get the content pane
			JPanel panel = (JPanel) getContentPane();

			// Remove previous tiles if there are any
			for(Component comp : panel.getComponents()) {
				if(comp instanceof Tile) {
					// Only Tile components are removed, so the menu bar and labels stay. The old
					// Player is a Tile too, so it goes as well.
					panel.remove(comp);
				}
			}

			// repaint to "refresh" the JPanel
			panel.repaint();

			// Add new tiles
			for (int x = 0; x < tiles.length; x++) {
				// 15 by 15 tiles at 32 px give a 480 by 480 board under the menu bar.
				for (int y = 0; y < tiles[x].length; y++) {
					panel.add(tiles[x][y]);
					tiles[x][y].setParent(panel);
				}
			}
		}
	}

	// ============================================
	// ============= Increments level =============
	// ============================================

	public void nextLvl() {
		// Incremented before loading, so currLvl is the level being loaded; ActionHandler's
		// restart depends on this.
		currLvl++;
		// reset keyboard input
		keysPressed = new boolean[] { false, false, false };

		// dispose of previous player
		if (plr != null) {
			// The old movement thread exits at its next loop check.
			plr.continueThread = false;
			plr = null;
		}

		// Building the loader also sets and starts the timer for the level.
		LevelLoader loader = new LevelLoader(currLvl, timer);
		if (win) return; // no next level: the win dialog is open and the timer stopped

		// load the next level
		loadTiles(loader.level);

		// update the level label
		lblLevel.setText("Level: " + currLvl + " / 10");

		// create a new player
		plr = new Player(loader.plrLoc, this);
		contentPane.add(plr);
		plr.setParent(contentPane);
		// Index 0 is the menu bar, so index 1 draws the player above every tile and label but
		// below the bar.
		contentPane.setComponentZOrder(plr, 1); // make sure that the child is over the panel

		// start the timer
		timer.startTimer();

		repaint();
		getContentPane().repaint();
	}

	@Override
	public void onLose() {
		win = false;
		// Runs on the timer thread; stopping the movement thread freezes the player behind the
		// dialog.
		plr.continueThread = false;
		// Swing components are built and shown on the event thread.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				LoseDialog dialog = new LoseDialog();
				dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				dialog.setVisible(true);
			}
		});
	}

	// ========================= End Level Loading Stuff =========================
}
