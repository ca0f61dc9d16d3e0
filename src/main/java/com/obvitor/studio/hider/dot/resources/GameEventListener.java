package com.obvitor.studio.hider.dot.resources;

/**
 * Told when a panel has opened, and of the choice it closed with; the choice's meaning is up to
 * the caller.
 */
public interface GameEventListener {
	public void onSelect(int choice);
	
	public void onOpened();
}
