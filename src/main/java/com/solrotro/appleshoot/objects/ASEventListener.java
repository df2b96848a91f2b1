/*
 * A callback with two int-coded channels, one for game events and one for menu events.
 */
package com.solrotro.appleshoot.objects;

/**
 * Receives game events from shooters (hurt over, died, launch) and menu events from stages.
 */
public interface ASEventListener {
	public void notifyEvent(int event);

	public void notifyMenuEvent(int event);
}
