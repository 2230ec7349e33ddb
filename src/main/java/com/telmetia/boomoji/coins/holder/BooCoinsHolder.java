/*
 * Shows one coin pack row in a list: the constructor inflates the row layout, binds its three
 * views and keeps the adapter's click callback. Each setData fills the views from a BooCoinsModel
 * and replaces the buy view's listener so a tap reports the model currently shown.
 */
package com.telmetia.boomoji.coins.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.coins.adapter.BooCoinsAdapter;
import com.telmetia.boomoji.coins.model.BooCoinsModel;

public class BooCoinsHolder extends BaseViewHolder<BooCoinsModel> {
    @BindView(R.id.coins_size_tv)
    TextView coinsSizeTv;
    @BindView(R.id.coins_buy_one_tv)
    TextView coinsBuyOneTv;
    @BindView(R.id.coins_iv)
    ImageView coinsIv;

    /**
     * Supplied by the adapter; receives the whole model of the tapped row, including fields this
     * holder never displays.
     */
    BooCoinsAdapter.ItemClick onItemClick;

    public BooCoinsHolder(ViewGroup group, BooCoinsAdapter.ItemClick onItemClick) {
        super(group, R.layout.coins_item_layout);
        // Fills the @BindView fields from itemView; this must happen before setData, which uses
        // all three views.
        ButterKnife.bind(this, itemView);
        this.onItemClick = onItemClick;
    }

    @Override
    public void setData(final BooCoinsModel data) {
        super.setData(data);
        coinsBuyOneTv.setText(data.getGoodsPrice());
        coinsSizeTv.setText(data.getCoins());
        coinsIv.setImageResource(data.getImageDrawable());
        // Set again on every bind because holders are reused; the new listener captures this row's
        // data, not an earlier one.
        coinsBuyOneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row whose price text is empty ignores taps, so the callback is only reached
                // for rows that show a price.
                if (TextUtils.isEmpty(coinsBuyOneTv.getText().toString())) return;
                onItemClick.onItem(data);
            }
        });
    }
}
