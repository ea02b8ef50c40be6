/*
 * Immutable wrapper around one optional Span, built with MetaBuilder; the span stays null until
 * setSpan is called, as in DEFAULT_INSTANCE.
 */
package app.proto;

public final class Meta {
  private final Span span;

  Meta(Span span) {
    this.span = span;
  }

  public static final class MetaBuilder {
    private Span span = null;

    MetaBuilder() {
    }

    public Meta build() {
      return new Meta(span);
    }

    public MetaBuilder setSpan(Span span) {
      this.span = span;
      return this;
    }
  }

  private static final Meta DEFAULT_INSTANCE = new MetaBuilder().build();

  public static MetaBuilder newBuilder() {
    return new MetaBuilder();
  }

  @t9.d_2(
      tag = 1
  )
  public Span getSpan() {
    return span;
  }
}
