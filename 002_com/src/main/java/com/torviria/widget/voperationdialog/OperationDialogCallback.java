/*
 * Declares one method, getText, which returns a String.
 */
package com.torviria.widget.voperationdialog;

public interface OperationDialogCallback {

    String getText();
}
