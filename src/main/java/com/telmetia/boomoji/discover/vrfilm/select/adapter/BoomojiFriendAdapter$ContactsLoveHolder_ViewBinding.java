/*
 * Connects a BoomojiFriendAdapter.ContactsLoveHolder to the views of one row. The constructor
 * finds seven ids under the given root and stores each typed view in its holder field. unbind
 * releases them all by setting the fields to null, and it may be called only once per binding.
 */
package com.telmetia.boomoji.discover.vrfilm.select.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public final class BoomojiFriendAdapter$ContactsLoveHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. It becomes null after unbind, and that null marks a second call as an
     * error.
     */
    private BoomojiFriendAdapter.ContactsLoveHolder target;

    @UiThread
    public BoomojiFriendAdapter$ContactsLoveHolder_ViewBinding(BoomojiFriendAdapter.ContactsLoveHolder target,
            View source) {
        this.target = target;

        // Throws IllegalStateException with the quoted field text if the id is missing under
        // source or the view is not of the requested class.
        target.tvAnonyLove = Utils.findRequiredViewAsType(source, R.id.tv_anony_love, "field 'tvAnonyLove'", TextView.class);
        target.tvContactsName = Utils.findRequiredViewAsType(source, R.id.tv_contacts_name, "field 'tvContactsName'", TextView.class);
        target.tvContactChecked = Utils.findRequiredViewAsType(source, R.id.tv_contact_checked, "field 'tvContactChecked'", ImageView.class);
        target.relLoveLetter = Utils.findRequiredViewAsType(source, R.id.rel_love_Letter, "field 'relLoveLetter'", RelativeLayout.class);
        target.viewContacts = Utils.findRequiredView(source, R.id.view_contacts, "field 'viewContacts'");
        target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", LinearLayout.class);
        target.friend_anony = Utils.findRequiredViewAsType(source, R.id.friend_anony, "field 'friend_anony'", ImageView.class);
    }

    @Override
    public void unbind() {
        BoomojiFriendAdapter.ContactsLoveHolder target = this.target;
        // target is nulled first, so any repeated unbind stops here instead of touching a holder
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAnonyLove = null;
        target.tvContactsName = null;
        target.tvContactChecked = null;
        target.relLoveLetter = null;
        target.viewContacts = null;
        target.rlLayout = null;
        target.friend_anony = null;
    }
}
