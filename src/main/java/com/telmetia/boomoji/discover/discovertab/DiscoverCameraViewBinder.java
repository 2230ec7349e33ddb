/*
 * Renders the camera row of the discover list: two image views, each wrapped in a CardView sized
 * from the stored screen width, sharing one click listener supplied by the creator. The ViewHolder
 * finds the four views once per inflated row. onBindViewHolder then resizes the cards and sets
 * listeners and drawables on every bind.
 */
package com.telmetia.boomoji.discover.discovertab;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.utils.generalutils.DevUtil;

import me.drakeet.multitype.ItemViewBinder;

public class DiscoverCameraViewBinder extends ItemViewBinder<DiscoverCamera, DiscoverCameraViewBinder.ViewHolder> {

    /**
     * Shared by both image views, so it must branch on the view it receives.
     */
    private final View.OnClickListener mOnClickListener;

    public DiscoverCameraViewBinder(View.OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    @NonNull
    @Override
    protected DiscoverCameraViewBinder.ViewHolder onCreateViewHolder(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View root = inflater.inflate(R.layout.item_camera, parent, false);
        return new DiscoverCameraViewBinder.ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(
            @NonNull ViewHolder holder, @NonNull DiscoverCamera item) {

        ViewGroup.LayoutParams ar_layoutParams = holder.mCdArCameraIv.getLayoutParams();
        ViewGroup.LayoutParams memoji_layoutParams = holder.mCdMeMojiCameraIv.getLayoutParams();

        // Each card gets half the screen width minus 15 dp, and a height of 65% of that. For
        // example, a width of 1080 with dip2px returning 45 gives 540 - 45 = 495 wide and (int)
        // 321.75 = 321 high.
        int width = BooMojiApplication.getLocalData().getInt(Constant.SCREEN_WIDTH);
        int new_width = (width / 2) - DevUtil.dip2px(BooMojiApplication.getAppContext(), 15);
        int new_height = (int) (new_width * 0.65);
        ar_layoutParams.width = new_width;
        ar_layoutParams.height = new_height;
        memoji_layoutParams.width = new_width;
        memoji_layoutParams.height = new_height;
        // setLayoutParams makes each card lay out again at the new size.
        holder.mCdArCameraIv.setLayoutParams(ar_layoutParams);
        holder.mCdMeMojiCameraIv.setLayoutParams(memoji_layoutParams);

        // Set on every bind so that recycled rows always carry the current listener.
        holder.mArCameraIv.setOnClickListener(mOnClickListener);
        holder.mMeMojiCameraIv.setOnClickListener(mOnClickListener);

        // The drawable pair depends on AppUtil.getGoogleVersion; each branch assigns one drawable
        // to each image view.
        if (AppUtil.getGoogleVersion(BooMojiApplication.getAppContext())) {
            holder.mMeMojiCameraIv.setImageDrawable(BooMojiApplication.getAppContext().getDrawable(R.drawable.arcamera_google_icon));
            holder.mArCameraIv.setImageDrawable(BooMojiApplication.getAppContext().getDrawable(R.drawable.memojicamera_google_icon));
        } else {
            holder.mMeMojiCameraIv.setImageDrawable(BooMojiApplication.getAppContext().getDrawable(R.drawable.camera_ar_icon));
            holder.mArCameraIv.setImageDrawable(BooMojiApplication.getAppContext().getDrawable(R.drawable.camera_memoji_icon));
        }

    }

    /**
     * Caches the four looked-up views so that binding does not search the row each time.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView mArCameraIv;
        private AppCompatImageView mMeMojiCameraIv;
        private CardView mCdArCameraIv;
        private CardView mCdMeMojiCameraIv;

        ViewHolder(View itemView) {
            super(itemView);
            mArCameraIv = (AppCompatImageView) itemView.findViewById(R.id.dis_camera_ar);
            mMeMojiCameraIv = (AppCompatImageView) itemView.findViewById(R.id.dis_camera_memoji);
            mCdArCameraIv = (CardView) itemView.findViewById(R.id.cd_dis_camera_ar);
            mCdMeMojiCameraIv = (CardView) itemView.findViewById(R.id.cd_dis_camera_memoji);

        }
    }

}
