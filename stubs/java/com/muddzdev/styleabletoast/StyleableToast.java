package com.muddzdev.styleabletoast;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for the StyleableToast library, which no registry here serves. It offers only the
 * builder calls ToastUtils makes and shows a plain android.widget.Toast whose view is a TextView
 * with the given text, text colour and a rounded background of the given colour.
 */
public class StyleableToast {

    public static class Builder {
        private final Context context;
        private String text = "";
        private int length = Toast.LENGTH_SHORT;
        private int textColor;
        private int cornerRadius;
        private int backgroundColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder length(int length) {
            this.length = length;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder cornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public void show() {
            GradientDrawable background = new GradientDrawable();
            background.setColor(backgroundColor);
            background.setCornerRadius(cornerRadius);
            TextView view = new TextView(context);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            view.setPadding(2 * padding, padding, 2 * padding, padding);
            view.setText(text);
            view.setTextColor(textColor);
            view.setBackground(background);
            Toast toast = new Toast(context);
            toast.setDuration(length);
            toast.setView(view);
            toast.show();
        }
    }
}
