/*
 * Callbacks reporting the list position of an item that was checked or unchecked.
 */
package com.evnerel.filepackage.ui.adapter;

public interface ItemActionListener {
    void onItemChecked(int position);
    void onItemUnchecked(int position);
}
