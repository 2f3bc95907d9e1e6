package com.ixnelor.minimalism;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The player is a 32x32 tile that can move
 * and steal potatos. 
 * <p>
 * Powerups scattered around the level allow jumping and increase speed.
 */
public class Player extends Tile {

	private static final long serialVersionUID = 1944391560883924678L;

	public static final Icon ICON = new ImageIcon("assets/img/player.png");
	/**
	 * Shared static. Every new Player resets it to 1, so speed pickups from earlier levels do not
	 * carry over. jump also uses it as its pause in ms.
	 */
	public static int speed = 1;

	public final Minimalism game; // reference to the main game

	public boolean continueThread = true; // used to stop the movement thread

	protected Player thisPtr = this; // pointer to this

	protected Vector2 pos = new Vector2(0, 0); // the position of the player

	public ArrayList<String> powerups = new ArrayList<String>();

	boolean canJump = false; // can the player jump (has the player picked up the powerup?)
	public boolean onGround = true;

	// ===============================================
	// ================ Constructor ==================
	// ===============================================

	public Player(Vector2 v, Minimalism game) {
		// v arrives as (row, column) from LevelLoader, hence the swap for Tile's (x, y).
		super(ICON, v.y, v.x);
		v = new Vector2(v.x * SIZE, v.y * SIZE); // convert tile coordinates to pixels
		// moveTo uses pos.x as the left edge, so pos must end as (column, row) in pixels, shifted
		// down by OFFSET like the tile bounds. For example, row 3, column 5 becomes 160, 117.
		pos = v.invert().add( new Vector2(0, OFFSET) );	// initialize pos (inverse because coordinate system)

		this.game = game;
		speed = 1;

		// The player moves in its own thread
		new Thread( new Runnable() {
			@Override
			public void run() {
				Vector2 mvtVec = new Vector2(0,0); // movement for the current step

				while ( continueThread ) {
					// This is the game's own array, and it is re-read every step because nextLvl
					// replaces it.
					boolean[] keys = thisPtr.game.keysPressed; // get the keys pressed

					try {
						// One step every 10 ms. Horizontal movement is speed px per step.
						Thread.sleep(10); // make sure that thread is not running faster than the GUI can handle

						if ( keys[0] ) { // w keys
							// Clearing the flag consumes the press, so holding W jumps only once.
							keys[0] = false;
							onGround = false;
							thisPtr.jump();
						}

						if ( keys[1] ) { // a keys
							mvtVec = mvtVec.add( new Vector2(-speed, 0) );
						}

						if ( keys[2] ) { // d keys
							mvtVec = mvtVec.add( new Vector2(speed, 0) );
						}

						// Probes 1 px below the player's 32 px height at both bottom corners. It
						// falls 2 px per step only when neither corner is solid.
						Component c = parent.getComponentAt( pos.add( new Vector2(0, 33) ) ); // check if nothing under the player
						Component c2 = parent.getComponentAt( pos.add( new Vector2(SIZE, 33) ) ); // check if nothing under the player

						// getComponentAt can return the panel itself, so only tiles count.
						if(c != null && c2 != null && c instanceof Tile && c2 instanceof Tile) { // make sure that they are actually tiles
							boolean collisionCheck = !((Tile)c).canCollide && !((Tile)c2).canCollide;

							if( collisionCheck ) {
								mvtVec = mvtVec.add( new Vector2(0, 2) ); // move vector down
							} else {
								onGround = true;
							}
						}
					} catch (InterruptedException ie ) {
						ie.printStackTrace();
					}

					moveBy( mvtVec ); // do the actual movement

					// Movement is rebuilt each step and never accumulates.
					mvtVec.reset(); // reset the vector
				}
			}
		} ) .start(); // start player movement
	}

	// ===============================================
	// =============== Player methods ================
	// ===============================================

	private void moveTo(Vector2 p) {
		setBounds(p.x, p.y, SIZE, SIZE);
	}

	/**
	 * A sideways move probes 1 px past that side at mid-height. Pickups and the potato use up the
	 * step instead of moving. Purely vertical moves skip the check, so callers probe first.
	 */
	public void moveBy(Vector2 v) { // add vector v to current position
		boolean canMove = false;
		if(v.x > 0) { // if they are movin' to the right
			Component c = parent.getComponentAt( pos.add( new Vector2(33, 16) ) ); // mid right of player

			// The next level replaces this player, and this thread stops at its next check.
			if(c instanceof Tile && checkPotato((Tile)c)) { // check potato
				if(!Minimalism.win)
					game.nextLvl(); // Go to the next level
			} else if ( c instanceof Tile && checkJump((Tile) c)) { // check jumping
				powerups.add("jump"); // add "jump" to avaliable powerups
				((Tile) c).setIcon(LevelLoader.LEGEND[0]); // remove the powerup from the map
				canJump = true;
				new PlaySound("powerup.wav", 50f, 0);
			} else if ( c instanceof Tile && checkSpeed((Tile) c)) { // check speed
				powerups.add("speed"); // add "speed" to avaliable powerups
				((Tile) c).setIcon(LevelLoader.LEGEND[0]); // remove powerup from the map
				// Each pickup adds 3 px per step and also lengthens the pauses inside a jump.
				speed += 3;
				new PlaySound("powerup.wav", 50f, 0);
			} else {
				// Moving into a spot with no Tile is blocked.
				canMove = c instanceof Tile && !((Tile)c).canCollide; // move only if the tile is not solid
			}
		} else if( v.x < 0 ) { // check left collisions
			Component c = parent.getComponentAt( pos.add( new Vector2(-1,16) ) ); // mid left of tile

			if(c instanceof Tile && checkPotato((Tile)c)) { // check potato
				if(!Minimalism.win)
					game.nextLvl(); // go to next level
			} else if ( c instanceof Tile && checkJump((Tile) c)) { // if the player picks up the powerup
				powerups.add("jump"); // then the player can jump
				((Tile) c).setIcon(LevelLoader.LEGEND[0]); //delete the power up image
				canJump = true;
				new PlaySound("powerup.wav", 50f, 0);
			} else if ( c instanceof Tile && checkSpeed((Tile) c) ) { // if the player picks up the speed powerup
				powerups.add("speed"); // set enable speed
				((Tile) c).setIcon(LevelLoader.LEGEND[0]); // remove the powerup from the map
				speed += 3;
				new PlaySound("powerup.wav", 50f, 0);
			} else {
				canMove = c instanceof Tile && !( ((Tile)c).canCollide ); // move only if the tile is not solid
			}
		} else { // else the movement vector is some sort top down movement (for example, jump)
			canMove = true; // the player can move
		}

		if(canMove) {
			pos = pos.add( v ); // add the position (vector) to the current position
			moveTo( pos ); // move
		}
	}

	/**
	 * Rises at most 10 steps of 5 px, which is 50 px, pausing speed ms between steps. It runs on
	 * the movement thread, so other input waits until it ends.
	 */
	public void jump() {
		onGround = false;
		boolean playedSound = false;
		for (int i = 0; i < 10 ; i++ ) { // values [0,9]
			Component c = parent.getComponentAt( pos.add( new Vector2(0, -5) ) ); // check tile above player
			Component c2 = parent.getComponentAt( pos.add( new Vector2(SIZE, -5) ) );

			if( c instanceof Tile && c2 instanceof Tile) {
				boolean collisionCheck = !((Tile)c).canCollide && !((Tile)c2).canCollide;

				if(!playedSound) {
					playedSound = true;
					new PlaySound("jump.wav", 50f, 0);
				}
				
				if( collisionCheck ) {
					moveBy( new Vector2(0,-5) ); // move the player up
				}
			}

			try {
				Thread.sleep(speed);
			} catch (InterruptedException ie ) {
				ie.printStackTrace();
			}
		}
	}

	private boolean checkPotato(Tile t) {
		// Identity check against the shared LEGEND instance, so it holds only for icons taken from
		// LEGEND.
		if(t.getIcon() == LevelLoader.LEGEND[2]) {
			return true;
		}
		return false;
	}

	private boolean checkJump(Tile t) {
		if(t.getIcon() == LevelLoader.LEGEND[3]) {
			return true;
		}
		return false;
	}

	private boolean checkSpeed(Tile t) {
		if(t.getIcon() == LevelLoader.LEGEND[4]) {
			return true;
		}
		return false;
	}

	public void stopMovement() {
		continueThread = false;
	}
}
