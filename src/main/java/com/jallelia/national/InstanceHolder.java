/*
 * Lazily caches and returns EventBus's default instance, so every caller shares one bus.
 */
package com.jallelia.national;

public class InstanceHolder {

    private static org.greenrobot.eventbus.EventBus instance = null;

    public static org.greenrobot.eventbus.EventBus getInstance() {
        if (instance == null) {
            instance = org.greenrobot.eventbus.EventBus.getDefault();
        }
        return instance;
    }

}
