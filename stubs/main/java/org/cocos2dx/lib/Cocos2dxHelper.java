// Stand-in for the cocos2d-x engine helper (org.cocos2dx.lib.Cocos2dxHelper): only the expansion-file lookup.
package org.cocos2dx.lib;

import com.android.vending.expansion.zipfile.ZipResourceFile;

public class Cocos2dxHelper {
    /** The host mounts no APK expansion (OBB) file, so this stays null. */
    private static ZipResourceFile sOBBFile = null;

    public static ZipResourceFile getObbFile() {
        return sOBBFile;
    }
}
