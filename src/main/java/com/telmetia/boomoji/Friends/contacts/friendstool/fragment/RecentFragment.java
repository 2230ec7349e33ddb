/*
 * Shows recent conversations as one list mixing friends and groups, without letter headers. A
 * RecentPresenter loads the list on every resume and returns it through showAllRecentsResult or
 * showRecentsError. Unlike the contacts and groups fragments, this one has no broadcast receiver,
 * so the list changes only when the fragment resumes. The page argument set by newInstance is
 * passed to every view binder.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool.fragment;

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
import com.telmetia.boomoji.Friends.contacts.friendstool.bean.GroupInfo;
import com.telmetia.boomoji.Friends.contacts.friendstool.data.RecentContract;
import com.telmetia.boomoji.Friends.contacts.friendstool.data.RecentPresenter;
import com.telmetia.boomoji.Friends.contacts.friendstool.item.EmptyItem;
import com.telmetia.boomoji.Friends.contacts.friendstool.item.EmptyItemViewBinder;
import com.telmetia.boomoji.Friends.contacts.friendstool.item.FriendItem;
import com.telmetia.boomoji.Friends.contacts.friendstool.item.FriendItemViewBinder;
import com.telmetia.boomoji.Friends.contacts.friendstool.item.GroupItem;
import com.telmetia.boomoji.Friends.contacts.friendstool.item.GroupItemViewBinder;
import com.telmetia.boomoji.Friends.contacts.friendstool.item.TextItem;
import com.telmetia.boomoji.Friends.contacts.friendstool.item.TextItemViewBinder;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.user.net.ExceptionHandler;
import com.telmetia.boomoji.user.utils.KeyboardManagement;
import com.orhanobut.logger.Logger;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class RecentFragment extends Fragment implements RecentContract.View {
    private RecentPresenter mRecentPresenter;
    /**
     * Prefix for the Logger lines in onResume and onStop.
     */
    private String TAG = RecentFragment.class.getSimpleName();

    @BindView(R.id.rv_friend_recycler_view)
    RecyclerView friendRecyclerview;

    @BindView(R.id.et_search_txt)
    EditText et_search_txt;

    /**
     * Read from the "PAGE" argument in onCreateView, before the binders are created in
     * onViewCreated.
     */
    private int page = 0;

    private MultiTypeAdapter mMultiTypeAdapter = null;

    /**
     * Stores page under "PAGE". onCreateView reads the arguments directly, so build the fragment
     * only through this method.
     */
    public static RecentFragment newInstance(int page) {
        RecentFragment recentFragment = new RecentFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("PAGE",page);
        recentFragment.setArguments(mBundle);
        return recentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        page = arguments.getInt("PAGE");
        return inflater.inflate(R.layout.fragment_friends_tool_recent, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
        mRecentPresenter = new RecentPresenter(this);
        mMultiTypeAdapter = new MultiTypeAdapter();
        mMultiTypeAdapter.register(TextItem.class, new TextItemViewBinder(page));
        mMultiTypeAdapter.register(FriendItem.class, new FriendItemViewBinder(page));
        mMultiTypeAdapter.register(GroupItem.class, new GroupItemViewBinder(page));
        mMultiTypeAdapter.register(EmptyItem.class, new EmptyItemViewBinder(page));
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        friendRecyclerview.setLayoutManager(manager);
        friendRecyclerview.setHasFixedSize(true);
        friendRecyclerview.setNestedScrollingEnabled(false);
        friendRecyclerview.setAdapter(mMultiTypeAdapter);
        friendRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change hides the keyboard opened from the search field.
                KeyboardManagement.closeKeyboard(getActivity(),et_search_txt);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is stopped only here, not in onStop, so a load started before the fragment
        // stops can still report back.
        mRecentPresenter.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d(TAG + " onResume");
        // The only refresh point: the recent list is fetched again each time the fragment resumes.
        mRecentPresenter.getAllRecentsList();
    }

    @Override
    public void onStop() {
        Logger.d(TAG+" onStop");
        super.onStop();
    }

    @Override
    public void showAllRecentsResult(List<EaseUser> conversationList) {
        Items items = new Items();
        int size = conversationList.size();
        LOGUtils.LOGE(" RecentFragment ------ showAllRecentsResult === " + size);
        if(size >0){
            for (final EaseUser user: conversationList) {
                if(user.getUserType() == 1 || user.getUserType() == 2){
                    // Unlike in ContactsFragment, setContactTable is not called on these friend
                    // rows.
                    FriendItem item = new FriendItem(user);
                    items.add(item);
                }else if(user.getUserType() == 4){
                    // type 4 entries are groups
                    GroupInfo groupInfo = new GroupInfo();
                    // The group row is built from the conversation's user record: its name, top
                    // flag, id, avatar and member count are copied into a new GroupInfo.
                    groupInfo.setName(user.getBooname());
                    groupInfo.setTop(user.isTop());
                    groupInfo.setGroupId(user.getBooid());
                    groupInfo.setAvatar(user.getAvatar());
                    groupInfo.setMemberCount(user.getMemberCount());
                    GroupItem item = new GroupItem(groupInfo);
                    items.add(item);
                }
            }
        }else {
            EmptyItem emptyItem = new EmptyItem(0);
            items.add(emptyItem);
        }
        LOGUtils.LOGE(" RecentFragment ------ showFriends items size === " + items.size());
        // setItems replaces the whole list, so every row is redrawn.
        mMultiTypeAdapter.setItems(items);
        mMultiTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRecentsError(Throwable throwable) {
        ExceptionHandler.handException(throwable,getActivity());
    }
}
