package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for android-pdf-viewer's OnLoadCompleteListener: told how many pages the opened
 * document has.
 */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
