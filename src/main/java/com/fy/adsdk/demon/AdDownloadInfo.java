/*
 * Holds a file together with a flag telling whether it is complete.
 */
package com.fy.adsdk.demon;

import java.io.File;

public class AdDownloadInfo {
    public File file;

    public boolean isComplete;
}
