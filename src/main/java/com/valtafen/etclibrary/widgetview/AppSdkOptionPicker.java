/*
 * Builds a dialog anchored to the bottom of the screen from PickerOptions. It has a title bar with
 * submit and cancel buttons and three wheels that share one style. setPicker stores up to three
 * nested lists, where items2.get(i) is the second column for first item i and items3.get(i).get(j)
 * the third column for first item i and second item j. It fills wheel 1 at selectedIndex1 and
 * cascades down to the other wheels. A choice on wheel 1 refills wheels 2 and 3 from their first
 * items, a choice on wheel 2 refills wheel 3, and a column without data is hidden. Submit reports
 * the three current indexes to the listener.
 */
package com.valtafen.etclibrary.widgetview;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.binding.EtcBasePickerViewBinding;
import com.valtafen.etclibrary.binding.IncludePickerviewTopbarBinding;
import com.valtafen.etclibrary.binding.PickerOptionsBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom dialog with up to three linked wheels (e.g. province, city, district): the second
 * column lists the children of the first one's choice, the third those of the second's.
 */
public class AppSdkOptionPicker<T> {
    /**
     * The caller's options object. setSelectOptions writes the selected indexes back into it.
     */
    private final PickerOptions options;
    private final Dialog dialog;
    private final PickerOptionsBinding wheels;
    /**
     * items1 is never null, because setPicker replaces null with an empty list. items2 or items3
     * may be null, which hides that column.
     */
    private List<?> items1 = new ArrayList<>();
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;

    public AppSdkOptionPicker(PickerOptions options) {
        this.options = options;
        LayoutInflater inflater = LayoutInflater.from(options.context);
        EtcBasePickerViewBinding base = EtcBasePickerViewBinding.inflate(inflater);
        LinearLayout column = new LinearLayout(options.context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(options.bgColor);
        // The title bar and the wheels are inflated into one vertical column, bar first, and the
        // column is placed in the base layout's content container.
        IncludePickerviewTopbarBinding bar = IncludePickerviewTopbarBinding.inflate(inflater, column, true);
        wheels = PickerOptionsBinding.inflate(inflater, column, true);
        base.contentContainer.addView(column);
        bar.tvTitle.setText(options.titleText);
        bar.tvTitle.setTextColor(options.titleColor);
        bar.topBarRoot.setBackgroundColor(options.titleBgColor);
        // A null submit or cancel text keeps the layout's own label.
        if (options.submitText != null) {
            bar.btnSubmit.setText(options.submitText);
        }
        if (options.cancelText != null) {
            bar.btnCancel.setText(options.cancelText);
        }
        bar.btnSubmit.setTextColor(options.submitColor);
        bar.btnCancel.setTextColor(options.cancelColor);
        bar.btnSubmit.setOnClickListener(this::submit);
        // Cancel calls the click listener first and then dismisses, which also fires the dismiss
        // listener.
        bar.btnCancel.setOnClickListener(v -> {
            if (options.clickListener != null) {
                options.clickListener.onClick(v);
            }
            dismiss();
        });
        // All three wheels get the same colors and divider settings. Each wheel has its own cyclic
        // flag, and labels are set only when labelsVisible is on.
        AppSdkEtcWheelView[] all = {wheels.options1Wheel, wheels.options2Wheel, wheels.options3Wheel};
        boolean[] cyclic = {options.cyclic1, options.cyclic2, options.cyclic3};
        String[] labels = {options.label1, options.label2, options.label3};
        for (int i = 0; i < all.length; i++) {
            all[i].setTextColorCenter(options.textColorCenter);
            all[i].setTextColorOut(options.textColorOut);
            all[i].setDividerColor(options.dividerColor);
            all[i].setDividerType(options.dividerType);
            all[i].setCyclic(cyclic[i]);
            if (options.labelsVisible) {
                all[i].setLabel(labels[i]);
            }
        }
        // fillSecond first fills wheel 3 at selectedIndex3, and the following fillThird call
        // resets it to 0. A user's choice therefore always starts both lower columns at their
        // first item before the caller's listener runs.
        wheels.options1Wheel.setOnItemSelectedListener(index -> {
            fillSecond(index, 0);
            fillThird(index, 0, 0);
            if (options.selectedItemListener != null) {
                options.selectedItemListener.onItemSelected(index);
            }
        });
        // This refills only wheel 3, at index 0, for the first wheel's settled item and the new
        // second index.
        wheels.options2Wheel.setOnItemSelectedListener(index -> fillThird(wheels.options1Wheel.getCurrentItem(), index, 0));
        dialog = new Dialog(options.context, R.style.dialog);
        dialog.setContentView(base.getRoot());
        dialog.setCancelable(options.cancelable);
        // The dismiss listener receives the picker itself and runs on every dismissal: submit with
        // autoDismiss, cancel, or back when cancelable.
        dialog.setOnDismissListener(d -> {
            if (options.dismissListener != null) {
                options.dismissListener.onDismiss(this);
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            // The window is anchored to the bottom at full width and takes the height of its
            // content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void fillSecond(int first, int second) {
        // The second wheel is hidden when there is no second list, or when the first index is past
        // its end; for example, items2 holding 3 lists with first index 5 hides it.
        boolean has = items2 != null && first < items2.size();
        wheels.options2Wheel.setVisibility(has ? View.VISIBLE : View.GONE);
        if (has) {
            wheels.options2Wheel.setItems(items2.get(first));
            wheels.options2Wheel.setCurrentItem(second);
        }
        // The third column is refreshed even when the second is hidden, using the second index
        // passed in.
        fillThird(first, second, options.selectedIndex3);
    }

    private void fillThird(int first, int second, int third) {
        // Both indexes must fall within the nested lists. With items3.get(0) holding 2 lists, a
        // second index of 2 hides wheel 3.
        boolean has = items3 != null && first < items3.size() && second < items3.get(first).size();
        wheels.options3Wheel.setVisibility(has ? View.VISIBLE : View.GONE);
        if (has) {
            wheels.options3Wheel.setItems(items3.get(first).get(second));
            // setCurrentItem clamps, so an out-of-range index lands on the column's last item.
            wheels.options3Wheel.setCurrentItem(third);
        }
    }

    public void setPicker(List<?> first) {
        setPicker(first, null, null);
    }

    public void setPicker(List<?> first, List<? extends List<?>> second) {
        setPicker(first, second, null);
    }

    /**
     * The lists are kept by reference. Nothing is copied.
     */
    public void setPicker(List<?> first, List<? extends List<?>> second, List<? extends List<? extends List<?>>> third) {
        items1 = first == null ? new ArrayList<>() : first;
        items2 = second;
        items3 = third;
        wheels.options1Wheel.setItems(items1);
        // Wheel 1 is filled and clamped first, and its clamped index drives the cascade. A
        // selectedIndex1 of 7 with 4 items gives 3.
        wheels.options1Wheel.setCurrentItem(options.selectedIndex1);
        // selectedIndex2 is passed through and clamped by wheel 2's setCurrentItem.
        fillSecond(wheels.options1Wheel.getCurrentItem(), options.selectedIndex2);
    }

    public void setItems(List<?> first) {
        setPicker(first);
    }

    public void setOptionItems(List<?> first, List<? extends List<?>> second, List<? extends List<? extends List<?>>> third) {
        setPicker(first, second, third);
    }

    public void setPickerData(List<?> first, List<? extends List<?>> second, List<? extends List<? extends List<?>>> third) {
        setPicker(first, second, third);
    }

    /**
     * Because the indexes are stored in options, they also apply to later setPicker calls. The
     * wheels are rebuilt from the lists already held.
     */
    public void setSelectOptions(int first, int second, int third) {
        options.selectedIndex1 = first;
        options.selectedIndex2 = second;
        options.selectedIndex3 = third;
        setPicker(items1, items2, items3);
    }

    private void submit(View v) {
        if (options.optionsSelectListener != null) {
            // getCurrentItem returns each wheel's last settled index.
            options.optionsSelectListener.onOptionsSelect(wheels.options1Wheel.getCurrentItem(),
                    wheels.options2Wheel.getCurrentItem(), wheels.options3Wheel.getCurrentItem(), v);
        }
        if (options.autoDismiss) {
            dismiss();
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
