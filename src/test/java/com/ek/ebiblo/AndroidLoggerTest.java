/*
 * Checks under Robolectric that AndroidLogger passes each call to android.util.Log, with the file
 * path as tag. Debug, info, warn and error map to their own Log levels, and logException logs at
 * ERROR with the throwable attached.
 */
package com.ek.ebiblo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import app.logging.AndroidLogger;
import app.logging.Logger;

@RunWith(RobolectricTestRunner.class)
public class AndroidLoggerTest {

    @Test
    public void eachLevelGoesToLogWithThePathAsTag() {
        Logger logger = new AndroidLogger();
        Exception failure = new IllegalStateException("x");
        logger.debug("app/A.java", "d");
        logger.info("app/A.java", "i");
        logger.warn("app/A.java", "w");
        logger.error("app/A.java", "e");
        logger.logException("app/A.java", "x", failure);

        // ShadowLog keeps each tag's entries in call order, so index i matches the i-th call
        // above.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("app/A.java");
        int[] levels = {Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR, Log.ERROR};
        String[] messages = {"d", "i", "w", "e", "x"};
        assertEquals(5, logs.size());
        for (int i = 0; i < 5; i++) {
            assertEquals(levels[i], logs.get(i).type);
            assertEquals(messages[i], logs.get(i).msg);
        }
        // assertSame demands the very exception object, not just an equal one.
        assertSame(failure, logs.get(4).throwable);
    }
}
