/*
 * Callbacks for ImageGridAdapter cells, reporting either a tapped file's position or a tap on the
 * add cell.
 */
package com.evnerel.filepackage.ui.adapter;

public interface OnImageGridListener {
    void onItemClick(int position);

    void onAddClick();
}
