/*
 * Keeps the rows of a RecyclerView in a list and reports each change with the matching
 * fine-grained notify call, unless notification is switched off. Subclasses build holders in
 * OnCreateViewHolder; onCreateViewHolder wraps that to attach the item click listener, and
 * onBindViewHolder hands each holder its item through setData. Changes to the list are made inside
 * one lock, while reads go to the list directly.
 */
package com.telmetia.boomoji.Friends.widget.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of items; subclasses create the holders in OnCreateViewHolder
 * and each holder is bound with setData(item).
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * The List constructor keeps the list as given, so its owner shares it with the adapter; the
     * array constructor copies into a growable list.
     */
    protected List<T> mObjects;
    protected Context mContext;
    private final Object mLock = new Object();
    /**
     * When false, changes are made silently and the caller must notify the adapter itself.
     */
    private boolean mNotifyOnChange = true;
    private OnItemClickListener mItemClickListener;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, T[] objects) {
        this(context, new ArrayList<>(Arrays.asList(objects)));
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        mContext = context;
        mObjects = objects;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public void add(T object) {
        if (object != null) {
            synchronized (mLock) {
                mObjects.add(object);
            }
            if (mNotifyOnChange) notifyItemInserted(mObjects.size() - 1);
        }
    }

    public void addAll(Collection<? extends T> collection) {
        int count = 0;
        if (collection != null && collection.size() != 0) {
            synchronized (mLock) {
                mObjects.addAll(collection);
            }
            count = collection.size();
        }
        // The inserted range starts at the old size: with 3 rows and 2 added, rows 3 and 4 are
        // reported; a null or empty collection reports nothing.
        if (mNotifyOnChange && count > 0) notifyItemRangeInserted(mObjects.size() - count, count);
    }

    public void addAll(T[] items) {
        if (items != null) addAll(Arrays.asList(items));
    }

    public void insert(T object, int index) {
        synchronized (mLock) {
            mObjects.add(index, object);
        }
        if (mNotifyOnChange) notifyItemInserted(index);
    }

    public void remove(T object) {
        // Looked up before removal, so with duplicates it is the first occurrence, the one
        // remove(Object) takes; an absent item removes nothing and reports nothing.
        int position = mObjects.indexOf(object);
        synchronized (mLock) {
            if (mObjects.remove(object)) {
                if (mNotifyOnChange) notifyItemRemoved(position);
            }
        }
    }

    public void remove(int position) {
        synchronized (mLock) {
            mObjects.remove(position);
        }
        if (mNotifyOnChange) notifyItemRemoved(position);
    }

    public void removeAll() {
        // The size is read before clearing because the removed range needs it.
        int count = mObjects.size();
        synchronized (mLock) {
            mObjects.clear();
        }
        if (mNotifyOnChange && count > 0) notifyItemRangeRemoved(0, count);
    }

    public void clear() {
        removeAll();
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        mNotifyOnChange = notifyOnChange;
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public Context getContext() {
        return mContext;
    }

    public int getCount() {
        return mObjects.size();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getPosition(T item) {
        return mObjects.indexOf(item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        // The listener is attached when a holder is created, so one set later reaches only holders
        // created afterwards.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time so it follows inserts and removals made since
                // binding; a holder being removed has NO_POSITION and its click is ignored.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(position);
                }
            });
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
