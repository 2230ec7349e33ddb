/*
 * Keeps the avatar feature and store data held in ObjectBox boxes in step with local files and
 * local key-value storage. It downloads category icons on a fixed three-thread pool and saves the
 * local paths back into the entity. It builds the default Unity feature list for a gender as JSON,
 * and writes the user's choices from a parsed Jsonclass into local storage. All boxes, the
 * executor and both directory paths are static and resolved when the class first loads, so the
 * application instance and its BoxStore must exist before any member here is touched. The two
 * download methods and the update method return at once and report errors only by logging.
 * getCharacterJson and formatDoubleToInt run on the caller's thread.
 */
package com.telmetia.boomoji.character;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.character.database.CharacterLocalData;
import com.telmetia.boomoji.character.database.CharacterLocalData_;
import com.telmetia.boomoji.character.database.CharacterSubTypeLocalData;
import com.telmetia.boomoji.character.database.CharacterSubTypeLocalData_;
import com.telmetia.boomoji.character.database.CharacterTypeLocalData;
import com.telmetia.boomoji.character.database.CharacterTypeLocalData_;
import com.telmetia.boomoji.character.database.StoreLocalData;
import com.telmetia.boomoji.character.database.StoreLocalData_;
import com.telmetia.boomoji.character.database.StoreTypeLocalData;
import com.telmetia.boomoji.character.database.StoreTypeLocalData_;
import com.telmetia.boomoji.character.model.HSB;
import com.telmetia.boomoji.character.model.UnityData;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.telmetia.boomoji.home.userjson.Jsonclass;
import com.telmetia.boomoji.home.userjson.Jsonparameter;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class CharacterUtil {
    /**
     * Each box is taken once from the application's BoxStore when the class initialises and is
     * shared by every method below.
     */
    private final static Box<CharacterTypeLocalData> mCharacterTypeLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(CharacterTypeLocalData.class);
    private final static Box<CharacterLocalData> mCharacterLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(CharacterLocalData.class);
    private final static Box<CharacterSubTypeLocalData> mCharacterSubTypeBox = BooMojiApplication.getInstance().getBoxStore().boxFor(CharacterSubTypeLocalData.class);
    private final static Box<StoreTypeLocalData> mStoreTypeLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(StoreTypeLocalData.class);
    private final static Box<StoreLocalData> mStoreLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(StoreLocalData.class);
    /**
     * Both icon download methods share this pool, so at most three downloads run at once and
     * further calls wait in its queue.
     */
    private final static Executor mExecutor = Executors.newFixedThreadPool(3);
    /**
     * Store category icons are saved under this directory and character category icons under the
     * next one.
     */
    private final static String mStorePath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getStorePath();
    private final static String mCharacterPath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getCharacterPath();


    //下载特征分类图标
    public static void downloadCharacterIcon(CharacterTypeLocalData characterTypeLocalData){
        // Observable.just emits the object it was given, and subscribeOn moves the work onto the
        // pool, so the caller's entity is changed and saved later on a pool thread.
        Observable.just(characterTypeLocalData)
                .subscribeOn(Schedulers.from(mExecutor))
                .subscribe(c->{
                    BoomojiDownloadUtil sdownloadUtil = new BoomojiDownloadUtil();

                    // A null stored path triggers a download. If the result is still null or its
                    // file is missing, a second download follows, so a never-fetched icon gets up
                    // to two tries and a stale path whose file was deleted gets one.
                    String normalPath = c.getLocalNormalIconPath();
                    if (normalPath == null)
                        normalPath = sdownloadUtil.download(c.getNormalIcon(), mCharacterPath);

                    if (normalPath == null || !new File(normalPath).exists())
                        normalPath = sdownloadUtil.download(c.getNormalIcon(), mCharacterPath);

                    // Only a non-null result replaces the stored path, so a failed download keeps
                    // whatever path the entity already had.
                    if (normalPath != null){
                        Logger.d("==character== 特征分类图标normal下载成功");
                        c.setLocalNormalIconPath(normalPath);
                    }

                    // The pressed icon goes through the same two-step check as the normal icon
                    // above.
                    String pressedPath = c.getLocalPressedIconPath();
                    if (pressedPath == null)
                        pressedPath = sdownloadUtil.download(c.getPressedIcon(), mCharacterPath);

                    if (pressedPath == null || !new File(pressedPath).exists())
                        pressedPath = sdownloadUtil.download(c.getPressedIcon(), mCharacterPath);


                    if (pressedPath != null){
                        Logger.d("==character== 特征分类图标normal下载成功");
                        c.setLocalPressedIconPath(pressedPath);
                    }

                    // The entity is written even when both downloads failed. Any exception thrown
                    // earlier skips this put and goes to the error handler.
                    mCharacterTypeLocalDataBox.put(c);
                } , e->{
                    // Errors are only logged and printed, and the caller gets no signal.
                    Logger.d("==character== 特征分类异步下载图标失败");
                    e.printStackTrace();
                });

    }


    /**
     * 下载商城分类图标
     */
    public static void downloadStoreIcon(StoreTypeLocalData storeTypeLocalData){

        // Same flow as downloadCharacterIcon, but for a store category, and it saves files under
        // the store directory.
        Observable.just(storeTypeLocalData)
                .subscribeOn(Schedulers.from(mExecutor))
                .subscribe(s->{
                    BoomojiDownloadUtil sdownloadUtil = new BoomojiDownloadUtil();

                    // Reading from the parameter here equals reading from s, because just emits
                    // that same object.
                    String normalPath = storeTypeLocalData.getLocalNormalIconPath();

                    if (normalPath == null)
                        normalPath = sdownloadUtil.download(s.getNormalIcon(), mStorePath);

                    // A missing file or a failed first try leads to one more download, as in the
                    // character version.
                    if (normalPath == null || !new File(normalPath).exists())
                        normalPath = sdownloadUtil.download(s.getNormalIcon(), mStorePath);

                    if (normalPath != null){
                        Logger.d("==character== 商城分类图标normal下载成功");
                        s.setLocalNormalIconPath(normalPath);
                    }

                    // The pressed icon follows the same two-step path check.
                    String pressedPath = s.getLocalPressedIconPath();
                    if (pressedPath == null)
                        pressedPath = sdownloadUtil.download(s.getPressedIcon(), mStorePath);

                    if (pressedPath == null || !new File(pressedPath).exists())
                        pressedPath = sdownloadUtil.download(s.getPressedIcon(), mStorePath);


                    if (pressedPath != null){
                        Logger.d("==character== 商城分类图标normal下载成功");
                        s.setLocalPressedIconPath(pressedPath);
                    }

                    // The entity is saved whether or not either download returned a path.
                    mStoreTypeLocalDataBox.put(s);
                } , e->{
                    Logger.d("==character== 商城分类异步下载图标失败");
                    e.printStackTrace();
                });
    }

    /**
     * 获取默认特征值的 JSON
     */
    public static String getCharacterJson(String gender){
        // Returns null for a null or empty gender, so callers must handle a null JSON string.
        if (gender == null || "".equals(gender))
            return null;

        List<UnityData> list = new ArrayList<>();

        // Only visible character categories for this gender are used, and each one yields one
        // entry in the result.
        List<CharacterTypeLocalData> characterTypes =  mCharacterTypeLocalDataBox.query()
                .equal(CharacterTypeLocalData_.gender,gender)
                .equal(CharacterTypeLocalData_.visible,1)
                .build().find();

        // Store categories are also limited to those with isFromChacater equal to 0.
        List<StoreTypeLocalData> storeTypes = mStoreTypeLocalDataBox.query()
                .equal(StoreTypeLocalData_.gender,gender)
                .equal(StoreTypeLocalData_.visible,1)
                .equal(StoreTypeLocalData_.isFromChacater,0)
                .build().find();


        // Entries are added in query order. A category with no default item still adds an entry
        // that has only its type set.
        for (CharacterTypeLocalData type : characterTypes){

            // If several visible default items share this u3dType, findFirst returns just one of
            // them.
            Query<CharacterLocalData> builder = mCharacterLocalDataBox.query()
                    .equal(CharacterLocalData_.isDefault, 1)
                    .equal(CharacterLocalData_.gender, gender)
                    .equal(CharacterLocalData_.visible, 1)
                    .equal(CharacterLocalData_.u3dType,type.getU3dType())
                    .build();


            UnityData data = new UnityData();
            CharacterLocalData characterLocalData = builder.findFirst();
            data.setType(type.getU3dType());

            if (characterLocalData != null){
                data.setVersion(characterLocalData.getResVersion());
                data.setName(characterLocalData.getResName());
                data.setPath(characterLocalData.getLocalBundlePath());

                // Ordering by id makes the visible sub-type with the lowest id the one whose
                // colours are used.
                CharacterSubTypeLocalData subTypeLocalData = mCharacterSubTypeBox.query()
                        .equal(CharacterSubTypeLocalData_.gender,gender)
                        .equal(CharacterSubTypeLocalData_.visible,1)
                        .order(CharacterSubTypeLocalData_.id)
                        .equal(CharacterSubTypeLocalData_.u3dType, type.getU3dType())
                        .build().findFirst();

                // With no sub-type, or a sub-type without colours, no colour is set at all. The
                // item's own colours are used only when the sub-type's colour list parses to
                // empty.
                if (subTypeLocalData != null && subTypeLocalData.getColors() != null ){
                    List<HSB> hsbList = JSON.parseArray(subTypeLocalData.getColors(), HSB.class);

                    if (hsbList.size() > 0){
                        HSB hsb = hsbList.get(0);
                        StringBuilder builder1 = new StringBuilder();
                        // Only the first sub-type colour is used, and S and B are divided by 100,
                        // so an S of 50 is written as 0.5.
                        builder1.append("HSB("+hsb.getH()+","+hsb.getS()/100.0f+","+hsb.getB()/100.0f+")");
                        data.setColor(builder1.toString());
                    }else {
                        // In this fallback every colour of the item is written, each followed by a
                        // comma.
                        String jsonStr = characterLocalData.getColors();

                        if (jsonStr != null){
                            hsbList = JSON.parseArray(jsonStr, HSB.class);
                            if (hsbList.size() > 0) {
                                StringBuilder builder1 = new StringBuilder();

                                for (HSB hsb : hsbList){
                                    builder1.append("HSB("+hsb.getH()+","+hsb.getS()/100.0f+","+hsb.getB()/100.0f+"),");
                                }

                                String temp = builder1.toString();
                                // Drops the trailing comma, so two colours give "HSB(…),HSB(…)"
                                // with no comma at the end.
                                data.setColor(temp.substring(0,temp.length()-1));
                            }
                        }
                    }
                }

            }

            list.add(data);
        }



        // Each store category adds exactly one entry, so the list holds one entry per character
        // category plus one per store category.
        for (StoreTypeLocalData type : storeTypes){

            Query<StoreLocalData> builder = mStoreLocalDataBox.query()
                    .equal(StoreLocalData_.isDefault,1)
                    .equal(StoreLocalData_.gender,gender)
                    .equal(StoreLocalData_.visible,1)
                    .equal(StoreLocalData_.isFromChacater,0)
                    .equal(StoreLocalData_.u3dType,type.getU3dType())
                    .build();


            UnityData data = new UnityData();
            data.setType(type.getU3dType());
            // find returns every default item, but only the first is read below.
            List<StoreLocalData> defaultStoreItems = builder.find();

            // With no default item, the entry carries only its type, which leaves name, path and
            // version unset.
            if (defaultStoreItems.size() <= 0){
                list.add(data);
            }else {
                StoreLocalData storeLocalData = defaultStoreItems.get(0);

                if (storeLocalData != null){
                    data.setName(storeLocalData.getResName());
                    data.setPath(storeLocalData.getLocalBundlePath());
                    data.setVersion(storeLocalData.getResVersion());
                }

                list.add(data);
            }

        }

        // fastjson serialises the list, and the JSON field names follow UnityData's getters.
        return JSON.toJSONString(list);
    }

    /**
     * Callback pair with one method for a finished update and one for a failed one.
     */
    public interface UpdateListener{
        void onUpdated();
        void onFailure();
    }

    /**
     * 更新表情数据状态
     */
    public static void updateSelectedFiled(Jsonclass jsonclass){
        // Runs on the io scheduler and returns at once. Each parameter is matched first in the
        // character table and then in the store table, and the result is written as selection keys
        // in local storage.
        Observable
                .just(jsonclass)
                .subscribeOn(Schedulers.io())
                .subscribe(c->{
                    // Reads from the captured jsonclass, which is the same object emitted as c.
                    for (int i = 0 ; i < jsonclass.getParameters().size() ; i ++){
                        Jsonparameter jsonparameter = jsonclass.getParameters().get(i);

                        Logger.d("==jsonparameter=="+JSON.toJSONString(jsonparameter));

                        // Matches on gender, type and name, with a null name matched as the empty
                        // string.
                        List<CharacterLocalData> matchingCharacters = mCharacterLocalDataBox.query()
                                .equal(CharacterLocalData_.gender,jsonclass.getGender())
                                .equal(CharacterLocalData_.u3dType, jsonparameter.getType())
                                .equal(CharacterLocalData_.resName, jsonparameter.getName() == null ? "" : jsonparameter.getName())
                                .build().find();

                        // Only the first matching character is used.
                        if (matchingCharacters.size() > 0){
                            CharacterLocalData characterLocalData = matchingCharacters.get(0);

                            // Types 101 and 114 have their own selection rules. All other types
                            // count as selected only when the parameter carries a path.
                            if (characterLocalData.getU3dType()  == 101 || characterLocalData.getU3dType() == 114 ){

                                if (characterLocalData.getU3dType() == 114){
                                    // Type 114 depends on the stored colour of type 102 for the
                                    // same gender, which the 102 branch below writes. The result
                                    // therefore depends on whether the 102 parameter came earlier
                                    // in this loop or in an earlier call.
                                    String colors = BooMojiApplication.getLocalData().getString("selected_color_"+jsonclass.getGender()+"_"+102);

                                    // The progress key is the u3dType number added to the uid and
                                    // the selected colour's HSB JSON, as the fragments write it. The
                                    // value is copied from the in-memory progress map into local
                                    // storage only when the map has that key.
                                    String progressKey = characterLocalData.getU3dType()+characterLocalData.getUid()+BooMojiApplication.getInstance().getSelectedColorMap().get(characterLocalData.getU3dType()+characterLocalData.getUid());
                                    if (BooMojiApplication.getInstance().getProgressMap().containsKey(progressKey))
                                        BooMojiApplication.getLocalData().setInt(progressKey,BooMojiApplication.getInstance().getProgressMap().get(progressKey));


                                    // A stored 102 value of "-1,-1,-1" marks a multi-colour
                                    // selection, and a missing one is treated the same. In both
                                    // cases the item's colours become the gradient and the item is
                                    // marked selected. Any other value clears both keys.
                                    if (colors != null && !"".equals(colors)){
                                        if (colors.equals("-1,-1,-1")){
                                            BooMojiApplication.getLocalData().setString("gradient_114_color",characterLocalData.getColors());
                                            BooMojiApplication.getLocalData().setString("selected_"+jsonclass.getGender()+"_"+characterLocalData.getU3dType(), characterLocalData.getUid());
                                        }else {
                                            BooMojiApplication.getLocalData().setString("gradient_114_color",null);
                                            BooMojiApplication.getLocalData().setString("selected_"+jsonclass.getGender()+"_"+characterLocalData.getU3dType(), null);
                                        }
                                    }else {
                                        BooMojiApplication.getLocalData().setString("gradient_114_color",characterLocalData.getColors());
                                        BooMojiApplication.getLocalData().setString("selected_"+jsonclass.getGender()+"_"+characterLocalData.getU3dType(), characterLocalData.getUid());
                                    }


                                }else if (characterLocalData.getU3dType() == 101){
                                    // Type 101 is selected when the parameter has a colour.
                                    // Without one, it stays selected only if it is the default
                                    // item.
                                    String color = jsonparameter.getColor();
                                    if (color != null && !"".equals(color)){
                                        BooMojiApplication.getLocalData().setString("selected_"+jsonclass.getGender()+"_"+characterLocalData.getU3dType(), characterLocalData.getUid());
                                        //selected_male_101
                                    }else {
                                        if (characterLocalData.getIsDefault() == 1)
                                            BooMojiApplication.getLocalData().setString("selected_"+jsonclass.getGender()+"_"+characterLocalData.getU3dType(), characterLocalData.getUid());
                                        else
                                            BooMojiApplication.getLocalData().setString("selected_"+jsonclass.getGender()+"_"+characterLocalData.getU3dType(),null);
                                    }


                                }
                            }else {
                                // An empty or null path clears the selection for this type.
                                if (jsonparameter.getPath() != null && !"".equals(jsonparameter.getPath())){
                                    BooMojiApplication.getLocalData().setString("selected_"+jsonclass.getGender()+"_"+characterLocalData.getU3dType(), characterLocalData.getUid());
                                }else {
                                        BooMojiApplication.getLocalData().setString("selected_"+jsonclass.getGender()+"_"+characterLocalData.getU3dType(),null);
                                }
                            }

                            //更新颜色值
                            String jsonColor = jsonparameter.getColor();
                            // A null or empty colour is stored as it is under the colour key.
                            if (jsonColor == null || "".equals(jsonColor)){
                                BooMojiApplication.getLocalData().setString("selected_color_"+jsonclass.getGender()+"_"+characterLocalData.getU3dType(), jsonColor);
                            }else {
                                // The type here comes from the parameter, but it equals the
                                // matched item's type because the query filtered on it.
                                if (jsonparameter.getType() == 102){
                                    // A "HSB" found after position 0 means two or more colours,
                                    // and those are stored as the "-1,-1,-1" marker read by the
                                    // 114 branch. Otherwise the first four characters and the last
                                    // one are cut, so "HSB(30,0.5,0.8)" is stored as "30,0.5,0.8".
                                    if (jsonColor.lastIndexOf("HSB") > 0){
                                        BooMojiApplication.getLocalData().setString("selected_color_"+jsonclass.getGender()+"_"+102, "-1,-1,-1");
                                    }else {
                                        int index = jsonColor.lastIndexOf("HSB");
                                        String temp = jsonColor.substring(4,jsonColor.length()-1);

                                        BooMojiApplication.getLocalData().setString("selected_color_"+jsonclass.getGender()+"_"+characterLocalData.getU3dType(), temp);

                                        // The progress key joins the type number and the uid as a
                                        // string. The value is copied only when the in-memory map
                                        // already holds it.
                                        if (BooMojiApplication.getInstance().getProgressMap().containsKey(characterLocalData.getU3dType()+characterLocalData.getUid()))
                                            BooMojiApplication.getLocalData().setInt(characterLocalData.getU3dType()+characterLocalData.getUid(),BooMojiApplication.getInstance().getProgressMap().get(characterLocalData.getU3dType()+characterLocalData.getUid()));
                                    }
                                }else {
                                    // Index 0 means a single colour, and only its brackets are
                                    // cut. Otherwise the cut ends two characters before the last
                                    // "HSB": "HSB(1,2,3),HSB(4,5,6)" has its last HSB at 11, so
                                    // substring(4,9) keeps "1,2,3". A string with no "HSB", or one
                                    // too short, makes substring throw, which ends the loop in the
                                    // error handler.
                                    int index = jsonColor.lastIndexOf("HSB");
                                    String temp = null;
                                    if (index == 0)
                                        temp = jsonColor.substring(4,jsonColor.length()-1);
                                    else
                                        temp = jsonColor.substring(4,jsonColor.lastIndexOf("HSB")-2);

                                    BooMojiApplication.getLocalData().setString("selected_color_"+jsonclass.getGender()+"_"+characterLocalData.getU3dType(), temp);

                                    if (BooMojiApplication.getInstance().getProgressMap().containsKey(characterLocalData.getU3dType()+characterLocalData.getUid()))
                                        BooMojiApplication.getLocalData().setInt(characterLocalData.getU3dType()+characterLocalData.getUid(),BooMojiApplication.getInstance().getProgressMap().get(characterLocalData.getU3dType()+characterLocalData.getUid()));
                                }

                            }
                        }else {
                            //store表
                            List<StoreLocalData> list = mStoreLocalDataBox.query()
                                    .equal(StoreLocalData_.gender,jsonclass.getGender())
                                    .equal(StoreLocalData_.u3dType, jsonparameter.getType())
                                    .equal(StoreLocalData_.resName, jsonparameter.getName() == null ? "" : jsonparameter.getName())
                                    .build().find();

                            // A store item with the same gender, type and name is selected when
                            // the parameter has a path and cleared otherwise. A parameter found in
                            // neither table clears the selection for its type.
                            if (list.size() > 0){
                                StoreLocalData storeLocalData = list.get(0);
                                if (jsonparameter.getPath() != null && !"".equals(jsonparameter.getPath())){
                                    BooMojiApplication.getLocalData().setString("selected_"+jsonclass.getGender()+"_"+storeLocalData.getU3dType(), storeLocalData.getUid());
                                }else
                                    BooMojiApplication.getLocalData().setString("selected_"+jsonclass.getGender()+"_"+storeLocalData.getU3dType(),null);
                            }else
                                BooMojiApplication.getLocalData().setString("selected_"+jsonclass.getGender()+"_"+jsonparameter.getType(),null);
                        }

                    }

                    // Logged only after every parameter has been handled. An exception midway
                    // skips the rest, while keys already written stay written.
                    Logger.d("==character== 更新本地数据成功");

                }, e->{
                    e.printStackTrace();
                    Logger.d("==character== 更新本地数据失败");
                });
    }


    /**
     * Turns a numeric string into hundredths as an int, for example "0.5" gives 50 and "0.125"
     * gives 13.
     */
    public static int formatDoubleToInt(String temp){

        // Builds the decimal from the double's shortest decimal form, so the HALF_UP rounding
        // works on the decimal digits. Example: "0.125" gives 0.13, times 100 is 13.
        // Throws NumberFormatException on a non-numeric string and NullPointerException on null.
        BigDecimal tempB = BigDecimal.valueOf(Double.valueOf(temp));
        // Built from the double 100, which is exact, so the product keeps the two-decimal value
        // scaled by a hundred.
        BigDecimal hundred = new BigDecimal(Double.valueOf(100));
        BigDecimal rs = tempB.setScale(2, BigDecimal.ROUND_HALF_UP);

        rs = rs.multiply(hundred);
        // After two-decimal rounding times 100 no fraction is left, so intValue truncates nothing.
        // A value beyond the int range keeps only its low-order bits.
        return  rs.intValue();
    }


}
