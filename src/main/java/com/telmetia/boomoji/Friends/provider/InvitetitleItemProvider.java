/*
 * Supplies the invite title row of the friends list: convert writes the entity's content as text
 * into the tab_invite label, then hides the whole row. setNewInvite stores a caller's value in
 * newStarType and logs a fixed message. loadingInvite shows a SimpleDraweeView and plays an
 * animated drawable in it through Fresco. Taps on the row do nothing, and long presses are
 * reported as handled.
 */
package com.telmetia.boomoji.Friends.provider;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.provider.entity.NormalMultipleEntity;
import com.telmetia.boomoji.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class InvitetitleItemProvider extends BaseItemProvider<NormalMultipleEntity, BaseViewHolder> {
    /**
     * Holds the last value passed to setNewInvite and starts at 0.
     */
    private int newStarType;

    public void setNewInvite(int newInvite) {
        newStarType = newInvite;
        LOGUtils.LOGE("items=000000000====5555555555555555");
    }

    @Override
    public int viewType() {
        return NormalMultipleEntity.SINGLE_INVITE_TITLE;
    }

    @Override
    public int layout() {
        return R.layout.fragment_friends_invite_title;
    }

    @Override
    public void convert(BaseViewHolder helper, NormalMultipleEntity data, final int position) {
        FriendHolder holder = new FriendHolder(helper.getConvertView());
        // content must be non-null here because toString is called on it directly. Any object
        // works and shows its own toString text.
        holder.tab_invite.setText(data.content.toString());
        holder.itemView.setVisibility(View.GONE);

    }

    /**
     * context is needed only for its package name, which the res URI uses as its host; the path is
     * the drawable's int id.
     */
    private void loadingInvite(SimpleDraweeView simpleDraweeView, Context context) {
        simpleDraweeView.setVisibility(View.VISIBLE);
        // Animated drawable loaded from the app's own resources by id
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(
                Uri.parse("res://" + context.getPackageName() + "/" + R.drawable.invite_title_loading))
                .build();
        // setAutoPlayAnimations starts an animated image as soon as it has loaded. setController
        // then puts this controller in place of any the view had before.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setAutoPlayAnimations(true)
                .build();
        simpleDraweeView.setController(controller);
    }

    @Override
    public void onClick(BaseViewHolder helper, NormalMultipleEntity data, int position) {

    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, NormalMultipleEntity data, int position) {
        // Returning true marks the long press as handled, so nothing else acts on it.
        return true;
    }
    public class FriendHolder extends BaseViewHolder {
        @BindView(R.id.tab_invite)
        TextView tab_invite;
        @BindView(R.id.image_invite_friend)
        ImageView image_invite_friend;
        @BindView(R.id.rel_login)
        LinearLayout rel_login;
        @BindView(R.id.rel_ivite)
        RelativeLayout relIvite;
        @BindView(R.id.text_invite_fail)
        ImageView textInviteFail;
        @BindView(R.id.rel_invite_fail)
        RelativeLayout relInviteFail;
        @BindView(R.id.text_invite_empty)
        TextView textInviteEmpty;
        @BindView(R.id.image_loading_invite)
        SimpleDraweeView imageLoadingInvite;

        public FriendHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
