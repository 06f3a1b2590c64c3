package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stand-in for FlycoDialog's OnOperItemClickL: told which item of a sheet was clicked.
 */
public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
