/*
 * Holds integer resource identifiers for drawables as named static constants, so code can refer to
 * each image by name instead of by number.
 */
package app.res;

public final class Drawables {

  /**
   * Assigned in the static block rather than inline, so unlike the others this is not a
   * compile-time constant and is read at class initialization instead of being inlined where it is
   * used.
   */
  public static final int abc_vector_test;

  public static final int notification_action_background = 2131165384;

  public static final int notification_bg = 2131165385;

  public static final int notification_bg_low = 2131165386;

  public static final int notification_bg_low_normal = 2131165387;

  public static final int notification_bg_low_pressed = 2131165388;

  public static final int notification_bg_normal = 2131165389;

  public static final int notification_bg_normal_pressed = 2131165390;

  public static final int notification_icon_background = 2131165391;

  public static final int notification_template_icon_bg = 2131165392;

  public static final int notification_template_icon_low_bg = 2131165393;

  public static final int notification_tile_bg = 2131165394;

  public static final int notify_panel_notification_icon_bg = 2131165395;

  static {
    abc_vector_test = 2131165276;
  }
}
