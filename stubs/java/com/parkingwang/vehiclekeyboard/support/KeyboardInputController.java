// Stand-in for vehicle-keyboard-android (com.parkingwang.vehiclekeyboard), not served: watches the
// plate field, reports each change and a completed plate (7 characters, 8 for new energy), and
// lets a button switch between the two plate types.
package com.parkingwang.vehiclekeyboard.support;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.parkingwang.vehiclekeyboard.view.InputView;

import java.util.ArrayList;
import java.util.List;

public class KeyboardInputController {
    private final List<OnInputChangedListener> listeners = new ArrayList<>();
    private boolean newEnergy;
    private LockTypeProxy lockTypeProxy;

    public interface LockTypeProxy {
        void onNumberTypeChanged(boolean isNewEnergyType);
    }

    public static class ButtonProxyImpl implements LockTypeProxy {
        private final Button button;

        public ButtonProxyImpl(Button button) {
            this.button = button;
        }

        @Override
        public void onNumberTypeChanged(boolean isNewEnergyType) {
            button.setSelected(isNewEnergyType);
        }
    }

    KeyboardInputController(InputView inputView) {
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String number = s.toString().trim().toUpperCase();
                boolean completed = number.length() >= (newEnergy ? 8 : 7);
                for (OnInputChangedListener l : new ArrayList<>(listeners)) {
                    l.onChanged(number, completed);
                    if (completed) l.onCompleted(number, false);
                }
            }
        });
    }

    /**
     * The flag is neither kept nor used here, whereas the library uses it to turn on its debug
     * output.
     */
    public KeyboardInputController setDebugEnabled(boolean enabled) {
        return this;
    }

    public KeyboardInputController bindLockTypeProxy(final LockTypeProxy proxy) {
        lockTypeProxy = proxy;
        if (proxy instanceof ButtonProxyImpl) {
            ((ButtonProxyImpl) proxy).button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    newEnergy = !newEnergy;
                    proxy.onNumberTypeChanged(newEnergy);
                }
            });
        }
        return this;
    }

    public KeyboardInputController addOnInputChangedListener(OnInputChangedListener listener) {
        listeners.add(listener);
        return this;
    }
}
