/*
 * Collects a four-character code and shows it in four TextView cells. Each key press is written
 * into a hidden EditText. Its TextWatcher appends that text to stringBuffer, clears the EditText
 * and copies the buffer into the cells. The on-screen keypad that setKeyboardContainerLayout adds
 * feeds the same path through onClick and setEditContent. The hardware delete key and the keypad's
 * delete image both end in deleteLastChar. count tracks the buffer length and chooses the
 * highlighted cell. inputContent, a static field shared by every instance, holds the current text
 * and is what InputListener receives. The system soft keyboard is suppressed while the view is
 * being built.
 */
package com.valtafen.etclibrary.widgetview;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 车牌号下方数字键盘view
 */
public class VerificationCodeView extends RelativeLayout implements View.OnClickListener {
    /**
     * Cell ids in display order; the position in this array is the character index the cell shows.
     */
    private final static int[] VIEW_IDS = new int[]
            {
                    R.id.verification_code_tv1,
                    R.id.verification_code_tv2,
                    R.id.verification_code_tv3,
                    R.id.verification_code_tv4,
            };
    /**
     * Keypad ids: ten digit keys and one delete image, all routed to onClick.
     */
    private final static int[] VIEW_NUM_IDS = new int[]
            {
                    R.id.verification_code_num_1_tv,
                    R.id.verification_code_num_2_tv,
                    R.id.verification_code_num_3_tv,
                    R.id.verification_code_num_4_tv,
                    R.id.verification_code_num_5_tv,
                    R.id.verification_code_num_6_tv,
                    R.id.verification_code_num_7_tv,
                    R.id.verification_code_num_8_tv,
                    R.id.verification_code_num_9_tv,
                    R.id.verification_code_num_0_tv,
                    R.id.verification_code_num_delete_iv,
            };

    /**
     * Maximum code length; it must match the four cells in VIEW_IDS, because the watcher indexes
     * TextViews by buffer position.
     */
    private static int ITEM_VIEW_COUNT = 4;

    private Activity mActivity;
    private InputListener inputListener; //输入结果接口回调
    private View mNumView;
    /**
     * Number of characters entered so far; it is kept equal to stringBuffer.length() and used as
     * the next cell to highlight.
     */
    private int count = 0;
    private EditText editText;
    private TextView[] TextViews;
    private LayoutInflater mInflater;

    private StringBuffer stringBuffer = new StringBuffer();

    /**
     * Static, so the value is shared by all instances and stays set after a view is gone.
     */
    public static String inputContent;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast requires an Activity context and throws ClassCastException for any other kind,
        // because hideSoftInput needs the activity window.
        mActivity = (Activity) context;
        TextViews = new TextView[4];
        View.inflate(context, R.layout.layout_verification_code_frame, this);
        for (int i = 0, count = VIEW_IDS.length; i < count; i++) {
            TextViews[i] = findViewById(VIEW_IDS[i]);
        }
        editText = findViewById(R.id.verification_code_edittext);
        editText.setCursorVisible(false);
        setupListeners();
        // Runs last because it needs editText, which is found above.
        hideSoftInput();
    }

    private void setupListeners() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Clearing the EditText further down triggers this watcher again with empty text;
                // this check makes that second call do nothing.
                if (!s.toString().equals("")) {
                    // Once four characters are held, further input is discarded and only the
                    // EditText is cleared.
                    if (stringBuffer.length()>ITEM_VIEW_COUNT-1){
                        editText.setText("");
                        return;
                    } else {
                        stringBuffer.append(s);
                    }
                    editText.setText("");
                    count = stringBuffer.length();
                    inputContent = stringBuffer.toString();
                    // Example: the buffer holds 123 and 4 is pressed, so the length reaches 4. The
                    // listener receives 1234, the cells are disabled and the highlight is left
                    // unchanged.
                    if (stringBuffer.length() == ITEM_VIEW_COUNT && inputListener != null) {
                        inputListener.onInputComplete(inputContent);    //输入完成返回内容
                        setTextViewsEnable(false);
                    }
                    for (int i = 0; i < stringBuffer.length(); i++) {
                        TextViews[i].setText(String.valueOf(inputContent.charAt(i)));
                    }
                    // Below the limit, the cell at count, the next empty slot, is highlighted.
                    // Example: after 12 is entered, cell index 2 is highlighted.
                    if (stringBuffer.length() < ITEM_VIEW_COUNT)
                        setTextViewsBackground(count);
                }

            }

        });

        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent e) {
                // Only ACTION_DOWN deletes, so one press removes one character instead of two;
                // returning true consumes the event.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (e.getAction() == KeyEvent.ACTION_DOWN) {
                        deleteLastChar();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Must be called for the keypad to exist. The keypad is pinned to the bottom of the given
     * container, and cell 0 is highlighted as the first slot.
     */
    public void setKeyboardContainerLayout(RelativeLayout linearLayoutMain) {
        mInflater = LayoutInflater.from(mActivity);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mNumView = mInflater.inflate(R.layout.layout_keyboard_num_only, null);
        mNumView.setLayoutParams(params);
        for (int i = 0, count = VIEW_NUM_IDS.length; i < count; i++) {
            mNumView.findViewById(VIEW_NUM_IDS[i]).setOnClickListener(this);
        }
        linearLayoutMain.addView(mNumView);
        mNumView.setOnClickListener(this);

        setTextViewsBackground(0);
    }

    /**
     * Returns true when there is nothing to delete and false otherwise; neither caller uses the
     * value. The cell emptied is the one at the new buffer length, and the highlight then moves
     * back to it.
     */
    private boolean deleteLastChar() {
        if (count == 0) {
            return true;
        } else {
            if (stringBuffer.length() > 0) {
                // Relies on count equalling the buffer length, so this removes exactly the last
                // character.
                stringBuffer.delete(count - 1, count); // 删除最后一个字符
                count--;
                inputContent = stringBuffer.toString();
                TextViews[stringBuffer.length()].setText("");
                setTextViewsBackground(count);
                inputListener.onDelete();
            }
        }
        return false;
    }

    /**
     * 清空输入内容
     */
    public void clearInput() {
        // Empties the buffer and the static inputContent, and resets all four cells to the gray
        // background.
        stringBuffer.delete(0, stringBuffer.length());
        inputContent = stringBuffer.toString();
        for (int i = 0; i < TextViews.length; i++) {
            TextViews[i].setText("");
            TextViews[i].setBackgroundResource(R.drawable.license_plate_input_gray_bg);
        }
    }

    @Override
    public void onClick(View v) {
        // Digit keys are TextViews, so their label text becomes the input; the delete key is an
        // ImageView.
        if (v instanceof TextView) {
            TextView tv = (TextView) v;        //获取默认键盘中数字按键
            tv.setSelected(true);
            setEditContent(tv.getText().toString());
        } else if (v instanceof ImageView) {         //获取默认键盘中删除按键点击事件
            if (v.getId() == R.id.verification_code_num_delete_iv) {
                inputListener.onDelete();
            }
            // The empty string sends setEditContent down its delete branch.
            setEditContent("");
        }
    }

    private void setEditContent(String content) {
        // A digit goes through the EditText so that the TextWatcher does the buffering and cell
        // updates.
        if (!TextUtils.isEmpty(content)) {            //输入的内容显示到输入框
            editText.setText(content);
        } else {            //删除输入内容
            deleteLastChar();
            // Cells are enabled again after any delete, undoing the disable that happens when the
            // fourth character arrives.
            setTextViewsEnable(true);
        }
    }

    private void setTextViewsEnable(boolean enable) {
        for (int i = 0; i < TextViews.length; i++) {
            TextViews[i].setEnabled(enable);
        }
    }

    /**
     * Filled cells get the selected look and empty ones the gray look. The cell at index is then
     * forced to the selected look as the current slot, so index must be between 0 and 3.
     */
    private void setTextViewsBackground(int index) {
        for (int i = 0; i < TextViews.length; i++) {
            if (TextUtils.isEmpty(TextViews[i].getText().toString().trim())) {
                TextViews[i].setBackgroundResource(R.drawable.license_plate_input_gray_bg);
            } else {
                TextViews[i].setBackgroundResource(R.drawable.license_plate_input_selected_bg);
                TextViews[i].setTextColor(getResources().getColor(R.color.colorKeyboardSelected));
            }
        }
        TextViews[index].setBackgroundResource(R.drawable.license_plate_input_selected_bg);
        TextViews[index].setTextColor(getResources().getColor(R.color.colorKeyboardSelected));
    }

    /**
     * 禁止EditText弹出软件盘，光标依然正常显示。
     */
    public void hideSoftInput() {
        // Sets the activity window, not only this view, to keep the soft keyboard hidden.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        String methodName = StringCrypt.decrypt("");
        // When no method name is available, input type TYPE_NULL stops the EditText from asking
        // for a keyboard.
        if (methodName == null) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            try {
                // Looks up a public EditText method with one boolean parameter under the decrypted
                // name and calls it with false.
                setShowSoftInputOnFocus = cls.getMethod(methodName, boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (NoSuchMethodException e) {
                // Only a missing method falls back to TYPE_NULL; the other reflection failures are
                // printed and leave the input type as it was.
                editText.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the key unchanged.
     */
    public int normalizeIndex(int key) {
        return key;
    }

    /**
     * Reads the static field, so it returns text from whichever instance last changed it.
     */
    public String getEditContent() {
        return inputContent;
    }

    public void setInputListener(InputListener listener) {
        inputListener = listener;
    }

    public interface InputListener {
        void onInputComplete(String str);

        void onDelete();
    }

}
