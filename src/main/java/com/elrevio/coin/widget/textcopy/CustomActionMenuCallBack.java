package com.elrevio.coin.widget.textcopy;

/**
 * Custom menu of a text selection: fills the menu (true when it did), and a click on one of its
 * items with the selected text.
 */
public interface CustomActionMenuCallBack {
    /**
     * Returning false shows no menu and leaves the text unselected.
     */
    boolean onCreateCustomActionMenu(ActionMenu actionMenu);

    void onCustomActionItemClicked(String itemTitle, String selectedText);
}
