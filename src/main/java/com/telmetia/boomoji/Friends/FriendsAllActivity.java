/*
 * Screen that shows a saved list of friends as a four-column grid. In onCreate the theme, layout,
 * view binding and adapter are set up before loaddata runs, because loaddata pushes items into the
 * adapter. The list comes from a JSON string in shared preferences under "select_f_list", is
 * parsed into FriendInfo objects and is wrapped one-to-one into WhItem rows. The back button
 * closes the screen, guarded by a click debounce shared through PageJumpUtil.
 */
package com.telmetia.boomoji.Friends;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.Friends.data.WhItem;
import com.telmetia.boomoji.Friends.data.WhItemViewBinder;
import com.telmetia.boomoji.Friends.service.model.FriendInfo;
import com.telmetia.boomoji.Friends.util.OpenType;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.Friends.util.SharedPreferencesUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.user.utils.JSONUtils;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class FriendsAllActivity extends BaseActivityLogin implements  AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener{
  @BindView(R.id.rv_whall_recycler_view) RecyclerView whAllRecyclerView;
  private MultiTypeAdapter mMultiTypeAdapter = null;
  /**
   * Kept after loading so onItemClick can map a position back to its friend; it stays null if
   * parsing yields nothing.
   */
  private List<FriendInfo> easeUserList;


  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The theme is set before setContentView so that it applies when the layout is inflated.
    setTheme( R.style.NoTranslucent);
    setContentView(R.layout.activity_friends_all);
    ButterKnife.bind(this);
    showStatusBar(Color.argb(50, 0,0,0));
    PreferenceManager.getInstance().setBoomojiFromBoo(false);
    // One quarter of the screen minus a margin, matching the four-column grid; for example, a
    // 1080-pixel-wide screen gives 1080/4 - 60 = 210 pixels per cell.
    int width = getResources().getDisplayMetrics().widthPixels / 4 - 60;
    mMultiTypeAdapter =  new MultiTypeAdapter();
    mMultiTypeAdapter.register(WhItem.class, new WhItemViewBinder(width));
    whAllRecyclerView.setAdapter(mMultiTypeAdapter);
    GridLayoutManager gridLayoutManager=new GridLayoutManager(this,4);
    gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
    whAllRecyclerView.setLayoutManager(gridLayoutManager);
    // Fixed size plus disabled nested scrolling lets the grid sit inside a scrolling parent
    // without resizing itself on content changes.
    whAllRecyclerView.setHasFixedSize(true);
    whAllRecyclerView.setNestedScrollingEnabled(false);
    loaddata();

  }

  private void loaddata(){
      String data = SharedPreferencesUtil.share().getString("select_f_list");
      LOGUtils.LOGE("网红 获取数据 : " + data);
      easeUserList = JSONUtils.fromJson(data,new TypeToken<ArrayList<FriendInfo>>(){});
      Items items = new Items() ;
      // A null or empty list still produces an empty Items, so the adapter is always reset rather
      // than keeping stale rows.
      if(easeUserList != null && easeUserList.size() > 0){
          for (int i=0;i < easeUserList.size();i++){
              WhItem item = new WhItem(easeUserList.get(i));
              items.add(item);
          }
      }
      LOGUtils.LOGE("...showFriends all ....items "+items.size());
      mMultiTypeAdapter.setItems(items);
      mMultiTypeAdapter.notifyDataSetChanged();
  }

  @OnClick(R.id.nac_btn_back) public void onClickBack() {
    // mLastClickTime is static and shared, so a click on another page within CLICK_TIME also
    // blocks this one.
    if (System.currentTimeMillis() - PageJumpUtil.mLastClickTime < PageJumpUtil.CLICK_TIME) {
      return;
    }
    PageJumpUtil.mLastClickTime = System.currentTimeMillis();
    closeActivity();
  }

  @Override protected void onResume() {
    super.onResume();
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The position indexes easeUserList directly; this is valid because loaddata adds exactly one
    // WhItem per FriendInfo, in the same order.
    PageJumpUtil.jumpProfileShowActivity(this, easeUserList.get(position).getUser().getBooid(),easeUserList.get(position).getUser().getUsername(),easeUserList.get(position).getUser().getNickname(), 0,0,0, OpenType.des);
  }

  @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

  }

  @Override public void onNothingSelected(AdapterView<?> parent) {

  }

}
