/*
 * Renders one HomeResInfoLocalData resource as a list cell for a MultiType adapter. On each bind,
 * the resource's first sequence file decides the path: a null path, a missing file or a file
 * shorter than the size recorded in LocalData gives a placeholder cell. Otherwise the icon loads
 * through Fresco and the lock overlay, price or ok badge and selected marker are set. The cell's
 * click is then routed to HomeResClickListener. Selection state lives in the shared mSelectedMap,
 * which is read on every bind and handed to the listener when an item is selected.
 */
package com.telmetia.boomoji.home.homeunity.itemviewbinder;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.character.ImageListener;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResInfoLocalData;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.Map;

import me.drakeet.multitype.ItemViewBinder;

public class HomeDesignItemViewBinder extends ItemViewBinder<HomeResInfoLocalData, HomeDesignItemViewBinder.ViewHolder> {

    /**
     * May be null; taps on a bound cell are then ignored.
     */
    private final HomeResClickListener homeResClickListener;

    /**
     * Keyed by resource name; this class only tests keys, and passes the same instance to
     * onHomeStoreLocalDataSelected.
     */
    private Map<String, String> mSelectedMap;


    public HomeDesignItemViewBinder(HomeResClickListener homeResClickListener, Map<String, String> selectedMap) {
        this.homeResClickListener = homeResClickListener;
        this.mSelectedMap = selectedMap;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.item_home_design, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeResInfoLocalData homeResItemModel) {
        // Dereferences the map on every bind, so the constructor must receive a non-null
        // selectedMap.
        LogUtil.e("== home res binder"+mSelectedMap.size());
        String firsPath = homeResItemModel.getFirstSequencePath();
        if (null != firsPath) {
            File file = new File(firsPath);
            if (file.exists()) {
                // The key joins name, version and gender with underscores plus an "_android"
                // suffix, e.g. name "sofa", version 3, gender 1 gives "sofa_3_1_android"; the full
                // URL built from it is the LocalData key holding the expected file size.
                String unityKey = homeResItemModel.getResName() + "_" + homeResItemModel.getResVersion() + "_" + homeResItemModel.getGender() + "_android";
                String unityUrl = "http://ugc.boomoji.com.cn/srcfile/"+unityKey;
                // Since file.length() is never negative, a recorded size of 0 or less can never
                // cause the deletion below.
                long fileSize = BooMojiApplication.getLocalData().getLong(unityUrl);
                // A file shorter than the recorded size is treated as a partial download and
                // deleted; the cell then shows the placeholder state.
                if(file.length() < fileSize){
                    file.delete();
                    showPlaceView(holder);
                    return;
                }
                loadProfile(holder.sdvImage, homeResItemModel);
                showLockStatus(holder.ivLock, holder.sdvImage, homeResItemModel);
                // The price badge appears only when productStatus is not 1 and price is non-zero:
                // status 0 with price 30 shows "30" and hides the ok icon (INVISIBLE keeps its
                // space); status 1 or price 0 hides the price row entirely and shows the ok icon.
                if (homeResItemModel.getProductStatus() != 1 && homeResItemModel.getPrice() != 0) {
                    holder.homeResPriceLl.setVisibility(View.VISIBLE);
                    holder.tvHomeResPrice.setText(homeResItemModel.getPrice() + "");
                    holder.homeResOk.setVisibility(View.INVISIBLE);
                } else {
                    holder.homeResPriceLl.setVisibility(View.GONE);
                    holder.homeResOk.setVisibility(View.VISIBLE);
                }

                if (mSelectedMap.containsKey(homeResItemModel.getResName())) {
                    holder.homeSelectedAciv.setVisibility(View.VISIBLE);
                    holder.homeSelectedAciv.setImageResource(R.drawable.home_select_icon);
                } else {
                    holder.homeSelectedAciv.setVisibility(View.INVISIBLE);
                    holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_transparent_bg);
                }

                // The listener is replaced on every bind, so a recycled holder always acts on the
                // model it currently shows.
                holder.sdvImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // Taps are dropped when no listener was given or when
                        // DevUtil.isClickAllowed returns false.
                        if (null == homeResClickListener || !DevUtil.isClickAllowed())
                            return;
                        // Items with productStatus 0, or whose name contains "floor_" or "wall_",
                        // go through selection: tapping one already in the map does nothing,
                        // otherwise the click callback fires and then the selection callback with
                        // the map. Any other item only fires the click callback, selected or not.
                        if (homeResItemModel.getProductStatus() == 0 || homeResItemModel.getResName().contains("floor_") || homeResItemModel.getResName().contains("wall_")) {
                            if (mSelectedMap.containsKey(homeResItemModel.getResName())) {
                                return;
                            }
                            homeResClickListener.onHomeResClick(holder.sdvImage, homeResItemModel, homeResItemModel.getLockType());
                            homeResClickListener.onHomeStoreLocalDataSelected(homeResItemModel, mSelectedMap);
                        } else {
                            homeResClickListener.onHomeResClick(holder.sdvImage, homeResItemModel, homeResItemModel.getLockType());
                        }


                    }
                });
            }else {
                showPlaceView(holder);
            }
            }else {
            showPlaceView(holder);
        }


    }

    /**
     * Resets every state a previous full bind may have left on a recycled holder: badges hidden,
     * click listener removed, and alpha restored because showLockStatus may have dimmed the image
     * to 0.6.
     */
    private void showPlaceView(@NonNull ViewHolder holder) {
        holder.homeResPriceLl.setVisibility(View.GONE);
        holder.homeResOk.setVisibility(View.GONE);
        holder.homeSelectedAciv.setVisibility(View.INVISIBLE);
        holder.ivLock.setVisibility(View.INVISIBLE);
        //显示默认占位图
        holder.sdvImage.setOnClickListener(null);
        holder.sdvImage.setAlpha(1.0f);
        holder.sdvImage.setImageResource(R.drawable.profile_placehold);
    }

    /**
     * Fields are package-visible so the companion binding class can assign them; ButterKnife.bind
     * fills them when the holder is built.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_image)
        SimpleDraweeView sdvImage;
        @BindView(R.id.iv_lock)
        ImageView ivLock;
        @BindView(R.id.home_selected_aciv)
        ImageView homeSelectedAciv;
        @BindView(R.id.home_res_ll)
        LinearLayout homeResPriceLl;
        @BindView(R.id.tv_home_res_price)
        AppCompatTextView tvHomeResPrice;
        @BindView(R.id.home_selected_layout)
        ConstraintLayout selectedCl;
        @BindView(R.id.home_res_ok)
        ImageView homeResOk;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Dims the image to 0.6 alpha and shows the lock while the item is locked. Lock type 1 is
     * locked unless the ACTIVITYBOO flag is true. Lock type 2 compares the stored max friend count
     * with lockStatus: count 3 against lockStatus 5 stays locked, count 5 unlocks. Every other
     * lock type shows as unlocked.
     */
    private void showLockStatus(ImageView ivLock, ImageView ivImageProfile, HomeResInfoLocalData model) {
        int friendCount = PreferenceManager.getInstance().getMaxFriendCount();
        boolean isActivityBoo = BooMojiApplication.getLocalData().getBoolean(LocalData.ACTIVITYBOO);
        LogUtil.e("home res item friendCount:" + friendCount + "lock_status:" + model.getLockStatus());
        if (model.getLockType() == 1 && !isActivityBoo) {
            ivLock.setVisibility(View.VISIBLE);
            ivImageProfile.setAlpha(0.6f);
        } else if (model.getLockType() == 2) {
            if (friendCount < model.getLockStatus()) {
                ivLock.setVisibility(View.VISIBLE);
                ivImageProfile.setAlpha(0.6f);
            } else {
                ivLock.setVisibility(View.INVISIBLE);
                ivImageProfile.setAlpha(1.0f);
            }
        } else {
            ivLock.setVisibility(View.INVISIBLE);
            ivImageProfile.setAlpha(1.0f);
        }
    }

    /**
     * With an empty or null icon URL nothing is changed, so the view keeps whatever image it
     * already holds. Otherwise the request is attached with placeholder and failure images, and
     * corners rounded by 8dp converted to pixels.
     */
    private void loadProfile(SimpleDraweeView ivIconProfile, HomeResInfoLocalData localData) {
        if (!TextUtils.isEmpty(localData.getIconUrl())) {

            Logger.d("icon url:" + localData.getIconUrl());
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(localData.getIconUrl()))
                    .setControllerListener(new ImageListener())
                    .build();
            GenericDraweeHierarchy hierarchy = ivIconProfile.getHierarchy();
            hierarchy.setPlaceholderImage(R.drawable.profile_placehold);
            hierarchy.setFailureImage(R.drawable.profile_placehold);
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(DevUtil.dip2px(BooMojiApplication.getAppContext(), 8.0f));
            hierarchy.setRoundingParams(roundingParams);
            ivIconProfile.setController(controller);
            ivIconProfile.setHierarchy(hierarchy);
        }
    }


    /**
     * Callbacks for cell taps; onHomeStoreLocalDataSelected fires only after onHomeResClick, and
     * only for items taking the selection path.
     */
    public interface HomeResClickListener {
        void onHomeResClick(View view, HomeResInfoLocalData model, int lockType);

        void onHomeStoreLocalDataSelected(HomeResInfoLocalData model, Map<String, String> selectedMap);
    }

}
