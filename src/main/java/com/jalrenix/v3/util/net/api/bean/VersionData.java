/*
 * Holds a code and a VersionText with version_text and link; it is separate from the class of the
 * same simple name nested in DefaultSite.
 */
package com.jalrenix.v3.util.net.api.bean;

public class VersionData {

    public class VersionText {

        public String version_text;
        public String link;
    }

    public String code;

    public VersionText versionText;
}
