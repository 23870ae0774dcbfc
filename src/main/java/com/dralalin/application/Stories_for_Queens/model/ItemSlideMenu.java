/*
 * Holds one side-menu row's icon resource id and title, set once in the constructor with no
 * setters.
 */
package com.dralalin.application.Stories_for_Queens.model;

public class ItemSlideMenu {
    private int imgId;
    private String title;

    public ItemSlideMenu(int imgId, String title) {
        this.imgId = imgId;
        this.title = title;
    }

    public int getImgId() {
        return imgId;
    }

    public String getTitle() {
        return title;
    }
}
