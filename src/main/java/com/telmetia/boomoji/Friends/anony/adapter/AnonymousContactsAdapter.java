/*
 * Shows a contact-picking list in one RecyclerView. Position 0 is a header whose text follows the
 * like count in contactsInfo, position 1 hosts a nested list of AnonymousFriendtem items drawn by
 * a MultiTypeAdapter, and every later position is an invite row for the contact at the same index
 * of list. The item count equals list's size, so the header and crush row take the indices of the
 * first two contacts. Invite taps are reported through EventBus; the selection lives in
 * mSearchContactsList, changes only through the setSelected methods or clearSearchData, and
 * decides each row's check mark on its next bind. anonyType switches rows 0 and 1 between two
 * modes.
 */
package com.telmetia.boomoji.Friends.anony.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.anony.AnonymousLoveEvent;
import com.telmetia.boomoji.Friends.anony.ContactAddEvent;
import com.telmetia.boomoji.Friends.anony.bean.ContactsInfo;
import com.telmetia.boomoji.Friends.anony.event.RemoveSearchEvent;
import com.telmetia.boomoji.Friends.service.model.LocalContactsInfo;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * @====================================
 * @== 匿名
 */

public class AnonymousContactsAdapter extends RecyclerView.Adapter {

    /**
     * Used only to inflate row layouts; strings and the loading image use the application context
     * instead.
     */
    private Context context;
    /**
     * Handed to the nested adapter each time the crush row binds; replaced by setAnony. Starts
     * empty.
     */
    private Items items;
    /**
     * One inner adapter, registered once in the constructor and reused by every bind of the crush
     * row.
     */
    private MultiTypeAdapter mMultiTypeAdapter = null;
    /**
     * Contacts behind the invite rows: an invite row at position p shows list.get(p). setData
     * keeps the caller's list object, so later clearData or addData change that same list.
     */
    private List<LocalContactsInfo> list = new ArrayList<>();
    /**
     * Only its size is read: in mode 1 an empty list shows the crush row's empty text.
     */
    private List<LocalContactsInfo> contactList = new ArrayList<>();
    /**
     * Current selection; a row is checked when some entry here has the same phone number and
     * contact name as its contact.
     */
    private List<LocalContactsInfo> mSearchContactsList = new ArrayList<>();
    /**
     * Gives the like count for the header, the total for the crush text, and the starting limit
     * through getLeft.
     */
    private ContactsInfo contactsInfo = new ContactsInfo();
    /**
     * Selection limit: while fewer than bigNum contacts are selected, a tap on any invite row
     * posts ContactAddEvent.
     */
    private int bigNum = 0;
    private String phoneNumber;
    /**
     * Mode for rows 0 and 1: 0 shows the friend image and hides the nested list, 1 hides the image
     * and shows the nested list with its empty text; other values change neither.
     */
    private int anonyType = 0;

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_CONTENT = 1;
    private static final int TYPE_CRUSH = 2;
    private static final int TYPE_FOOTER = 3;
    private static final int HEAD_COUNT = 1;
    private static final int FOOT_COUNT = 1;


    /**
     * Registers AnonymousItemBinder so every AnonymousFriendtem in items is drawn by it inside the
     * crush row.
     */
    public AnonymousContactsAdapter(Context mContext) {
        this.context = mContext;
        this.items = new Items();
        mMultiTypeAdapter = new MultiTypeAdapter();
        mMultiTypeAdapter.register(AnonymousFriendtem.class, new AnonymousItemBinder());
    }

    /**
     * Reports the new range at the old size, which matches because adapter positions equal list
     * indices; e.g. 5 contacts plus 3 new gives rangeStart 5, rangeEnd 8, and 3 rows inserted at
     * positions 5 to 7. Row 0 is refreshed as well.
     */
    public void addData(List<LocalContactsInfo> list) {
        int rangeStart = this.list.size();
        this.list.addAll(list);
        int rangeEnd = this.list.size();
        LOGUtils.LOGE("...showInvite....load data   ---- rangeStart：  " + rangeStart + "     rangeEnd  ： " + rangeEnd);
        notifyItemChanged(0);
        notifyItemRangeInserted(rangeStart, rangeEnd - rangeStart);
    }

    public void setData(List<LocalContactsInfo> loadData) {
        this.list = loadData;
        this.notifyDataSetChanged();
    }

    public void setContact(List<LocalContactsInfo> loadData) {
        this.contactList = loadData;
        notifyDataSetChanged();
    }

    /**
     * Empties the current list object, which after setData is the caller's list.
     */
    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    public void clearSearchData() {
        mSearchContactsList.clear();
        notifyDataSetChanged();
    }

    /**
     * Resets the limit from getLeft, overriding any earlier setAnonyLeft, and redraws everything
     * since header, crush row and limit all depend on it.
     */
    public void setAnonyLike(ContactsInfo like) {
        this.contactsInfo = like;
        bigNum = contactsInfo.getLeft();
        notifyDataSetChanged();
    }

    /**
     * Only row 1 reads items, so only it is refreshed; its bind passes the new items to the inner
     * adapter.
     */
    public void setAnony(Items items) {
        this.items = items;
        notifyItemChanged(1);
    }


    public void setAnonyLeft(int like) {
        bigNum = like;
        notifyDataSetChanged();
    }

    /**
     * Only the header and crush rows read anonyType, so invite rows are not redrawn.
     */
    public void setAnonyType(int type) {

        anonyType = type;

        notifyItemChanged(0);
        notifyItemChanged(1);

    }


    public int getContentSize() {
        return list.size();
    }

    /**
     * Position 0 is the header, 1 the crush row, and every other position, including contentSize +
     * 1, gets TYPE_FOOTER, which onCreateViewHolder builds as an invite row. With 4 contacts the
     * rows are header, crush row, then invites for list entries 2 and 3.
     */
    @Override
    public int getItemViewType(int position) {
        int contentSize = getContentSize();
        if (position == 0) {
            return TYPE_HEAD;
        } else if (position == 1) {
            return TYPE_CRUSH;
        } else if (position == contentSize + 1) {
            return TYPE_FOOTER;
        } else
            return TYPE_FOOTER;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Any type other than TYPE_HEAD and TYPE_CRUSH is built as an invite row.
        if (viewType == TYPE_HEAD) {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_anonymous_layout, parent, false);
            view.setLayoutParams(view.getLayoutParams());
            viewHolder = new HeadHolder(view);
        } else if (viewType == TYPE_CRUSH) {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_anonymous_tab, parent, false);
            view.setLayoutParams(view.getLayoutParams());
            viewHolder = new CrushHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_anony_love, parent, false);
            view.setLayoutParams(view.getLayoutParams());
            viewHolder = new InviteHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Each branch sets views explicitly because holders are recycled; where no branch matches,
        // the old state stays.
        if (holder instanceof HeadHolder) {
            final HeadHolder headHolder = (HeadHolder) holder;
            //查看好友
            if (anonyType == 0) {
                headHolder.image_anony_friend.setVisibility(View.VISIBLE);
                loadingFriend(headHolder.image_anony_friend, BooMojiApplication.getAppContext());
            } else if (anonyType == 1) {
                headHolder.image_anony_friend.setVisibility(View.GONE);
            }
            // Header text by like count: above 1 the count is formatted in, e.g. 3 fills both
            // strings with "3"; exactly 1 uses singular strings; 0 prompts a choice; a negative
            // count leaves the previous text.
            if (contactsInfo.getBeLike() > 1) {
                String title = BooMojiApplication.getAppContext().getResources().getString(R.string.s_var_crush_u_title);
                String content = BooMojiApplication.getAppContext().getResources().getString(R.string.s_var_crush_u_content);
                headHolder.textAnonyTitle.setText(String.format(title, "" + contactsInfo.getBeLike()));
                headHolder.textReceiveTitle.setText(String.format(content, "" + contactsInfo.getBeLike()));
            } else if (contactsInfo.getBeLike() == 1) {
                String title = BooMojiApplication.getAppContext().getResources().getString(R.string.s_var_crush_u_title_1);
                String content = BooMojiApplication.getAppContext().getResources().getString(R.string.s_var_crush_u_content_1);
                headHolder.textAnonyTitle.setText(title);
                headHolder.textReceiveTitle.setText(content);
            } else if (contactsInfo.getBeLike() == 0) {
                headHolder.textAnonyTitle.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_choose_frd_crush_title));
                headHolder.textReceiveTitle.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_select_crush_content));
            }

        } else if (holder instanceof CrushHolder) {

            final CrushHolder crushHolder = (CrushHolder) holder;
            // INVISIBLE keeps the nested list's space in the layout in mode 0, unlike GONE.
            if (anonyType == 0) {
                //查看 friend
                crushHolder.recyclerView.setVisibility(View.INVISIBLE);
            } else if (anonyType == 1) {
                //查看wh
                crushHolder.recyclerView.setVisibility(View.VISIBLE);

                // The empty text is only updated in mode 1, so in mode 0 it keeps whatever
                // visibility it last had.
                if (contactList.size() == 0) {
                    crushHolder.text_crushe_empty.setVisibility(View.VISIBLE);
                } else {
                    crushHolder.text_crushe_empty.setVisibility(View.GONE);
                }

            }
            // A zero like count hides the sent text, but the next check shows it again when items
            // is not empty, so items decides last.
            if (contactsInfo.getBeLike() == 0) {
                crushHolder.textCrushe.setVisibility(View.GONE);
            }

            if (items.size() > 0) {
                String title = BooMojiApplication.getAppContext().getResources().getString(R.string.s_var_crush_sent);
                // Shows getTotal from contactsInfo, not the number of items.
                crushHolder.textCrushe.setText(String.format(title, "" + contactsInfo.getTotal()));
                crushHolder.textCrushe.setVisibility(View.VISIBLE);

            }

            LOGUtils.LOGE("position===items" + items.size());

            // Every bind gives the inner adapter the current items and reattaches it with a new
            // vertical LinearLayoutManager, so notifying row 1 is how new items reach the nested
            // list.
            mMultiTypeAdapter.setItems(items);
            LinearLayoutManager crushLayout = new LinearLayoutManager(BooMojiApplication.getAppContext());
            crushLayout.setOrientation(LinearLayoutManager.VERTICAL);
            ((CrushHolder) holder).recyclerView.setLayoutManager(crushLayout);
            ((CrushHolder) holder).recyclerView.setAdapter(mMultiTypeAdapter);

        } else if (holder instanceof InviteHolder) {
            final InviteHolder heartHolder = (InviteHolder) holder;
            // Invite rows exist only at positions 2 and up, so the index is inside list and
            // position > 0 holds for each of them.
            final LocalContactsInfo info = list.get(position);
            if (position > 0) {

                LOGUtils.LOGE("position===" + position);
                LOGUtils.LOGE("position===list===" + list.size());

                // Section is the char code of the row's first letter; the heading shows only on
                // the first index with that letter. E.g. letters "#", "#", "A", "A", "B" at 0 to
                // 4: position 2 shows "A", 3 hides it, 4 shows "B".
                int section = getSectionForPosition(position);
                if (list != null && list.size() > 1) {
                    if (position == getPositionForSection(section)) {
                        heartHolder.tvAnonyLove.setVisibility(View.VISIBLE);
                        heartHolder.tvAnonyLove.setText(list.get(position).getStr_letter());
                    } else {
                        heartHolder.tvAnonyLove.setVisibility(View.GONE);
                    }
                    heartHolder.tvContactsName.setText(list.get(position).getStr_contact_name());
                    phoneNumber = list.get(position - 1).getStr_phone_number();
                }
            }

            // The divider shows only on the last contact's row, e.g. position 4 of 5.
            if (position == list.size() - 1) {
                heartHolder.view_contacts.setVisibility(View.VISIBLE);
            } else {
                heartHolder.view_contacts.setVisibility(View.GONE);
            }


            heartHolder.relLoveLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    LOGUtils.LOGE("bigNum==" + bigNum);

                    // Under the limit any tap posts ContactAddEvent; at or over it, a checked row
                    // still posts ContactAddEvent and an unchecked one posts AnonymousLoveEvent.
                    // E.g. bigNum 3 with 3 selected: tapping an unchecked row posts
                    // AnonymousLoveEvent. The handler does not change mSearchContactsList itself.
                    if (mSearchContactsList.size() < bigNum) {
                        EventBus.getDefault().post(new ContactAddEvent(info));
                    } else {
                        if (heartHolder.tvContactChecked.isChecked()) {
                            EventBus.getDefault().post(new ContactAddEvent(info));
                        } else {
                            EventBus.getDefault().post(new AnonymousLoveEvent());
                        }
                    }

                    // Redraws from row 1 on so check marks are rebuilt from the selection.
                    notifyItemRangeChanged(1, list.size());
                }
            });

            if (list != null) {
                // Matches on both phone number and name; the loop does not stop at the first
                // match.
                boolean hasData = false;
                for (LocalContactsInfo local : mSearchContactsList) {
                    if (local.getStr_phone_number().equals(info.getStr_phone_number()) && local.getStr_contact_name().equals(info.getStr_contact_name())) {
                        hasData = true;
                    }
                }

                if (hasData) {
                    heartHolder.tvContactChecked.setChecked(true);
                } else {
                    heartHolder.tvContactChecked.setChecked(false);
                }
            }

        }

    }

    /**
     * The header and crush row are counted within this size, not added to it.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Needs a non-empty letter at position, otherwise charAt(0) throws.
     */
    public int getSectionForPosition(int position) {
        return (int) list.get(position).getStr_letter().charAt(0);
    }


    /**
     * Scans from index 0 for the first entry whose upper-cased first letter equals section,
     * skipping empty letters; returns -1 when none matches.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            String sortStr = list.get(i).getStr_letter();
            if (!sortStr.equals("")) {
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Keeps the caller's list object, so later toggles change that list too.
     */
    public void setSelectedLocalContactList(List<LocalContactsInfo> selectedLocalContactList) {
        mSearchContactsList = selectedLocalContactList;
        notifyDataSetChanged();
    }

    /**
     * Returns the live selection list itself.
     */
    public List<LocalContactsInfo> getSelectedLocalContactsList() {
        return mSearchContactsList;
    }

    public List<LocalContactsInfo> getData() {
        return list;
    }


    /**
     * Toggles a contact: if an entry with the same name and phone number is selected, the last
     * such entry is removed and announced with RemoveSearchEvent; otherwise the given object is
     * added. E.g. with A selected, toggling A empties the selection and toggling B gives A and B.
     * bigNum is not checked here.
     */
    public void setSelectedLocalContact(LocalContactsInfo localContactsInfo) {
        LocalContactsInfo data = null;
        boolean isRemoved = false;
        for (LocalContactsInfo local : mSearchContactsList) {
            if (local.getStr_contact_name().equals(localContactsInfo.getStr_contact_name())
                    && local.getStr_phone_number().equals(localContactsInfo.getStr_phone_number())) {
                isRemoved = true;
                data = local;
            }
        }
        if (isRemoved) {
            mSearchContactsList.remove(data);
            EventBus.getDefault().post(new RemoveSearchEvent(data));
        } else {
            mSearchContactsList.add(localContactsInfo);
        }

        notifyItemRangeChanged(1, list.size());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets a span lookup; other managers are left as they are.
        if (manager instanceof GridLayoutManager) {

            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {

                    // TYPE_HEAD and TYPE_CONTENT take the full width, any other type one span.
                    // Since getItemViewType returns only head, crush and footer types, with 3
                    // spans the header spans 3 and every other row 1.
                    switch (getItemViewType(position)) {
                        case TYPE_HEAD:
                            return gridManager.getSpanCount();
                        case TYPE_CONTENT:
                            return gridManager.getSpanCount();
                        default:
                            return 1;
                    }

                }
            });
        }
    }


    /**
     * ButterKnife.bind fills the annotated fields from the item view when the holder is created.
     */
    public class HeadHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_anony_title)
        TextView textAnonyTitle;
        @BindView(R.id.text_receive_title)
        TextView textReceiveTitle;

        @BindView(R.id.image_anony_friend)
        SimpleDraweeView image_anony_friend;

        public HeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public class InviteHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_anony_love)
        TextView tvAnonyLove;
        @BindView(R.id.tv_contacts_name)
        TextView tvContactsName;
        @BindView(R.id.tv_contact_checked)
        CheckedTextView tvContactChecked;
        @BindView(R.id.rel_love_Letter)
        RelativeLayout relLoveLetter;
        @BindView(R.id.rl_layout)
        LinearLayout rlLayout;
        @BindView(R.id.view_contacts)
        View view_contacts;

        public InviteHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class CrushHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;
        @BindView(R.id.text_crushe)
        TextView textCrushe;
        @BindView(R.id.text_crushe_empty)
        TextView text_crushe_empty;


        public CrushHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void loadingFriend(SimpleDraweeView image_anony_friend, Context context) {

        image_anony_friend.setVisibility(View.VISIBLE);
        Uri uri = Uri.parse("res://" + context.getPackageName() + "/" + R.drawable.invite_title_loading);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setAutoPlayAnimations(true)
                .build();
        image_anony_friend.setController(controller);
    }

}
