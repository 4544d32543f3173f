/*
 * No-argument completion hook: implementers put in onDone the work to run once an operation
 * reports it has finished.
 */
package com.mitavo.app.utils;

public interface Callback {
    public void onDone();
}
