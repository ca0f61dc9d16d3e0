/*
 * Callback that receives one int value from its caller.
 */
package com.obvitor.studio.hider.dot.resources;

public interface IntHandler {
    void onValue(int i);
}
