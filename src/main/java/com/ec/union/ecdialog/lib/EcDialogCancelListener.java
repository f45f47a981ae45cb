/*
 * Callback that receives the dialog whose cancel button was clicked.
 */
package com.ec.union.ecdialog.lib;

public interface EcDialogCancelListener {
    void onClick(EcAlertDialog dialog);
}
