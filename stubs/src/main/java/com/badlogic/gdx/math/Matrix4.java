// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx.math;

/** Column-major 4x4 matrix, as far as the cameras and batches use it. */
public class Matrix4 {
	public final float[] val = new float[16];

	public Matrix4 () {
		val[0] = val[5] = val[10] = val[15] = 1;
	}

	public Matrix4 set (Matrix4 m) {
		System.arraycopy(m.val, 0, val, 0, 16);
		return this;
	}

	/** An orthographic projection of the box left..right, bottom..top onto -1..1. */
	public Matrix4 setToOrtho (float left, float right, float bottom, float top, float near, float far) {
		java.util.Arrays.fill(val, 0);
		val[0] = 2 / (right - left);
		val[5] = 2 / (top - bottom);
		val[10] = -2 / (far - near);
		val[12] = -(right + left) / (right - left);
		val[13] = -(top + bottom) / (top - bottom);
		val[14] = -(far + near) / (far - near);
		val[15] = 1;
		return this;
	}
}
