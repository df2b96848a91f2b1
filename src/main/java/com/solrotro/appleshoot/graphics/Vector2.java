/*
 * A mutable pair of float coordinates, written through set.
 */
package com.solrotro.appleshoot.graphics;

public class Vector2 {
	public float X, Y;

	public Vector2(float x, float y) {
		set(x, y);
	}

	public void set(float x, float y) {
		X = x;
		Y = y;
	}
}
