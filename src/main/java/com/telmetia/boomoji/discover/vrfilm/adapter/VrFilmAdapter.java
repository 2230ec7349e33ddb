/*
 * Pages through VR film cards in a ViewPager. Each page shows an icon, a download button and a
 * progress bar, and taps are passed to one OnCardItemClickListener. addList fills the data, and
 * instantiateItem builds a page per position and records its CardView in mViews so getCardViewAt
 * can return it. Because getItemPosition always returns POSITION_NONE, notifyDataSetChanged
 * rebuilds every page. A download tap records the page's position and bar, and setProgress then
 * drives that bar. destroyItem clears the bar when that page is removed.
 */
package com.telmetia.boomoji.discover.vrfilm.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.vrfilm.model.VrFilmModel;
import com.telmetia.boomoji.utils.generalutils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import qdx.bezierviewpager_compile.util.ImageLoadFactory;

public class VrFilmAdapter extends PagerAdapter implements CardAdapter {
    private List<VrFilmModel> mData;
    /**
     * Holds the CardView for each position while its page exists and null otherwise; it is indexed
     * by position.
     */
    private List<Object> mViews;
    private Context mContext;
    /**
     * These fields point at the most recently created page only, so bind acts on that page alone.
     */
    private ImageView iv;
    private OnCardItemClickListener cardItemClickListener;
    private CardAdapter cardAdapter;
    private ImageView iv_download_vr;
    private ProgressBar pb_vr_progressbar;
    private ImageView item_iv_bg;
    private int MaxElevationFactor = 9;
    /**
     * -1 means no download tap has happened yet; after the first tap it stays at that page's
     * position.
     */
    private int mDownloadPosition = -1;
    private ProgressBar mDownloadProgressBar;

    @Override
    public int getMaxElevationFactor() {
        return MaxElevationFactor;
    }

    @Override
    public void setMaxElevationFactor(int maxElevationFactor) {
        MaxElevationFactor = maxElevationFactor;
    }

    public VrFilmAdapter(Context context) {
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
        mContext = context;
    }

    /**
     * Copies the items into mData and adds one null slot per item to mViews, so instantiateItem
     * can set slots by position.
     */
    public void addList(List<VrFilmModel> list) {
        mData.clear();
        mData.addAll(list);
        for (int i = 0; i < mData.size(); i++) {
            mViews.add(null);
        }
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Returns null for a position whose page is not currently created.
        return (CardView) mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LogUtil.e("vr film notify data change------" + position);
        final View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.fragment_vr_film, container, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != cardItemClickListener) {
                    cardItemClickListener.onClick(position);
                }
            }
        });
        view.setTag(position);
        iv = view.findViewById(R.id.item_iv);
        pb_vr_progressbar = view.findViewById(R.id.pb_vr_progressbar);
        // When a rebuilt page is the one being downloaded, its new bar replaces the old reference
        // so progress keeps showing.
        if (position == mDownloadPosition) {
            mDownloadProgressBar = pb_vr_progressbar;
        }
        iv_download_vr = view.findViewById(R.id.iv_download_vr);
        item_iv_bg = view.findViewById(R.id.item_iv_bg);
        iv_download_vr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDownloadPosition = position;
                mDownloadProgressBar = view.findViewById(R.id.pb_vr_progressbar);
                if (null != cardItemClickListener) {
                    cardItemClickListener.onDownloadClick(position);
                }
            }
        });
        // Example: status non-zero and no file at the zip path shows the download button, bar and
        // background. An existing file hides all three. Status 0 with no file hides the button but
        // shows the bar and background. A null path leaves the layout's defaults.
        if (mData.get(position).getLocalZipPath() != null) {
            if (mData.get(position).getStatus() != 0 && !new File(mData.get(position).getLocalZipPath()).exists()) {
                iv_download_vr.setVisibility(View.VISIBLE);
            } else {
                iv_download_vr.setVisibility(View.GONE);
            }
            if (new File(mData.get(position).getLocalZipPath()).exists()) {
                pb_vr_progressbar.setVisibility(View.GONE);
                item_iv_bg.setVisibility(View.GONE);
            } else {
                pb_vr_progressbar.setVisibility(View.VISIBLE);
                item_iv_bg.setVisibility(View.VISIBLE);
            }
        }
        // The text label follows the download button's visibility.
        view.findViewById(R.id.tv_download_vr).setVisibility(iv_download_vr.getVisibility());
        container.addView(view);
        // Called after the page fields point at this page, because bind loads into the iv field.
        bind(mData.get(position), view);
        CardView cardView = view.findViewById(R.id.cardView);
        cardView.setMaxCardElevation(MaxElevationFactor);
        // Only the last page is scaled up to 1.2 times.
        if (position == mData.size() - 1) {
            cardView.setScaleX(1.2f);
            cardView.setScaleY(1.2f);
        }
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        mViews.set(position, null);
        // Without this, setProgress would keep updating a bar that is no longer on screen.
        if (position == mDownloadPosition) {
            mDownloadProgressBar = null;
        }
    }

    private void bind(VrFilmModel item, View view) {
        ImageView vrItemIv = iv;
        ImageLoadFactory.getInstance().loadImage(vrItemIv, item.getIconUrl(), vrItemIv.getContext());
    }

    public void setOnCardItemClickListener(OnCardItemClickListener cardItemClickListener) {
        this.cardItemClickListener = cardItemClickListener;
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed, so each notifyDataSetChanged destroys and rebuilds all
        // created pages.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so the pager matches a page by identity.
        return view == object;
    }

    public interface OnCardItemClickListener {
        void onClick(int position);

        void onDownloadClick(int position);

    }

    /**
     * Updates the bar of the page whose download was last requested, or of the last created page
     * if no download was requested.
     */
    public void setProgress(int progress) {
        ProgressBar bar = mDownloadPosition >= 0 ? mDownloadProgressBar : pb_vr_progressbar;
        if (bar != null) {
            bar.setProgress(progress);
        }
    }
}
