/*
 * Binds a list of strings, each an image source, to grid cells. Each string is loaded into the
 * cell's image view through Glide as a square thumbnail one third of the stored screen width, with
 * a placeholder shown until the load finishes.
 */
package com.telmetia.boomoji.discover.sticker.itemviewbinder;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StickerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final int RATEUS_DISPLAY_LENGHT = 2000;
    private Activity mActivity;
    private List<String> dataList;
    private Context mContext;

    public StickerAdapter(Context context, Activity activity, int layout, List data) {
        super(R.layout.stickers_item, data);
        this.mActivity = activity;
        this.dataList = data;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        // Example: a stored width of 1080 gives 360-pixel thumbnails; integer division drops any
        // remainder, so 1081 also gives 360.
        int screenWidth = BooMojiApplication.getLocalData().getInt(Constant.SCREEN_WIDTH);
        int width = screenWidth / 3;
        // SOURCE disk caching keeps the original fetched data rather than the resized result, so
        // other sizes can be decoded from it later.
        Glide.with(mContext).load(s).override(width,width).placeholder(R.drawable.profile_placehold).diskCacheStrategy(DiskCacheStrategy.SOURCE).into((ImageView) baseViewHolder.getView(R.id.item_stickers_image));
    }


}
