/*
 * Abstracts a clock so code can read milliseconds through any implementation.
 */
package roro.stellar;

public interface TimeSource {
    long getTimeMillis();
}
