/*
 * Holds integer ids for fonts by typeface and weight. The two centra_no2 ids are assigned in the
 * static block, so unlike the rest they are not compile-time constants.
 */
package app.resources;

public final class FontRes {
  public static final int centra_no2_bold;

  public static final int centra_no2_book;

  public static final int lato_bold = 2131296258;

  public static final int lato_regular = 2131296259;

  public static final int proxima_nova_bold = 2131296260;

  public static final int proxima_nova_light = 2131296261;

  public static final int proxima_nova_reg = 2131296262;

  public static final int proxima_nova_semi_bold = 2131296263;

  static {
    centra_no2_bold = 2131296256;
    centra_no2_book = 2131296257;
  }
}
