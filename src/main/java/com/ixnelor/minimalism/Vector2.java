/*
 * An int 2-D vector whose add and invert leave both operands unchanged and return new instances,
 * while reset is the only member here that changes this vector, zeroing it in place.
 */
package com.ixnelor.minimalism;

import java.awt.Point;

/**
 * An int 2-D vector. It is a Point, so it can be passed straight to getComponentAt.
 */
public class Vector2 extends Point {

	private static final long serialVersionUID = 4719283761524587163L;

	public Vector2(int x, int y) {
		super(x, y);
	}

	/**
	 * Returns the sum as a new vector; this one does not move.
	 */
	public Vector2 add(Vector2 v) {
		return new Vector2(x + v.x, y + v.y);
	}

	public Vector2 invert() { // swap x and y
		return new Vector2(y, x);
	}

	public void reset() {
		x = 0;
		y = 0;
	}
}
