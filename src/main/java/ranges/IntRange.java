package ranges;

public final class IntRange extends IntProgression {

    /**
     * Empty because first exceeds last.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public IntRange(int first, int last, int step) {
        super(first, last, step);
    }

    @Override // ranges.IntProgression
    public final boolean equals(Object obj) {
        // All empty ranges are equal whatever their bounds. Step is never compared.
        if (obj instanceof IntRange) {
            if (!isEmpty() || !((IntRange) obj).isEmpty()) {
                IntRange intRange = (IntRange) obj;
                if (this.e != intRange.e || this.j != intRange.j) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override // ranges.IntProgression
    public final int hashCode() {
        // Every empty range hashes to -1, matching equals.
        if (isEmpty()) {
            return -1;
        }
        return (this.e * 31) + this.j;
    }

    @Override // ranges.IntProgression
    public final boolean isEmpty() {
        return this.e > this.j;
    }

    @Override // ranges.IntProgression
    public final String toString() {
        return this.e + ".." + this.j;
    }
}
