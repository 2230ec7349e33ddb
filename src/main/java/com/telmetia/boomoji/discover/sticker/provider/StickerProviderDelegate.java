/*
 * Reads and writes sticker data through the Android ContentResolver across three tables: stickers,
 * per-user GIF rows and sticker types. Read methods turn cursor rows into StickerModel, GifModel
 * or TypeModel objects. Most sticker reads then look up the matching GIF row by res_id and boo_id
 * and copy its paths and status onto the sticker. Write methods either make single resolver calls
 * or collect ContentProviderOperation lists and apply them as one batch against the provider
 * authority. The boo_id for each lookup comes from the UserStickerModel singleton, and
 * updateSticker sends a model to the GIF table or the sticker table depending on its status.
 */
package com.telmetia.boomoji.discover.sticker.provider;

import android.annotation.TargetApi;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.discover.sticker.model.GifModel;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.model.TypeModel;
import com.telmetia.boomoji.discover.sticker.model.UserStickerModel;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields, so the only shared state is the instance monitor. Nearly every public method is
 * synchronized on it, which serialises reads and writes made through the same delegate;
 * queryStickersfirst and both queryStickerTypes overloads do not take the lock.
 */
public class StickerProviderDelegate {




    //表情
    public synchronized StickerModel queryStickerById(Context context, String stickerid) {
        // Matches on sticker_id and passes the id as a bound argument, so quotes in the id cannot
        // break the selection.
        Cursor cursor = context.getContentResolver().query(StickerContract.STICKER_CONTENT_URI, null, "sticker_id=? ", new String[]{stickerid}, null);
        // Checking getCount before moveToFirst ensures the cursor sits on a real row; an empty or
        // null cursor falls through to the null return.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            // Reads only the first matching row, even if several rows share the sticker_id.
            StickerModel stickerModel=getStickerModel(cursor);

            // The boo_id depends on the sticker's type, so the same res_id can resolve to a
            // different GIF row for different stickers.
            GifModel gifModel=getGifModel(context,getbooid(stickerModel),stickerModel.getResId());

            // The GIF row wins only when its status is strictly higher; for example, sticker
            // status 1 and GIF status 3 copy the GIF paths and status 3, while equal statuses of 2
            // and 2 keep the sticker's own values.
            if(gifModel!=null&&gifModel.getStatus()>stickerModel.getStatus()){

                stickerModel.setFirstSequencePath(gifModel.getFirstSequencePath());
                stickerModel.setStatus(gifModel.getStatus());
                stickerModel.setLocalSequencePath(gifModel.getLocalSequencePath());
                stickerModel.setLocalGifPath(gifModel.getLocalGifPath());
            }

            // The cursor is closed before returning the model, because the model holds copied
            // values and does not depend on the cursor.
            cursor.close();
            return stickerModel;
        }
        if (cursor != null) {
            cursor.close();
        }

        // Callers get null when no row has this sticker_id or the provider returned no cursor.
        return null;

    }

    /**
     * Looks up the GIF row for one resource and one boo_id and returns the first match, or null
     * when there is none; each sticker read that merges GIF data calls this once per sticker row.
     */
    private synchronized GifModel getGifModel(Context context, String booid,String resid) {
        // The argument array order (resid, then booid) must match the placeholder order res_id,
        // then boo_id in the selection string.
        Cursor cursor = context.getContentResolver().query(StickerContract.STICKER_GIF_CONTENT_URI, null, "res_id=? and boo_id=? "
                , new String[]{resid,booid}, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

           // Only the first row is mapped, so duplicate GIF rows for the same res_id and boo_id
           // are ignored.
           GifModel gifModel= getstickerGifModel(cursor);

            cursor.close();
            return gifModel;
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    /**
     * Returns every sticker sharing a res_id, each overlaid with its GIF row under the same
     * strictly-greater status rule as queryStickerById; an empty list, never null, comes back when
     * nothing matches or the cursor is null.
     */
    public synchronized List<StickerModel> queryStickerByResId(Context context, String resid) {
        Cursor cursor = context.getContentResolver().query(StickerContract.STICKER_CONTENT_URI, null, "res_id=? ", new String[]{resid}, null);
        List<StickerModel> sticker = new ArrayList<StickerModel>();
        if (cursor != null) {
            // A fresh cursor starts before the first row, so moveToNext both advances and stops
            // the loop after the last row.
            while (cursor.moveToNext()) {
                StickerModel stickerModel=getStickerModel(cursor);
                // Each row triggers its own GIF query, so a result of 20 stickers costs 21
                // provider queries in total.
                GifModel gifModel=getGifModel(context,getbooid(stickerModel),stickerModel.getResId());
                if(gifModel!=null&&gifModel.getStatus()>stickerModel.getStatus()){

                    stickerModel.setFirstSequencePath(gifModel.getFirstSequencePath());
                    stickerModel.setStatus(gifModel.getStatus());
                    stickerModel.setLocalSequencePath(gifModel.getLocalSequencePath());
                    stickerModel.setLocalGifPath(gifModel.getLocalGifPath());
                }
                sticker.add(stickerModel);
            }
            cursor.close();
        }
        return sticker;
    }

    /**
     * Lists all stickers in ascending sticker_show_order, merging GIF data with the
     * strictly-greater status rule.
     */
    public synchronized List<StickerModel> queryStickers(Context context) {
        Cursor cursor = context.getContentResolver().query(StickerContract.STICKER_CONTENT_URI, null, null, null, "sticker_show_order ASC");
        List<StickerModel> sticker = new ArrayList<StickerModel>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                StickerModel stickerModel=getStickerModel(cursor);
                GifModel gifModel=getGifModel(context,getbooid(stickerModel),stickerModel.getResId());
                if(gifModel!=null&&gifModel.getStatus()>stickerModel.getStatus()){

                    stickerModel.setFirstSequencePath(gifModel.getFirstSequencePath());
                    stickerModel.setStatus(gifModel.getStatus());
                    stickerModel.setLocalSequencePath(gifModel.getLocalSequencePath());
                    stickerModel.setLocalGifPath(gifModel.getLocalGifPath());
                }
                sticker.add(stickerModel);
            }
            cursor.close();
        }
        return sticker;
    }

    /**
     * Same ordering as queryStickers, but any existing GIF row replaces the sticker's paths and
     * status regardless of which status is higher.
     */
    public synchronized List<StickerModel> queryStickersUseByKeyboard(Context context) {
        Cursor cursor = context.getContentResolver().query(StickerContract.STICKER_CONTENT_URI, null, null, null, "sticker_show_order ASC");
        List<StickerModel> sticker = new ArrayList<StickerModel>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                StickerModel stickerModel=getStickerModel(cursor);
                GifModel gifModel=getGifModel(context,getbooid(stickerModel),stickerModel.getResId());
                // With no status comparison, a GIF row at status 0 overrides a sticker row at
                // status 2, unlike the other query methods.
                if(gifModel!=null){
                    stickerModel.setFirstSequencePath(gifModel.getFirstSequencePath());
                    stickerModel.setStatus(gifModel.getStatus());
                    stickerModel.setLocalSequencePath(gifModel.getLocalSequencePath());
                    stickerModel.setLocalGifPath(gifModel.getLocalGifPath());
                    stickerModel.setStatus(gifModel.getStatus());
                }
                sticker.add(stickerModel);
            }
            cursor.close();
        }
        return sticker;
    }

    /**
     * 只读取表情表，不合并gif表的数据
     */
    public synchronized List<StickerModel> queryStickersnew(Context context) {
        // Rows come back in ascending sticker_show_order, and each sticker keeps only the status
        // and paths stored in the sticker table.
        Cursor cursor = context.getContentResolver().query(StickerContract.STICKER_CONTENT_URI, null, null, null, "sticker_show_order ASC");
        List<StickerModel> sticker = new ArrayList<StickerModel>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                StickerModel stickerModel=getStickerModel(cursor);
                sticker.add(stickerModel);
            }
            cursor.close();
        }
        return sticker;
    }

    /**
     * Filters on both type and sex and sorts by sticker_order descending, so the highest order
     * value comes first.
     */
    public synchronized List<StickerModel> queryStickersByType(Context context,String category,String sex) {
        // Both values are bound as strings; the sex column is compared against the text form of
        // the argument.
        Cursor cursor = context.getContentResolver().query(StickerContract.STICKER_CONTENT_URI, null, "type=? and sex=? "
                , new String[]{category,sex}, "sticker_order DESC");
        List<StickerModel> sticker = new ArrayList<StickerModel>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                StickerModel stickerModel=getStickerModel(cursor);
                GifModel gifModel=getGifModel(context,getbooid(stickerModel),stickerModel.getResId());
                if(gifModel!=null&&gifModel.getStatus()>stickerModel.getStatus()){
                    stickerModel.setFirstSequencePath(gifModel.getFirstSequencePath());
                    stickerModel.setStatus(gifModel.getStatus());
                    stickerModel.setLocalSequencePath(gifModel.getLocalSequencePath());
                    stickerModel.setLocalGifPath(gifModel.getLocalGifPath());
                }
                sticker.add(stickerModel);
            }
            cursor.close();
        }
        return sticker;
    }

    /**
     * Returns the highest-ordered sticker for a type and sex, using the same filter and sort as
     * queryStickersByType but reading only the first row.
     */
    public  StickerModel queryStickersfirst(Context context,String category,String sex) {

        Cursor cursor = context.getContentResolver().query(StickerContract.STICKER_CONTENT_URI, null, "type=? and sex=? "
                , new String[]{category,sex}, "sticker_order DESC");
        // Starts as a new empty StickerModel, so callers receive a non-null model with unset
        // fields instead of null when nothing matches.
        StickerModel stickerModel=new StickerModel();
        if (cursor != null) {

            // moveToFirst returns false on an empty cursor, which leaves the empty model in place.
            if (cursor.moveToFirst()) {
                stickerModel=getStickerModel(cursor);
                GifModel gifModel=getGifModel(context,getbooid(stickerModel),stickerModel.getResId());
                if(gifModel!=null&&gifModel.getStatus()>stickerModel.getStatus()){
                    stickerModel.setFirstSequencePath(gifModel.getFirstSequencePath());
                    stickerModel.setStatus(gifModel.getStatus());
                    stickerModel.setLocalSequencePath(gifModel.getLocalSequencePath());
                    stickerModel.setLocalGifPath(gifModel.getLocalGifPath());
                }
            }
            cursor.close();
        }
        return stickerModel;
    }

    /**
     * Returns the types for one sex, sorted by type_order descending.
     */
    public List<TypeModel> queryStickerTypes(Context context, int sex) {
        // The int sex is turned into text for the bound argument; for example, 1 becomes "1".
        Cursor cursor = context.getContentResolver().query(StickerContract.STICKER_TYPE_CONTENT_URI, null, "sex=? ", new String[]{String.valueOf(sex)}, "type_order DESC");
        List<TypeModel> categorys = new ArrayList<TypeModel>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                categorys.add(getStickerTypeModel(cursor));
            }
            cursor.close();
        }
        // Serialises the whole list to JSON with fastjson for the debug log; this runs after the
        // cursor is closed, since the models hold copied values.
        Logger.d("typeModels queryStickerTypes, sex: " + sex + ", list: " + JSON.toJSONString(categorys));
        return categorys;
    }
    /**
     * Same mapping and ordering as the overload above, but without a sex filter and without the
     * JSON log.
     */
    public List<TypeModel> queryStickerTypes(Context context) {
        Cursor cursor = context.getContentResolver().query(StickerContract.STICKER_TYPE_CONTENT_URI, null, null, null, "type_order DESC");
        List<TypeModel> categorys = new ArrayList<TypeModel>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                categorys.add(getStickerTypeModel(cursor));
            }
            cursor.close();
        }
        return categorys;
    }

    //插入表情
    public synchronized void insertStickers(Context context, List<StickerModel> stickers) {
        Logger.d("=====boo=== insertStickers");
        // Builds one insert operation per model, so a list of 5 stickers gives a batch of 5
        // operations sent in a single applyBatch call.
        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
        for (StickerModel stickerModel : stickers) {
            operationList.add(buildStickerModelInsert(stickerModel));
        }
        try {
            // Both RemoteException and OperationApplicationException are only printed, so callers
            // get no signal that the batch failed.
            context.getContentResolver().applyBatch("com.boomojicn.sticker.provider", operationList);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts one type row per model in a single batch; failures are printed and not rethrown.
     */
    public synchronized void insertStickerTypes(Context context, List<TypeModel> types) {
        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
        for (TypeModel stickerTypeModel : types) {
            operationList.add(buildStickerTypeModelInsert(stickerTypeModel));
        }
        try {
            context.getContentResolver().applyBatch("com.boomojicn.sticker.provider", operationList);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes every GIF column, including sticker_id and boo_id, which updateStickerGif relies on
     * when it has to create a missing row.
     */
    public synchronized void insertStickerGif(Context context, GifModel gifModel) {
        context.getContentResolver().insert(StickerContract.STICKER_GIF_CONTENT_URI, buildContentValues(gifModel));
    }
    /**
     * Batches one GIF insert per model through buildGifModelInsert; the log tag is shared with
     * insertStickers.
     */
    public synchronized void insertStickerGifs(Context context, List<GifModel> gifModel) {
        Logger.d("=====boo=== insertStickers");
        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
        for (GifModel stickerModel : gifModel) {
            operationList.add(buildGifModelInsert(stickerModel));
        }
        try {
            context.getContentResolver().applyBatch("com.boomojicn.sticker.provider", operationList);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each operation rewrites the row whose sticker_id matches the model; models with no existing
     * row are not created by this batch.
     */
    public synchronized void updateStickers(Context context, List<StickerModel> stickers) {
        Logger.d("=====boo=== insertStickers === ");
        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
        for (StickerModel stickerModel : stickers) {
            operationList.add(buildStickerModelUpdate(stickerModel));
        }
        try {
            context.getContentResolver().applyBatch("com.boomojicn.sticker.provider", operationList);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each operation selects by type_id and rewrites the other type columns; type_id itself is
     * left unchanged.
     */
    public synchronized void updateStickerTypes(Context context, List<TypeModel> categorys) {
        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
        for (TypeModel category : categorys) {
            operationList.add(buildStickerTypeModelUpdate(category));
        }
        try {
            context.getContentResolver().applyBatch("com.boomojicn.sticker.provider", operationList);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the whole sticker table with the given list in one batch.
     */
    public synchronized void deleteAndInsertStickers(Context context, List<StickerModel> stickers) {
        Logger.d("=====boo=== insertStickers deleteAndInsertStickers");
        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
        try {
            //删除所有表情
            operationList.add(ContentProviderOperation.newDelete(StickerContract.STICKER_CONTENT_URI).withSelection(null, null).build());

            // The delete-all operation is added before the inserts so it runs first in the batch;
            // appending it after the inserts would wipe the rows just written.
            for (StickerModel stickerModel : stickers) {
                operationList.add(buildStickerModelInsert(stickerModel));
            }

            // The operation list is built and applied inside the try block, so failures from
            // applying the batch land in the handlers below.
            context.getContentResolver().applyBatch("com.boomojicn.sticker.provider", operationList);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            Log.d("printStackTrace", String.valueOf(e.getMessage()));
            e.printStackTrace();
        }
    }

    /**
     * Saves download progress for one sticker, sending models with status above 2 to the GIF table
     * keyed by the user's boo_id and all others to the sticker row.
     */
    public synchronized void updateSticker(Context context, StickerModel model) {

        // The boo_id is resolved before the branch, though only the GIF branch uses it; a sticker
        // with a null type makes getbooid throw here, on both paths.
        String booid=getbooid(model);

        // For example, status 3 converts the model to a GIF row and upserts it, while status 2
        // updates the shared sticker row.
        if (model.getStatus()>2){

            updateStickerGif(context,stickertogif(model,booid));
        }else {

            // buildContentValues leaves out sticker_id, so the row is matched by sticker_id but
            // that column is not rewritten.
            context.getContentResolver().update(StickerContract.STICKER_CONTENT_URI, buildContentValues(model), "sticker_id=?", new String[]{model.getStickerId()});
        }
    }

    /**
     * Copies the GIF-related fields from the sticker into a new GifModel and adds the supplied
     * boo_id; other sticker fields such as the download URL are not carried over.
     */
    private GifModel stickertogif(StickerModel model,String booid) {
        GifModel gifModel=new GifModel();
        gifModel.setBooId(booid);
        gifModel.setLocalSequencePath(model.getLocalSequencePath());
        gifModel.setLocalGifPath(model.getLocalGifPath());
        gifModel.setFirstSequencePath(model.getFirstSequencePath());
        gifModel.setStatus(model.getStatus());
        gifModel.setResId(model.getResId());
        gifModel.setStickerId(model.getStickerId());
        return gifModel;
    }

    /**
     * Works as an upsert: it first updates the row matching boo_id and res_id, using values that
     * omit sticker_id and boo_id.
     */
    public synchronized void updateStickerGif(Context context, GifModel gifModel) {
        int success= context.getContentResolver().update(StickerContract.STICKER_GIF_CONTENT_URI, buildContentValuesUpdate(gifModel), "boo_id=? and res_id=? "
                , new String[]{gifModel.getBooId(),gifModel.getResId()});
        // update returns the count of changed rows; 0 means no row existed for this boo_id and
        // res_id, so a full insert creates it.
        if (success==0){

            insertStickerGif(context,gifModel);
        }

    }

    /**
     * Replaces the whole type table with the given list in one batch, following the same
     * delete-then-insert order as deleteAndInsertStickers.
     */
    public synchronized void deleteAndInsertStickerTypes(Context context, List<TypeModel> categorys) {
        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
        //删除所有标签
        operationList.add(ContentProviderOperation.newDelete(StickerContract.STICKER_TYPE_CONTENT_URI).withSelection(null, null).build());
        // Logs the incoming list as JSON before the batch runs, so the log shows the list even if
        // the batch later fails.
        Logger.d("typeModels deleteAndInsertStickerTypes, list: " + JSON.toJSONString(categorys));
        for (TypeModel category : categorys) {
            operationList.add(buildStickerTypeModelInsert(category));
        }
        try {
            context.getContentResolver().applyBatch("com.boomojicn.sticker.provider", operationList);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            // getMessage() can be null, so it is turned into a string before it is logged.
            Log.d("printStackTrace", String.valueOf(e.getMessage()));
            e.printStackTrace();
        }
    }

    /**
     * Queues one delete per model, matched by sticker_id, and applies them together; an id with no
     * row simply deletes nothing.
     */
    public synchronized void deleteStickers(Context context, List<StickerModel> stickers) {
        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
        for (StickerModel stickerModel : stickers) {
            operationList.add(ContentProviderOperation.newDelete(StickerContract.STICKER_CONTENT_URI).withSelection("sticker_id=?", new String[]{stickerModel.getStickerId()}).build());
        }
        try {
            context.getContentResolver().applyBatch("com.boomojicn.sticker.provider", operationList);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }
    /**
     * Clears every GIF row; unlike the other deletes, any exception from the resolver is caught
     * and ignored.
     */
    public synchronized void deleteStickerGifs(Context context) {
        try {
            context.getContentResolver().delete(StickerContract.STICKER_GIF_CONTENT_URI,null,null);
        } catch (Exception e) {}
    }

    /**
     * Matches GIF rows by boo_id and sticker_id, whereas getGifModel and updateStickerGif match by
     * boo_id and res_id.
     */
    public synchronized void deleteStickerGif(Context context,GifModel gifModel) {
        context.getContentResolver().delete(StickerContract.STICKER_GIF_CONTENT_URI, "boo_id=? and sticker_id=?"
                ,new String[]{gifModel.getBooId(),gifModel.getStickerId()});
    }
    /**
     * Same delete as the GifModel overload, taking the two key values directly.
     */
    public synchronized void deleteStickerGif(Context context,String  booid,String stickerid) {
        context.getContentResolver().delete(StickerContract.STICKER_GIF_CONTENT_URI, "boo_id=? and sticker_id=?"
                ,new String[]{booid,stickerid});
    }


    /**
     * A null selection deletes every row in the sticker table.
     */
    public synchronized void deleteStickers(Context context) {
        context.getContentResolver().delete(StickerContract.STICKER_CONTENT_URI, null, null);
    }

    /**
     * Queues one delete per type, matched by type_id, in a single batch.
     */
    public synchronized void deleteStickerTypes(Context context, List<TypeModel> categorys) {
        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
        for (TypeModel stickerTypeModel : categorys) {
            operationList.add(ContentProviderOperation.newDelete(StickerContract.STICKER_TYPE_CONTENT_URI).withSelection("type_id=?", new String[]{stickerTypeModel.getTypeId()}).build());
        }
        try {
            context.getContentResolver().applyBatch("com.boomojicn.sticker.provider", operationList);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs at error level and then clears every row in the type table with a null selection.
     */
    public synchronized void deleteStickerTypes(Context context) {
        Log.e("deleteStickerTypes", "deleteStickerTypes");
        context.getContentResolver().delete(StickerContract.STICKER_TYPE_CONTENT_URI, null, null);
    }

    /**
     * Column values for a sticker-table update; sticker_id is absent because updateSticker uses it
     * as the selection key, and the GIF path columns belong to the GIF table.
     */
    private ContentValues buildContentValues(StickerModel stickerModel) {
        ContentValues values = new ContentValues();
        values.put("res_id", stickerModel.getResId());
        values.put("download_url", stickerModel.getDownloadUrl());
        values.put("show_name", stickerModel.getShowName());
        values.put("sex", stickerModel.getSex());
        values.put("res_version", stickerModel.getResVersion());
        values.put("res_name", stickerModel.getResName());
        values.put("size", stickerModel.getSize());
        values.put("last_sup_app_version", stickerModel.getLastSupAppVersion());
        values.put("extra_info", stickerModel.getExtraInfo());
        values.put("sticker_order", stickerModel.getOrder());
        values.put("sticker_show_order", stickerModel.getShowOrder());
        values.put("type", stickerModel.getType());
        values.put("local_Path", stickerModel.getLocalPath());
        values.put("local_zip_path", stickerModel.getLocalZipPath());
        values.put("status", stickerModel.getStatus());
        values.put("lock_type", stickerModel.getLock_type());
        return values;
    }
    /**
     * Full column set for inserting a GIF row, including both key columns, boo_id and sticker_id.
     */
    private ContentValues buildContentValues(GifModel gifModel) {
        ContentValues values = new ContentValues();
        values.put("sticker_id", gifModel.getStickerId());
        values.put("boo_id", gifModel.getBooId());
        values.put("res_id", gifModel.getResId());
        values.put("first_sequence_path", gifModel.getFirstSequencePath());
        values.put("local_sequence_path", gifModel.getLocalSequencePath());
        values.put("local_gif_path", gifModel.getLocalGifPath());
        values.put("status", gifModel.getStatus());
        return values;
    }
    /**
     * Leaves out sticker_id and boo_id, so updating through these values never changes the keys;
     * boo_id stays fixed through the selection in updateStickerGif.
     */
    private ContentValues buildContentValuesUpdate(GifModel gifModel) {
        ContentValues values = new ContentValues();
        values.put("res_id", gifModel.getResId());
        values.put("first_sequence_path", gifModel.getFirstSequencePath());
        values.put("local_sequence_path", gifModel.getLocalSequencePath());
        values.put("local_gif_path", gifModel.getLocalGifPath());
        values.put("status", gifModel.getStatus());
        return values;
    }

    /**
     * 根据{@code cursor}生成一个{@code TypeModel}对象
     *
     * @param cursor
     * @return
     */
    private TypeModel getStickerTypeModel(Cursor cursor) {
        // Maps one type row into a TypeModel, reading type_order as a long and sex as an int, the
        // same types the insert and update builders write.
        TypeModel typeModel = new TypeModel();
        typeModel.setTypeId(cursor.getString(cursor.getColumnIndex("type_id")));
        typeModel.setNormalImgUrl(cursor.getString(cursor.getColumnIndex("normal_icon")));
        typeModel.setPressImgUrl(cursor.getString(cursor.getColumnIndex("pressed_icon")));
        typeModel.setExtraInfo(cursor.getString(cursor.getColumnIndex("extra_info")));
        typeModel.setOrder(cursor.getLong(cursor.getColumnIndex("type_order")));
        typeModel.setType(cursor.getString(cursor.getColumnIndex("type")));
        typeModel.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
        return typeModel;
    }

    /**
     * Maps one GIF row into a GifModel; the caller must have already moved the cursor onto a row.
     */
    private GifModel getstickerGifModel(Cursor cursor) {
        GifModel gifModel = new GifModel();
        gifModel.setBooId(cursor.getString(cursor.getColumnIndex("boo_id")));
        gifModel.setStickerId(cursor.getString(cursor.getColumnIndex("sticker_id")));
        gifModel.setResId(cursor.getString(cursor.getColumnIndex("res_id")));
        gifModel.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
        gifModel.setFirstSequencePath(cursor.getString(cursor.getColumnIndex("first_sequence_path")));
        gifModel.setLocalGifPath(cursor.getString(cursor.getColumnIndex("local_gif_path")));
        gifModel.setLocalSequencePath(cursor.getString(cursor.getColumnIndex("local_sequence_path")));
        return gifModel;
    }

    /**
     * Unlike buildContentValues, this insert includes sticker_id, so each new row carries its own
     * key.
     */
    private ContentProviderOperation buildStickerModelInsert(StickerModel stickerModel) {
        return ContentProviderOperation.newInsert(StickerContract.STICKER_CONTENT_URI).
                withValue("sticker_id", stickerModel.getStickerId()).
                withValue("res_id", stickerModel.getResId()).
                withValue("download_url", stickerModel.getDownloadUrl()).
                withValue("show_name", stickerModel.getShowName()).
                withValue("sex", stickerModel.getSex()).
                withValue("res_version", stickerModel.getResVersion()).
                withValue("res_name", stickerModel.getResName()).
                withValue("size", stickerModel.getSize()).
                withValue("last_sup_app_version", stickerModel.getLastSupAppVersion()).
                withValue("extra_info", stickerModel.getExtraInfo()).
                withValue("sticker_order", stickerModel.getOrder()).
                withValue("sticker_show_order", stickerModel.getShowOrder()).
                withValue("type", stickerModel.getType()).
                withValue("local_Path", stickerModel.getLocalPath()).
                withValue("local_zip_path", stickerModel.getLocalZipPath()).
                withValue("status", stickerModel.getStatus()).
                withValue("lock_type", stickerModel.getLock_type()).
                build();
    }
    /**
     * Insert operation carrying the same columns as buildContentValues for a GifModel, for use in
     * batches.
     */
    private ContentProviderOperation buildGifModelInsert(GifModel gifModel) {
        return ContentProviderOperation.newInsert(StickerContract.STICKER_GIF_CONTENT_URI).
                withValue("sticker_id", gifModel.getStickerId()).
                withValue("res_id", gifModel.getResId()).
                withValue("boo_id", gifModel.getBooId()).
                withValue("first_sequence_path", gifModel.getFirstSequencePath()).
                withValue("local_sequence_path", gifModel.getLocalSequencePath()).
                withValue("local_gif_path", gifModel.getLocalGifPath()).
                withValue("status", gifModel.getStatus()).
                build();
    }

    /**
     * Selects by sticker_id and writes the same sticker_id back along with every other sticker
     * column; the GIF path columns are not part of this operation.
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private ContentProviderOperation buildStickerModelUpdate(StickerModel stickerModel) {
        return ContentProviderOperation.newUpdate(StickerContract.STICKER_CONTENT_URI).
                withSelection("sticker_id=?", new String[]{stickerModel.getStickerId()}).
                withValue("sticker_id", stickerModel.getStickerId()).
                withValue("res_id", stickerModel.getResId()).
                withValue("download_url", stickerModel.getDownloadUrl()).
                withValue("show_name", stickerModel.getShowName()).
                withValue("sex", stickerModel.getSex()).
                withValue("res_version", stickerModel.getResVersion()).
                withValue("res_name", stickerModel.getResName()).
                withValue("size", stickerModel.getSize()).
                withValue("last_sup_app_version", stickerModel.getLastSupAppVersion()).
                withValue("extra_info", stickerModel.getExtraInfo()).
                withValue("sticker_order", stickerModel.getOrder()).
                withValue("sticker_show_order", stickerModel.getShowOrder()).
                withValue("type", stickerModel.getType()).
                withValue("local_Path", stickerModel.getLocalPath()).
                withValue("local_zip_path", stickerModel.getLocalZipPath()).
                withValue("status", stickerModel.getStatus()).
                withValue("lock_type", stickerModel.getLock_type()).
                build();
    }

    /**
     * Insert operation for one type row, including type_id.
     */
    private ContentProviderOperation buildStickerTypeModelInsert(TypeModel categoryModel) {
        return ContentProviderOperation.newInsert(StickerContract.STICKER_TYPE_CONTENT_URI).
                withValue("type_id", categoryModel.getTypeId()).
                withValue("type", categoryModel.getType()).
                withValue("normal_icon", categoryModel.getNormalImgUrl()).
                withValue("pressed_icon", categoryModel.getPressImgUrl()).
                withValue("type_order", categoryModel.getOrder()).
                withValue("sex", categoryModel.getSex()).
                withValue("extra_info", categoryModel.getExtraInfo()).build();
    }

    /**
     * Update operation keyed on type_id; the column set matches the insert except that type_id is
     * only used in the selection.
     */
    private ContentProviderOperation buildStickerTypeModelUpdate(TypeModel stickerTypeModel) {
        return ContentProviderOperation.newUpdate(StickerContract.STICKER_TYPE_CONTENT_URI)
                .withSelection("type_id=?", new String[]{stickerTypeModel.getTypeId()})
                .withValue("type", stickerTypeModel.getType())
                .withValue("normal_icon", stickerTypeModel.getNormalImgUrl())
                .withValue("pressed_icon", stickerTypeModel.getPressImgUrl())
                .withValue("type_order", stickerTypeModel.getOrder())
                .withValue("sex", stickerTypeModel.getSex())
                .withValue("extra_info", stickerTypeModel.getExtraInfo()).build();
    }

    /**
     * 根据{@code cursor}生成一个{@code StickerModel}对象
     *
     * @param cursor
     * @return
     */
    private StickerModel getStickerModel(Cursor cursor) {
        // GIF-only fields such as first and local sequence paths are not read here; the query
        // methods fill them from the GIF table afterwards.
        StickerModel stickerModel = new StickerModel();
        stickerModel.setStickerId(cursor.getString(cursor.getColumnIndex("sticker_id")));
        stickerModel.setResId(cursor.getString(cursor.getColumnIndex("res_id")));
        stickerModel.setDownloadUrl(cursor.getString(cursor.getColumnIndex("download_url")));
        stickerModel.setShowName(cursor.getString(cursor.getColumnIndex("show_name")));
        stickerModel.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
        stickerModel.setResVersion(cursor.getInt(cursor.getColumnIndex("res_version")));
        stickerModel.setResName(cursor.getString(cursor.getColumnIndex("res_name")));
        stickerModel.setSize(cursor.getLong(cursor.getColumnIndex("size")));
        stickerModel.setLastSupAppVersion(cursor.getString(cursor.getColumnIndex("last_sup_app_version")));
        stickerModel.setExtraInfo(cursor.getString(cursor.getColumnIndex("extra_info")));
        stickerModel.setOrder(cursor.getLong(cursor.getColumnIndex("sticker_order")));
        stickerModel.setShowOrder(cursor.getLong(cursor.getColumnIndex("sticker_show_order")));
        stickerModel.setType(cursor.getString(cursor.getColumnIndex("type")));
        stickerModel.setLocalPath(cursor.getString(cursor.getColumnIndex("local_Path")));
        stickerModel.setLocalZipPath(cursor.getString(cursor.getColumnIndex("local_zip_path")));
        stickerModel.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
        stickerModel.setLock_type(cursor.getInt(cursor.getColumnIndex("lock_type")));
        return stickerModel;
    }
    // 双人表情使用好友的booid，其他使用自己的
    private String getbooid(StickerModel stickerModel) {
        // Starts empty, but both branches replace it, so the value returned always comes from the
        // UserStickerModel singleton.
        String booid="";
        // Compares by calling equals on getType, so a sticker with a null type throws
        // NullPointerException; only the exact lowercase "doubleframe" takes the first branch.
        if (stickerModel.getType().equals("doubleframe")){

            // For a type of "doubleframe", the friend id from the singleton becomes the boo_id
            // used to match GIF rows.
            booid= UserStickerModel.getInstance().getFriendid();

        }else {
            // Any other type, for example a single-figure sticker type, uses the current user's
            // boo_id from the singleton.
            booid=UserStickerModel.getInstance().getBooid();

        }

        return booid;
    }
}
