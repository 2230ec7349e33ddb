/*
 * Shows a row of share targets in a RecyclerView. Each BoomojiShareInfo's openType picks an icon
 * and a label, and a tap posts a share event carrying that openType on the default EventBus. Both
 * the icon an openType gets and the event class that is posted depend on AppUtil.getGoogleVersion
 * and on whether the list holds exactly seven entries. setData replaces the list and setDataList
 * patches one entry, each followed by the matching notify call so the RecyclerView redraws.
 */
package com.telmetia.boomoji.discover.sticker.share;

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
import com.telmetia.boomoji.Friends.share.event.BoomojiShareEvent;
import com.telmetia.boomoji.Friends.share.event.BoomojiShareGifEvent;
import com.telmetia.boomoji.Friends.share.event.ShareStickerGooplayEvent;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.pubnubsdk.util.LOGUtil;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 分享方式列表的适配器
 */

public class ShareAdapter extends RecyclerView.Adapter {

    private Context context;
    private Items items;
    /**
     * Starts empty, so getItemCount is zero before setData. setData keeps the caller's list object
     * rather than a copy, and setDataList writes into that same list.
     */
    private List<BoomojiShareInfo> list = new ArrayList<>();
    private BoomojiList mBoomojiList = new BoomojiList();

    public ShareAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<BoomojiShareInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    public List<BoomojiShareInfo> getDataList() {
        return list;
    }


    /**
     * position must be a valid index of the current list; only that row is rebound.
     */
    public void setDataList(int position, BoomojiShareInfo boomojiShareInfo) {
        list.set(position, boomojiShareInfo);
        notifyItemChanged(position);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching it, so the RecyclerView can add the view
        // itself. The layout params it receives are set back unchanged.
        View view = LayoutInflater.from(context).inflate(R.layout.view_share_boomoji, parent, false);
        ViewGroup.LayoutParams layoutParams1 = view.getLayoutParams();
        view.setLayoutParams(layoutParams1);
        return new HeadHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        HeadHolder holder = (HeadHolder) holder1;
       // Icon side length is a fifth of the screen width minus 65 pixels. For example, a 1080 px
       // wide screen gives 216 - 65 = 151 px. The value is used for both width and height, so the
       // icon is square.
       int width = BooMojiApplication.getAppContext().getResources().getDisplayMetrics().widthPixels/5 - 65;

        ViewGroup.LayoutParams layoutParams = holder.friendHeadicon.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        holder.friendHeadicon.setLayoutParams(layoutParams);
        BoomojiShareInfo item = list.get(position);

        // When getGoogleVersion is false, the mapping depends on list size. With exactly seven
        // entries, openType 1 shows share_wechat_friend and every later type shifts up by one, so
        // save is 5 and more is 6. With any other size there is no such entry: type 1 is
        // share_qq_friend, and save and more are 4 and 5.
        if (!AppUtil.getGoogleVersion(BooMojiApplication.getAppContext())) {
            if(list.size() == 7){
                if (item.getOpenType() == 0){//微信
                    holder.friendHeadicon.setImageResource(R.drawable.share_wechat);
                    holder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.sharetype_22));
                }else if (item.getOpenType() == 1){//朋友圈
                    holder.friendHeadicon.setImageResource(R.drawable.share_wechat_friend);
                    holder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.sharetype_23));
                }else if (item.getOpenType() == 2){//qq
                    holder.friendHeadicon.setImageResource(R.drawable.share_qq_friend);
                    holder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.sharetype_24));
                }else if (item.getOpenType() == 3){//qq空间
                    holder.friendHeadicon.setImageResource(R.drawable.share_qq_zone);
                    holder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.sharetype_6));
                }else if (item.getOpenType() == 4){//微博
                    holder.friendHeadicon.setImageResource(R.drawable.share_sina);
                    holder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.sharetype_1));
                }else if (item.getOpenType() == 5){//保存
                    holder.friendHeadicon.setImageResource(R.drawable.share_save);
                    holder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_common_save));
                }else if (item.getOpenType() == 6){//更多
                    holder.friendHeadicon.setImageResource(R.drawable.share_more);
                    holder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_common_more));
                }
            }else{
                if (item.getOpenType() == 0){//微信
                    holder.friendHeadicon.setImageResource(R.drawable.share_wechat);
                    holder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.sharetype_22));
                }else if (item.getOpenType() == 1){//qq
                    holder.friendHeadicon.setImageResource(R.drawable.share_qq_friend);
                    holder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.sharetype_24));
                }else if (item.getOpenType() == 2){//qq空间
                    holder.friendHeadicon.setImageResource(R.drawable.share_qq_zone);
                    holder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.sharetype_6));
                }else if (item.getOpenType() == 3){//微博
                    holder.friendHeadicon.setImageResource(R.drawable.share_sina);
                    holder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.sharetype_1));
                }else if (item.getOpenType() == 4){//保存
                    holder.friendHeadicon.setImageResource(R.drawable.share_save);
                    holder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_common_save));
                }else if (item.getOpenType() == 5){//更多
                    holder.friendHeadicon.setImageResource(R.drawable.share_more);
                    holder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_common_more));
                }
            }
        } else {
            // When getGoogleVersion is true, types 0 and 1 both use the share_ins icon and differ
            // only in label; 2 is sms, 3 is save and 4 is more.
            if (item.getOpenType() == 0){//Post
                holder.friendHeadicon.setImageResource(R.drawable.share_ins);
                holder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_post));
            }else if (item.getOpenType() == 1){//Story
                holder.friendHeadicon.setImageResource(R.drawable.share_ins);
                holder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_story));
            }else if (item.getOpenType() == 2){//短信
                holder.friendHeadicon.setImageResource(R.drawable.share_message);
                holder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_common_sms));
            }else if (item.getOpenType() == 3){//save
                holder.friendHeadicon.setImageResource(R.drawable.share_save);
                holder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_common_save));
            }else if (item.getOpenType() == 4){//更多
                holder.friendHeadicon.setImageResource(R.drawable.share_more);
                holder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_common_more));
            }
        }
            // The listener reads the list again at click time, using the position captured when
            // this row was bound, and posts that entry's openType rather than its index.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BoomojiShareInfo shareInfo = list.get(position);
                    // A click that comes less than PageJumpUtil.CLICK_TIME milliseconds after the
                    // last recorded click is dropped. The timestamp is a static field of
                    // PageJumpUtil, so it is shared with every other place that reads or sets it.
                    long time = System.currentTimeMillis()-PageJumpUtil.mLastClickTime;
                    if (time < PageJumpUtil.CLICK_TIME)
                        return;
                    PageJumpUtil.mLastClickTime = System.currentTimeMillis();
                    LOGUtil.e("分享的视频的路径==="+PageJumpUtil.mLastClickTime);
                    // The event choice mirrors the icon logic. With getGoogleVersion false, a
                    // seven-entry list posts BoomojiShareEvent and any other size posts
                    // BoomojiShareGifEvent. With it true, ShareStickerGooplayEvent is posted.
                    // Subscribers must read openType with the same mapping the row was drawn with.
                    if (!AppUtil.getGoogleVersion(BooMojiApplication.getAppContext())) {//粉包
                        if (list.size() == 7) {//静态图
                            BoomojiShareEvent boomojiShareEvent = new BoomojiShareEvent();
                            boomojiShareEvent.setShareType(shareInfo.getOpenType());
                            EventBus.getDefault().post(boomojiShareEvent);
                        }else { //gif
                            BoomojiShareGifEvent gifEvent = new BoomojiShareGifEvent();
                            gifEvent.setShareType(shareInfo.getOpenType());
                            EventBus.getDefault().post(gifEvent);
                        }
                    } else { //Gp版
                        ShareStickerGooplayEvent event = new ShareStickerGooplayEvent();
                        event.setShareType(shareInfo.getOpenType());
                        EventBus.getDefault().post(event);
                    }
                }
            });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Returns the same list object as getDataList.
     */
    public List<BoomojiShareInfo> getItemList() {
        return list;
    }


    /**
     * Holds one share entry's icon and label views, which ButterKnife.bind fills in the
     * constructor before onBindViewHolder uses them.
     */
    public class HeadHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.friend_headicon)
        ImageView friendHeadicon;
        @BindView(R.id.friend_name)
        TextView friendName;

        public HeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
