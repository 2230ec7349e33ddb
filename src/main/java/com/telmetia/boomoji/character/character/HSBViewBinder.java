/*
 * Shows HSB colours as round swatches in a RecyclerView list, highlights one of them as selected
 * and reports taps to a listener. The highlight is worked out on each bind, in this order: a
 * position set by a tap or by setSelectedPosition; otherwise a colour string, from
 * setSelectedColor or else from local data stored under the gender and type, which is matched
 * against each item or, when isShowFirst is set, replaced by the first item; and if there is no
 * string, the first item. Colours are compared as text in the form "H,S/100,B/100".
 */
package com.telmetia.boomoji.character.character;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.character.RoundColorView;
import com.telmetia.boomoji.character.model.HSB;
import com.telmetia.boomoji.utils.generalutils.DevUtil;

import me.drakeet.multitype.ItemViewBinder;

public class HSBViewBinder extends ItemViewBinder<HSB, HSBViewBinder.ViewHolder> {

    private final OnHSBSelectListener mHsbSelectListener;
    private final int mType;

    private final String mGender;

    /**
     * A value of -1 means no position is fixed; any other value takes priority over matching by
     * colour string.
     */
    private int mSelectedPosition = -1;
    /**
     * Adapter position of the last bound item drawn as selected, returned by getPosition; it stays
     * -1 until such an item is bound.
     */
    private int position = -1;

    /**
     * Colour in the "H,S/100,B/100" text form; when not null it is used instead of the stored
     * value.
     */
    private String mSelectedColor = null;
    private HSB mSelectedHSB = null;
    /**
     * When true and a colour string exists, item 0 is highlighted instead of the matching colour.
     */
    private boolean isShowFirst;

    public void setShowFirst(boolean showFirst) {
        isShowFirst = showFirst;
    }

    public void setSelectedColor(String selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public String getSelectedColor() {
        return mSelectedColor;
    }

    public HSB getSelectedHSB() {
        return mSelectedHSB;
    }

    public interface OnHSBSelectListener {
        void onSelected(int position, HSB color);
    }

    public HSBViewBinder(int type, String gender, OnHSBSelectListener l) {
        mHsbSelectListener = l;
        mType = type;
        mGender = gender;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_character_hsb, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HSB hsb) {

        int color = Color.HSVToColor(new float[]{hsb.getH(), hsb.getS() * 0.01f, hsb.getB() * 0.01f});

        // The key combines gender and type, so each list keeps its own saved selection.
        String selectColor = BooMojiApplication.getLocalData().getString("selected_color_" + mGender + "_" + mType);

        if (mSelectedColor != null) {
            selectColor = mSelectedColor;
        }
        holder.colorAciv.setColor(color);

        holder.itemView.setOnClickListener(v -> {
            // Clicks pass this check only when DevUtil.isClickAllowed(500) returns true.
            if (DevUtil.isClickAllowed(500)) {
                // State is recorded before the listener runs, so the listener can read the new
                // selection through the getters; other swatches only change their highlight when
                // the adapter binds them again.
                mSelectedPosition = holder.getAdapterPosition();
                mSelectedColor = hsb.getH() + "," + ((float) hsb.getS()) / 100 + "," + ((float) hsb.getB()) / 100;
                mSelectedHSB = hsb;
                mHsbSelectListener.onSelected(holder.getAdapterPosition(), hsb);
            }
        });

        // A fixed position decides the highlight alone, whatever colour string is stored.
        if (mSelectedPosition != -1) {
            if (holder.getAdapterPosition() == mSelectedPosition) {
                position = holder.getAdapterPosition();
                holder.colorAciv.setSelect();
            } else {
                holder.colorAciv.setUnSelect();
            }
        } else {
            // A null or empty string falls through to highlighting the first item.
            if (selectColor != null && !"".equals(selectColor)) {
                String value = hsb.getH() + "," + ((float) hsb.getS()) / 100 + "," + ((float) hsb.getB()) / 100;
                if (isShowFirst) {
                    if (holder.getAdapterPosition() == 0) {
                        position = holder.getAdapterPosition();
                        holder.colorAciv.setSelect();
                    } else {
                        holder.colorAciv.setUnSelect();
                    }
                } else {
                    // The match is exact text equality, so the stored string must use exactly this
                    // format, with float fractions.
                    if (value.equals(selectColor)) {
                        position = holder.getAdapterPosition();
                        holder.colorAciv.setSelect();
                    } else {
                        holder.colorAciv.setUnSelect();
                    }
                }
            } else {
                if (holder.getAdapterPosition() == 0) {
                    position = holder.getAdapterPosition();
                    holder.colorAciv.setSelect();
                } else {
                    holder.colorAciv.setUnSelect();
                }
            }
        }
    }

    public int getPosition() {
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private RoundColorView colorAciv;
        private LinearLayout bgLl;

        ViewHolder(View itemView) {
            super(itemView);

            colorAciv = itemView.findViewById(R.id.character_color_aciv);

        }
    }
}
