/*
 * Plain holder for a code, a version record and a default site record; both nested classes are
 * inner (non-static), so creating one needs an enclosing DefaultSite instance.
 */
package com.jalrenix.v3.util.net.api.bean;

public class DefaultSite {

    public class VersionData {

        public String version_text;
        public String version_content;
        public String link;
    }

    public class DefaultSiteData {

        public String site;
        public String itemshop;
    }

    public String code;

    public VersionData version;

    public DefaultSiteData default_site;
}
