/*
 * Shows the user's groups in a list, headed on some pages by rows for joining a public group or
 * joining with an invite code. A GroupsPresenter loads the groups on each resume and on every
 * "action_group_changed" broadcast, and reports back through showGroup or showGroupError. The page
 * argument from newInstance goes to each view binder and decides whether the join rows appear.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool.fragment;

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
import com.telmetia.boomoji.Friends.contacts.friendstool.bean.GroupInfo;
import com.telmetia.boomoji.Friends.contacts.friendstool.data.GroupsContract;
import com.telmetia.boomoji.Friends.contacts.friendstool.data.GroupsPresenter;
import com.telmetia.boomoji.Friends.contacts.friendstool.item.EmptyItem;
import com.telmetia.boomoji.Friends.contacts.friendstool.item.EmptyItemViewBinder;
import com.telmetia.boomoji.Friends.contacts.friendstool.item.GroupItem;
import com.telmetia.boomoji.Friends.contacts.friendstool.item.GroupItemViewBinder;
import com.telmetia.boomoji.Friends.contacts.friendstool.item.JoinInviteGroupCodeItem;
import com.telmetia.boomoji.Friends.contacts.friendstool.item.JoinInviteGroupCodeItemViewBinder;
import com.telmetia.boomoji.Friends.contacts.friendstool.item.JoinPublicGroupItem;
import com.telmetia.boomoji.Friends.contacts.friendstool.item.JoinPublicGroupItemViewBinder;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.user.net.ExceptionHandler;
import com.telmetia.boomoji.user.utils.KeyboardManagement;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class GroupsFragment extends Fragment implements GroupsContract.View {
    private GroupsPresenter mGroupsPresenter;

    @BindView(R.id.rv_friend_recycler_view)
    RecyclerView friendRecyclerview;

    @BindView(R.id.et_search_txt)
    EditText et_search_txt;

    private GroupReceiver mGroupReceiver;

    private MultiTypeAdapter mMultiTypeAdapter = null;

    /**
     * Read from the "PAGE" argument in onCreateView, before onViewCreated hands it to the view
     * binders.
     */
    private int page = 0;

    /**
     * Stores page under "PAGE". onCreateView reads the arguments directly, so the fragment should
     * be built only through this method.
     */
    public static GroupsFragment newInstance(int page) {
        GroupsFragment groupsFragment = new GroupsFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("PAGE", page);
        groupsFragment.setArguments(mBundle);
        return groupsFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        Bundle arguments = getArguments();
        page = arguments.getInt("PAGE");
        return inflater.inflate(R.layout.fragment_friends_tool_groups, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
        mGroupsPresenter = new GroupsPresenter(this);
        mMultiTypeAdapter = new MultiTypeAdapter();
        mMultiTypeAdapter.register(GroupItem.class, new GroupItemViewBinder(page));
        mMultiTypeAdapter.register(EmptyItem.class, new EmptyItemViewBinder(page));
        mMultiTypeAdapter.register(JoinPublicGroupItem.class, new JoinPublicGroupItemViewBinder(page));
        mMultiTypeAdapter.register(JoinInviteGroupCodeItem.class, new JoinInviteGroupCodeItemViewBinder(page));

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

        // Registered once per fragment instance, even if the view is rebuilt. onDestroy
        // unregisters it.
        if (mGroupReceiver == null) {
            mGroupReceiver = new GroupReceiver();
            getActivity().registerReceiver(mGroupReceiver,new IntentFilter("action_group_changed"));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LOGUtils.LOGE(" GroupsFragment ------ onStart");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LOGUtils.LOGE(" GroupsFragment ------ onDestroy");
        // Stops the presenter and removes the receiver, so broadcasts stop triggering loads.
        mGroupsPresenter.onStop();
        getActivity().unregisterReceiver(mGroupReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        LOGUtils.LOGE(" GroupsFragment ------ onResume");
        // Reloads on each resume so changes made elsewhere appear.
        mGroupsPresenter.getLocalGroup();
    }

    @Override
    public void onStop() {
        LOGUtils.LOGE(" GroupsFragment ------ onStop");
        super.onStop();
    }

    @Override
    public void showGroup(List<GroupInfo> result) {
        Items items = new Items();
        if(page == 0||page == 3){
            JoinPublicGroupItem publicGroupItem = new JoinPublicGroupItem();
            JoinInviteGroupCodeItem inviteGroupCodeItem = new JoinInviteGroupCodeItem();
            items.add(publicGroupItem);
            items.add(inviteGroupCodeItem);
        }
        int size = result.size();
        if(size >0){
            for (GroupInfo bean : result) {
                GroupItem groupItem = new GroupItem(bean);
                groupItem.setGroupTable(true);
                items.add(groupItem);
            }
        }else if(size == 0){
            EmptyItem emptyItem = new EmptyItem(2);
            items.add(emptyItem);
        }
        LOGUtils.LOGE(" GroupsFragment ------ showFriends items size === " + items.size());
        mMultiTypeAdapter.setItems(items);
        // The whole item list was replaced, so every row is redrawn.
        mMultiTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showGroupError(Throwable throwable) {
        ExceptionHandler.handException(throwable,getActivity());
    }

    /**
     * Reloads groups on each "action_group_changed" broadcast after checking the action.
     */
    class GroupReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals("action_group_changed")){
                mGroupsPresenter.getLocalGroup();
            }
        }
    }
}
