// Stand-in for the libGDX engine (old 0.9 API), written from this project's calls.
package com.badlogic.gdx.backends.android;

import java.util.ArrayList;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

/** Queues the view's touch and key events; the next frame hands them to the input processor. Touches are in the
 * view's pixels (y down) with the pointer's id. BACK is taken only when caught; otherwise the Activity gets it. */
public class AndroidInput implements Input, View.OnTouchListener, View.OnKeyListener {
	static final int KEY_DOWN = 0, KEY_UP = 1, TOUCH_DOWN = 2, TOUCH_UP = 3, TOUCH_DRAGGED = 4;

	final ArrayList<int[]> queue = new ArrayList<int[]>();
	InputProcessor processor;
	boolean catchBack;

	public void setCatchBackKey (boolean catchBack) {
		this.catchBack = catchBack;
	}

	public void setInputProcessor (InputProcessor processor) {
		this.processor = processor;
	}

	private void add (int type, MotionEvent event, int index) {
		queue.add(new int[] {type, (int)event.getX(index), (int)event.getY(index), event.getPointerId(index)});
	}

	public boolean onTouch (View view, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			add(TOUCH_DOWN, event, event.getActionIndex());
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			add(TOUCH_UP, event, event.getActionIndex());
			break;
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < event.getPointerCount(); i++)
				add(TOUCH_DRAGGED, event, i);
			break;
		case MotionEvent.ACTION_CANCEL:
			for (int i = 0; i < event.getPointerCount(); i++)
				add(TOUCH_UP, event, i);
			break;
		}
		return true;
	}

	public boolean onKey (View view, int keyCode, KeyEvent event) {
		if (keyCode == Keys.BACK && !catchBack) return false;
		// No typed event is queued and keyTyped is never called; libGDX also queues one for keys
		// that give a character.
		if (event.getAction() == KeyEvent.ACTION_DOWN)
			queue.add(new int[] {KEY_DOWN, keyCode});
		else if (event.getAction() == KeyEvent.ACTION_UP) queue.add(new int[] {KEY_UP, keyCode});
		return true;
	}

	/** Hands the queued events to the processor (dropped when there is none). */
	void processEvents () {
		if (processor != null) for (int[] e : queue) {
			switch (e[0]) {
			case KEY_DOWN:
				processor.keyDown(e[1]);
				break;
			case KEY_UP:
				processor.keyUp(e[1]);
				break;
			case TOUCH_DOWN:
				processor.touchDown(e[1], e[2], e[3], 0);
				break;
			case TOUCH_UP:
				processor.touchUp(e[1], e[2], e[3], 0);
				break;
			case TOUCH_DRAGGED:
				processor.touchDragged(e[1], e[2], e[3]);
				break;
			}
		}
		queue.clear();
	}
}
