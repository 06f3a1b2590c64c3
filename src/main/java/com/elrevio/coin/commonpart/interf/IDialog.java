package com.elrevio.coin.commonpart.interf;

/**
 * Button callbacks of the two-button dialogs; the int is the code the dialog was shown with.
 */
public interface IDialog {
    /**
     * Both buttons pass the same code, so one listener can serve several dialogs.
     */
    void sureButton(int position);

    void cancelButton(int position);
}
