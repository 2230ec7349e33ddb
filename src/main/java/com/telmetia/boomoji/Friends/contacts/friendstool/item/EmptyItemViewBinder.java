/*
 * Renders the placeholder row a list shows when it has nothing to list, choosing text, image and
 * button visibility from the item's type and the page number given at construction.
 * onCreateViewHolder inflates the layout, and the holder binds its views and saves the image's
 * inflated height. onBindViewHolder then rewrites that same holder for whatever type arrives.
 * Because holders are recycled, state set by one bind stays until a later bind changes it. The
 * saved height lets type 1 on page 0 restore the image after type 3 has shrunk it.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool.item;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.util.DensityUtil;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.R;

import io.reactivex.annotations.NonNull;

import me.drakeet.multitype.ItemViewBinder;

public class EmptyItemViewBinder
        extends ItemViewBinder<EmptyItem, EmptyItemViewBinder.EmptyCHolder> {

    /**
     * Only matters for type 1. Page 0 shows the add-friend image and button, and page 1 hides
     * them. Any other value sets the image, text, button text and listener but leaves visibility
     * untouched.
     */
    private int page = 0;

    public EmptyItemViewBinder(int page) {
        this.page =page;
    }

    @NonNull
    @Override
    protected EmptyCHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false for attachToRoot leaves attaching the row to RecyclerView, which requires
        // it to be detached here.
        View root = inflater.inflate(R.layout.layout_add_contact, parent, false);
        return new EmptyCHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final EmptyCHolder holder, @NonNull final EmptyItem item) {
        // 0: no recents, 1: empty friend list, 3: no search results
        switch (item.type){
            // Type 0 keeps only the text visible, set to the no-recents string. INVISIBLE still
            // reserves the hidden views' space in the layout.
            case 0:
                holder.mAddContactIv.setVisibility(View.INVISIBLE);
                holder.mAddContactTv.setText(holder.itemView.getContext().getResources().getString(R.string.s_no_recents_yet));
                holder.mAddContactBt.setVisibility(View.INVISIBLE);
                holder.joinnPublicGroupBt.setVisibility(View.INVISIBLE);
                break;
            case 1:
                if(page==0){
                    // Restores the height captured when the holder was built, since a holder
                    // reused after a type 3 bind would still carry the 20dp height.
                    holder.mAddContactIv.getLayoutParams().height = holder.mAddContactIvHeight;
                    holder.mAddContactIv.setVisibility(View.VISIBLE);
                    holder.mAddContactBt.setVisibility(View.VISIBLE);
                    holder.mAddContactIv.setImageResource(R.drawable.default_page_add_contacts);
                    holder.mAddContactTv.setText(holder.itemView.getContext().getResources().getString(R.string.s_new_frd_default));
                    holder.mAddContactBt.setText(holder.itemView.getContext().getResources().getText(R.string.s_common_add_frd));
                    // A new listener replaces the old one on every bind and closes over this
                    // holder, so only the latest one fires.
                    holder.mAddContactBt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PageJumpUtil.jumpAddFriendActivity(holder.itemView.getContext());
                        }
                    });
                    holder.joinnPublicGroupBt.setVisibility(View.INVISIBLE);
                }else if(page==1){
                    holder.mAddContactIv.setVisibility(View.INVISIBLE);
                    holder.mAddContactBt.setVisibility(View.INVISIBLE);
                    holder.joinnPublicGroupBt.setVisibility(View.INVISIBLE);
                }else{
                    // In this branch the visibility of the image and add button is not set, so
                    // they keep whatever state the layout or a previous bind left.
                    holder.mAddContactIv.setImageResource(R.drawable.default_page_add_contacts);
                    holder.mAddContactTv.setText(holder.itemView.getContext().getResources().getString(R.string.s_new_frd_default));
                    holder.mAddContactBt.setText(holder.itemView.getContext().getResources().getText(R.string.s_common_add_frd));
                    holder.mAddContactBt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PageJumpUtil.jumpAddFriendActivity(holder.itemView.getContext());
                        }
                    });
                    holder.joinnPublicGroupBt.setVisibility(View.INVISIBLE);
                }
                break;
            // Type 3 shrinks the image to 20dp converted to pixels by DensityUtil and hides it.
            // GONE then removes both buttons from layout entirely, unlike the INVISIBLE used by
            // the other types.
            case 3:
                holder.mAddContactIv.getLayoutParams().height= DensityUtil.dip2px(holder.itemView.getContext(),20);
                holder.mAddContactIv.setVisibility(View.INVISIBLE);
                holder.mAddContactTv.setText(holder.itemView.getContext().getResources().getString(R.string.s_common_no_results));
                holder.mAddContactBt.setVisibility(View.GONE);
                holder.joinnPublicGroupBt.setVisibility(View.GONE);
                break;

            // Type 2 and any other unlisted value leave the holder exactly as a previous bind left
            // it.
            default:
                break;
        }
        LOGUtils.LOGE("position: " + getPosition(holder));
        LOGUtils.LOGE("adapter: " + getAdapter());
    }

    /**
     * Fields are package-private so the binding class in the same package can assign them.
     */
    static class EmptyCHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.add_contact_iv)
        ImageView mAddContactIv;
        @BindView(R.id.add_contact_tv)
        TextView mAddContactTv;
        @BindView(R.id.add_contact_btn)
        TextView mAddContactBt;
        @BindView(R.id.join_public_group_btn)
        TextView joinnPublicGroupBt;
        /**
         * The image's layout height as inflated, read once so later binds can put it back after
         * type 3 overwrites it.
         */
        final int mAddContactIvHeight;

        EmptyCHolder(@NonNull View itemView) {
            super(itemView);
            // Binding has to come before the next line, or mAddContactIv would still be null when
            // its layout params are read.
            ButterKnife.bind(this, itemView);
            mAddContactIvHeight = mAddContactIv.getLayoutParams().height;
        }
    }
}
