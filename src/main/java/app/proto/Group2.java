/*
 * Immutable named group of entries, created through GroupBuilder and held in Envelope's item list;
 * its getters carry d_2 tag 1 for the name and tag 2 for the entries.
 */
package app.proto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Group2 {
  private final String name;
  private final List<Entry> entries;

  Group2(String name, List<Entry> entries) {
    this.name = name;
    this.entries = entries;
  }

  public static final class GroupBuilder {
    private String name = "";

    private List<Entry> entries = new ArrayList<>();

    GroupBuilder() {
    }

    public Group2 build() {
      return new Group2(name, Collections.unmodifiableList(entries));
    }

    /**
     * Replaces the list rather than appending to it; build() wraps this same list, so the caller
     * keeps ownership and later changes to it stay visible in the built group.
     */
    public GroupBuilder setEntries(List<Entry> entries) {
      this.entries = entries;
      return this;
    }

    public GroupBuilder setName(String name) {
      this.name = name;
      return this;
    }
  }

  private static final Group2 DEFAULT_INSTANCE = new GroupBuilder().build();

  public static GroupBuilder newBuilder() {
    return new GroupBuilder();
  }

  @t9.d_2(
      tag = 2
  )
  public List<Entry> getEntries() {
    return entries;
  }

  @t9.d_2(
      tag = 1
  )
  public String getName() {
    return name;
  }
}
