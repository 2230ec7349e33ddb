/*
 * A Dialog in the ADDialog style that shows a progress-bar layout. onCreate sets the content,
 * clears the fullscreen flag while letting the window extend past the screen limits, and then
 * binds the views. setProgressBar pushes a value into the bar and closes the dialog shortly after
 * the value reaches 100.
 */
package com.telmetia.boomoji.widget.dialogwiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.telmetia.boomoji.R;

public class LoadingDialog extends Dialog {

    private Context mContext;
    protected ProgressBar progressBar;
    private RelativeLayout rl_loading_view;

    public LoadingDialog(Context context) {
        super(context, R.style.ADDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog);
        // Passing false clears FLAG_FULLSCREEN. FLAG_LAYOUT_NO_LIMITS is added in either case.
        full(false);
        initView();
    }

    private void full(boolean enable) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (enable)
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        else
            lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private void initView() {
        progressBar = findViewById(R.id.progressbar);
        rl_loading_view = findViewById(R.id.rl_loading_view);
        // Setting a listener, even an empty one, makes the container clickable, so it absorbs taps
        // without acting on them.
        rl_loading_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * progressBar is bound in onCreate, so this must be called after the dialog is created. Only
     * exactly 100 schedules the dismiss: 99 or 101 do not. The Handler binds to the calling
     * thread's looper, so the call must come from a looper thread.
     */
    public void setProgressBar(int progress) {
        progressBar.setProgress(progress);
        if (progress == 100)
        {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            },300);
        }
    }
}
