package com.ixnelor.minimalism;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

/**
 * Levels are loaded from the levels/ folder
 */
public class LevelLoader {
	
	//0 - sky background
	//1 - ground
	//2 - potato
	//3 - jump power up
	//4 - speed power up
	//9 - background and center of player
	public static final ImageIcon[] LEGEND = {
												new ImageIcon("assets/img/background.png"),
												new ImageIcon("assets/img/platform.png"),
												new ImageIcon("assets/img/destination.png"),
												new ImageIcon("assets/img/powerup_jump.png"),
												new ImageIcon("assets/img/powerup_speed.png")
											 };
	
	/**
	 * Indexed [row][column], 15 by 15. More than 15 rows after the time line overflow input.
	 */
	public Tile[][] level = new Tile[15][15];
	
	protected String[] input = new String[15];
	public Vector2 plrLoc;
	public int amtTime = 0;
	
	/**
	 * Level file format: the first line is the time limit in seconds, and each later line is one
	 * row of tile digits.
	 */
	public LevelLoader(int lvl, Timer t) {
		String path = "levels/Level" + lvl + ".txt"; // getPath
		BufferedReader br = null; // reader to read file
		
		try {
			br = new BufferedReader(new FileReader(path));
			
			// read the amount of time
			amtTime = Integer.parseInt(br.readLine().trim());
			t.setTime( amtTime );
			t.startTimer();
			
			// if the win boolean is false then keep reading the level
			if(!Minimalism.win) {
				int index = 0;
				String line = "";
				while ((line = br.readLine()) != null) {
					input[index] = line.trim();
					index++;
				}
			}
			
			// catch possible exceptions
		} catch (FileNotFoundException fnfe) {
			// A missing level file is taken to mean every level has been finished, so the timer
			// stops, the game is won and the win dialog opens.
			t.pauseTimer();
			Minimalism.win = true;
			WinDialog dialog = new WinDialog();
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
			return; // no tiles to read
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if(br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		int xInd = 0;
		// All 15 input slots are read here, so a level file must supply 15 rows.
		for ( String line : input) {
			char[] chars = line.toCharArray();
			int yInd = 0;
			for ( char c : chars ) {
				if (c == '9') {
					// Tile takes (column, row), while plrLoc keeps (row, column); Player swaps the
					// two back.
					level[xInd][yInd] = new Tile(LEGEND[0], new Vector2(yInd, xInd));
					plrLoc = new Vector2(xInd, yInd);
				} else {
					// Only the digits 0 to 4 map to LEGEND; any other character fails here.
					level[xInd][yInd] = new Tile( LEGEND[ Integer.parseInt("" + c) ], new Vector2(yInd, xInd) );
				}
				
				yInd++;
			}
			xInd++;
		}
	}
}
