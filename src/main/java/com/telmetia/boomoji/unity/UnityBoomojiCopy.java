package com.telmetia.boomoji.unity;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Copies an assets folder, with its sub-folders, into a folder on disk.
 */
public class UnityBoomojiCopy {

    public void CopyAssets(Context context,String source,String target) {
        try {
            String[] names = context.getAssets().list(source);
            if (names.length > 0) {
                // A folder: each entry goes into the same name under the target.
                new File(target).mkdirs();
                for (String name : names) {
                    CopyAssets(context, source + "/" + name, new File(target, name).getPath());
                }
            } else {
                try (InputStream in = context.getAssets().open(source);
                     FileOutputStream out = new FileOutputStream(new File(target))) {
                    byte[] buffer = new byte[1024];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                    out.flush();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
