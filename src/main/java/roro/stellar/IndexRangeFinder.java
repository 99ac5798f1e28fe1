/*
 * Scans text segments in order to find the one containing a target index. It stores that segment's
 * start and end, which stay -1 if no segment matches, and returns itself as the result.
 */
package roro.stellar;

public final class IndexRangeFinder implements SegmentCallback {
    public final int target;
    public int start = -1;
    public int end = -1;

    public IndexRangeFinder(int target) {
        this.target = target;
    }

    @Override // roro.stellar.SegmentCallback
    public final Object getResult() {
        return this;
    }

    @Override // roro.stellar.SegmentCallback
    public final boolean handleSegment(CharSequence charSequence, int start, int end, SegmentInfo segmentType) {
        int target = this.target;
        // The match is half-open, with start inclusive and end exclusive: target 5 lies in [3,6)
        // but not in [0,5).
        if (start <= target && target < end) {
            this.start = start;
            this.end = end;
            return false;
        }
        // Scanning continues while segments end at or before the target and returns false once a
        // segment starts past it.
        return end <= target;
    }
}
