/*
 * Immutable message holding a header range, an ordered list of groups, a meta block and a label,
 * built through a fluent builder. Its getters carry distinct d_2 tag numbers 1 to 4, and
 * toByteArray hands the whole envelope to m_2.a.
 */
package app.proto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import s6.m_2;

public final class Envelope {
  private final Range header;
  private final List<Group2> items;
  private final Meta meta;
  private final String label;

  Envelope(Range header, List<Group2> items, Meta meta, String label) {
    this.header = header;
    this.items = items;
    this.meta = meta;
    this.label = label;
  }

  public static final class EnvelopeBuilder {
    private Range header = null;

    private List<Group2> items = new ArrayList<>();

    private Meta meta = null;

    private String label = "";

    EnvelopeBuilder() {
    }

    public EnvelopeBuilder addItem(Group2 item) {
      items.add(item);
      return this;
    }

    public Envelope build() {
      // The list is wrapped, not copied, so items added to this builder after build() also show up
      // in envelopes already built from it.
      return new Envelope(header, Collections.unmodifiableList(items), meta, label);
    }

    public EnvelopeBuilder setLabel(String label) {
      this.label = label;
      return this;
    }

    public EnvelopeBuilder setMeta(Meta meta) {
      this.meta = meta;
      return this;
    }

    public EnvelopeBuilder setHeader(Range header) {
      this.header = header;
      return this;
    }
  }

  /**
   * Built from the builder defaults, so header and meta are null, items are empty and the label is
   * the empty string.
   */
  private static final Envelope DEFAULT_INSTANCE = new EnvelopeBuilder().build();

  public static EnvelopeBuilder newBuilder() {
    return new EnvelopeBuilder();
  }

  public byte[] toByteArray() {
    return m_2.a(this);
  }

  @t9.d_2(
      tag = 4
  )
  public String getLabel() {
    return label;
  }

  @t9.d_2(
      tag = 3
  )
  public Meta getMeta() {
    return meta;
  }

  @t9.d_2(
      tag = 2
  )
  public List<Group2> getItems() {
    return items;
  }

  @t9.d_2(
      tag = 1
  )
  public Range getHeader() {
    return header;
  }
}
