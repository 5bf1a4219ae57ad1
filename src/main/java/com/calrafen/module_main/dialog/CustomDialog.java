/*
 * Builds a themed, animated two-button dialog from chained setter calls on a Builder. create()
 * inflates one layout, sets the text of each button that has a label, and hides any button without
 * one. A button that has a listener forwards its click to that listener, passing the dialog and
 * the matching DialogInterface button constant. The public et field exposes the layout's nickname
 * input, so it is usable only after create() has run.
 */
package com.calrafen.module_main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldenia.base.R;

public class CustomDialog extends Dialog {
    public CustomDialog(Context context) {
        super((context));
    }

    public CustomDialog(Context context, int theme) {
        super(context,theme);
    }

    /**
     * Every setter returns the same builder so calls can be chained, and the last value set for a
     * field wins.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        private DialogInterface.OnClickListener positiveButtonClickListener,
                negativeButtonClickListener;
        /**
         * Stays null until create() runs. Each create() call replaces it with the input from the
         * newest layout.
         */
        public EditText et;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog message from String
         */

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog message from resource
         */
        public Builder setMessage(int message) {
            // The cast works only for unstyled resource text, because styled text comes back as a
            // CharSequence that is not a String and the cast throws a ClassCastException.
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Set the Dialog title from resource
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        /**
         * Set the positive button resource and it's listener
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            // A label resolved here decides whether the positive button is shown in create().
            // Passing a null listener leaves a visible button with no click action.
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            // Same rule as the positive button: the label decides visibility, and the listener is
            // optional.
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }


        /**
         * Each call inflates a fresh layout and returns a new dialog, so one builder can produce
         * several independent dialogs.
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme

            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            //动画布局
            dialog.getWindow().setWindowAnimations(R.style.take_photo_anim);
            View layout = inflater.inflate(R.layout.dialog_custom, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            //昵称修改
            et=layout.findViewById(R.id.etInputNickName);

            // set the confirm button
            if (positiveButtonText != null) {
                ((TextView) layout.findViewById(R.id.positiveTextView))
                        .setText(positiveButtonText);
                // The dialog is not dismissed automatically on click, so the listener must dismiss
                // it if it should close.
                if (positiveButtonClickListener != null) {
                    ((TextView) layout.findViewById(R.id.positiveTextView))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.positiveTextView).setVisibility(
                        View.GONE);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                ((TextView) layout.findViewById(R.id.negativeTextView))
                        .setText(negativeButtonText);
                // The dialog passed here is the one created in this call, and the listener
                // receives BUTTON_NEGATIVE as the button id.
                if (negativeButtonClickListener != null) {
                    ((TextView) layout.findViewById(R.id.negativeTextView))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.negativeTextView).setVisibility(
                        View.GONE);
            }
            dialog.setContentView(layout);

            return dialog;
        }

        /**
         * Stores the given view on the builder and returns the builder for chaining.
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

    }
}
