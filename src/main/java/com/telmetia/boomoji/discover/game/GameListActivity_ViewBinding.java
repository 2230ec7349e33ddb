/*
 * Fills GameListActivity's view fields from a source view in ButterKnife's binding style and wires
 * the back button to onViewClicked; unbind reverses every step. The constructor needs the content
 * view to exist already, because each lookup is required and throws if the id is missing. unbind
 * may be called only once.
 */
package com.telmetia.boomoji.discover.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.widget.ScRecyclerView;

public class GameListActivity_ViewBinding<T extends GameListActivity> implements Unbinder {
    protected T target;

    /**
     * Kept separately so unbind can detach the click listener after the target's field has been
     * cleared.
     */
    private View gameListBackView;

    @UiThread
    public GameListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.game_list_back_aciv, "field 'gameListBackAciv' and method 'onViewClicked'");
        target.gameListBackAciv = Utils.castView(view, R.id.game_list_back_aciv, "field 'gameListBackAciv'", AppCompatImageView.class);
        gameListBackView = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.gameListTitleTv = Utils.findRequiredViewAsType(source, R.id.game_list_title_tv, "field 'gameListTitleTv'", AppCompatTextView.class);
        target.gameListTopRl = Utils.findRequiredViewAsType(source, R.id.game_list_top_rl, "field 'gameListTopRl'", RelativeLayout.class);
        target.rvGameList = Utils.findRequiredViewAsType(source, R.id.rv_game_list, "field 'rvGameList'", ScRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails immediately instead of
        // touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.gameListBackAciv = null;
        target.gameListTitleTv = null;
        target.gameListTopRl = null;
        target.rvGameList = null;

        // Removing the listener drops the anonymous class's reference to the activity, along with
        // the stored view.
        gameListBackView.setOnClickListener(null);
        gameListBackView = null;

        this.target = null;
    }
}
