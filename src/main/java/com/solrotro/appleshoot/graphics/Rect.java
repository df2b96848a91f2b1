/*
 * An axis-aligned box with its lower corner at X, Y; Contains counts points on the edges as
 * inside.
 */
package com.solrotro.appleshoot.graphics;

public class Rect {
	public float X, Y, Width, Height;

	public Rect(float x, float y, float width, float height) {
		X = x;
		Y = y;
		Width = width;
		Height = height;
	}

	public boolean Contains(float x, float y) {
		return x >= X && x <= X + Width && y >= Y && y <= Y + Height;
	}
}
