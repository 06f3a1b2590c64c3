package com.elrevio.coin.commonpart.interf;

/**
 * Button of the bottom dialog: the position it was shown for, and 1 for the left button or 2 for
 * the right one.
 */
public interface IBottomDialogClickCallBack {
    /**
     * position comes back as given when the dialog was shown.
     */
    void onclickbtn(int position, int which);
}
