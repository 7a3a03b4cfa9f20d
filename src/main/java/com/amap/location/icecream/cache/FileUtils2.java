/*
 * Helpers for the icecream storage area under the app's files directory: cached path lookups, an
 * MD5 check of a file, a plain byte copy and zip extraction. The directory getters build their
 * path once and keep it in static fields. verifyMd5 reads the whole file into memory and compares
 * it with Md5Util's uppercase hex digest. unzip writes each entry below the target directory and
 * skips entries whose canonical path falls outside it. Every method swallows I/O errors, so
 * callers get false, an empty path or a partial result instead of an exception.
 */
package com.amap.location.icecream.cache;

import android.content.Context;
import android.text.TextUtils;

import unnamed.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils2 {

    public static String icecreamDir = "";
    public static String resourceDir = "";

    public static String getIcecreamDir(Context context) {
        // A failed lookup leaves the field empty, so the next call tries again.
        if (TextUtils.isEmpty(icecreamDir)) {
            try {
                icecreamDir = context.getFilesDir().getAbsolutePath() + "/icecream";
            }catch (Throwable t) {
                icecreamDir = "";
            }
        }
        return icecreamDir;
    }

    public static String getResourceDir(Context context) {
        if (TextUtils.isEmpty(resourceDir)) {
            try {
                resourceDir = context.getFilesDir().getAbsolutePath() + "/icecream/r";
            }catch (Throwable t) {
                resourceDir = "";
            }
        }
        return resourceDir;
    }

    /**
     * The comparison with strMd5 is case-sensitive, and the digest is uppercase hex, so a
     * lowercase expected value never matches.
     */
    public static boolean verifyMd5(File file, String strMd5) {
        boolean verify = false;
        if (file == null || TextUtils.isEmpty(strMd5)) {
            return verify;
        }
        ByteArrayOutputStream baout = null;
        FileInputStream fis = null;
        try {
            baout = new ByteArrayOutputStream(1024);
            int len = -1;
            byte[] buffer = new byte[4096];
            fis = new FileInputStream(file);
            while ((len = fis.read(buffer)) != -1) {
                baout.write(buffer,0,len);
            }
            byte[] byData = baout.toByteArray();
            String md5 = Md5Util.md5Hex(byData);
            if (md5.equals(strMd5)) {
                verify = true;
            }
        }catch (Throwable t) {

        }finally {
            IoUtils.closeQuietly(baout);
            IoUtils.closeQuietly((Closeable) fis);
        }
        return verify;
    }

    /**
     * Any failure, such as a missing source file, is swallowed and can leave a partly written
     * destination file.
     */
    public static void copyFile(String origFile, String destFile) {
        FileInputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(origFile);
            out = new FileOutputStream(destFile);
            byte[] buffer = new byte[1024];
            int read = -1;
            while ((read=in.read(buffer, 0, 1024)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        }catch (Exception e) {

        }finally {
            IoUtils.closeQuietly((Closeable) in);
            IoUtils.closeQuietly(out);
        }
    }

    public static void unzip(String zipFilename, String unzipFileDir) {
        FileInputStream zipfis = null;
        ZipInputStream zipfZis = null;
        try {
            zipfis = new FileInputStream(zipFilename);
            byte[] buffer = new byte[256];
            zipfZis = new ZipInputStream(zipfis);
            File baseDir = new File(unzipFileDir + File.separator);
            ZipEntry ze;
            while ((ze = zipfZis.getNextEntry()) != null) {
                String entryPath = ze.getName();
                File file = new File(unzipFileDir + File.separator + entryPath);
                // skip entries that would escape the target directory
                if(entryPath.contains("../") || !isInsideDir(baseDir, file)){
                    continue;
                }
                // Parent directories are created when needed, so a file entry can come before the
                // entry for its folder.
                File parent = new File(file.getParentFile().getPath());
                if(ze.isDirectory()){
                    if(!file.exists()) file.mkdirs();
                    zipfZis.closeEntry();
                }else{
                    if(!parent.exists()) parent.mkdirs();
                    FileOutputStream fos = new FileOutputStream(file);
                    try{
                        int len;
                        while((len=zipfZis.read(buffer)) != -1){
                            fos.write(buffer, 0, len);
                        }
                        fos.flush();
                    }catch(Exception e){
                    }finally{
                        // A write error inside the loop is swallowed, but the stream is still
                        // closed before the next entry.
                        fos.close();
                    }
                    zipfZis.closeEntry();
                }
            }
        }catch (Exception e) {

        }finally {
            IoUtils.closeQuietly((Closeable) zipfis);
            IoUtils.closeQuietly((Closeable) zipfZis);
        }
    }

    /**
     * Appending the separator stops a sibling such as /x/rx from passing as inside /x/r. An
     * IOException thrown here reaches unzip's outer catch and ends the whole extraction.
     */
    private static boolean isInsideDir(File baseDir, File file) throws IOException {
        String base = baseDir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }
}
