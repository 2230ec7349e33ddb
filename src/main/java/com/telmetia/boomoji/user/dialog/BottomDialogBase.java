/*
 * Builds the sheet in code, with no layout file. onCreateView stacks one 56dp row per label from
 * getItems(), with the cancel row last. onCreateDialog drops the title and lets a tap outside
 * close the sheet. onStart, once the window exists, pins it to the bottom at full width. Row
 * indices follow the order of getItems().
 */
package com.telmetia.boomoji.user.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmetia.boomoji.R;

/**
 * A sheet at the bottom of the screen with one row per choice and a cancel row. Subclasses name
 * the rows; a tap closes the sheet and then runs the row's action on the hosting activity.
 */
abstract class BottomDialogBase extends DialogFragment {

    /** Labels of the rows, top to bottom. */
    protected abstract int[] getItems();

    /** Runs the row at this index (0 = top row). */
    protected abstract void onItem(int index);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int[] items = getItems();
        for (int i = 0; i < items.length; i++) {
            // The listener needs a final copy of the loop index. It passes the row's position in
            // getItems().
            final int index = i;
            TextView row = makeRow(items[i], getResources().getColor(R.color.m4A4A4A));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onItem runs right after dismiss(), in the same click, and subclasses read
                    // getActivity() inside it to reach the host.
                    dismiss();
                    onItem(index);
                }
            });
            root.addView(row);
        }
        // The cancel row only closes the sheet; it never calls onItem.
        TextView cancel = makeRow(R.string.s_cancel, Color.parseColor("#929292"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);
        return root;
    }

    private TextView makeRow(int text, int color) {
        TextView row = new TextView(getActivity());
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        row.setGravity(Gravity.CENTER);
        // 56dp is turned into pixels for this screen; for example, at density 3.0 it gives 168 px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
                getResources().getDisplayMetrics());
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return row;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog, and then the window
        // settings are skipped.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // A transparent background drops the default dialog frame, so the white rows run edge
            // to edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }
}
