/*
 * Unpacks sticker zip archives into a target folder and builds animated GIFs from lists of frame
 * image files. unzipFile copies each entry to disk, skipping macOS metadata and any entry that
 * would resolve outside the target folder, and reports the folder of the last entry it saw. The
 * two GIF builders share one flow: they decode and resize every frame, encode the GIF fully into
 * memory, and only then write it to a timestamped file. The two builders differ only in the
 * directory they write to.
 */
package com.telmetia.boomoji.discover.sticker.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.generalutils.TimeUtil;
import com.telmetia.boomoji.utils.viewutils.ImageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class StickerHelper {

    /**
     * Resolved once, when the class is first loaded, from the application's external files
     * directory.
     */
    private static final String PATH = BooMojiApplication.getInstance().getExternalFilesDir(null)
            .getAbsolutePath()+ "/boomoji";

    /**
     * Returns the absolute path of the top-level folder or file of the last non-metadata entry in
     * the archive, or null if extraction threw.
     */
    public static String unzipFile(String srcFileName, String destDirName) throws IOException {

        File rfile = null;
        File dfile = null;
        String pathname = null;
        rfile = new File(srcFileName);
        dfile = new File(destDirName);
        // The target folder is created before anything is read so that isInsideDir can compare
        // against its canonical path.
        if(!dfile.exists()){
            dfile.mkdirs();
        }
        // 压缩文件
        ZipFile zf = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            zf = new ZipFile(rfile);

            Enumeration entries = zf.entries();

            while (entries.hasMoreElements()){
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = entry.getName();
                // macOS metadata (.DS_Store files and anything under __MACOSX) is neither
                // extracted nor returned.
                if(entryName.endsWith(".DS_Store") ||entryName.contains("__MACOSX")){
                    continue;
                }
                // Backslash separators are turned into '/', so such entries go into subfolders.
                pathname = entryName.replace('\\', '/');
                // pathname is already updated for a skipped entry, so a rejected last entry still
                // decides the returned path.
                if(!isInsideDir(dfile, pathname)){
                    continue;
                }
                in = zf.getInputStream(entry);//获得压缩文件中进行压缩的源文件
                //解压到指定的文件中
                String dirstr = destDirName + pathname;
                dirstr = dirstr.replace('\\', '/');
                // Creates the entry's parent folders, because archives need not list folder
                // entries before the files inside them.
                File d = new File(dirstr.substring(0, dirstr.lastIndexOf('/')));
                if(!d.exists())
                    d.mkdirs();
                File file1 = new File(dirstr);
                // A folder entry such as "pack/" is handled by the mkdirs call above, so here its
                // stream is closed and nothing is written.
                if(file1.isDirectory()){
                    in.close();
                    continue;
                }
                out =  new FileOutputStream(dirstr);
                byte[] bt = new byte[4096];
                int length = -1;
                // Copies the entry in 4096-byte blocks until read returns -1.
                while ((length = in.read(bt)) >= 0) {
                    out.write(bt, 0, length);
                }
                in.close();
                out.close();
            }
            zf.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            // A null pathname makes the finally block return null instead of a path.
            pathname = null;
        } finally {
            if (zf != null){
                zf.close();
            }
            if (in != null){
                in.close();
            }
            if (out != null){
                out.close();
            }
            if (pathname == null){
                return null;
            }
            // With destDirName "/x/st/" and a last entry "pack/a.png", this returns "/x/st/pack";
            // a root-level "a.png" gives "/x/st/a.png".
            if(pathname.contains("/"))
                return new File(destDirName + "/" + pathname.substring(0, pathname.indexOf("/"))).getAbsolutePath();
            else
                return new File(destDirName + "/" + pathname).getAbsolutePath();
        }
    }

    /**
     * Canonical paths resolve "..", so the entry "../t/a" under "/x/s" becomes "/x/t/a". That path
     * does not start with "/x/s/", so the entry is rejected.
     */
    private static boolean isInsideDir(File dir, String entryName) throws IOException {
        String base = dir.getCanonicalPath();
        String target = new File(dir, entryName).getCanonicalPath();
        return target.equals(base) || target.startsWith(base + File.separator);
    }

    /**
     * @param fileName  文件名
     * @param imagePaths 帧图片路径
     * @param delay // 每帧动画时长
     * @throws IOException
     */
    public static String createGif(String fileName, List<String> imagePaths, int delay, int width, int height) throws IOException {
        // The GIF is encoded entirely into this in-memory buffer, and the output file is opened
        // only after encoding has finished.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        AnimatedGifEncoder e = new AnimatedGifEncoder();
        e.start(baos);
        e.setRepeat(0);
        e.setDelay(delay);
        e.setTransparent(Color.BLACK);
        e.setbackground(true);
        if (imagePaths.size()>0){
            // Every path is encoded as a frame, starting at index 0.
            for (int i = 0; i < imagePaths.size(); i++){
                Bitmap bitmap = null;
                Bitmap myBitmap = null;
                try {
                    // If decoding or resizing runs out of memory, the error is swallowed, myBitmap
                    // stays null, and that null is still passed to addFrame.
                    bitmap = BitmapFactory.decodeFile(imagePaths.get(i));
                    myBitmap = ImageUtil.resizeImage(bitmap,width,height);
                }catch (OutOfMemoryError error){

                }
                e.addFrame(myBitmap);
                // Both bitmaps are recycled only after addFrame has consumed the frame, which
                // keeps memory low across many frames.
                if (bitmap != null && !bitmap.isRecycled()){
                    bitmap.recycle();//释放
                }
                if (myBitmap != null && !myBitmap.isRecycled()){
                    myBitmap.recycle();//释放
                }
            }
        }
        // finish must come before the buffer is copied out, so that the encoder can complete the
        // GIF data first.
        e.finish();
        // The name becomes "Boomoji_<fileName>_<current time>.gif", so repeated calls with the
        // same name normally produce separate files.
        fileName = "Boomoji_" + fileName + "_" + TimeUtil.getCurrentTime();
        File rootFile = new File("");
        if (!rootFile.exists()){
             rootFile.mkdir();
        }
        String fileDir = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getstickerGifPath();
        String filePath = fileDir + fileName + ".gif";
        File file = new File(filePath);
        // The parent folders are created only when missing. The FileOutputStream below creates the
        // file itself either way.
        if(!file.getParentFile().exists()){
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        FileOutputStream fos = new FileOutputStream(filePath);
       baos.writeTo(fos);
       baos.flush();
        fos.flush();
        baos.close();
        fos.close();
        return filePath;
    }

    /**
     * Works like createGif, but it stores the result in a per-user, per-boomoji "doubleGif"
     * folder.
     */
    public static String createDoubleGif(String fileName, List<String> imagePaths, int delay, int width, int height,String boomojiId) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        AnimatedGifEncoder e = new AnimatedGifEncoder();
        e.start(baos);
        e.setRepeat(0);
        e.setDelay(delay);
        e.setTransparent(Color.BLACK);
        e.setbackground(true);
        if (imagePaths.size()>0){
            for (int i = 0; i < imagePaths.size(); i++){
                Bitmap bitmap = null;
                Bitmap myBitmap = null;
                try {
                    bitmap = BitmapFactory.decodeFile(imagePaths.get(i));
                    myBitmap = ImageUtil.resizeImage(bitmap,width,height);
                }catch (OutOfMemoryError error){

                }
                e.addFrame(myBitmap);
                if (bitmap != null && !bitmap.isRecycled()){
                    bitmap.recycle();//释放
                }
                if (myBitmap != null && !myBitmap.isRecycled()){
                    myBitmap.recycle();//释放
                }
            }
        }
        e.finish();
        fileName = "Boomoji_" + fileName + "_" + TimeUtil.getCurrentTime();
        File rootFile = new File("");
        if (!rootFile.exists()){
            rootFile.mkdir();
        }
        // The folder is the bundle path, then the registered boo ID, then boomojiId, then
        // "doubleGif/", for example "<bundle>/<booId>/<boomojiId>/doubleGif/".
        String fileDir = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getboomojiBundlePath()
                + PreferenceManager.getInstance().getRegisterBooId() + "/" + boomojiId +"/doubleGif/";
        String filePath = fileDir + fileName + ".gif";
        File file = new File(filePath);
        if(!file.getParentFile().exists()){
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        FileOutputStream fos = new FileOutputStream(filePath);
        baos.writeTo(fos);
        baos.flush();
        fos.flush();
        baos.close();
        fos.close();
        return filePath;
    }

}
