/*
 * Checks that a composite scan task reports its handler ready when its only child is no longer
 * running but still answers ready for its handler.
 */
package com.alterel.main.mode.scan;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

public class CompositeScanTaskTest {

    /** A child whose scan is over but whose handler is still at work. */
    private static final class IdleTaskWithBusyHandler implements ScanTask {
        public void start() {
        }

        public void setListener(ScanListener listener) {
        }

        public void submitResult(List items) {
        }

        public void stop() {
        }

        /**
         * Reports the scan as finished while the handler check below answers true, so the two
         * flags point in opposite directions.
         */
        public boolean isRunning() {
            return false;
        }

        public boolean isHandlerReady() {
            return true;
        }

        public int getType() {
            return 16;
        }
    }

    @Test
    public void handlerIsReadyWhenAChildsHandlerIsReady() {
        CompositeScanTask composite = new CompositeScanTask();
        composite.addTask(new IdleTaskWithBusyHandler());
        assertTrue(composite.isHandlerReady());
    }
}
