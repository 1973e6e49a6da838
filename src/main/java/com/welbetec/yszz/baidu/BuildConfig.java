package com.welbetec.yszz.baidu;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
