// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx.math;

public class Vector3 {
	/**
	 * Holds no z and set drops it; libGDX's Vector3 keeps z.
	 */
	public float x, y;

	public Vector3 () {
	}

	public Vector3 (float x, float y, float z) {
		set(x, y, z);
	}

	public Vector3 set (float x, float y, float z) {
		this.x = x;
		this.y = y;
		return this;
	}
}
