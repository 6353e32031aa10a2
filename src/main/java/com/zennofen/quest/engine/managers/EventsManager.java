/*
 * A lazily made singleton list of listeners. notify calls each listener in the order added,
 * passing the event type, and each listener filters by type itself. Removal compares by identity,
 * and a listener added twice is called twice.
 */
package com.zennofen.quest.engine.managers;

import com.badlogic.gdx.utils.Array;

/**
 * A small event bus: screens add listeners, and anyone can notify them.
 */
public class EventsManager {

	public enum EventType {
		POPUP_HIDE
	}

	public interface EventListener {
		void onEvent(EventType type);
	}

	private static EventsManager instance;
	private Array<EventListener> listeners = new Array<EventListener>();

	public static EventsManager getInstance() {
		if (instance == null) {
			instance = new EventsManager();
		}
		return instance;
	}

	public void addListener(EventListener listener) {
		listeners.add(listener);
	}

	public void removeListener(EventListener listener) {
		listeners.removeValue(listener, true);
	}

	public void notify(EventType type) {
		for (EventListener listener : listeners) {
			listener.onEvent(type);
		}
	}
}
