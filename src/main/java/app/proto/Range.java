/*
 * Immutable pair of long bounds built through RangeBuilder and used as Envelope's header; both
 * default to 0 and are stored exactly as set.
 */
package app.proto;

public final class Range {
  private final long min;
  private final long max;

  Range(long min, long max) {
    this.min = min;
    this.max = max;
  }

  public static final class RangeBuilder {
    private long min = 0L;

    private long max = 0L;

    RangeBuilder() {
    }

    public Range build() {
      return new Range(min, max);
    }

    public RangeBuilder setMax(long max) {
      this.max = max;
      return this;
    }

    public RangeBuilder setMin(long min) {
      this.min = min;
      return this;
    }
  }

  private static final Range DEFAULT_INSTANCE = new RangeBuilder().build();

  public static RangeBuilder newBuilder() {
    return new RangeBuilder();
  }

  /**
   * Tags follow the field order of the pair: min carries 1 and max carries 2.
   */
  @t9.d_2(
      tag = 2
  )
  public long getMax() {
    return max;
  }

  @t9.d_2(
      tag = 1
  )
  public long getMin() {
    return min;
  }
}
