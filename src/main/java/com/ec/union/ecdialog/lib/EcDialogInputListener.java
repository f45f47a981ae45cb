/*
 * Callback that receives the dialog and the text and number fields' entries as strings.
 */
package com.ec.union.ecdialog.lib;

public interface EcDialogInputListener {
    void onInput(EcAlertDialog dialog, String str, String num);
}
