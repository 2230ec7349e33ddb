/*
 * Keeps AR lens groups and lenses in a local SQLite database, boo_base.db, with two tables:
 * grouplens and lens. One shared instance opens the database the first time a checked method runs.
 * insertGroup replaces the group rows, and insertlens syncs the lens rows of one group. The read
 * methods pair each group row with the lenses that getLens returns and put empty placeholder lens
 * entries at the front. initDatazt must run before insertlens, because insertlens reads the
 * isfristlens flag that initDatazt sets.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.DBmanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;

import java.util.ArrayList;

public class BooDataBase {

    /**
     * The single instance shared by all callers. It is created once and never cleared in the code
     * here.
     */
    private static BooDataBase SELF;
    private Context mContext = null;
    private String tag="BooDataBase";
    private  String DB_NAME="boo_base";

    private DBHelper mDbHelper;
    private SQLiteDatabase mDb;
    /**
     * Set by initDatazt and read by insertlens to pick the isnew value of newly inserted lenses.
     * It stays false until initDatazt has run.
     */
    private boolean isfristlens=false;

    /**
     * Each call replaces the stored context. The context held when the database is first opened is
     * the one handed to DBHelper.
     */
    public static final BooDataBase getDBInstence(Context context) {
        if(SELF ==null) {
            SELF = new BooDataBase(context);
        }
        SELF.mContext = context;
        return SELF;

    }


    private BooDataBase(Context context) {

    }

    /**
     * Runs at the start of most methods so that mDb is open before any query.
     */
    private void checkDestoryed() {
        if (SELF == null) {
            throw new UnsupportedOperationException("You can't call this method after onDestory.");
        }
        if (mDbHelper == null && !openDBSucceed()) {
            throw new UnsupportedOperationException("You can't call this method before user info setted.");
        }
    }

    /**
     * Opens the database once and caches the helper and a writable handle. Later calls return at
     * once. A failure to open surfaces as an exception from the helper, not as false.
     */
    private boolean openDBSucceed() {

        if (mDbHelper != null) return true;
        mDbHelper = new DBHelper(mContext,DB_NAME+".db",null);
        mDb = mDbHelper.getWritableDatabase();
        return true;

    }


    /**
     * Sets isfristlens to true when grouplens already holds at least one row, and to false when it
     * is empty.
     */
    public void initDatazt(){
        checkDestoryed();
         Cursor c=mDb.query("grouplens",null,null,null,null,null,null);
        if(c.getCount()>0){
            isfristlens=true;
        }else{
            isfristlens=false;
        }
        c.close();
    }

    /**
     * A null or empty list returns before the delete, so the stored groups are kept.
     */
    public void insertGroup( ArrayList<grouplens> arraygroup){

        if(arraygroup==null || arraygroup.size()<=0 ){
            return;
        }

        checkDestoryed();
        // Every group row is removed first. The update below can then match only a row inserted
        // earlier in this same call, so a repeated groupid overwrites that row instead of adding a
        // second one.
        mDb.delete("grouplens",null,null);

        for(int i=0;i<arraygroup.size();i++){
            ContentValues values=arraygroup.get(i).setContentValues();
            long l=0;
            String[] args={
                    String.valueOf(arraygroup.get(i).groupid)
            };
            l=mDb.update("grouplens",values,"groupid=?",args);
            if(l ==0){
                l=mDb.insert("grouplens",null,values);
            }

        }
    }




    /**
     * Builds the display list: groups in _id order, with groupid "0", "1" and "2" typed as "my",
     * "hot" and "new". Each kept group gets one placeholder lens at index 0, and "my" gets a
     * second one when any lens is downloaded. Example: "my" with 3 lenses and 2 downloaded lenses
     * gives 5 entries; "hot" with 3 lenses gives 4 entries.
     */
    public ArrayList<grouplensdata> getGroupLens(){

        grouplensdata mgrouplensdata=null;
        ArrayList<grouplensdata> arraygroup=new ArrayList<grouplensdata>();
        checkDestoryed();
         Cursor c=mDb.query("grouplens",null,null,null,null,null,"_id asc");
        if(c.getCount()==0){
            c.close();
        }else{
            while(c.moveToNext()){
                mgrouplensdata=new grouplensdata();
                grouplens mgroup=new grouplens();

                mgroup._id=c.getInt(c.getColumnIndex("_id"));
                mgroup.icon=c.getString(c.getColumnIndex("icon"));
                mgroup.groupid=c.getString(c.getColumnIndex("groupid"));
                mgroup.localicon=c.getString(c.getColumnIndex("localicon"));
                mgroup.isnew=c.getInt(c.getColumnIndex("isnew"));

                if(mgroup.groupid.equals("0")){
                    mgroup.type="my";
                }else if(mgroup.groupid.equals("1")){
                    mgroup.type="hot";
                }else if(mgroup.groupid.equals("2")){
                    mgroup.type="new";
                }

                ArrayList<lens> array=getLens(mgroup.groupid);
                // Groups outside the three fixed types are dropped when getLens returns nothing
                // for them. The fixed types are kept even when their list is empty.
                if((array==null || array.size()<=0) && (!mgroup.type.equals("my")) && (!mgroup.type.equals("hot")) &&(!mgroup.type.equals("new"))){
                    continue;
                }
                 mgrouplensdata.group=mgroup;
                 // Counts lenses with isdownload 1. Only the "my" branch below uses this count.
                 int count= getDownloadLenstruecount();

                if(mgroup.type.equals("my") || mgroup.type.equals("hot") ||mgroup.type.equals("new")){

                    if(mgroup.type.equals("my")){
                        if(count>0){
                            array.add(0,new lens());
                        }
                    }
                    array.add(0,new lens());
                    mgrouplensdata.arraylens=array;
                }else{
                    if(array.size()<=0){
                        continue;
                    }else{
                        array.add(0,new lens());
                        mgrouplensdata.arraylens=array;
                    }
                }
                arraygroup.add(mgrouplensdata);
            }
            c.close();
        }
        return arraygroup;
    }



    /**
     * Follows the same placeholder rules as getGroupLens but skips any group whose localicon
     * equals "doubleframe", ignoring case.
     */
    public ArrayList<grouplensdata> getSingleGroupLens(){

        grouplensdata mgrouplensdata=null;
        ArrayList<grouplensdata> arraygroup=new ArrayList<grouplensdata>();
        checkDestoryed();
        Cursor c=mDb.query("grouplens",null,null,null,null,null,"_id asc");
        if(c.getCount()==0){
            c.close();
        }else{
            while(c.moveToNext()){
                mgrouplensdata=new grouplensdata();
                grouplens mgroup=new grouplens();

                mgroup._id=c.getInt(c.getColumnIndex("_id"));
                mgroup.icon=c.getString(c.getColumnIndex("icon"));
                mgroup.groupid=c.getString(c.getColumnIndex("groupid"));
                mgroup.localicon=c.getString(c.getColumnIndex("localicon"));
                mgroup.isnew=c.getInt(c.getColumnIndex("isnew"));

                if(mgroup.localicon.equalsIgnoreCase("doubleframe")){
                    continue;
                }

                ArrayList<lens> array=getLens(mgroup.groupid);
                if((array==null || array.size()<=0) && (!mgroup.type.equals("my")) && (!mgroup.type.equals("hot")) &&(!mgroup.type.equals("new"))){
                    continue;
                }
                mgrouplensdata.group=mgroup;
                int count= getDownloadLenstruecount();

                if(mgroup.type.equals("my") || mgroup.type.equals("hot") ||mgroup.type.equals("new")){

                    if(mgroup.type.equals("my")){
                        if(count>0){
                            array.add(0,new lens());
                        }
                    }
                    array.add(0,new lens());
                    mgrouplensdata.arraylens=array;
                }else{
                    if(array.size()<=0){
                        continue;
                    }else{
                        array.add(0,new lens());
                        mgrouplensdata.arraylens=array;
                    }
                }
                arraygroup.add(mgrouplensdata);
            }
            c.close();
        }
        return arraygroup;
    }


    /**
     * Mirrors getSingleGroupLens: it keeps only groups whose localicon equals "doubleframe",
     * ignoring case, and builds their lens lists with the same placeholder rules.
     */
    public ArrayList<grouplensdata> getDoubleGroupLens(){

        grouplensdata mgrouplensdata=null;
        ArrayList<grouplensdata> arraygroup=new ArrayList<grouplensdata>();
        checkDestoryed();
        Cursor c=mDb.query("grouplens",null,null,null,null,null,"_id asc");
        if(c.getCount()==0){
            c.close();
        }else{
            while(c.moveToNext()){
                mgrouplensdata=new grouplensdata();
                grouplens mgroup=new grouplens();

                mgroup._id=c.getInt(c.getColumnIndex("_id"));
                mgroup.icon=c.getString(c.getColumnIndex("icon"));
                mgroup.groupid=c.getString(c.getColumnIndex("groupid"));
                mgroup.localicon=c.getString(c.getColumnIndex("localicon"));
                mgroup.isnew=c.getInt(c.getColumnIndex("isnew"));

                String thesex= BooMojiApplication.getLocalData().getString(Constant.SEX);

                    // The empty branch lets a "doubleframe" group fall through to the lens loading
                    // below. Every other group is skipped.
                    if(mgroup.localicon.equalsIgnoreCase("doubleframe")){
                    }else{
                        continue;
                    }


                ArrayList<lens> array=getLens(mgroup.groupid);
                if((array==null || array.size()<=0) && (!mgroup.type.equals("my")) && (!mgroup.type.equals("hot")) &&(!mgroup.type.equals("new"))){
                    continue;
                }
                mgrouplensdata.group=mgroup;
                int count= getDownloadLenstruecount();

                if(mgroup.type.equals("my") || mgroup.type.equals("hot") ||mgroup.type.equals("new")){

                    if(mgroup.type.equals("my")){
                        if(count>0){
                            array.add(0,new lens());
                        }
                    }
                    array.add(0,new lens());
                    mgrouplensdata.arraylens=array;
                }else{
                    if(array.size()<=0){
                        continue;
                    }else{
                        array.add(0,new lens());
                        mgrouplensdata.arraylens=array;
                    }
                }
                arraygroup.add(mgrouplensdata);
            }
            c.close();
        }
        return arraygroup;
    }


    /**
     * Syncs the stored lenses of one group with the list passed in. Rows of the group whose lenid
     * is absent from the list are deleted. Each listed lens is then updated by groupid and lenid,
     * or inserted when no row matched.
     */
    public  void insertlens (ArrayList<lens> array,String groupid){
        checkDestoryed();
        // For groups "0", "1" and "2", an empty list returns before anything is deleted. For other
        // groups, an empty list builds no lenid clauses, so every row of that group is deleted.
        if(groupid.equals("0") || groupid.equals("1") || groupid.equals("2")) {
            if (array == null || array.size() == 0) {
                return;
            }
        }

        // values are escaped before being placed into the statement
        String oldset="delete from lens where groupid="+DatabaseUtils.sqlEscapeString(groupid)+" ";
        String newset2="";
        // Example: incoming lenids b and d for group g give "delete from lens where groupid='g'
        // and lenid!='b' and lenid!='d'".
        if(array.size()>0){
            for(int i=0;i<array.size();i++){
                newset2+=" and lenid!="+DatabaseUtils.sqlEscapeString(String.valueOf(array.get(i).lenid));
            }
            if(array!=null && array.size()>0){
                oldset+=newset2;
            }
        }
        mDb.execSQL(oldset);
        for(int i=0;i<array.size();i++){
            long l=0;
            ContentValues values =array.get(i).setContentValues1();
            ContentValues valuesdown=new ContentValues();

                String[] args={
                        String.valueOf(array.get(i).groupid),String.valueOf(array.get(i).lenid)
                };
            // Existing rows are refreshed with setContentValues1. New rows use setContentValues,
            // so the two paths can write different columns.
            l=mDb.update("lens",values,"groupid=? and lenid=? ",args);
            if(l==0){
                ContentValues valuesInsert =array.get(i).setContentValues();
                // When isfristlens is set, the new row gets isnew 1. Before the insert, rows with
                // the same lenid in other groups are reset to isdownload 0 and isnew 1. Otherwise
                // the new row gets isnew 0.
                if(isfristlens) {
                    valuesInsert.put("isnew", 1);
                    valuesdown.put("isdownload", 0);
                    valuesdown.put("isnew", 1);
                    String[] argdowmn={
                            String.valueOf(array.get(i).lenid)
                    };
                    l=mDb.update("lens", valuesdown, " lenid=? ", argdowmn);
                }else{
                    valuesInsert.put("isnew",0);
                    valuesdown.put("isnew", 0);
                }
                Long createDate = System.currentTimeMillis();
                l = mDb.insert("lens", null, valuesInsert);
            }
        }


    }

    /**
     * Writes the three values to every lens row with this lenid, across all groups. It skips
     * checkDestoryed, so mDb must already be open from an earlier checked call.
     */
    public  void updateAction (String lenid,String ismusic,String mouthopen,String eyebrow){

        ContentValues values =new ContentValues();
        values.put("mouthopen",mouthopen);
        values.put("eyebrow",eyebrow);
        values.put("ismusic",ismusic);
        String[] args={
                lenid
        };
        long  l=mDb.update("lens",values," lenid=? ",args);
    }

    /**
     * Returns the lenses from the given list that are not yet stored for the group.
     */
    public  ArrayList<lens>  getNewAiLens(ArrayList<lens> array,String groupid){
        checkDestoryed();
        ArrayList<lens> newlens = new ArrayList<lens>();
        // Null or empty input returns an empty list, not null.
        if(array==null ||array.size()==0){
            return newlens;
        }

        for(int i=0;i<array.size();i++){
            String[] args={
                    String.valueOf(groupid),String.valueOf(array.get(i).lenid)
            };
            // One query per candidate lens; each cursor is closed once its count is read.
            Cursor c=mDb.query("lens",null,"groupid=? and lenid=? ",args,null,null,null);
            if(c.getCount()<=0){
                newlens.add(array.get(i));
            }
            c.close();
        }
        return newlens;
    }


    /**
     * 修改group是否显示new
     */
    public  void updateNewGroup( String groupid, boolean isnew){
        // Maps the boolean to 1 or 0. Like updateAction, it uses mDb without checkDestoryed. When
        // no row matches, it only logs.
        long  l=0;
        ContentValues values=new ContentValues();
        if(isnew){
            values.put("isnew", 1);
        }else{
            values.put("isnew", 0);
        }

        String[] data={
                String.valueOf(groupid)
        };
        l=mDb.update("grouplens", values, "groupid=?", data);
        if(l==0){
            Log.e("update","update error");
        }
    }


    /**
     * Sets isnew to 1 for each listed group. An unmatched id is logged, and the loop carries on
     * with the rest.
     */
    public void updateNewGroup( String[] groupids){
        checkDestoryed();
        if(groupids.length>0){
            for(int i=0;i<groupids.length;i++) {
                checkDestoryed();
                String[] data={
                        String.valueOf(groupids[i])
                };
                long  l=0;
                ContentValues values =new ContentValues();
                values.put("isnew",1);
                l=mDb.update("grouplens", values,"groupid=?", data);
                if(l==0){
                    Log.e("update","update error");
                }
            }
        }
    }



    /**
     * Clears isnew for a single group. An unmatched id is only logged.
     */
    public void updateNewGroup( String groupid){
           checkDestoryed();
                String[] data={groupid};
                long  l=0;
                ContentValues values =new ContentValues();
                    values.put("isnew",0);
                    l=mDb.update("grouplens", values,"groupid=?", data);
                    if(l==0){
                        Log.e("update","update error");
                 }
    }



    /**
     * Group "0" leaves out rows with isdownload 2 and is ordered newest createdate first. Other
     * groups are ordered by lenindex ascending. A row is returned only when its ismusic column
     * equals the stored SEX value, ignoring case.
     */
    public ArrayList<lens> getLens(String groupid){

        String thesex= BooMojiApplication.getLocalData().getString(Constant.SEX);
        lens mylens=null;
        ArrayList<lens> array=new ArrayList<lens>();
        checkDestoryed();
        String grid="groupid=?";

        if(groupid.equals("0")){
            grid="groupid=? and isdownload!=2";
        }
        String[] args={
                String.valueOf(groupid)
        };
        String order=" lenindex asc";
        if(groupid.equals("0") ){
            order=" createdate  desc";
        }

        Cursor c=mDb.query("lens",null,grid,args,null,null,order);
        if(c.getCount()==0){
            c.close();
        }else{

            while (c.moveToNext()){
                mylens=new lens();
                mylens._id=c.getInt(c.getColumnIndex("_id"));
                mylens.groupid=c.getString(c.getColumnIndex("groupid"));
                mylens.lenid=c.getString(c.getColumnIndex("lenid"));
                mylens.data=c.getString(c.getColumnIndex("data"));
                mylens.icon=c.getString(c.getColumnIndex("icon"));
                mylens.index=c.getInt(c.getColumnIndex("lenindex"));
                mylens.isnew=c.getInt(c.getColumnIndex("isnew"));
                mylens.isdownload=c.getInt(c.getColumnIndex("isdownload"));
                mylens.effectname=c.getString(c.getColumnIndex("effectname"));
                mylens.ismusic=c.getString(c.getColumnIndex("ismusic"));
                mylens.mouthopen=c.getString(c.getColumnIndex("mouthopen"));
                mylens.eyebrow=c.getString(c.getColumnIndex("eyebrow"));
                mylens.lastSupportVersion=c.getString(c.getColumnIndex("lastSupportVersion"));
                if(mylens.extra_info ==null){
                    mylens.extra_info="";
                }else{
                    mylens.extra_info=c.getString(c.getColumnIndex("extra_info"));
                }
                if(mylens.res_id ==null){
                    mylens.res_id="";
                }else{
                    mylens.res_id=c.getString(c.getColumnIndex("res_id"));
                }
                if(mylens.lastSupportVersion==null){
                    mylens.lastSupportVersion="";
                }else{
                    mylens.lastSupportVersion=c.getString(c.getColumnIndex("lastSupportVersion"));
                }
                mylens.islock=c.getInt(c.getColumnIndex("islock"));

                if(thesex.equalsIgnoreCase(mylens.ismusic)){
                    array.add(mylens);
                }



            }
            c.close();
        }
        return  array;
    }

    /**
     * Counts every row of the group, with neither the SEX filter nor the isdownload filter of
     * getLens, so the count can exceed the size of that list.
     */
    public  int  getlenscount(String groupid){
        checkDestoryed();
        String[] args={
                String.valueOf(groupid)
        };
        // The row count is read and the cursor is closed before returning.
        Cursor c=mDb.query("lens",null,"groupid=?",args,null,null,null);
        int count=c.getCount();
        c.close();
        return count;
    }

    /**
     * Marks every row with this lenid as isdownload 1, clears isnew and stamps createdate with the
     * current millis as a string. That timestamp sets the newest-first order of group "0" in
     * getLens.
     */
    public void  updatelensdown(String lenid){
        checkDestoryed();
        Long createDate = System.currentTimeMillis();
        String[] args={
                String.valueOf(lenid)
        };
        ContentValues values =new ContentValues();
        values.put("isdownload",1);
        values.put("isnew",0);
        values.put("createdate", String.valueOf(createDate));
        long  l=mDb.update("lens",values,"lenid=?",args);
        if(l==0){
            Log.e("update","update error");
        }
    }

    /**
     * Clears isnew on every row with this lenid and leaves isdownload and createdate as they are.
     */
    public void  updatelensnew(String lenid){
        checkDestoryed();
        Long createDate = System.currentTimeMillis();

        String[] args={
                String.valueOf(lenid)
        };
        ContentValues values =new ContentValues();
        values.put("isnew",0);


        long  l=mDb.update("lens",values,"lenid=?",args);
        if(l==0){
            Log.e("update","update error");
        }
    }

    /**
     * Sets isdownload to 2 on every row with this lenid. getLens then hides those rows from group
     * "0", while other groups still list them.
     */
    public void  updatelensdownerror(String lenid){
        checkDestoryed();
        Long createDate = System.currentTimeMillis();

        String[] args={
                String.valueOf(lenid)
        };
        ContentValues values =new ContentValues();
        values.put("isdownload",2);
        values.put("isnew",0);
        values.put("createdate", String.valueOf(createDate));

        long  l=mDb.update("lens",values,"lenid=?",args);
        if(l==0){
            Log.e("update","update error");
        }
    }

    /**
     * Upserts the lens under the given group with createdate set to now. isnew 0 is added only on
     * the insert path, so an updated row keeps whatever isnew setContentValues supplies.
     */
    public  void insertMyLens(lens mylens,String groupdid){

        long  l=0;
        checkDestoryed();
        Long createDate = System.currentTimeMillis();
        ContentValues values =mylens.setContentValues();

        values.put("createdate", String.valueOf(createDate));
        values.put("groupid", groupdid);


        String[] args={
                String.valueOf(groupdid),mylens.lenid
        };
        l=mDb.update("lens",values,"groupid=? and lenid=? ",args);
        if(l==0){
            values.put("isnew", 0);

            l= mDb.insert("lens",null,values);
        }

    }

    /**
     * Removes the lens from group "0", then resets isdownload to 0 on the rows with this lenid
     * that remain in other groups, so the lens drops out of getDownloadLenstrue.
     */
    public void deleteMylens(String lenid){
        checkDestoryed();

        String[] myargs={
                String.valueOf("0"), String.valueOf(lenid)
        };

        mDb.delete("lens", "groupid=? and lenid=?",myargs );

        ContentValues values=new ContentValues();
        values.put("isdownload",0);
        String[] args={
                String.valueOf(lenid)
        };
        long  l=mDb.update("lens",values," lenid=?",args);
    }


    /**
     * Returns rows with isdownload 1, grouped by lenid so that a lens stored in several groups
     * appears once. SQLite chooses which row of each group supplies the columns.
     */
    public ArrayList<lens> getDownloadLenstrue(){
        lens mylens=null;
        ArrayList<lens> array=new ArrayList<lens>();
        checkDestoryed();
        String[] args={
                String.valueOf(1)
        };
        Cursor c=mDb.query("lens",null,"isdownload=?",args," lenid",null,"createdate desc");
        if(c.getCount()==0){
            c.close();
        }else{
            while (c.moveToNext()) {
                mylens=new lens();
                mylens._id=c.getInt(c.getColumnIndex("_id"));
                mylens.groupid=c.getString(c.getColumnIndex("groupid"));
                mylens.lenid=c.getString(c.getColumnIndex("lenid"));
                mylens.data=c.getString(c.getColumnIndex("data"));
                mylens.icon=c.getString(c.getColumnIndex("icon"));
                mylens.index=c.getInt(c.getColumnIndex("lenindex"));
                mylens.isnew=c.getInt(c.getColumnIndex("isnew"));
                mylens.isdownload=c.getInt(c.getColumnIndex("isdownload"));
                mylens.effectname=c.getString(c.getColumnIndex("effectname"));
                array.add(mylens);
            }
            c.close();
        }
        return  array;
    }

    /**
     * getGroupLens calls this for each group row to decide whether "my" gets its second
     * placeholder.
     */
    public int getDownloadLenstruecount(){
        checkDestoryed();
        ArrayList<lens> array=new ArrayList<lens>();
        checkDestoryed();
        String[] args={
                String.valueOf(1)
        };
        // Must match getDownloadLenstrue's query so the count equals that list's size; the cursor
        // is closed after the count is read.
        Cursor c=mDb.query("lens",null,"isdownload=?",args," lenid",null,"createdate desc");
        int count=c.getCount();
        c.close();
        return count;

    }


    /**
     * Returns true when the group with groupid "2" has isnew set to 1, and false when no such row
     * exists.
     */
    public boolean lensNew(){
        checkDestoryed();
        String[] args={String.valueOf(2)};
        Cursor c=mDb.query("grouplens",null,"groupid=? and isnew=1  ",args,null,null,null);
        if(c.getCount()==0){
            c.close();
            return false;
        }else{
            c.close();
            return true;
        }
    }

}
