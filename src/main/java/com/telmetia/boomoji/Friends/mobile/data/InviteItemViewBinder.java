/*
 * Renders an InviteItem as a row for a phone contact to invite, and reports taps on the row.
 * onBindViewHolder shows the contact name and a count taken from getPhone_relation_ount(). It also
 * shows either the contact's photo or a letter avatar, then styles the Invite button. A tap
 * anywhere on the row posts a MobileEvent of type 1 on the default EventBus with the row's
 * position. Taps are throttled by a timestamp the binder keeps for all its rows.
 */
package com.telmetia.boomoji.Friends.mobile.data;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.Friends.util.EaseUserUtils;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.user.utils.BitmapManagement;
import com.orhanobut.logger.Logger;

import io.reactivex.annotations.NonNull;

import java.io.InputStream;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class InviteItemViewBinder extends ItemViewBinder<InviteItem, InviteItemViewBinder.InviteHolder> {

    /**
     * Time of the last accepted row click in milliseconds, shared by all rows of this binder; 0
     * lets the first click through.
     */
    private long mLastClickTime = 0;

    @NonNull
    @Override
    protected InviteHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.view_mobile_item_invite, parent, false);
        return new InviteHolder(root);
    }

    /**
     * Context.getDrawable(int) needs API 21 and View.setBackground needs API 16.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onBindViewHolder(@NonNull final InviteHolder holder, @NonNull InviteItem item) {
        final InviteMessage inviteMessage = item.inviteMessage;
        holder.name.setText(inviteMessage.getContactName());
        Logger.d("has @N friends on BOO!" + inviteMessage.getPhone_relation_ount());
        // Counts above 1 use the plural word and all others the singular: 3 gives "has 3 friends
        // on BOO!", while 1 or 0 gives "has 1 friend on BOO!" or "has 0 friend on BOO!". The
        // replacement is digits only, so replaceAll's regex treatment of $ and backslash never
        // applies.
        if (inviteMessage.getPhone_relation_ount() > 1) {
            String content = "has @N friends on BOO!";
            content = content.replaceAll("@N", "" + inviteMessage.getPhone_relation_ount());
            holder.contact.setText(content);
        } else {
            String content = "has @N friend on BOO!";
            content = content.replaceAll("@N", "" + inviteMessage.getPhone_relation_ount());
            holder.contact.setText(content);
        }
        String contact_avatar = inviteMessage.getContact_avatar();
        // A non-empty avatar string is parsed as a contact URI for the photo. The image view and
        // letter view swap visibility so only one shows, and both are set on every bind because
        // holders are reused.
        if (contact_avatar != null && !contact_avatar.equals("")) {
            holder.userAvatar.setVisibility(View.VISIBLE);
            holder.userHead2.setVisibility(View.GONE);
            ContentResolver cr = holder.itemView.getContext().getContentResolver();
            try {
                InputStream inputStream = ContactsContract.Contacts.openContactPhotoInputStream(cr, Uri.parse(contact_avatar));
                Bitmap photo = BitmapFactory.decodeStream(inputStream);
                photo = BitmapManagement.makeRoundCorner(photo);
                holder.userAvatar.setImageBitmap(photo);
            } catch (Exception e) {
                e.printStackTrace();
                holder.userAvatar.setVisibility(View.GONE);
                holder.userHead2.setVisibility(View.VISIBLE);
                // The contact name must be non-null here; when it upper-cases to "#", only its
                // first character is passed as the letter text, otherwise the whole upper-cased
                // name is.
                String username = inviteMessage.getContactName().toUpperCase();
                if (username.equals("#")){
                    EaseUserUtils.setUserZiMuAvatar(holder.itemView.getContext(), "" + username.toUpperCase().charAt(0), username, holder.userHead2);
                }else {
                    EaseUserUtils.setUserZiMuAvatar(holder.itemView.getContext(), "" + username.toUpperCase(), username, holder.userHead2);
                }
            }
        } else {
            holder.userAvatar.setVisibility(View.GONE);
            holder.userHead2.setVisibility(View.VISIBLE);
            // Same letter-avatar rule as in the failure path above.
            String username = inviteMessage.getContactName().toUpperCase();
            if (username.equals("#")){
                EaseUserUtils.setUserZiMuAvatar(holder.itemView.getContext(), "" + username.toUpperCase().charAt(0), username, holder.userHead2);
            }else {
                EaseUserUtils.setUserZiMuAvatar(holder.itemView.getContext(), "" + username.toUpperCase(), username, holder.userHead2);
            }
        }

        holder.newfriendiconButton.setText(holder.itemView.getContext().getResources().getText(R.string.s_common_invite));
        holder.newfriendiconButton.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.m33AEFF));
        holder.newfriendiconButton.setBackground(holder.itemView.getContext().getDrawable(R.drawable.newfriendsschool2x));

        // The listener sits on the whole row rather than the Invite button and drops taps within
        // 1000 ms of the last accepted one; the position is read at tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = System.currentTimeMillis();
                MobileEvent event = new MobileEvent();
                event.setType(1);
                event.setPosition(getPosition(holder));
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Fields stay package-visible because InviteHolder_ViewBinding assigns and clears them
     * directly.
     */
    static class InviteHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.boochat_my_layout)
        LinearLayout layout;
        @BindView(R.id.boochat_my_newfriendicon_button)
        TextView newfriendiconButton;
        @BindView(R.id.iv_user_avatar)
        ImageView userAvatar;
        @BindView(R.id.user_head2)
        TextView userHead2;
        @BindView(R.id.boochat_my_addfriendicon)
        ImageView addfriendIcon;
        @BindView(R.id.boochat_my_close)
        ImageView close;
        @BindView(R.id.boochat_my_newfriends_name)
        TextView name;
        @BindView(R.id.boochat_my_newfriends_contact)
        TextView contact;

        InviteHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
