package com.belbevik.lib.model;

import java.util.Observable;

public class BasicModel extends Observable {

	/**
	 * Marks the model changed first, since Observable notifies no one otherwise.
	 */
	@Override
	public void notifyObservers(Object data) {
		setChanged();
		super.notifyObservers(data);
	}

}
