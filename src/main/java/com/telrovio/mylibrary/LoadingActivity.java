/*
 * Splash screen that prepares bundled content and then closes. onCreate resets two static flags
 * and posts a background job. The job copies assets into app storage and unpacks a
 * password-protected zip archive there. onCreate also schedules a finish after five seconds
 * whatever the job's state. tryFinish closes the screen only when both flags are set. The job sets
 * dataReady and calls tryFinish, while the timer sets both flags and finishes the screen itself.
 */
package com.telrovio.mylibrary;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.telrovio.mylibrary.LocalFileChecker.PathParts;
import com.telrovio.mylibrary.LocalFileChecker.StringUtil;

import net.lingala.zip4j.ZipFile;

import java.io.File;

public class LoadingActivity extends MyActivity {

    /**
     * Set at the end of onCreate. Because it is static, it refers to the most recently created
     * loading screen.
     */
    public static Activity instance;
    public static boolean closeRequested;
    public static boolean dataReady;

    /**
     * The job sets only dataReady, so this finish happens only once the timer has also set
     * closeRequested.
     */
    public static void tryFinish(String source) {
        Log.i("closeLoading", "from " + source);
        if (closeRequested && dataReady) {
            Log.i("closeLoading", "finish ");
            instance.finish();
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.my_activity_loading);
        // Reset here because static flags keep their values from earlier instances.
        closeRequested = false;
        dataReady = false;
        // Copies the bundled assets into app storage unless they are already there.
        new Handler().postDelayed(() -> new Thread(new Runnable() { 
            @Override 
            public final void run() {
                // Started from the main looper after onCreate returns, so instance is already set
                // when tryFinish uses it; its own thread keeps the copy off the screen's thread.
                try {
                    LocalFileChecker.PathParts pathParts = new LocalFileChecker.PathParts(getApplicationContext());
                    String packageName = getApplicationContext().getPackageName();
                    // The package name is part of the target directory path.
                    String targetDir = PathParts.rootDir + PathParts.separator + PathParts.rootDir + PathParts.separator + packageName + PathParts.separator + PathParts.subDir;
                    String templatePath = (PathParts.templatePrefix + PathParts.placeholder + PathParts.separator + PathParts.templateSuffix).replace(PathParts.placeholder, targetDir);
                    LocalFileChecker localFileChecker = new LocalFileChecker(getApplicationContext());
                    // Copying and extraction run only when hasIndexFile finds no file at the
                    // checked path, so later launches skip this block.
                    if (!localFileChecker.hasIndexFile(templatePath.replace(PathParts.templateSuffix.split("/")[1], StringUtil.decode("aW5kZXguaHRtbA")))) {
                        LocalFileChecker.copyAsset(getApplicationContext(), PathParts.rootDir, targetDir);
                        String assetName = PathParts.targetName.split("\\.")[0];
                        if (localFileChecker.hasAsset(assetName)) {
                            LocalFileChecker.copyAsset(getApplicationContext(), assetName, targetDir + PathParts.separator + PathParts.templateSuffix.split("/")[0]);
                        }
                        if (localFileChecker.hasArchive(PathParts.rootDir + PathParts.separator + PathParts.rootDir + PathParts.archiveBase + PathParts.archiveExt)) {
                            String archivePath = LocalFileChecker.toFile(getApplicationContext(), targetDir + PathParts.separator + PathParts.rootDir + PathParts.archiveBase + PathParts.archiveExt);
                            // The archive is opened with the key from PathParts and extracted into
                            // the target directory. The archive file is then deleted, leaving only
                            // its contents.
                            new ZipFile(archivePath, pathParts.getKey().toCharArray()).extractAll(LocalFileChecker.toFile(getApplicationContext(), targetDir));
                            new File(archivePath).delete();
                        }
                    }
                    // Also reached when nothing needed copying.
                    LoadingActivity.dataReady = true;
                    LoadingActivity.tryFinish("extractData");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start(), 1L);
        new Handler().postDelayed(new Runnable() { 
            @Override 
            public void run() {
                // Both flags are set so that a later tryFinish call finds them true. The screen
                // closes whether or not the copy job has finished.
                LoadingActivity.closeRequested = true;
                LoadingActivity.dataReady = true;
                Log.i("closeLoading", "run");
                LoadingActivity.this.finish();
            }
        }, 5000L);
        instance = this;
    }
}
