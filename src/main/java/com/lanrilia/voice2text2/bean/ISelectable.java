/*
 * Declares a selected flag for items, plus select-mode codes and a -1 no-position marker.
 */
package com.lanrilia.voice2text2.bean;

public interface ISelectable {
    int SELECT_MODE_SINGLE = 1;
    int SELECT_MODE_MULTI = 2;

    int INVALID_POSITION = -1;

    boolean isSelected();

    void setSelected(boolean selected);
}
