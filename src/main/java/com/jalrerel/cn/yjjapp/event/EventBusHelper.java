/*
 * Wraps the default greenrobot EventBus so a subscriber can be removed whether or not it was ever
 * registered.
 */
package com.jalrerel.cn.yjjapp.event;

import de.greenrobot.event.EventBus;

public class EventBusHelper {
	private static final EventBus bus = EventBus.getDefault();

	public static void unregisterIfRegistered(Object subscriber) {
		if (bus.isRegistered(subscriber)) {
			bus.unregister(subscriber);
		}
	}
}
