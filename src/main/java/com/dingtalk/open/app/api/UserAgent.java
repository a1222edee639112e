/*
 * Builds a user-agent string from a fixed prefix and this package's implementation version.
 */
package com.dingtalk.open.app.api;

import unnamed.StringUtils;

public class UserAgent {

  private final String name = "java";

  private String version;
  
  private UserAgent() {}
  public static UserAgent getUserAgent() {
    UserAgent useragent = new UserAgent();
    // The implementation version is read from the jar manifest and is null when none is recorded.
    useragent.version = UserAgent.class.getPackage().getImplementationVersion();
    return useragent;
  }


  public String getUa() {
    return StringUtils.concat(new StringBuilder("java/"), version, "-union");
  }
}
