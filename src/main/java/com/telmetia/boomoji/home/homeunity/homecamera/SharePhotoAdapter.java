/*
 * Shows a row of share targets in a RecyclerView, one cell per BoomojiShareInfo, where the item's
 * openType picks the icon and label. Two different openType mappings are used, chosen by
 * AppUtil.getGoogleVersion at bind time. A tap is debounced through PageJumpUtil's shared
 * timestamp and passed to the registered ISharePhotoListener as onClickchina or onClickgoogle with
 * the openType. Data arrives as a whole list through setData or as one entry through setDataList.
 * addISharePhotoListener must be called before the first tap reaches a cell.
 */
package com.telmetia.boomoji.home.homeunity.homecamera;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.service.model.BoomojiList;
import com.telmetia.boomoji.Friends.share.bean.BoomojiShareInfo;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

public class SharePhotoAdapter extends RecyclerView.Adapter {

  private Context context;
  /**
   * Starts empty, so getItemCount is 0 until setData is called.
   */
  private List<BoomojiShareInfo> list = new ArrayList<>();

  private BoomojiList mBoomojiList = new BoomojiList();

  /**
   * Stays null until addISharePhotoListener sets it; the click handler calls it without checking.
   */
  private ISharePhotoListener mISharePhotoListener = null;

  private Items items;

  public SharePhotoAdapter(Context context) {
    this.context = context;
  }

  /**
   * Keeps the caller's list object itself, so later changes the caller makes to it appear at the
   * next bind; all visible rows are redrawn.
   */
  public void setData(List<BoomojiShareInfo> list) {
      this.list = list;
      notifyDataSetChanged();
  }

  public List<BoomojiShareInfo> getDataList() {
    return list;
  }

  /**
   * position must lie between 0 and size minus 1, or List.set throws IndexOutOfBoundsException;
   * only that row is redrawn.
   */
  public void setDataList(int position, BoomojiShareInfo shareInfo) {
      list.set(position, shareInfo);
      notifyItemChanged(position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
    // attachToRoot is false because the RecyclerView adds the row to the parent itself.
    View view = LayoutInflater.from(context).inflate(R.layout.view_share_boomoji, parent, false);
    view.setLayoutParams(view.getLayoutParams());
    HeadHolder holder = new HeadHolder(view);
    return holder;
  }

  /**
   * 设置子item部分，这边主要事渲染数据
   *
   * @param holder
   * @param position
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    HeadHolder headHolder = (HeadHolder) holder;
    // The icon is a square one fifth of the screen width minus 65 pixels; on a 1080-pixel-wide
    // screen that is 1080 / 5 - 65 = 151, giving 151 by 151.
    int width = BooMojiApplication.getAppContext().getResources().getDisplayMetrics().widthPixels / 5 - 65;
    ViewGroup.LayoutParams para = headHolder.friendHeadicon.getLayoutParams();
    para.width = width;
    para.height = width;

    headHolder.friendHeadicon.setLayoutParams(para);

    BoomojiShareInfo item = list.get(position);

    // This branch maps openType 0 through 6; any other value sets nothing, so a recycled holder
    // keeps the icon and text from its previous item.
    if (!AppUtil.getGoogleVersion(BooMojiApplication.getAppContext())) {
      if (item.getOpenType() == 0) {
        headHolder.friendHeadicon.setImageResource(R.drawable.share_wechat);
        headHolder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.sharetype_22));
      } else if (item.getOpenType() == 1) {
        headHolder.friendHeadicon.setImageResource(R.drawable.share_wechat_friend);
        headHolder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.sharetype_23));
      } else if (item.getOpenType() == 2) {
        headHolder.friendHeadicon.setImageResource(R.drawable.share_qq_friend);
        headHolder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.sharetype_24));
      } else if (item.getOpenType() == 3) {
        headHolder.friendHeadicon.setImageResource(R.drawable.share_qq_zone);
        headHolder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.sharetype_6));
      } else if (item.getOpenType() == 4) {
        headHolder.friendHeadicon.setImageResource(R.drawable.share_sina);
        headHolder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.sharetype_1));
      } else if (item.getOpenType() == 5) {
        headHolder.friendHeadicon.setImageResource(R.drawable.share_save);
        headHolder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_common_save));
      } else if (item.getOpenType() == 6) {
        headHolder.friendHeadicon.setImageResource(R.drawable.share_more);
        headHolder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_common_more));
      }
    } else {
      // This branch maps only openType 0 through 4; types 0 and 1 share one drawable and differ
      // only in their label.
      if (item.getOpenType() == 0) {
        headHolder.friendHeadicon.setImageResource(R.drawable.share_ins);
        headHolder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_story));
      } else if (item.getOpenType() == 1) {
        headHolder.friendHeadicon.setImageResource(R.drawable.share_ins);
        headHolder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_post));
      } else if (item.getOpenType() == 2) {
        headHolder.friendHeadicon.setImageResource(R.drawable.share_message);
        headHolder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_common_sms));
      } else if (item.getOpenType() == 3) {
        headHolder.friendHeadicon.setImageResource(R.drawable.share_save);
        headHolder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_common_save));
      } else if (item.getOpenType() == 4) {
        headHolder.friendHeadicon.setImageResource(R.drawable.share_more);
        headHolder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_common_more));
      }
    }


    headHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The item is read again when the tap happens, so it reflects whatever the list holds at
        // this position at that moment.
        BoomojiShareInfo item = list.get(position);
        // PageJumpUtil.mLastClickTime is static, so a tap less than CLICK_TIME milliseconds after
        // any click recorded there, here or elsewhere, is ignored.
        if ((System.currentTimeMillis() - PageJumpUtil.mLastClickTime) < PageJumpUtil.CLICK_TIME) {
          return;
        }
        PageJumpUtil.mLastClickTime = System.currentTimeMillis();
        // Uses the same flag as binding, so the callback matches the mapping that chose this
        // cell's icon.
        if (!AppUtil.getGoogleVersion(BooMojiApplication.getAppContext())) {
          mISharePhotoListener.onClickchina(item.getOpenType());
        } else {
          mISharePhotoListener.onClickgoogle(item.getOpenType());
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    return list.size();
  }

  public class HeadHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.friend_name)
    TextView friendName;
    @BindView(R.id.friend_headicon)
    ImageView friendHeadicon;

    public HeadHolder(View itemView) {
      super(itemView);
      // Fills friendName and friendHeadicon through SharePhotoAdapter$HeadHolder_ViewBinding
      // before onBindViewHolder reads them.
      ButterKnife.bind(HeadHolder.this, itemView);
    }

  }

  /**
   * Returns the same live list as getDataList.
   */
  public List<BoomojiShareInfo> getItemList() {
    return list;
  }

  /**
   * Only one listener is kept; a later call replaces the earlier one.
   */
  public void addISharePhotoListener(ISharePhotoListener mISharePhotoListener) {
    this.mISharePhotoListener = mISharePhotoListener;
  }

  /**
   * Both callbacks receive the tapped item's openType, whose meaning depends on which method is
   * called.
   */
  public interface ISharePhotoListener {
    public void onClickgoogle(int item);

    public void onClickchina(int item);
  }

}
