/*
 * Shows the user's friends as one list with a letter header for each initial, plus a side letter
 * bar that jumps to a header. A ContactsPresenter loads the friends on each resume and on every
 * "action_contact_changed" broadcast, and hands them back through showFriends or showFriendsError.
 * showFriends rebuilds the adapter items and the labels list together. onTouchingLetterChanged
 * then reads labels to turn a touched letter into a list position. The page argument from
 * newInstance goes to every view binder and decides when an empty row is added.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.contacts.friendstool.bean.ChatIMHelper;
import com.telmetia.boomoji.Friends.contacts.friendstool.bean.FromChatType;
import com.telmetia.boomoji.Friends.contacts.friendstool.data.ContactsContract;
import com.telmetia.boomoji.Friends.contacts.friendstool.data.ContactsPresenter;
import com.telmetia.boomoji.Friends.contacts.friendstool.item.EmptyItem;
import com.telmetia.boomoji.Friends.contacts.friendstool.item.EmptyItemViewBinder;
import com.telmetia.boomoji.Friends.contacts.friendstool.item.FriendItem;
import com.telmetia.boomoji.Friends.contacts.friendstool.item.FriendItemViewBinder;
import com.telmetia.boomoji.Friends.contacts.friendstool.item.TextItem;
import com.telmetia.boomoji.Friends.contacts.friendstool.item.TextItemViewBinder;
import com.telmetia.boomoji.Friends.contacts.friendstool.widget.SideBar;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.user.net.ExceptionHandler;
import com.telmetia.boomoji.user.utils.KeyboardManagement;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ContactsFragment extends Fragment implements ContactsContract.View, SideBar.OnTouchingLetterChangedListener {
    private ContactsPresenter mContactsPresenter;

    @BindView(R.id.rv_friend_recycler_view)
    RecyclerView friendRecyclerview;

    @BindView(R.id.et_search_txt)
    EditText et_search_txt;

    @BindView(R.id.sild_bar)
    SideBar sideBar;

    private ContactReceiver mContactReceiver;

    private MultiTypeAdapter mMultiTypeAdapter = null;

    /**
     * One entry per adapter item: a letter at each header position and null at each friend. It is
     * rebuilt by every showFriends call and is null until the first one, which
     * getPositionForSection allows for.
     */
    private List<String> labels;

    /**
     * Read from the "PAGE" argument in onCreateView, which runs before onViewCreated passes it to
     * the view binders.
     */
    private int page = 0;

    /**
     * Stores page under "PAGE" in the arguments. Create the fragment only this way: onCreateView
     * reads getArguments() directly, so a fragment made with the plain constructor has no
     * arguments to read.
     */
    public static ContactsFragment newInstance(int page) {
        ContactsFragment contactsFragment = new ContactsFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("PAGE", page);
        contactsFragment.setArguments(mBundle);
        return contactsFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        page = arguments.getInt("PAGE");
        return inflater.inflate(R.layout.fragment_friends_tool_contacts, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
        // The bar stays hidden until setSideBarView finds at least one letter to show.
        sideBar.setVisibility(View.INVISIBLE);
        mContactsPresenter = new ContactsPresenter(this);
        sideBar.setOnTouchingLetterChangedListener(this);
        mMultiTypeAdapter = new MultiTypeAdapter();
        mMultiTypeAdapter.register(TextItem.class, new TextItemViewBinder(page));
        mMultiTypeAdapter.register(FriendItem.class, new FriendItemViewBinder(page));
        mMultiTypeAdapter.register(EmptyItem.class, new EmptyItemViewBinder(page));
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        friendRecyclerview.setLayoutManager(manager);
        friendRecyclerview.setHasFixedSize(true);
        friendRecyclerview.setNestedScrollingEnabled(false);
        friendRecyclerview.setAdapter(mMultiTypeAdapter);
        // The null check registers the receiver once per fragment instance, so a view rebuilt
        // while the fragment is kept does not add a second receiver. onDestroy unregisters this
        // one.
        if (mContactReceiver == null) {
            mContactReceiver = new ContactReceiver();
            getActivity().registerReceiver(mContactReceiver,new IntentFilter("action_contact_changed"));
        }
        friendRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state, including the start of a drag, hides the keyboard
                // opened from the search field.
                KeyboardManagement.closeKeyboard(getActivity(),et_search_txt);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        LOGUtils.LOGE(" ContactsFragment ------ onStart");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LOGUtils.LOGE(" ContactsFragment ------ onDestroy");
        // Stops the presenter and removes the receiver registered in onViewCreated, so broadcasts
        // no longer start loads.
        mContactsPresenter.onStop();
        getActivity().unregisterReceiver(mContactReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        LOGUtils.LOGE(" ContactsFragment ------ onResume");
        // Reloads on every resume, so changes made while another screen was in front show up.
        mContactsPresenter.getLocalFriends();
    }

    @Override
    public void onStop() {
        LOGUtils.LOGE(" ContactsFragment ------ onStop");
        super.onStop();
    }

    @Override
    public void showFriends(List<EaseUser> result) {
        // Builds a fresh list. For each user of type 1, a TextItem header is inserted the first
        // time its initial appears, followed by the FriendItem. For example, initials A, A, B give
        // items [A header, friend, friend, B header, friend] and labels [A, null, null, B, null].
        // A friend whose letter was already seen goes under whatever header precedes it, so the
        // grouping relies on result being ordered by initial letter.
        Items items = new Items();
        int size = result.size();
        LOGUtils.LOGE(" ContactsFragment ------ showFriends === " + size);
        labels = new ArrayList<>();
        if (size > 0) {
            for (EaseUser bean : result) {
                if((ChatIMHelper.getInstance().getFromChatType() == FromChatType.FROM_NEARBY_CHAT) &&bean.getUserType() == 2){ continue;}
                // charAt(0) needs a non-empty initial letter. Only the first character becomes the
                // section key.
                String key = String.valueOf(bean.getInitialLetter().charAt(0));
                if(bean.getUserType() == 1){
                    // labels stays index-aligned with items: a letter for each header, null for each friend
                    if(labels.contains(key)){
                        FriendItem item = new FriendItem(bean);
                        item.setContactTable(true);
                        items.add(item);
                        labels.add(null);
                    }else {
                        labels.add(key);
                        items.add(new TextItem(key));
                        labels.add(null);
                        FriendItem item = new FriendItem(bean);
                        item.setContactTable(true);
                        items.add(item);
                    }
                }
            }
            // Runs only for a non-empty result. If every entry was skipped, labels is empty and
            // the side bar keeps its previous state.
            setSideBarView(labels);
        }
        // The empty row uses size, the count before filtering. On page 0 it is appended whenever
        // 10 or fewer friends arrive: 4 friends give their rows with headers plus the EmptyItem.
        // Pages 1 to 3 add it only for an empty result, and other page values never get one.
        if((page == 0 && size <= 10) || (page == 1 && size == 0) || (page == 2 && size == 0) || (page == 3 && size == 0)){
            EmptyItem emptyItem = new EmptyItem(1);
            items.add(emptyItem);
        }

        LOGUtils.LOGE(" ContactsFragment ------ showFriends items size === " + items.size()+"  。。。。 labels 。。 "+labels.size());
        // setItems replaces the whole list and notifyDataSetChanged redraws every row, matching
        // the labels just rebuilt.
        mMultiTypeAdapter.setItems(items);
        mMultiTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFriendsError(Throwable throwable) {
        ExceptionHandler.handException(throwable,getActivity());
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // -1 means no header carries that letter, and the list does not move. Offset 0 puts the
        // header at the top.
        int position = getPositionForSection(s);
        if (position != -1) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) friendRecyclerview.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(position,0);
        }
    }

    @SuppressLint("DefaultLocale")
    private int getPositionForSection(String s) {
        if(labels != null){
            for (int i = 0; i < labels.size() ; i++) {
                if(labels.get(i) != null){
                    if (labels.get(i).toString().toUpperCase().equals(s)){
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Collects the distinct non-null, non-empty letters in order of first appearance, leaving out
     * the text of R.string.s_common_frd_in_contacts. It hands them to the side bar and sizes the
     * bar at 50 pixels per letter, so 4 letters give a height of 200. A null or empty list changes
     * nothing.
     */
    private void setSideBarView(List<String> sectionCs) {
        if(sectionCs != null && sectionCs.size() >0){
            sideBar.setVisibility(View.VISIBLE);
            List<String> textChars = new ArrayList<>();
            for (String c :sectionCs) {
                if(c == null||c.equals("")){ continue;}
                if(textChars.indexOf(c) == -1){
                    if(!c.equals(getResources().getString(R.string.s_common_frd_in_contacts))){
                        textChars.add(c);
                    }
                }
            }
            String [] strings = textChars.toArray(new String[textChars.size()]);
            sideBar.setLetters(strings);
            ViewGroup.LayoutParams layoutParams = sideBar.getLayoutParams();
            layoutParams.height = textChars.size() * 50;
            sideBar.setLayoutParams(layoutParams);
            sideBar.invalidate();
        }
    }

    /**
     * Reloads friends through the presenter on each "action_contact_changed" broadcast. The action
     * is checked before reloading.
     */
    class ContactReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals("action_contact_changed")){
                mContactsPresenter.getLocalFriends();
            }
        }
    }
}
