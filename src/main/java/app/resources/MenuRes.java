/*
 * Holds integer ids for menus as static final ints. menu_exit and skip_menu are assigned in the
 * static block rather than inline, so they are read at run time and cannot be used as switch case
 * labels.
 */
package app.resources;

public final class MenuRes {
  public static final int cancel = 2131689473;

  public static final int crop_image_menu = 2131689475;

  public static final int info_menu = 2131689476;

  public static final int kus_bottom_navigation_menu = 2131689478;

  public static final int kus_chat_menu = 2131689479;

  public static final int kus_close_menu = 2131689480;

  public static final int kus_kb_article_menu = 2131689481;

  public static final int kus_kb_search_menu = 2131689482;

  public static final int menu_exit;

  public static final int skip_menu;

  static {
    menu_exit = 2131689483;
    skip_menu = 2131689484;
  }
}
