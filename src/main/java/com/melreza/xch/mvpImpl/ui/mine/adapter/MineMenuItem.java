/*
 * Holds one menu entry: a display title, its MineMenuEnum key and an icon resource id, all
 * changeable through setters.
 */
package com.melreza.xch.mvpImpl.ui.mine.adapter;

public class MineMenuItem {
    private String title;

    private MineMenuEnum serialEnum;

    /**
     * A resource id that MineFragmentMenuAdapter passes to ImageView.setImageResource.
     */
    private int icon;

    public MineMenuItem(String title, MineMenuEnum serialEnum, int icon) {
        this.title = title;
        this.serialEnum = serialEnum;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MineMenuEnum getSerialEnum() {
        return serialEnum;
    }

    public void setSerialEnum(MineMenuEnum serialEnum) {
        this.serialEnum = serialEnum;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
