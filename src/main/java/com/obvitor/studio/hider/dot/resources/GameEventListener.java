package com.obvitor.studio.hider.dot.resources;

/**
 * Receives selection and reset events; position meaning is up to the caller.
 */
public interface GameEventListener {
	public void onSelect(int position);
	
	public void onReset();
}
