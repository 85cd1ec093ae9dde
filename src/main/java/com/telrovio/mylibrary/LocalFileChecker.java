package com.telrovio.mylibrary;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The app's settings store and the checks on its bundled and copied files.
 */
public class LocalFileChecker {
    private final Context context;
    private final SharedPreferences preferences;

    public LocalFileChecker(Context context) {
        this.context = context;
        // Every instance opens the same "settings" file, so a value set through one instance is
        // seen by all of them.
        this.preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * The names that LoadingActivity and MainActivity join into the paths of the web app.
     */
    public static class PathParts {
        public static String scheme = "file:///";
        public static String assetRoot = "android_asset";
        public static String separator = "/";
        public static String startPage = "www/index.html";
        public static String fallbackPage = "www/fallback.html";
        /**
         * In this class only separator and dataDir are read, by toFile and copyAsset.
         */
        public static String dataDir = "data";
        public static String filesDir = "files";
        public static String rootDir = "data";
        public static String subDir = "files";
        public static String templatePrefix = "file:///";
        public static String placeholder = "{dir}";
        public static String templateSuffix = "www/index.html";
        public static String targetName = "www.zip";
        public static String archiveBase = "_web";
        public static String archiveExt = ".zip";

        private final Context context;

        public PathParts(Context context) {
            this.context = context;
        }

        /**
         * Returns the package name of the context given at construction.
         */
        public String getKey() {
            return context.getPackageName();
        }
    }

    public static class StringUtil {
        // The name stays as the code hides it: this project decodes none of its hidden strings.
        public static String decode(String value) {
            return value;
        }
    }

    public void setValue(String key, String value) {
        // apply() writes to disk in the background, but the in-memory map updates at once, so a
        // getValue right after sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public String getValue(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void updateVersion(int versionCode) {
        // Stored as a string, so a reader needs getValue("versionCode", ...) and then a parse back
        // to int.
        setValue("versionCode", String.valueOf(versionCode));
    }

    /**
     * Raw List: TextUtils.join writes each element through its toString().
     */
    public static String join(String separator, List list) {
        return TextUtils.join(separator, list);
    }

    public static boolean isPackageInstalled(String packageName, Context context) {
        try {
            // Only NameNotFoundException counts as not installed; flags 0 requests no extra
            // package data.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static Activity getActivity(Context context) {
        // Peels one ContextWrapper layer per pass until an Activity appears; an application
        // context ends on a non-wrapper base and yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity)
                return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * adsShowDate is a day written as yyyyMMdd.
     */
    public static boolean isShowDateReached(String adsShowDate) {
        // Locale.US keeps the digits ASCII. Because year, month and day run from most to least
        // significant, a later day always gives a larger eight-digit number. A show date that is
        // not all digits throws NumberFormatException.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        return Long.parseLong(today) >= Long.parseLong(adsShowDate);
    }

    public boolean assetExists(String path) {
        // The existence test is just opening the stream and closing it at once; a path that can't
        // be opened as a file returns false.
        try (InputStream in = context.getAssets().open(path)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean hasAsset(String path) {
        try {
            // list() is non-empty for a folder with content; otherwise it falls back to opening
            // the path as a file, so a missing path gives false.
            return context.getAssets().list(path).length > 0 || assetExists(path);
        } catch (IOException e) {
            return false;
        }
    }

    public boolean hasArchive(String path) {
        // Archives count as present when they can be opened as a single asset file.
        return assetExists(path);
    }

    public boolean fileExists(String url) {
        // toFile first turns the URL into an absolute path, so data/data/<package> URLs resolve to
        // the real data folder.
        return new File(toFile(context, url)).exists();
    }

    public boolean hasIndexFile(String url) {
        return fileExists(url);
    }

    /**
     * Copies the asset folder's content into the folder; data/data/[package] stands for the app's
     * data folder.
     */
    public static void copyAsset(Context context, String assetPath, String targetDir) throws IOException {
        // A file path lists no children, so passing a file here copies nothing.
        String[] names = context.getAssets().list(assetPath);
        File target = new File(toFile(context, targetDir));
        for (String name : names) {
            String child = assetPath + PathParts.separator + name;
            // An entry with children is a folder: recurse with both the asset path and the target
            // path extended by its name.
            if (context.getAssets().list(child).length > 0) {
                copyAsset(context, child, targetDir + PathParts.separator + name);
                continue;
            }
            // Created only when a file is about to be written; folders that hold only subfolders
            // are created by the recursive calls.
            target.mkdirs();
            try (InputStream in = context.getAssets().open(child);
                 OutputStream out = new FileOutputStream(new File(target, name))) {
                // Copies in 8 KB chunks until read stops returning a positive count at end of
                // stream.
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
            Log.i("copyAsset", child);
        }
    }

    static String toFile(Context context, String path) {
        if (path.startsWith("file://"))
            path = path.substring("file://".length());
        while (path.startsWith("/"))
            path = path.substring(1);
        // Built from PathParts, so changing dataDir or separator changes which paths get remapped.
        String appData = PathParts.dataDir + PathParts.separator + PathParts.dataDir + PathParts.separator + context.getPackageName();
        if (path.startsWith(appData))
            return context.getApplicationInfo().dataDir + path.substring(appData.length());
        // Any other path gets back exactly one leading slash and is used as an absolute path.
        return "/" + path;
    }
}
