/*
 * Computes a 64-bit average hash for one photo on a worker thread and stores it in the item's
 * install-time field, where SimilarPhotoScanner compares it. Each task bumps the shared counter
 * and skips the work if the scan is cancelled. It counts down the shared latch on every path, so
 * the scanner's await returns once every task has run. A photo whose bitmap cannot be loaded gets
 * hash 0, which the scanner treats as having no hash. Progress is reported as the share of started
 * tasks, limited by the scanner's throttle.
 */
package com.alterel.main.mode.scan.media;

import android.graphics.Bitmap;

import com.alterel.main.mode.image.ImageLoader;
import com.alterel.main.model.AppInfo;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

final class SimilarHashTask implements Runnable {
    final SimilarPhotoScanner scanner;
    final AtomicInteger counter;
    final AppInfo item;
    final int total;
    final CountDownLatch latch;

    SimilarHashTask(SimilarPhotoScanner scanner, AtomicInteger counter, AppInfo item, int total, CountDownLatch latch) {
        this.scanner = scanner;
        this.counter = counter;
        this.item = item;
        this.total = total;
        this.latch = latch;
    }

    @Override
    public void run() {
        long hash;
        // The counter goes up before the cancel check, so cancelled tasks still advance the share
        // reported below.
        this.counter.incrementAndGet();
        if (!this.scanner.isCancelled()) {
            Bitmap bitmap = ImageLoader.loadBitmap(this.scanner.appContext, this.item.getPath());
            if (bitmap == null) {
                hash = 0;
            } else {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int pixelCount = width * height;
                int[] pixels = new int[pixelCount];
                byte[] bits = new byte[pixelCount];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                float average = 0.0f;
                for (int x = 0; x < width; x++) {
                    for (int y = 0; y < height; y++) {
                        average += (float) pixels[(x * height) + y];
                    }
                }
                average /= (float) pixelCount;
                // Each pixel becomes one bit: set when it is not below the average.
                for (int x = 0; x < width; x++) {
                    for (int y = 0; y < height; y++) {
                        int index = (x * height) + y;
                        if (((float) pixels[index]) >= average) {
                            bits[index] = (byte) 1;
                        } else {
                            bits[index] = (byte) 0;
                        }
                    }
                }
                // Example with 4 pixels: half is 2, last is 3 and highOffset is 1. low gets
                // bits[3] at bit 0 and bits[2] at bit 1. high gets bits[1] at bit 1 and bits[0] at
                // bit 2. The hash is high shifted up 32 bits plus low.
                int half = pixelCount / 2;
                int last = pixelCount - 1;
                int highOffset = half - 1;
                long high = 0;
                long low = 0;
                for (int index = 0; index < pixelCount; index++) {
                    if (index < half) {
                        low += ((long) bits[last - index]) << index;
                    } else {
                        high += (long) (bits[last - index] << (index - highOffset));
                    }
                }
                hash = (high << 32) + low;
            }
            this.item.setInstallTime(hash);
            if (this.scanner.throttle.isIntervalPassed()) {
                // For example, 30 started tasks out of 120 report 25.
                this.scanner.reportProgress(0, (int) (this.counter.get() * 100.0f / this.total));
            }
        }
        // This runs whether or not the scan was cancelled, because the scanner blocks until the
        // latch count reaches zero.
        this.latch.countDown();
    }
}
