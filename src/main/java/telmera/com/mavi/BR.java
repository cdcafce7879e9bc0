package telmera.com.mavi;

/**
 * Data binding field IDs: _all (0) stands for every bindable property, ui (1) is the screen the
 * versioning layouts call back into.
 */
public class BR {
  /**
   * These are the ids that setVariable compares against, so the values must stay fixed.
   */
  public static final int _all = 0;

  public static final int ui = 1;
}
