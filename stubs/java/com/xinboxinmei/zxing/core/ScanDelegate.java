// Stand-in for the app maker's ScanDelegate (com.xinboxinmei.zxing), not published: hears what the scanner read.
package com.xinboxinmei.zxing.core;

public interface ScanDelegate {
    void onScanSuccess(String result);
}
