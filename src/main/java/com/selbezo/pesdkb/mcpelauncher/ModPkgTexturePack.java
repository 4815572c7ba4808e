/*
 * Layers opened mod zip packages so the most recently added package wins. addPackage puts each new
 * package at the front, and getInputStream returns the entry from the first package that holds the
 * path, or null if none does. Each ZipFile stays open for later reads.
 */
package com.selbezo.pesdkb.mcpelauncher;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ModPkgTexturePack {
    private final List<ZipFile> packages = new ArrayList<ZipFile>();

    public void addPackage(File file) throws IOException {
        packages.add(0, new ZipFile(file));
    }

    /** The entry from the newest package that holds it, else null. */
    public InputStream getInputStream(String path) throws IOException {
        for (ZipFile zip : packages) {
            ZipEntry entry = zip.getEntry(path);
            if (entry != null) {
                return zip.getInputStream(entry);
            }
        }
        return null;
    }
}
