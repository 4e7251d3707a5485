/*
 * Maps each XML resource name to a fixed integer identifier, held as static final int constants
 * that code reads directly without creating an instance.
 */
package com.obraren.tool.statistics;

public final class R$xml {
  public static final int bd_file_paths = 0x7f140002;

  public static final int file_paths = 0x7f140007;

  public static final int filepath = 0x7f140008;

  public static final int sceneadsdk_path = 0x7f14000f;

  public static final int standalone_badge = 0x7f140011;

  public static final int standalone_badge_gravity_bottom_end = 0x7f140012;

  public static final int standalone_badge_gravity_bottom_start = 0x7f140013;

  public static final int standalone_badge_gravity_top_start = 0x7f140014;

  public static final int standalone_badge_offset = 0x7f140015;

  public static final int util_code_provider_paths = 0x7f140017;

  /**
   * Private so that no instance can be made; every other member is a static constant.
   */
  private R$xml() {}
}
