// Stand-in for vehicle-keyboard-android (com.parkingwang.vehiclekeyboard), not served: the
// keyboard for a plate field; typing goes through the field itself, shown and hidden on request.
package com.parkingwang.vehiclekeyboard.support;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.parkingwang.vehiclekeyboard.view.InputView;
import com.parkingwang.vehiclekeyboard.view.KeyboardView;

public class PopupKeyboard {
    private final KeyboardView keyboardView;
    private KeyboardInputController controller;
    private InputView inputView;
    private boolean shown;

    public PopupKeyboard(Context context) {
        keyboardView = new KeyboardView(context);
    }

    public KeyboardView getKeyboardView() {
        return keyboardView;
    }

    public KeyboardInputController getController() {
        return controller;
    }

    public void attach(InputView inputView, Activity activity) {
        this.inputView = inputView;
        controller = new KeyboardInputController(inputView);
    }

    /**
     * This shows the system soft keyboard for the field, whereas the library shows its own
     * KeyboardView; the KeyboardView here is never placed on screen.
     */
    public void show(Activity activity) {
        shown = true;
        inputView.requestFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(inputView, 0);
    }

    public void dismiss(Activity activity) {
        shown = false;
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(inputView.getWindowToken(), 0);
    }

    public boolean isShown() {
        return shown;
    }
}
