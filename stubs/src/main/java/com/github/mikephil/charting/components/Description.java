// Stand-in for MPAndroidChart's Description (not served by any registry): the text a chart shows
// in its lower right corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    /**
     * Empty by default in this stub; MPAndroidChart starts with "Description Label".
     */
    private String text = "";

    public Description() {
        setTextSize(8f);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
