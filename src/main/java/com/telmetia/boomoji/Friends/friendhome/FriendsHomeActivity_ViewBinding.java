/*
 * Connects a FriendsHomeActivity to the views of an already inflated layout, and later disconnects
 * it. The constructor finds each view by resource id under the given source view, checks its
 * class, and stores it in a field of the target. Fifteen of those views also get a debounced click
 * listener that forwards to the target's onClick(View). This object keeps its own reference to
 * each of those fifteen views, so unbind() can still remove their listeners after it has cleared
 * the target's fields. unbind() works once per instance; a second call throws.
 */
package com.telmetia.boomoji.Friends.friendhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.Friends.friendhome.widget.StrokeTextView;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.greeting.widget.GreetingSendAnimView;

/**
 * The type parameter lets any subclass of FriendsHomeActivity use this binding. Every target field
 * written below must therefore be visible to this package, not private.
 */
public class FriendsHomeActivity_ViewBinding<T extends FriendsHomeActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind(). unbind() sets it to null and uses that null to
     * detect a repeated call.
     */
    protected T target;
    /**
     * Each of these fifteen fields holds one clickable view, apart from the target's field for the
     * same view. That lets unbind() remove each listener after the target's fields have already
     * been set to null.
     */
    private View greetingBackAcivView;
    private View greetingProfileAcivView;
    private View greetingNewVisitorActvView;
    private View greetingMoreRvView;
    private View greetingTotalVisitorView;
    private View greetingBoothAcivView;
    private View greetingLensesAcivView;
    private View greetingTheaterAcivView;
    private View greetingStickerAcivView;
    private View greetingReplayAcivView;
    private View greetingAddFriendActvView;
    private View greetingSendView;
    private View textHomeCountView;
    private View textGreetingCountView;
    private View imageFriendHomeMoreView;

    /**
     * Must run on the main thread, after a layout holding every id below is in place under source.
     * If an id is missing, or its view is of another class, ButterKnife throws
     * IllegalStateException naming the quoted field. Binding then stops at the first bad view, and
     * the fields after it stay unset.
     */
    @UiThread
    public FriendsHomeActivity_ViewBinding(final T target, View source) {
        // The anonymous listeners below capture the final parameter, not this field. They keep
        // calling the same activity whether or not this field is later cleared.
        this.target = target;

        // A view with no click handler is found and type-checked in a single call. The quoted text
        // is used only in the exception message.
        target.rlFriendsHomeUnityViews = Utils.findRequiredViewAsType(source, R.id.rl_friends_home_unity_views, "field 'rlFriendsHomeUnityViews'", RelativeLayout.class);
        target.rl_loading_view = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rl_loading_view'", RelativeLayout.class);
        target.centerVerticalGl = Utils.findRequiredViewAsType(source, R.id.center_vertical_gl, "field 'centerVerticalGl'", Guideline.class);
        // A clickable view is first found as a plain View. The same instance is then cast into the
        // target's field, remembered in this object, and given a listener. The message names both
        // the field and the method, since either one requires this id.
        View greetingBackView = Utils.findRequiredView(source, R.id.greeting_back_aciv, "field 'greetingBackAciv' and method 'onClick'");
        target.greetingBackAciv = Utils.castView(greetingBackView, R.id.greeting_back_aciv, "field 'greetingBackAciv'", AppCompatImageView.class);
        greetingBackAcivView = greetingBackView;
        // DebouncingOnClickListener passes a click on to doClick only when no other debounced
        // click is still pending. A fast double tap, or near-simultaneous taps on two of these
        // views, reaches onClick once.
        greetingBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All fifteen listeners call the same onClick(View). The view passed in is the
                // only way to tell which of them was tapped.
                target.onClick(v);
            }
        });
        View greetingProfileView = Utils.findRequiredView(source, R.id.greeting_profile_aciv, "field 'greetingProfileAciv' and method 'onClick'");
        target.greetingProfileAciv = Utils.castView(greetingProfileView, R.id.greeting_profile_aciv, "field 'greetingProfileAciv'", AppCompatImageView.class);
        greetingProfileAcivView = greetingProfileView;
        greetingProfileView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View greetingNewVisitorView = Utils.findRequiredView(source, R.id.greeting_new_visitor_actv, "field 'greetingNewVisitorActv' and method 'onClick'");
        target.greetingNewVisitorActv = Utils.castView(greetingNewVisitorView, R.id.greeting_new_visitor_actv, "field 'greetingNewVisitorActv'", AppCompatTextView.class);
        greetingNewVisitorActvView = greetingNewVisitorView;
        greetingNewVisitorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View greetingMoreView = Utils.findRequiredView(source, R.id.greeting_more_rv, "field 'greetingMoreRv' and method 'onClick'");
        target.greetingMoreRv = Utils.castView(greetingMoreView, R.id.greeting_more_rv, "field 'greetingMoreRv'", RecyclerView.class);
        greetingMoreRvView = greetingMoreView;
        greetingMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View greetingTotalView = Utils.findRequiredView(source, R.id.greeting_total_visitor, "field 'greetingTotalVisitor' and method 'onClick'");
        target.greetingTotalVisitor = Utils.castView(greetingTotalView, R.id.greeting_total_visitor, "field 'greetingTotalVisitor'", AppCompatTextView.class);
        greetingTotalVisitorView = greetingTotalView;
        greetingTotalView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View greetingBoothView = Utils.findRequiredView(source, R.id.greeting_booth_aciv, "field 'greetingBoothAciv' and method 'onClick'");
        target.greetingBoothAciv = Utils.castView(greetingBoothView, R.id.greeting_booth_aciv, "field 'greetingBoothAciv'", AppCompatImageView.class);
        greetingBoothAcivView = greetingBoothView;
        greetingBoothView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View greetingLensesView = Utils.findRequiredView(source, R.id.greeting_lenses_aciv, "field 'greetingLensesAciv' and method 'onClick'");
        target.greetingLensesAciv = Utils.castView(greetingLensesView, R.id.greeting_lenses_aciv, "field 'greetingLensesAciv'", AppCompatImageView.class);
        greetingLensesAcivView = greetingLensesView;
        greetingLensesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View greetingTheaterView = Utils.findRequiredView(source, R.id.greeting_theater_aciv, "field 'greetingTheaterAciv' and method 'onClick'");
        target.greetingTheaterAciv = Utils.castView(greetingTheaterView, R.id.greeting_theater_aciv, "field 'greetingTheaterAciv'", AppCompatImageView.class);
        greetingTheaterAcivView = greetingTheaterView;
        greetingTheaterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View greetingStickerView = Utils.findRequiredView(source, R.id.greeting_sticker_aciv, "field 'greetingStickerAciv' and method 'onClick'");
        target.greetingStickerAciv = Utils.castView(greetingStickerView, R.id.greeting_sticker_aciv, "field 'greetingStickerAciv'", AppCompatImageView.class);
        greetingStickerAcivView = greetingStickerView;
        greetingStickerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound without a listener, so unlike the clickable views it gets no private field in this
        // object.
        target.greetingBottomMenuFl = Utils.findRequiredViewAsType(source, R.id.greeting_bottom_menu_fl, "field 'greetingBottomMenuFl'", FrameLayout.class);
        View greetingReplayView = Utils.findRequiredView(source, R.id.greeting_replay_aciv, "field 'greetingReplayAciv' and method 'onClick'");
        target.greetingReplayAciv = Utils.castView(greetingReplayView, R.id.greeting_replay_aciv, "field 'greetingReplayAciv'", AppCompatImageView.class);
        greetingReplayAcivView = greetingReplayView;
        greetingReplayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.greeting_message_send = Utils.findRequiredViewAsType(source, R.id.greeting_message_send, "field 'greeting_message_send'", AppCompatTextView.class);
        View greetingAddFriendView = Utils.findRequiredView(source, R.id.greeting_add_friend_actv, "field 'greetingAddFriendActv' and method 'onClick'");
        target.greetingAddFriendActv = Utils.castView(greetingAddFriendView, R.id.greeting_add_friend_actv, "field 'greetingAddFriendActv'", AppCompatTextView.class);
        greetingAddFriendActvView = greetingAddFriendView;
        greetingAddFriendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.greeting_title = Utils.findRequiredViewAsType(source, R.id.greeting_title, "field 'greeting_title'", AppCompatTextView.class);
        // The message says method as well as field because this view gets a listener. The target
        // field is a LinearLayout, so the layout must declare this id as a LinearLayout or a
        // subclass of it.
        View greetingSendView = Utils.findRequiredView(source, R.id.greeting_send, "field 'greeting_send' and method 'onClick'");
        target.greeting_send = Utils.castView(greetingSendView, R.id.greeting_send, "field 'greeting_send'", LinearLayout.class);
        // The this. prefix is needed because the local variable has the same name as the field.
        // Without it the field would stay null, and unbind() would throw NullPointerException when
        // removing the listener.
        this.greetingSendView = greetingSendView;
        greetingSendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rel_no_boomoji = Utils.findRequiredViewAsType(source, R.id.rel_no_boomoji, "field 'rel_no_boomoji'", RelativeLayout.class);
        target.greeting_show = Utils.findRequiredViewAsType(source, R.id.greeting_show, "field 'greeting_show'", ConstraintLayout.class);
        target.edit_hint_add_friend = Utils.findRequiredViewAsType(source, R.id.edit_hint_add_friend, "field 'edit_hint_add_friend'", EditText.class);
        View textHomeCountView = Utils.findRequiredView(source, R.id.text_home_count, "field 'text_home_count' and method 'onClick'");
        // castView checks that the found view is a StrokeTextView, so the layout must declare that
        // class for this id.
        target.text_home_count = Utils.castView(textHomeCountView, R.id.text_home_count, "field 'text_home_count'", StrokeTextView.class);
        // Same name shadowing as greetingSendView above: the prefix is what actually writes the
        // field.
        this.textHomeCountView = textHomeCountView;
        textHomeCountView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View textGreetingCountView = Utils.findRequiredView(source, R.id.text_greeting_count, "field 'text_greeting_count' and method 'onClick'");
        target.text_greeting_count = Utils.castView(textGreetingCountView, R.id.text_greeting_count, "field 'text_greeting_count'", StrokeTextView.class);
        // The prefix is needed here as well; dropping it would leave this listener attached after
        // unbind().
        this.textGreetingCountView = textGreetingCountView;
        textGreetingCountView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rel_friend = Utils.findRequiredViewAsType(source, R.id.rel_friend, "field 'rel_friend'", RelativeLayout.class);
        target.boochat_count = Utils.findRequiredViewAsType(source, R.id.boochat_count, "field 'boochat_count'", TextView.class);
        View imageFriendHomeMoreView = Utils.findRequiredView(source, R.id.image_friend_home_more, "field 'imageFriendHomeMore' and method 'onClick'");
        target.imageFriendHomeMore = Utils.castView(imageFriendHomeMoreView, R.id.image_friend_home_more, "field 'imageFriendHomeMore'", AppCompatImageView.class);
        // The prefix is required again: the local variable hides the field used by unbind().
        this.imageFriendHomeMoreView = imageFriendHomeMoreView;
        imageFriendHomeMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This is the last lookup. Reaching it means all 27 target fields are set and all fifteen
        // listeners are attached.
        target.greetingSendAnimGsav = Utils.findRequiredViewAsType(source, R.id.greeting_send_anim_gsav, "field 'greetingSendAnimGsav'", GreetingSendAnimView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Fails fast when the bindings were already cleared, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Clearing these fields removes the activity's references to the views, so it no longer
        // holds the view hierarchy through them.
        target.rlFriendsHomeUnityViews = null;
        target.rl_loading_view = null;
        target.centerVerticalGl = null;
        target.greetingBackAciv = null;
        target.greetingProfileAciv = null;
        target.greetingNewVisitorActv = null;
        target.greetingMoreRv = null;
        target.greetingTotalVisitor = null;
        target.greetingBoothAciv = null;
        target.greetingLensesAciv = null;
        target.greetingTheaterAciv = null;
        target.greetingStickerAciv = null;
        target.greetingBottomMenuFl = null;
        target.greetingReplayAciv = null;
        target.greeting_message_send = null;
        target.greetingAddFriendActv = null;
        target.greeting_title = null;
        target.greeting_send = null;
        target.rel_no_boomoji = null;
        target.greeting_show = null;
        target.edit_hint_add_friend = null;
        target.text_home_count = null;
        target.text_greeting_count = null;
        target.rel_friend = null;
        target.boochat_count = null;
        target.imageFriendHomeMore = null;
        target.greetingSendAnimGsav = null;

        // Listeners are removed through this object's own references, because the target's fields
        // were just cleared. Removing them also drops each listener's captured reference to the
        // activity.
        greetingBackAcivView.setOnClickListener(null);
        greetingBackAcivView = null;
        greetingProfileAcivView.setOnClickListener(null);
        greetingProfileAcivView = null;
        greetingNewVisitorActvView.setOnClickListener(null);
        greetingNewVisitorActvView = null;
        greetingMoreRvView.setOnClickListener(null);
        greetingMoreRvView = null;
        greetingTotalVisitorView.setOnClickListener(null);
        greetingTotalVisitorView = null;
        greetingBoothAcivView.setOnClickListener(null);
        greetingBoothAcivView = null;
        greetingLensesAcivView.setOnClickListener(null);
        greetingLensesAcivView = null;
        greetingTheaterAcivView.setOnClickListener(null);
        greetingTheaterAcivView = null;
        greetingStickerAcivView.setOnClickListener(null);
        greetingStickerAcivView = null;
        greetingReplayAcivView.setOnClickListener(null);
        greetingReplayAcivView = null;
        greetingAddFriendActvView.setOnClickListener(null);
        greetingAddFriendActvView = null;
        greetingSendView.setOnClickListener(null);
        greetingSendView = null;
        textHomeCountView.setOnClickListener(null);
        textHomeCountView = null;
        textGreetingCountView.setOnClickListener(null);
        textGreetingCountView = null;
        imageFriendHomeMoreView.setOnClickListener(null);
        imageFriendHomeMoreView = null;

        // Set last; any later unbind() finds null at the check above and throws.
        this.target = null;
    }
}
