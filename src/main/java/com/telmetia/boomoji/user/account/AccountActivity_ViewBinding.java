/*
 * Connects nine views of an AccountActivity layout to its fields and routes clicks on the
 * show_password view to the activity's onClick. The show_password view is kept in a field so that
 * unbind can remove its listener. It also clears every bound field and the target. Construction
 * and unbinding follow the same one-time rule: a second unbind throws.
 */
package com.telmetia.boomoji.user.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.widget.dialogwiget.LoadingButton;
import com.humrousz.sequence.AnimationImageView;

public class AccountActivity_ViewBinding<T extends AccountActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener, which captures the target.
     */
    private View showPasswordView;

    @UiThread
    public AccountActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mLoadingButton = Utils.findRequiredViewAsType(source, R.id.loading_button, "field 'mLoadingButton'", LoadingButton.class);
        target.mUsernameEditText = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUsernameEditText'", EditText.class);
        target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.user_password, "field 'mPasswordEditText'", EditText.class);
        target.mPasswordErrorTextView = Utils.findRequiredViewAsType(source, R.id.login_password_error, "field 'mPasswordErrorTextView'", TextView.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
        // The view is looked up and cast in two steps because the uncast view is also needed to
        // attach the listener. The message string names both the field and the click method.
        target.mShowPassword = Utils.castView(view = Utils.findRequiredView(source, R.id.show_password, "field 'mShowPassword' and method 'onClick'"), R.id.show_password, "field 'mShowPassword'", ImageView.class);
        showPasswordView = view;
        // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before calling
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.ageHint = Utils.findRequiredViewAsType(source, R.id.age_hint, "field 'ageHint'", TextView.class);
        target.imageWelcomeIconStart = Utils.findRequiredViewAsType(source, R.id.image_welcome_icon_start, "field 'imageWelcomeIconStart'", AnimationImageView.class);
        target.topImageViewStart = Utils.findRequiredViewAsType(source, R.id.top_image_view_start, "field 'topImageViewStart'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind after target was nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLoadingButton = null;
        target.mUsernameEditText = null;
        target.mPasswordEditText = null;
        target.mPasswordErrorTextView = null;
        target.mRootView = null;
        target.mShowPassword = null;
        target.ageHint = null;
        target.imageWelcomeIconStart = null;
        target.topImageViewStart = null;

        // Removing the listener breaks the reference from the view to the target held by the
        // anonymous listener.
        showPasswordView.setOnClickListener(null);
        showPasswordView = null;

        this.target = null;
    }
}
