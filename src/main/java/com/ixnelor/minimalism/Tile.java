package com.ixnelor.minimalism;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * The tile. Keeps track of position and whether or not it can
 * collide with the player
 */
public class Tile extends JLabel {

	private static final long serialVersionUID = -7910533047247065733L;
	
	/**
	 * Matches the 21 px menu bar height.
	 */
	public static final int OFFSET = 21; // the offset of the panel ... dependent on menu height
	public static final int SIZE = 32;
	
	protected Component parent = null; // the parent container of this tile
	protected Icon icon; // the icon of this tile
	protected Vector2 position; // the position of this tile
	
	public boolean canCollide = false; // can the player collide with the tile?
	
	/**
	 * x and y count tiles. The bounds are 32 px squares shifted down by OFFSET pixels.
	 */
	public Tile(Icon icon, int x, int y) {
		super(icon);
		// Only ground tiles are solid. The icon is compared by identity, so it must be the LEGEND
		// instance.
		canCollide = icon == LevelLoader.LEGEND[1];
		
		this.position = new Vector2(x, y + OFFSET); // account for menu space
		
		this.icon = icon;
		setBounds( new Rectangle( x * SIZE, y * SIZE + OFFSET, SIZE, SIZE ) );	
	}
	
	public Tile(Icon icon, Vector2 position) {
		super(icon);
		canCollide = icon == LevelLoader.LEGEND[1];
		
		this.position = position;
		this.icon = icon;
		// For example, position (5, 3) gives bounds at x 160, y 117.
		setBounds( new Rectangle( position.x * SIZE, position.y * SIZE + OFFSET, SIZE, SIZE ) );
	}
	
	public void setParent(Component p) {
		parent = p;
	}
	
}
