/*
 * Binds CharacterLocalData items into a character picker list in a MultiType RecyclerView adapter.
 * Each bind shows the icon, a lock overlay, and either a selection highlight or a download state.
 * It also installs a click handler that reports a pick or asks for a download through
 * OnCharacterLocalDataSelectListener. The highlighted item comes from the application's character
 * map, falling back to the uid saved in local data per gender and type; download state comes from
 * the application's downloading map. A bind with a non-empty payload only refreshes the progress
 * ring.
 */
package com.telmetia.boomoji.character.character;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.character.CircleProgressView;
import com.telmetia.boomoji.character.ImageListener;
import com.telmetia.boomoji.character.database.CharacterLocalData;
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
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class CharacterLocalDataViewBinder extends ItemViewBinder<CharacterLocalData, CharacterLocalDataViewBinder.ViewHolder> {

    /**
     * Receives picks and download requests; the binder itself starts no download.
     */
    private final OnCharacterLocalDataSelectListener mOnCharacterLocalDataSelectListener;

    /**
     * Part of the local-data key for the saved selection, so each gender keeps its own choice per
     * type.
     */
    private String mGender;

    /**
     * Recomputed at the start of every bind from the character map, and only read during that same
     * bind.
     */
    private String mSelectedUid;

    public CharacterLocalDataViewBinder(@NonNull OnCharacterLocalDataSelectListener listener, String gender) {
        this.mOnCharacterLocalDataSelectListener = listener;
        this.mGender = gender;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_character, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CharacterLocalData item) {
        // The key is the item's type plus "_character", e.g. type 3 reads "3_character". A
        // non-null, non-empty value here overrides savedUid below.
        mSelectedUid = BooMojiApplication.getInstance().getCharacterMap().get(String.valueOf(item.getU3dType()) + "_character");
        // Fallback selection, e.g. gender "1" and type 3 read "selected_1_3". It is used only when
        // the map gives nothing.
        String savedUid = BooMojiApplication.getLocalData().getString("selected_" + mGender + "_" + item.getU3dType());
        Logger.d("==default-uid==" + savedUid);
        holder.itemView.setTag(item.getUid());
        // An empty string counts as no selection, so the saved uid decides instead.
        if ("".equals(mSelectedUid)) {
            mSelectedUid = null;
        }

        // Only visible, free items are shown; any other item stays in the list as a GONE view.
        if (item.getVisible() == 1&&item.getPrice()==0) {
            holder.itemView.setVisibility(View.VISIBLE);
            //箱子
            if (item.getU3dType() == 114) {
                // Items of type 114 report a pick on click through the no-argument click guard and
                // never go through the download check.
                holder.itemView.setOnClickListener(v -> {
                    if (DevUtil.isClickAllowed()) {
                        mOnCharacterLocalDataSelectListener.onCharacterLocalDataSelected(item);
                    }
                });
                ImageListener listener = new ImageListener();
                // The icon loads from the item's icon URL. Placeholder and failure both show
                // type_placehold, with 9 dp rounded corners.
                AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.parse(item.getIconUrl()))
                        .setControllerListener(listener)
                        .build();
                GenericDraweeHierarchy draweeHierarchy = holder.characterAciv.getHierarchy();
                draweeHierarchy.setRoundingParams(RoundingParams.fromCornersRadius(DevUtil.dip2px(holder.itemView.getContext(), 9)));
                draweeHierarchy.setPlaceholderImage(R.drawable.type_placehold);
                draweeHierarchy.setFailureImage(R.drawable.type_placehold);
                holder.characterAciv.setController(draweeController);
                // The holder's existing hierarchy is changed in place and set back on the view.
                holder.characterAciv.setHierarchy(draweeHierarchy);
            } else {
                holder.itemView.setOnClickListener(view -> {
                    if (DevUtil.isClickAllowed(500)) {
                        String localBundlePath = item.getLocalBundlePath();
                        // Category "1" items need a local bundle before they can be picked. A null
                        // path, a missing file or a 0-byte file starts a download, and only a
                        // non-empty existing file is reported as selected. Other categories are
                        // picked directly.
                        if (item.getCategoryType().equals("1")) {
                            if (localBundlePath == null) {
                                Logger.d("==download== 点击按钮，开始下载");
                                // Every download start first checks the network and, when offline,
                                // returns after a toast, leaving the screen unchanged.
                                if (!NetworkUtils.isConnected()) {
                                    ToastUtil.showNoNetworkToast(holder.itemView.getContext(), holder.itemView.getContext().getString(R.string.s_common_network_disconnected));
                                    return;
                                }
                                // The progress ring replaces the status icon at once, starting
                                // from the item's stored progress, before the listener is told.
                                holder.progressBar.setVisibility(View.VISIBLE);
                                holder.selectedAciv.setVisibility(View.GONE);
                                holder.progressBar.setProgress(item.getProgress());
                                // The position is read at click time; it is
                                // RecyclerView.NO_POSITION (-1) when the holder has no adapter
                                // position.
                                mOnCharacterLocalDataSelectListener.onDonwload(holder, item, holder.getAdapterPosition());
                            } else {
                                File file = new File(localBundlePath);
                                if (file.exists()) {
                                    // A 0-byte file counts as not downloaded and is fetched again.
                                    if (file.length() == 0) {
                                        if (!NetworkUtils.isConnected()) {
                                            ToastUtil.showNoNetworkToast(holder.itemView.getContext(), holder.itemView.getContext().getString(R.string.s_common_network_disconnected));
                                            return;
                                        }
                                        Logger.d("==download== 文件存在大小为0，开始下载");
                                        holder.progressBar.setVisibility(View.VISIBLE);
                                        holder.selectedAciv.setVisibility(View.GONE);
                                        holder.progressBar.setProgress(item.getProgress());
                                        mOnCharacterLocalDataSelectListener.onDonwload(holder, item, holder.getAdapterPosition());
                                    } else {
                                        mOnCharacterLocalDataSelectListener.onCharacterLocalDataSelected(item);
                                    }
                                } else {
                                    if (!NetworkUtils.isConnected()) {
                                        ToastUtil.showNoNetworkToast(holder.itemView.getContext(), holder.itemView.getContext().getString(R.string.s_common_network_disconnected));
                                        return;
                                    }
                                    Logger.d("==download== 文件不存在，开始下载");
                                    holder.progressBar.setVisibility(View.VISIBLE);
                                    holder.selectedAciv.setVisibility(View.GONE);
                                    holder.progressBar.setProgress(item.getProgress());
                                    mOnCharacterLocalDataSelectListener.onDonwload(holder, item, holder.getAdapterPosition());
                                }
                            }
                        } else {
                            mOnCharacterLocalDataSelectListener.onCharacterLocalDataSelected(item);
                        }
                    }

                });
                ImageListener listener = new ImageListener();
                AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.parse(item.getIconUrl()))
                        .setControllerListener(listener)
                        .build();
                GenericDraweeHierarchy draweeHierarchy = holder.characterAciv.getHierarchy();
                draweeHierarchy.setPlaceholderImage(R.drawable.type_placehold);
                draweeHierarchy.setRoundingParams(RoundingParams.fromCornersRadius(DevUtil.dip2px(holder.itemView.getContext(), 9)));
                draweeHierarchy.setFailureImage(R.drawable.type_placehold);
                holder.characterAciv.setController(draweeController);
                holder.characterAciv.setHierarchy(draweeHierarchy);
            }
            //加锁
            if (item.getLockType() == 0) {
                // Lock type 0, like any unknown type, hides the lock.
                holder.lockAciv.setVisibility(View.GONE);
            } else if (item.getLockType() == 1) {
                // Lock type 1 hides the lock only while the ACTIVITYBOO flag in local data is
                // true.
                boolean activityBoo = BooMojiApplication.getLocalData().getBoolean(LocalData.ACTIVITYBOO);
                if (activityBoo) {
                    //活动期间开启boo
                    holder.lockAciv.setVisibility(View.GONE);
                } else {
                    holder.lockAciv.setVisibility(View.VISIBLE);
                }
            } else if (item.getLockType() == 2) {
                // Lock type 2 compares lockStatus with the max friend count. Example: lockStatus 3
                // against a maximum of 5 hides the lock; 5 or more shows it.
                int maxFriendCount = PreferenceManager.getInstance().getMaxFriendCount();

                if (item.getLockStatus() < maxFriendCount) {
                    holder.lockAciv.setVisibility(View.GONE);
                } else {
                    holder.lockAciv.setVisibility(View.VISIBLE);
                }
            } else {
                holder.lockAciv.setVisibility(View.GONE);
            }

            //选中
            String localBundlePath = item.getLocalBundlePath();
            // For category "1" the overlay is always visible and shows either the download state
            // or the highlight.
            if (item.getCategoryType().equals("1")) {
                holder.selectedCl.setVisibility(View.VISIBLE);
                if (localBundlePath == null) {
                    // "0" is the default when the downloading map has no entry for this uid. The
                    // states handled are "0" (download icon), "1" (progress ring) and "-1"
                    // (failure icon); any other value changes neither the ring nor the icon.
                    String status = "0";
                    if (BooMojiApplication.getInstance().getDownloadingMap().containsKey(item.getUid())) {
                        status = BooMojiApplication.getInstance().getDownloadingMap().get(item.getUid());
                    }
                    if (status.equals("0")) {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.selectedAciv.setVisibility(View.VISIBLE);
                        holder.selectedAciv.setImageResource(R.drawable.common_download_icon);
                    } else if (status.equals("1")) {
                        holder.progressBar.setVisibility(View.VISIBLE);
                        holder.selectedAciv.setVisibility(View.GONE);
                        holder.progressBar.setProgress(item.getProgress());
                    } else if (status.equals("-1")) {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.selectedAciv.setVisibility(View.VISIBLE);
                        holder.selectedAciv.setImageResource(R.drawable.common_donwload_fail);
                    }
                    // An item without a bundle path is never shown as highlighted, even if it
                    // matches the selected uid.
                    holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_transparent_bg);
                } else {
                    // Only existence is checked here, so an existing 0-byte file goes to the
                    // highlight check like a full one, while a click on it still starts a
                    // download.
                    if (new File(localBundlePath).exists()) {
                        // The character map's uid wins, and savedUid is consulted only when the
                        // map gave null or an empty string. Example: a map value "u7" highlights
                        // only uid "u7", whatever savedUid holds.
                        if (mSelectedUid != null) {
                            if (mSelectedUid.equals(item.getUid())) {
                                // Highlight means the selected background, with both the status
                                // icon and the progress ring hidden.
                                holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_bg);
                                holder.selectedAciv.setVisibility(View.GONE);
                                holder.progressBar.setVisibility(View.GONE);
                            } else {
                                holder.progressBar.setVisibility(View.GONE);
                                holder.selectedAciv.setVisibility(View.GONE);
                                holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_transparent_bg);
                            }
                        } else {
                            if (item.getUid().equals(savedUid)) {
                                holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_bg);
                                holder.selectedAciv.setVisibility(View.GONE);
                                holder.progressBar.setVisibility(View.GONE);
                            } else {
                                holder.progressBar.setVisibility(View.GONE);
                                holder.selectedAciv.setVisibility(View.GONE);
                                holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_transparent_bg);
                            }
                        }
                    } else {
                        // A recorded path whose file is gone shows the same download states as an
                        // item with no path.
                        String status = "0";
                        if (BooMojiApplication.getInstance().getDownloadingMap().containsKey(item.getUid())) {
                            status = BooMojiApplication.getInstance().getDownloadingMap().get(item.getUid());
                        }
                        if (status.equals("0")) {
                            holder.progressBar.setVisibility(View.GONE);
                            holder.selectedAciv.setVisibility(View.VISIBLE);
                            holder.selectedAciv.setImageResource(R.drawable.common_download_icon);
                        } else if (status.equals("1")) {
                            holder.progressBar.setVisibility(View.VISIBLE);
                            holder.selectedAciv.setVisibility(View.GONE);
                            holder.progressBar.setProgress(item.getProgress());
                        } else if (status.equals("-1")) {
                            holder.progressBar.setVisibility(View.GONE);
                            holder.selectedAciv.setVisibility(View.VISIBLE);
                            holder.selectedAciv.setImageResource(R.drawable.common_donwload_fail);
                        }
                        holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_transparent_bg);
                    }
                }
            } else {
                // Categories other than "1" go straight to the highlight check, using the same
                // map-then-saved-uid order.
                holder.selectedCl.setVisibility(View.VISIBLE);
                if (mSelectedUid != null) {
                    if (mSelectedUid.equals(item.getUid())) {
                        holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_bg);
                        holder.selectedAciv.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.GONE);
                    } else {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.selectedAciv.setVisibility(View.GONE);
                        holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_transparent_bg);
                    }
                } else {
                    if (item.getUid().equals(savedUid)) {
                        holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_bg);
                        holder.selectedAciv.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.GONE);
                    } else {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.selectedAciv.setVisibility(View.GONE);
                        holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_transparent_bg);
                    }
                }
            }

        } else {
            // Hidden rows skip all other setup; a GONE view is not drawn and takes no clicks.
            holder.itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Any non-empty payload list, whatever it holds, only shows the progress ring and sets it from
     * item.getProgress(); icon, lock, highlight and click handler stay as last bound. An empty
     * list runs the full bind.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CharacterLocalData item, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, item, payloads);
        if (payloads.isEmpty()) {
            this.onBindViewHolder(holder, item);
        } else {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(item.getProgress());
        }
    }

    /**
     * Callbacks from the click handlers. The interface is package-private, so implementers live in
     * this package.
     */
    interface OnCharacterLocalDataSelectListener {
        /**
         * Called for a pick: every type-114 item, categories other than "1", and category "1"
         * items whose bundle file exists and is non-empty.
         */
        void onCharacterLocalDataSelected(CharacterLocalData localData);

        /**
         * Called after the holder already shows the progress ring. The holder gives the
         * implementer progressBar and selectedAciv, which are public.
         */
        void onDonwload(ViewHolder holder, CharacterLocalData item, int position);
    }

    /**
     * Views of item_character: selectedCl is the highlight overlay, characterAciv the icon,
     * lockAciv the lock, selectedAciv the download or failure icon, and progressBar the download
     * ring.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout selectedCl;
        private SimpleDraweeView characterAciv;
        private AppCompatImageView lockAciv;
        public AppCompatImageView selectedAciv;
        public CircleProgressView progressBar;

        ViewHolder(View itemView) {
            super(itemView);
            selectedCl = (RelativeLayout) itemView.findViewById(R.id.greeting_creation_option_selected_layout);
            characterAciv = (SimpleDraweeView) itemView.findViewById(R.id.greeting_creation_option_sdv);
            lockAciv = (AppCompatImageView) itemView.findViewById(R.id.greeting_creation_option_lock_aciv);
            selectedAciv = (AppCompatImageView) itemView.findViewById(R.id.greeting_creation_option_selected_aciv);
            progressBar = (CircleProgressView) itemView.findViewById(R.id.character_download_progress_cpb);
        }
    }
}
