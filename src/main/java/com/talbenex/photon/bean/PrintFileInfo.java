package com.talbenex.photon.bean;

/**
 * One row of a file or history list: its name and whether it is checked in multi-select.
 */
public class PrintFileInfo {
    private String name;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
