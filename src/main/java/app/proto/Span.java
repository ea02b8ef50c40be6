/*
 * Immutable pair of long positions held by Meta, built through SpanBuilder; start and end default
 * to 0 and are stored exactly as given.
 */
package app.proto;

public final class Span {
  private final long start;
  private final long end;

  Span(long start, long end) {
    this.start = start;
    this.end = end;
  }

  public static final class SpanBuilder {
    private long start = 0L;

    private long end = 0L;

    SpanBuilder() {
    }

    public Span build() {
      return new Span(start, end);
    }

    public SpanBuilder setStart(long start) {
      this.start = start;
      return this;
    }

    public SpanBuilder setEnd(long end) {
      this.end = end;
      return this;
    }
  }

  private static final Span DEFAULT_INSTANCE = new SpanBuilder().build();

  public static SpanBuilder newBuilder() {
    return new SpanBuilder();
  }

  /**
   * start carries tag 1 and end carries tag 2, whatever order the setters or getters appear in.
   */
  @t9.d_2(
      tag = 1
  )
  public long getStart() {
    return start;
  }

  @t9.d_2(
      tag = 2
  )
  public long getEnd() {
    return end;
  }
}
