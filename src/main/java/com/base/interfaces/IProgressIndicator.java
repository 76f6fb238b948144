/*
 * Callback that sets a progress dialog message from a code and arguments.
 */
package com.base.interfaces;

public interface IProgressIndicator {
    public void setProgressDialogMessage(int what, Object... args);
}
