/*
 * Holds a nested toggle object whose flag starts out false.
 */
package com.jallelia.national;

public class FlagHolder {

    public static class FlagState {
        private boolean enabled = false;
        public void setEnabled(boolean flag) {
            enabled = flag;
        }
    }
}
