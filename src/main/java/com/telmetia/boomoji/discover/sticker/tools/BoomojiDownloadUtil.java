/*
 * Downloads files over HTTP into a local folder and extracts zip archives of custom sticker packs.
 * Each download method names the local file after the last URL path segment, returns its absolute
 * path at once if that file already exists, and otherwise creates it, streams the GET body into it
 * and returns the path. If an exception is raised, it deletes the file and returns null. Only
 * downloadAddedPic stores the advertised length in BooMojiApplication's local data, keyed by the
 * URL, and uses it to reject truncated files on this and later calls. unzipFile takes a saved
 * archive and returns the top-level path of what it extracted. Progress goes to an
 * OnProgressListener, either the one set on the object or one passed to the call.
 */
package com.telmetia.boomoji.discover.sticker.tools;

import android.os.Build;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class BoomojiDownloadUtil {

    /**
     * Read only by the three-argument download; downloadAddedZipWithSuffix takes its listener as a
     * parameter, and the other methods report no progress.
     */
    private OnProgressListener progressListener;

    /**
     * @param url 下载链接地址
     * @param dir 存储路径
     * @param fileSize 未使用
     */
    public String download(String url, final String dir, long fileSize) {
        long start = System.currentTimeMillis();
        String absolutePath = null;
        FileOutputStream fos = null;
        InputStream is = null;
        try {
            // The local name is everything after the last '/', so 'img/a.png' is saved as
            // dir/a.png. Two URLs ending in the same name share one file, and whichever was saved
            // first is returned for both.
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            File file = new File(dir, fileName);
            if (file.exists()) {//防止多次下载同一张图片;
                return file.getAbsolutePath();
            } else {
                // The empty file created here is what the catch deletes if the transfer fails.
                file.getParentFile().mkdirs();
                file.createNewFile();
            }

            // The request goes to the address Constant.server builds from url, while the local
            // name above comes from url itself.
            URL urls = new URL(Constant.server(url));
            HttpURLConnection conn = (HttpURLConnection) urls.openConnection();
            conn.setConnectTimeout(30 * 1000);//30秒
            conn.setReadTimeout(30 * 1000);//读取也限定时间为30秒
            conn.setUseCaches(false);//请求不用缓存
            conn.setAllowUserInteraction(false);
            conn.setRequestMethod("GET");//以get方式发起请求
            int count = 0;
            //通过访问相应路径，获取到了输入流
            if (conn.getResponseCode() == 200) {
                //数据可不断循环读取
                count = conn.getContentLength();//获取服务器端数据文件大小
                is = conn.getInputStream();//得到网络返回的输入流
            }
            fos = new FileOutputStream(file);//创建文件输出流
            //开始以字节数组的方式读取数据
            byte[] buffer = new byte[512];
            int len = 0;
            long total = 0L;
            while ((len = is.read(buffer)) != -1) {
                total += len;
                // This is a percentage of the advertised length: 1536 of 2048 bytes gives 75. A
                // missing length (-1) gives a negative value that the count > 0 check suppresses.
                // A zero count makes the division throw, and the catch treats that as a failure.
                long progress = total * 100 / count;
                if (progressListener != null && count > 0) {
                    progressListener.onProgress(progress);
                }

                fos.write(buffer, 0, len);//通过文件输出流不断向文件中写入数据
            }
            // The streams are closed before the path is recorded so the file is complete. The
            // finally closes them again only as a fallback.
            fos.flush();
            fos.close();
            is.close();
            long end = System.currentTimeMillis();
            absolutePath = file.getAbsolutePath();
        } catch (Exception e) {
            // The name is rebuilt because file is scoped to the try block. Removing the partial
            // file keeps the exists check from returning it on the next call.
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            File file = new File(dir, fileName);
            if (file.exists()) {
                file.delete();//网络传输意外中断时，删除图片，用以下次最新下载
            }
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Stays null unless the whole body was written; an existing file has already returned its
        // path above.
        return absolutePath;

    }

    /**
     * Replaces any earlier listener; passing null stops progress reports.
     */
    public void setOnProgressListener(OnProgressListener listener) {
        this.progressListener = listener;

    }

    /**
     * Receives total * 100 / contentLength after each read of up to 512 bytes, and only when the
     * server sent a positive length.
     */
    public interface OnProgressListener {
        void onProgress(long progress);
    }

    /**
     * 解压自定义表情包压缩包
     */
    public String unzipFile(String pZipPath, String pDestPath) throws IOException {
        String zipFilePath = pZipPath;//zip压缩包地址
        File srcFile = new File(zipFilePath);
        String destDirPath = pDestPath;//解压目录
        String realName = null;//文件名
        File destDir = new File(destDirPath);
        // The destination is created before the source is checked, so it exists even when null is
        // returned.
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        ZipFile zipFile = null;//压缩文件
        InputStream in = null;
        OutputStream out = null;
        try {
            // An empty source cannot be opened as an archive, so it is removed so that a new
            // download can replace it. The finally then also yields null, because realName is
            // still null.
            if (srcFile.length() == 0) {
                srcFile.delete();
                return null;
            }
            zipFile = new ZipFile(srcFile);//先读取zip文件，获取zip文件实例
            Enumeration<?> emu = zipFile.entries();
            ZipEntry entry = null;//每个zip节点实例



            while (emu.hasMoreElements()) {
                entry = (ZipEntry) emu.nextElement();//每隔zip节点
                String entryName = entry.getName();

                // macOS metadata entries are skipped before realName is set, so they never decide
                // the returned path.
                if(entryName.endsWith(".DS_Store") || entryName.contains("__MACOSX")){
                    continue;
                }
                // Backslash separators are turned into '/', so the returned path names the folder
                // the entry is written into.
                realName = entryName.replace('\\', '/');
                // Entries that would resolve outside destDir, such as '../x.png', are not written.
                if (!isInsideDir(destDir, realName)) {
                    continue;
                }
                in = zipFile.getInputStream(entry);
                // destDirPath is joined without a separator, so it is expected to end in '/':
                // '/d/' plus 'pack/a.png' gives '/d/pack/a.png'.
                String tempFileFullName = destDirPath + realName;

                tempFileFullName = tempFileFullName.replace('\\', '/');
                // Cutting at the last '/' gives the parent folder, '/d/pack' in that example. For
                // a top-level entry the cut falls on the trailing '/' of destDirPath.
                String tempFileDirPath = tempFileFullName.substring(0, tempFileFullName.lastIndexOf('/'));

                File tempDir = new File(tempFileDirPath);

                // Parents are made before the isDirectory test. A directory entry 'pack/' maps to
                // '/d/pack/', whose parent '/d/pack' is created here and then recognized and
                // skipped below.
                if (!tempDir.exists()) {
                    tempDir.mkdirs();
                }
                File tempFile = new File(tempFileFullName);
                //目录节点不写文件
                if (tempFile.isDirectory()) {
                    in.close();
                    continue;
                }
                out = new FileOutputStream(tempFileFullName);
                byte[] buff = new byte[4096];
                int len;
                // Copies the entry in 4096-byte chunks. The >= 0 test ends the loop when read
                // returns -1 at the end of the entry.
                while ((len = in.read(buff)) >= 0) {
                    out.write(buff, 0, len);
                }
                in.close();
                out.close();
            }
        } catch (Exception e) {
            // Any failure deletes the source archive so it is fetched again next time, and
            // clearing realName makes the finally return null.
            if (srcFile.exists()) {
                srcFile.delete();
            }
            e.printStackTrace();
            realName = null;
        } finally {
            if (zipFile != null) {
                zipFile.close();
            }
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
            // realName is null when no entry other than macOS metadata was read, as with an empty
            // archive, or when extraction failed, so the caller gets null.
            if (realName == null) {
                return null;
            }//文件名
            File file = null;//返回文件
            if (realName.contains("/")) {
                // Returned from finally, so this value replaces any exception not handled by
                // the catch. It names the top-level folder or file of the last entry read. For
                // "pack/a.png" under "/d/" this gives "/d//pack".
                file = new File(destDirPath + "/" + realName.substring(0, realName.indexOf("/")));

            } else {
                file = new File(destDirPath + "/" + realName);
            }
            return file.getAbsolutePath();
        }
    }

    /**
     * Compares canonical paths, which resolve '.' and '..'. Under '/d', 'a/../b.png' resolves to
     * '/d/b.png' and passes, while '../x.png' resolves outside and fails. Appending the separator
     * keeps a sibling such as '/d2/x' from matching the prefix '/d'.
     */
    private static boolean isInsideDir(File dir, String entryName) throws IOException {
        String basePath = dir.getCanonicalPath();
        String targetPath = new File(dir, entryName.replace('\\', '/')).getCanonicalPath();
        return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
    }

    /**
     * 下载自定义表情
     */
    public String downloadAddedZipWithSuffix(String url, final String dir, OnProgressListener onProgressListener) {
        String absolutePath = null;
        FileOutputStream fos = null;
        InputStream is = null;
        File file = null;
        try {
            // For example, 'pack/42' is stored as dir/42.zip, a name unzipFile can then be given.
            String fileName = url.substring(url.lastIndexOf("/") + 1) + ".zip";//   设置zip文件为自定义表情压缩包固定格式“.zip”
            file = new File(dir, fileName);
            if (file.exists()) {//防止多次下载同一张图片;
                Logger.d("==character== 下载url:cunzai");
                return file.getAbsolutePath();
            } else {
                Logger.d("==character== 下载url:bucunzai");
                file.getParentFile().mkdirs();
                file.createNewFile();
            }

            URL urls = new URL(Constant.server(url));
            HttpURLConnection conn = (HttpURLConnection) urls.openConnection();
            // These timeouts are much shorter than in the other downloads. If either expires, the
            // call throws and the catch deletes the file.
            conn.setConnectTimeout(1 * 1000);//1秒
            conn.setReadTimeout(2 * 1000);//读取也限定时间为2秒
            conn.setUseCaches(false);//请求不用缓存
            conn.setDefaultUseCaches(false);
            conn.setDoInput(true);
            conn.setAllowUserInteraction(false);
            conn.setRequestMethod("GET");//以get方式发起请求
            int count = 0;
            //通过访问相应路径，获取到了输入流
            if (conn.getResponseCode() == 200) {
                //数据可不断循环读取
                count = conn.getContentLength();//获取服务器端数据文件大小
                is = conn.getInputStream();//得到网络返回的输入流
            }
            fos = new FileOutputStream(file);//创建文件输出流
            //开始以字节数组的方式读取数据
            byte[] buffer = new byte[512];//512
            int len = 0;
            long total = 0;
            while ((len = is.read(buffer)) != -1) {
                total += len;
                // This is a percentage of the advertised length: 256 of 1024 bytes gives 25. A
                // missing length makes count -1, so the value is negative and is not reported. A
                // zero count throws, and the catch handles it as a failure.
                long progress = total * 100 / count;
                Logger.d("==character== 进度值为 progress=" + progress);
                if (onProgressListener != null && count > 0) {
                    onProgressListener.onProgress(progress);
                }

                fos.write(buffer, 0, len);//通过文件输出流不断向文件中写入数据
            }
            fos.flush();
            fos.close();
            is.close();
            absolutePath = file.getAbsolutePath();
        } catch (Exception e) {
            // file is null here only if building its name failed; otherwise the empty or partial
            // file is removed.
            if (file != null) {
                file.delete();
            }
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return absolutePath;
    }

    public String downloadAddedPic(String url, final String dir, String suffix) {
        long contentLength=0L;
        String absolutePath = null;
        FileOutputStream fos = null;
        InputStream is = null;
        // The suffix is added after a dot, so 'img/7' with 'png' becomes dir/7.png.
        String fileName = url.substring(url.lastIndexOf("/") + 1) + "." + suffix;
        File file = new File(dir, fileName);
        try {

            if (file.exists()) {//防止多次下载同一张图片
                Long   storeContentLengthLong=BooMojiApplication.getLocalData().getLong(url);
                // A cached file that is empty or shorter than the stored length, such as 700 bytes
                // against 1024, is deleted and null is returned, so a later call downloads it
                // again.
                if(file.length()==0||file.length()<storeContentLengthLong){//下载文件内容部分缺失时，删除文件
                    file.delete();
                    return null;
                }else{
                    return file.getAbsolutePath();
                }

            } else {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }

            URL urls = new URL(Constant.server(url));


            URLConnection   conns = (HttpURLConnection) urls.openConnection();
            HttpURLConnection  conn=(HttpURLConnection) conns;
            conn.setConnectTimeout(30*1000);//30秒
            conn.setReadTimeout(30*1000);//读取也限定时间为30
            conn.setUseCaches(false);//请求不用缓存
            conn.setAllowUserInteraction(false);
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() == 200) {
                // The length is stored before the body is read, so a later call can still spot the
                // file if this transfer is cut short.
                contentLength= conn.getContentLength();
                //存储文件长度
                BooMojiApplication.getLocalData().setLong(url,contentLength);
                    is = conn.getInputStream();
                    fos = new FileOutputStream(file);
                    byte[] buffer = new byte[512];
                    int read = 0;
                    while ((read = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, read);
                    }
                    fos.flush();
                    fos.close();
                    is.close();
                    long end=System.currentTimeMillis();
                    // A missing length header stores -1, so any non-empty file passes this check.
                    if(file.length()!=0&&file.length()>=contentLength){
                        absolutePath = file.getAbsolutePath();
                    }else{
                        file.delete();
                        absolutePath=null;
                    }
            }else{
               // On a non-OK status, the empty file created above is removed by the nested
               // finally, because its length is 0.
               return null;
            }
        }catch (Exception e){
            if(file!=null&&file.exists()){
                file.delete();
            }
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }finally{
                // Runs on every exit path, including the early returns. A file that is empty or
                // shorter than the stored length is deleted, while a complete cached file is kept.
                Long   storeContentLengthLong=BooMojiApplication.getLocalData().getLong(url);
                if(file.exists()&&(file.length()==0||file.length()<storeContentLengthLong)){//下载文件内容部分缺失
                    file.delete();
                }
            }
        }
        return absolutePath;

    }

    /** 下载文件到指定目录
     */
    public String download(String url, final String dir) {
        long start = System.currentTimeMillis();
        String absolutePath = null;
        FileOutputStream fos = null;
        InputStream is = null;
        try {
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            File file = new File(dir, fileName);
            if (file.exists()) {//防止多次下载同一张图片;
                return file.getAbsolutePath();
            } else {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }

            URL urls = new URL(Constant.server(url));
            HttpURLConnection conn = (HttpURLConnection) urls.openConnection();
            conn.setConnectTimeout(30 * 1000);//30秒
            conn.setReadTimeout(30 * 1000);//读取也限定时间为30秒
            conn.setUseCaches(false);//请求不用缓存
            conn.setAllowUserInteraction(false);
            conn.setRequestMethod("GET");//以get方式发起请求

            //通过访问相应路径，获取到了输入流
            if (conn.getResponseCode() == 200) {//200
                // getContentLengthLong is available only from API level 24. Older devices log the
                // int length, which is -1 when the length is absent or does not fit an int.
                if (Build.VERSION.SDK_INT >= 24) {
                    Logger.d("==days== 获取到的头文件长度为:"+conn.getContentLengthLong());
                } else {
                    Logger.d("==days== 获取到的头文件长度为:"+conn.getContentLength());
                }
                is = conn.getInputStream();//得到网络返回的输入流
            }
            fos = new FileOutputStream(file);//创建文件输出流
            //开始以字节数组的方式读取数据
            byte[] buffer = new byte[512];//512
            int len = 0;
            // Same copy loop as the other downloads, but with no progress reporting or length
            // check, so any body that ends normally counts as success.
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);//通过文件输出流不断向文件中写入数据
            }
            fos.flush();
            fos.close();
            is.close();
            // start is taken before the exists check, so the logged duration covers file setup,
            // connection and transfer.
            long end=System.currentTimeMillis();
            Logger.d("==days== url="+url+" 下载时长为 "+(end-start));
            Logger.d("==days== url=" +url+", 下载成功");
            if (Build.VERSION.SDK_INT >= 24) {
                Logger.d("==days== 获取到的文件长度为:"+conn.getContentLengthLong());
            } else {
                Logger.d("==days== 获取到的文件长度为:"+conn.getContentLength());
            }
            absolutePath = file.getAbsolutePath();
        } catch (Exception e) {
            // As in the three-argument download, the partial file is found again by name, because
            // file is scoped to the try block.
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            File file = new File(dir, fileName);
            if (file.exists()) {
                file.delete();//网络传输意外中断时，删除图片，用以下次最新下载
            }
            Logger.d("==days== url=" +url+", 下载失败");
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return absolutePath;

    }

}
