/*
 * Holds the version answer as four plain fields: a version string, an int upgrade kind, text and a
 * URL. Nothing here compares upgradeVersion with the running version, so a caller has to do that.
 * upgradetype is an int, so unset it reads 0.
 */
package com.seldenia.base.bean;

import java.io.Serializable;

/** The newest app version: upgradetype 1 forces the update. */
public class GetNewVersionInfoResult implements Serializable {
    public String upgradeVersion;
    public int upgradetype;
    public String content;
    public String url;

    public String getUpgradeVersion() { return upgradeVersion; }
    public void setUpgradeVersion(String upgradeVersion) { this.upgradeVersion = upgradeVersion; }
    public int getUpgradetype() { return upgradetype; }
    public void setUpgradetype(int upgradetype) { this.upgradetype = upgradetype; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
