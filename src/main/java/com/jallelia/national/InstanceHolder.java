package com.jallelia.national;

public class InstanceHolder {

    /**
     * Lazily created on first getInstance call; the check is not synchronized.
     */
    private static org.a.a.c instance = null;

    public static org.a.a.c getInstance() {
        if (instance == null) {
            instance = org.a.a.c.a();
        }
        return instance;
    }

}
