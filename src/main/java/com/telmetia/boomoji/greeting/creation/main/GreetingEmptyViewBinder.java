/*
 * Binds the placeholder row of a multitype RecyclerView list, showing either a retry panel or an
 * empty-state panel according to the item's retry flag; tapping retry hides the panel and hands
 * control to the listener given at construction.
 */
package com.telmetia.boomoji.greeting.creation.main;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.greeting.creation.main.model.GreetingEmpty;

import me.drakeet.multitype.ItemViewBinder;

public class GreetingEmptyViewBinder extends ItemViewBinder<GreetingEmpty, GreetingEmptyViewBinder.ViewHolder> {

    /**
     * Called on every retry tap; the constructor stores it as given, so a null here fails only
     * when the panel is tapped.
     */
    private final RetryListener mRetryListener;

    public GreetingEmptyViewBinder(RetryListener retryListener) {
        mRetryListener = retryListener;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.greeting_creation_greeting_empty, viewGroup, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull GreetingEmpty greetingEmpty) {
        // Both panels' visibility is set on every bind because view holders are reused, and a
        // holder must not keep the state of its previous item.
        if (greetingEmpty.isRetry()) {
            viewHolder.retryRl.setVisibility(View.VISIBLE);
            viewHolder.emptyLl.setVisibility(View.GONE);
            // The click handler is replaced on each bind; hiding the panel first gives instant
            // feedback, and it stays hidden until the item is bound again with retry set.
            viewHolder.retryRl.setOnClickListener(v -> {
                viewHolder.retryRl.setVisibility(View.GONE);
                mRetryListener.onRetry();
            });
        } else {
            viewHolder.retryRl.setVisibility(View.GONE);
            viewHolder.emptyLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the two panels once per inflated row, so each bind only toggles their visibility.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout emptyLl;
        private RelativeLayout retryRl;

        ViewHolder(View itemView) {
            super(itemView);
            emptyLl = itemView.findViewById(R.id.greeting_creation_create_empty_ll);
            retryRl = itemView.findViewById(R.id.greeting_creation_retry_rl);
        }
    }
}
