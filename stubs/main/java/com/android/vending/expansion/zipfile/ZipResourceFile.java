// Stand-in for the APK expansion zip reader bundled with the cocos2d-x engine (com.android.vending.expansion.zipfile.ZipResourceFile).
package com.android.vending.expansion.zipfile;

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class ZipResourceFile {
    private static final int LOCAL_HEADER_SIGNATURE = 0x04034b50;
    private static final int LOCAL_HEADER_LENGTH = 30;

    private final File zipFile;

    public ZipResourceFile(String zipFileName) throws IOException {
        zipFile = new File(zipFileName);
        if (!zipFile.isFile()) throw new IOException("No zip file " + zipFileName);
    }

    /**
     * Walks the local headers in order. Only entries stored without compression can be handed
     * out as a descriptor, as expansion files are written; anything else gives null.
     */
    public AssetFileDescriptor getAssetFileDescriptor(String assetPath) {
        // The library reads the zip's central directory once, when built, and looks entries up
        // there; this stub reopens the file on every call and walks the local headers, taking each
        // entry's size from them.
        try (RandomAccessFile file = new RandomAccessFile(zipFile, "r")) {
            long offset = 0;
            byte[] header = new byte[LOCAL_HEADER_LENGTH];
            while (offset + LOCAL_HEADER_LENGTH <= file.length()) {
                file.seek(offset);
                file.readFully(header);
                if (readInt(header, 0) != LOCAL_HEADER_SIGNATURE) return null;
                int method = readShort(header, 8);
                long size = readInt(header, 18) & 0xffffffffL;
                int nameLength = readShort(header, 26);
                int extraLength = readShort(header, 28);
                byte[] name = new byte[nameLength];
                file.readFully(name);
                long dataOffset = offset + LOCAL_HEADER_LENGTH + nameLength + extraLength;
                if (assetPath.equals(new String(name, "UTF-8"))) {
                    if (method != 0) return null;
                    ParcelFileDescriptor pfd = ParcelFileDescriptor.open(zipFile, ParcelFileDescriptor.MODE_READ_ONLY);
                    return new AssetFileDescriptor(pfd, dataOffset, size);
                }
                offset = dataOffset + size;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static int readShort(byte[] b, int at) {
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8;
    }

    private static int readInt(byte[] b, int at) {
        return readShort(b, at) | readShort(b, at + 2) << 16;
    }
}
