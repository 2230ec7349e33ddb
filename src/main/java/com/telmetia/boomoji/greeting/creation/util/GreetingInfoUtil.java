/*
 * Stores greeting records in the ObjectBox store and fetches their files. spiltGreeting reads the
 * categories and the first stored activity, tags each shown greeting with a greetingType group and
 * saves it, using splitList to cut the regular greetings into groups of eight. downloadVoice and
 * downloadResource fetch a voice file or a resource zip through BoomojiDownloadUtil. unzipFile
 * unpacks a zip for one gender, with isWithinDirectory screening each entry first. The two reset
 * methods rewrite stored greetings to status 2 and clear their local paths.
 */
package com.telmetia.boomoji.greeting.creation.util;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.telmetia.boomoji.greeting.creation.main.model.ActivityModel;
import com.telmetia.boomoji.greeting.creation.model.GreetingCategory;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo_;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class GreetingInfoUtil {
    /**
     * The three boxes are looked up once, when the class is initialised, so the application
     * instance and its BoxStore must exist before this class is first touched.
     */
    private static final Box<GreetingInfo> mGreetingInfoBox = BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingInfo.class);
    private static final Box<GreetingCategory> mGreetingCategoryBox = BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingCategory.class);
    private static final Box<ActivityModel> mActivityModelBox = BooMojiApplication.getInstance().getBoxStore().boxFor(ActivityModel.class);
    //把一个list按指定大小切分成多个连续的子list
    public static List<List<GreetingInfo>> splitList(List<GreetingInfo> list, int count) {
        int size = list.size();
        // Rounds the division up, so a partial last piece is kept: size 17 and count 8 give
        // (17+7)/8 = 3 pieces, [0,8), [8,16) and [16,17). A count of zero throws
        // ArithmeticException here, and an empty list gives no pieces.
        int pieceCount = (size + count - 1) / count;
        List<List<GreetingInfo>> pieces = new ArrayList<>(pieceCount);
        for (int i = 0; i < pieceCount; i++) {
            // subList returns views backed by the original list, not copies, and the end index is
            // capped at size.
            pieces.add(list.subList(i * count, (i + 1) * count > size ? size : (i + 1) * count));
        }
        return pieces;
    }


    /**
     * The argument is not read; the greetings are queried again from the box, category by
     * category.
     */
    public static List<GreetingInfo> spiltGreeting(List<GreetingInfo> allGreetingInfos){
        int size = 8;
        List<GreetingInfo> activityGreetings =new ArrayList<>();
        List<GreetingInfo> regularGreetings =new ArrayList<>();
        List<GreetingCategory> allCategory = mGreetingCategoryBox.query().build().find();
        List<ActivityModel> ac = mActivityModelBox.getAll();
        for (GreetingCategory info : allCategory) {
            // Type 2 marks an activity category. Its greetings count only when the category's
            // activityId matches the uid of the first stored ActivityModel. If no activity is
            // stored, every activity category is skipped.
            if (info.getCategoryType() == 2) {
                //活动categroy
                if (ac.size() == 0) {
                    continue;
                }
                if (ac.get(0).getUid().equals(info.getActivityId())) {
                    // Only greetings with isShow set are taken, for both category types.
                    List<GreetingInfo> categoryGreetings = mGreetingInfoBox.query().equal(GreetingInfo_.categoryId, info.getUid())
                            .equal(GreetingInfo_.isShow, true).build().find();
                    if (categoryGreetings.size() > 0) {
                        activityGreetings.addAll(categoryGreetings);
                    }
                }
            }
            if (info.getCategoryType() == 1) {
                List<GreetingInfo> categoryGreetings = mGreetingInfoBox.query().equal(GreetingInfo_.categoryId, info.getUid())
                        .equal(GreetingInfo_.isShow, true).build().find();
                if (categoryGreetings.size() > 0) {
                    regularGreetings.addAll(categoryGreetings);
                }
            }
        }
        List<GreetingInfo> mixList = new ArrayList<>();

        if(activityGreetings.size() > 0) {
            for (GreetingInfo info : activityGreetings) {
                // Every activity greeting is grouped under greetingType "1" and written back to
                // the box before the regular ones are handled.
                info.setGreetingType("1");
                mixList.add(info);
            }
        }
        if (mixList.size() > 0) {
            mGreetingInfoBox.put(mixList);
        }
        if (regularGreetings.size() > 0) {
            List<List<GreetingInfo>> lists = splitList(regularGreetings,size);


            int i = 0;
            List<GreetingInfo> temp = new ArrayList<>();
            for(List<GreetingInfo> container : lists){
                for(GreetingInfo info : container){
                    // Each chunk of eight regular greetings gets the next type number, starting at
                    // "2". For 17 regular greetings this gives eight of "2", eight of "3" and one
                    // of "4".
                    info.setGreetingType("" + (i+2));
                    temp.add(info);
                }
                i++;
            }
            mGreetingInfoBox.put(temp);
        }
        // The returned list holds the activity greetings first, then the regular ones, in category
        // order.
        activityGreetings.addAll(regularGreetings);
        return activityGreetings;
    }

    public static String downloadVoice(GreetingInfo greetingInfo, String basePath){
        BoomojiDownloadUtil downloadUtil = new BoomojiDownloadUtil();
        Logger.d("==greeting== 下载声音开始 url=" + greetingInfo.getVoiceUrl());
        Logger.d("==greeting== greetinginfo 信息为 " + JSON.toJSONString(greetingInfo));
        // A greeting with no voice URL yields null and nothing is downloaded.
        if(greetingInfo.getVoiceUrl() == null){
            Logger.d("==greeting== 出错的声音信息为 " + JSON.toJSONString(greetingInfo));
            return null;
        }
        // The file goes into basePath plus "download/", so basePath is expected to end with a
        // separator.
        String localURl = downloadUtil.download(greetingInfo.getVoiceUrl(), basePath+"download/",0L);
        if(localURl != null){
            Logger.d("==greeting== 下载声音完成 localurl=" + localURl);
            // Only the in-memory object gets the local path; this method does not put it back into
            // the box.
            greetingInfo.setLocalVoicePath(localURl);
        }else{
            Logger.d("==greeting== 下载声音失败 ");
        }
        return localURl;
    }

    public static String downloadResource(GreetingInfo greetingInfo){
        BoomojiFileManager boomojiFileManager = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext());
        String path = boomojiFileManager.getstickerBundlePath();
        BoomojiDownloadUtil downloadUtil = new BoomojiDownloadUtil();
        Logger.d("==greeting== sticker  " + greetingInfo.getUrl() +" 开始下载" );
        // The remote file name joins resName, resVersion and gender with underscores and ends in
        // "_android". It is appended to the server base URL from Constant.server.
        String suffix = greetingInfo.getResName() + "_" + greetingInfo.getResVersion() + "_" + greetingInfo.getGender() + "_android";
        String url = com.telmetia.boomoji.config.Constant.server("https://ugc.resources.example/srcfile/");
        // A null result means the download failed; the caller receives that null unchanged.
        String localURl = downloadUtil.downloadAddedZipWithSuffix(url + suffix, path +"/download/",null);
        if(localURl == null){
            Logger.d("==greeting==  sticker  下载失败 " + localURl);
        }
        return localURl;
    }




    /**
     * Returns the gender-specific top folder of the unpacked content, or null on failure or when
     * gender is neither 1 nor 2. IOException can still escape from the closes in the finally
     * block.
     */
    public static String unzipFile(String fileName, String destination,int gender) throws IOException {
        File file = new File(fileName);
        File targe = new File(destination);
        if (!targe.exists())
            targe.mkdirs();
        ZipFile zipFile = null;
        InputStream ins = null;
        OutputStream out = null;

        String dir = null;
        String unziplocalpath = null;
        try {
            zipFile = new ZipFile(file);
            Enumeration<?> entries = zipFile.entries();

            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = entry.getName();
                // Finder metadata entries are skipped, so they never become the last seen entry in
                // dir.
                if (entryName.endsWith(".DS_Store") || entryName.contains("__MACOSX")) {
                    continue;
                }
                dir = entryName.replace('\\', '/');
                // An entry such as "../x" resolves outside the target directory and is skipped,
                // not written.
                if (!isWithinDirectory(targe, dir)) {
                    Logger.d("==greeting== 跳过非法条目 " + dir);
                    continue;
                }
                File extractFile = null;
                // For gender 1 (male) or 2 (female), an entry whose name ends in the matching
                // suffix that already exists on disk stops the loop. Its absolute path is returned
                // without extracting anything more.
                if(gender == 1){
                    //先判断是否已经解压，而且对男生和女生加以区别 _male ,_female
                    if(dir.endsWith("_male")){
                        extractFile = new File(destination,dir);
                        if(extractFile.exists()){
                            unziplocalpath = extractFile.getAbsolutePath();
                            Logger.d("==greeting== 资源已存在，无需解压");
                            break;
                        }
                        Logger.d("==greeting== 资源不存在，开始解压");
                    }
                }
                if(gender == 2){
                    if(dir.endsWith("_female")){
                        extractFile = new File(destination,dir);
                        if(extractFile.exists()){
                            unziplocalpath = extractFile.getAbsolutePath();
                            Logger.d("==greeting== 资源已存在，无需解压");
                            break;
                        }
                        Logger.d("==greeting== 资源不存在，开始解压");
                    }
                }
                ins = zipFile.getInputStream(entry);
                // 创建目录
                String str = destination + dir;
                str = str.replace('\\', '/');
                String dir2 = str.substring(0, str.lastIndexOf('/'));
                extractFile = new File(dir2);
                if (!extractFile.exists()) {
                    File path = new File(dir2);
                    path.mkdirs();
                }
                File mFile = new File(str);
                // Directory entries resolve to folders already made by mkdirs, so only their
                // stream is closed.
                if (mFile.isDirectory()) {
                    ins.close();
                    continue;
                }
                out = new FileOutputStream(str);
                byte[] buff = new byte[4 * 1024];
                int len;
                while ((len = ins.read(buff)) >= 0) {
                    out.write(buff, 0, len);
                }
                ins.close();
                out.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Clearing dir makes any failure while reading the zip return null.
            dir = null;
        }finally {
            if (zipFile != null) {
                zipFile.close();
            }
            if (ins != null) {
                ins.close();
            }
            if (out != null) {
                out.close();
            }
        }
        String resultPath = null;
        if(dir == null)return null;
        if(unziplocalpath != null){
            resultPath = unziplocalpath;
        }else{
            // The top folder is the first path segment of the last processed entry. With
            // destination "/d/" and last entry "pack/a.png", topDir is "/d//pack" and resultPath
            // ends in "pack".
            if(dir.contains("/")){
                File topDir = new File(destination+"/"+dir.substring(0,dir.indexOf("/")));
                resultPath = topDir.getAbsolutePath();
            }else {
                File topDir = new File(destination+"/"+dir);
                resultPath = topDir.getAbsolutePath();
            }
            int i = resultPath.lastIndexOf("/");
            String lastSegment = resultPath.substring(i);
            if(gender == 1){
                // The last segment keeps its leading slash, so "/d/pack" becomes
                // "/d/pack/pack_male" for gender 1.
                resultPath = resultPath + lastSegment + "_male";
            }else if(gender == 2){
                resultPath = resultPath + lastSegment + "_female";
            }else{
                return null;
            }

        }

        return resultPath;
    }

    private static boolean isWithinDirectory(File baseDir, String entryName) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        // Canonical paths resolve "..", "." and symbolic links, so the prefix test compares real
        // locations. The separator suffix stops "/base2" from matching "/base".
        String entryPath = new File(baseDir, entryName).getCanonicalPath();
        return entryPath.equals(basePath) || entryPath.startsWith(basePath + File.separator);
    }

    //重置所有greeting的状态和本地资源信息
    public static void resetGreetingInfoData(){
        Logger.d("==greeting== resetGreetingInfoData数据被清除");
        // This local box shadows the static field but refers to the same GreetingInfo box.
        Box<GreetingInfo> mGreetingInfoBox = BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingInfo.class);
        List<GreetingInfo> all = mGreetingInfoBox.query().build().find();
        if(all.size() > 0){
            List<GreetingInfo> changeResult = new ArrayList<>();
            for(GreetingInfo info : all){
                // Every stored greeting loses its greetingId and voice URL as well as its local
                // voice, GIF and sequence paths.
                info.setStatus(2);
                info.setGreetingId(null);
                info.setVoiceUrl(null);
                info.setLocalVoicePath(null);
                info.setFirstSequencePath(null);
                info.setLocalGifPath(null);
                info.setLocalSequencePath(null);
                changeResult.add(info);
            }
            mGreetingInfoBox.put(changeResult);
        }
    }

    public static void resetMyGreetingsWhenGenderOrClothesChange() {
        Logger.d("==greeting== resetMyGreetingsWhenGenderOrClothesChange数据被清除");
        Box<GreetingInfo> mGreetingInfoBox = BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingInfo.class);
        // Only greetings that already have a voice URL are reset. Their greetingId, voice URL and
        // local voice path are kept, while status returns to 2 and the rendered GIF and sequence
        // paths are cleared.
        List<GreetingInfo> all = mGreetingInfoBox.query().notNull(GreetingInfo_.voiceUrl).build().find();
        if (all.size() > 0) {
            List<GreetingInfo> changeResult = new ArrayList<>();
            for (GreetingInfo info : all) {
                info.setStatus(2);
                info.setFirstSequencePath(null);
                info.setLocalGifPath(null);
                info.setLocalSequencePath(null);
                changeResult.add(info);
            }
            mGreetingInfoBox.put(changeResult);
        }
    }
}
