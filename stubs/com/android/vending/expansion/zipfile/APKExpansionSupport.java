/*
 * Reads from getObbDir and turns an IOException into null, whereas the library's reader builds the
 * obb path on external storage and throws.
 */
package com.android.vending.expansion.zipfile;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the expansion-file reader, which is not served here. It opens the app's expansion
 * zips from its obb folder: patch.&lt;patch&gt;.&lt;package&gt;.obb and main.&lt;main&gt;.&lt;package&gt;.obb.
 */
public class APKExpansionSupport {

    /** The app's expansion zips, the patch before the main one, or null when there is none. */
    public static ZipResourceFile getAPKExpansionZipFile(Context context, int mainVersion, int patchVersion) {
        List<File> files = new ArrayList<>();
        String name = "." + context.getPackageName() + ".obb";
        for (File file : new File[]{
                new File(context.getObbDir(), "patch." + patchVersion + name),
                new File(context.getObbDir(), "main." + mainVersion + name)}) {
            if (file.isFile()) {
                files.add(file);
            }
        }
        if (files.isEmpty()) {
            return null;
        }
        try {
            return new ZipResourceFile(files);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
