// Stand-in for the ad service's error log, the same as logging.ErrorLogger.
package k2;

import logging.ErrorLogger;

public final class e3_2 {
    public static void g(Exception e) {
        ErrorLogger.logException(e);
    }
}
