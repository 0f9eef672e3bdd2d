// Stand-in for MenuActivity's update check (no served library under these names): the update mode.
package com.e.a;

public enum h {
    IMMEDIATELY
}
