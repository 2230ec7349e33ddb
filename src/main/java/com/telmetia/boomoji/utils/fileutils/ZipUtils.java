/*
 * Packs files and directory trees into a zip archive and unpacks an archive into a folder, with
 * both directions streaming through one 8 KB copy loop. zipFiles walks each given file recursively
 * through zipFile, which names each entry by its path relative to the parent of the top file.
 * upZipFile writes each entry beneath the target folder and refuses names that resolve outside it.
 * Streams are closed in finally blocks, so an IOException still releases open files.
 */
package com.telmetia.boomoji.utils.fileutils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    private static final int BUFF_SIZE = 8192;

    /**
     * Zips the files (directories with their content) into zipFile.
     */
    public static void zipFiles(Collection<File> resFileList, File zipFile) throws IOException {
        // Closed in finally; closing also writes the archive's central directory, and without it
        // the zip is unreadable.
        ZipOutputStream zipout = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile), BUFF_SIZE));
        try {
            for (File resFile : resFileList) {
                zipFile(resFile, zipout, "");
            }
        } finally {
            zipout.close();
        }
    }

    private static void zipFile(File resFile, ZipOutputStream zipout, String rootpath) throws IOException {
        // Entry names chain the names down from the top file: zipping directory a that holds
        // b/c.png gives a/b/c.png where the separator is a slash, and a top-level plain file is
        // stored under its bare name.
        String name = rootpath + (rootpath.isEmpty() ? "" : File.separator) + resFile.getName();
        // Directories get no entry of their own, so an empty directory leaves nothing in the
        // archive.
        if (resFile.isDirectory()) {
            File[] fileList = resFile.listFiles();
            if (fileList != null) {
                for (File file : fileList) {
                    zipFile(file, zipout, name);
                }
            }
        } else {
            InputStream in = new BufferedInputStream(new FileInputStream(resFile), BUFF_SIZE);
            try {
                zipout.putNextEntry(new ZipEntry(name));
                copy(in, zipout);
                zipout.closeEntry();
            } finally {
                in.close();
            }
        }
    }

    /**
     * Unzips zipFile into folderPath (created when missing).
     */
    public static void upZipFile(File zipFile, String folderPath) throws IOException {
        File desDir = new File(folderPath);
        if (!desDir.exists()) {
            desDir.mkdirs();
        }
        ZipFile zf = new ZipFile(zipFile);
        try {
            // Comparing against the canonical path plus a separator keeps a sibling folder such as
            // out2 from passing the check for out.
            String root = desDir.getCanonicalPath() + File.separator;
            for (Enumeration<? extends ZipEntry> entries = zf.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                File desFile = new File(desDir, entry.getName());
                // An entry such as ../x resolves outside root, and the whole unzip stops with an
                // IOException; files already written stay on disk.
                if (!desFile.getCanonicalPath().startsWith(root)) {
                    throw new IOException("zip entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    desFile.mkdirs();
                    continue;
                }
                // Parents are created here for archives that list files before their directory
                // entries, or that list no directory entries at all.
                File parent = desFile.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                InputStream in = zf.getInputStream(entry);
                OutputStream out = new FileOutputStream(desFile);
                try {
                    copy(in, out);
                } finally {
                    in.close();
                    out.close();
                }
            }
        } finally {
            zf.close();
        }
    }

    /**
     * Copies until end of stream and neither flushes nor closes; that is left to the callers.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFF_SIZE];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
