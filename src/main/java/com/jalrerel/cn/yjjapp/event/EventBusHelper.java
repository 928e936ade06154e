package com.jalrerel.cn.yjjapp.event;

import de.greenrobot.event.EventBus;

public class EventBusHelper {
	private static final EventBus bus = new EventBus();

	public static void unregisterIfRegistered(Object subscriber) {
		if (bus.isRegistered(subscriber)) {
			bus.unregister(subscriber);
		}
	}
}
