/*
 * Binds each StoreLocalData item into a store grid cell for a MultiType list. Every bind works out
 * which uid is selected for the item's u3d type, first from the application's store map and then
 * from a saved local preference keyed by gender and type. It then sets the icon, lock badge, price
 * or purchased badge, and download or selection state. A tap hands the item to the listener as
 * selected when its bundle file exists on disk; otherwise it shows the progress state and asks the
 * listener to download it. Download state is read from the application's downloading map, keyed by
 * uid.
 */
package com.telmetia.boomoji.character.store;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.character.CircleProgressView;
import com.telmetia.boomoji.character.ImageListener;
import com.telmetia.boomoji.character.database.StoreLocalData;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.NetworkUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;

import java.io.File;

import me.drakeet.multitype.ItemViewBinder;

public class StoreLocalDataViewBinder extends ItemViewBinder<StoreLocalData, StoreLocalDataViewBinder.ViewHolder> {
    /**
     * Receives both tap outcomes, and is never replaced after construction.
     */
    private final OnStoreLocalDataSelectListener mOnStoreLocalDataSelectListener;
    /**
     * onBindViewHolder reassigns this from the store map before any read, once for each item
     * bound.
     */
    private String mSelectedUid = null;
    /**
     * Forms part of the preference key read during binding. For example, gender "female" and u3d
     * type 3 give the key "selected_female_3".
     */
    private String mGender;
    private boolean isFromCharacter;

    public StoreLocalDataViewBinder(OnStoreLocalDataSelectListener onStoreLocalDataSelectListener, String gender) {
        mGender = gender;
        mOnStoreLocalDataSelectListener = onStoreLocalDataSelectListener;
    }

    /**
     * 是否来源于 BOOMOJI 定制。
     */
    public void setFromCharacter(boolean isFromCharacter) {
        this.isFromCharacter = isFromCharacter;
    }

    public void setSelectedUid(String selectedUid) {
        this.mSelectedUid = selectedUid;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_store, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final StoreLocalData storeLocalData) {

        // The store map is keyed by the u3d type as a String, so type 3 looks up "3".
        mSelectedUid = BooMojiApplication.getInstance().getStoreMap().get(String.valueOf(storeLocalData.getU3dType()));
        // This saved uid is consulted only when the store map gives no selection for the type.
        String selectedUid = BooMojiApplication.getLocalData().getString("selected_" + mGender + "_" + storeLocalData.getU3dType());
        Logger.d("==default-uid==" + selectedUid);

        holder.itemView.setTag(storeLocalData.getUid());

        // An empty uid counts as no selection, which lets the saved preference decide the
        // highlighted cell.
        if ("".equals(mSelectedUid)) {
            mSelectedUid = null;
        }

        // Only visible == 1 is shown. Any other value hides the cell, but it keeps its place in
        // the adapter.
        if (storeLocalData.getVisible() == 1) {
            holder.itemView.setVisibility(View.VISIBLE);

            // The icon controller reports load events to an ImageListener. It is attached to the
            // view only after the hierarchy below is configured.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(storeLocalData.getIconUrl()))
                    .setControllerListener(new ImageListener())
                    .build();

            // A null path means the bundle has never been stored locally. The lambda captures this
            // value at bind time, so a path set later is seen only after a rebind.
            final String localBundlePath = storeLocalData.getLocalBundlePath();

            holder.itemView.setOnClickListener(v -> {
                // Taps are ignored whenever DevUtil.isClickAllowed(500) returns false.
                if (DevUtil.isClickAllowed(500)) {
                    if (localBundlePath == null) {
                        // Without a connection the user only gets a toast. The cell is left
                        // unchanged and no download is requested.
                        if (!NetworkUtils.isConnected()) {
                            ToastUtil.showNoNetworkToast(holder.itemView.getContext(), holder.itemView.getContext()
                                    .getString(R.string.s_common_network_disconnected));
                            return;
                        }

                        // The progress ring replaces the icon before onDownload is called, seeded
                        // with the item's stored progress. The listener receives the holder so it
                        // can keep updating these two public views.
                        holder.progressBar.setVisibility(View.VISIBLE);
                        holder.selectedAciv.setVisibility(View.GONE);
                        holder.progressBar.setProgress(storeLocalData.getProgress());

                        //需要下载对应的bundle文件
                        mOnStoreLocalDataSelectListener.onDownload(holder, storeLocalData, holder.getAdapterPosition());

                    } else {
                        // A path whose file no longer exists is handled like a missing path: the
                        // same network check, the same progress display and the same onDownload
                        // call.
                        final File bundleFile = new File(localBundlePath);
                        if (bundleFile.exists()) {
                            //直接应用选中效果
                            mOnStoreLocalDataSelectListener.onStoreLocalDataSelected(storeLocalData);
                        } else {
                            if (!NetworkUtils.isConnected()) {
                                ToastUtil.showNoNetworkToast(holder.itemView.getContext(), holder.itemView.getContext()
                                        .getString(R.string.s_common_network_disconnected));
                                return;
                            }

                            holder.progressBar.setVisibility(View.VISIBLE);
                            holder.selectedAciv.setVisibility(View.GONE);
                            holder.progressBar.setProgress(storeLocalData.getProgress());

                            //需要下载对应的bundle文件
                            mOnStoreLocalDataSelectListener.onDownload(holder, storeLocalData, holder.getAdapterPosition());
                        }
                    }
                }
            });

            // Placeholder and failure images are the same drawable, and the 9 dp corner radius is
            // converted to pixels for the current display.
            final GenericDraweeHierarchy hierarchy = holder.characterAciv.getHierarchy();
            hierarchy.setPlaceholderImage(R.drawable.type_placehold);
            hierarchy.setFailureImage(R.drawable.type_placehold);
            hierarchy.setRoundingParams(RoundingParams.fromCornersRadius(DevUtil.dip2px(holder.itemView.getContext(), 9)));

            holder.characterAciv.setController(controller);
            holder.characterAciv.setHierarchy(hierarchy);

            // Lock type 0 never shows the lock, and type 1 hides it once the LocalData.ACTIVITYBOO
            // flag is true. Type 2 compares getLockStatus() with the max friend count: status 3
            // with a max of 5 hides it, and status 5 with a max of 5 shows it. Any other type
            // shows no lock.
            if (storeLocalData.getLockType() == 0) {
                holder.lockAciv.setVisibility(View.GONE);
            } else if (storeLocalData.getLockType() == 1) {
                if (BooMojiApplication.getLocalData().getBoolean(LocalData.ACTIVITYBOO)) {
                    holder.lockAciv.setVisibility(View.GONE);
                } else {
                    holder.lockAciv.setVisibility(View.VISIBLE);
                }
            } else if (storeLocalData.getLockType() == 2) {
                int mMaxFriendCount = PreferenceManager.getInstance().getMaxFriendCount();
                if (storeLocalData.getLockStatus() < mMaxFriendCount) {
                    holder.lockAciv.setVisibility(View.GONE);
                } else {
                    holder.lockAciv.setVisibility(View.VISIBLE);
                }
            } else {
                holder.lockAciv.setVisibility(View.GONE);
            }

            // An item shows the purchased badge when it is bought or costs 0. Otherwise the price
            // is shown as text, so 120 becomes "120".
            if (storeLocalData.getStatus() == 1) {
                //已经购买过了
                holder.priceLl.setVisibility(View.GONE);
                holder.purchaseAciv.setVisibility(View.VISIBLE);
            } else {
                //未购买
                if (storeLocalData.getPrice() == 0) {
                    holder.priceLl.setVisibility(View.GONE);
                    holder.purchaseAciv.setVisibility(View.VISIBLE);
                } else {
                    holder.purchaseAciv.setVisibility(View.GONE);
                    holder.priceLl.setVisibility(View.VISIBLE);
                    holder.priceActv.setText(storeLocalData.getPrice() + "");
                }
            }

            // A uid absent from the downloading map counts as "0". "1" shows progress and "-1"
            // shows the failure icon. Any other value leaves the progress and icon views as the
            // recycled holder last had them.
            if (localBundlePath == null) {
                String downLoadStatus = "0";
                if (BooMojiApplication.getInstance().getDownloadingMap().containsKey(storeLocalData.getUid())) {
                    downLoadStatus = BooMojiApplication.getInstance().getDownloadingMap().get(storeLocalData.getUid());
                }

                if (downLoadStatus.equals("0")) {
                    //未下载
                    holder.progressBar.setVisibility(View.GONE);
                    holder.selectedAciv.setVisibility(View.VISIBLE);
                    holder.selectedAciv.setImageResource(R.drawable.common_download_icon);
                } else if (downLoadStatus.equals("1")) {
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.selectedAciv.setVisibility(View.GONE);
                    holder.progressBar.setProgress(storeLocalData.getProgress());
                } else if (downLoadStatus.equals("-1")) {
                    //下载失败
                    holder.progressBar.setVisibility(View.GONE);
                    holder.selectedAciv.setVisibility(View.VISIBLE);
                    holder.selectedAciv.setImageResource(R.drawable.common_donwload_fail);
                }
                // A cell without a local bundle is never drawn as selected.
                holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_transparent_bg);

            } else {
                File bundleFile = new File(localBundlePath);
                if (bundleFile.exists()) {
                    // The store map's uid takes precedence. With store map uid "a" and saved uid
                    // "b", only item "a" is highlighted, and "b" wins only when the store map
                    // gives null or an empty string.
                    if (mSelectedUid != null) {

                        if (mSelectedUid.equals(storeLocalData.getUid())) {
                            //需要显示选中效果
                            holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_bg);
                            holder.selectedAciv.setVisibility(View.GONE);
                            holder.progressBar.setVisibility(View.GONE);
                        } else {
                            holder.selectedAciv.setVisibility(View.GONE);
                            holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_transparent_bg);
                            holder.progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        if (storeLocalData.getUid().equals(selectedUid)) {
                            //需要显示选中效果
                            holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_bg);
                            holder.selectedAciv.setVisibility(View.GONE);
                            holder.progressBar.setVisibility(View.GONE);
                        } else {
                            holder.selectedAciv.setVisibility(View.GONE);
                            holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_transparent_bg);
                            holder.progressBar.setVisibility(View.GONE);
                        }
                    }

                } else {
                    // Uses the same download-state handling as a null path, since the bundle must
                    // be fetched again.
                    String downLoadStatus = "0";
                    if (BooMojiApplication.getInstance().getDownloadingMap().containsKey(storeLocalData.getUid())) {
                        downLoadStatus = BooMojiApplication.getInstance().getDownloadingMap().get(storeLocalData.getUid());
                    }

                    if (downLoadStatus.equals("0")) {
                        //未下载
                        holder.progressBar.setVisibility(View.GONE);
                        holder.selectedAciv.setVisibility(View.VISIBLE);
                        holder.selectedAciv.setImageResource(R.drawable.common_download_icon);
                    } else if (downLoadStatus.equals("1")) {
                        holder.progressBar.setVisibility(View.VISIBLE);
                        holder.selectedAciv.setVisibility(View.GONE);
                        holder.progressBar.setProgress(storeLocalData.getProgress());
                    } else if (downLoadStatus.equals("-1")) {
                        //下载失败
                        holder.progressBar.setVisibility(View.GONE);
                        holder.selectedAciv.setVisibility(View.VISIBLE);
                        holder.selectedAciv.setImageResource(R.drawable.common_donwload_fail);
                    }
                    holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_transparent_bg);
                }
            }

        } else {
            // Hidden cells skip all other binding, so their views keep whatever state the recycled
            // holder had.
            holder.itemView.setVisibility(View.GONE);
        }
    }


    /**
     * selectedAciv and progressBar are public so that the listener's onDownload can update
     * progress on the holder it receives.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout selectedCl;
        private SimpleDraweeView characterAciv;
        private AppCompatImageView lockAciv;
        public AppCompatImageView selectedAciv;
        public CircleProgressView progressBar;

        private LinearLayout priceLl;
        private AppCompatImageView purchaseAciv;
        private AppCompatTextView priceActv;

        ViewHolder(View itemView) {
            super(itemView);
            selectedCl = (RelativeLayout) itemView.findViewById(R.id.greeting_creation_option_selected_layout);
            characterAciv = (SimpleDraweeView) itemView.findViewById(R.id.greeting_creation_option_sdv);
            lockAciv = (AppCompatImageView) itemView.findViewById(R.id.greeting_creation_option_lock_aciv);
            selectedAciv = (AppCompatImageView) itemView.findViewById(R.id.greeting_creation_option_selected_aciv);

            priceActv = (AppCompatTextView) itemView.findViewById(R.id.greeting_creation_option_actv);
            priceLl = (LinearLayout) itemView.findViewById(R.id.character_ll);
            purchaseAciv = (AppCompatImageView) itemView.findViewById(R.id.character_purchase_aciv);
            progressBar = (CircleProgressView) itemView.findViewById(R.id.character_download_progress_cpb);
        }
    }

    /**
     * onStoreLocalDataSelected is called only when the item's bundle file exists. onDownload is
     * called when the path is null or the file is missing, after the network check passes and the
     * progress ring is shown. Its position comes from getAdapterPosition(), which can be
     * RecyclerView.NO_POSITION if the holder is no longer bound.
     */
    interface OnStoreLocalDataSelectListener {
        void onStoreLocalDataSelected(StoreLocalData storeLocalData);

        void onDownload(ViewHolder viewHolder, StoreLocalData storeLocalData, final int position);
    }
}
