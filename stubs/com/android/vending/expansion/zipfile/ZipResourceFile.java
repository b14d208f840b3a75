package com.android.vending.expansion.zipfile;

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the expansion-file reader's view of the opened zips (see APKExpansionSupport). An entry is looked
 * up in each zip in turn, so a patch entry wins over the main one.
 */
public class ZipResourceFile {
    private final Map<File, ZipFile> zips = new LinkedHashMap<>();

    ZipResourceFile(List<File> files) throws IOException {
        for (File file : files) {
            zips.put(file, ZipFile.builder().setFile(file).get());
        }
    }

    /** The entry's content, or null when no zip holds it. */
    public InputStream getInputStream(String path) throws IOException {
        for (ZipFile zip : zips.values()) {
            ZipArchiveEntry entry = zip.getEntry(path);
            if (entry != null) {
                return zip.getInputStream(entry);
            }
        }
        return null;
    }

    /**
     * A descriptor on the entry's bytes inside its zip, or null when no zip holds it or it is
     * compressed (expansion files store their media uncompressed).
     */
    public AssetFileDescriptor getAssetFileDescriptor(String path) throws IOException {
        for (Map.Entry<File, ZipFile> zip : zips.entrySet()) {
            ZipArchiveEntry entry = zip.getValue().getEntry(path);
            if (entry != null) {
                if (entry.getMethod() != ZipArchiveEntry.STORED) {
                    return null;
                }
                ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(zip.getKey(), ParcelFileDescriptor.MODE_READ_ONLY);
                return new AssetFileDescriptor(descriptor, entry.getDataOffset(), entry.getSize());
            }
        }
        return null;
    }
}
