package com.aspose.note.internal.reflection;

import com.aspose.note.internal.core.EnumParser;

/**
 * Registers the member-kind names with EnumParser when the class loads so they can be parsed;
 * every value is a single bit except All.
 */
public final class MemberTypes extends EnumParser {
  private MemberTypes() {
  }

  static {
    EnumParser.register(new EnumBuilder(
                                        MemberTypes.class,
                                        Integer.class) {
      {
        addValue(
                 "Constructor",
                 1L);

        addValue(
                 "Event",
                 2L);

        addValue(
                 "Field",
                 4L);

        addValue(
                 "Method",
                 8L);

        addValue(
                 "Property",
                 16L);

        addValue(
                 "TypeInfo",
                 32L);

        addValue(
                 "Custom",
                 64L);

        addValue(
                 "NestedType",
                 128L);

        // 191 is 1+2+4+8+16+32+128, which leaves out Custom (64).
        addValue(
                 "All",
                 191L);
      }
    });
  }

  /** Specifies the type of a constructor. */
  public static final int CONSTRUCTOR = 1;

  /** Specifies the type of an event. */
  public static final int EVENT = 2;

  /** Specifies the type of a field. */
  public static final int FIELD = 4;

  /** Specifies the type of a method. */
  public static final int METHOD = 8;

  /** Specifies the type of a property. */
  public static final int PROPERTY = 16;

  /** Specifies the type of a typeInfo. */
  public static final int TYPE_INFO = 32;

  /**
   * Not included in ALL.
   */
  public static final int CUSTOM = 64;

  /** Specifies the type of a nested class. */
  public static final int NESTED_TYPE = 128;

  /** Specifies all member types. */
  public static final int ALL = 191;
}
