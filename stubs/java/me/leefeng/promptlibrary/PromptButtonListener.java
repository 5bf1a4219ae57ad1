// Stand-in for promptlibrary (me.leefeng.promptlibrary), not served: called when a sheet button is chosen.
package me.leefeng.promptlibrary;

public interface PromptButtonListener {
    void onClick(PromptButton button);
}
