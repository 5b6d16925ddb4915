/*
 * Holds the data of one settings row; the four constructor values stay fixed once built, while the
 * checked state is the only value that changes, through setChecked.
 */
package com.telsavik.trivia.quiz.adapter;

/**
 * One row of SettingsAdapter: an image, a name, a price and, where shown, a checkbox.
 */
public class SettingItem {

    private int image;
    private String name;
    private boolean showCheckBox;
    private String money;
    /**
     * The constructor never sets this, so every new row starts unchecked.
     */
    private boolean checked;

    public SettingItem(int image, String name, boolean showCheckBox, String money) {
        this.image = image;
        this.name = name;
        this.showCheckBox = showCheckBox;
        this.money = money;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    public String getMoney() {
        return money;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
