/*
 * Binds one sticker per grid cell. It sizes the cell to a quarter of the stored screen width,
 * shows a lock overlay for locked stickers while the ACTIVITYBOO flag is false, loads the image
 * with Glide and attaches a tap handler. A tap is routed by the static target package in
 * KeyboardViewPagerAdapter. The app's own package does nothing, and one other hard-coded package
 * gets the GIF through the SnapCreative API. Any other package gets an ACTION_SEND image/gif
 * share, unless the sticker is locked; then the keyboard is hidden and the app is relaunched.
 */
package com.telmetia.boomoji.boomojikeyboard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.ProviderUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.orhanobut.logger.Logger;
import com.dorberel.kit.sdk.SnapCreative;
import com.dorberel.kit.sdk.creative.api.SnapCreativeKitApi;
import com.dorberel.kit.sdk.creative.exceptions.SnapMediaSizeException;
import com.dorberel.kit.sdk.creative.media.SnapMediaFactory;
import com.dorberel.kit.sdk.creative.media.SnapPhotoFile;
import com.dorberel.kit.sdk.creative.models.SnapPhotoContent;

import java.io.File;

import me.drakeet.multitype.ItemViewBinder;

public class StickeModelViewBinder extends ItemViewBinder<StickerModel, StickeModelViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_sticker_tab, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final StickerModel model) {
        // Integer division gives the cell side; for example, a stored width of 1080 gives 270 by
        // 270 cells, matching the four-column grid.
        int width = BooMojiApplication.getLocalData().getInt(Constant.SCREEN_WIDTH);
        width = width / 4;
        // Read on every bind, so a change to the flag shows the next time a cell is rebound.
        final boolean hasInstallBoo = BooMojiApplication.getLocalData().getBoolean(LocalData.ACTIVITYBOO);
        holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(width, width));
        final String localGifPath = model.getLocalGifPath();
        // A null path or a missing file shows the placeholder with no lock and no tap handler. The
        // handler is cleared because holders are recycled and would otherwise keep a previous
        // sticker's listener.
        if (localGifPath != null) {
            if (new File(localGifPath).exists()) {
                // lock_type 1 counts as locked only while ACTIVITYBOO is false. A locked cell is
                // dimmed to 60% opacity but stays tappable, and stickerClick decides what a locked
                // tap does.
                if (model.getLock_type() == 1 && !hasInstallBoo){
                    holder.lockView.setVisibility(View.VISIBLE);
                    holder.sdvImageView.setAlpha(0.6F);
                }else {
                    holder.lockView.setVisibility(View.GONE);
                    holder.sdvImageView.setAlpha(1F);
                }
                if (!TextUtils.isEmpty(localGifPath)) {
                    // Below API 24, the first frame of the sticker's sequence is loaded as a still
                    // image and the tap handler is attached at once.
                    if (Build.VERSION.SDK_INT < 24) {
                        String sequencePath = model.getFirstSequencePath();
                        Glide.with(holder.sdvImageView.getContext()).load(new File(sequencePath))
                                .placeholder(R.drawable.profile_placehold).into(holder.sdvImageView);
                        holder.sdvImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (DevUtil.isClickAllowed()){
                                    stickerClick(holder, model, localGifPath, hasInstallBoo);
                                }
                            }
                        });
                    } else {
                        // The old listener is cleared first, so a recycled holder cannot be tapped
                        // before this sticker's GIF is ready.
                        holder.sdvImageView.setOnClickListener(null);
                        Glide.with(holder.sdvImageView.getContext()).load(new File(localGifPath)).asGif()
                                .placeholder(R.drawable.profile_placehold).listener(new RequestListener<File, GifDrawable>() {
                            @Override
                            public boolean onException(Exception e, File file, Target<GifDrawable> target, boolean isFirstResource) {
                                // Returning false lets Glide continue its default failure
                                // handling; no tap handler is attached.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable resource, File file, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                // On API 24 and up, taps are enabled only after the GIF has
                                // loaded; a failed load leaves taps disabled.
                                holder.sdvImageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (DevUtil.isClickAllowed()){
                                            stickerClick(holder, model, localGifPath, hasInstallBoo);
                                        }
                                    }
                                });
                                // Returning false lets Glide still set the GIF into the view
                                // itself.
                                return false;
                            }
                        }).into(holder.sdvImageView);
                    }
                } else {
                    holder.sdvImageView.setImageResource(R.drawable.profile_placehold);
                    holder.sdvImageView.setOnClickListener(null);
                }
            } else {
                holder.lockView.setVisibility(View.GONE);
                holder.sdvImageView.setOnClickListener(null);
                holder.sdvImageView.setImageResource(R.drawable.profile_placehold);
            }
        } else {
            holder.lockView.setVisibility(View.GONE);
            holder.sdvImageView.setOnClickListener(null);
            holder.sdvImageView.setImageResource(R.drawable.profile_placehold);
        }
    }

    /**
     * Every tap passes DevUtil.isClickAllowed first. KeyboardViewPagerAdapter.packageName must be
     * set before any tap, since it is dereferenced here.
     */
    private void stickerClick(final ViewHolder holder, StickerModel model, String localGifPath, boolean hasInstallBoo) {
        Logger.e("localGifPath=" + model.getLocalGifPath());
        // The outer branch covers exactly two packages; inside it, only the second one shares
        // anything.
        if (KeyboardViewPagerAdapter.packageName.equals("com.telmetia.boomoji") || KeyboardViewPagerAdapter.packageName.equals("com.dorberel.android")) {
            if (!KeyboardViewPagerAdapter.packageName.equals("com.dorberel.android")) {
                // Nothing to share when the target is this app itself
            } else {
                Logger.e("localGifPath=" + model.getLocalGifPath() + "snapchat   item");


                SnapCreativeKitApi snapCreativeKitApi =
                        SnapCreative.getApi(BooMojiApplication.getAppContext());
                SnapMediaFactory snapMediaFactory =
                        SnapCreative.getMediaFactory(BooMojiApplication.getAppContext());
                SnapPhotoFile snapPhotoFile = null;
                try {
                    // If the media factory rejects the file's size, the tap sends nothing.
                    snapPhotoFile = snapMediaFactory.getSnapPhotoFromFile(new File(model.getLocalGifPath()));
                } catch (SnapMediaSizeException e) {
                    return;
                }
                SnapPhotoContent snapPhotoContent =
                        new SnapPhotoContent(snapPhotoFile);
                snapPhotoContent.setAttachmentUrl("https://www.sample-app.example");
                snapCreativeKitApi.send(snapPhotoContent);
            }
        } else {
            if (model != null) {
                if (model.getLock_type() == 1 && !hasInstallBoo){
                    // For a locked sticker, after a 400 ms delay on the current thread's Handler,
                    // the keyboard is hidden if it is accepting text. The app's launch intent then
                    // starts in a new, cleared task, and the process ends through System.exit
                    // followed by killProcess.
                    Handler h = new Handler();
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) holder.itemView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm.isAcceptingText()) {
                                imm.hideSoftInputFromWindow(holder.itemView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                            Intent boomojiIntent = holder.itemView.getContext().getPackageManager().getLaunchIntentForPackage(holder.itemView.getContext().getPackageName());
                            boomojiIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            boomojiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            holder.itemView.getContext().startActivity(boomojiIntent);
                            System.exit(0);
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }, 400);
                }else {
                    // Records the share in statistics before the intent is built.
                    DipperStatisticsHelper.fromBoomojiKeyboard();
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    // setPackage limits the share to the app being typed in.
                    sendIntent.setPackage(KeyboardViewPagerAdapter.packageName);
                    Uri imageUri = null;
                    // Below Android N a file Uri is used. From N on, a content Uri comes from the
                    // app's FileProvider, with the authority from ProviderUtil, because file Uris
                    // passed to other apps are refused there.
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
                        imageUri = Uri.fromFile(new File(model.getLocalGifPath()));
                        Logger.e("uri= Build.VERSION.SDK_INT < Build.VERSION_CODES.N");
                    } else {
                        imageUri = FileProvider.getUriForFile(holder.itemView.getContext(), ProviderUtil.getFileProviderName(holder.itemView.getContext()),
                                new File(localGifPath));
                        Logger.e("uri= Build.VERSION.SDK_INT >= Build.VERSION_CODES.N");
                    }
                    sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    sendIntent.setType("image/gif");
                    // setFlags replaces any flags already on the send intent.
                    sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

                    Intent shareIntent = Intent.createChooser(sendIntent, "");
                    // NEW_TASK is added to the chooser itself, since it is started from a
                    // non-activity context (the input-method service).
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    holder.itemView.getContext().startActivity(shareIntent);
                }
            }
        }
    }

    /**
     * For a non-empty path, loads it as an animated GIF from API 23 on and as a plain image below
     * that; an empty path shows the placeholder.
     */
    private void loadSticker(ImageView imageView, String path) {
        if (!TextUtils.isEmpty(path)) {
            if (Build.VERSION.SDK_INT < 23) {
                Glide.with(imageView.getContext()).load(new File(path))
                        .placeholder(R.drawable.profile_placehold)
                        .into(imageView);
            } else {
                Glide.with(imageView.getContext()).load(new File(path)).asGif()
                        .placeholder(R.drawable.profile_placehold)
                        .into(imageView);
            }
        } else {
            imageView.setImageResource(R.drawable.profile_placehold);
        }
    }

    /**
     * Holds the sticker image and the lock overlay, looked up once for each inflated
     * item_sticker_tab cell.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView sdvImageView, lockView;

        ViewHolder(View itemView) {
            super(itemView);
            lockView = (ImageView) itemView.findViewById(R.id.iv_lock);
            sdvImageView = (ImageView) itemView.findViewById(R.id.sdv_image);
        }
    }
}
