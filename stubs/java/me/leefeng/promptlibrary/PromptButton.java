// Stand-in for promptlibrary (me.leefeng.promptlibrary), not served: one button of an alert sheet.
package me.leefeng.promptlibrary;

/**
 * A sheet button's label, listener and text colour, kept as given.
 */
public class PromptButton {
    private final String text;
    private final PromptButtonListener listener;
    private int textColor;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    public PromptButtonListener getListener() {
        return listener;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
